/*
 * Lists notices with a title, creation time and delete control, and reports three kinds of taps
 * through separate listeners. A tap on the row root goes to OnItemClickListener with the position
 * from the row tag. A tap on the inner layout goes to onNotificationDetailListener, and a
 * confirmed delete goes to onDetailListener. The permission given at construction decides whether
 * delete gets a handler or is hidden. Both detail listeners are called without a null check, so
 * they must be set before a bound row can be tapped.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.home.HomeNotificationBean;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> implements View.OnClickListener {

    private List<HomeNotificationBean.DataBean> dataList;

    private Context context;
    /**
     * A role code fixed at construction; it only selects the delete behavior in onBindViewHolder.
     */
    private int permission;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list is stored by reference, so changes to it appear only once the caller notifies the
     * adapter.
     */
    public NotificationListAdapter(List<HomeNotificationBean.DataBean> messageList, Context context, int permission) {
        dataList = messageList;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public NotificationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_list_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationListAdapter.ViewHolder holder, final int position) {
        // Read back by onClick to find the row; it is set on each bind because views are recycled.
        holder.itemView.setTag(position);

        holder.title.setText(dataList.get(position).getPtTitle());

        holder.time.setText(dataList.get(position).getCreateTime());
        /*##已读变灰##*/
        if (dataList.get(position).getReadStatus() == 1) {
            // Read notices are grayed. Any other status restores the layout's title color.
            holder.title.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.title.setTextColor(holder.titleColors);
        }
        // only permissions 1, 3, 5 and 7 may delete notices
        switch (permission) {
            // Cases 3, 7, 5 and 1 attach the same handler. Tapping delete opens a confirm dialog
            // whose cancel button only closes it and whose confirm button passes the position to
            // onDetailListener.
            case 3:
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确认删除该公告?").setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The position is the value captured when this row was
                                        // bound, so the callback receives the index as of that
                                        // bind.
                                        mOnDetailListener.onDetailClick(position);
                                    }
                                }).show();
                    }
                });
                break;
            case 7:
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确认删除该公告?").setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mOnDetailListener.onDetailClick(position);
                                    }
                                }).show();
                    }
                });
                break;
            case 5:
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确认删除该公告?").setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mOnDetailListener.onDetailClick(position);
                                    }
                                }).show();
                    }
                });
                break;
            case 1:
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确认删除该公告?").setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mOnDetailListener.onDetailClick(position);
                                    }
                                }).show();
                    }
                });
                break;
            default:
                // Any other permission hides the control instead of giving it a handler.
                holder.delete.setVisibility(View.GONE);
        }

        // The inner layout has its own listener, so taps on it go to the detail callback, while
        // taps on the root outside it reach onClick below.
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnNotificationDetailListener.onNotificationDetailClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // The Integer tag set during binding unboxes to the position; with no listener, the tap
        // does nothing.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) view.getTag());
        }
    }

    /**
     * Both are assigned only through their setters and are used inside the click handlers set
     * during binding.
     */
    private onDetailListener mOnDetailListener;
    private onNotificationDetailListener mOnNotificationDetailListener;

    public void setOnDetailClickListener(onDetailListener onDetailClickListener) {
        mOnDetailListener = onDetailClickListener;
    }

    public void setOnNotificationDetailClickListener(onNotificationDetailListener onDetailClickListener) {
        mOnNotificationDetailListener = onDetailClickListener;
    }

    public interface onDetailListener {
        void onDetailClick(int pos);
    }

    public interface onNotificationDetailListener {
        void onNotificationDetailClick(int pos);
    }

    /**
     * Also keeps the title's original colors so a recycled row can be restored after being grayed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView title;
        private TextView delete;
        private LinearLayout lin;
        private ColorStateList titleColors;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.notification_list_item_content);
            // Read once from the inflated layout, before any bind changes the title color, so
            // later binds always restore the layout's own colors.
            titleColors = title.getTextColors();
            time = itemView.findViewById(R.id.notification_list_item_time);
            delete = itemView.findViewById(R.id.notification_list_item_delete);
            lin = itemView.findViewById(R.id.notification_list_item_lin);
        }
    }
}
