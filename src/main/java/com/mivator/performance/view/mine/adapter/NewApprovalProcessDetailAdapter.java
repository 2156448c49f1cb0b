/*
 * Shows each approval step as a tile labelled with the flag of its first work entry, and keeps a
 * single highlighted tile through the caller's isClicks list, which must stay index-aligned with
 * wacList. A tap clears every flag, sets the tapped one, redraws and passes the position to the
 * onListener. As an ItemTouchHelperAdapter it takes drag callbacks. onItemMove swaps entries in
 * both lists but refuses moves that touch position 0, onUpdate then reports the recorded move to
 * the onMoveListener, and shake gives a short vibration. Both listeners are called without null
 * checks, so they must be set before the user can tap or drag.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

public class NewApprovalProcessDetailAdapter extends RecyclerView.Adapter<NewApprovalProcessDetailAdapter.ViewHolder>
        implements View.OnClickListener, ItemTouchHelperAdapter {

    private List<NewApprovalProcessDetailBean.DataBean.WacListBean> wacList;
    private int location;
    private OnItemClickListener itemClickListener;
    private Context context;

    private onListener mOnlListener;
    private onMoveListener mOnMoveListener;

    /**
     * Set by onItemMove and cleared by onUpdate once a move is reported. fromPositions and
     * toPositions keep only the last drag step, so dragging 3 to 4 and then 4 to 5 leaves onUpdate
     * reporting 4 to 5.
     */
    private boolean isMove = false;
    private int fromPositions, toPositions;
    private List<Boolean> isClicks;

    public NewApprovalProcessDetailAdapter(Context context, List<NewApprovalProcessDetailBean.DataBean.WacListBean> wacList, int location, List<Boolean> isClicks) {
        this.context = context;
        this.wacList = wacList;
        this.location = location;
        this.isClicks = isClicks;
    }

    public List<NewApprovalProcessDetailBean.DataBean.WacListBean> getDataList() {
        return wacList;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_map_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        // Each bean must carry a non-empty work list, since element 0 is read unchecked. The
        // string concatenation hands setText text rather than a number.
        holder.textView.setText(wacList.get(position).getWorkList().get(0).getFlag()+ "");


        if (isClicks.get(position)) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.yuan_kuang));
        } else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.yuan_kuang1));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
          
            @Override
            public void onClick(View v) {
                // The position captured at bind time can be stale after drag swaps, so the
                // holder's current adapter position is read at click time. NO_POSITION means the
                // item is being removed or laid out again, and the tap is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(currentPosition,true);
                // A full refresh is needed because the previously highlighted tile, at an index
                // not tracked here, must also redraw with the plain background.
                notifyDataSetChanged();
                mOnlListener.onClick(currentPosition);


            }
        });
    }

    @Override
    public int getItemCount() {
        return wacList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.activity_edit_map_item_text);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) v.getTag());
        }
    }
    /**条目点击事件*/
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onItemMove(int fromPositions, int toPositions) {
        isMove = true;
        this.fromPositions = fromPositions;
        this.toPositions = toPositions;

        // Position 0 holds the default process and can neither move nor be displaced. Dragging 2
        // onto 0 only shows the toast and leaves both lists unchanged.
        if(fromPositions!=0&&toPositions!=0){
            // If either index is at or past the end of wacList, one empty bean is appended to it
            // before the swap.
            if (wacList.size() <= fromPositions || wacList.size() <= toPositions) {
                NewApprovalProcessDetailBean.DataBean.WacListBean mData = new NewApprovalProcessDetailBean.DataBean.WacListBean();
                wacList.add(mData);
            }

            //交换两个item的位置
            Collections.swap(wacList, fromPositions, toPositions);
            // isClicks is swapped at the same indices so the highlight follows the moved item.
            Collections.swap(isClicks, fromPositions, toPositions);
            notifyItemMoved(fromPositions, toPositions);
        }else{
            ToastUtils.showLong(context,"默认流程不可以参与排序");
        }
    }



    @Override
    public void onUpdate() {
        // A move is reported only when the recorded positions avoid 0. isMove is cleared on that
        // path.
        if (isMove) {
            if (fromPositions != 0 && toPositions != 0) {
                mOnMoveListener.onClick(fromPositions, toPositions);
                isMove = false;
            }
        } else {
            isMove = false;
        }
    }

    @Override
    public void shake() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(70);
    }

    public void setOnClickListener(onListener mOnlListener) {
        this.mOnlListener = mOnlListener;
    }
    public interface onListener {
        void onClick(int position);
    }

    public void setOnMoveListener(onMoveListener onMoveListener) {
        this.mOnMoveListener = onMoveListener;
    }
    public interface onMoveListener{
        void onClick(int fromPositions, int toPositions);
    }
}
