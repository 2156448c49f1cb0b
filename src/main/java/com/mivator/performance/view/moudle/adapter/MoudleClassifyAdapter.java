/*
 * ArrayAdapter that shows each MoudleClassifyBean as one row holding only its classifyName. Both
 * constructors store the row layout id so getView can inflate it. Items come from the list handed
 * to the superclass.
 */
package com.mivator.performance.view.moudle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.sheet.MoudleClassifyBean;
import com.mivator.performance.view.moudle.activity.MoudleClassifyActivity;

import java.util.List;

/**
 * 描述：考核表单分类适配器
 */

public class MoudleClassifyAdapter extends ArrayAdapter<MoudleClassifyBean> {
    /**
     * Layout id inflated for every row; it must contain a TextView with id text_classify_name.
     */
    private int childId;

    public MoudleClassifyAdapter(Context context, int resource,
                                 List<MoudleClassifyBean> objects) {
        super(context, resource, objects);
        childId = resource;
    }

    /**
     * Does the same as the first constructor, but is typed to take MoudleClassifyActivity directly
     * as the context.
     */
    public MoudleClassifyAdapter(MoudleClassifyActivity moudleClassifyActivity,
                                 int list_layout_classify, List<MoudleClassifyBean> moudleClassifyBeanList) {
        super(moudleClassifyActivity, list_layout_classify, moudleClassifyBeanList);
        childId = list_layout_classify;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoudleClassifyBean checkManBean = getItem(position);

        // Inflates a new row on every call. attachToRoot is false because the list adds the
        // returned view to parent itself.
        View view = LayoutInflater.from(getContext()).inflate(childId,
                parent, false);
        TextView count = (TextView) view.findViewById(R.id.text_classify_name);

        // The item at position must be non-null, since its classify name is read without a check.
        count.setText(checkManBean.getClassifyName());
        return view;
    }
}
