/*
 * Binds approval requests (leave, overtime, missed-punch make-up, going out and business trips)
 * into list rows with approve and reject buttons, and lets the list be narrowed by a text filter.
 * getView reads each entry's detail type to choose an icon, a title and three text lines. It turns
 * leave and trip times into morning or afternoon labels by comparing the time of day with
 * breakStartTimes, and it turns trip city codes into names through a city table parsed by
 * parseData. Button and row taps go to the three listener interfaces with the row position.
 * ArrayFilter saves the first list it sees into mOriginalValues and builds filtered copies from
 * that saved list off the UI thread. publishResults then swaps approveRecord for the result, so
 * getCount and getView show only the matching rows.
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

public class ExamineApproveRecordAdapter extends BaseAdapter implements Filterable {
    /**
     * The list rows are drawn from. It starts as the caller's list and is replaced by each filter
     * result, so after the first publish the caller's list object is no longer read.
     */
    private List<ExamineApproveRecordBean.DataBean> approveRecord;
    /**
     * A time-of-day cut-off in milliseconds, compared with HH:mm values parsed by a default-zone
     * formatter on its epoch day. A start or end at or before it is labelled morning, and a later
     * one afternoon.
     */
    private  long breakStartTimes;
    private long breakEndTimes;
    /**
     * A full timestamp is parsed with dateFormat and formatted with this one to cut it down to its
     * date, for leave counted in whole days (unit 4).
     */
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Context context;
    /**
     * 是否为原始值
     */
    private boolean isChange = true;
    /**
     * Created on first use by getFilter and then reused for the life of the adapter.
     */
    private ArrayFilter mFilter;
    /**
     * Guards the copies taken of mOriginalValues, because performFiltering runs on the Filter's
     * worker thread while publishResults runs on the UI thread.
     */
    private final Object mLock = new Object();
    /**
     * The full list, saved the first time filtering runs. Every later filter works from it,
     * including an empty prefix that brings all rows back.
     */
    private ArrayList<ExamineApproveRecordBean.DataBean> mOriginalValues;
    private ExamineApproveRecordAdapter.onSureListener mOnSureListener;
    private ExamineApproveRecordAdapter.onNoListener mOnNoListener;
    private ExamineApproveRecordAdapter.onOverListener mOnOverListener;
    /**
     * Times of day for the row being bound. They are set only for leave and trip rows and read in
     * those same branches during the same getView call.
     */
    private Date startTimeOfDay = null;
    private Date endTimeOfDay = null;
    public ExamineApproveRecordAdapter(Context context, List<ExamineApproveRecordBean.DataBean> approveRecord,long breakStartTimes,long breakEndTimes) {
        this.context = context;
        this.approveRecord = approveRecord;
        this.breakStartTimes=breakStartTimes;
        this.breakEndTimes=breakEndTimes;
    }

    @Override
    public int getCount() {
        // After filtering this counts the filter result, not the full list.
        return approveRecord.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean; the data itself reaches callers through
        // the list handed to onOverClick.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are looked up only for a fresh row. A recycled row reuses the holder stored
        // in its tag, so every text below has to be set again on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.examine_approve_record_item, null);

            holder.img = (ImageView) convertView.findViewById(R.id.examine_approve_record_item_img);
            holder.text = (TextView) convertView.findViewById(R.id.examine_approve_record_item_text);
            holder.time = (TextView) convertView.findViewById(R.id.examine_approve_record_item_data);
            holder.startTime = (TextView) convertView.findViewById(R.id.examine_approve_record_item_time);
            holder.endTime = (TextView) convertView.findViewById(R.id.examine_approve_record_item_time01);
            holder.timeType = (TextView) convertView.findViewById(R.id.examine_approve_record_item_time02);
            holder.sure = (TextView) convertView.findViewById(R.id.examine_approve_record_item_state);
            holder.no = (TextView) convertView.findViewById(R.id.examine_approve_record_item_no);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.examine_approve_record_rel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //2请假4加班8补卡16外出32出差
        if (approveRecord.get(position).getDetail().getType() == 2 || approveRecord.get(position).getDetail().getType()==32){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                // In a value of the form yyyy-MM-dd HH:mm:ss, characters 11 to 16 are the HH:mm
                // part, for example 09:30. That parses to the same time on the formatter's epoch
                // day, so it can be compared with breakStartTimes.
                startTimeOfDay = sdf.parse(approveRecord.get(position).getDetail().getStart_time().substring(11,16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endTimeOfDay = sdf.parse(approveRecord.get(position).getDetail().getEnd_time().substring(11,16));
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
        if (approveRecord.get(position).getDetail().getType() == 2) {
            holder.img.setImageResource(R.mipmap.qingjias);
            holder.text.setText("请假申请-" + approveRecord.get(position).getDetail().getCreate_user());
            holder.time.setText(approveRecord.get(position).getDetail().getCreate_time());
            // Unit 2 shows the stored timestamps unchanged, unit 4 shows only the dates, and any
            // other unit shows a date plus a half-day label.
            if (approveRecord.get(position).getDetail().getUnit() == 2) {
                holder.startTime.setText("开始时间：" + approveRecord.get(position).getDetail().getStart_time());
                holder.endTime.setText("结束时间：" + approveRecord.get(position).getDetail().getEnd_time());
            } else if (approveRecord.get(position).getDetail().getUnit() == 4) {
                try {
                    // Parsing with the full pattern and formatting with the day pattern turns
                    // yyyy-MM-dd HH:mm:ss into yyyy-MM-dd.
                    holder.startTime.setText("开始时间：" + dayDateFormat.format(dateFormat.parse(approveRecord.get(position).getDetail().getStart_time())));
                    holder.endTime.setText("结束时间：" + dayDateFormat.format(dateFormat.parse(approveRecord.get(position).getDetail().getEnd_time())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Example: if breakStartTimes is 12:00 on the same basis, a start of 09:30 or
                // exactly 12:00 is labelled morning and 13:30 afternoon. substring(0, 11) keeps
                // the date and the space after it.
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
            // Leave rows show the leave category on the third line, where overtime and outing rows
            // show a duration in hours.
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
            // A make-up request has a single time, so the end line carries the punch kind instead:
            // 2 means clocking in and 4 means clocking out.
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
            // Trip times always use the half-day labels, with the same cut-off rule as leave in
            // other units.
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

            // The city table is read and parsed again each time a trip row is bound. From and
            // destination are compared as strings with every city code in every group, the last
            // match wins, and a code with no match leaves an empty name.
            GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
            String jsonCity = getJsonDataUtil.getJson(context, "CodeOfCity.json");
            ArrayList<JsonBean> jsonBean = parseData(jsonCity);
            String from="";
            String destination="";
            for (int i = 0; i < jsonBean.size(); i++) {
                for (int j = 0; j < jsonBean.get(i).getCity().size(); j++) {
                    if (jsonBean.get(i).getCity().get(j).getCode().equals(String.valueOf(approveRecord.get(position).getDetail().getFrom())))
                        from=jsonBean.get(i).getCity().get(j).getCityName();
                    if (jsonBean.get(i).getCity().get(j).getCode().equals(String.valueOf(approveRecord.get(position).getDetail().getDestination())))
                        destination=jsonBean.get(i).getCity().get(j).getCityName();
                }
            }
            holder.timeType.setText("出差城市："+ from + "-" + destination);
        }

        // The reject button and both captions are set on every bind, since a recycled row may come
        // from any request type.
        holder.no.setVisibility(View.VISIBLE);
        holder.no.setText("不通过");
        holder.sure.setText("同意");
        // Each listener captures this row's position. The matching setter must be called before
        // rows can be tapped.
        holder.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSureListener.onSureClick(position);
            }
        });
        holder.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnNoListener.onNoClick(position);
            }
        });
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole current list, so after filtering the position indexes the
                // filtered list, not the full one.
                mOnOverListener.onOverClick(position, approveRecord);
            }
        });


        return convertView;

    }


    /**
     * Reads a JSON array of objects and maps each one to a JsonBean. Any exception, such as null
     * or malformed text or a non-object element, is printed and ends the loop. The entries parsed
     * so far are returned, so the result can be empty but is never null.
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

    public void setOnSurelClickListener(ExamineApproveRecordAdapter.onSureListener mOnSureListener) {
        this.mOnSureListener = mOnSureListener;
    }

    /**
     * Callback for the approve button, given the tapped row's position.
     */
    public interface onSureListener {
        public void onSureClick(int position);
    }

    public void setOnNolClickListener(ExamineApproveRecordAdapter.onNoListener mOnNoListener) {
        this.mOnNoListener = mOnNoListener;
    }

    /**
     * Callback for the reject button, given the tapped row's position.
     */
    public interface onNoListener {
        public void onNoClick(int position);
    }

    public void setOnOverlClickListener(ExamineApproveRecordAdapter.onOverListener mOnOverListener) {
        this.mOnOverListener = mOnOverListener;
    }

    /**
     * Callback for a tap on the row body, given the position together with the list it indexes.
     */
    public interface onOverListener {
        public void onOverClick(int position, List<ExamineApproveRecordBean.DataBean> dataEntityList);
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Only the first run saves the current list. Later runs keep that saved list, so one
            // filter never narrows the result of another.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<ExamineApproveRecordBean.DataBean>(approveRecord);
                }
            }

            // A null or empty prefix returns a copy of the whole saved list, which shows every row
            // again.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ExamineApproveRecordBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<ExamineApproveRecordBean.DataBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<ExamineApproveRecordBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<ExamineApproveRecordBean.DataBean>(mOriginalValues);
                }

                final int count = values.size();
                final ArrayList<ExamineApproveRecordBean.DataBean> newValues = new ArrayList<ExamineApproveRecordBean.DataBean>();

                for (int i = 0; i < count; i++) {
                    final ExamineApproveRecordBean.DataBean dataEntity = values.get(i);
                    if (values.size() == 0) {
                        continue;
                    }
                    final String valueText = values.get(i).getDetail().getName().toLowerCase();
                    final String creatorText = values.get(i).getDetail().getCreate_user().toLowerCase();
                    // A row matches when the lowercased prefix occurs anywhere in the detail name
                    // or in create_user. For example, "li" matches "ali". The values are
                    // lowercased as well.
                    if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1
                            || creatorText.startsWith(prefixString) || creatorText.indexOf(prefixString.toString()) != -1) {
                        // Matching rows are added as new DataBean objects that share the original
                        // detail and task, so the shown list holds different wrappers than the
                        // saved one.
                        ExamineApproveRecordBean.DataBean dataEntitys = new ExamineApproveRecordBean.DataBean();
                        dataEntitys.setDetail(dataEntity.getDetail());
                        dataEntitys.setTask(dataEntity.getTask());
                        newValues.add(dataEntitys);
                    } else {
                        // Otherwise the name is split on single spaces, and a word that starts
                        // with the prefix also counts as a match. Such entries are added as the
                        // original object.
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            final String word = words[k];

                            if (word.startsWith(prefixString)) {
                                newValues.add(dataEntity);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // The result replaces the shown list, so getCount and getView follow it from here on.
            approveRecord = (List<ExamineApproveRecordBean.DataBean>) results.values;
            // isChange records whether the full list is shown: true for a null or empty prefix,
            // false otherwise.
            if (prefix != null && !prefix.equals("")) {
                isChange = false;
            } else {
                isChange = true;
            }

            // An empty result marks the data set invalid instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    /**
     * Keeps a row's child views so that rebinding a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView img;
        TextView text;
        TextView time;
        TextView startTime;
        TextView endTime;
        TextView timeType;
        TextView sure;
        TextView no;
        RelativeLayout rel;

    }
}
