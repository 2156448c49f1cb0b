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

import java.util.List;

/**
 * The fields of an interview, each with its name, a mark when it is required and a box to fill in.
 * The template's fields and a record's items are their own bean types, so a subclass says how to
 * read them and where what is typed goes.
 */
public abstract class InterviewFieldAdapter<T> extends RecyclerView.Adapter<InterviewFieldAdapter.ViewHolder> {
    private Context context;
    private List<T> dataList;

    protected InterviewFieldAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    protected abstract String name(T field);

    protected abstract boolean required(T field);

    protected abstract String content(T field);

    /** Keeps what was typed (trimmed) for the field. */
    protected abstract void setContent(T field, String content);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.interview_field_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T field = dataList.get(position);
        // The watcher of the holder's previous row goes before setText, so it writes nothing for
        // another field.
        if (holder.content.getTag() instanceof TextWatcher) {
            holder.content.removeTextChangedListener((TextWatcher) holder.content.getTag());
        }
        holder.name.setText(name(field));
        holder.required.setVisibility(required(field) ? View.VISIBLE : View.GONE);
        holder.content.setText(content(field));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setContent(field, s.toString().trim());
            }
        };
        holder.content.addTextChangedListener(watcher);
        holder.content.setTag(watcher);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
