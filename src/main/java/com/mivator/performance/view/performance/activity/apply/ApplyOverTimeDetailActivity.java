package com.mivator.performance.view.performance.activity.apply;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;

/**
 * 加班申请详情：the applicant's own overtime request, its approval steps, and the revoke bar, as
 * ApplyDetailActivity shows a leave request; only its layout, history type and own lines differ.
 * <p>
 * Extras: "orderId" (a decimal string) and "repeal" (1 hides the revoke bar).
 */
public class ApplyOverTimeDetailActivity extends ApplyDetailActivity {

    @Override
    protected int layout() {
        return R.layout.apply_over_time_detail;
    }

    @Override
    protected int historyType() {
        return 4;
    }

    @Override
    protected void showRequest(ApplyRecordDetailResultBean.DataBean.DetailBean detail) {
        detailTime.setText("开始时间：" + detail.getStart_time());
        detailTime01.setText("结束时间：" + detail.getEnd_time());
        detailTime02.setText("加班时长：" + detail.getDuration() + "小时");
        detailReason.setText("加班原因：" + detail.getReason());
    }
}
