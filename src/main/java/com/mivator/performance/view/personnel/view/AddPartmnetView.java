/*
 * Callback contract, extending BaseView, through which a presenter hands the screen its results:
 * an added department, a process setting result, a follow-up deletion result, the department list,
 * or an error string.
 */
package com.mivator.performance.view.personnel.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;

public interface AddPartmnetView extends BaseView {
    void onSuccess(PartmentAddBean partmentAddBean);
    void onError(String error);
    void onSetSuccess(ProcessResultBean setProcessResultBean);
    void onAfterSuccess(DeleteJournalModuleBean deleteJournalModuleBean);
    void onPartmentSuccess(PartmentBean partmentBean);
}
