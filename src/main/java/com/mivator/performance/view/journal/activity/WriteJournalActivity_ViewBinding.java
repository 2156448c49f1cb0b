/*
 * Finds the back button and the list view by id in the activity's window and assigns them to the
 * activity's fields. unbind sets them back to null once, and any later call throws.
 */
package com.mivator.performance.view.journal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class WriteJournalActivity_ViewBinding implements Unbinder {
    private WriteJournalActivity target;

    public WriteJournalActivity_ViewBinding(WriteJournalActivity target) {
        // Uses the window's decor view as the lookup root, which requires setContentView to have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    public WriteJournalActivity_ViewBinding(WriteJournalActivity target, View source) {
        this.target = target;

        target.writeJournalBack = Utils.findRequiredViewAsType(source, R.id.write_journal_back, "field 'writeJournalBack'", ImageView.class);
        // Both lookups are required; a missing id or a wrong view class throws during
        // construction.
        target.writeJournalContentLv = Utils.findRequiredViewAsType(source, R.id.write_journal_content_lv, "field 'writeJournalContentLv'", ListView.class);
    }

    @Override
    public void unbind() {
        WriteJournalActivity target = this.target;
        // The first unbind clears target, so a second call hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.writeJournalBack = null;
        target.writeJournalContentLv = null;
    }
}
