package com.mivator.performance.view.performance.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.performance.CheckPerformanceCoreBean;

import java.util.List;

/**
 * The key points of one scored item, read only, one text a row.
 */
public class GistListAdapter extends com.mivator.performance.view.mine.adapter.GistListAdapter<CheckPerformanceCoreBean> {

    public GistListAdapter(Context context, List<CheckPerformanceCoreBean> gists) {
        super(context, gists);
    }

    @Override
    protected String content(CheckPerformanceCoreBean gist) {
        return gist.getContent();
    }
}
