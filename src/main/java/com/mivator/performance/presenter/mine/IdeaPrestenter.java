/*
 * Sends a user's feedback text through IdeaModel and passes either the CheckModuleSuccessBean
 * result or the error text to IdeaView. The Disposable that the model returns is added to the
 * inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.model.mine.IdeaModel;
import com.mivator.performance.view.mine.view.IdeaView;

public class IdeaPrestenter extends BasePresenter {
    private IdeaModel ideaModel;
    private Context context;
    private IdeaView ideaView;

    public IdeaPrestenter(Context context, IdeaView ideaView) {
        this.context = context;
        this.ideaView = ideaView;
        // Built once here, so every feedback call goes through this one model.
        ideaModel = new IdeaModel(context);

    }

    /**
     * 反馈意见
     * @param user
     * @param content
     */

    public void ideaFanKui(String user, String content) {
        // user and content are passed on unchanged. No check for empty user or content is
        // made here.
        compositeDisposable.add(ideaModel.ideaFanKui(user,content, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean bean) {
                // The view receives the bean exactly as the model delivers it, and this presenter
                // does not inspect it.
                ideaView.onSuccess(bean);
            }

            @Override
            public void onError(String e) {
                ideaView.onError(e);
            }
        }));
    }

    /**
     * Empty, so this presenter does nothing on start or pause.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
