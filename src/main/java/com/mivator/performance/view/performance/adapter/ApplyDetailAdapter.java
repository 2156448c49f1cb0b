/*
 * Binds each node of an approval timeline to one list row, showing a dot, connecting lines, the
 * approver or approver group, a status label and up to three attachment images. getView reuses
 * rows through a ViewHolder kept in the view's tag, so visibility, texts and listeners are set
 * again on each call rather than once at inflation. A node with several tasks shows a group block
 * filled with one inflated head-and-name view per member. A node with one task shows that person's
 * name, comment and time directly. Tapping an image opens ZoomImageViewActivity with the tapped
 * part of the attachment string.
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

/**
 * 申请单详情
 */

public class ApplyDetailAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load images with Glide, resolve colours and drawables, and start the
     * zoom activity.
     */
    private Context context;
    /**
     * One entry per timeline node, stored by reference without a copy, so the caller must call
     * notifyDataSetChanged after changing it; each entry's getTask() list decides which row layout
     * is built.
     */
    private List<ApplyRecordDetailResultBean.DataBean.TaskListBean> taskList;
    /**
     * Rebuilt on every getView call from the current row's three image slots, so it only refers to
     * the row being bound at that moment.
     */
    private ArrayList<ImageView> imageViews;

    public ApplyDetailAdapter(Context context, List<ApplyRecordDetailResultBean.DataBean.TaskListBean> taskList) {

        this.context = context;
        this.taskList = taskList;
    }


    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the task entry, so callers of getItem get only
        // the index back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle: the layout is inflated and every
        // child lookup is cached in a ViewHolder stored as the tag; otherwise the cached holder is
        // read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.apply_detail_item, null);
            holder.yuan = convertView.findViewById(R.id.apply_detail_item_yuan);
            holder.xian01 = convertView.findViewById(R.id.xian_tiao01);
            holder.xian02 = convertView.findViewById(R.id.xian_tiao02);
            holder.text = (TextView) convertView.findViewById(R.id.apply_detail_item_text);
            holder.idea = (TextView) convertView.findViewById(R.id.apply_detail_item_idea);
            holder.reason = (TextView) convertView.findViewById(R.id.apply_detail_item_reason);
            holder.date = (TextView) convertView.findViewById(R.id.apply_detail_item_time);
            holder.lin = (LinearLayout) convertView.findViewById(R.id.apply_detail_item_image);
            holder.img1 = (ImageView) convertView.findViewById(R.id.apply_detail_item_image_1);
            holder.img2 = (ImageView) convertView.findViewById(R.id.apply_detail_item_image_2);
            holder.img3 = (ImageView) convertView.findViewById(R.id.apply_detail_item_image_3);
            holder.lin01 = (LinearLayout) convertView.findViewById(R.id.apply_detail_item_rel);
            holder.linText = (TextView) convertView.findViewById(R.id.apply_detail_item_rel_text);
            holder.lin02 = (BamAutoLineList) convertView.findViewById(R.id.apply_detail_item_rel_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //如果当前position为0  则是开始节点  节点上面一根线不需要显示
        if (position == 0) {
            holder.xian01.setVisibility(View.INVISIBLE);
        } else {
            holder.xian01.setVisibility(View.VISIBLE);
        }
        //如果当前列表位置为最后一个  节点下边不需要线
        if (position == taskList.size() - 1) {
            // With a single-node list both checks match position 0, so the row shows neither the
            // upper nor the lower line.
            holder.xian02.setVisibility(View.INVISIBLE);
        } else {
            holder.xian02.setVisibility(View.VISIBLE);
        }


        // More than one task makes a group node; otherwise the single-person branch runs, which
        // reads get(0) and so needs at least one task.
        if (taskList.get(position).getTask().size() > 1) {

            // Type 4 takes the all-members path; any other type falls to the either-member branch
            // further down.
            if (taskList.get(position).getType() == 4) {//会审
                holder.lin01.setVisibility(View.VISIBLE);
                holder.linText.setText("需以下所有成员审批");
                // Name, comment and time are replaced by a head count, e.g. three tasks give the
                // text "3人", and the comment and date are blanked.
                holder.text.setText(taskList.get(position).getTask().size() + "人");
                holder.reason.setText("");
                holder.date.setText("");

                // The label settles on the first task whose result is not 4: results [4, 2, 4]
                // stop at index 1 and show 会签中, [4, 8] stop at index 1 and show 拒绝, and [4, 4]
                // never break, so the last pass leaves 同意. Any result other than 4 and 2 counts as
                // 拒绝 here.
                if (taskList.get(position).getTask().size() > 0) {
                    //已同意的成员跳过，遇到第一个未同意的成员时停止
                    for (int i = 0; i < taskList.get(position).getTask().size(); i++) {
                        if (taskList.get(position).getTask().get(i).getResult() == 4) {
                            holder.idea.setText("同意");
                            holder.idea.setTextColor(context.getResources().getColor(R.color.green01));
                            holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui3));
                            holder.date.setVisibility(View.VISIBLE);
                            continue;
                        } else if (taskList.get(position).getTask().get(i).getResult() == 2) {
                            holder.idea.setText("会签中");
                            holder.idea.setTextColor(context.getResources().getColor(R.color.yellow_11c));
                            holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui4));
                        } else {
                            holder.idea.setText("拒绝");
                            holder.idea.setTextColor(context.getResources().getColor(R.color.red));
                            holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui5));
                            holder.date.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                // Cleared before adding, because a recycled row still holds the member views of
                // the node it showed before.
                holder.lin02.removeAllViews();
                for (int i = 0; i < taskList.get(position).getTask().size(); i++) {

                    // One small view is inflated for each member and added to the auto-wrapping
                    // list, so a node with five members adds five views.
                    View layout = LayoutInflater.from(context).inflate(R.layout.apply_detail_item_show, null);
                    ImageView headImage = (ImageView) layout.findViewById(R.id.apply_detail_item_show_headImage);
                    TextView headImageName = (TextView) layout.findViewById(R.id.apply_detail_item_show_headImage_personName);
                    TextView yesNo = (TextView) layout.findViewById(R.id.apply_detail_item_show_yes_no);

                    headImageName.setText(taskList.get(position).getTask().get(i).getOperatorName());

                    // The icon path is appended to a fixed server prefix and cropped round; a
                    // failed load shows the default head image instead.
                    Glide.with(context).load("http://oa.example/java/app/show" + taskList.get(position).getTask().get(i).getOperatorIcon()).transform(new GlideCircleTransform(context)).error(R.mipmap.head_image).into(headImage);

                    // Member badge: result 4 shows 同意, result 8 shows 不同意, and any other result
                    // hides the badge with GONE so it takes no space.
                    if (taskList.get(position).getTask().get(i).getResult() == 4) {
                        yesNo.setVisibility(View.VISIBLE);
                        yesNo.setText("同意");
                        yesNo.setBackground(context.getDrawable(R.drawable.yes_no_yes));
                    } else if (taskList.get(position).getTask().get(i).getResult() == 8) {
                        yesNo.setVisibility(View.VISIBLE);
                        yesNo.setText("不同意");
                        yesNo.setBackground(context.getDrawable(R.drawable.yes_no_no));
                    } else {
                        yesNo.setVisibility(View.GONE);
                    }
                    holder.lin02.addView(layout);
                }

            } else {//或签
                // Either-member node: the hint text is blanked and the label always reads 或签中
                // whatever the members' results are, while each member's badge below still
                // reflects that member's own result.
                holder.lin01.setVisibility(View.VISIBLE);
                holder.linText.setText("");


                holder.text.setText(taskList.get(position).getTask().size() + "人");
                holder.reason.setText("");
                holder.date.setText("");
                holder.idea.setText("或签中");
                holder.idea.setTextColor(context.getResources().getColor(R.color.yellow_11c));
                holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui4));

                holder.lin02.removeAllViews();
                // Builds the member list the same way as the all-members branch, clearing old
                // views first.
                for (int i = 0; i < taskList.get(position).getTask().size(); i++) {

                    View layout = LayoutInflater.from(context).inflate(R.layout.apply_detail_item_show, null);
                    ImageView headImage = (ImageView) layout.findViewById(R.id.apply_detail_item_show_headImage);
                    TextView yesNo = (TextView) layout.findViewById(R.id.apply_detail_item_show_yes_no);
                    TextView headImageName = (TextView) layout.findViewById(R.id.apply_detail_item_show_headImage_personName);

                    headImageName.setText(taskList.get(position).getTask().get(i).getOperatorName());

                    Glide.with(context).load("http://oa.example/java/app/show" + taskList.get(position).getTask().get(i).getOperatorIcon()).transform(new GlideCircleTransform(context)).error(R.mipmap.head_image).into(headImage);

                    if (taskList.get(position).getTask().get(i).getResult() == 4) {
                        yesNo.setVisibility(View.VISIBLE);
                        yesNo.setText("同意");
                        yesNo.setBackground(context.getDrawable(R.drawable.yes_no_yes));
                    } else if (taskList.get(position).getTask().get(i).getResult() == 8) {
                        yesNo.setVisibility(View.VISIBLE);
                        yesNo.setText("不同意");
                        yesNo.setBackground(context.getDrawable(R.drawable.yes_no_no));
                    } else {
                        yesNo.setVisibility(View.GONE);
                    }
                    holder.lin02.addView(layout);
                }
            }
        } else {
            // Single-task node: the group block is hidden, and name, comment and creation time all
            // come from the only task.
            holder.lin01.setVisibility(View.GONE);
            holder.text.setText(taskList.get(position).getTask().get(0).getOperatorName());
            holder.reason.setText(taskList.get(position).getTask().get(0).getComments());
            holder.date.setText(taskList.get(position).getTask().get(0).getCreateTime());

            // A workType of 2 is labelled 申请 in green with the date shown, and its result is not
            // checked.
            if (taskList.get(position).getTask().get(0).getWorkType() == 2) {
                holder.idea.setText("申请");
                holder.idea.setTextColor(context.getResources().getColor(R.color.green01));
                holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui3));
                holder.date.setVisibility(View.VISIBLE);
            } else {
                // Results are tested by separate ifs: 2 shows 审批中 and is the only case that hides
                // the date, 4 shows 同意, 8 shows 拒绝 and 16 shows 撤销 in grey. A result outside these
                // four leaves label, colour, dot and date visibility as the recycled row had them.
                if (taskList.get(position).getTask().get(0).getResult() == 2) {
                    holder.idea.setText("审批中");
                    holder.idea.setTextColor(context.getResources().getColor(R.color.yellow_11c));
                    holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui4));
                    holder.date.setVisibility(View.GONE);
                }
                if (taskList.get(position).getTask().get(0).getResult() == 4) {
                    holder.idea.setText("同意");
                    holder.idea.setTextColor(context.getResources().getColor(R.color.green01));
                    holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui3));
                    holder.date.setVisibility(View.VISIBLE);
                }
                if (taskList.get(position).getTask().get(0).getResult() == 8) {
                    holder.idea.setText("拒绝");
                    holder.idea.setTextColor(context.getResources().getColor(R.color.red));
                    holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui5));
                    holder.date.setVisibility(View.VISIBLE);
                }
                if (taskList.get(position).getTask().get(0).getResult() == 16) {
                    holder.idea.setText(" 撤销");
                    holder.idea.setTextColor(context.getResources().getColor(R.color.text_gray));
                    holder.yuan.setBackground(context.getDrawable(R.drawable.shape_yuadndian_hui6));
                    holder.date.setVisibility(View.VISIBLE);
                }
            }
        }

        // The three slots are collected so the comma-split branch below can hide and fill them by
        // index.
        imageViews = new ArrayList<>();
        imageViews.add(holder.img1);
        imageViews.add(holder.img2);
        imageViews.add(holder.img3);
        holder.lin.setVisibility(View.GONE);
        // Every task of the node is checked in order, so a later task's images replace an earlier
        // one's. The block starts hidden, and a task without an attachment leaves it as it was.
        for (int i = 0; i < taskList.get(position).getTask().size(); i++) {
            if (taskList.get(position).getTask().get(i).getAttachment() != null) {
                // An empty string is treated the same as no attachment and leaves the block
                // unchanged.
                if (!taskList.get(position).getTask().get(i).getAttachment().equals("")) {
                    holder.lin.setVisibility(View.VISIBLE);

                    // An attachment whose last four characters are "file" is loaded into img1
                    // alone, and the other slots are hidden.
                    if (taskList.get(position).getTask().get(i).getAttachment().substring(taskList.get(position).getTask().get(i).getAttachment().length() - 4).equals("file")) {
                        // Loaded with the failure image as fallback, and its click listener is
                        // cleared so a tap does nothing even if the recycled view carried a zoom
                        // listener from an earlier bind.
                        Glide.with(context).load("http://oa.example/java/app/show" + taskList.get(position).getTask().get(i).getAttachment()).error(R.mipmap.shibai).into(holder.img1);
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img1.setOnClickListener(null);
                        holder.img2.setVisibility(View.GONE);
                        holder.img3.setVisibility(View.GONE);
                    } else {
                        // All slots are hidden first so that, for example, an attachment
                        // "a.png,b.png" shows only img1 and img2, and an img3 left visible by a
                        // recycled row stays hidden.
                        for (int y = 0; y < imageViews.size(); y++) {
                            imageViews.get(y).setVisibility(View.GONE);
                        }
                        // Declared final because the click listeners below capture the array.
                        final String[] first = taskList.get(position).getTask().get(i).getAttachment().split(",");

                        // Bounded by both lengths, so a fourth path and any after it are never
                        // shown, and a single path fills only img1.
                        for (int y = 0; y < first.length && y < imageViews.size(); y++) {
                            Glide.with(context).load("http://oa.example/java/app/show" + first[y]).error(R.mipmap.shibai).into(imageViews.get(y));
                            imageViews.get(y).setVisibility(View.VISIBLE);
                        }
                        // Each slot's listener passes its own part, index 0 to 2, to the zoom
                        // activity under the "uri" extra; the part is passed without the server
                        // prefix the thumbnails were loaded with.
                        holder.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ZoomImageViewActivity.class);
                                intent.putExtra("uri", first[0]);
                                context.startActivity(intent);
                            }
                        });
                        holder.img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ZoomImageViewActivity.class);
                                intent.putExtra("uri", first[1]);
                                context.startActivity(intent);
                            }
                        });
                        holder.img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ZoomImageViewActivity.class);
                                intent.putExtra("uri", first[2]);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            } else if (i == 0) {
                // Only the first task's missing attachment hides the block again; a null
                // attachment on a later task leaves whatever an earlier task showed.
                holder.lin.setVisibility(View.GONE);
            }
        }


        // Returns the bound view, whether it was recycled or newly inflated.
        return convertView;

    }


    /**
     * Caches the row's child views so a recycled row skips the findViewById calls; fields are
     * filled once, when the row is first inflated, and never changed afterwards.
     */
    static class ViewHolder {
        TextView text;      //审批人名字
        TextView idea;      //申请  同意  拒绝  会签中
        TextView reason;    //备注
        TextView date;      //时间
        TextView linText;              //多人审批提示
        ImageView img1;         //图片
        ImageView img2;         //图片
        ImageView img3;         //图片
        LinearLayout lin;     //图片布局
        LinearLayout lin01;   //多人审批布局
        BamAutoLineList lin02;  //多人审批时头像显示
        View yuan;          //圆点
        View xian01;        //上边线
        View xian02;         //下边线
    }
}
