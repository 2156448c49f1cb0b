/*
 * Connects the six view fields of ExamineApproveCompleteSelectActivity to their views in the
 * layout, by id and expected type, and clears them when unbound. Views are found under the given
 * root view, or under the window's decor view when only the activity is passed. unbind can run
 * once; after that the instance holds no activity.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class ExamineApproveCompleteSelectActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which uses null as the marker that the fields were already
     * cleared.
     */
    private ExamineApproveCompleteSelectActivity target;

    public ExamineApproveCompleteSelectActivity_ViewBinding(ExamineApproveCompleteSelectActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineApproveCompleteSelectActivity_ViewBinding(ExamineApproveCompleteSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when an id is missing from the layout or the view
        // has another class, and names the field in the error message.
        target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_listView, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.seekText = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_seek_text, "field 'seekText'", TextView.class);
        target.recordEdit = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_edit, "field 'recordEdit'", SearchView.class);
        target.recordLin = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_lin, "field 'recordLin'", LinearLayout.class);
        target.recordEditView = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_edit_view, "field 'recordEditView'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamineApproveCompleteSelectActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity stop referring to its views; the activity code
        // must not use them after this point.
        target.listView = null;
        target.refreshLayout = null;
        target.seekText = null;
        target.recordEdit = null;
        target.recordLin = null;
        target.recordEditView = null;
    }
}
