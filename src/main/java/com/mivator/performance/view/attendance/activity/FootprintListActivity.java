/*
 * Lists the sign-in records whose ids were passed in by the map screen, and opens a detail screen
 * for a tapped row. init reads the ids extra and the user's createBy and id, and initData creates
 * the list and adapter and asks the presenter for the records. The reply replaces the list
 * contents and switches between the list and an empty-state view. A tapped record is sent to the
 * detail screen as a Parcelable under the key "data".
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;
import com.mivator.performance.presenter.attendance.SignInRecordPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.FootprintRecordAdapter;
import com.mivator.performance.view.attendance.view.SignInRecordView;

import java.util.ArrayList;

public class FootprintListActivity extends BaseActivity implements SignInRecordView {

    @BindView(R.id.footprint_list_back)
    ImageView footprintListBack;
    @BindView(R.id.footprint_list_recyclerView)
    RecyclerView footprintListRecyclerView;
    @BindView(R.id.footprint_list_empty)
    LinearLayout footprintEmpty;
    private String ids;
    private String createBy;
    private String id;
    private SignInRecordPresenter signInRecordPresenter;
    private FootprintRecordAdapter footprintRecordAdapter;
    private ArrayList<SignInRecordBean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint_list);

        ButterKnife.bind(this);

        init();


    }

    private void init() {
        //获取列表对应的id
        ids = getIntent().getStringExtra("ids");

        //获取个人工号和id
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = sharedPreferences.getString("createBy", "");
        id = sharedPreferences.getString("id", "");

        //实例化presenter
        signInRecordPresenter = new SignInRecordPresenter(this, this);
    }

    @Override
    protected void initEvents() {
        footprintListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加列表子项监听
        footprintRecordAdapter.setItemClickListener(new FootprintRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FootprintListActivity.this, SignInDetailActivity.class);
                // The cast requires the record type to implement Parcelable; position indexes
                // dataList, the same list object the adapter was given.
                intent.putExtra("data", (Parcelable) dataList.get(position));
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();

        //添加列表
        footprintListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        footprintRecordAdapter = new FootprintRecordAdapter(dataList, this);
        footprintListRecyclerView.setAdapter(footprintRecordAdapter);
        footprintListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The reply comes back through onQuerySignInRecordSuccess or onError.
        signInRecordPresenter.signInRecord(createBy, null, null, id, ids);
    }

    @Override
    public void onQuerySignInRecordSuccess(SignInRecordBean signInRecordBean) {
        if ("000000".equals(signInRecordBean.getCode())) {
            // Cleared and refilled in place rather than replaced, because the adapter holds this
            // same list object.
            dataList.clear();
            dataList.addAll(signInRecordBean.getData());
            //判断是否为空
            if (dataList.size() > 0) {
                // Exactly one of the empty view and the list is visible at any time.
                footprintEmpty.setVisibility(View.GONE);
                footprintListRecyclerView.setVisibility(View.VISIBLE);
            } else {
                footprintEmpty.setVisibility(View.VISIBLE);
                footprintListRecyclerView.setVisibility(View.GONE);
            }

            // Normally the adapter from initData exists and is just notified; the null branch
            // creates it if this reply comes first.
            if (footprintRecordAdapter == null) {
                footprintRecordAdapter = new FootprintRecordAdapter(dataList, this);
                footprintListRecyclerView.setAdapter(footprintRecordAdapter);
            } else {
                footprintRecordAdapter.notifyDataSetChanged();
            }

        } else {
            // For any other code, the list and its visibility are left as they were.
            ToastUtils.showShort(getApplicationContext(), signInRecordBean.getMessage());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onError(String msg) {
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        // Calls the presenter's onStop before the activity is destroyed.
        signInRecordPresenter.onStop();
        super.onDestroy();
    }
}
