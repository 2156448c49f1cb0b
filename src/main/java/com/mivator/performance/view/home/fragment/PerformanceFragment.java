/*
 * Shows the user's performance check periods in a pull-to-refresh list and sends each row action
 * to the right screen or request. Loading goes initData → performancePrestenter.getDate(createBy)
 * → onSuccess(RenShiGetDateBean), which builds a PerformanceAdapter and attaches its four row
 * handlers to that reply; onError only clears the spinner and shows the message. One row handler
 * stores the row's year, month and week and the user id in fields, then asks
 * performanceFragmentPrestenter for scores. onGetSuccess reads those fields to pick one of three
 * score screens. Deleting a row, pulling down or an EventBus RefreshPerformanceFragmentMessage
 * each reload through initData.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshPerformanceFragmentMessage;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.performance.PerformanceFragmentPrestenter;
import com.mivator.performance.presenter.performance.PerformancePrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.activity.NewCheckStepActivity;
import com.mivator.performance.view.performance.activity.DepartmentScoreOnlyActivity;
import com.mivator.performance.view.performance.activity.PersonDepartmentActivity;
import com.mivator.performance.view.performance.activity.PersonScoreOnlyActivity;
import com.mivator.performance.view.performance.activity.RenBeiCheckPersonDetailActivity;
import com.mivator.performance.view.performance.activity.RenPersonScoreActivity;
import com.mivator.performance.view.performance.adapter.PerformanceAdapter;
import com.mivator.performance.view.performance.view.PerformanceFragmentView;
import com.mivator.performance.view.performance.view.PerformanceView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绩效管理页面
 */
public class PerformanceFragment extends BaseFragment implements PerformanceView, PerformanceFragmentView {

    /**
     * Filled in by PerformanceFragment_ViewBinding when onCreateView binds, and set back to null
     * by unbind in onDestroyView.
     */
    TitleBarView performanceTitle;
    ListView performanceListView;
    MaterialHeader homeHeader;
    SmartRefreshLayout refreshLayout;
    ImageView newIssue;
    Unbinder unbinder;
    private View rootView;
    private PerformanceAdapter performanceAdapter;
    /**
     * Read from the arguments on each initData and handed to the adapter and to
     * RenPersonScoreActivity.
     */
    private boolean isChoose = false;
    /**
     * User id from the userInfo "id" key, set by the row score handler and sent as the "id" extra
     * from onGetSuccess.
     */
    private String personnel;
    /**
     * Value of the userInfo "createBy" key, "" when absent, read on each onCreateView and sent
     * with both getDate and getPersonScore.
     */
    private String createBy;
    private PerformancePrestenter performancePrestenter;
    /**
     * Period of the row last chosen for scoring; a 0 here is sent to the server as "" but passed
     * on as 0 in the extras built by onGetSuccess.
     */
    private int year;
    private int month;
    private int week;
    /**
     * Handles only the score lookup; list loading and deletion go through performancePrestenter.
     */
    private PerformanceFragmentPrestenter performanceFragmentPrestenter;


    /**
     * 初始化view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The key is re-read every time the view is created, so a new value saved under createBy
        // is picked up on the next view creation.
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        createBy = preferences.getString("createBy", "");
        // rootView is kept across view recreation; only the first call inflates it.
        if (null == rootView) {
            //创建view和初始化view
            rootView = inflater.inflate(R.layout.fragment_performance_layout, container, false);
        }
        // Paired with unregister in onDestroyView, so onRefreshData receives messages only while
        // the view exists.
        EventBus.getDefault().register(this);
        performancePrestenter = new PerformancePrestenter(mActivity, this);
        performanceFragmentPrestenter = new PerformanceFragmentPrestenter(mActivity, this);
        performancePrestenter.onCreate();
        // A cached rootView may still sit in its previous container, and a view cannot have two
        // parents, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, so the widget fields point at rootView's widgets again after
        // the previous unbind cleared them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    protected void initEvent() {
        // The title bar's right button and the newIssue icon both open NewCheckStepActivity.
        performanceTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, NewCheckStepActivity.class);
                startActivity(intent);
            }
        });
        performanceTitle.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh reloads through initData. The indicator is stopped in onSuccess
                // or onError.
                initData();
            }
        });
        newIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, NewCheckStepActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据，逻辑操作
     */
    @Override
    protected void initData() {
        // Needs an arguments Bundle; isChoose is refreshed from it on every load, including
        // refreshes and reloads after a delete.
        Bundle bundle = getArguments();
        isChoose = bundle.getBoolean("isChoose");
        // The empty view is looked up in the host activity's layout, not in rootView, and the list
        // shows it whenever the adapter has no rows.
        LinearLayout empty_views = (LinearLayout) mActivity.findViewById(R.id.empty_views);
        performanceListView.setEmptyView(empty_views);
        // The dialog stays up until onSuccess or onError closes it.
        showDialog();
        performancePrestenter.getDate(createBy);

    }

    /**
     * view销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the register in onCreateView; unbinding then nulls the widget
        // fields until the next onCreateView binds them again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Override
    public void onSuccess(GetDateBean allPerson) {

    }

    /**
     * 数据返回失败
     */
    @Override
    public void onError(String error) {
        // Stopping the indicator is guarded by a null check and isRefreshing, so it is skipped
        // after unbind has nulled refreshLayout or when no pull is running.
        closeDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showShort(mActivity, error);
    }


    /**
     * 数据返回成功
     */
    @Override
    public void onSuccess(final RenShiGetDateBean renShiGetDateBean) {
        closeDialog();
        // On a failed status the previous adapter, if any, stays in place. The null check below
        // returns on a failed status, so the handlers keep the data of the last successful load.
        if (renShiGetDateBean.isStatus()) {
            // isChoose is captured when the adapter is built, so a changed argument only shows
            // after the next successful load.
            performanceAdapter = new PerformanceAdapter(mActivity, renShiGetDateBean.getData(), isChoose);
            performanceListView.setAdapter(performanceAdapter);
        }
        closeDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (performanceAdapter == null || !renShiGetDateBean.isStatus()) {
            return;
        }
        // These handlers read from the response passed in, by list position. They are set again on
        // every successful reply.
        performanceAdapter.setOnItemDateListener(new PerformanceAdapter.onItemDateListener() {
            @Override
            public void onDateClick(int position) {
                // Year, month and week come from the tapped row and go unchanged to
                // RenPersonScoreActivity, with the row's _id and the isChoose flag.
                int year = renShiGetDateBean.getData().get(position).getYear();
                int month = renShiGetDateBean.getData().get(position).getMonth();
                int week = renShiGetDateBean.getData().get(position).getWeek();
                String performanceId = renShiGetDateBean.getData().get(position).get_id();
                Intent intent = new Intent(getActivity(), RenPersonScoreActivity.class);
                intent.putExtra("performance", performanceId);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("week", week);
                intent.putExtra("isChoose", isChoose);
                startActivity(intent);
            }
        });
        performanceAdapter.setOnItemMyClickListener(new PerformanceAdapter.onItemMyListener() {
            @Override
            public void onMyClick(int position) {
                int year = renShiGetDateBean.getData().get(position).getYear();
                int month = renShiGetDateBean.getData().get(position).getMonth();
                int week = renShiGetDateBean.getData().get(position).getWeek();
                String performanceId = renShiGetDateBean.getData().get(position).get_id();
                // The user id is read from preferences at tap time and sent with the tapped row's
                // _id and period.
                SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String id = preferences.getString("id", "");
                Intent intent = new Intent(mActivity, RenBeiCheckPersonDetailActivity.class);
                intent.putExtra("performance", performanceId);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("week", week);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        performanceAdapter.setOnItemDeleteClickListener(new PerformanceAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // These writes go to fields, not locals, because onGetSuccess later reads them to
                // build its intent, so this handler must run before that callback.
                year = renShiGetDateBean.getData().get(position).getYear();
                month = renShiGetDateBean.getData().get(position).getMonth();
                week = renShiGetDateBean.getData().get(position).getWeek();
                SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                personnel = preferences.getString("id", "");
                showDialog();
                // A 0 part is sent as an empty string; for example, month 5 and week 0 become "5"
                // and "", while the fields keep 5 and 0.
                String year1 = year == 0 ? "" : String.valueOf(year);
                String month1 = month == 0 ? "" : String.valueOf(month);
                String week1 = week == 0 ? "" : String.valueOf(week);
                // personnel, read from the id key, goes only to the screen opened in onGetSuccess.
                performanceFragmentPrestenter.getPersonScore(year1, month1, week1, createBy);
            }
        });
        performanceAdapter.setOnItemDeletesClickListener(new PerformanceAdapter.onItemDeletesListener() {
            @Override
            public void onDeletesClick(int position) {
                showDialog();
                // Deletion is by the row's _id; the dialog closes in onDeleteSuccess or
                // onDeleteError.
                String id = renShiGetDateBean.getData().get(position).get_id();
                performancePrestenter.deleteCheck(id);
            }
        });
    }

    /**
     * 获取评分数据成功
     */
    @Override
    public void onGetSuccess(PersonScoreBean personScoreBean) {
        closeDialog();
        // Picks the screen from the two arrays. Departments and persons both present gives
        // PersonDepartmentActivity, departments only gives DepartmentScoreOnlyActivity, and no
        // departments gives PersonScoreOnlyActivity whatever the person array holds.
        if (personScoreBean.isStatus()) {
            if (personScoreBean.getData().getDepartmentPerformanceArray().size() > 0) {
                if (personScoreBean.getData().getPersonPerformanceArray().size() > 0) {
                    Intent intent = new Intent(mActivity, PersonDepartmentActivity.class);
                    intent.putExtra("id", personnel);
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("week", week);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, DepartmentScoreOnlyActivity.class);
                    intent.putExtra("id", personnel);
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("week", week);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(mActivity, PersonScoreOnlyActivity.class);
                intent.putExtra("id", personnel);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("week", week);
                startActivity(intent);
            }
        } else {
            ToastUtils.showLong(mActivity, "暂无数据");
        }

    }

    /**
     * 获取评分数据失败
     */
    @Override
    public void onGetError(String s) {
        // A failed score lookup leaves the list and its handlers unchanged; only the dialog closes
        // and the message shows.
        closeDialog();
        ToastUtils.showShort(mActivity, s);
    }


    /**
     * 删除单个绩效考核成功
     */
    @Override
    public void onDeleteSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        closeDialog();
        ToastUtils.showLong(mActivity, "删除成功");
        // Reloading calls showDialog again, so the dialog just closed reopens until the new list
        // arrives.
        initData();
    }

    /**
     * 收到刷新消息时重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshPerformanceFragmentMessage message) {
        // ThreadMode.MAIN delivers the message on the main thread, so initData can touch views
        // even when the post comes from another thread.
        initData();
    }

    /**
     * 删除单个绩效考核数据失败
     */
    @Override
    public void onDeleteError(String s) {
        closeDialog();
        // The error text passed in is not shown; the same fixed message is used for every failure.
        ToastUtils.showLong(mActivity, "删除失败");
    }
}
