/*
 * Shows vacation entries as a flat list of names, each with a check box. Selection is kept in a
 * Map<Integer, Boolean> keyed by list position, which the caller supplies and can read through the
 * public isCheck field. Tapping either the row or the box flips the same map entry and sets the
 * box from it. Every position must have an entry before the list is shown, and because the keys
 * are positions, the map has to match the current order of the list.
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
import com.mivator.performance.model.entity.process.VacationBean;

import java.util.List;
import java.util.Map;

public class VacationSelectAdapter extends BaseAdapter {
    Context context;
    private List<VacationBean.DataBean> vacationList;
    /**
     * Shared with the caller; a position with no entry cannot be shown or clicked, because get()
     * is unboxed to boolean.
     */
    public Map<Integer, Boolean> isCheck;

    public VacationSelectAdapter(Context context, Map<Integer, Boolean> isCheck,List<VacationBean.DataBean> vacationList) {
        this.context = context;
        this.vacationList = vacationList;
        this.isCheck = isCheck;
    }

    @Override
    public int getCount() {
        return vacationList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the vacation bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 做一个优化，只有当convertView第一次为空的时候才创建
        ViewHolder vh = null;
        if (convertView == null) {
            // 获得ViewHolder对象
            vh = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_child_item, null);
            vh.userName = (TextView) convertView.findViewById(R.id.check_person_list_child_item_name);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.check_person_list_child_item_rb);
            vh.rel = (RelativeLayout) convertView.findViewById(R.id.check_person_list_child_item_rel);
            vh.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            // 为view设置标签
            convertView.setTag(vh);
        } else {
            // 取出holder
            vh = (ViewHolder) convertView.getTag();

        }
        // The alphabet catalog header in this shared row layout is always hidden in this list.
        vh.tvLetter.setVisibility(View.GONE);
        vh.userName.setText(vacationList.get(position).getDisplayName());

        // Gives the click listeners a final reference to this row's holder.
        final ViewHolder finalVh = vh;
        // Listeners are set on every call, not only at inflation, so a recycled row toggles the
        // position it shows now and not the one it showed before.
        vh.rel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isCheck.get(position)) {

                    finalVh.checkBox.setChecked(false);
                    isCheck.put(position, false);

                } else {
                    finalVh.checkBox.setChecked(true);
                    isCheck.put(position, true);
                }
            }

        });
        // A CheckBox toggles itself before its click listener runs; the listener then sets the box
        // explicitly from the flipped map value, so the box and the map end up matching.
        vh.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (isCheck.get(position)) {

                    finalVh.checkBox.setChecked(false);
                    isCheck.put(position, false);

                } else {
                    finalVh.checkBox.setChecked(true);
                    isCheck.put(position, true);
                }
            }

        });
        // Sets the starting state from the map each time the row is bound, which overrides
        // whatever a recycled box showed before.
        vh.checkBox.setChecked(isCheck.get(position));

        return convertView;
    }

    static class ViewHolder {
        //  在这里定义item
        TextView userName, tvLetter;
        CheckBox checkBox;
        RelativeLayout rel;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions.
        return position;
    }
}
