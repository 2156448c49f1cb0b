/*
 * Ties the editable key point list to the point type of a stored module's added indicator. content
 * gives the text a row shows, and setContent writes an edited text back onto that same bean.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;

import java.util.List;

/**
 * The key points of one indicator while an indicator is added to a stored module.
 */
public class NewEditIndexListAdapter extends GistEditAdapter<EditCheckModuleBean.UpdateModuleBean.ExtraContentBean.CoreChildBean> {

    /**
     * Takes the list before the context, the reverse of the read-only gist adapter's order.
     */
    public NewEditIndexListAdapter(List<EditCheckModuleBean.UpdateModuleBean.ExtraContentBean.CoreChildBean> gists, Context context) {
        super(gists, context);
    }

    @Override
    protected String content(EditCheckModuleBean.UpdateModuleBean.ExtraContentBean.CoreChildBean gist) {
        return gist.getContent();
    }

    @Override
    protected void setContent(EditCheckModuleBean.UpdateModuleBean.ExtraContentBean.CoreChildBean gist, String content) {
        gist.setContent(content);
    }
}
