/*
 * Fetches a RoleBean for an id through RoleListModel and passes the result or the error text to
 * RoleListView. The returned Disposable joins the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.RoleBean;
import com.mivator.performance.model.model.mine.RoleListModel;
import com.mivator.performance.view.mine.view.RoleListView;

public class RoleListPresenter extends BasePresenter {
    private RoleListModel roleListModel;
    private Context context;
    private RoleListView roleListView;

    public RoleListPresenter(Context context, RoleListView roleListView) {
        this.context = context;
        this.roleListView = roleListView;
        roleListModel = new RoleListModel(context);

    }

    /**
     * id goes to the model unchanged, with no empty or null check here.
     */
    public void getRoleList(String id) {
        compositeDisposable.add(roleListModel.getRoleList(id, new BaseDataBridge.RoleBeanDataBridge() {
            @Override
            public void onSuccess(RoleBean roleBean) {
                roleListView.onSuccess(roleBean);
            }

            @Override
            public void onError(String e) {
                roleListView.onError(e);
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
