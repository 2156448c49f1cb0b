/*
 * Fragment that lists assessment periods for the logged-in user and, on a tap, fetches that
 * period's scores to decide which score screen to open. initData reads the user id, shows a dialog
 * and asks the presenter for the periods, and onSuccess fills the list and sets a click listener.
 * A tap sends the period's year, month and week to the presenter. onGetSuccess then picks one of
 * three activities based on whether the department and personal score lists are non-empty. The
 * isChange flag blocks new taps while a score request is pending, and every reply resets it.
 * EventBus messages reload the periods, and onDestroy drops the subscription.
 */
package com.mivator.performance.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshPerformanceFragmentMessage;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.presenter.performance.PerformanceFragmentPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.PerformanceFragmentAdapter;
import com.mivator.performance.view.mine.activity.CheckScoreSetActivity;
import com.mivator.performance.view.performance.activity.DepartmentScoreOnlyActivity;
import com.mivator.performance.view.performance.activity.PersonDepartmentActivity;
import com.mivator.performance.view.performance.activity.PersonScoreOnlyActivity;
import com.mivator.performance.view.performance.view.PerformanceFragmentView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPersonActivity extends BaseFragment implements PerformanceFragmentView {

    @BindView(R.id.fragment_mine_check_person_title)
    TitleBarView mineTitle;
    @BindView(R.id.fragment_mine_check_person_listView)
    ListView mineListView;

    /**
     * Inflated once and reused; onCreateView detaches it from any earlier parent before returning
     * it again.
     */
    private View rootView;
    Unbinder unbinder;
    private String id;
    /**
     * Period of the last tapped row, kept so onGetSuccess can pass the same values to the screen
     * it opens.
     */
    private int year;
    private int month;
    private int week;
    private PerformanceFragmentPrestenter performanceFragmentPrestenter;
    /**
     * True when a tap may start a score request. A tap clears it, and every branch of onGetSuccess
     * and onGetError sets it again.
     */
    private boolean isChange = true;
    private PerformanceFragmentAdapter performanceFragmentAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine_check_person_layout, container, false);
        }
        performanceFragmentPrestenter = new PerformanceFragmentPrestenter(mActivity, this);
        // A reused root view can still be attached to a previous container, and an Android view
        // can have only one parent, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding on each call points the fields at the reused root's views; unbinder holds this
        // binding.
        unbinder = ButterKnife.bind(this, rootView);
        // Needed for the two @Subscribe handlers below to receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        mineTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CheckScoreSetActivity.class);
                startActivity(intent);
            }
        });
        mineTitle.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The empty view is looked up in the host activity's layout, not in rootView. ListView
        // shows it while the adapter has no rows.
        LinearLayout empty_view = (LinearLayout) mActivity.findViewById(R.id.empty_views);
        mineListView.setEmptyView(empty_view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        sharedPreferences.getInt("userType", 0);
        mineTitle.setRightImage(R.mipmap.score_set);
        showDialog();
        performanceFragmentPrestenter.getDate(id);

    }

    @Override
    public void onSuccess(final GetDateBean getDateBean) {
        closeDialog();
        // A new adapter is built on each successful answer, replacing the previous one.
        if (getDateBean.isStatus()) {
            performanceFragmentAdapter = new PerformanceFragmentAdapter(mActivity, getDateBean.getData());
            mineListView.setAdapter(performanceFragmentAdapter);
        }
        // Without a successful answer no click listener is set here, so any listener from an
        // earlier answer stays in place.
        if (!getDateBean.isStatus()) {
            return;
        }

        mineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while a score request is outstanding, so one tap leads to at
                // most one screen.
                if (isChange) {
                    //调接口返回当前是那个界面
                    year = getDateBean.getData().get(position).get_id().getYear();
                    month = getDateBean.getData().get(position).get_id().getMonth();
                    week = getDateBean.getData().get(position).get_id().getWeek();
                    String year1;
                    String month1;
                    String week1;
                    // A zero part is sent as an empty string. Example: a row with month 3 and week
                    // 0 sends month "3" and week "".
                    if (year == 0) {
                        year1 = "";
                    } else {
                        year1 = year + "";
                    }
                    if (month == 0) {
                        month1 = "";
                    } else {
                        month1 = month + "";
                    }
                    if (week == 0) {
                        week1 = "";
                    } else {
                        week1 = week + "";
                    }
                    // Uses the fragment's user id, not the listener's id parameter, which shadows
                    // it.
                    performanceFragmentPrestenter.getPersonScore(year1, month1, week1, CheckPersonActivity.this.id);
                    showDialog();
                    isChange = false;
                }
            }
        });

    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity, msg);
    }

    @Override
    public void onGetSuccess(PersonScoreBean personDepartmentBean) {
        closeDialog();
        if (personDepartmentBean.isStatus()) {
            // If both lists are non-empty, PersonDepartmentActivity opens. If only the department
            // list has entries, DepartmentScoreOnlyActivity opens. If the department list is
            // empty, PersonScoreOnlyActivity opens whatever the personal list holds. Each one
            // receives the id and the int period values saved at tap time, where zeros stay zero
            // instead of becoming empty strings.
            if (personDepartmentBean.getData().getDepartmentPerformanceArray().size() > 0) {
                if (personDepartmentBean.getData().getPersonPerformanceArray().size() > 0) {
                    Intent intent = new Intent(mActivity, PersonDepartmentActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("week", week);
                    startActivity(intent);
                    isChange = true;
                } else {
                    Intent intent = new Intent(mActivity, DepartmentScoreOnlyActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("week", week);
                    startActivity(intent);
                    isChange = true;
                }
            } else {
                Intent intent = new Intent(mActivity, PersonScoreOnlyActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("week", week);
                startActivity(intent);
                isChange = true;
            }
        } else {
            // A false status shows a no-data toast and lets the user tap again.
            ToastUtils.showLong(mActivity, "暂无数据");
            isChange = true;
        }
    }

    @Override
    public void onGetError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity, msg);
        // Lets the user tap again after a failed score request.
        isChange = true;
    }

    /**
     * Reloads the period list on the main thread, reusing the stored id instead of rerunning
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageOverEvent event) {
        //重新请求服务器数据
        showDialog();
        performanceFragmentPrestenter.getDate(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPerformanceFragmentMessage message) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, pairing with the registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
