/*
 * Shows one day's early check-in ranking with a header for the signed-in user. initData reads the
 * user's id, createBy and userName from the "userInfo" preferences and asks RankListPresenter for
 * today's ranking. Tapping the date text opens a year-month-day picker, and choosing a day repeats
 * the request for that day. onRankListSuccess refills rankList, which the CheckInRankListAdapter
 * shares, then fills or hides the user's own rank line. initData and the picker callback use the
 * calendar, formats and presenter that init sets, and onCreateView is what calls init.
 */
package com.mivator.performance.view.attendance.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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

public class EarlyRankListFragment extends BaseFragment implements RankListView {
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
    private CheckInRankListAdapter checkInRankListAdapter;
    Unbinder unbinder;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat paramFormat;
    private ArrayList<RankListBean.DataBean> rankList;
    private RankListPresenter rankListPresenter;
    /**
     * Filled from preferences in initData, with an empty string when a key is absent. All three
     * are passed on each request or used to find the user in the ranking.
     */
    private String id;
    private String createBy;
    private String userName;
    /**
     * Kept across onCreateView calls so the same view is reused, which is why it is detached from
     * any old parent before being returned.
     */
    private View rootView;
    private Calendar startCalendar;
    private Calendar endCalendar;

    public EarlyRankListFragment() {

    }

    public static EarlyRankListFragment newInstance() {
        return new EarlyRankListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_earlay_rank_list_layout, container,
                    false);
        }
        // 缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every onCreateView call, and each call replaces the stored Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // Holds the day currently shown. It starts at today and is the day the picker opens on.
        calendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        // Earliest selectable day. Month 0 is January in Calendar.
        startCalendar.set(1970, 0, 1);
        endCalendar = Calendar.getInstance();
        // The latest selectable moment is fixed at the time init runs.
        endCalendar.setTime(new Date(System.currentTimeMillis()));
        // Dots are used for the displayed date and dashes for the request parameters.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");
        earlyRankListTime.setText(dateFormat.format(calendar.getTime()));
        rankListPresenter = new RankListPresenter(mActivity, this);
    }

    @Override
    protected void initEvent() {
        earlyRankListTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        calendar.setTime(date);
                        earlyRankListTime.setText(dateFormat.format(date));
                        // The same day is passed as both start and end, so the request covers that
                        // single day.
                        rankListPresenter.requestRankList(id, createBy, paramFormat.format(date), paramFormat.format(date), 1);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .setRangDate(startCalendar, endCalendar)
                        .build();

                // Opens the picker on the day already shown.
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences userInfo = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = userInfo.getString("id", "");
        createBy = userInfo.getString("createBy", "");
        userName = userInfo.getString("userName", "");
        rankList = new ArrayList<>();
        // Requests today's ranking. The result arrives later in onRankListSuccess or onError.
        rankListPresenter.requestRankList(id, createBy, paramFormat.format(calendar.getTime()), paramFormat.format(calendar.getTime()), 1);
        earlyRankListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter holds the same rankList instance, so refilling that list and notifying is
        // enough to refresh it.
        if (checkInRankListAdapter == null) {
            checkInRankListAdapter = new CheckInRankListAdapter(rankList, mActivity, 1);
            earlyRankListRv.setAdapter(checkInRankListAdapter);
        } else {
            checkInRankListAdapter.notifyDataSetChanged();
        }
        View footer = View.inflate(mActivity, R.layout.rank_list_footer_layout, null);
        // Adds a footer on each initData call.
        checkInRankListAdapter.addFooterView(footer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRankListSuccess(RankListBean bean) {
        // The code "000000" is treated as success. Any other code shows the server's message as a
        // toast.
        if ("000000".equals(bean.getCode())) {
            rankList.clear();
            rankList.addAll(bean.getData());
            if (checkInRankListAdapter == null) {
                checkInRankListAdapter = new CheckInRankListAdapter(rankList, mActivity, 1);
                earlyRankListRv.setAdapter(checkInRankListAdapter);
            } else {
                checkInRankListAdapter.notifyDataSetChanged();
            }
            boolean isRank = false;
            // The rank is the list index plus one. For example, index 2 shows "第3名". The loop does
            // not stop at a match, so the last entry with this id sets the header.
            for (int i = 0; i < rankList.size(); i++) {
                if (id.equals(rankList.get(i).getUserId())) {
                    earlyRankListMyName.setVisibility(View.VISIBLE);
                    earlyRankListMyRank.setVisibility(View.VISIBLE);
                    earlyRankListMyTime.setVisibility(View.VISIBLE);
                    earlyRankListMyName.setText(rankList.get(i).getUserName());
                    earlyRankListMyRank.setText("第" + (i + 1) + "名");
                    earlyRankListMyTime.setText(rankList.get(i).getRecordTime());
                    isRank = true;
                }
            }
            // When the user is not in the list, the stored name is shown, and rank and time become
            // INVISIBLE, keeping their layout space.
            if (!isRank) {
                earlyRankListMyName.setText(userName);
                earlyRankListMyRank.setVisibility(View.INVISIBLE);
                earlyRankListMyTime.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(mActivity.getApplicationContext(), error);
    }
}
