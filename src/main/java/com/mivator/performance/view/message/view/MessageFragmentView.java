/*
 * Callback contract for a screen that receives two separate results, a HaveAppealBean and a
 * MessageListBean, plus an error message.
 */
package com.mivator.performance.view.message.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;

public interface MessageFragmentView extends BaseView {

    void onError(String message);

    void onSuccess(HaveAppealBean haveAppealBean);

    void onMessageListSuccess(MessageListBean messageListBean);
}
