/*
 * Shows a daily ranking of users, and shows the signed-in user's own position and record time
 * above the list. onCreateView inflates and binds the layout, then calls init, which prepares the
 * shared calendar, the formats and the presenter. initData reads the user's identity from the
 * userInfo preferences, attaches the adapter and requests today's ranking. The date label opens a
 * year-month-day picker for other days. Every request sends one date as both begin and end, with
 * the code 2, and replies arrive through onRankListSuccess or onError.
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
 * 功能：迟到 排行
 */
public class LateRankListFragment extends BaseFragment implements RankListView {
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
     * Holds the day on screen. The picker opens on it, and each selection replaces it.
     */
    private Calendar calendar;
    /**
     * Picker bounds run from the start of the Unix epoch up to the moment init ran, so future days
     * cannot be picked.
     */
    private Calendar startCalendar, endCalendar;
    /**
     * Writes the label as yyyy.MM.dd, while paramFormat gives the yyyy-MM-dd form sent to the
     * presenter.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat paramFormat;
    private RankListPresenter rankListPresenter;
    private String id;
    private String createBy;
    private String userName;
    /**
     * Shared with the adapter and refilled in place so that notifyDataSetChanged shows the new
     * rows.
     */
    private ArrayList<RankListBean.DataBean> rankList;
    private CheckInRankListAdapter checkInRankListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on first creation; later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_earlay_rank_list_layout, container, false);
        }
        // The cached view may still be inside the previous container. A view can have only one
        // parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding refreshes the view fields on each creation. init runs afterwards because it
        // writes to earlyRankListTime.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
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
                        calendar.setTime(date);
                        earlyRankListTime.setText(dateFormat.format(date));
                        // Asks for a single day by sending the picked date's yyyy-MM-dd string as
                        // both begin and end.
                        rankListPresenter.requestRankList(id, createBy, paramFormat.format(date), paramFormat.format(date), 2);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}) //控制是否显示年月日时分
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)//滚轮文字大小
                        .setRangDate(startCalendar, endCalendar)//可选时间区间
                        .build();
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });

    }

    /**
     * Runs on each view creation. It resets the shown day to now and creates a new presenter bound
     * to this view.
     */
    private void init() {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");
        startCalendar = Calendar.getInstance();
        startCalendar.set(1970, 0, 1);
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(System.currentTimeMillis()));
        earlyRankListTime.setText(dateFormat.format(calendar.getTime()));
        rankListPresenter = new RankListPresenter(mActivity, this);
    }

    @Override
    protected void initData() {
        // Absent keys read as empty strings, and an empty id then matches no row.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        userName = sharedPreferences.getString("userName", "");

        rankList = new ArrayList<>();
        earlyRankListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built only once, on the list created above. It gets the same code 2 that
        // the requests send.
        if (checkInRankListAdapter == null) {
            checkInRankListAdapter = new CheckInRankListAdapter(rankList, mActivity, 2);
            earlyRankListRv.setAdapter(checkInRankListAdapter);
        } else {
            checkInRankListAdapter.notifyDataSetChanged();
        }

        // A footer is appended each time this method runs.
        View footView = View.inflate(mActivity, R.layout.rank_list_footer_layout, null);
        checkInRankListAdapter.addFooterView(footView);

        // Relies on init having set calendar, paramFormat and rankListPresenter. calendar still
        // holds the moment init ran, so this requests that day.
        rankListPresenter.requestRankList(id, createBy, paramFormat.format(calendar.getTime()), paramFormat.format(calendar.getTime()), 2);
    }

    public static LateRankListFragment newInstance() {
        return new LateRankListFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRankListSuccess(RankListBean rankListBean) {
        // Only code 000000 counts as success. Otherwise the server message is toasted, and the
        // previous rows and header stay as they were.
        if ("000000".equals(rankListBean.getCode())) {
            rankList.clear();
            rankList.addAll(rankListBean.getData());
            if (checkInRankListAdapter == null) {
                checkInRankListAdapter = new CheckInRankListAdapter(rankList, mActivity, 2);
                earlyRankListRv.setAdapter(checkInRankListAdapter);
            } else {
                checkInRankListAdapter.notifyDataSetChanged();
            }
            boolean flag = false;
            // Every row is checked with no early exit, so a repeated id leaves the last match in
            // the header. The rank is the 1-based index; for example, index 0 shows 第1名.
            for (int i = 0; i < rankList.size(); i++) {
                if (id.equals(rankList.get(i).getUserId())) {
                    earlyRankListMyName.setVisibility(View.VISIBLE);
                    earlyRankListMyRank.setVisibility(View.VISIBLE);
                    earlyRankListMyTime.setVisibility(View.VISIBLE);
                    earlyRankListMyName.setText(rankList.get(i).getUserName());
                    earlyRankListMyRank.setText("第" + (i + 1) + "名");
                    // Values longer than 16 characters are cut to indices 11 to 15. For a
                    // 19-character value shaped like yyyy-MM-dd HH:mm:ss, this keeps HH:mm. Values
                    // of 16 characters or fewer are shown whole.
                    if (rankList.get(i).getRecordTime().length() > 16) {
                        earlyRankListMyTime.setText(rankList.get(i).getRecordTime().substring(11, 16));
                    } else {
                        earlyRankListMyTime.setText(rankList.get(i).getRecordTime());
                    }
                    flag = true;
                }
            }
            // With no match, the header shows the stored user name and hides rank and time.
            // INVISIBLE keeps their space in the layout.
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
        // Failures only toast the message; the list keeps its current rows.
        ToastUtils.showShort(mActivity.getApplicationContext(), message);
    }
}
