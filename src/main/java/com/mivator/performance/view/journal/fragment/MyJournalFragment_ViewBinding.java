/*
 * Connects a MyJournalFragment to its layout. The constructor looks up the list and refresh views
 * inside source and assigns them to the fragment's fields. unbind later sets those fields back to
 * null.
 */
package com.mivator.performance.view.journal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class MyJournalFragment_ViewBinding implements Unbinder {
    private MyJournalFragment target;

    public MyJournalFragment_ViewBinding(MyJournalFragment target, View source) {
        this.target = target;

        target.myJournalFragmentRv = Utils.findRequiredViewAsType(source, R.id.my_journal_fragment_rv, "field 'myJournalFragmentRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_journal_fragment_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyJournalFragment target = this.target;
        // unbind works only once: clearing target first means a second call finds it null and
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myJournalFragmentRv = null;
        target.refreshLayout = null;
    }
}
