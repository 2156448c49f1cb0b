/*
 * A CheckListDetailShowBean load, a PartmentBean fetch and CheckModuleSuccessBean updates each
 * have a success and an error method, while UpdateAllCheckModuleBean and UseTemplateBean results
 * have only success methods.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;

public interface CheckListShowView extends BaseView{
    void onSuccess(CheckListDetailShowBean detailShowBean);

    void onError(String msg);

    void onGetSuccess(PartmentBean partmentBean);

    void onGetError(String msg);

    void onUpdateSuccess(CheckModuleSuccessBean moduleSuccessBean);

    void onUpdateError(String msg);

    /**
     * Takes a boxed Integer, so unlike the int variants it can receive null.
     */
    void refreshCoreList(Integer result);

    void onUpdateAllSuccess(UpdateAllCheckModuleBean updateAllCheckModuleBean);

    void onUseSuccess(UseTemplateBean useTemplateBean);
}
