/*
 * Lists department members by user name, each with a check box. Selection lives in the caller's
 * personListCheck map, keyed by the member bean, so a member's state stays with that member when
 * the shown list is filtered. Tapping a row flips the member's map entry and the box. getFilter
 * lazily creates one ArrayFilter, which on first use snapshots the full list and then narrows
 * getPersonList to names matching the typed text. Every shown member needs an entry in the map,
 * because its Boolean value is unboxed on bind and on tap, and a missing key would throw.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonPartmentSelectAdapter extends BaseAdapter implements Filterable {

	LayoutInflater mInflater;
	public Map<Integer, Boolean> isCheck;
	private Map<GetPartmentMemberBean.DataBean, Boolean> personListCheck;
	/**
	 * Holds the members currently shown. publishResults replaces this reference with the filtered
	 * list, so positions refer to the filtered view.
	 */
	private List<GetPartmentMemberBean.DataBean> getPersonList;
	private ArrayFilter mFilter;
	Context context;
	/**
	 * Full member list, copied once on the first filtering and used as the base of every later
	 * filter.
	 */
	private ArrayList<GetPartmentMemberBean.DataBean> mOriginalValues;
	/**
	 * Guards copying of the snapshot, since performFiltering runs on a worker thread while
	 * publishResults runs on the UI thread.
	 */
	private final Object mLock = new Object();

	public PersonPartmentSelectAdapter(Context context, Map<GetPartmentMemberBean.DataBean, Boolean> personListCheck, List<GetPartmentMemberBean.DataBean> getPersonList) {

		this.mInflater = LayoutInflater.from(context);
		this.context = context;

		this.getPersonList = getPersonList;
		this.personListCheck = personListCheck;
	}

	@Override
	public int getCount() {
		return getPersonList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the member.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		RelativeLayout rel;
		TextView name;
		CheckBox mCheckBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View rowView;
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.person_partment_select_child_item, null);

			holder.name = (TextView) rowView.findViewById(R.id.person_partment_select_child_item_name);
			holder.mCheckBox = (CheckBox) rowView.findViewById(R.id.person_partment_select_child_item_rb);

			holder.rel = (RelativeLayout) rowView.findViewById(R.id.person_partment_select_child_item_rel);

			rowView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}
		// The name comes from the shown, possibly filtered, list, so the position indexes that
		// list.
		holder.name.setText(getPersonList.get(position).getUser_name());

		final ViewHolder vh = holder;/*v引用必须是final*/
		holder.rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//获取当前点击条目选中状态，选中状态——>未选中，
				//将选此条目设为未选中，将personListCheck中此条目状态设置为false
				if (personListCheck.get(getPersonList.get(position))) {

					vh.mCheckBox.setChecked(false);
					personListCheck.put(getPersonList.get(position), false);
				} else {

					vh.mCheckBox.setChecked(true);
					personListCheck.put(getPersonList.get(position), true);
				}
			}
		});

		for (int i = 0; i < getPersonList.size(); i++) {

			if (personListCheck.get(getPersonList.get(i))) {

				holder.mCheckBox.setChecked(false);
			} else {

				holder.mCheckBox.setChecked(true);
			}
		}
		//设置显示选中状态
		holder.mCheckBox.setChecked(personListCheck.get(getPersonList.get(position)));
		return rowView;
	}

	/**
	 * Filter接口
	 */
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

			// Because the snapshot is taken only once, a shorter query widens the list again.
			// Filtering by "li" and then by "l" starts from the full list each time.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<GetPartmentMemberBean.DataBean>(getPersonList);
				}
			}

			// An empty or null query yields a copy of the whole snapshot, which restores every
			// member.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<GetPartmentMemberBean.DataBean> list;
				synchronized (mLock) {
					list = new ArrayList<GetPartmentMemberBean.DataBean>(mOriginalValues);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Both the query and each name are lower-cased, so matching ignores case.
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<GetPartmentMemberBean.DataBean> values;
				synchronized (mLock) {
					values = new ArrayList<GetPartmentMemberBean.DataBean>(mOriginalValues);
				}

				final int count = values.size();
				final ArrayList<GetPartmentMemberBean.DataBean> newValues = new ArrayList<GetPartmentMemberBean.DataBean>();

				//循环取出每个元素
				for (int i = 0; i < count; i++) {
					final GetPartmentMemberBean.DataBean value = values.get(i);
					final String nameText = value.getUser_name().toString().toLowerCase();

					// First match against the whole ,  non-splitted value

					if (nameText.startsWith(prefixString) || nameText.indexOf(prefixString) != -1) {
						newValues.add(value);
					} else {
						final String[] words = nameText.split(" ");
						final int wordCount = words.length;

						for (int k = 0; k < wordCount; k++) {//逐个单词匹配

							if (words[k].startsWith(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}
				//请将结果放入到FilterResults.values中
				results.values = newValues;
				//结果的总条数
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			//用过滤结果替换显示的数据
			getPersonList = (List<GetPartmentMemberBean.DataBean>) results.values;

			// An empty result invalidates the data set rather than reporting a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
