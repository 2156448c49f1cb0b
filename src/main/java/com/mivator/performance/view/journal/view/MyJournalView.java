/*
 * Callbacks through which a view receives its journal list bean or an error message.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;

public interface MyJournalView extends BaseView {

    void onGetMyJournalSuccess(GetMyJournalBean bean);

    void onError(String cause);
}
