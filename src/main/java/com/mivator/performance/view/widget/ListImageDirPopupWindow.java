package com.mivator.performance.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.home.FolderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's folder list: one row per folder (its name and picture count); a tap reports the
 * folder to the listener.
 */
public class ListImageDirPopupWindow extends PopupWindow {
    private OnDirSelectedListener onDirSelectedListener;

    public ListImageDirPopupWindow(Context context, final List<FolderModel> folderModels) {
        super(LayoutInflater.from(context).inflate(R.layout.list_image_dir_popup_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        List<String> names = new ArrayList<>();
        for (FolderModel folder : folderModels) {
            names.add(folder.getName() + "（" + folder.getCount() + "）");
        }
        ListView listView = (ListView) getContentView().findViewById(R.id.list_image_dir_lv);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDirSelectedListener != null) {
                    onDirSelectedListener.onSelected(folderModels.get(position));
                }
            }
        });
    }

    public void setOnDirSelectedListener(OnDirSelectedListener onDirSelectedListener) {
        this.onDirSelectedListener = onDirSelectedListener;
    }

    public interface OnDirSelectedListener {
        void onSelected(FolderModel folder);
    }
}
