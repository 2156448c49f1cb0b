/*
 * SendJournalFragment implements these to receive a page of journals or error text.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;

public interface SendJournalView extends BaseView {

    void onGetSendToMeJournalSuccess(GetMyJournalBean bean);

    void onError(String cause);
}
