/*
 * Shows groups of users in an expandable list: each group row shows the group name with its user
 * count, and each child row shows a user name with a checkbox mirroring that user's selected flag.
 * Every view method reads dataBeanArrayList, and the filter replaces that list. getFilter hands
 * out one lazily created ArrayFilter. On its first run the filter snapshots the current groups
 * into mOriginalValues. Every query then builds fresh copies of all groups, keeping only users
 * whose lowercased name contains the lowercased query, and publishResults swaps those copies in
 * and notifies the list.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.PersonBean;

import java.util.ArrayList;
import java.util.List;

public class UnnecessaryAttendancePersonExpandableAdapter extends BaseExpandableListAdapter implements Filterable {

    /**
     * The list currently displayed. After any filter run it holds the filter's result, not the
     * list given to the constructor or to setDataBeanArrayList.
     */
    private List<PersonBean.DataBean> dataBeanArrayList;
    private LayoutInflater mInflater;
    private Context context;
    private ArrayFilter mFilter;
    /**
     * Result of the last non-empty query, also exposed through getNewValues. It stays null until
     * such a query runs.
     */
    private ArrayList<PersonBean.DataBean> newValues;
    /**
     * Unfiltered snapshot taken on the first filter run and reused for every later query. An empty
     * query restores it.
     */
    private ArrayList<PersonBean.DataBean> mOriginalValues;
    /**
     * Guards creating and copying the snapshot, because Android runs performFiltering on a worker
     * thread.
     */
    private final Object mLock = new Object();

    public UnnecessaryAttendancePersonExpandableAdapter(Context context, List<PersonBean.DataBean> dataBeanArrayList) {
        this.context = context;
        this.dataBeanArrayList = dataBeanArrayList;
        this.mInflater = LayoutInflater.from(context);
    }

    public ArrayList<PersonBean.DataBean> getNewValues() {
        return newValues;
    }

    public void setNewValues(ArrayList<PersonBean.DataBean> newValues) {
        this.newValues = newValues;
    }

    public List<PersonBean.DataBean> getDataBeanArrayList() {
        return dataBeanArrayList;
    }

    public void setDataBeanArrayList(List<PersonBean.DataBean> dataBeanArrayList) {
        this.dataBeanArrayList = dataBeanArrayList;
    }

    @Override
    public int getGroupCount() {
        return dataBeanArrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's user list is non-null.
        return dataBeanArrayList.get(groupPosition).getUser().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeanArrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataBeanArrayList.get(groupPosition).getUser().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_parent_item, null);
            viewHolder.name = convertView.findViewById(R.id.check_person_list_parent_item_name);
            viewHolder.rels = convertView.findViewById(R.id.check_person_list_parent_item_rel);
            viewHolder.view = convertView.findViewById(R.id.check_person_list_parent_item_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A group with no users hides its inner row and divider. Both branches set visibility
        // explicitly because a recycled view may carry the other state.
        if (dataBeanArrayList.get(groupPosition).getUser().size() == 0) {
            viewHolder.rels.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.rels.setVisibility(View.VISIBLE);
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        // For example, a group named A with three users reads "A(3)".
        viewHolder.name.setText(dataBeanArrayList.get(groupPosition).getName() + "(" + dataBeanArrayList.get(groupPosition).getUser().size() + ")");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder viewChildHolder;
        if (convertView == null) {
            viewChildHolder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_child_item, null);
            viewChildHolder.userName = convertView.findViewById(R.id.check_person_list_child_item_name);
            viewChildHolder.checkBox = convertView.findViewById(R.id.check_person_list_child_item_rb);
            viewChildHolder.rel = convertView.findViewById(R.id.check_person_list_child_item_rel);
            convertView.setTag(viewChildHolder);
        } else {
            viewChildHolder = (ViewChildHolder) convertView.getTag();
        }

        viewChildHolder.userName.setText(dataBeanArrayList.get(groupPosition).getUser().get(childPosition).getUser_name());

        // Both branches set the box, so a recycled row never keeps the previous user's check
        // state.
        if (dataBeanArrayList.get(groupPosition).getUser().get(childPosition).isSelected()) {
            viewChildHolder.checkBox.setChecked(true);
        } else {
            viewChildHolder.checkBox.setChecked(false);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later getFilter call.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Only the first run takes the snapshot. Later runs keep filtering that same snapshot.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<PersonBean.DataBean>(dataBeanArrayList);
                }
            }

            // A null or empty query publishes a copy of the full snapshot.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<PersonBean.DataBean> dataBeans;

                synchronized (mLock) {
                    dataBeans = new ArrayList<PersonBean.DataBean>(mOriginalValues);
                }

                results.values = dataBeans;
                results.count = dataBeans.size();
            } else {
                // Lowercasing both the query and each name makes the match case-insensitive.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<PersonBean.DataBean> values;

                synchronized (mLock) {
                    values = new ArrayList<PersonBean.DataBean>(mOriginalValues);
                }

                final int count = values.size();

                // A new list is built per query, so earlier results handed out by getNewValues are
                // not changed.
                newValues = new ArrayList<PersonBean.DataBean>();

                for (int i = 0; i < count; i++) {
                    List<PersonBean.DataBean.UserBean> userBeans = new ArrayList<>();

                    // Each group is rebuilt as a new bean with only its id and name copied,
                    // leaving the snapshot's groups untouched.
                    PersonBean.DataBean dataBean = new PersonBean.DataBean();

                    PersonBean.DataBean mOriginalDataBean = mOriginalValues.get(i);

                    dataBean.set_id(mOriginalDataBean.get_id());
                    dataBean.setName(mOriginalDataBean.getName());

                    // A group without users still appears in the result, with an empty user list.
                    if (values.get(i).getUser().size() == 0) {
                        dataBean.setUser(userBeans);
                        newValues.add(dataBean);
                    } else {
                        for (int j = 0; j < values.get(i).getUser().size(); j++) {
                            final String value = values.get(i).getUser().get(j).getUser_name().toString().toLowerCase();

                            // Matches the query anywhere in the name, since indexOf also covers
                            // prefixes. For example, "an" keeps both "anna lee" and "joan".
                            if (value.startsWith(prefixString) || value.indexOf(prefixString) != -1) {
                                // Copying every field, including selected, makes filtered rows
                                // separate objects, so toggling one does not change the snapshot's
                                // user.
                                PersonBean.DataBean.UserBean userBean = new PersonBean.DataBean.UserBean();
                                PersonBean.DataBean.UserBean originUserBean = mOriginalValues.get(i).getUser().get(j);

                                userBean.set_id(originUserBean.get_id());
                                userBean.setUser_name(originUserBean.getUser_name());
                                userBean.setDepartment(originUserBean.getDepartment());
                                userBean.setLogin_name(originUserBean.getLogin_name());
                                userBean.setSuperior(originUserBean.getSuperior());
                                userBean.setSelected(originUserBean.isSelected());

                                userBeans.add(userBean);

                                dataBean.setUser(userBeans);

                            } else {
                                final String[] words = value.split(" ");
                                final int wordCount = words.length;

                                // Gives a group whose users all fail to match an empty user list
                                // instead of none.
                                dataBean.setUser(userBeans);

                                for (int k = 0; k < wordCount; k++) {
                                    if (words[k].startsWith(prefixString)) {
                                        newValues.get(i).getUser().add(mOriginalValues.get(i).getUser().get(j));
                                        break;
                                    }
                                }
                            }
                        }

                        // Every group is added whether or not any user matched, so the result has
                        // as many groups as the snapshot.
                        newValues.add(dataBean);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and replaces the displayed list with the filtered groups.
            dataBeanArrayList = (List<PersonBean.DataBean>) results.values;

            // The count is the number of groups, so it is zero only when the snapshot itself has
            // no groups. In that case the list is invalidated instead of refreshed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    /**
     * Child views of each row, cached in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView name;
        RelativeLayout rels;
        View view;
    }

    static class ViewChildHolder {
        TextView userName;
        CheckBox checkBox;
        RelativeLayout rel;
    }
}
