/*
 * Gives the shared read-only key point rows their text by calling getContent on each core child
 * bean of a module added while editing a sheet; the rows come from the base adapter.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;

import java.util.List;

/**
 * The key points under one indicator, read only, one text a row.
 */
public class EditAddGistListAdapter extends GistListAdapter<EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean> {

    public EditAddGistListAdapter(Context context, List<EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean> gists) {
        super(context, gists);
    }

    @Override
    protected String content(EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean gist) {
        return gist.getContent();
    }
}
