/*
 * Feeds an expandable list whose groups are PersonBean.DataBean entries and whose children are
 * each group's user list. Group rows show the name with its user count and an arrow for the
 * expanded state. Child rows show the user name and a short label, and clicking one hands the
 * user's id to the OnScoreListener set through setScoreListener. getFilter's ArrayFilter rebuilds
 * the groups from a snapshot of the first list, keeping only users whose names contain the typed
 * text, and publishResults swaps that result into personList. The isChange flag, set by
 * publishResults, tells getGroupView whether empty groups are hidden.
 */
package com.mivator.performance.view.personnel.adapter;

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
import com.mivator.performance.model.entity.personnel.PersonBean;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoAdapter extends BaseExpandableListAdapter implements Filterable {

	static class ViewHolder {
		TextView name;
		RelativeLayout rels;
		View view;
		ImageView img;
		View views;
	}

	static class ViewChildHolder {
		TextView jianName;
		TextView userName;
		RelativeLayout rel;
	}

	private List<PersonBean.DataBean> personList;
	Context context;
	LayoutInflater mInflater;
	/**
	 * Snapshot of personList taken on the first filter run and never refreshed. Each later query,
	 * including an empty one, works from that first list rather than from the one last shown.
	 */
	private ArrayList<PersonBean.DataBean> mOriginalValues;
	private ArrayFilter mFilter;
	/**
	 * Guards the snapshot copies, since performFiltering runs on the filter's worker thread while
	 * the adapter is read on the UI thread.
	 */
	private final Object mLock = new Object();
	/**
	 * True while no filter text is active; when false, getGroupView hides the header of any group
	 * left with no users.
	 */
	private boolean isChange = true;
	private OnScoreListener onScoreListener;

	public PersonInfoAdapter(Context ctx, List<PersonBean.DataBean> personList) {
		super();
		mInflater = LayoutInflater.from(ctx);
		context = ctx;
		this.personList = personList;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertChild, ViewGroup parent) {
		final ViewChildHolder holderChild;
		if (convertChild == null) {
			holderChild = new ViewChildHolder();
			convertChild = LayoutInflater.from(context).inflate(R.layout.fragment_personnel_list_child_item, null);
			holderChild.userName = convertChild.findViewById(R.id.fragment_personnel_list_child_item_name);
			holderChild.jianName = convertChild.findViewById(R.id.fragment_personnel_list_child_item_givenName);
			holderChild.rel = convertChild.findViewById(R.id.fragment_personnel_list_child_item_rel);

			convertChild.setTag(holderChild);
		} else {
			holderChild = (ViewChildHolder) convertChild.getTag();
		}

		holderChild.userName.setText(personList.get(groupPosition).getUser().get(childPosition).getUser_name());
		// The short label is the last one or two characters of the name, so "王小明" gives "小明" and
		// "王" gives "王". An empty name gives an empty label.
		if (personList.get(groupPosition).getUser().get(childPosition).getUser_name().length() == 1) {
			holderChild.jianName.setText(personList.get(groupPosition).getUser().get(childPosition).getUser_name()
					.substring((personList.get(groupPosition).getUser().get(childPosition).getUser_name().length() - 1)));
		} else {

			holderChild.jianName.setText(personList.get(groupPosition).getUser().get(childPosition).getUser_name()
					.substring(Math.max(0, personList.get(groupPosition).getUser().get(childPosition).getUser_name().length() - 2)));
		}


		// Calls the listener directly, so setScoreListener must have been called before any child
		// row is clicked.
		holderChild.rel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onScoreListener.onScore(personList.get(groupPosition).getUser().get(childPosition).get_id());
			}
		});

		return convertChild;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertGroup, ViewGroup parent) {
		final ViewHolder holder;
		if (convertGroup == null) {
			holder = new ViewHolder();
			convertGroup = LayoutInflater.from(context).inflate(R.layout.fragment_personnel_list_parent_item, null);
			holder.name = (TextView) convertGroup.findViewById(R.id.fragment_personnel_list_parent_item_name);
			holder.rels = convertGroup.findViewById(R.id.fragment_personnel_list_parent_item_rel);
			holder.view = convertGroup.findViewById(R.id.fragment_personnel_list_parent_item_divider);
			holder.img = convertGroup.findViewById(R.id.fragment_personnel_list_parent_item_arrow);
			holder.views = convertGroup.findViewById(R.id.fragment_personnel_list_parent_item_view);
			convertGroup.setTag(holder);
		} else {
			holder = (ViewHolder) convertGroup.getTag();
		}

		if (isExpanded) {
			holder.img.setImageResource(R.mipmap.up);
		} else {
			holder.img.setImageResource(R.mipmap.backarrowdown);
		}

		// Header, divider and spacer are hidden only when the group has no users and a filter is
		// active. Unfiltered, an empty group still shows with a count of 0.
		if (personList.get(groupPosition).getUser().size() == 0 && isChange == false) {
			holder.rels.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
			holder.views.setVisibility(View.GONE);
		} else {
			holder.rels.setVisibility(View.VISIBLE);
			holder.view.setVisibility(View.VISIBLE);
			holder.views.setVisibility(View.VISIBLE);
		}

		// Checked after the visibility block so a group with an empty name stays hidden even when
		// that block made its header visible. Its name text is then not set.
		if (personList.get(groupPosition).getName().equals("")) {
			holder.rels.setVisibility(View.GONE);
		} else {
			holder.name.setText(
					personList.get(groupPosition).getName() + "\t\t(" + personList.get(groupPosition).getUser().size() + ")");
		}

		return convertGroup;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return personList.get(groupPosition).getUser().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return personList.get(groupPosition).getUser().size();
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
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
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

			if (mOriginalValues == null) {
				synchronized (mLock) {
					// Copies the list, not the groups, so the snapshot shares DataBean objects
					// with personList.
					mOriginalValues = new ArrayList<PersonBean.DataBean>(personList);
				}
			}

			// A null or empty query restores a full copy of the snapshot, with its original group
			// and user objects.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<PersonBean.DataBean> list;
				synchronized (mLock) {
					list = new ArrayList<PersonBean.DataBean>(mOriginalValues);
				}
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString().toLowerCase();
				ArrayList<PersonBean.DataBean> values;
				synchronized (mLock) {
					values = new ArrayList<PersonBean.DataBean>(mOriginalValues);
				}

				final int count = values.size();
				final ArrayList<PersonBean.DataBean> newValues = new ArrayList<PersonBean.DataBean>();

				// Every snapshot group yields exactly one group in newValues, matching or not. So
				// results.count always equals the snapshot's group count, and only an empty
				// snapshot leads to notifyDataSetInvalidated.
				for (int i = 0; i < count; i++) {

					List<PersonBean.DataBean.UserBean> users = new ArrayList<>();
					PersonBean.DataBean value = values.get(i);
					// A fresh group carrying only id and name, so filtering never alters the
					// snapshot's user lists.
					PersonBean.DataBean filteredGroup = new PersonBean.DataBean();
					filteredGroup.set_id(value.get_id());
					filteredGroup.setName(value.getName());
					if (values.get(i).getUser().size() == 0) {
						filteredGroup.setUser(users);
						newValues.add(filteredGroup);
					} else {
						PersonBean.DataBean.UserBean matchedUser;
						for (int j = 0; j < values.get(i).getUser().size(); j++) {
							final String valueUserString = values.get(i).getUser().get(j).getUser_name().toString()
									.toLowerCase();
							// Both tests amount to a substring match on the lowercased name: the
							// query "Li" becomes "li" and keeps "Wang Li" as well as "Lily".
							if (valueUserString.startsWith(prefixString)
									|| valueUserString.indexOf(prefixString) != -1) {
								// Only the five fields set here are carried into the copy.
								matchedUser = new PersonBean.DataBean.UserBean();
								matchedUser.set_id(value.getUser().get(j).get_id());
								matchedUser.setUser_name(value.getUser().get(j).getUser_name());
								matchedUser.setDepartment(value.getUser().get(j).getDepartment());
								matchedUser.setLogin_name(value.getUser().get(j).getLogin_name());
								matchedUser.setSuperior(value.getUser().get(j).getSuperior());
								users.add(matchedUser);
								filteredGroup.setUser(users);
							} else {
								final String[] words = valueUserString.split(" ");
								final int wordCount = words.length;
								// Setting the list here too means a group whose users all miss
								// still gets an empty, non-null user list, which getChildrenCount
								// and getGroupView read.
								filteredGroup.setUser(users);
								for (int k = 0; k < wordCount; k++) {
									if (words[k].startsWith(prefixString)) {
										newValues.get(i).getUser().add(value.getUser().get(j));
										break;

									}
								}

							}
						}
						newValues.add(filteredGroup);
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread. From here on personList points at the filter's new list, so
			// every getter reads the filtered groups.
			personList = (List<PersonBean.DataBean>) results.values;

			if (!constraint.equals("")) {
				isChange = false;//过滤时所传的值经过改变变为false
			} else {
				isChange = true;
			}

			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setScoreListener(OnScoreListener scoreListener) {
		this.onScoreListener = scoreListener;
	}

	public interface OnScoreListener {
		public void onScore(String id);
	}
}
