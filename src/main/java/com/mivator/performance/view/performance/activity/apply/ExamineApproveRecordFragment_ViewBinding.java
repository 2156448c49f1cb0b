/*
 * Links the fragment's five view fields to views found by id in the inflated layout, and later
 * clears them. The constructor stores the fragment and assigns every field; unbind sets them all
 * to null and may run only once per binding.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class ExamineApproveRecordFragment_ViewBinding implements Unbinder {
    private ExamineApproveRecordFragment target;

    /**
     * Each lookup is required and throws with a message naming the field if the id is missing or
     * the view has a different type.
     */
    public ExamineApproveRecordFragment_ViewBinding(ExamineApproveRecordFragment target,
                                                    View source) {
        this.target = target;

        target.listView =
                Utils.findRequiredViewAsType(source, R.id.examine_approve_record_listView,
                        "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.examine_approve_record_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.seekText = Utils.findRequiredViewAsType(source,
                R.id.examine_approve_record_seek_text, "field 'seekText'", TextView.class);
        target.recordSearch =
                Utils.findRequiredViewAsType(source, R.id.examine_approve_record_search,
                        "field 'recordSearch'", RelativeLayout.class);
        target.approveView = Utils.findRequiredView(source, R.id.examine_approve_view, "field " +
                "'approveView'");
    }

    @Override
    public void unbind() {
        ExamineApproveRecordFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.seekText = null;
        target.recordSearch = null;
        target.approveView = null;
    }
}
