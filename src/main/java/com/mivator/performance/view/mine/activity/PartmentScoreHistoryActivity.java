/*
 * Loads a department's average-score history and plots it as a line chart. initData passes the
 * department id and publisher from the launching Intent to JingLiPrestenter, and the result comes
 * back through the JingLiView callbacks onSuccess or onError. onSuccess keeps only records with a
 * nonzero week and fills the parallel lists score and date. initLineChart then draws one point per
 * kept record, with date supplying the x-axis labels.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.JingLiView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
* 部门平均分历史
* */
public class PartmentScoreHistoryActivity extends BaseActivity implements JingLiView {
    TitleBarView listTitle;
    LineChart lineChart;

    int[] dataY = {0, 25, 50, 75, 100};

    /**
     * Parallel to score: index i holds the label for point i. Both only grow, so a second
     * onSuccess call would append to the earlier points.
     */
    private List<String> date = new ArrayList<>();
    private List<Double> score = new ArrayList<>();

    private String departMentId;
    private String publisher;
    private JingLiPrestenter jingLiPrestenter;
    /**
     * Last in-range x index used by the x-axis formatter; it is kept between calls so labels past
     * the data fall back to it.
     */
    private int IValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_bei_check_history);
        ButterKnife.bind(this);
        // initData uses this presenter to request the history.
        jingLiPrestenter = new JingLiPrestenter(this,this);
    }

    @Override
    protected void initEvents() {
        listTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        departMentId = intent.getStringExtra("departMentId");
        publisher = intent.getStringExtra("publisher");
        jingLiPrestenter.getDepartmentTime(departMentId,publisher);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSuccess(DepartmentGetTimeBean data) {
        if (data.isStatus()) {
            for(int i=0;i<data.getData().size();i++){
                // Records with week 0 are skipped so every label has a week number, e.g. month 5
                // week 2 gives "5月第2周".
                if(data.getData().get(i).get_id().getWeek()!=0){
                    score.add(data.getData().get(i).getAverage());
                    date.add(data.getData().get(i).get_id().getMonth()+"月第"+data.getData().get(i).get_id().getWeek()+"周");
                }
            }
            // Reached only when the response status is true; otherwise the chart stays empty.
            initLineChart(score);
        }
    }

    @Override
    public void onError(String msg) {
        // Closes the loading dialog, then shows the message as a short toast.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
    }

    private void initLineChart(List<Double> data) {
        //设置边框
        lineChart.setDrawBorders(false);
        List<Entry> entries = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            // x is the point's index and y the average converted through its string form, e.g.
            // 87.5 becomes 87.5f.
            entries.add(new Entry(i, Float.valueOf(String.valueOf(score.get(i)))));
        }
        //设置数据
        LineDataSet lineDataSet = new LineDataSet(entries,"");
        lineDataSet.setColor(Color.parseColor("#FC7B28"));
        lineDataSet.setLineWidth(1.6f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//将折线设置为曲线
        lineDataSet.setDrawFilled(true);
        LineData lineData = new LineData(lineDataSet);
        lineChart.setNoDataText("暂无数据");
        lineData.setDrawValues(true);
        //设置x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // One label per point with granularity 1 over the range 0 to the point count, so labels
        // sit on whole indices.
        xAxis.setLabelCount(data.size(), false);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(data.size());
        xAxis.setDrawGridLines(true);
        xAxis.setLabelRotationAngle(45f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an index. An index equal to the size (the axis
                // maximum) keeps the previous IValue, so that label repeats: with three points,
                // value 3.0 is not below 3 and reuses index 2 from the prior call.
                int axisValue = (int) value;
                if (axisValue < date.size()) {
                    IValue = axisValue;
                }
                // With no data, returns an empty label instead of reading date.
                if (date.isEmpty()) {
                    return "";
                }
                return date.get(IValue).toString();
            }
        });
        YAxis yAxis = lineChart.getAxisLeft();
        YAxis yAxis1 = lineChart.getAxisRight();
        yAxis1.setEnabled(false);
        yAxis.setDrawGridLines(false);
        yAxis.setGranularity(1f);
        yAxis.setAxisMinimum(0f);

        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Y labels drop the fraction, e.g. 87.5 shows as "87".
                return String.valueOf((int)value);
            }
        });

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

     /**
      * Marker inflated from a list-item layout and drawn centred above the selected point.
      */
     public class MyMarkerView extends MarkerView {
        private TextView tvContent;
        private DecimalFormat format = new DecimalFormat("##0");

        public MyMarkerView(Context context) {
            super(context, R.layout.add_check_list_detail_person_show_list_item);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts left by half its width and up by its full height, e.g. a 100 by 40 view gets
            // offset (-50, -40).
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        public String format(float value) {
            // Returns the date lying 30 minus the truncated value days before now. The day count
            // is cast to long before multiplying, so the millisecond product is computed in long.
            // Example: 28.7 truncates to 28, giving 2 days, or 172,800,000 ms before now.
            return DateFormat.format("MM月dd日", System.currentTimeMillis() - ((long) (30 - (int) value) * 24 * 60 * 60 * 1000)).toString();
        }
    }
}
