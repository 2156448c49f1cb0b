/*
 * Declares two callbacks: the footprint record arrives as one bean, and a failure as a message
 * string.
 */
package com.mivator.performance.view.attendance.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.attendance.FootprintBean;

public interface FootprintRecordView extends BaseView {
    void onFootprintRecordSuccess(FootprintBean footprintBean);
    void onError(String msg);
}
