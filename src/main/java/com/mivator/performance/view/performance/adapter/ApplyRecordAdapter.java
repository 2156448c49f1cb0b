/*
 * Renders one list row per application record (leave, overtime, missed-punch, going-out and
 * business-trip requests), using the record's numeric type to pick the icon, title and three text
 * lines, and its status to pick a colored approval label. getView reuses rows through ViewHolder
 * tags, then runs one type branch. For types 2 and 32 it first parses the hour and minute of the
 * start and end times into shared fields. Those values are compared with breakStartTimes to add a
 * morning or afternoon suffix. For trips it loads a city-code JSON asset through parseData and
 * looks up the names of the from and destination cities.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.JsonBean;
import com.mivator.performance.utils.GetJsonDataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ApplyRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyRecordResultBean.DataBean> applyRecordResult;
    /**
     * Millisecond threshold compared with the parsed hour and minute of start and end: a time at
     * or before it is labeled 上午 (morning), a later one 下午 (afternoon).
     */
    private long breakStartTimes;
    private long breakEndTimes;

    /**
     * dateFormat parses full yyyy-MM-dd HH:mm:ss values and dayDateFormat re-formats them to the
     * date alone. Both use the default locale and time zone, and every row shares them.
     */
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Scratch values that getView writes for type 2 and 32 rows and reads later in the same call.
     * Being fields, they keep the last successfully parsed value between calls, and they stay null
     * until a first parse succeeds.
     */
    private Date startTimeOfDay = null;
    private Date endTimeOfDay = null;

    public ApplyRecordAdapter(Context context, List<ApplyRecordResultBean.DataBean> applyRecordResult, long breakStartTimes, long breakEndTimes) {
        this.context = context;
        this.applyRecordResult = applyRecordResult;
        this.breakStartTimes = breakStartTimes;
        this.breakEndTimes = breakEndTimes;
    }

    @Override
    public int getCount() {
        // Counts the list passed in by the caller, so the caller must call notifyDataSetChanged
        // after changing it.
        return applyRecordResult.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record; code that needs the record must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches its views in the tag on first use. A recycled row reuses
        // them, so any view that the branches below leave unset keeps the text of the row it
        // showed last.
        if (convertView==null) {
            holder=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.apply_record_item,null);
            holder.img=convertView.findViewById(R.id.approval_record_item_img);
            holder.text=convertView.findViewById(R.id.approval_record_item_text);
            holder.time=convertView.findViewById(R.id.apply_record_item_data);
            holder.startTime=convertView.findViewById(R.id.apply_record_item_time);
            holder.endTime=convertView.findViewById(R.id.apply_record_item_time01);
            holder.timeType=convertView.findViewById(R.id.apply_record_item_time02);
            holder.state=convertView.findViewById(R.id.apply_record_item_state);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Characters 11 to 15 of a yyyy-MM-dd HH:mm:ss value are the HH:mm part, e.g. 13:30.
        // Parsed as HH:mm, that gives a time on the epoch day in the default zone. A value shorter
        // than 16 characters throws from substring, which the ParseException handlers do not
        // catch.
        if (applyRecordResult.get(position).getType()==2 || applyRecordResult.get(position).getType()==32){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            try {
                startTimeOfDay = simpleDateFormat.parse(applyRecordResult.get(position).getStart_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endTimeOfDay = simpleDateFormat.parse(applyRecordResult.get(position).getEnd_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // For a leave request, unit picks the time format: 2 shows the full start and end strings,
        // 4 shows only the date, and any other value shows the date plus morning or afternoon.
        if (applyRecordResult.get(position).getType()==2){
            holder.img.setImageResource(R.mipmap.qingjias);
            holder.text.setText("请假申请");
            holder.time.setText(applyRecordResult.get(position).getCreate_time());
            if (applyRecordResult.get(position).getUnit()==2){
                holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time());
                holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time());
            }else if(applyRecordResult.get(position).getUnit()==4){
                try {
                    // Parsing with the full pattern and formatting with the day pattern drops the
                    // time. Start and end share one try, so a failed start parse also skips the
                    // end line, which then keeps recycled text.
                    holder.startTime.setText("开始时间："+dayDateFormat.format(dateFormat.parse(applyRecordResult.get(position).getStart_time())));
                    holder.endTime.setText("结束时间："+dayDateFormat.format(dateFormat.parse(applyRecordResult.get(position).getEnd_time())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                // The comparison uses raw millisecond values, so breakStartTimes must be built the
                // same way as an HH:mm-only parse. Then 09:00 against a 12:00 break start gives 上午
                // and 13:30 gives 下午. substring(0,11) keeps the date and its trailing space.
                if (startTimeOfDay.getTime() <= breakStartTimes){
                    holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time().substring(0,11)+" 上午");
                }else {
                    holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time().substring(0,11)+" 下午");
                }

                if (endTimeOfDay.getTime() <= breakStartTimes){
                    holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time().substring(0,11)+" 上午");
                }else {
                    holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time().substring(0,11)+" 下午");
                }
            }
            holder.endTime.setVisibility(View.VISIBLE);
            holder.timeType.setText("请假类型："+applyRecordResult.get(position).getCategory_name());
            // Status codes map to a label and a color: 2 is waiting (yellow), 4 approved (green),
            // 8 rejected (red) and 16 revoked (gray). Any other value sets nothing, so a recycled
            // row keeps its previous status.
            if (applyRecordResult.get(position).getStatus()==2){
                holder.state.setText("等待审批");
                holder.state.setTextColor(context.getResources().getColor(R.color.yellow_11c));
            }
            if (applyRecordResult.get(position).getStatus()==4){
                holder.state.setText("审批通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.green01));
            }
            if (applyRecordResult.get(position).getStatus()==8){
                holder.state.setText("审批未通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.red));
            }
            if (applyRecordResult.get(position).getStatus()==16){
                holder.state.setText("审批撤销");
                holder.state.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }

        // For an overtime request, start and end are shown exactly as received, and the third line
        // gives the duration in hours.
        if (applyRecordResult.get(position).getType()==4){
            holder.img.setImageResource(R.mipmap.jiabans);
            holder.text.setText("加班申请");
            holder.time.setText(applyRecordResult.get(position).getCreate_time());
            holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time());
            holder.endTime.setVisibility(View.VISIBLE);
            holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time());
            holder.timeType.setText("加班时长："+applyRecordResult.get(position).getDuration()+"小时");

            if (applyRecordResult.get(position).getStatus()==2){
                holder.state.setText("等待审批");
                holder.state.setTextColor(context.getResources().getColor(R.color.yellow_11c));
            }
            if (applyRecordResult.get(position).getStatus()==4){
                holder.state.setText("审批通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.green01));
            }
            if (applyRecordResult.get(position).getStatus()==8){
                holder.state.setText("审批未通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.red));
            }
            if (applyRecordResult.get(position).getStatus()==16){
                holder.state.setText("审批撤销");
                holder.state.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }

        // For a missed-punch request, the second line shows the punch type: 2 is clock-in and 4 is
        // clock-out. Any other value leaves that line's text unchanged.
        if (applyRecordResult.get(position).getType()==8){
            holder.img.setImageResource(R.mipmap.bukas);
            holder.text.setText("补卡申请");
            holder.time.setText(applyRecordResult.get(position).getCreate_time());
            holder.startTime.setText("补卡时间："+applyRecordResult.get(position).getMake_up_time());
            holder.endTime.setVisibility(View.VISIBLE);
            if (applyRecordResult.get(position).getMake_up_type()==2){
                holder.endTime.setText("补卡类型：上班");
            }else if(applyRecordResult.get(position).getMake_up_type()==4){
                holder.endTime.setText("补卡类型：下班");
            }
            holder.timeType.setText("缺卡原因: \t"+applyRecordResult.get(position).getReason());

            if (applyRecordResult.get(position).getStatus()==2){
                holder.state.setText("等待审批");
                holder.state.setTextColor(context.getResources().getColor(R.color.yellow_11c));
            }
            if (applyRecordResult.get(position).getStatus()==4){
                holder.state.setText("审批通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.green01));
            }
            if (applyRecordResult.get(position).getStatus()==8){
                holder.state.setText("审批未通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.red));
            }
            if (applyRecordResult.get(position).getStatus()==16){
                holder.state.setText("审批撤销");
                holder.state.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }
        
        // A going-out request is laid out like overtime, with start, end and the duration in
        // hours.
        if (applyRecordResult.get(position).getType()==16){
            holder.img.setImageResource(R.mipmap.waichus);
            holder.text.setText("外出申请");
            holder.time.setText(applyRecordResult.get(position).getCreate_time());
            holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time());
            holder.endTime.setVisibility(View.VISIBLE);
            holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time());
            holder.timeType.setText("外出时长："+applyRecordResult.get(position).getDuration()+"小时");

            if (applyRecordResult.get(position).getStatus()==2){
                holder.state.setText("等待审批");
                holder.state.setTextColor(context.getResources().getColor(R.color.yellow_11c));
            }
            if (applyRecordResult.get(position).getStatus()==4){
                holder.state.setText("审批通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.green01));
            }
            if (applyRecordResult.get(position).getStatus()==8){
                holder.state.setText("审批未通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.red));
            }
            if (applyRecordResult.get(position).getStatus()==16){
                holder.state.setText("审批撤销");
                holder.state.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }
        
        // A business trip always uses the morning or afternoon form, built from the times parsed
        // before the type branches.
        if (applyRecordResult.get(position).getType()==32){
            holder.img.setImageResource(R.mipmap.chuchais);
            holder.text.setText("出差申请");
            holder.time.setText(applyRecordResult.get(position).getCreate_time());
            if (startTimeOfDay.getTime() <= breakStartTimes){
                holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time().substring(0,11)+" 上午");
            }else {
                holder.startTime.setText("开始时间："+applyRecordResult.get(position).getStart_time().substring(0,11)+" 下午");
            }

            if (endTimeOfDay.getTime() <= breakStartTimes){
                holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time().substring(0,11)+" 上午");
            }else {
                holder.endTime.setText("结束时间："+applyRecordResult.get(position).getEnd_time().substring(0,11)+" 下午");
            }

            holder.endTime.setVisibility(View.VISIBLE);

            // 解析 json
            ArrayList<JsonBean> options1Items = parseData(new GetJsonDataUtil().getJson(context, "CodeOfCity.json"));

            // The city-code asset is read and parsed on every bind of a trip row. Each province's
            // cities are scanned, and a code equal to the decimal text of from or destination sets
            // that side's name. A later match overwrites an earlier one, and an unmatched code
            // leaves that side blank around the dash.
            String destinationCityName = "";
            String fromCityName= "";
            for (int i1 = 0; i1 < options1Items.size(); i1++){
                for (int i2 = 0;i2<options1Items.get(i1).getCity().size();i2++){
                    if (options1Items.get(i1).getCity().get(i2).getCode().equals(String.valueOf(applyRecordResult.get(position).getFrom()))){
                        fromCityName = options1Items.get(i1).getCity().get(i2).getCityName();
                    }
                    if (options1Items.get(i1).getCity().get(i2).getCode().equals(String.valueOf(applyRecordResult.get(position).getDestination()))){
                        destinationCityName = options1Items.get(i1).getCity().get(i2).getCityName();
                    }
                }
            }

            holder.timeType.setText("出差城市："+fromCityName+"-"+destinationCityName);

            // Here the status checks form an else-if chain; because the codes exclude each other,
            // the result matches the separate ifs in the other branches.
            if (applyRecordResult.get(position).getStatus()==2){
                holder.state.setText("等待审批");
                holder.state.setTextColor(context.getResources().getColor(R.color.yellow_11c));
            }else if (applyRecordResult.get(position).getStatus()==4){
                holder.state.setText("审批通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.green01));
            }else if (applyRecordResult.get(position).getStatus()==8){
                holder.state.setText("审批未通过");
                holder.state.setTextColor(context.getResources().getColor(R.color.red));
            }else if (applyRecordResult.get(position).getStatus()==16){
                holder.state.setText("审批撤销");
                holder.state.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row and stored as that row's tag.
     */
    static class ViewHolder{
        ImageView img;
        TextView text,time,startTime,endTime,timeType,state;
    }

    /**
     * Turns JSON array text into one JsonBean per element by re-serializing each element and
     * handing it to Gson. Any failure, such as malformed text or a non-object element for which
     * optJSONObject yields null, is printed. In that case the list built so far is returned, so
     * callers may get an empty or partial list.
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
}
