/*
 * Binds a list of approval records to rows and filters that list by text. Each row shows an icon,
 * a title with the creator, the creation time, two time lines, a detail line and a coloured status
 * label. getView reads each record's detail, picks the status label from its status code and the
 * row layout from its type code, and passes row clicks to the registered listener. Filtering
 * copies the list into mOriginalValues on first use and builds the matching subset on the filter
 * thread; publishResults then swaps approveRecord for that subset and refreshes the views.
 * Half-day times compare a parsed hour and minute with breakStartTimes, so callers must build that
 * value the same way.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.JsonBean;
import com.mivator.performance.utils.GetJsonDataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ExamineApproveCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows are drawn from this list, and getCount, getView and the click callback all read it.
     * publishResults replaces it with each filter result, so after filtering it is a different
     * list object from the one passed in.
     */
    private List<ExamineApproveRecordBean.DataBean> approveRecord;
    private Context context;
    /**
     * Both formats serve leave records with unit 4: dateFormat parses a full "yyyy-MM-dd HH:mm:ss"
     * time, and dayDateFormat rewrites it as the day alone.
     */
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private onOverListener mOnOverListener;
    /**
     * Full unfiltered copy, taken from approveRecord the first time a filter runs and kept
     * afterwards. Later filters therefore search every record, not the previous result.
     */
    private ArrayList<ExamineApproveRecordBean.DataBean> mOriginalValues;
    private boolean isChange = true;
    /**
     * Guards the copies taken from mOriginalValues, because performFiltering runs off the main
     * thread.
     */
    private final Object mLock = new Object();

    /**
     * Compared with startTimeOfDay and endTimeOfDay in getView, where a time at or before it
     * counts as morning. It must therefore be milliseconds on the same basis as
     * SimpleDateFormat("HH:mm").parse: that hour and minute on 1970-01-01 in the default time
     * zone.
     */
    private long breakStartTimes;
    private long breakEndTimes;
    /**
     * Hold the hour and minute of the record being bound. Each type 2 or 32 binding overwrites
     * them before reading them.
     */
    private Date startTimeOfDay = null;
    private Date endTimeOfDay = null;

    public ExamineApproveCompleteAdapter(Context context, List<ExamineApproveRecordBean.DataBean> approveRecord, long breakStartTimes, long breakEndTimes) {
        this.context = context;
        this.approveRecord = approveRecord;
        this.breakStartTimes = breakStartTimes;
        this.breakEndTimes = breakEndTimes;
    }


    @Override
    public int getCount() {
        return approveRecord.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the record at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so lookups by id happen once per
        // inflated row. Because rows are reused, every field set below must be set again on each
        // bind, or it shows the previous record's value.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.examine_approve_record_item, null);
            holder.img = view.findViewById(R.id.examine_approve_record_item_img);
            holder.text = view.findViewById(R.id.examine_approve_record_item_text);
            holder.time = view.findViewById(R.id.examine_approve_record_item_data);
            holder.startTime = view.findViewById(R.id.examine_approve_record_item_time);
            holder.endTime = view.findViewById(R.id.examine_approve_record_item_time01);
            holder.timeType = view.findViewById(R.id.examine_approve_record_item_time02);
            holder.sure = view.findViewById(R.id.examine_approve_record_item_state);
            holder.no = view.findViewById(R.id.examine_approve_record_item_no);
            holder.rel = view.findViewById(R.id.examine_approve_record_rel);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ExamineApproveCompleteAdapter.ViewHolder) view.getTag();
        }
        // Hidden on every bind, and no branch below shows it again.
        holder.no.setVisibility(View.GONE);
        // Status codes 2, 4, 8 and 16 map to awaiting, approved, rejected and withdrawn labels
        // with yellow, green, red and gray text. Any other code leaves the label as the recycled
        // row had it.
        if (approveRecord.get(position).getDetail().getStatus() == 2) {
            holder.sure.setText("等待审批");
            holder.sure.setBackground(context.getDrawable(R.drawable.edit_bg));
            holder.sure.setTextColor(context.getResources().getColor(R.color.yellow_11c));
        }
        if (approveRecord.get(position).getDetail().getStatus() == 4) {
            holder.sure.setText("审批通过");
            holder.sure.setBackground(context.getDrawable(R.drawable.edit_bg));
            holder.sure.setTextColor(context.getResources().getColor(R.color.green01));
        }
        if (approveRecord.get(position).getDetail().getStatus() == 8) {
            holder.sure.setText("审批未通过");
            holder.sure.setBackground(context.getDrawable(R.drawable.edit_bg));
            holder.sure.setTextColor(context.getResources().getColor(R.color.red));
        }
        if (approveRecord.get(position).getDetail().getStatus() == 16) {
            holder.sure.setText("审批撤销");
            holder.sure.setBackground(context.getDrawable(R.drawable.edit_bg));
            holder.sure.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        // Only types 2 and 32 read startTimeOfDay and endTimeOfDay. substring(11, 16) takes "HH:mm"
        // out of a "yyyy-MM-dd HH:mm:ss" value, so both times need at least 16 characters. A
        // failed parse keeps the previous value of the field.
        if (approveRecord.get(position).getDetail().getType() == 2 || approveRecord.get(position).getDetail().getType() == 32) {
            // This local format shadows the dateFormat field inside this block only. Parsing
            // "09:30" gives 9:30 on 1970-01-01 in the default time zone, the same basis
            // breakStartTimes must use.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            try {
                startTimeOfDay = dateFormat.parse(approveRecord.get(position).getDetail().getStart_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endTimeOfDay = dateFormat.parse(approveRecord.get(position).getDetail().getEnd_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Leave request. Unit 2 shows both full times, unit 4 cuts them to the day, and any other
        // unit shows the day plus a morning or afternoon mark.
        if (approveRecord.get(position).getDetail().getType() == 2) {
            holder.img.setImageResource(R.mipmap.qingjias);
            holder.text.setText("请假申请-" + approveRecord.get(position).getDetail().getCreate_user());
            holder.time.setText(approveRecord.get(position).getDetail().getCreate_time());
            if (approveRecord.get(position).getDetail().getUnit() == 2) {
                holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time());
                holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time());
            } else if (approveRecord.get(position).getDetail().getUnit() == 4) {
                try {
                    holder.startTime.setText("开始时间：" + dayDateFormat.format(dateFormat.parse(approveRecord.get(position).getDetail().getStart_time())));
                    holder.endTime.setText("结束时间：" + dayDateFormat.format(dateFormat.parse(approveRecord.get(position).getDetail().getEnd_time())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Half-day case: substring(0, 11) keeps "yyyy-MM-dd" plus its trailing space, then
                // " 上午" (morning) or " 下午" (afternoon) is added. With breakStartTimes taken from
                // "12:00", a start at "12:00" counts as morning and one at "12:01" as afternoon.
                if (startTimeOfDay.getTime() <= breakStartTimes) {
                    holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time().substring(0, 11) + " 上午");
                } else {
                    holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time().substring(0, 11) + " 下午");
                }
                if (endTimeOfDay.getTime() <= breakStartTimes) {
                    holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time().substring(0, 11) + " 上午");
                } else {
                    holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time().substring(0, 11) + " 下午");
                }
            }
            holder.endTime.setVisibility(View.VISIBLE);
            holder.timeType.setText("请假类型：" + approveRecord.get(position).getDetail().getCategory_name());
        } else if (approveRecord.get(position).getDetail().getType() == 4) {
            holder.img.setImageResource(R.mipmap.jiabans);
            holder.text.setText("加班申请-" + approveRecord.get(position).getDetail().getCreate_user());
            holder.time.setText(approveRecord.get(position).getDetail().getCreate_time());
            holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time());
            holder.endTime.setVisibility(View.VISIBLE);
            holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time());
            holder.timeType.setText("加班时长：" + approveRecord.get(position).getDetail().getDuration() + "小时");
        } else if (approveRecord.get(position).getDetail().getType() == 8) {
            holder.img.setImageResource(R.mipmap.bukas);
            holder.text.setText("补卡申请-" + approveRecord.get(position).getDetail().getCreate_user());
            holder.time.setText(approveRecord.get(position).getDetail().getCreate_time());
            holder.startTime.setText("补卡时间：" + approveRecord.get(position).getDetail().getMake_up_time());
            holder.endTime.setVisibility(View.VISIBLE);
            if (approveRecord.get(position).getDetail().getMake_up_type() == 2) {
                holder.endTime.setText("补卡类型：上班");
            } else if (approveRecord.get(position).getDetail().getMake_up_type() == 4) {
                holder.endTime.setText("补卡类型：下班");
            }
            holder.timeType.setText("缺卡原因: \t" + approveRecord.get(position).getDetail().getReason());
        } else if (approveRecord.get(position).getDetail().getType() == 16) {
            holder.img.setImageResource(R.mipmap.waichus);
            holder.text.setText("外出申请-" + approveRecord.get(position).getDetail().getCreate_user());
            holder.time.setText(approveRecord.get(position).getDetail().getCreate_time());
            holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time());
            holder.endTime.setVisibility(View.VISIBLE);
            holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time());
            holder.timeType.setText("外出时长：" + approveRecord.get(position).getDetail().getDuration() + "小时");
        } else if (approveRecord.get(position).getDetail().getType() == 32) {
            holder.img.setImageResource(R.mipmap.chuchais);
            holder.text.setText("出差申请-" + approveRecord.get(position).getDetail().getCreate_user());
            holder.time.setText(approveRecord.get(position).getDetail().getCreate_time());
            if (startTimeOfDay.getTime() <= breakStartTimes) {
                holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time().substring(0, 11) + " 上午");
            } else {
                holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time().substring(0, 11) + " 下午");
            }
            if (endTimeOfDay.getTime() <= breakStartTimes) {
                holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time().substring(0, 11) + " 上午");
            } else {
                holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time().substring(0, 11) + " 下午");
            }
            holder.endTime.setVisibility(View.VISIBLE);

            // The city table is read through GetJsonDataUtil from CodeOfCity.json and parsed again
            // each time a trip row binds.
            ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(context, "CodeOfCity.json"));//用Gson 转成实体
            String fromCity = "";
            String desCity = "";
            // Scans every city of every entry and compares its code with the decimal text of the
            // from and destination values, so a from value of 1101 matches only a code string of
            // exactly "1101". A code missing from the table leaves that name empty, and if a code
            // appears twice, the later entry wins.
            for (int i = 0; i < jsonBean.size(); i++) {
                for (int j = 0; j < jsonBean.get(i).getCity().size(); j++) {
                    if ((jsonBean.get(i).getCity().get(j).getCode()).equals(String.valueOf(approveRecord.get(position).getDetail().getFrom()))) {
                        fromCity = jsonBean.get(i).getCity().get(j).getCityName();
                    }
                    if ((jsonBean.get(i).getCity().get(j).getCode()).equals(String.valueOf(approveRecord.get(position).getDetail().getDestination()))) {
                        desCity = jsonBean.get(i).getCity().get(j).getCityName();
                    }
                }
            }
            holder.timeType.setText("出差城市：" + fromCity + "-" + desCity);
        }
        // A new listener is set on each bind so the click reports this position. It passes
        // approveRecord as it is at click time, which after filtering is the filtered list that
        // the position indexes. A listener must be registered through setOnOverlClickListener
        // before rows are clicked.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnOverListener.onOverClick(position, approveRecord);
            }
        });
        return view;
    }


    /**
     * Stores the single row-click listener; a later call replaces the earlier one.
     */
    public void setOnOverlClickListener(onOverListener onOverListener) {
        this.mOnOverListener = onOverListener;
    }

    /**
     * Receives the clicked position together with the list that position indexes.
     */
    public interface onOverListener {
        void onOverClick(int position, List<ExamineApproveRecordBean.DataBean> approveRecord);
    }

    /**
     * Expects a JSON array of objects and converts each one with Gson into a JsonBean. Any
     * failure, such as an unparsable string or a non-object element for which optJSONObject gives
     * null, ends the loop. The entries built so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    @Override
    public Filter getFilter() {
        // Created on the first request and reused afterwards.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private ArrayFilter mFilter;

    private class ArrayFilter extends Filter {

        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first filter run, whatever its prefix, copies the current list as the unfiltered
            // source.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<ExamineApproveRecordBean.DataBean>(approveRecord);
                }
            }

            // A null or empty prefix restores a fresh copy of the full snapshot.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ExamineApproveRecordBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<ExamineApproveRecordBean.DataBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // The prefix, name and creator are all lowercased before matching.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<ExamineApproveRecordBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<ExamineApproveRecordBean.DataBean>(mOriginalValues);
                }

                final int count = values.size();
                final ArrayList<ExamineApproveRecordBean.DataBean> newValues = new ArrayList<ExamineApproveRecordBean.DataBean>();

                // Every record is checked against the lowercased prefix by substring, on both name
                // and creator. For prefix "lea", a name "Annual Leave" matches through its
                // lowercased text.
                for (int i = 0; i < count; i++) {
                    final ExamineApproveRecordBean.DataBean value = values.get(i);
                    if (values.size() != 0) {
                        final String valueText = values.get(i).getDetail().getName().toLowerCase();
                        final String CreateUser = values.get(i).getDetail().getCreate_user().toLowerCase();
                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1 || CreateUser.startsWith(prefixString) || CreateUser.indexOf(prefixString.toString()) != -1) {
                            // A substring match adds a new DataBean that shares the same detail
                            // and task objects, while the word fallback below adds the original
                            // record.
                            ExamineApproveRecordBean.DataBean bean = new ExamineApproveRecordBean.DataBean();
                            bean.setDetail(value.getDetail());
                            bean.setTask(value.getTask());
                            newValues.add(bean);
                        } else {
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            approveRecord = (List<ExamineApproveRecordBean.DataBean>) results.values;
            if (constraint != null && !constraint.equals("")) {
                isChange = false;
            } else {
                isChange = true;
            }

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Caches the row's child views, so a recycled row is not searched by id again.
     */
    static class ViewHolder {
        ImageView img;
        TextView text;
        TextView time;
        TextView startTime;
        TextView endTime;
        TextView timeType;
        TextView no;
        TextView sure;
        RelativeLayout rel;
    }
}
