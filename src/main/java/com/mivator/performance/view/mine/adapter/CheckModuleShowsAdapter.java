/*
 * Shows an editable list of check-module indicators in a RecyclerView, each row with a grade,
 * content text, inflated sub-point rows, a confirm-to-delete button and drag reordering through
 * ItemTouchHelperAdapter. The adapter shares several caller-owned lists and edits them in place:
 * contentChildBeanList holds the rows, contentSort holds a sort value per row at the same index,
 * and contentChildId and contentChildBeanLists split the row positions between them. A delete
 * updates every one of these lists and then asks CheckModuleShowView to refresh. A drag swaps sort
 * values. A tap on the whole row goes to OnItemClickListener through the position tag, and a tap
 * on the content areas goes to onDetailListener.
 */
package com.mivator.performance.view.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.view.mine.view.CheckModuleShowView;
import com.mivator.performance.view.mine.view.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CheckModuleShowsAdapter  extends RecyclerView.Adapter<CheckModuleShowsAdapter.ViewHolder> implements  View.OnClickListener,
        ItemTouchHelperAdapter {

    private OnItemClickListener itemClickListener;
    LayoutInflater mInflater;
    Context context;
    private CheckModuleShowView checkModuleShowView;
    /**
     * Rows to display, the caller's own list; deleting a row removes it here, so getItemCount
     * drops with it.
     */
    private List<CheckmoduleDetailBean.DataBean.SortListBean> contentChildBeanList;
    /**
     * Sort value for each row, kept index-aligned with contentSort's rows; delete and move both
     * rewrite it in place.
     */
    private List<Integer> contentSort;
    /**
     * Scratch list that onItemMove refills from contentSort on every move.
     */
    private List<Integer> sort = new ArrayList<>();
    private ArrayList<EditCheckModuleBean.UpdateModuleBean.ExtraContentBean> contentChildBeanLists;
    /**
     * Its size marks where positions stop mapping to ids here and start mapping into
     * contentChildBeanLists, counting from zero.
     */
    private List<String> contentChildId;
    /**
     * When false, onBindViewHolder makes the delete and set icons visible.
     */
    private boolean isChange;


        /**
         * Stores the given list references, so changes made by the delete handler and by
         * onItemMove are visible to the caller.
         */
        public CheckModuleShowsAdapter(CheckModuleShowView checkModuleShowView, Context context, List<CheckmoduleDetailBean.DataBean.SortListBean> contentChildBeanList,List<String> contentChildId,ArrayList<EditCheckModuleBean.UpdateModuleBean.ExtraContentBean> contentChildBeanLists,
                                       List<Integer> contentSort,boolean isChange) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
            this.contentChildBeanList = contentChildBeanList;
            this.checkModuleShowView = checkModuleShowView;
            this.contentChildId = contentChildId;
            this.contentChildBeanLists = contentChildBeanLists;
            this.contentSort = contentSort;
            this.isChange = isChange;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDetailClickListener(onDetailListener mOnDetailListener) {
        this.mOnDetailListener = mOnDetailListener;
    }

    private onDetailListener mOnDetailListener;


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView score;
        private TextView content;
        private LinearLayout lin;
        private ImageView delete;
        private ImageView set;
        private TextView gistText;
        private LinearLayout rel;


        public ViewHolder(View view) {
            super(view);
            score = view.findViewById(R.id.edit_check_list_show_parent_score);
            content = view.findViewById(R.id.edit_check_list_show_parent_content);
            lin = view.findViewById(R.id.edit_check_list_show_parent_item_lin);
            rel = view.findViewById(R.id.edit_check_list_show_parent_item_rel);
            delete = view.findViewById(R.id.edit_check_list_show_parent_delete);
            set = view.findViewById(R.id.edit_check_list_show_parent_set);
            gistText = view.findViewById(R.id.edit_check_list_show_child_name_text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.edit_check_list_show_item_parent, parent,
                false);
        // The adapter itself handles taps on the whole row and reads the row's position from the
        // tag set in onBindViewHolder.
        v.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // onClick reads this tag back as the position, so it must be an Integer set on every bind.
        holder.itemView.setTag(position);
        holder.score.setText(contentChildBeanList.get(position).getGrade() + "分");
        holder.content.setText(contentChildBeanList.get(position).getContent());

        // Rows are recycled, so sub-point views from an earlier item are cleared first; without
        // this they would pile up across binds.
        holder.rel.removeAllViews();
        if (contentChildBeanList.get(position).getCore_child().size() == 0) {
            holder.gistText.setVisibility(View.GONE);
        }else{
            holder.gistText.setVisibility(View.VISIBLE);
        }

        for (int i=0;i<contentChildBeanList.get(position).getCore_child().size();i++){
            // One child view is inflated per core child and appended, so a row with three
            // sub-points gets three views.
            View headerView = LayoutInflater.from(context).inflate(R.layout.performance_check_list_child_item, null);
            TextView name = (TextView) headerView.findViewById(R.id.performance_check_list_child_item_gist);
            name.setText(contentChildBeanList.get(position).getCore_child().get(i).getContent());
            holder.rel.addView(headerView);
        }
        // With sub-points, taps on the sub-point container also open the detail; otherwise its
        // listener is cleared so a recycled row does not keep an old one.
        if (contentChildBeanList.get(position).getCore_child().size() != 0) {
            holder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });

            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        }else{
            holder.rel.setOnClickListener(null);
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDetailListener.onDetailClick(position);
                }
            });
        }
        // Visibility is only switched on here, never back off.
        if (!isChange){
            holder.delete.setVisibility(View.VISIBLE);
        holder.set.setVisibility(View.VISIBLE);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("注意");
                builder.setMessage("是否删除该考核指标？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The id is read before the row is removed, because afterwards position
                        // points at a different row.
                        String removedId = contentChildBeanList.get(position).get_id();
                        contentChildBeanList.remove(contentChildBeanList.get(position));
                        // Example: sort values [1,2,3,4], deleting position 1 removes value 2,
                        // leaving [1,3,4]; the loop below lowers values above 2, giving [1,2,3].
                        int removedSort = contentSort.get(position);
                        contentSort.remove(contentSort.get(position));
                        // 删除后，排在其后的序号依次前移
                        for (int a = 0;a < contentSort.size();a++){
                            if (contentSort.get(a) > removedSort){
                                contentSort.set(a,contentSort.get(a)-1);
                            }
                        }
                        // Positions past the id count index into contentChildBeanLists: with 3
                        // ids, position 4 removes entry 4 - 3 = 1 there.
                        if (position > contentChildId.size()-1){
                            contentChildBeanLists.remove(contentChildBeanLists.get(position-contentChildId.size()));
                        }else{
                            // The iterator removes every entry equal to removedId without a
                            // ConcurrentModificationException.
                            for (Iterator<String> iterator = contentChildId.iterator();iterator.hasNext();){
                                String str = iterator.next();
                                if (str.equals(removedId)){
                                    iterator.remove();
                                }
                            }
                        }
                        // Called only after every shared list has been updated, so the refreshed
                        // view sees a consistent state.
                        checkModuleShowView.refreshCoreList();
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentChildBeanList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            //注意这里使用getTag方法获取position
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public interface onDetailListener {
        public void onDetailClick(int position);
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        sort.clear();
        for (int i = 0;i < contentSort.size();i++){
            sort.add(contentSort.get(i));
        }
        Collections.swap(sort,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
        int fromSort = contentSort.get(fromPosition);
        int to = contentSort.get(toPosition);

        contentSort.set(fromPosition,to);
        contentSort.set(toPosition,fromSort);
    }

    @Override
    public void shake() {

    }
}
