package com.mivator.performance.presenter.journal;

import android.content.Context;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.model.model.journal.MyJournalModel;
import com.mivator.performance.view.journal.view.MyJournalView;

/**
 * @ClassName: MyJournalPresenter
 * @Description: java类作用描述 我的日志
 */

public class MyJournalPresenter extends BasePresenter{

    /**
     * 我的日志View
     */
    private MyJournalView myJournalView ;
    /**
     * 我的日志Model
     */
    private MyJournalModel myJournalModel ;

    /**
     * The view must not be null, because both callbacks call it without a check.
     */
    public MyJournalPresenter(Context context, MyJournalView myJournalView) {
        this.myJournalView = myJournalView ;
        this.myJournalModel = new MyJournalModel(context) ;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 获取我的日志列表
     */
    public void getMyJournalDetail(String createBy, String userId, int pageNumber, int pageSize) {
        // pageNumber and pageSize are passed unchanged with no range check, so zero or negative
        // values reach the model as given. Each page is a separate request, so pages fetched in
        // quick succession may come back out of order.
        compositeDisposable.add(myJournalModel.getMyJournalDetail(createBy, userId, pageNumber, pageSize, new BaseDataBridge.GetMyJournalDataBridge() {
            @Override
            public void onSuccess(GetMyJournalBean getMyJournalBean) {
                myJournalView.onGetMyJournalSuccess(getMyJournalBean);
            }

            @Override
            public void onError(String error) {
                myJournalView.onError(error);
            }
        }));
    }


}
