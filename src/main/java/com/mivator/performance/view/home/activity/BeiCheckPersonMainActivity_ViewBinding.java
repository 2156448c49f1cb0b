/*
 * Connects the views of the checked person's main screen to fields of BeiCheckPersonMainActivity,
 * and clears them again. The two-argument constructor looks up each required view by id under a
 * root view and stores it, cast to its widget type, in the matching field of the activity.
 * unbind() then nulls those same fields. The one-argument constructor uses the window's decor view
 * as the root, so the activity's content view must already be set. Each binding may be unbound
 * once; a second call throws.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class BeiCheckPersonMainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind() sets this to null, which is how a repeated
     * unbind is detected.
     */
    private BeiCheckPersonMainActivity target;

    public BeiCheckPersonMainActivity_ViewBinding(BeiCheckPersonMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BeiCheckPersonMainActivity_ViewBinding(BeiCheckPersonMainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another class.
        // The quoted field name is used in that error message.
        target.textPerformance = Utils.findRequiredViewAsType(source, R.id.text_activity_main_performance, "field 'textPerformance'", TextView.class);
        target.textPersonnel = Utils.findRequiredViewAsType(source, R.id.text_activity_main_personnel, "field 'textPersonnel'", TextView.class);
        target.textMine = Utils.findRequiredViewAsType(source, R.id.text_activity_main_mine, "field 'textMine'", TextView.class);
        target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_layout_activity_main_content, "field 'frameContent'", FrameLayout.class);
        target.textActivityMainHome = Utils.findRequiredViewAsType(source, R.id.text_activity_main_home, "field 'textActivityMainHome'", TextView.class);
        // yuanDian01 is kept as a plain View, so no type cast is checked for it.
        target.yuanDian01 = Utils.findRequiredView(source, R.id.yuan_dian01, "field 'yuanDian01'");
        target.messageRedPoint = Utils.findRequiredViewAsType(source, R.id.message_red_point, "field 'messageRedPoint'", TextView.class);
        target.llActivityMainTab = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_tab, "field 'llActivityMainTab'", LinearLayout.class);
        target.mainTabParent = Utils.findRequiredViewAsType(source, R.id.main_tab_parent, "field 'mainTabParent'", LinearLayout.class);
        target.yuanHint = Utils.findRequiredViewAsType(source, R.id.yuan_hint, "field 'yuanHint'", TextView.class);
    }

    @Override
    public void unbind() {
        BeiCheckPersonMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textPerformance = null;
        target.textPersonnel = null;
        target.textMine = null;
        target.frameContent = null;
        target.textActivityMainHome = null;
        target.yuanDian01 = null;
        target.messageRedPoint = null;
        target.llActivityMainTab = null;
        target.mainTabParent = null;
        target.yuanHint = null;
    }
}
