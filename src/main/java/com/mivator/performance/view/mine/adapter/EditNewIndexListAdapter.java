package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;

import java.util.List;

/**
 * The key points of one indicator while an indicator is written for a module added to a sheet being edited.
 */
public class EditNewIndexListAdapter extends GistEditAdapter<EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean> {

    public EditNewIndexListAdapter(List<EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean> gists, Context context) {
        super(gists, context);
    }

    @Override
    protected String content(EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean gist) {
        return gist.getContent();
    }

    @Override
    protected void setContent(EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean gist, String content) {
        gist.setContent(content);
    }
}
