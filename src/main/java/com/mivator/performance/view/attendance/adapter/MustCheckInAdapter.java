/*
 * Lists the special dates of one kind and removes a date when its delete button is pressed. The
 * list belongs to the caller and is changed in place. After each removal the whole list is posted
 * on the EventBus together with its kind.
 */
package com.mivator.performance.view.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.AddSpecialDateMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The special dates of one kind (9: must check in, 16: no check-in), each with a delete button.
 * Deleting a date posts the changed list with the same kind, as the picker does.
 */
public class MustCheckInAdapter extends RecyclerView.Adapter<MustCheckInAdapter.ViewHolder> {
    /**
     * The caller's list itself: deletions here change it directly.
     */
    private ArrayList<Date> dates;
    private Context context;
    /**
     * Goes out with every posted list, so the receiver can tell which kind of date changed.
     */
    private int attendanceDateType;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public MustCheckInAdapter(ArrayList<Date> dates, Context context, int attendanceDateType) {
        this.dates = dates;
        this.context = context;
        this.attendanceDateType = attendanceDateType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.special_date_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.date.setText(dateFormat.format(dates.get(position)));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, because an earlier
                // deletion can shift the rows without binding them again.
                int index = holder.getAdapterPosition();
                // NO_POSITION comes back while the row is being removed or not yet laid out, and
                // then nothing is deleted.
                if (index != RecyclerView.NO_POSITION) {
                    dates.remove(index);
                    notifyDataSetChanged();
                    // Posts the same list instance after the removal, so the receiver sees the
                    // dates that remain.
                    EventBus.getDefault().post(new AddSpecialDateMessageBean(dates, attendanceDateType));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView delete;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.special_date_item_date);
            delete = view.findViewById(R.id.special_date_item_delete);
        }
    }
}
