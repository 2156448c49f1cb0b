/*
 * Sends an SMS, creates an account and saves a holiday setting, each as one request through a
 * single model created from the context. Every method wraps the model call in a bridge callback
 * that picks a view method by outcome, and each disposable joins the inherited
 * compositeDisposable. Each request has its own pair of success and error callbacks on the view:
 * onSuccess/onError, onAddSuccess/onAddError and onSetSuccess/onSetError. Because of this, replies
 * that arrive in any order still reach the matching handler. No order between the calls is
 * enforced here.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PersonnelBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.model.home.ZhuCeModel;
import com.mivator.performance.view.home.view.ZhuCeView;

public class ZhuCePresenter extends BasePresenter {

    private Context context;
    private ZhuCeView zhuCeView ;
    private ZhuCeModel zhuCeModel ;

    public ZhuCePresenter(Context context, ZhuCeView zhuCeView) {
        this.context = context;
        this.zhuCeView = zhuCeView;
        this.zhuCeModel = new ZhuCeModel(context);
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onPause() {

    }

    public void sendSms(String phone, String type) {
        // This is the same bridge type that WangJiPresenter uses for its SMS request, and the
        // CheckModuleSuccessBean is passed on unchanged.
        compositeDisposable.add(zhuCeModel.sendSms(phone, type, new BaseDataBridge.addCheckModuleBridge() {
            @Override
            public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
                zhuCeView.onSuccess(checkModuleSuccessBean);
            }

            @Override
            public void onError(String error) {
                zhuCeView.onError(error);
            }
        }));
    }

    public void addRenShi(String loginName,
                          String password,
                          String userType,
                          String deviceType,
                          String deviceToken,
                          String verifyCode) {
        // All six strings are forwarded in the order received. No field is checked or trimmed
        // here, so empty or null values reach the model as given.
        compositeDisposable.add(zhuCeModel.addRenShi(loginName,
                password,
                userType,
                deviceType,
                deviceToken,
                verifyCode, new BaseDataBridge.PersonnelDataBridge() {
                    @Override
                    public void onSuccess(PersonnelBean personnelBean) {
                        zhuCeView.onAddSuccess(personnelBean);
                    }

                    @Override
                    public void onError(String error) {
                        zhuCeView.onAddError(error);
                    }
                }));
    }

    public void addHolidaySet(AddHolidaySetBean addHolidaySetBean) {
        // The caller builds the whole AddHolidaySetBean. This method only forwards it and reports
        // either a ProcessResultBean or the error text.
        compositeDisposable.add(zhuCeModel.addHolidaySet(addHolidaySetBean, new BaseDataBridge.processResult() {
            @Override
            public void onSuccess(ProcessResultBean processResultBean) {
                zhuCeView.onSetSuccess(processResultBean);
            }

            @Override
            public void onError(String error) {
                zhuCeView.onSetError(error);
            }
        }));
    }
}
