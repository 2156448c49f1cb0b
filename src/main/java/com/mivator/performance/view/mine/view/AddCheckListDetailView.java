/*
 * Pairs each request outcome with a callback: PartmentBean loads have onGetSuccess and onGetError,
 * CheckModuleSuccessBean and BatchSaveCheckModuleBean results have success methods, onError is the
 * only other failure callback, and refreshCoreList takes an int result.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

public interface AddCheckListDetailView extends BaseView{
    void onSuccess(CheckModuleSuccessBean moduleSuccessBean);

    void onGetSuccess(PartmentBean partmentBean);

    void onGetError(String msg);

    void onSaveModuleSuccess(BatchSaveCheckModuleBean moduleBean);

    void onError(String msg);

    void refreshCoreList(int result);
}
