/*
 * Starts a check run from a scheme. startCheck forwards the period numbers, scheme, publisher and
 * scheme name to a model built in the constructor. It then passes the StartCheckBean or the error
 * message to the view.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.model.performance.FenFaSchemeModel;
import com.mivator.performance.view.performance.view.FenFaSchemeView;

public class FenFaSchemePrestenter extends BasePresenter {

    private Context context;
    private FenFaSchemeView fenFaSchemeView;
    private FenFaSchemeModel fenFaSchemeModel;

    public FenFaSchemePrestenter(Context context, FenFaSchemeView fenFaSchemeView) {
        this.context = context;
        this.fenFaSchemeView = fenFaSchemeView;
        fenFaSchemeModel = new FenFaSchemeModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    /**
     * year, month and week are ints and the remaining four are Strings, all passed by position
     * with no range check. A zero week or swapped checkScheme and period values reach the model as
     * given.
     */
    public void startCheck(int year, int month, int week, String checkScheme, String period, String publisher, String checkSchemeName) {
        compositeDisposable.add(fenFaSchemeModel.startCheck(year, month, week, checkScheme, period, publisher, checkSchemeName, new BaseDataBridge.StartCheck() {
            @Override
            public void onSuccess(StartCheckBean startCheckBean) {
                fenFaSchemeView.onSuccess(startCheckBean);
            }

            @Override
            public void onError(String msg) {
                fenFaSchemeView.onError(msg);
            }
        }));
    }
}
