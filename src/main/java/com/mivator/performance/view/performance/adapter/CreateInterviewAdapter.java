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

import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fields of the interview template, each with a box to fill in. What is typed is kept by the
 * field's id in the content map.
 */
public class CreateInterviewAdapter extends RecyclerView.Adapter<CreateInterviewAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GetInterviewTableBean.DataBean.DetailListBean> dataList;
    private HashMap<String, String> contentMap = new HashMap<>();

    public CreateInterviewAdapter(Context context, ArrayList<GetInterviewTableBean.DataBean.DetailListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /** The typed contents by field id; a field not typed in has no entry. */
    public HashMap<String, String> getContentMap() {
        return contentMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.interview_field_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetInterviewTableBean.DataBean.DetailListBean field = dataList.get(position);
        // The watcher of the holder's previous row goes before setText, so it writes no content
        // under another field's id.
        if (holder.content.getTag() instanceof TextWatcher) {
            holder.content.removeTextChangedListener((TextWatcher) holder.content.getTag());
        }
        holder.name.setText(field.getDisplayName());
        holder.required.setVisibility(field.getIsRequired() == 1 ? View.VISIBLE : View.GONE);
        holder.content.setText(contentMap.get(field.getId()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contentMap.put(field.getId(), s.toString().trim());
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
