/*
 * Requests version information through a model and relays it to a view. versionChange takes no
 * input. Its bridge callback sends the VersionBean to onVersionSuccess or the error text to
 * onVersionError, and the model's disposable is kept in the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.home;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.VersionBean;
import com.mivator.performance.model.model.home.VersionModel;
import com.mivator.performance.view.home.view.VersionView;

public class VersionPresenter extends BasePresenter {

    private Context context;
    private VersionView versionView;
    private VersionModel versionModel;

    public VersionPresenter(Context context, VersionView versionView) {
        this.versionView = versionView;
        this.context = context;
        this.versionModel = new VersionModel(context);
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onPause() {

    }

    public void versionChange() {
        // Errors go to onVersionError rather than a generic onError, so the view handles this
        // failure path on its own.
        compositeDisposable.add(versionModel.versionChange(new BaseDataBridge.VersionChangeBridge() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                versionView.onVersionSuccess(versionBean);
            }

            @Override
            public void onError(String error) {
                versionView.onVersionError(error);
            }
        }));
    }
}
