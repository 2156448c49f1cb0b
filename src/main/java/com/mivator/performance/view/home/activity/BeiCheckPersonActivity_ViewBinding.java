package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, title bar and refresh layout of the BeiCheckPersonActivity fragment from the
 * root view it is given. There is no decor-view constructor, because a fragment has no window of
 * its own.
 */
public class BeiCheckPersonActivity_ViewBinding implements Unbinder {
    private BeiCheckPersonActivity target;

    public BeiCheckPersonActivity_ViewBinding(BeiCheckPersonActivity target, View source) {
        this.target = target;

        target.personListView = Utils.findRequiredViewAsType(source, R.id.person_listView, "field 'personListView'", ListView.class);
        target.personTitle = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'personTitle'", TitleBarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BeiCheckPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personListView = null;
        target.personTitle = null;
        target.refreshLayout = null;
    }
}
