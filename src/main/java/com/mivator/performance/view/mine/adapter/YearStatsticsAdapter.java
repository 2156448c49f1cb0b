package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.mine.StatisticsDateBean;

import java.util.List;

/**
 * One row a year that has published checks, shown as "2017年"; otherwise as MonthStatsticsAdapter.
 */
public class YearStatsticsAdapter extends MonthStatsticsAdapter {

    public YearStatsticsAdapter(Context context, List<StatisticsDateBean.DataBean> dates) {
        super(context, dates);
    }

    @Override
    protected String label(StatisticsDateBean.DataBean bean) {
        return bean.get_id().getYear() + "年";
    }
}
