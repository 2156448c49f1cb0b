/*
 * Offers success callbacks for three result types, HaveAppealBean, HeadImageBean and
 * FaceStatusBean, with one onError as the only failure callback.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;

public interface MineView extends BaseView{
    void onSuccess(HaveAppealBean appealBean);

    void onError(String msg);

    void onHeadImageSuccess(HeadImageBean headImageBean);

    void onFaceStatusSuccess(FaceStatusBean faceStatusBean);
}
