/*
 * Backs an expandable list whose groups are RenPersonScoreBean.DataBean departments and whose
 * children are the PassiveBeanX people in each department's passive list. A child row shows the
 * person's name and either an in-progress label or their grade. Tapping a row sends that child's
 * sheet and performance id, plus the sheet and id of the next child in the same group, to the
 * registered OnScoreListener. Filtering by name runs through getFilter. The first filter run
 * snapshots the group list into mOriginalValues. Each later run builds new group copies from that
 * snapshot, and publishResults swaps them into personScoreList and sets isChange, which
 * getGroupView reads to hide groups with no children.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;

import java.util.ArrayList;
import java.util.List;

public class RenPersonScoreAdapter extends BaseExpandableListAdapter implements Filterable {
    LayoutInflater mInflater;
    Context context;
    /**
     * The list that every getter and view method reads. publishResults replaces it with filtered
     * copies, while mOriginalValues keeps the unfiltered groups.
     */
    private List<RenPersonScoreBean.DataBean> personScoreList;
    private ArrayFilter mFilter;
    /**
     * Called directly from each child row's click handler, so setScoreListener must run before a
     * row is tapped.
     */
    private OnScoreListener onScoreListener;
    /**
     * True while there is no query (empty constraint), false while a query is active; only false
     * lets getGroupView hide groups whose child list is empty.
     */
    private boolean isChange=true;

    public RenPersonScoreAdapter(Context context, List<RenPersonScoreBean.DataBean> personScoreList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.personScoreList = personScoreList;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the PassiveBeanX entries of the group at groupPosition, indexed in list
        // order.
        return this.personScoreList.get(groupPosition).getPassive().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View view, ViewGroup viewGroup) {
        ViewChildHolder holder;
        if (view == null) {
            holder = new ViewChildHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.performance_check_person_list_child_item, null);
            holder.userName = (TextView) view.findViewById(R.id.performance_check_person_list_child_item_name);
            holder.score = (TextView) view.findViewById(R.id.performance_check_person_list_child_item_score);
            holder.rel = (RelativeLayout) view.findViewById(R.id.performance_check_person_list_child_item_rel);
            view.setTag(holder);
        } else {
            holder = (ViewChildHolder) view.getTag();
        }
        // The displayed name comes from the person object nested inside the child entry, not from
        // the child itself.
        holder.userName.setText(personScoreList.get(groupPosition).getPassive().get(childPosition).getPassive().getName());

        // Status 1 shows a green in-progress label; any other status shows the grade with the
        // points suffix, so a grade of 85.0 reads "85.0分 >".
        if (personScoreList.get(groupPosition).getPassive().
                get(childPosition).getStatus() == 1) {
            holder.score.setText("进行中 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.green_text));

        } else {
            holder.score.setText(personScoreList.get(groupPosition).getPassive().get(childPosition).getGrade() + "分 >");
            holder.score.setTextColor(context.getResources().getColor(R.color.gray_99));

        }

        // The listener is set again on every bind, so a recycled row always acts on the group and
        // child positions it is currently showing.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curCheckPerformanceSheet = personScoreList.get(groupPosition).getPassive().
                        get(childPosition).getCheck_performance_sheet();
                String curPerformanceId = personScoreList.get(groupPosition).getPassive().get(childPosition).getPerformanceId();
                String nextCheckPerformanceSheet = "";
                String nextPerformanceId = "";
                // The last child has no successor, so the "next" values stay empty
                if (childPosition == personScoreList.get(groupPosition).getPassive().size() - 1) {

                } else {
                    // For example, child 0 of a three-child group passes child 1's sheet and id,
                    // while child 2 passes empty strings.
                    nextCheckPerformanceSheet = personScoreList.get(groupPosition).getPassive().
                            get(childPosition + 1).getCheck_performance_sheet();
                    nextPerformanceId = personScoreList.get(groupPosition).getPassive().get(childPosition + 1).getPerformanceId();
                }
                String userName = personScoreList.get(groupPosition).getPassive().
                        get(childPosition).getPassive().getName();
                double score = personScoreList.get(groupPosition).getPassive().
                        get(childPosition).getGrade();
                // The grade is passed even when the status is in progress, so the receiver must
                // check the state itself if it matters.
                onScoreListener.onScore(curCheckPerformanceSheet, curPerformanceId, nextCheckPerformanceSheet, nextPerformanceId, userName, score);
            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts entries in the current list, so after filtering it counts only the matching
        // children.
        return this.personScoreList.get(groupPosition).getPassive().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.personScoreList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.personScoreList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.performance_check_person_list_parent_item, null);
            holder.name = (TextView) view
                    .findViewById(R.id.performance_check_person_list_parent_item_name);
            holder.dete = (TextView) view
                    .findViewById(R.id.performance_check_person_list_parent_item_dete);
            holder.img = (ImageView) view
                    .findViewById(R.id.performance_check_person_list_parent_item_view);
            holder.rel = (RelativeLayout) view
                    .findViewById(R.id.performance_check_person_list_parent_item_rel);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }
        // An up arrow when open, a down arrow when closed.
        if (isExpanded) {
            holder.img.setImageResource(R.mipmap.up);
        } else {
            holder.img.setImageResource(R.mipmap.backarrowdown);

        }
        holder.name.setText(personScoreList.get(groupPosition).getDepartment_name());
        // The count comes from the group data rather than the child list, so a filtered group
        // still shows its original total, e.g. "(5)" with one matching child.
        holder.dete.setText("(" + personScoreList.get(groupPosition).getCount() + ")");

        // Empty groups are hidden only while a query is active; with no query they stay visible so
        // departments without people still appear.
        if(personScoreList.get(groupPosition).getPassive().size()==0&&!isChange){
            holder.rel.setVisibility(View.GONE);
        }else{
            holder.rel.setVisibility(View.VISIBLE);

        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    public interface OnScoreListener {
        void onScore(String curCheckPerformanceSheet, String performanceId, String nextCheckPerformanceSheet, String nextPerformanceId, String userName, double score);

    }

    static class ViewHolder {
        TextView name;
        TextView dete;
        ImageView img;
        RelativeLayout rel;

    }

    static class ViewChildHolder {
        TextView userName;
        TextView score;
        RelativeLayout rel;

    }


    @Override
    public Filter getFilter() {

        // Created lazily and reused, so every call shares the same filter and the same
        // mOriginalValues snapshot.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;

    }

    /**
     * Guards the copies taken from mOriginalValues, since Android runs performFiltering on a
     * worker thread while the adapter is used on the UI thread.
     */
    private final Object mLock = new Object();
    /**
     * Filled once, on the first filter run, from whatever personScoreList held then; every later
     * query filters this snapshot, not the previously filtered list.
     */
    private ArrayList<RenPersonScoreBean.DataBean> mOriginalValues;
    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // On the first run personScoreList is still the unfiltered data, so it becomes the
            // baseline for all later queries.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(personScoreList);
                }
            }
            // A null or empty query restores a fresh copy of every original group.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<RenPersonScoreBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<>(
                            mOriginalValues);
                }
                results.values = list;
                results.count = list.size();

            } else {
                // Both the query and each name are lowercased, so matching ignores case: "li"
                // matches "Li Wei".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<RenPersonScoreBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<RenPersonScoreBean.DataBean> newValues = new ArrayList<>();
                for (int j = 0; j < count; j++) {
                    List<RenPersonScoreBean.DataBean.PassiveBeanX> childList=new ArrayList<>();
                    RenPersonScoreBean.DataBean groupData=values.get(j);
                    // Each group is rebuilt as a new DataBean with the same id, count and
                    // department name, so the unfiltered groups are left untouched for the next
                    // query.
                    RenPersonScoreBean.DataBean newData=new RenPersonScoreBean.DataBean();
                    newData.set_id(groupData.get_id());
                    newData.setCount(groupData.getCount());
                    newData.setDepartment_name(groupData.getDepartment_name());
                    // A group with no children is kept with an empty child list, so it stays in
                    // the result (and getGroupView hides it while isChange is false).
                    if(values.get(j).getPassive().size()==0){
                        newData.setPassive(childList);
                        newValues.add(newData);
                    }else{


                        for(int i=0;i<values.get(j).getPassive().size();i++) {

                            final String valueText = values
                                    .get(j).getPassive().get(i).getPassive().getName()
                                    .toString().toLowerCase();

                            // First match against the whole, non-splitted value
                            if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1) {
                                // A matching child is added as a new PassiveBeanX carrying the
                                // same five fields.
                                RenPersonScoreBean.DataBean.PassiveBeanX newChildData = new RenPersonScoreBean.DataBean.PassiveBeanX();
                                RenPersonScoreBean.DataBean.PassiveBeanX childData = groupData.getPassive().get(i);
                                newChildData.setPerformanceId(childData.getPerformanceId());
                                newChildData.setCheck_performance_sheet(childData.getCheck_performance_sheet());
                                newChildData.setGrade(childData.getGrade());
                                newChildData.setPassive(childData.getPassive());
                                newChildData.setStatus(childData.getStatus());
                                childList.add(newChildData);
                                // Setting the list on each match is repeated but harmless, as it
                                // is always the same childList instance.
                                newData.setPassive(childList);
                            } else {
                                final String[] words = valueText.split(" ");
                                final int wordCount = words.length;
                                newData.setPassive(childList);
                                for (int k = 0; k < wordCount; k++) {
                                    if (words[k].startsWith(prefixString)) {
                                        newValues.get(j).getPassive().add(groupData.getPassive().get(i));
                                        break;
                                    }
                                }
                            }
                        }
                        // The group is added whether or not any child matched, so the group count
                        // of the result equals the original group count.
                        newValues.add(newData);

                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // The filtered groups become the adapter's data; the original snapshot stays in
            // mOriginalValues.
            personScoreList = (List<RenPersonScoreBean.DataBean>) results.values;
            // An empty query marks the list as unfiltered; any other text marks it filtered.
            if (!constraint.equals("")) {
                isChange=false;
            }
            else{
                isChange=true;
            }
            // results.count is the number of groups, so the list is only invalidated when there
            // are no groups at all.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
