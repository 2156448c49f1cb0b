/*
 * Shows a list of modules, one row each with the module name and its grade. Tapping the name opens
 * a detail screen for that module. Rows are recycled through a ViewHolder kept in each row's tag.
 * The delete, permission and copy buttons in the shared row layout are hidden on every bind. Two
 * listener types can be set on the adapter and read back by callers. getView itself does not call
 * either of them.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;
import com.mivator.performance.view.mine.activity.CheckModuleShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the module list passed to the constructor, held by reference.
 */
public class PermissionModuleAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    public SelectPersonListener getSelectPersonListener() {
        return selectPersonListener;
    }

    public void setSelectPersonListener(SelectPersonListener selectPersonListener) {
        this.selectPersonListener = selectPersonListener;
    }

    /**
     * Callback type that takes a group position; an instance is kept by setOnDetailClickListener.
     */
    public interface onDetailListener {
        void onDetailClick(int groupPosition);
    }

    /**
     * Callback type that takes a child position; an instance is kept by setSelectPersonListener
     * and returned by the getter.
     */
    public interface SelectPersonListener {
        void startToSelectPerson(int childPosition);
    }

    private PermissionModuleAdapter.onDetailListener mOnDetailListener;
    private SelectPersonListener selectPersonListener;

    private List<QueryModuleListByIdBean.DataBean>  getCheckModuleList;

    public PermissionModuleAdapter(Context context, List<QueryModuleListByIdBean.DataBean>   getCheckModuleList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.getCheckModuleList = getCheckModuleList;
    }
    @Override
    public int getCount() {
        // One row per entry, so a null list fails here.
        return getCheckModuleList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the data entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_module_list_child_item, null);
            holder.name =convertView.findViewById(R.id.check_module_list_child_item_name);
            holder.grade =convertView.findViewById(R.id.check_module_list_child_item_score);
            holder.noneDivider =convertView.findViewById(R.id.check_module_list_child_item_divider_none);
            holder.delete=convertView.findViewById(R.id.check_module_button_delete);
            holder.permission=convertView.findViewById(R.id.check_module_button_permission);
            holder.copy=convertView.findViewById(R.id.check_module_button_copy);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous module's
        // name or grade.
        holder.name.setText(getCheckModuleList.get(position).getModule().getName());
        // The grade gets 分 appended, for example a grade of 80 shows as "80分".
        holder.grade.setText(getCheckModuleList.get(position).getModule().getGrades()+"分");
        // Only the last row shows this divider: with 3 entries, only position 2 shows it. It is
        // set both ways so recycled rows do not carry over a stale visibility.
        if(position==getCount()-1){
            holder.noneDivider.setVisibility(View.VISIBLE);
        }else {
            holder.noneDivider.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, replacing the one from the row's earlier use,
        // so a tap uses the position of the entry now shown.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CheckModuleShowActivity.class);
                // The receiving activity reads the module id from the "id" extra, and an empty
                // "date" (no details kept from earlier edits), so it loads the module.
                intent.putExtra("id",getCheckModuleList.get(position).getModule().get_id());
                intent.putParcelableArrayListExtra("date", new ArrayList<CheckmoduleDetailBean.DataBean>());
                context.startActivity(intent);
            }

        });
        // The row layout is shared with screens that use these buttons; here all three are hidden
        // on every bind.
        holder.copy.setVisibility(View.GONE);
        holder.permission.setVisibility(View.GONE);
        holder.delete.setVisibility(View.GONE);
        return convertView;
    }

    public void setOnDetailClickListener(PermissionModuleAdapter.onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    /**
     * Holds the six child views looked up once when a row is inflated.
     */
    static class ViewHolder{
        TextView name;
        TextView grade;
        View noneDivider;
        TextView delete;
        TextView permission;
        TextView copy;

    }
}
