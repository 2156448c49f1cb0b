/*
 * Looks up department data for a person through AddCheckListModel and reports it to
 * AddCheckListView. The single request method puts the model's returned handle in the inherited
 * compositeDisposable, then sends success to onSuccess and failure to onError.
 */
package com.mivator.performance.presenter.mine;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.model.mine.AddCheckListModel;
import com.mivator.performance.view.mine.view.AddCheckListView;

/**
 * Description:添加考核（上面）
 */

public class AddCheckListPresenter extends BasePresenter {
    private Context context;
    private AddCheckListView addCheckListView;
    private AddCheckListModel addCheckListModel;
    public AddCheckListPresenter(Context context, AddCheckListView addCheckListView) {
        this.context=context;
        this.addCheckListView=addCheckListView;
        addCheckListModel=new AddCheckListModel(context);

    }

    /**
     * This calls the model's addPersonLeader with personnel, whatever the method name suggests.
     * The resulting PartmentBean goes straight to the view without any checks.
     */
    public void getPartment(String personnel) {
        compositeDisposable.add(addCheckListModel.addPersonLeader(personnel, new BaseDataBridge.PartmentDataBridge() {
            @Override
            public void onSuccess(PartmentBean partmentBean) {
                addCheckListView.onSuccess(partmentBean);
            }

            @Override
            public void onError(String msg) {
                addCheckListView.onError(msg);

            }
        }));

    }
    /**
     * Empty: requests start only from getPartment, not from this hook.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
