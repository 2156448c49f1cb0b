/*
 * The constructor does all the work: it inflates the content, sizes the window to the full screen
 * width and 70% of its height, and fills the list through an anonymous adapter over folders. The
 * click handler reads the listener field at click time, so setOnDirSelectedListener may come after
 * construction; until then clicks do nothing. The adapter reads folders directly and nothing here
 * notifies the ListView, so later changes to that list are not announced.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.home.FolderModel;

import java.util.List;

/**
 * The list of image folders (cover, name, count) shown over the photo grid; picking one tells the
 * listener.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    /** Hears the folder the user picked. */
    public interface OnDirSelectedListener {
        void onSelected(FolderModel folder);
    }

    private OnDirSelectedListener listener;

    public ListImageDirPopupWindow(final Context context, final List<FolderModel> folders) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Inflated with no parent, so the root's layout parameters are dropped and the window size
        // set below decides the size.
        View content = LayoutInflater.from(context).inflate(R.layout.list_image_dir_popup_layout, null);
        setContentView(content);
        setWidth(metrics.widthPixels);
        // E.g. a 1920 px high screen gives 1344 px; the cast drops any fraction.
        setHeight((int) (metrics.heightPixels * 0.7));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView list = (ListView) content.findViewById(R.id.list_image_dir_list);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public Object getItem(int position) {
                return folders.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_image_dir_item_layout, parent, false);
                }
                FolderModel folder = folders.get(position);
                // Glide loads the folder's first image as its cover; loading into a reused
                // ImageView replaces the request queued for its previous row.
                Glide.with(context).load(folder.getFirstImgPath()).into((ImageView) convertView.findViewById(R.id.list_image_dir_item_image));
                ((TextView) convertView.findViewById(R.id.list_image_dir_item_name)).setText(folder.getName());
                ((TextView) convertView.findViewById(R.id.list_image_dir_item_count)).setText(folder.getCount() + "张");
                return convertView;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // position indexes folders directly, which holds because the list has no
                    // header rows.
                    listener.onSelected(folders.get(position));
                }
            }
        });
    }

    public void setOnDirSelectedListener(OnDirSelectedListener listener) {
        this.listener = listener;
    }
}
