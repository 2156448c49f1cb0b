/*
 * Shows one day's sign-in records and lets the user step backward or forward one day at a time.
 * onCreate reads the user ids from the "userInfo" preferences and sets the shared calendar to
 * today. initData builds the list and adapter and sends the first query; each arrow tap moves the
 * calendar, rewrites the date label and queries again. The presenter answers through
 * onQuerySignInRecordSuccess or onError. A successful result refills the single dataList the
 * adapter was built with and switches between the list and the empty view.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;
import com.mivator.performance.presenter.attendance.SignInRecordPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.SignInRecordAdapter;
import com.mivator.performance.view.attendance.view.SignInRecordView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 签到记录
 */
public class SignInRecordActivity extends BaseActivity implements SignInRecordView {

    ImageView signInRecordBack;
    ImageView signInRecordLeftArrow;
    TextView signInRecordDate;
    ImageView signInRecordRightArrow;
    RecyclerView signInRecordRecyclerView;
    LinearLayout signInRecordEmpty;

    private SignInRecordPresenter signInRecordPresenter;
    /**
     * One calendar is shared by both arrow handlers; each tap shifts it from its current day, so
     * taps add up.
     */
    private Calendar calendar;
    private String beginDate;
    private String endDate;
    /**
     * dateFormat builds the dates sent in queries; uiFormat builds only the label text. Both are
     * applied to the same calendar moment on every update.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat uiFormat = new SimpleDateFormat("yyyy.MM.dd");
    private String userId;
    private String createBy;
    private ArrayList<SignInRecordBean.DataBean> dataList;
    private SignInRecordAdapter signInRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_record);
        ButterKnife.bind(this);
        signInRecordPresenter = new SignInRecordPresenter(this, this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Missing keys fall back to "-1" for createBy and an empty userId; queries are still sent
        // with those values.
        createBy = sharedPreferences.getString("createBy", "-1");
        userId = sharedPreferences.getString("id", "");
        calendar = Calendar.getInstance();
        beginDate = dateFormat.format(calendar.getTime());
        // beginDate and endDate are always set to the same day, so every query here covers exactly
        // one day.
        endDate = beginDate;
        signInRecordDate.setText(uiFormat.format(calendar.getTime()));
    }

    @Override
    protected void initEvents() {
        signInRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        signInRecordLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls over month and year boundaries: stepping back from the 1st
                // lands on the last day of the previous month.
                calendar.add(Calendar.DATE, -1);
                beginDate = dateFormat.format(calendar.getTime());
                endDate = beginDate;
                signInRecordDate.setText(uiFormat.format(calendar.getTime()));
                signInRecordPresenter.signInRecord(createBy, beginDate, endDate, userId, null);
            }
        });
        signInRecordRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.DATE, 1);
                beginDate = dateFormat.format(calendar.getTime());
                endDate = beginDate;
                signInRecordDate.setText(uiFormat.format(calendar.getTime()));
                signInRecordPresenter.signInRecord(createBy, beginDate, endDate, userId, null);
            }
        });
        signInRecordAdapter.setItemClickListener(new SignInRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SignInRecordActivity.this, SignInDetailActivity.class);
                // The position indexes dataList, the list the adapter shows; the cast requires
                // DataBean to be Parcelable.
                intent.putExtra("data", (Parcelable) dataList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        signInRecordRecyclerView.setLayoutManager(new LinearLayoutManager(SignInRecordActivity.this));
        signInRecordAdapter = new SignInRecordAdapter(dataList, SignInRecordActivity.this);
        signInRecordRecyclerView.setAdapter(signInRecordAdapter);
        signInRecordPresenter.signInRecord(createBy, beginDate, endDate, userId, null);
    }

    @Override
    public void onQuerySignInRecordSuccess(SignInRecordBean signInRecordBean) {
        // Only the code "000000" counts as success; any other code keeps the current list and
        // shows the server's message.
        if ("000000".equals(signInRecordBean.getCode())) {
            // The list is refilled in place rather than replaced, because the adapter was built
            // with this instance and the click handler reads from it.
            dataList.clear();
            dataList.addAll(signInRecordBean.getData());
            if (dataList.size() > 0) {
                signInRecordEmpty.setVisibility(View.GONE);
                signInRecordRecyclerView.setVisibility(View.VISIBLE);
            } else {
                signInRecordEmpty.setVisibility(View.VISIBLE);
                signInRecordRecyclerView.setVisibility(View.GONE);
            }
            // The adapter is normally already set by initData; this branch covers a response that
            // arrives without one.
            if (signInRecordAdapter == null) {
                signInRecordAdapter = new SignInRecordAdapter(dataList, this);
                signInRecordRecyclerView.setAdapter(signInRecordAdapter);
            } else {
                signInRecordAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), signInRecordBean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter created in onCreate that the screen is gone.
        signInRecordPresenter.onStop();
    }

    /**
     * The three page callbacks are required by the supertype and do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
