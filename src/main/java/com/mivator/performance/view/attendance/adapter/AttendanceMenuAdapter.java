/*
 * Drives a RecyclerView of attendance menu entries identified by their label text. Each bound row
 * gets its position stored as the item view's tag. The adapter itself is registered as the click
 * listener of every row at creation; it reads that tag back and reports it to the optional
 * OnItemClickListener. The label picks the icon, and only the approval entry can show a badge with
 * the count given at construction.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;

import java.util.ArrayList;

public class AttendanceMenuAdapter extends RecyclerView.Adapter<AttendanceMenuAdapter.ViewHolder> implements View.OnClickListener{

	private ArrayList<String> menuList;
	private Context context;
	private OnItemClickListener itemClickListener;
	private View mHeaderView;
	/**
	 * Badge count for the approval entry; it is set only by the constructor, and 0 hides the
	 * badge.
	 */
	private int quantity;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public OnItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	//构造方法
    public AttendanceMenuAdapter(ArrayList<String> menuList, Context context,int quantity) {
        this.menuList = menuList;
        this.context = context;
        this.quantity=quantity;
    }


	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// The tag holds the position from the latest bind, so a recycled row reports its
			// current position; with no listener set the click is dropped.
			itemClickListener.onItemClick((int)v.getTag());
		}
	}

	/**
	 * 自定义内部类
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView name;
		private ImageView icon;
		private TextView point;
		public ViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.attendance_menu_item_name);
			icon=(ImageView)itemView.findViewById(R.id.attendance_menu_item_icon);
			point=(TextView)itemView.findViewById(R.id.attendance_menu_item_point);

		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(context).inflate(R.layout.attendance_menu_item_layout,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // Registered once per created view, not per bind, since the position comes from the tag.
        view.setOnClickListener(this);
		//返回ViewHolder对象
		return holder;
	}

	@Override
	//数据与视图绑定
	public void onBindViewHolder(final ViewHolder holder,  int position) {

	    holder.itemView.setTag(position);
		//设置名称
		holder.name.setText(menuList.get(position));

		if("申请".equals(menuList.get(position))){
			holder.icon.setImageResource(R.mipmap.shenqing);
			holder.point.setVisibility(View.GONE);
		}else if("审批".equals(menuList.get(position))){
			holder.icon.setImageResource(R.mipmap.shenpi);
			// Visibility is set in every known branch because a recycled view may still show the
			// badge from another row.
			if(quantity==0){
				holder.point.setVisibility(View.GONE);
			}else{
				holder.point.setText(String.valueOf(quantity));
				holder.point.setVisibility(View.VISIBLE);
			}
		}else if("签到".equals(menuList.get(position))){
			holder.icon.setImageResource(R.mipmap.qiandao);
			holder.point.setVisibility(View.GONE);
		}else if("考勤日历".equals(menuList.get(position))){
			holder.icon.setImageResource(R.mipmap.kaoqinrili);
			holder.point.setVisibility(View.GONE);
		}

	}

	//获取数据总数
	@Override
	public int getItemCount() {
		return menuList.size();
	}

}
