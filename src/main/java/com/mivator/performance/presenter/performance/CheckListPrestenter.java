/*
 * Backs a check-sheet list screen with three independent requests: getCheckList loads the sheets
 * for a belongTo value, deleteCheckSheet removes one by id, and copyCheckList copies from a module
 * id. All three go through one model built in the constructor, and each handle is added to the
 * inherited compositeDisposable. Each request reports to its own success and error view methods,
 * so the view can tell which call produced a result.
 */
package com.mivator.performance.presenter.performance;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.model.model.performance.CheckListModel;
import com.mivator.performance.view.performance.view.CheckListView;

public class CheckListPrestenter extends BasePresenter {


    private Context context;
    private CheckListView checkListView;
    private CheckListModel checkListModel;

    public CheckListPrestenter(Context context, CheckListView checkListView) {
        this.context = context;
        this.checkListView = checkListView;
        // The model is created once from the constructor's context and reused by all three
        // requests.
        checkListModel = new CheckListModel(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    public void getCheckList(String belongTo) {
        compositeDisposable.add(checkListModel.getCheckList(belongTo, new BaseDataBridge.SheetDataBridge() {
            @Override
            public void onSuccess(CheckSheetBean checkSheetBean) {
                checkListView.onSuccess(checkSheetBean);
            }

            @Override
            public void onError(String msg) {
                checkListView.onError(msg);
            }
        }));
    }

    /**
     * This presenter does not reload the list after a delete; only deleteCheckSheetBeanSuccess or
     * deleteCheckSheetBeanError is called, and any refresh must come from a new getCheckList call.
     */
    public void deleteCheckSheet(String sheetId) {
        compositeDisposable.add(checkListModel.deleteCheckSheet(sheetId, new BaseDataBridge.deleteCheckSheet() {
            @Override
            public void onSuccess(DeleteCheckSheetBean deleteCheckSheetBean) {
                checkListView.deleteCheckSheetBeanSuccess(deleteCheckSheetBean);
            }

            @Override
            public void onError(String msg) {
                checkListView.deleteCheckSheetBeanError(msg);
            }
        }));
    }

    /**
     * The copy result arrives as a SaveMakeTypeBean through the SaveMakeTypeDataBridge callback
     * type and goes to copySheetSuccess.
     */
    public void copyCheckList(String copyModuleId) {
        compositeDisposable.add(checkListModel.copyCheckList(copyModuleId, new BaseDataBridge.SaveMakeTypeDataBridge() {
            @Override
            public void onSuccess(SaveMakeTypeBean saveMakeTypeBean) {
                checkListView.copySheetSuccess(saveMakeTypeBean);
            }

            @Override
            public void onError(String msg) {
                checkListView.copySheetError(msg);
            }
        }));
    }
}
