/*
 * Turns each entry of a task list into one row of a vertical approval trail, reusing row views
 * through a ViewHolder stored as the view tag. getView first shows or hides the connector lines at
 * the top and bottom of the row from the row's position. It then picks one of two layouts: for a
 * single task, the operator name, comment, time and a status label; for several tasks, a count
 * plus one inflated avatar cell per task. Last, it fills up to three attachment thumbnails that
 * open ZoomImageViewActivity when tapped. All row content comes from the task list passed to the
 * constructor.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.utils.GlideCircleTransform;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.widget.BamAutoLineList;

import java.util.ArrayList;
import java.util.List;

public class ExamineApproveDetaillAdapter extends BaseAdapter {

	/**
	 * Backs the whole adapter. Its size is the row count, and each element's task sub-list decides
	 * which layout getView uses.
	 */
	private List<ApplyRecordDetailResultBean.DataBean.TaskListBean> taskList;
	private Context context;
	/**
	 * Rebuilt on every getView call as [img1, img2, img3] of the row being bound, so that
	 * attachment parts can be matched to image views by index.
	 */
	private  ArrayList<ImageView> imageViews;

	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes to that list
	 * show up on the next redraw.
	 */
	public ExamineApproveDetaillAdapter(Context context,List<ApplyRecordDetailResultBean.DataBean.TaskListBean> taskList) {
		this.context=context;
		this.taskList=taskList;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the task bean, so callers of getItem get an
		// Integer index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its child views. A recycled row gets them back from
		// the tag, which also means every field set below must be reset on each bind or it keeps
		// the value from the row's earlier position.
		if (convertView == null) {
			holder=new ViewHolder();
			// Inflates with a null parent, so the layout params declared on the item's root
			// element are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.apply_detail_item, null);
			holder.yuan=convertView.findViewById(R.id.apply_detail_item_yuan);
			holder.xian01=convertView.findViewById(R.id.xian_tiao01);
			holder.xian02=convertView.findViewById(R.id.xian_tiao02);
			holder.text=(TextView)convertView.findViewById(R.id.apply_detail_item_text);
			holder.idea=(TextView)convertView.findViewById(R.id.apply_detail_item_idea);
			holder.reason=(TextView)convertView.findViewById(R.id.apply_detail_item_reason);
			holder.date=(TextView)convertView.findViewById(R.id.apply_detail_item_time);
			holder.lin=(LinearLayout)convertView.findViewById(R.id.apply_detail_item_image);
			holder.img1=(ImageView)convertView.findViewById(R.id.apply_detail_item_image_1);
			holder.img2=(ImageView)convertView.findViewById(R.id.apply_detail_item_image_2);
			holder.img3=(ImageView)convertView.findViewById(R.id.apply_detail_item_image_3);
			holder.lin01=(LinearLayout)convertView.findViewById(R.id.apply_detail_item_rel);
			holder.linText=(TextView)convertView.findViewById(R.id.apply_detail_item_rel_text);
			holder.lin02=(BamAutoLineList) convertView.findViewById(R.id.apply_detail_item_rel_item);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		// The top connector is hidden only on the first row and the bottom one only on the last.
		// With three rows, row 0 hides xian01, row 2 hides xian02 and row 1 shows both. A
		// single-row list hides both.
		if (position==0){
			holder.xian01.setVisibility(View.INVISIBLE);
		}else {
			holder.xian01.setVisibility(View.VISIBLE);
		}
		if (position==taskList.size()-1) {
			holder.xian02.setVisibility(View.INVISIBLE);
		}
		else {
			holder.xian02.setVisibility(View.VISIBLE);
		}
		// More than one task means a group step. Those rows show the member strip (lin01) and a
		// headcount instead of one operator's name, comment and time.
		if (taskList.get(position).getTask().size()>1){
			// Type 4 derives one status for the whole group from its members. The other group type
			// always shows the yellow in-progress label.
			if (taskList.get(position).getType()==4){
				holder.lin01.setVisibility(View.VISIBLE);
				holder.linText.setText("需以下所有成员审批");
				holder.text.setText(taskList.get(position).getTask().size()+"人");
				holder.reason.setText("");
				holder.date.setText("");
				// Walks the members in order. Each result 4 sets the green label, and the walk
				// stops at the first member whose result is 2 (yellow) or anything else (red). If
				// every member has result 4, the row ends green. With results [4, 2, 8], the row
				// shows yellow.
				for (int i=0;i<taskList.get(position).getTask().size();i++){
					if (taskList.get(position).getTask().get(i).getResult()==4){
						holder.idea.setText("同意");
						holder.idea.setTextColor(context.getResources().getColor(R.color.green01));
						holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui3));
						holder.date.setVisibility(View.VISIBLE);
					}else if (taskList.get(position).getTask().get(i).getResult()==2){
						holder.idea.setText("会签中");
						holder.idea.setTextColor(context.getResources().getColor(R.color.yellow_11c));
						holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui4));
						break;
					}else {
						holder.idea.setText("拒绝");
						holder.idea.setTextColor(context.getResources().getColor(R.color.red));
						holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui5));
						holder.date.setVisibility(View.VISIBLE);
						break;
					}
				}
				// Clears cells added when this recycled row was bound before. Without this,
				// avatars from an earlier position would pile up.
				holder.lin02.removeAllViews();
				for (int a=0;a<taskList.get(position).getTask().size();a++){
					// One avatar cell per task. Result 4 and result 8 each show a badge with their
					// own text and background, and any other result hides the badge.
					View views= LayoutInflater.from(context).inflate(R.layout.apply_detail_item_show, null);
					ImageView heardImage=(ImageView) views.findViewById(R.id.apply_detail_item_show_headImage);
					TextView personName=(TextView)views.findViewById(R.id.apply_detail_item_show_headImage_personName);
					TextView yesNo=(TextView)views.findViewById(R.id.apply_detail_item_show_yes_no);
					personName.setText(taskList.get(position).getTask().get(a).getOperatorName());
					// The icon path is appended to a fixed base address, and the image is cropped
					// by GlideCircleTransform. If loading fails, the default head image is shown.
					Glide.with(context)
							.load("http://images.example/java/app/show"+taskList.get(position).getTask().get(a).getOperatorIcon())
							.transform(new GlideCircleTransform(context))
							.error(R.mipmap.head_image)
							.into(heardImage);
					if (taskList.get(position).getTask().get(a).getResult()==4){
						yesNo.setVisibility(View.VISIBLE);
						yesNo.setText("同意");
						yesNo.setBackground(context.getDrawable(R.drawable.yes_no_yes));
					}else if (taskList.get(position).getTask().get(a).getResult()==8){
						yesNo.setVisibility(View.VISIBLE);
						yesNo.setText("不同意");
						yesNo.setBackground(context.getDrawable(R.drawable.yes_no_no));
					}else {
						yesNo.setVisibility(View.GONE);
					}
					holder.lin02.addView(views);
				}
			}else {
				// Clears the strip caption and the comment and time fields, since a group row
				// shows none of one member's details.
				holder.lin01.setVisibility(View.VISIBLE);
				holder.linText.setText("");
				holder.text.setText(taskList.get(position).getTask().size()+"人");
				holder.reason.setText("");
				holder.date.setText("");
				holder.idea.setText("或签中");
				holder.idea.setTextColor(context.getResources().getColor(R.color.yellow_11c));
				holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui4));
				holder.lin02.removeAllViews();
				for (int a=0;a<taskList.get(position).getTask().size();a++){
					View views= LayoutInflater.from(context).inflate(R.layout.apply_detail_item_show, null);
					ImageView heardImage=(ImageView) views.findViewById(R.id.apply_detail_item_show_headImage);
					TextView yesNo=(TextView)views.findViewById(R.id.apply_detail_item_show_yes_no);
					TextView personName=(TextView)views.findViewById(R.id.apply_detail_item_show_headImage_personName);
					personName.setText(taskList.get(position).getTask().get(a).getOperatorName());
					Glide.with(context)
							.load("http://images.example/java/app/show"+taskList.get(position).getTask().get(a).getOperatorIcon())
							.transform(new GlideCircleTransform(context))
							.error(R.mipmap.head_image)
							.into(heardImage);
					if (taskList.get(position).getTask().get(a).getResult()==4){
						yesNo.setVisibility(View.VISIBLE);
						yesNo.setText("同意");
						yesNo.setBackground(context.getDrawable(R.drawable.yes_no_yes));
					}else if (taskList.get(position).getTask().get(a).getResult()==8){
						yesNo.setVisibility(View.VISIBLE);
						yesNo.setText("不同意");
						yesNo.setBackground(context.getDrawable(R.drawable.yes_no_no));
					}else {
						yesNo.setVisibility(View.GONE);
					}
					holder.lin02.addView(views);
				}
			}
		}else {
			// Single-task rows read only element 0 of the task sub-list for the name, comment,
			// time and status.
			holder.lin01.setVisibility(View.GONE);
			holder.text.setText(taskList.get(position).getTask().get(0).getOperatorName());
			holder.reason.setText(taskList.get(position).getTask().get(0).getComments());
			holder.date.setText(taskList.get(position).getTask().get(0).getCreateTime());

			// A work type of 2 always gets the green label with the date shown, whatever its
			// result. Otherwise the result picks the label: 2 is yellow with the date hidden, 4 is
			// green, 8 is red and 16 is gray.
			if (taskList.get(position).getTask().get(0).getWorkType()==2){
				holder.idea.setText("申请");
				holder.idea.setTextColor(context.getResources().getColor(R.color.green01));
				holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui3));
				holder.date.setVisibility(View.VISIBLE);
			}else {
				if (taskList.get(position).getTask().get(0).getResult()==2){
					holder.idea.setText("审批中");
					holder.idea.setTextColor(context.getResources().getColor(R.color.yellow_11c));
					holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui4));
					holder.date.setVisibility(View.GONE);
				}
				if (taskList.get(position).getTask().get(0).getResult()==4){
					holder.idea.setText("同意");
					holder.idea.setTextColor(context.getResources().getColor(R.color.green01));
					holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui3));
					holder.date.setVisibility(View.VISIBLE);
				}
				if (taskList.get(position).getTask().get(0).getResult()==8){
					holder.idea.setText("拒绝");
					holder.idea.setTextColor(context.getResources().getColor(R.color.red));
					holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui5));
					holder.date.setVisibility(View.VISIBLE);
				}
				if (taskList.get(position).getTask().get(0).getResult()==16){
					holder.idea.setText(" 撤销");
					holder.idea.setTextColor(context.getResources().getColor(R.color.text_gray));
					holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui6));
					holder.date.setVisibility(View.VISIBLE);
				}
			}
		}

		// The list order here fixes which attachment part lands in which thumbnail: part 0 goes to
		// img1, part 1 to img2 and part 2 to img3.
		imageViews= new ArrayList<>();
		imageViews.add(holder.img1);
		imageViews.add(holder.img2);
		imageViews.add(holder.img3);
		// The attachment strip starts hidden and is shown only if some task has a non-empty
		// attachment. Tasks are handled in order, so the last task with an attachment decides the
		// final thumbnails.
		holder.lin.setVisibility(View.GONE);
		for (int a=0;a<taskList.get(position).getTask().size();a++){
			if (taskList.get(position).getTask().get(a).getAttachment()!=null){
				if (!taskList.get(position).getTask().get(a).getAttachment().equals("")){
					holder.lin.setVisibility(View.VISIBLE);
					// An attachment ending in "file" gets only img1, loaded from that path. Its
					// click listener is cleared so a listener from a recycled image row cannot
					// fire.
					if (taskList.get(position).getTask().get(a).getAttachment().substring(taskList.get(position).getTask().get(a).getAttachment().length()-4).equals("file")){
						Glide.with(context)
								.load("http://images.example/java/app/show"+taskList.get(position).getTask().get(a).getAttachment())
								.error(R.mipmap.shibai)
								.into(holder.img1);
						holder.img1.setVisibility(View.VISIBLE);
						holder.img2.setVisibility(View.GONE);
						holder.img3.setVisibility(View.GONE);
						holder.img1.setOnClickListener(null);
					}else {
						// Hides all three thumbnails first, so a shorter list of images leaves no
						// stale ones visible from an earlier bind.
						for (int i=0;i<imageViews.size();i++){
							imageViews.get(i).setVisibility(View.GONE);
						}
						// A comma-separated list of image paths. The final copy is captured by the
						// click listeners below.
						final String[] first=taskList.get(position).getTask().get(a).getAttachment().split(",");
						// Capped at three. For "a,b,c,d", thumbnails show a, b and c, and d is
						// dropped. For "a" only img1 becomes visible.
						for (int i=0;i<first.length && i<imageViews.size();i++){
							Glide.with(context)
									.load("http://images.example/java/app/show"+first[i])
									.error(R.mipmap.shibai)
									.into(imageViews.get(i));
							imageViews.get(i).setVisibility(View.VISIBLE);
						}
						// Each thumbnail opens ZoomImageViewActivity with the path at its own
						// index under the "uri" extra. Because context starts the activity
						// directly, it must be able to launch activities.
						holder.img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, ZoomImageViewActivity.class);
								intent.putExtra("uri",first[0]);
								context.startActivity(intent);
							}
						});
						holder.img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, ZoomImageViewActivity.class);
								intent.putExtra("uri",first[1]);
								context.startActivity(intent);
							}
						});
						holder.img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, ZoomImageViewActivity.class);
								intent.putExtra("uri",first[2]);
								context.startActivity(intent);
							}
						});

					}
				}
			}else if (a==0) {
				// A missing attachment on the first task keeps the strip hidden, although a later
				// task may still show it.
				holder.lin.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Holds the child views of one inflated apply_detail_item row, so that binding a recycled row
	 * skips the findViewById lookups.
	 */
	static class ViewHolder {
		private View yuan;
		private View xian01;
		private View xian02;
		private TextView text;
		private TextView idea;
		private TextView reason;
		private TextView date;
		private LinearLayout lin;
		private ImageView img1;
		private ImageView img2;
		private ImageView img3;
		private LinearLayout lin01;
		private TextView linText;
		private BamAutoLineList lin02;
	}
}
