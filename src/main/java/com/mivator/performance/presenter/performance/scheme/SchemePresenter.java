/*
 * Forwards every check scheme operation to a single SchemeModel: listing schemes and sheets for a
 * creator, updating, adding and deleting a scheme, and issuing check sheets for a period. Each
 * call passes its arguments unchanged with an operation-specific BaseDataBridge callback, and adds
 * the returned handle to the inherited compositeDisposable. Every operation reports to its own
 * pair of SchemeView methods, so results of calls made together do not mix. The presenter keeps no
 * results, so the view must request a new list after a change.
 */
package com.mivator.performance.presenter.performance.scheme;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.model.model.performance.scheme.SchemeModel;
import com.mivator.performance.view.scheme.view.SchemeView;

import java.util.ArrayList;
import java.util.List;

public class SchemePresenter extends BasePresenter {
    private SchemeModel schemeModel;
    private SchemeView schemeView;
    private Context context;
    public SchemePresenter(Context context, SchemeView schemeView) {
        this.context = context;
        this.schemeView = schemeView;
        // One model instance, built from the given context, serves all six operations.
        schemeModel = new SchemeModel(context);
    }

    /**
     * Lists schemes for the given createBy value, and the CheckSchemeBean reaches the view through
     * getSchemesSuccess.
     */
    public void getCheckSchemes(String createBy) {
        compositeDisposable.add(schemeModel.getCheckSchemes(createBy, new BaseDataBridge.SchemeDataBridge() {
            @Override
            public void onSuccess(CheckSchemeBean mCheckSchemeBean) {
                schemeView.getSchemesSuccess(mCheckSchemeBean);
            }

            @Override
            public void onError(String error) {
                schemeView.getSchemesError(error);
            }
        }));
    }

    /**
     * Uses the same createBy argument but a SheetDataBridge. The CheckSheetBean goes to
     * getSheetsSuccess or getSheetsError, so sheet and scheme list results stay apart.
     */
    public void getCheckSheets(String createBy) {
        compositeDisposable.add(schemeModel.getCheckSheets(createBy, new BaseDataBridge.SheetDataBridge() {
            @Override
            public void onSuccess(CheckSheetBean mCheckSchemeBean) {
                schemeView.getSheetsSuccess(mCheckSchemeBean);
            }

            @Override
            public void onError(String error) {
                schemeView.getSheetsError(error);
            }
        }));
    }

    /**
     * period is a boxed Integer and checkSheets a List, and both pass to the model
     * unchanged. A null value reaches the model as is.
     */
    public void updateCheckScheme(String schemeId, String schemeName, Integer period, List<String> checkSheets) {
        compositeDisposable.add(schemeModel.updateCheckScheme(schemeId, schemeName, period, checkSheets, new BaseDataBridge.updateCheckScheme() {
            @Override
            public void onSuccess(UpdateCheckSchemeBean updateCheckSchemeBean) {
                schemeView.updateCheckSchemeSuccess(updateCheckSchemeBean);
            }

            @Override
            public void onError(String error) {
                schemeView.updateCheckSchemeError(error);
            }
        }));
    }

    /**
     * The order here is name, period, sheets, user, unlike updateCheckScheme, which takes schemeId
     * first and no user. Results reach the view through getAddSheetsSuccess and getAddSheetsError.
     */
    public void addCheckScheme(String name, Integer period, List<String> checkSheets, String user) {
        compositeDisposable.add(schemeModel.addCheckScheme(name, period, checkSheets, user, new BaseDataBridge.addCheckSchemeBridge() {
            @Override
            public void onSuccess(AddCheckSchemeBean addCheckSchemeBean) {
                schemeView.getAddSheetsSuccess(addCheckSchemeBean);
            }

            @Override
            public void onError(String error) {
                schemeView.getAddSheetsError(error);
            }
        }));
    }

    /**
     * Only the scheme id is sent. The DeleteCheckSchemeBean or error goes to deleteSchemeSuccess
     * or deleteSchemeError.
     */
    public void deleteCheckScheme(String schemeId) {
        compositeDisposable.add(schemeModel.deleteCheckScheme(schemeId, new BaseDataBridge.deleteCheckScheme() {
            @Override
            public void onSuccess(DeleteCheckSchemeBean deleteCheckScheme) {
                schemeView.deleteSchemeSuccess(deleteCheckScheme);
            }

            @Override
            public void onError(String error) {
                schemeView.deleteSchemeError(error);
            }
        }));
    }

    /**
     * The date parts are primitive ints, but period is a boxed Integer and checkSheetIds must be
     * an ArrayList rather than any List. Name comes after the ids, matching the model's parameter
     * order.
     */
    public void issueCheckSheet(int year, int month , int week , Integer period, String publisher
            ,ArrayList<String> checkSheetIds,String name) {
        compositeDisposable.add(schemeModel.issueCheckSheet(year, month, week,period,publisher ,checkSheetIds,
                name,new BaseDataBridge.StartCheck() {
                    @Override
                    public void onSuccess(StartCheckBean bean) {
                        // A StartCheckBean from the model goes to onIssueSuccess, and a failure
                        // goes to onIssueError.
                        schemeView.onIssueSuccess(bean);
                    }

                    @Override
                    public void onError(String error) {
                        schemeView.onIssueError(error);
                    }
                }));
    }

    /**
     * Empty lifecycle hooks: each operation runs only when its method is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
