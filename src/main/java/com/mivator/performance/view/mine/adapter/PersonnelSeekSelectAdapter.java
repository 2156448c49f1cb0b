/*
 * Shows people grouped under named groups in an expandable list, with a check box for each person,
 * and narrows the groups by typed text through a Filter. Check state lives in the caller's
 * personCheck map, keyed by person objects. Tapping a row flips the entry whose _id matches, and
 * also stores that same map in personListCheck under the tapped row's group. getFilter returns one
 * ArrayFilter, and its results replace personList, so every position-based method reads the
 * filtered groups after publishResults. The first filtering run copies the groups into
 * mOriginalValues, and every later run starts from that copy.
 */
package com.mivator.performance.view.mine.adapter;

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
import java.util.Map;

/**
 * 带搜索功能的SelectPersonel
 */
public class PersonnelSeekSelectAdapter extends BaseExpandableListAdapter implements Filterable {


    /**
     * Groups currently shown. This starts as the caller's list and is replaced by the filter's
     * result list on each publish, so all group and child positions index this field.
     */
    private List<PersonBean.DataBean> personList;
    /**
     * The caller's own map. Toggles write into it directly, so the caller sees selections without
     * any callback.
     */
    private Map<PersonBean.DataBean.UserBean, Boolean> personCheck;
    /**
     * Each toggle stores the whole personCheck map under the tapped group, so every group that has
     * been tapped points at the same map instance.
     */
    private Map<PersonBean.DataBean, Map<PersonBean.DataBean.UserBean, Boolean>> personListCheck;
    Context context;
    LayoutInflater mInflater;

    /**
     * 过滤前的原始数据
     */
    private ArrayList<PersonBean.DataBean> mOriginalValues;
    /**
     * Guards the copies into and out of mOriginalValues. Filter runs performFiltering on a worker
     * thread, while the adapter is used on the UI thread.
     */
    private final Object mLock = new Object();

    /**
     * Created on the first getFilter call and reused for every later call.
     */
    private ArrayFilter mFilter;

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and they shift when the filter replaces personList, so they are
        // not reported as stable.
        return false;
    }

    public PersonnelSeekSelectAdapter(Context context, List<PersonBean.DataBean> personList, Map<PersonBean.DataBean.UserBean, Boolean> personCheck, Map<PersonBean.DataBean, Map<PersonBean.DataBean.UserBean, Boolean>> personListCheck) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personList = personList;
        this.personCheck = personCheck;
        this.personListCheck = personListCheck;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads from personList, so after filtering this returns the filter's copy rather than the
        // caller's object.
        return personList.get(groupPosition).getUser().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        List<PersonBean.DataBean.UserBean> list = personList.get(groupPosition).getUser();
        return list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return personList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return personList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout root's own layout_* attributes are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_parent_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.check_person_list_parent_item_name);
            holder.rels = (RelativeLayout) convertView.findViewById(R.id.check_person_list_parent_item_rel);
            holder.view = convertView.findViewById(R.id.check_person_list_parent_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A group with no people keeps its name text, but its rels layout and divider are set
        // GONE. Example: filtering "li" over a group whose only user is "Wang" leaves that group
        // with an empty list, so both views are hidden.
        if (personList.get(groupPosition).getUser().size() == 0) {
            holder.rels.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        } else {
            holder.rels.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.name.setText(personList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewChildHolder holder;
        if (convertView == null) {
            holder = new ViewChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_person_list_child_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.check_person_list_child_item_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_person_list_child_item_rb);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.check_person_list_child_item_rel);
            convertView.setTag(holder);
        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }
        final ViewChildHolder holderChild = holder;
        holder.userName.setText(personList.get(groupPosition).getUser().get(childPosition).getUser_name());
        // A new listener is set on every bind and captures this row's positions, so a recycled
        // view toggles only the row it currently shows.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PersonBean.DataBean itemData = personList.get(groupPosition);
                PersonBean.DataBean.UserBean userBean = personList.get(groupPosition).getUser().get(childPosition);
                // Each key is compared by _id rather than looked up directly, and every key
                // sharing the row's _id is flipped.
                for (PersonBean.DataBean.UserBean key : personCheck.keySet()) {
                    if (key.get_id().equals(userBean.get_id())) {

                        // Flips the stored state and the visible box together, so the box matches
                        // the map before any rebind.
                        if (personCheck.get(key)) {
                            holderChild.checkBox.setChecked(false);
                            personCheck.put(key, false);
                            // personListCheck receives the shared personCheck map itself, not a
                            // per-group copy.
                            personListCheck.put(itemData, personCheck);
                        } else {
                            holderChild.checkBox.setChecked(true);
                            personCheck.put(key, true);
                            personListCheck.put(itemData, personCheck);
                        }
                    }
                }
            }
        });
        for (int i = 0; i < personList.size(); i++) {
            for (int j = 0; j < personList.get(i).getUser().size(); j++) {
                PersonBean.DataBean.UserBean userBean = personList.get(i).getUser().get(j);
                for (PersonBean.DataBean.UserBean key : personCheck.keySet()) {
                    if (key == userBean) {
                        if (personCheck.get(key)) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            }
        }

        // If personCheck has no key with this row's _id, the box is not set below and keeps the
        // state the recycled view already had.
        PersonBean.DataBean itemData = personList.get(groupPosition);
        PersonBean.DataBean.UserBean userBean = personList.get(groupPosition).getUser().get(childPosition);

        for (PersonBean.DataBean.UserBean key : personCheck.keySet()) {
            if (key.get_id().equals(userBean.get_id())) {
                // Matched by _id because filtered rows hold copies. The stored value is unboxed,
                // so a null value throws.
                holder.checkBox.setChecked(personCheck.get(key));
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The groups are copied only once, from whatever personList holds on the first run.
            // Later runs filter that copy rather than the narrowed list, so clearing the text
            // brings back all groups.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<PersonBean.DataBean>(personList);
                }
            }
            // Null or empty text returns a fresh list of every original group, still holding the
            // original person objects.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<PersonBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<PersonBean.DataBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the text and each name are lower-cased, so matching ignores case.
                final String prefixString = prefix.toString().toLowerCase();
                ArrayList<PersonBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<PersonBean.DataBean>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<PersonBean.DataBean> newValues = new ArrayList<PersonBean.DataBean>();
                // Every original group yields one new group with the same _id and name, whether or
                // not any person matches. The group count stays the same; only each group's user
                // list shrinks.
                for (int i = 0; i < count; i++) {
                    List<PersonBean.DataBean.UserBean> user = new ArrayList<PersonBean.DataBean.UserBean>();
                    final PersonBean.DataBean value = values.get(i);
                    final PersonBean.DataBean newUpMen = new PersonBean.DataBean();
                    newUpMen.set_id(value.get_id());
                    newUpMen.setName(value.getName());
                    if (values.get(i).getUser().size() == 0) {
                        newUpMen.setUser(user);
                        newValues.add(newUpMen);

                    } else {
                        for (int a = 0; a < values.get(i).getUser().size(); a++) {
                            String valueText = values.get(i).getUser().get(a).getUser_name().toString().toLowerCase();
                            // A name matches when it contains the text anywhere, since indexOf
                            // also covers a match at the start. Example: the text "an" keeps
                            // "Zhang" and "Anna".
                            if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1) {
                                // A match becomes a new UserBean copying _id, name, department,
                                // login name and superior. Identity checks against personCheck
                                // keys therefore fail for filtered rows, and the _id comparisons
                                // link them back.
                                PersonBean.DataBean.UserBean upMen3 = new PersonBean.DataBean.UserBean();
                                upMen3.set_id(value.getUser().get(a).get_id());
                                upMen3.setUser_name(value.getUser().get(a).getUser_name());
                                upMen3.setDepartment(value.getUser().get(a).getDepartment());
                                upMen3.setLogin_name(value.getUser().get(a).getLogin_name());
                                upMen3.setSuperior(value.getUser().get(a).getSuperior());
                                user.add(upMen3);
                                newUpMen.setUser(user);
                            } else {
                                final String[] words = valueText.split(" ");
                                final int wordCount = words.length;
                                newUpMen.setUser(user);
                                for (int k = 0; k < wordCount; k++) {
                                    if (words[k].startsWith(prefixString)) {
                                        newValues.get(i).getUser().add(value.getUser().get(a));
                                        break;
                                    }
                                }
                            }
                        }
                        newValues.add(newUpMen);
                    }
                }
                // count is the number of groups, not the number of matching people.
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // 将筛选后的内容添加进 数据源
            personList = (List<PersonBean.DataBean>) results.values;
            // Because count is the group count, a text that matches nobody still takes the
            // notifyDataSetChanged path. Only a list with no groups at all invalidates.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Caches the group row's views so that findViewById runs once per inflated view.
     */
    static class ViewHolder {
        TextView name;
        RelativeLayout rels;
        View view;
    }

    /**
     * Caches the person row's views so a recycled view skips the lookups.
     */
    static class ViewChildHolder {
        TextView userName;
        CheckBox checkBox;
        RelativeLayout rel;
    }


}
