/*
 * Binds JournalListActivity's back image, TabLayout and ViewPager by id from a root view, which is
 * the decor view by default. A missing view makes the lookup throw. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.mivator.performance.view.journal.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class JournalListActivity_ViewBinding implements Unbinder {
  private JournalListActivity target;

  public JournalListActivity_ViewBinding(JournalListActivity target) {
    // Must be used after setContentView, so that the decor view already contains the list layout.
    this(target, target.getWindow().getDecorView());
  }

  public JournalListActivity_ViewBinding(JournalListActivity target, View source) {
    this.target = target;

    target.journalListBack = Utils.findRequiredViewAsType(source, R.id.journal_list_back, "field 'journalListBack'", ImageView.class);
    target.journalListTabLayout = Utils.findRequiredViewAsType(source, R.id.journal_list_tabLayout, "field 'journalListTabLayout'", TabLayout.class);
    target.journalListViewPager = Utils.findRequiredViewAsType(source, R.id.journal_list_viewPager, "field 'journalListViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JournalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.journalListBack = null;
    target.journalListTabLayout = null;
    target.journalListViewPager = null;
  }
}
