/*
 * Callbacks for an apply-record list: the records or a load error, plus the attendance-setting
 * query result, which has no separate error callback here.
 */
package com.mivator.performance.view.performance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;

public interface ApplyRecordView  extends BaseView {
    void onSuccess(ApplyRecordResultBean bean);
    void onError(String errorMsg);

    void onQueryAttendanceSettingSuccess(GetDataResultBean bean);
}
