package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;

import java.util.List;

/**
 * The scoring key points of one appealed item, read only, one text a row.
 */
public class GistListsAdapter extends GistListAdapter<DisposeAppealDetailBean.DataBean.AppealPerformanceGradeBean.CheckPerformanceCoreBean> {

    public GistListsAdapter(Context context, List<DisposeAppealDetailBean.DataBean.AppealPerformanceGradeBean.CheckPerformanceCoreBean> gists) {
        super(context, gists);
    }

    @Override
    protected String content(DisposeAppealDetailBean.DataBean.AppealPerformanceGradeBean.CheckPerformanceCoreBean gist) {
        return gist.getContent();
    }
}
