/*
 * Shows an editable, reorderable list of module names in which each row has a name field, a delete
 * button and a required toggle. Edits are written straight back into the shared dataList.
 * onBindViewHolder swaps each row's TextWatcher so typing updates only the entry now at that
 * position. It also tags the row with its position so the adapter's own click handler can report
 * it to OnItemClickListener. Deleting a row and the ItemTouchHelperAdapter move callback change
 * dataList and then rebind every row, because the listeners capture positions at bind time.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.InterviewTableModuleBean;
import com.mivator.performance.view.mine.view.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class InterviewTableModuleAdapter extends RecyclerView.Adapter<InterviewTableModuleAdapter.ViewHolder> implements View.OnClickListener, ItemTouchHelperAdapter {
    private ArrayList<InterviewTableModuleBean> dataList;
    private Context context;
    /**
     * Given to the constructor. It receives the row position and the current name when the
     * required icon is tapped.
     */
    private StartToRequiredListener startToRequiredListener;

    public InterviewTableModuleAdapter(ArrayList<InterviewTableModuleBean> dataList,Context context,StartToRequiredListener startToRequiredListener) {
        this.dataList = dataList;
        this.context = context;
        this.startToRequiredListener=startToRequiredListener;
    }

    /**
     * Optional. While it is unset, row taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public InterviewTableModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.create_journal_module_item_layout, parent, false);
        // The adapter itself handles row taps and reads the position back from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InterviewTableModuleAdapter.ViewHolder holder,final int position) {
        // The watcher from the row's previous binding has to be removed before setText. Otherwise
        // setting the new text would be written into the entry the row showed before.
        if(holder.name.getTag() instanceof TextWatcher){
            holder.name.removeTextChangedListener((TextWatcher) holder.name.getTag());
        }
        holder.name.setText(dataList.get(position).getName());
        holder.itemView.setTag(position);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, then rebinds all rows so their
                // captured positions match the shifted list.
                dataList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0,dataList.size());
            }
        });
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so leading and trailing spaces never reach the entry.
                dataList.get(position).setName(s.toString().trim());
            }
        };
        holder.name.addTextChangedListener(textWatcher);
        holder.name.setTag(textWatcher);
        holder.required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToRequiredListener.start(position,dataList.get(position).getName());
            }
        });
        // When getIsRequired is 1, the red mark is shown and the name has no left margin. Any
        // other value hides the mark and indents the name by x55. The right margin is x180 in both
        // cases.
        if (dataList.get(position).getIsRequired()==1){
            holder.redPoint.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
            layoutParams.setMargins(0,0,(int)context.getResources().getDimension(R.dimen.x180),0);
            holder.name.setLayoutParams(layoutParams);
        }else{
            holder.redPoint.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
            layoutParams.setMargins((int)context.getResources().getDimension(R.dimen.x55),0,(int)context.getResources().getDimension(R.dimen.x180),0);
            holder.name.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag holds the Integer position written in onBindViewHolder.
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // After the swap every row is rebound, so the delete, edit and required listeners pick up
        // the new positions.
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(0,dataList.size());
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void shake() {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView delete;
        EditText name;
        ImageView required;
        TextView redPoint;

        public ViewHolder(View view) {
            super(view);
            delete = (ImageView) view.findViewById(R.id.create_journal_item_delete);
            name = (EditText) view.findViewById(R.id.create_journal_item_name);
            required = (ImageView) view.findViewById(R.id.create_journal_item_required);
            redPoint = (TextView) view.findViewById(R.id.create_journal_item_redRequired);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    public interface StartToRequiredListener{
        void start(int position,String name);
    }
}
