/*
 * Ties the editable key point list to the point type of a new module's indicator. content supplies
 * a row's text, and setContent stores an edited text on the bean itself.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;

import java.util.List;

/**
 * The key points of one indicator while a new module's indicator is written.
 */
public class NewIndexListAdapter extends GistEditAdapter<AddCheckModuleBean.ContentChildBean.CoreChildBean> {

    public NewIndexListAdapter(List<AddCheckModuleBean.ContentChildBean.CoreChildBean> gists, Context context) {
        super(gists, context);
    }

    @Override
    protected String content(AddCheckModuleBean.ContentChildBean.CoreChildBean gist) {
        return gist.getContent();
    }

    @Override
    protected void setContent(AddCheckModuleBean.ContentChildBean.CoreChildBean gist, String content) {
        // The edit is stored on the bean from the list the adapter was built with, not on a copy.
        gist.setContent(content);
    }
}
