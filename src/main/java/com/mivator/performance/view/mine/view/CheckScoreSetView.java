/*
 * Keeps loading apart from saving: a MakeTypeBean arrives through onSuccess with onError for
 * failures, and a SaveMakeTypeBean arrives through onSaveSuccess with onSaveError.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;

public interface CheckScoreSetView extends BaseView{
    void onSaveSuccess(SaveMakeTypeBean makeTypeBean);

    void onSuccess(MakeTypeBean makeTypeBean);

    void onSaveError(String msg);

    void onError(String msg);
}
