/*
 * Loads a user's info through GetInfoModel for GetInfoView, and separately asks Android for
 * runtime permissions that have not been granted yet. getInfo reuses the login callback type, so
 * the result reaches the view's onSuccess as a LoginBean. requestPermission does not use the
 * model. It checks each given permission's current grant state and requests only the missing ones.
 */
package com.mivator.performance.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.model.mine.GetInfoModel;
import com.mivator.performance.view.home.view.GetInfoView;

import java.util.ArrayList;
import java.util.List;

public class GetInfoPresenter extends BasePresenter {

    private Context context;
    private GetInfoModel getInfoModel;
    private GetInfoView getInfoView;

    public GetInfoPresenter(Context context, GetInfoView getInfoView) {
        this.getInfoView = getInfoView;
        this.context = context;
        getInfoModel = new GetInfoModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void getInfo(String id) {

        // The id is forwarded unchanged. The response is typed as LoginBean because the model
        // reports through LoginDataBridge.
        compositeDisposable.add(getInfoModel.getInfo(id, new BaseDataBridge.LoginDataBridge() {
            @Override
            public void onSuccess(LoginBean loginBean) {

                getInfoView.onSuccess(loginBean);

            }

            @Override
            public void onError(String msg) {

                getInfoView.onError(msg);

            }
        }));

    }

    /**
     * Holds the array from the last request that had missing permissions; it is overwritten on
     * each such request and left as is when nothing was missing.
     */
    private String[] per;

    /**
     * Uses the context parameter, not the field, and that context must be an Activity, or the cast
     * before the request throws ClassCastException. Example: given CAMERA and ACCESS_FINE_LOCATION
     * with only CAMERA granted, per becomes {ACCESS_FINE_LOCATION} and only that one is requested.
     * With both granted, no request is made.
     */
    public void requestPermission(String[] permissions, Context context) {

        //拒绝权限列表
        List<String> requestFailedPer = new ArrayList<>();
        requestFailedPer.clear();

        //逐个验证是否被允许
        for (int i = 0; i < permissions.length; i++) {
            //如果没权限就添加到请求列表
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                requestFailedPer.add(permissions[i]);
            }
        }

        //不为空就开始请求
        if (!requestFailedPer.isEmpty()) {
            //申请权限
            per = requestFailedPer.toArray(new String[requestFailedPer.size()]);
            // Request code 1 is the code the Activity's onRequestPermissionsResult receives, so
            // the handler there must match on it.
            ActivityCompat.requestPermissions((Activity) context, per, 1);
        }

    }

}
