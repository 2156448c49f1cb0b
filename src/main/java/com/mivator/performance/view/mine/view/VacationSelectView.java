/*
 * Delivers a VacationBean on success or an error message on failure.
 */
package com.mivator.performance.view.mine.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.process.VacationBean;

public interface VacationSelectView extends BaseView{
    void onSuccess(VacationBean vacationBean);

    void onError(String msg);
}
