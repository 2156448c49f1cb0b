package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;

import java.util.List;

/**
 * The key points under one indicator, read only, one text a row.
 */
public class AddGistListAdapter extends GistListAdapter<AddCheckModuleBean.ContentChildBean.CoreChildBean> {

    public AddGistListAdapter(Context context, List<AddCheckModuleBean.ContentChildBean.CoreChildBean> gists) {
        super(context, gists);
    }

    @Override
    protected String content(AddCheckModuleBean.ContentChildBean.CoreChildBean gist) {
        return gist.getContent();
    }
}
