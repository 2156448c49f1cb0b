/*
 * Callbacks a view implements to receive the create-module result bean or an error message.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;

public interface CreateJournalModuleView extends BaseView {

    void onCreateJournalModuleSuccess(CreateJournalModuleBean bean);

    void onError(String cause);
}
