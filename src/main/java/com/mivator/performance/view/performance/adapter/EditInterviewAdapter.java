/*
 * Shows a saved interview record's items for editing and writes each typed change straight back
 * into that item. The list passed in therefore holds the edited contents afterwards, with no
 * separate step to collect them.
 */
package com.mivator.performance.view.performance.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.performance.UpdateInterviewDetailParamBean;

import java.util.List;

/**
 * The items of an interview record to edit. What is typed goes straight into the item's content.
 */
public class EditInterviewAdapter extends InterviewFieldAdapter<UpdateInterviewDetailParamBean.ItemListBean> {

    public EditInterviewAdapter(Context context, List<UpdateInterviewDetailParamBean.ItemListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String name(UpdateInterviewDetailParamBean.ItemListBean item) {
        return item.getTitleName();
    }

    @Override
    protected boolean required(UpdateInterviewDetailParamBean.ItemListBean item) {
        // Only a value of 1 marks an item as required; any other value hides the mark.
        return item.getIsRequired() == 1;
    }

    @Override
    protected String content(UpdateInterviewDetailParamBean.ItemListBean item) {
        return item.getContent();
    }

    @Override
    protected void setContent(UpdateInterviewDetailParamBean.ItemListBean item, String content) {
        // The item is changed in place, so the caller's list carries every edit.
        item.setContent(content);
    }
}
