package com.mivator.performance.view.performance.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.performance.GetInterviewTableBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fields of the interview template, each with a box to fill in. What is typed is kept by the
 * field's id in the content map.
 */
public class CreateInterviewAdapter extends InterviewFieldAdapter<GetInterviewTableBean.DataBean.DetailListBean> {
    private HashMap<String, String> contentMap = new HashMap<>();

    public CreateInterviewAdapter(Context context, ArrayList<GetInterviewTableBean.DataBean.DetailListBean> dataList) {
        super(context, dataList);
    }

    /** The typed contents by field id; a field not typed in has no entry. */
    public HashMap<String, String> getContentMap() {
        return contentMap;
    }

    @Override
    protected String name(GetInterviewTableBean.DataBean.DetailListBean field) {
        return field.getDisplayName();
    }

    @Override
    protected boolean required(GetInterviewTableBean.DataBean.DetailListBean field) {
        return field.getIsRequired() == 1;
    }

    @Override
    protected String content(GetInterviewTableBean.DataBean.DetailListBean field) {
        return contentMap.get(field.getId());
    }

    @Override
    protected void setContent(GetInterviewTableBean.DataBean.DetailListBean field, String content) {
        contentMap.put(field.getId(), content);
    }
}
