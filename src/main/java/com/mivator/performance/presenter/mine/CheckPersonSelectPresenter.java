package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.model.mine.CheckPersonSelectModel;
import com.mivator.performance.view.mine.view.CheckPersonSelectView;

/**
 * Description:获取部门成员
 */

public class CheckPersonSelectPresenter extends BasePresenter {
    private Context context;
    private CheckPersonSelectView checkPersonSelectView;
    private CheckPersonSelectModel checkPersonSelectModel;
    public CheckPersonSelectPresenter(Context context, CheckPersonSelectView checkPersonSelectView) {
        this.context=context;
        this.checkPersonSelectView=checkPersonSelectView;
        checkPersonSelectModel=new CheckPersonSelectModel(context);
    }

    /**
     * Fetches members for the given department. Each call adds a new request to
     * compositeDisposable, and earlier pending requests are not cancelled. So a reply for an older
     * department can still reach onGetSuccess.
     */
    public void getParMem(String department) {
        compositeDisposable.add(checkPersonSelectModel.getParMem(department, new BaseDataBridge.getPartMem() {
            @Override
            public void onSuccess(GetPartmentMemberBean bean) {
                checkPersonSelectView.onGetSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                checkPersonSelectView.onGetError(msg);
            }
        }));
    }

    /**
     * Lifecycle hooks do nothing here. Loading starts only from getParMem.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
