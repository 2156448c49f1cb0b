/*
 * Callbacks a detail screen implements for loading a journal, posting a comment and deleting a
 * journal. Each receives its response bean, and onError carries failure text.
 */
package com.mivator.performance.view.journal.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.journal.DeleteJournalBean;
import com.mivator.performance.model.entity.journal.InsertCommentBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;

public interface JournalDetailView extends BaseView {
    //日志详情成功回调
    void onQueryJournalByIdSuccess(QueryJournalByIdBean bean);

    //评论成功回调
    void onInsertCommentBeanSuccess(InsertCommentBean bean);

    //删除日志成功回调
    void onDeleteJournalSuccess(DeleteJournalBean bean);

    void onError(String cause);

}
