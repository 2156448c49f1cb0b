/*
 * Shows one checker's scoring list for a period given by the intent. initData reads the checker id
 * and the year, month and week, sets the title and calls load. The presenter answers through
 * onSuccess or onError. onSuccess creates the adapter on the first load and swaps its data on
 * later loads, opens every group, and handles taps. Each MessageEvent from the EventBus runs load
 * again, so register happens in onCreate and unregister in onDestroy.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.presenter.performance.PersonScorePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.home.activity.MessageOverEvent;
import com.mivator.performance.view.performance.adapter.PersonScoreAdapter;
import com.mivator.performance.view.performance.view.PersonScoreView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The persons a checker scores in one period, grouped by department, when there is nothing to score
 * department by department. Tapping an entry opens its scoring screen; a submitted score reloads
 * the list.
 */
public class PersonScoreOnlyActivity extends BaseActivity implements PersonScoreView {

    /**
     * Filled by the generated ViewBinding during ButterKnife.bind, and left null until that call.
     */
    ExpandableListView personListView;
    RelativeLayout personBotRel;
    View personnelView;
    TitleBarView personnelTitle;

    private PersonScorePresenter personScorePresenter;
    private PersonScoreAdapter personScoreAdapter;
    private String id;
    /**
     * A value of 0 means the intent did not carry that part of the period.
     */
    private int year, month, week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_person);
        // Must run before the visibility calls below, which use the bound fields.
        ButterKnife.bind(this);
        // The layout is shared with the person fragment. Here its title bar and divider are shown
        // and its bottom bar is hidden.
        personnelView.setVisibility(View.VISIBLE);
        personnelTitle.setVisibility(View.VISIBLE);
        personBotRel.setVisibility(View.GONE);
        personScorePresenter = new PersonScorePresenter(this, this);
        // Registered here so onMessageEvent receives score submissions for as long as the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
        personnelTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "Return" before finishing so screens listening for MessageOverEvent learn
                // the user went back.
                EventBus.getDefault().post(new MessageOverEvent("Return"));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        week = intent.getIntExtra("week", 0);
        // Later checks overwrite earlier titles. For 2017, month 5 and week 0 the title is
        // "2017-5". With month 0 it becomes "2017". With week 2 it becomes "2017-5 第2周".
        if (week == 0) {
            personnelTitle.setTitleText(year + "-" + month);
        }
        if (month == 0) {
            personnelTitle.setTitleText(String.valueOf(year));
        }
        if (week != 0) {
            personnelTitle.setTitleText(year + "-" + month + " 第" + week + "周");
        }
        load();
    }

    /** A zero year, month or week is sent as an empty string, as the other score screens do. */
    private void load() {
        showDialog();
        // Only the checker id is always sent; a missing year, month or week goes as "".
        personScorePresenter.getPersonScore(year == 0 ? "" : String.valueOf(year), month == 0 ? "" : String.valueOf(month),
                week == 0 ? "" : String.valueOf(week), id);
    }

    @Override
    public void onSuccess(final PersonScoreBean personScoreBean) {
        closeDialog();
        // When the status is false, only the dialog closes, and the current list stays as it was.
        if (!personScoreBean.isStatus()) {
            return;
        }
        // The first response creates and attaches the adapter; reloads replace its data and
        // refresh it.
        if (personScoreAdapter == null) {
            personScoreAdapter = new PersonScoreAdapter(this, personScoreBean.getData().getPersonPerformanceArray());
            personListView.setAdapter(personScoreAdapter);
        } else {
            personScoreAdapter.setDataList(personScoreBean.getData().getPersonPerformanceArray());
            personScoreAdapter.notifyDataSetChanged();
        }
        // Every group is opened after each load, so the persons are visible without tapping the
        // departments.
        for (int i = 0; i < personScoreAdapter.getGroupCount(); i++) {
            personListView.expandGroup(i);
        }
        // The listener is set again on each success so it captures the newest bean, which keeps
        // positions in line with the rows shown.
        personListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long rowId) {
                PersonScoreBean.DataBean.PersonPerformanceArrayBean.PassiveBeanX entry =
                        personScoreBean.getData().getPersonPerformanceArray().get(groupPosition).getPassive().get(childPosition);
                Intent intent = new Intent(PersonScoreOnlyActivity.this, PersonMakeScoretActivity.class);
                intent.putExtra("performanceMoudle", entry.getPerformance_module().getId());
                intent.putExtra("personName", entry.getPassive().getName());
                // Only the first id in the passive id list is passed.
                intent.putExtra("passive", entry.getPassive_id().get(0));
                intent.putExtra("check_persons", id);
                // The group and child positions are passed along, so they are only valid for the
                // list as it was loaded.
                intent.putExtra("group", groupPosition);
                intent.putExtra("child", childPosition);
                startActivity(intent);
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    /** A score was submitted: the list is loaded again to show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads for the whole period, with the same id and date fields as the first load.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
