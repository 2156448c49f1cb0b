/*
 * Finds the back button and the list view by id in the activity's window and stores them in the
 * activity's package-visible fields. unbind sets those fields back to null, and a second call to
 * unbind throws.
 */
package com.mivator.performance.view.journal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class JournalManagerActivity_ViewBinding implements Unbinder {
    private JournalManagerActivity target;

    public JournalManagerActivity_ViewBinding(JournalManagerActivity target) {
        // Searches the whole window's decor view, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public JournalManagerActivity_ViewBinding(JournalManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // class.
        target.journalManagerBack = Utils.findRequiredViewAsType(source, R.id.journal_manager_back, "field 'journalManagerBack'", ImageView.class);
        target.journalManagerContentLv = Utils.findRequiredViewAsType(source, R.id.journal_manager_content_lv, "field 'journalManagerContentLv'", ListView.class);
    }

    @Override
    public void unbind() {
        JournalManagerActivity target = this.target;
        // target is nulled on the first unbind, so this check makes any repeat call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.journalManagerBack = null;
        target.journalManagerContentLv = null;
    }
}
