/*
 * Shows check modules as rows with name, grade and a check box, so several modules can be picked.
 * The checked state lives in isCheck, a map from row position to checked state that the caller
 * passes in and can read back through the public field; the adapter only flips the entry of the
 * tapped row. Tapping the row or the box toggles both the map entry and the box.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;

import java.util.List;
import java.util.Map;

public class CheckModuleSelectAdapter extends BaseAdapter {
    /*声明布局管理者*/
    LayoutInflater mInflater;
    Context context;
    private List<GetCheckModuleBean.DataBean> getCheckModuleList;
    /**
     * Keyed by row position; must hold a value for every position, since each lookup is unboxed to
     * boolean.
     */
    public Map<Integer, Boolean> isCheck;

    public CheckModuleSelectAdapter(Context context, Map<Integer, Boolean> isCheck, List<GetCheckModuleBean.DataBean> getCheckModuleList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getCheckModuleList = getCheckModuleList;
        this.isCheck = isCheck;
    }

    @Override
    public int getCount() {
        return getCheckModuleList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;   //返回与此相关的对象
    }

    @Override
    public long getItemId(int position) {
        return position; //返回列表项的标识符
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //缓存
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            //通过LayoutInflater将xml转换成view
            convertView = LayoutInflater.from(context).inflate(R.layout.check_module_select_list_child_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.check_module_select_list_child_item_name);
            holder.grade = (TextView) convertView.findViewById(R.id.check_module_select_list_child_item_score);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.check_module_select_list_child_item_rb);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.check_module_select_list_child_item_rel);
            //给convertView添加tag标签
            convertView.setTag(holder);
        } else {
            //View控件获取tag
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(getCheckModuleList.get(position).getName());
        // The grade is shown with the 分 suffix, e.g. 30 gives "30分".
        holder.grade.setText(getCheckModuleList.get(position).getGrades() + "分");

        // A final copy of holder for the click listeners below.
        ViewHolder vh = holder;
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state and sets the box to match, e.g. a false entry becomes
                // true and the box is checked.
                if (isCheck.get(position)) {
                    vh.mCheckBox.setChecked(false);
                    isCheck.put(position, false);
                } else {
                    vh.mCheckBox.setChecked(true);
                    isCheck.put(position, true);
                }
            }
        });
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs; setting it from the
                // flipped map value keeps box and map in step.
                if (isCheck.get(position)) {
                    vh.mCheckBox.setChecked(false);
                    isCheck.put(position, false);
                } else {
                    vh.mCheckBox.setChecked(true);
                    isCheck.put(position, true);
                }
            }
        });
        // Applied on every bind so a recycled view shows this position's state rather than the one
        // it showed before; setChecked does not fire the click listeners set above.
        holder.mCheckBox.setChecked(isCheck.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView grade;
        CheckBox mCheckBox;
        RelativeLayout rel;
    }
}
