package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivator.performance.R;
import java.util.List;

/**
 * The key points of one indicator while it is written: one editable row a point. What is typed goes
 * straight into the point's content; the delete mark drops the row. clearFocus(true) takes the
 * focus off the rows before a new one is added, so the new row gets it. Each screen's points are
 * their own bean type, so a subclass says how to read and write a point's content.
 */
public abstract class GistEditAdapter<T> extends RecyclerView.Adapter<GistEditAdapter.ViewHolder> {
    private List<T> gists;
    private Context context;
    private boolean clearFocus;

    protected GistEditAdapter(List<T> gists, Context context) {
        this.gists = gists;
        this.context = context;
    }

    /** The point's text. */
    protected abstract String content(T gist);

    /** Stores what was typed into the point. */
    protected abstract void setContent(T gist, String content);

    public void clearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.new_add_check_module_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder.watcher != null) {
            holder.gist.removeTextChangedListener(holder.watcher);
        }
        holder.gist.setText(content(gists.get(position)));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    setContent(gists.get(at), s.toString());
                }
            }
        };
        holder.gist.addTextChangedListener(holder.watcher);
        if (clearFocus) {
            holder.gist.clearFocus();
        }
        if (clearFocus && position == gists.size() - 1) {
            holder.gist.requestFocus();
            clearFocus = false;
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    gists.remove(at);
                    notifyItemRemoved(at);
                    notifyItemRangeChanged(0, gists.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        EditText gist;
        ImageView delete;
        TextWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);
            gist = (EditText) itemView.findViewById(R.id.new_add_content_item_text);
            delete = (ImageView) itemView.findViewById(R.id.new_add_content_item_delete);
        }
    }
}
