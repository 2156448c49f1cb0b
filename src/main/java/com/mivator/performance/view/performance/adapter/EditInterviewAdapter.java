package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailParamBean;

import java.util.List;

/**
 * The items of an interview record to edit. What is typed goes straight into the item's content.
 */
public class EditInterviewAdapter extends RecyclerView.Adapter<EditInterviewAdapter.ViewHolder> {
    private Context context;
    private List<UpdateInterviewDetailParamBean.ItemListBean> dataList;

    public EditInterviewAdapter(Context context, List<UpdateInterviewDetailParamBean.ItemListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.interview_field_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UpdateInterviewDetailParamBean.ItemListBean item = dataList.get(position);
        // The watcher of the holder's previous row goes before setText, so it writes nothing into
        // another item.
        if (holder.content.getTag() instanceof TextWatcher) {
            holder.content.removeTextChangedListener((TextWatcher) holder.content.getTag());
        }
        holder.name.setText(item.getTitleName());
        holder.required.setVisibility(item.getIsRequired() == 1 ? View.VISIBLE : View.GONE);
        holder.content.setText(item.getContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContent(s.toString().trim());
            }
        };
        holder.content.addTextChangedListener(watcher);
        holder.content.setTag(watcher);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView required;
        EditText content;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.interview_field_item_name);
            required = (TextView) view.findViewById(R.id.interview_field_item_required);
            content = (EditText) view.findViewById(R.id.interview_field_item_content);
        }
    }
}
