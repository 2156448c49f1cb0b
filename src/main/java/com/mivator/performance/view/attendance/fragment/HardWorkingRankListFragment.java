/*
 * Shows a monthly ranking of users by recorded duration, and shows the signed-in user's own place
 * above the list. onCreateView inflates and binds the layout, then calls init, which prepares the
 * shared calendar, the two formats and the presenter. initData reads the user's identity from the
 * userInfo preferences, attaches the adapter and requests the current month. The date label opens
 * a picker that requests any other month. Each request sends a beginDate and endDate spanning one
 * whole month plus the code 3, and results come back through onRankListSuccess or onError.
 */
package com.mivator.performance.view.attendance.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RankListBean;
import com.mivator.performance.presenter.attendance.RankListPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.CheckInRankListAdapter;
import com.mivator.performance.view.attendance.view.RankListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：勤劳榜 时长
 */
public class HardWorkingRankListFragment extends BaseFragment implements RankListView {
    /**
     * Kept across view recreation so the layout is inflated only once and then reused.
     */
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.early_rank_list_myHeadImage)
    ImageView earlyRankListMyHeadImage;
    @BindView(R.id.early_rank_list_myName)
    TextView earlyRankListMyName;
    @BindView(R.id.early_rank_list_myRank)
    TextView earlyRankListMyRank;
    @BindView(R.id.early_rank_list_myTime)
    TextView earlyRankListMyTime;
    @BindView(R.id.early_rank_list_myLike)
    TextView earlyRankListMyLike;
    @BindView(R.id.early_rank_list_myLikeIcon)
    ImageView earlyRankListMyLikeIcon;
    @BindView(R.id.early_rank_list_time)
    TextView earlyRankListTime;
    @BindView(R.id.early_rank_list_time_rl)
    RelativeLayout earlyRankListTimeRl;
    @BindView(R.id.early_rank_list_rv)
    RecyclerView earlyRankListRv;

    /**
     * Holds the month on screen. The picker opens on it, and every month request leaves it set to
     * that month's last day.
     */
    private Calendar calendar;
    /**
     * Picker bounds. The lower one is the start of the Unix epoch, and the upper one is the moment
     * init ran, so later months cannot be chosen.
     */
    private Calendar startCalendar, endCalendar;
    /**
     * Gives the label year and month only, while paramFormat gives the full yyyy-MM-dd form sent
     * to the presenter.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat paramFormat;
    private RankListPresenter rankListPresenter;
    /**
     * Read in initData. id is also compared with each row's user id to find the signed-in user's
     * own rank.
     */
    private String id;
    private String createBy;
    private String beginDate;
    private String endDate;
    private String userName;
    /**
     * Shared with the adapter. It is cleared and refilled in place so that notifyDataSetChanged
     * shows the new rows.
     */
    private ArrayList<RankListBean.DataBean> rankList;
    private CheckInRankListAdapter checkInRankListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_earlay_rank_list_layout, container, false);
        }
        // A view can have only one parent, so a cached view still attached to the previous
        // container is detached before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call so the view fields point into rootView. init has to come
        // after it because it writes to earlyRankListTime.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }


    /**
     * Runs on each view creation. It resets the shown month to now and creates a new presenter for
     * this view.
     */
    private void init() {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy.MM");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");
        startCalendar = Calendar.getInstance();
        startCalendar.set(1970, 0, 1);
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(System.currentTimeMillis()));
        earlyRankListTime.setText(dateFormat.format(calendar.getTime()));
        rankListPresenter = new RankListPresenter(mActivity, this);
    }

    @Override
    protected void initEvent() {
        earlyRankListTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Example: for a month with 30 days, setting day 1 gives beginDate, then
                        // getActualMaximum returns 30 for endDate. February gives 28 or 29,
                        // depending on the year.
                        calendar.setTime(date);
                        calendar.set(Calendar.DATE, 1);
                        beginDate = paramFormat.format(calendar.getTime());
                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                        endDate = paramFormat.format(calendar.getTime());
                        earlyRankListTime.setText(dateFormat.format(date));
                        rankListPresenter.requestRankList(id, createBy, beginDate, endDate, 3);
                    }
                }).setType(new boolean[]{true, true, false, false, false, false}) //控制是否显示年月日时分
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)//滚轮文字大小
                        .setRangDate(startCalendar, endCalendar)//可选时间区间
                        .build();
                // Preselects the month held in calendar, which is the last one requested.
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing keys read as empty strings, so with no stored id no row matches in
        // onRankListSuccess.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        userName = sharedPreferences.getString("userName", "");
        rankList = new ArrayList<>();
        earlyRankListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built only once, on the list created just above. It gets the same code 3
        // that the requests send.
        if (checkInRankListAdapter == null) {
            checkInRankListAdapter = new CheckInRankListAdapter(rankList, mActivity, 3);
            earlyRankListRv.setAdapter(checkInRankListAdapter);
        } else {
            checkInRankListAdapter.notifyDataSetChanged();
        }

        // A footer view is appended to the adapter each time this method runs.
        View footView = View.inflate(mActivity, R.layout.rank_list_footer_layout, null);
        checkInRankListAdapter.addFooterView(footView);

        //请求当月数据
        calendar.set(Calendar.DATE, 1);
        // Relies on init having set calendar, paramFormat and rankListPresenter. calendar still
        // holds the moment init ran, so day 1 and then the month's maximum give the current
        // month's full span.
        beginDate = paramFormat.format(calendar.getTime());
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = paramFormat.format(calendar.getTime());
        rankListPresenter.requestRankList(id, createBy, beginDate, endDate, 3);
    }

    /**
     * Takes no arguments. All per-user state is read later, in initData.
     */
    public static HardWorkingRankListFragment newInstance() {
        return new HardWorkingRankListFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onRankListSuccess(RankListBean rankListBean) {
        // Only code 000000 counts as success. Any other code shows the server's message as a toast
        // and leaves the list and header unchanged.
        if ("000000".equals(rankListBean.getCode())) {
            rankList.clear();
            rankList.addAll(rankListBean.getData());
            if (checkInRankListAdapter == null) {
                checkInRankListAdapter = new CheckInRankListAdapter(rankList, mActivity, 3);
                earlyRankListRv.setAdapter(checkInRankListAdapter);
            } else {
                checkInRankListAdapter.notifyDataSetChanged();
            }
            boolean flag = false;
            // Checks every row with no early exit, so a repeated id leaves the last match in the
            // header. The rank is the 1-based position; for example, index 4 shows 第5名.
            for (int i = 0; i < rankList.size(); i++) {
                if (id.equals(rankList.get(i).getUserId())) {
                    earlyRankListMyName.setVisibility(View.VISIBLE);
                    earlyRankListMyRank.setVisibility(View.VISIBLE);
                    earlyRankListMyTime.setVisibility(View.VISIBLE);
                    earlyRankListMyName.setText(rankList.get(i).getUserName());
                    earlyRankListMyRank.setText("第" + (i + 1) + "名");
                    // The duration is shown as received, with an h suffix.
                    earlyRankListMyTime.setText(rankList.get(i).getDuration() + "h");
                    flag = true;
                }
            }
            // With no match, the header falls back to the stored user name and hides rank and
            // time. INVISIBLE keeps their space in the layout.
            if (!flag) {
                earlyRankListMyName.setText(userName);
                earlyRankListMyRank.setVisibility(View.INVISIBLE);
                earlyRankListMyTime.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), rankListBean.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        // A failed request only shows the message; the list keeps its previous rows.
        ToastUtils.showShort(mActivity.getApplicationContext(), message);
    }
}
