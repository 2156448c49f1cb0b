/*
 * Wires StatisticsActivity's tab labels, their divider lines and its title bar into its fields,
 * and clears them on unbind. Each lookup by id throws if the view is absent or has the wrong type,
 * naming the field in the message.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class StatisticsActivity_ViewBinding implements Unbinder {
    private StatisticsActivity target;

    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
        this.target = target;

        target.monthButton = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthButton'", TextView.class);
        // Dividers are plain views, so only their presence is checked, not their type.
        target.monthDivider = Utils.findRequiredView(source, R.id.tab_divider_month, "field 'monthDivider'");
        target.yearButton = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearButton'", TextView.class);
        target.yearDivider = Utils.findRequiredView(source, R.id.tab_divider_year, "field 'yearDivider'");
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_title, "field 'titleBarView'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        StatisticsActivity target = this.target;
        // A second unbind is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views.
        target.monthButton = null;
        target.monthDivider = null;
        target.yearButton = null;
        target.yearDivider = null;
        target.titleBarView = null;
    }
}
