/*
 * Callbacks a view implements for three module requests: fetch, update and delete. Each delivers
 * its own result bean, and one shared onError receives failure text.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleBean;

public interface EditJournalModuleView extends BaseView {
    void onGetJournalModuleSuccess(GetJournalModuleBean bean);//请求日志模板

    void onUpdateJournalModuleSuccess(UpdateJournalModuleBean bean);//修改日志模板

    void onDeleteJournalModuleSuccess(DeleteJournalModuleBean bean);//删除日志模块
    void onError(String cause);
}
