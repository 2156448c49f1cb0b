/*
 * Shows image files from one folder in a grid and tracks which ones are selected. Each row loads
 * its file with Glide and shows the check mark when its full path is in selectImgs. A tap adds or
 * removes that path, up to maxSelectedNum. The listener is called each time the count reaches the
 * limit exactly.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of one folder's images. Tapping an image selects it or takes the selection back; once
 * maxSelectedNum images are chosen the listener gets the set of their full paths.
 */
public class ImageListAdapter extends BaseAdapter {

    /** Hears the chosen images' paths once the limit is reached. */
    public interface GetSelectImagesListener {
        /**
         * Receives the adapter's own selectImgs set, not a copy, so later taps in the grid still
         * change what the receiver holds.
         */
        void getSelectImagesListener(Set<String> selectImgs);
    }

    private final Context context;
    private final List<String> images;
    private final String dirPath;
    private final int maxSelectedNum;
    private final GetSelectImagesListener listener;
    /**
     * Full paths (dirPath plus separator plus name), so the same file is never counted twice.
     */
    private final HashSet<String> selectImgs = new HashSet<>();

    /**
     * images are file names inside dirPath.
     */
    public ImageListAdapter(Context context, List<String> images, String dirPath, int maxSelectedNum,
                            GetSelectImagesListener listener) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_list_item_image);
            holder.select = (ImageView) convertView.findViewById(R.id.image_list_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: dirPath "/a" and name "b.jpg" give "/a/b.jpg"; this string is both the Glide
        // source and the selection key.
        final String path = dirPath + File.separator + images.get(position);
        Glide.with(context).load(path).into(holder.image);
        // Set on every bind, because a recycled row may still show the mark of another image.
        holder.select.setVisibility(selectImgs.contains(path) ? View.VISIBLE : View.GONE);
        final ViewHolder row = holder;
        // A new listener is set on each bind, so a recycled row acts on its current path and
        // holder.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true only if the path was selected, so a second tap on the same
                // image takes the selection back.
                if (selectImgs.remove(path)) {
                    row.select.setVisibility(View.GONE);
                    return;
                }
                // Example with max 3: after three images are chosen, a fourth tap only shows the
                // toast and the set stays at three.
                if (selectImgs.size() >= maxSelectedNum) {
                    Toast.makeText(context, "最多选择" + maxSelectedNum + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectImgs.add(path);
                row.select.setVisibility(View.VISIBLE);
                // The listener fires only when the size becomes exactly the limit. With max 3,
                // removing one image and choosing another fires it again.
                if (selectImgs.size() == maxSelectedNum && listener != null) {
                    listener.getSelectImagesListener(selectImgs);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        ImageView select;
    }
}
