/*
 * Backs a list of people sorted by letter. Each row shows a name and a checkbox, and the first row
 * of each letter also shows a letter header. Checkbox state lives in a map shared with the caller.
 * The constructor appends a "无" row with an empty id to the caller's list, and updateListView
 * swaps in a new list and map and redraws. getView asks getSectionForPosition for a row's letter
 * code and getPositionForSection for where that letter first appears, and shows the header only
 * when the two positions agree. Clicking a row flips the map entries whose id matches that row,
 * along with its checkbox.
 */
package com.mivator.performance.view.personnel.adapter;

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
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.model.personnel.SortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderSelectAdapter extends BaseAdapter implements SectionIndexer {

    static class ViewChildHolder {
        TextView userName;//用户名
        CheckBox checkBox;//checkBox选框
        TextView tvLetter;//悬浮字母
        RelativeLayout rels;//布局
    }

    private List<SortModel> list = null;
    private Context context;//上下文对象
    /**
     * Holds the caller's map itself, not a copy, so toggles made by row clicks are visible to
     * whoever passed it in.
     */
    private Map<SortModel, Boolean> personCheck = new HashMap<SortModel, Boolean>();//判断选中状态

    public LeaderSelectAdapter(Context mContext, List<SortModel> list, Map<SortModel, Boolean> map) {
        this.list = list;
        this.context = mContext;
        this.personCheck = map;

        PersonBean.DataBean dataBean = new PersonBean.DataBean();
        dataBean.set_id("");
        dataBean.setName("");

        // Added to the end of the caller's list, so that list grows by one. Its sort letter "#"
        // gives it its own header unless an earlier row also starts with "#".
        SortModel model = new SortModel();
        model.setName("无");
        model.setId("");
        model.setSortLetters("#");
        list.add(model);
    }

    /**
     * Replaces both the list and the check map by reference and redraws; it does not append the
     * "无" row that the constructor adds.
     */
    public void updateListView(List<SortModel> list, Map<SortModel, Boolean> map) {
        this.list = list;
        this.personCheck = map;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the SortModel at that position.
        return position;
    }

    @Override
    public View getView(final int position, View convertChild, ViewGroup group) {
        final ViewChildHolder holderChild;
        SortModel mContent = list.get(position);
        if (convertChild == null) {
            holderChild = new ViewChildHolder();
            convertChild = LayoutInflater.from(context).inflate(R.layout.check_person_list_child_item, null);
            holderChild.userName = (TextView) convertChild.findViewById(R.id.check_person_list_child_item_name);
            holderChild.checkBox = (CheckBox) convertChild.findViewById(R.id.check_person_list_child_item_rb);
            holderChild.rels = (RelativeLayout) convertChild.findViewById(R.id.check_person_list_child_item_rel);
            holderChild.tvLetter = (TextView) convertChild.findViewById(R.id.catalog);
            convertChild.setTag(holderChild);
        } else {
            holderChild = (ViewChildHolder) convertChild.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为此项是列表首项
        if (position == getPositionForSection(section)) {
            holderChild.tvLetter.setVisibility(View.VISIBLE);
            holderChild.tvLetter.setText(mContent.getSortLetters());
        } else {
            holderChild.tvLetter.setVisibility(View.GONE);
        }
        holderChild.userName.setText(list.get(position).getName());

        // The listener is set anew on each bind, so a recycled view acts on the position it now
        // shows. It compares ids rather than identity, so every map key sharing the row's id is
        // flipped, and a row whose id matches no key leaves the checkbox untouched.
        holderChild.rels.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SortModel rowModel = list.get(position);
                for (SortModel key : personCheck.keySet()) {
                    if (key.getId().equals(rowModel.getId())) {
                        boolean checkValue = personCheck.get(key);
                        if (checkValue == true) {
                            holderChild.checkBox.setChecked(false);
                            personCheck.put(key, false);
                        } else {
                            holderChild.checkBox.setChecked(true);
                            personCheck.put(key, true);
                        }
                    }
                }

            }
        });

        // Reset first because the view may be recycled from another row and would otherwise keep
        // that row's check.
        holderChild.checkBox.setChecked(false);

        // The checkbox shows this row's own map entry, matched by identity. A row with no key in
        // the map is unchecked.
        SortModel rowModel = list.get(position);

        for (SortModel key : personCheck.keySet()) {

            if (key == rowModel) {
                holderChild.checkBox.setChecked(personCheck.get(key));
            }
        }

        return convertChild;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, so "A" gives 65 and "#" gives 35.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int sectionIndex) {
        // Linear scan over all rows, so each header check in getView costs up to getCount() steps.
        // Returns -1 when no row's uppercased first letter matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims, takes the first character and uppercases it: " zhang" gives "Z", while "王" or "3"
        // gives "#".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
