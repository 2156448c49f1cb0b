/*
 * Fills SendJournalFragment's two view fields from an inflated layout and empties them on unbind.
 * The fragment holds this object as its unbinder.
 */
package com.mivator.performance.view.journal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class SendJournalFragment_ViewBinding implements Unbinder {
    private SendJournalFragment target;

    public SendJournalFragment_ViewBinding(SendJournalFragment target, View source) {
        this.target = target;

        // Both ids must exist in source with the expected view classes. A missing id or a wrong
        // type makes the lookup throw rather than assign null.
        target.myJournalFragmentRv = Utils.findRequiredViewAsType(source, R.id.my_journal_fragment_rv, "field 'myJournalFragmentRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_journal_fragment_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SendJournalFragment target = this.target;
        // A repeated unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myJournalFragmentRv = null;
        target.refreshLayout = null;
    }
}
