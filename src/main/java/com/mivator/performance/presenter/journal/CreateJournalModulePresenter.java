/*
 * Creates a journal module by passing a caller-built parameter bean to a model and reporting the
 * result to a view. The constructor builds the model from the context and keeps no context of its
 * own. createJournalModule adds the model's disposable to the inherited compositeDisposable, and
 * its bridge sends a CreateJournalModuleBean to onCreateJournalModuleSuccess or the error text to
 * onError.
 */
package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.CreateJournalModuleParamBean;
import com.mivator.performance.model.model.journal.CreateJournalModuleModel;
import com.mivator.performance.view.journal.view.CreateJournalModuleView;

public class CreateJournalModulePresenter extends BasePresenter {

    /**
     * 创建日志模块VIew
     */
    private CreateJournalModuleView createJournalModuleView ;
    /**
     * 创建日志模块Model
     */
    private CreateJournalModuleModel createJournalModuleModel ;

    public CreateJournalModulePresenter(Context context, CreateJournalModuleView createJournalModuleView) {
        this.createJournalModuleView = createJournalModuleView ;
        this.createJournalModuleModel = new CreateJournalModuleModel(context) ;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 创建日志模块
     * @param param
     */
    public void createJournalModule(CreateJournalModuleParamBean param) {
        // param is forwarded unchanged, so its contents are whatever the caller filled in, and
        // this method does not check it for null.
        compositeDisposable.add(createJournalModuleModel.createJournalModule(param, new BaseDataBridge.CreateJournalModuleDataBridge() {
            @Override
            public void onSuccess(CreateJournalModuleBean createJournalModuleBean) {
                createJournalModuleView.onCreateJournalModuleSuccess(createJournalModuleBean);
            }

            @Override
            public void onError(String error) {
                createJournalModuleView.onError(error);
            }
        }));
    }
}
