/*
 * Handles company search and join requests for a SearchCompanyView through SearchCompanyModel.
 * searchCompanyList sends a name and reports matches to onSearchCompanySuccess. applyJoinCompany
 * sends a join request and reports to onApplyJoinCompanySuccess. Both failures go to the same
 * onError, and both Disposables are kept in the inherited compositeDisposable.
 */
package com.mivator.performance.presenter.personnel;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.personnel.ApplyJoinCompanyBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;
import com.mivator.performance.model.model.personnel.SearchCompanyModel;
import com.mivator.performance.view.personnel.view.SearchCompanyView;

import io.reactivex.disposables.Disposable;

public class SearchCompanyPresenter extends BasePresenter {

    private Context context;
    private SearchCompanyView searchCompanyView;
    private SearchCompanyModel searchCompanyModel;

    public SearchCompanyPresenter(Context context, SearchCompanyView searchCompanyView) {
        this.context = context;
        this.searchCompanyView = searchCompanyView;
        searchCompanyModel=new SearchCompanyModel(context);
    }

    public void searchCompanyList(String name){
        // The name is passed to the model as given; nothing here trims it or checks it for null or
        // empty text.
        Disposable disposable = searchCompanyModel.searchCompanyList(name, new BaseDataBridge.SearchCompanyDataBridge() {
            @Override
            public void onSuccess(SearchCompanyBean successBean) {
                searchCompanyView.onSearchCompanySuccess(successBean);
            }
            @Override
            public void onError(String error) {
                searchCompanyView.onError(error);
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * companyId and applyStatus are sent with the join request unchanged, and applyStatus is an
     * int.
     */
    public void applyJoinCompany(String personnel, String companyId, int applyStatus){
        // personnel is sent first, ahead of companyId and applyStatus, in the same order as the
        // model's parameters.
        Disposable join = searchCompanyModel.applyJoinCompany(personnel, companyId, applyStatus, new BaseDataBridge.ApplyJoinCompanyDataBridge() {
            @Override
            public void onSuccess(ApplyJoinCompanyBean companyBean) {
                searchCompanyView.onApplyJoinCompanySuccess(companyBean);
            }

            @Override
            public void onError(String error) {
                searchCompanyView.onError(error);
            }
        });
        compositeDisposable.add(join);
    }

    /**
     * Both hooks are empty, so pausing or starting the host does nothing to pending searches or
     * join requests.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
