/*
 * Callbacks a view implements to receive the manager list response bean or a failure message.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;

public interface JournalManagerView extends BaseView {

    void onJournalManagerListSuccess(JournalManagerListBean bean);

    void onError(String cause);
}
