/*
 * Lists people's scores for one period in an expandable list. It lets the user open a person's
 * sheet or, when launched with isChoose, hand that person back to the caller. initData reads the
 * period, sets the title and requests the scores; onSuccess rebuilds the adapter and decides each
 * group's expanded state through gxmap and isChange. A MessageEvent only clears isChange, so its
 * effect shows on the next onSuccess, which then restores gxmap instead of collapsing everything.
 * The search row opens RenPersonScoreSelectActivity for the same period.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.GetPerformanceInfoMessage;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.presenter.performance.RenPersonScorePresenter;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.performance.adapter.RenPersonScoreAdapter;
import com.mivator.performance.view.performance.view.impl.RenPersonScoreViewViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenPersonScoreActivity extends RenPersonScoreViewViewImpl {
    TitleBarView personTitle;
    ExpandableListView personListView;
    RelativeLayout checkPersonSearch;
    private RenPersonScorePresenter renpersonScorePresenter;
    private String performance;
    private RenPersonScoreAdapter renPersonScoreAdapter;
    private int year, month, week;
    private RenPersonScoreBean renPersonScoreBean;
    private boolean isChoose;
    // false after a MessageEvent: the next load restores the saved expand state of the groups
    private boolean isChange=true;
    /**
     * Maps group position to an expanded flag; the expand and collapse listeners write it, and it
     * is refilled with false on every load while isChange is true.
     */
    private HashMap<Integer, Boolean> gxmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_check_person);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onMessageEvent is the @Subscribe method
        // EventBus finds on this class.
        EventBus.getDefault().register(this);
        renpersonScorePresenter = new RenPersonScorePresenter(this, this);

    }

    @Override
    protected void initEvents() {
        personTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkPersonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same performance and period, so it loads the same
                // list.
                Intent intent = new Intent(RenPersonScoreActivity.this, RenPersonScoreSelectActivity.class);
                intent.putExtra("performance", performance);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("week", week);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        performance = intent.getStringExtra("performance");
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        week = intent.getIntExtra("week", 0);
        isChoose = intent.getBooleanExtra("isChoose", false);
        // The title comes from the period: month 3 with week 0 gives year-3, month 0 with week 0
        // gives the year alone, and week 2 adds the week suffix. The week check comes last, so it
        // wins.
        if (week == 0 && month != 0) {
            personTitle.setTitleText(year + "-" + month);
        }
        if (month == 0 && week == 0) {
            personTitle.setTitleText(String.valueOf(year));
        }
        if (week != 0) {
            personTitle.setTitleText(year + "-" + month + " 第" + week + "周");
        }
        renpersonScorePresenter.renGetPersonScore(year, month, week, performance);
    }

    @Override
    public void onSuccess(final RenPersonScoreBean renPersonScoreBean) {
        this.renPersonScoreBean = renPersonScoreBean;
        closeDialog();
        if (renPersonScoreBean.isStatus()) {
            // Both branches build a new adapter on the new data, so every load replaces the list
            // contents rather than notifying the old adapter.
            if (renPersonScoreAdapter == null) {
                renPersonScoreAdapter = new RenPersonScoreAdapter(this, renPersonScoreBean.getData());
                personListView.setAdapter(renPersonScoreAdapter);
            } else {
                renPersonScoreAdapter = new RenPersonScoreAdapter(this, renPersonScoreBean.getData());
                personListView.setAdapter(renPersonScoreAdapter);
            }
            for (int i = 0; i < renPersonScoreAdapter.getGroupCount(); i++) {
                personListView.expandGroup(i);
            }
        }
        // The adapter is missing only when no load so far had a true status; nothing below can run
        // then.
        if (renPersonScoreAdapter == null) {
            return;
        }
        // Normal load: every group is collapsed and recorded as false, so the list opens
        // collapsed. The map is filled by hand because on the first load the listeners are not
        // attached yet.
        if(isChange==true) {
            for (int i = 0; i < renPersonScoreAdapter.getGroupCount(); i++) {
                gxmap.put(i, false);
                personListView.collapseGroup(i);
            }

            personListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    gxmap.put(groupPosition, false);
                }
            });
            personListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    gxmap.put(groupPosition, true);
                }
            });
        }
        // Restore after a MessageEvent: e.g. gxmap {0=true, 1=false} reopens group 0 and closes
        // group 1, and an empty map expands every group. The flag then returns to true, so the
        // following load collapses everything again.
        if(isChange==false) {

            for (int i = 0; i < renPersonScoreAdapter.getGroupCount(); i++) {
                if (gxmap.size() > 0) {
                    if (gxmap.get(i)) {
                        personListView.expandGroup(i);
                    } else {
                        personListView.collapseGroup(i);
                    }
                } else {
                    personListView.expandGroup(i);
                }
            }
            isChange=true;
        }
        // Returning false keeps the default toggle, which fires the listeners that keep gxmap
        // current.
        personListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        renPersonScoreAdapter.setScoreListener(new RenPersonScoreAdapter.OnScoreListener() {
            @Override
            public void onScore(final String checkSheet, final String id, final String lastCheckSheet, String lastId, final String personName, double score) {
                // Picker mode: the name, the score and a period label go back through EventBus,
                // and the screen closes. The label always includes the week, e.g. month 3 with
                // week 0 gives year-3 第0周.
                if (isChoose) {
                    EventBus.getDefault().post(new GetPerformanceInfoMessage(personName, score, year + "-" + month + " 第" + week + "周"));
                    finish();
                } else {
                    // Otherwise the detail screen opens with the current and previous sheet ids,
                    // the person name and jingLi set to 1.
                    Intent intent = new Intent(RenPersonScoreActivity.this, BeiCheckPersonDetailActivity.class);
                    intent.putExtra("check_sheet", checkSheet);
                    intent.putExtra("id", id);
                    intent.putExtra("last_check_sheet", lastCheckSheet);
                    intent.putExtra("last_id", lastId);
                    intent.putExtra("jingLi", "1");
                    intent.putExtra("personName", personName);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread; only the flag changes, and no reload
     * starts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        isChange=false;
    }
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is called only for a registered subscriber.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
