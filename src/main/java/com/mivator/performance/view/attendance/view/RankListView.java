/*
 * Declares two callbacks: the rank list arrives as one bean, a failure as a message.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.RankListBean;

public interface RankListView extends BaseView {
    void onRankListSuccess(RankListBean rankListBean);
    void onError(String msg);
}
