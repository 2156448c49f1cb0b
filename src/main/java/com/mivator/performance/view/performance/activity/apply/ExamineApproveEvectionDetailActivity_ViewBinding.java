/*
 * Assigns the activity's view fields from its layout, and clears them again. The one-argument
 * constructor looks in the window's decor view. The two-argument constructor looks up each id in
 * source and casts the view to the field's type, using the quoted field name in the failure
 * message. unbind nulls every field; a second call throws IllegalStateException.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class ExamineApproveEvectionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private ExamineApproveEvectionDetailActivity target;

    public ExamineApproveEvectionDetailActivity_ViewBinding(ExamineApproveEvectionDetailActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineApproveEvectionDetailActivity_ViewBinding(ExamineApproveEvectionDetailActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id under source and of the given class, or it
        // fails instead of leaving the field null.
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_title, "field 'detailTitle'", TitleBarView.class);
        target.detailText = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_text, "field 'detailText'", TextView.class);
        target.states = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_states, "field 'states'", TextView.class);
        target.detailForm = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_form, "field 'detailForm'", TextView.class);
        target.detailVehicle = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_vehicle, "field 'detailVehicle'", TextView.class);
        target.detailGoReturn = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_go_return, "field 'detailGoReturn'", TextView.class);
        target.detailCity = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_city, "field 'detailCity'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_time, "field 'detailTime'", TextView.class);
        target.detailTime01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_time01, "field 'detailTime01'", TextView.class);
        target.detailTime02 = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_time02, "field 'detailTime02'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_img, "field 'img'", LinearLayout.class);
        target.rel01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_rel01, "field 'rel01'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_listView, "field 'listView'", NoScrollListView.class);
        target.cheXiao = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_detail_che_xiao, "field 'cheXiao'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.examine_approve_evection_scrollView, "field 'scrollView'", ScrollView.class);
        target.detailGood = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_good, "field 'detailGood'", TextView.class);
        target.detailNo = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_no, "field 'detailNo'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamineApproveEvectionDetailActivity target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, so any later unbind sees null and throws.
        this.target = null;

        // Nulling each field releases the activity's hold on its views; any use of these fields
        // after unbind gets null.
        target.detailTitle = null;
        target.detailText = null;
        target.states = null;
        target.detailForm = null;
        target.detailVehicle = null;
        target.detailGoReturn = null;
        target.detailCity = null;
        target.detailTime = null;
        target.detailTime01 = null;
        target.detailTime02 = null;
        target.img = null;
        target.rel01 = null;
        target.listView = null;
        target.cheXiao = null;
        target.scrollView = null;
        target.detailGood = null;
        target.detailNo = null;
    }
}
