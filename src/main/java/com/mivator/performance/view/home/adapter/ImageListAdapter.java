package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The picture grid of the album: the file names of one folder. A tap selects or unselects a
 * picture (at most maxSelectedNum) and hands the selected full paths to the listener.
 */
public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private List<String> images;
    private String dirPath;
    private int maxSelectedNum;
    private GetSelectImagesListener listener;
    private HashSet<String> selectImgs = new HashSet<>();

    public ImageListAdapter(Context context, List<String> images, String dirPath, int maxSelectedNum, GetSelectImagesListener listener) {
        this.context = context;
        this.images = images;
        this.dirPath = dirPath;
        this.maxSelectedNum = maxSelectedNum;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_list_item_layout, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image_list_item_image);
        ImageView select = (ImageView) convertView.findViewById(R.id.image_list_item_select);
        final String path = dirPath + File.separator + images.get(position);
        Glide.with(context).load(path).into(image);
        select.setVisibility(selectImgs.contains(path) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectImgs.contains(path)) {
                    selectImgs.remove(path);
                } else if (selectImgs.size() < maxSelectedNum) {
                    selectImgs.add(path);
                } else {
                    return;
                }
                notifyDataSetChanged();
                listener.getSelectImagesListener(selectImgs);
            }
        });
        return convertView;
    }

    public interface GetSelectImagesListener {
        void getSelectImagesListener(Set<String> selectImgs);
    }
}
