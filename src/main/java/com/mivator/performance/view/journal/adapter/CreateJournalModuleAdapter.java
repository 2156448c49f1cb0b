/*
 * Backs a reorderable RecyclerView list of journal template modules, where each row has an
 * editable name, a delete button and a button that opens that module's required-item settings.
 * Rows are bound straight from the dataList passed to the constructor. Name edits, deletions and
 * drag moves all change that same list, so the caller's reference sees every change. Row clicks
 * pass through this adapter's onClick, which reads the position kept in the row tag and forwards
 * it to OnItemClickListener. The required button hands the position and current name to
 * StartToRequiredListener, and onItemMove is driven through ItemTouchHelperAdapter.
 */
package com.mivator.performance.view.journal.adapter;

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
import com.mivator.performance.model.entity.journal.JournalModuleBean;
import com.mivator.performance.view.mine.view.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 日志模板编辑adapter
 */

public class CreateJournalModuleAdapter extends RecyclerView.Adapter<CreateJournalModuleAdapter.ViewHolder> implements View.OnClickListener, ItemTouchHelperAdapter {
    //item被点击监听
    private OnItemClickListener itemClickListener;

    //需要显示的数据集
    private ArrayList<JournalModuleBean> dataList;

    //上下文引用
    private Context context;

    //跳转至模板必填项管理的监听
    private StartToRequiredListener startToRequiredListener;

    /**
     * Keeps the given list object itself rather than a copy.
     */
    public CreateJournalModuleAdapter(ArrayList<JournalModuleBean> dataList, Context context, StartToRequiredListener startToRequiredListener) {
        this.dataList = dataList;
        this.context = context;
        this.startToRequiredListener = startToRequiredListener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CreateJournalModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter registers itself as the click listener on every inflated row, so any row tap
        // reaches onClick below.
        View view = LayoutInflater.from(context).inflate(R.layout.create_journal_module_item_layout, parent, false);
        view.setOnClickListener(this);
        return new CreateJournalModuleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreateJournalModuleAdapter.ViewHolder holder, final int position) {
        // A recycled holder keeps the watcher from its previous binding in the EditText tag.
        // Removing it first stops the setText below from firing that old watcher and writing this
        // row's name into the item the holder showed before.
        if (holder.name.getTag() instanceof TextWatcher) {
            holder.name.removeTextChangedListener((TextWatcher) holder.name.getTag());
        }
        holder.name.setText(dataList.get(position).getName());
        // onClick reads this tag to learn which row was tapped.
        holder.itemView.setTag(position);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the removal, every row is rebound so that each listener captures its new
                // position. For example, deleting row 1 of 3 moves the old row 2 to index 1, and
                // the range change rebinds it with position 1.
                dataList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0, dataList.size());
            }
        });
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the trimmed text, so the model never holds leading or trailing
                // spaces.
                dataList.get(position).setName(s.toString().trim());
            }
        };
        holder.name.addTextChangedListener(textWatcher);
        // The watcher is kept in the tag so the next binding of this holder can detach it.
        holder.name.setTag(textWatcher);
        holder.required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToRequiredListener.start(position, dataList.get(position).getName());
            }
        });

        //根据isRequired的值来判断是否显示"*"
        if (dataList.get(position).getIsRequired() == 1) {
            //必填
            holder.redPoint.setVisibility(View.VISIBLE);
            // The cast assumes the EditText sits in a RelativeLayout. Required rows get no left
            // margin, other rows get the x55 left margin, and both keep the x180 right margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
            params.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.x180), 0);
            holder.name.setLayoutParams(params);
        } else {
            holder.redPoint.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
            params.setMargins((int) context.getResources().getDimension(R.dimen.x55), 0, (int) context.getResources().getDimension(R.dimen.x180), 0);
            holder.name.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The cast relies on the Integer tag set in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The swap exchanges only the two entries: moving 0 to 2 swaps items 0 and 2 and leaves
        // item 1 in place. The range change then rebinds all rows so that their listeners use the
        // new positions.
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(0, dataList.size());
    }

    /**
     * Left empty, so nothing happens on update.
     */
    @Override
    public void onUpdate() {

    }

    /**
     * Left empty, so nothing happens on shake.
     */
    @Override
    public void shake() {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView delete, required;
        EditText name;
        TextView redPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            delete = (ImageView) itemView.findViewById(R.id.create_journal_item_delete);
            name = (EditText) itemView.findViewById(R.id.create_journal_item_name);
            required = (ImageView) itemView.findViewById(R.id.create_journal_item_required);
            redPoint = (TextView)itemView.findViewById(R.id.create_journal_item_redRequired);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the tapped row's position and the module name as it stands at tap time.
     */
    public interface StartToRequiredListener {
        void start(int position, String name);
    }
}
