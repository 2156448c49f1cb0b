/*
 * Binds the title bar and list view of BeiCheckPersonsActivity to its fields by id, and nulls both
 * fields in unbind(). The one-argument constructor searches under the window's decor view. A
 * missing or wrongly typed view throws during construction, and a second unbind() throws
 * IllegalStateException.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * 绩效考核-被考核人-我的考核
 */

public class BeiCheckPersonsActivity_ViewBinding implements Unbinder {
    private BeiCheckPersonsActivity target;

    public BeiCheckPersonsActivity_ViewBinding(BeiCheckPersonsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BeiCheckPersonsActivity_ViewBinding(BeiCheckPersonsActivity target, View source) {
        this.target = target;

        target.personTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_person_title, "field 'personTitle'", TitleBarView.class);
        target.personListView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_person_listView, "field 'personListView'", ListView.class);
    }

    @Override
    public void unbind() {
        BeiCheckPersonsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personTitle = null;
        target.personListView = null;
    }
}
