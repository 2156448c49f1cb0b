/*
 * Binds each string of classify to a tab and marks the tab at chosen through the view's selected
 * state. A tap first sets chosen, then rebinds every tab so only the new one is selected, and last
 * calls the listener given to setOnClickListener, if one is set.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;

import java.util.List;

/**
 * The template library's classification tabs, one label each; a tap reports its position and
 * marks that tab as chosen.
 */
public class CheckModuleTemplateAdapter extends RecyclerView.Adapter<CheckModuleTemplateAdapter.ViewHolder> {
    private Context context;
    private List<String> classify;
    /**
     * The selected index starts at the first tab. If the list is empty, nothing is shown as
     * selected.
     */
    private int chosen = 0;
    private onListener mOnlListener;

    public CheckModuleTemplateAdapter(Context context, List<String> classify) {
        this.context = context;
        this.classify = classify;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_template_main_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(classify.get(position));
        holder.name.setSelected(position == chosen);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the tab was bound; a full notifyDataSetChanged
                // rebinds all tabs, so the old tab loses its selected state and each click
                // listener gets its current position.
                chosen = position;
                notifyDataSetChanged();
                if (mOnlListener != null) {
                    mOnlListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classify.size();
    }

    public void setOnClickListener(onListener mOnlListener) {
        this.mOnlListener = mOnlListener;
    }

    public interface onListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.check_template_main_item_name);
        }
    }
}
