/*
 * Ties the editable key point list to the point type of a stored indicator being changed. content
 * reads a row's text, and setContent writes an edited text onto that same bean.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;

import java.util.List;

/**
 * The key points of one indicator while a stored indicator of a module is changed.
 */
public class UpdateEditIndexListAdapter extends GistEditAdapter<EditCheckModuleBean.UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean> {

    /**
     * List first, then context, like the other editable point adapters.
     */
    public UpdateEditIndexListAdapter(List<EditCheckModuleBean.UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean> gists, Context context) {
        super(gists, context);
    }

    @Override
    protected String content(EditCheckModuleBean.UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean gist) {
        return gist.getContent();
    }

    @Override
    protected void setContent(EditCheckModuleBean.UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean gist, String content) {
        gist.setContent(content);
    }
}
