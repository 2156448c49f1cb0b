/*
 * Callbacks for submitting and editing a journal, both answered with CreateJournalModuleBean, and
 * for fetching modules with GetJournalModuleBean. onError receives failure text.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;

public interface WriteJournalDetailView extends BaseView {
    //提交日志成功
    void submissionJournalSuccess(CreateJournalModuleBean bean);
    //编辑日志成功
    void editJournalSuccess(CreateJournalModuleBean bean);
    //获取日志模块成功
    void getJournalModuleSuccess(GetJournalModuleBean bean);
    void onError(String cause);
}
