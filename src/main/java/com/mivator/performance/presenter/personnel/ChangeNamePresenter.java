/*
 * Sends department rename requests and a department lookup to ChangeNameModel and reports results
 * to a ChangeNameView. Both savePartName overloads end in the same view onSuccess and onError, so
 * the view sees one outcome type whichever form was used. Each request's Disposable is added to
 * the compositeDisposable inherited from BasePresenter. The presenter keeps no other state between
 * calls.
 */
package com.mivator.performance.presenter.personnel;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.model.model.personnel.ChangeNameModel;
import com.mivator.performance.view.personnel.view.ChangeNameView;

import io.reactivex.disposables.Disposable;

public class ChangeNamePresenter extends BasePresenter {
    private Context context;
    private ChangeNameModel changeNameModel;
    private ChangeNameView changeNameView;

    public ChangeNamePresenter(Context context, ChangeNameView changeNameView) {
        this.changeNameView = changeNameView;
        this.context = context;
        changeNameModel = new ChangeNameModel(context);
    }


    /**
     * This three-argument form also sends partmentId along with partmentName and parentId.
     */
    public void savePartName(String partmentId, String partmentName, String parentId) {
        // Arguments reach changePartmnet in the order id, name, parentId; since all three are
        // Strings, passing them in another order would still compile.
        Disposable mDisposable = changeNameModel.changePartmnet(partmentId, partmentName, parentId, new BaseDataBridge.ChangePartmentDataBridge() {
            @Override
            public void onSuccess(ChangePartmentBean bean) {
                changeNameView.onSuccess(bean);
            }

            @Override
            public void onError(String error) {
                changeNameView.onError(error);
            }
        });
        // The Disposable is the presenter's only handle on this request, so it has to go into
        // compositeDisposable for the request to be cancellable from here.
        compositeDisposable.add(mDisposable);
    }

    /**
     * Only the department id and its new name are sent; the model overload used here takes no
     * parentId.
     */
    public void savePartName(String partmentId, String name) {
        Disposable mDisposable = changeNameModel.changePartmnet(partmentId, name, new BaseDataBridge.ChangePartmentDataBridge() {
            @Override
            public void onSuccess(ChangePartmentBean bean) {
                changeNameView.onSuccess(bean);
            }

            @Override
            public void onError(String error) {
                changeNameView.onError(error);
            }
        });
        compositeDisposable.add(mDisposable);
    }


    /**
     * personnel is passed unchanged to the model's addPersonLeader. Its PartmentBean result goes
     * to onPartmentSuccess, and errors go to the shared onError.
     */
    public void getPartment(String personnel) {
        Disposable partment = changeNameModel.addPersonLeader(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean bean) {
                changeNameView.onPartmentSuccess(bean);
            }

            @Override
            public void onError(String error) {
                changeNameView.onError(error);
            }
        });
        compositeDisposable.add(partment);
    }

    /**
     * Both hooks are empty, so lifecycle events do not touch requests already started.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
