/*
 * Binds CheckPersonActivity's title bar and list view by id under the given root view, and nulls
 * them in unbind(). It has only the two-argument constructor, matching the ButterKnife.bind(this,
 * rootView) call in the fragment. A second unbind() throws IllegalStateException.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckPersonActivity_ViewBinding implements Unbinder {
    private CheckPersonActivity target;

    public CheckPersonActivity_ViewBinding(CheckPersonActivity target, View source) {
        this.target = target;

        // Throws if either id is missing under the root or the view is of another class.
        target.mineTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_person_title, "field 'mineTitle'", TitleBarView.class);
        target.mineListView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_person_listView, "field 'mineListView'", ListView.class);
    }

    @Override
    public void unbind() {
        CheckPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineTitle = null;
        target.mineListView = null;
    }
}
