/*
 * Shows a flat, letter-sectioned list of SortModel people, each with a check box, and reports taps
 * to an optional SelectNameListener. Check state sits in the caller's personCheck map. A tap flips
 * every key whose id equals the row's id and tells the listener the new state. Section headers use
 * the char code of each row's first sort letter, and a row shows that letter only when it is the
 * first position carrying it. updateListView swaps both the list and the map, then refreshes the
 * view.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.model.personnel.SortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonnelSelectAdapter extends BaseAdapter  implements SectionIndexer{

    private List<SortModel> list = null;
    /**
     * Replaced by the map passed to the constructor or updateListView, and check changes are
     * written straight into that map.
     */
    private Map<SortModel, Boolean> personCheck = new HashMap<>();
    private Context context;
    private SelectNameListener selectNameListener;

    public PersonnelSelectAdapter(Context context, List<SortModel> list,  Map<SortModel, Boolean> personCheck) {
        this.list = list;
        this.context = context;
        this.personCheck = personCheck;
    }


    public SelectNameListener getSelectNameListener() {
        return selectNameListener;
    }

    public void setSelectNameListener(SelectNameListener selectNameListener) {
        this.selectNameListener = selectNameListener;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list, Map<SortModel, Boolean> personCheck) {
        this.list = list;
        this.personCheck = personCheck;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the SortModel at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final PersonnelSelectAdapter.ViewChildHolder holder;
        final SortModel mContent = list.get(position);

        if (view == null) {
            holder = new PersonnelSelectAdapter.ViewChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.check_person_list_child_item, null);
            holder.userName = (TextView) view.findViewById(R.id.check_person_list_child_item_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_person_list_child_item_rb);
            holder.rels = (RelativeLayout) view.findViewById(R.id.check_person_list_child_item_rel);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(holder);
        } else {
            holder = (PersonnelSelectAdapter.ViewChildHolder) view.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        final PersonnelSelectAdapter.ViewChildHolder holderChild = holder;
        holder.userName.setText(list.get(position).getName());
        // The listener is set again on each bind and captures this position, so a recycled view
        // acts only on the row it currently shows.
        holder.rels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SortModel itemContent = list.get(position);
                for (SortModel key : personCheck.keySet()) {
                    if (key.getId().equals(itemContent.getId())) {
                        if (personCheck.get(key)) {
                            holderChild.checkBox.setChecked(false);
                            personCheck.put(key, false);
                            if(selectNameListener!=null){
                                // The listener receives the map key rather than the row object,
                                // along with the state after the flip.
                                selectNameListener.selectName(position, key, false);
                            }
                        } else {
                            holderChild.checkBox.setChecked(true);
                            personCheck.put(key, true);
                            if(selectNameListener!=null){
                                selectNameListener.selectName(position, key, true);
                            }
                        }
                    }
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            SortModel userBean = list.get(i);
            for (SortModel key : personCheck.keySet()) {
                if (key == userBean) {
                    if (personCheck.get(key)) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                }
            }
        }
        // The box's final state comes from a key that is the same object as this row. A key that
        // matches only by id does not set it here.
        SortModel itemData = list.get(position);
        for (SortModel key : personCheck.keySet()) {
            if (key == itemData) {
                holder.checkBox.setChecked(personCheck.get(key));
            }
        }

        return view;
    }



    public interface SelectNameListener {
        public void selectName(int postion, SortModel selectItem, boolean isSelect);
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; getView uses only the two position mappings.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that compares each row's upper-cased first sort char with the section code.
        // It returns -1 when no row carries that code.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw char code of the first sort letter. An empty sortLetters string
        // throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Examples: " bob" gives "B", and "7up" gives "#". An empty or all-space string throws in
        // substring.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Caches one row's views, including the catalog letter, so a recycled view skips findViewById.
     */
    static class ViewChildHolder {
        TextView userName;
        CheckBox checkBox;
        TextView tvLetter;
        RelativeLayout rels;

    }


}
