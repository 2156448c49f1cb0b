/*
 * Binds BoHuiAppealActivity's four views to its fields by resource id and clears them again on
 * unbind. The one-argument constructor looks them up in the window's decor view, so the activity's
 * content view must already be set, as onCreate does before ButterKnife.bind.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class BoHuiAppealActivity_ViewBinding implements Unbinder {
    private BoHuiAppealActivity target;

    @UiThread
    public BoHuiAppealActivity_ViewBinding(BoHuiAppealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoHuiAppealActivity_ViewBinding(BoHuiAppealActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type; the
        // target fields must stay non-private for these assignments to compile.
        target.title = Utils.findRequiredViewAsType(source, R.id.bohui_detail_title, "field 'title'", TitleBarView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.bohui_appeal_detail, "field 'detail'", TextView.class);
        target.bot0 = Utils.findRequiredViewAsType(source, R.id.bohui_appeal_detail_bot01, "field 'bot0'", Button.class);
        target.bohuiButtonId = Utils.findRequiredViewAsType(source, R.id.bohui_button_id, "field 'bohuiButtonId'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BoHuiAppealActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.detail = null;
        target.bot0 = null;
        target.bohuiButtonId = null;
    }
}
