/*
 * Loads one person's assessment records through the presenter and plots the scores of the scored
 * ones on a line chart labelled by period. initData requests the records for the intent's "id".
 * onSuccess rebuilds date and score as parallel lists, and initLineChart turns each score index
 * into an x position whose axis label the formatter looks up in date.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.presenter.performance.BeiCheckPersonPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.BeiCheckPersonView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/*
 * 个人绩效历史: the scores of one person's scored assessments, oldest first, on a line chart.
 */
public class PerformanceBeiCheckHistoryActivity extends BaseActivity implements BeiCheckPersonView {
    TitleBarView listTitle;
    LineChart lineChart;

    /**
     * Parallel to score: date.get(i) labels the point score.get(i), and both are cleared together
     * on each load.
     */
    private final List<String> date = new ArrayList<>();
    private final List<Double> score = new ArrayList<>();
    private BeiCheckPersonPrestenter beiCheckPersonPrestenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_bei_check_history);
        ButterKnife.bind(this);
        beiCheckPersonPrestenter = new BeiCheckPersonPrestenter(this, this);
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
        listTitle.setTitleText("历史绩效");
        showDialog();
        beiCheckPersonPrestenter.beiCheckRecord(intent.getStringExtra("id"));
    }

    @Override
    public void onSuccess(BeiCheckPersonBean bean) {
        closeDialog();
        // On a false status the chart is left as it was and no message is shown.
        if (!bean.isStatus()) {
            return;
        }
        // Clearing first keeps a repeated callback from appending the records a second time.
        date.clear();
        score.clear();
        // The records come newest first; only scored ones (status 2) are plotted, oldest first.
        for (int i = bean.getData().size() - 1; i >= 0; i--) {
            BeiCheckPersonBean.DataBean record = bean.getData().get(i);
            if (record.getStatus() == 2) {
                score.add(record.getGrade());
                // The label follows the finest period set: a nonzero week gives
                // "<month>月第<week>周", otherwise a nonzero month gives "<year>-<month>", otherwise
                // the year alone.
                if (record.getWeek() != 0) {
                    date.add(record.getMonth() + "月第" + record.getWeek() + "周");
                } else if (record.getMonth() != 0) {
                    date.add(record.getYear() + "-" + record.getMonth());
                } else {
                    date.add(String.valueOf(record.getYear()));
                }
            }
        }
        initLineChart();
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    private void initLineChart() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < score.size(); i++) {
            // Using the index as x makes each point line up with the label at the same index in
            // date.
            entries.add(new Entry(i, score.get(i).floatValue()));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#FC7B28"));
        lineDataSet.setLineWidth(1.6f);
        lineDataSet.setDrawCircles(true);
        LineData lineData = new LineData(lineDataSet);
        lineChart.setNoDataText("暂无数据");
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps the axis steps on whole indexes, so each label names one
        // record.
        xAxis.setGranularity(1f);
        // Asks for one label per point without forcing that exact count.
        xAxis.setLabelCount(score.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero; positions outside the records get an empty
                // label.
                int index = (int) value;
                return index >= 0 && index < date.size() ? date.get(index) : "";
            }
        });
        lineChart.getAxisRight().setEnabled(false);
        // The left axis starts at zero, so the scores are drawn against a zero baseline.
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setData(lineData);
        // Redraws the chart with the data just set.
        lineChart.invalidate();
    }
}
