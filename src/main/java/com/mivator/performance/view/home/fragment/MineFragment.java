/*
 * Shows the signed-in user's profile page: the name and department come from the "userInfo" shared
 * preferences, plus a round head image and a dot view that appears when the presenter reports an
 * undone appeal. onCreateView inflates the layout once and reuses it, binds the views, registers
 * on EventBus and builds the presenter. initData reads the preferences and sends two presenter
 * requests. Their results come back through the MineView callbacks, which close the loading dialog
 * and stop the pull-to-refresh spinner. A RefreshMineFragmentMessage on EventBus, or a pull on the
 * refresh layout, runs initData again, and the rows open other screens.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshMineFragmentMessage;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.presenter.mine.MinePrestenter;
import com.mivator.performance.utils.GlideCircleTransform;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.AttendanceManagementActivity;
import com.mivator.performance.view.mine.activity.PerformanceManagementActivity;
import com.mivator.performance.view.mine.activity.PersonalInfoActivity;
import com.mivator.performance.view.mine.activity.SettingActivity;
import com.mivator.performance.view.mine.activity.examineApprove.ExamineApproveActivity;
import com.mivator.performance.view.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineView{

    ImageView mineHeadImage;
    TextView minePersonName;
    TextView minePartmentName;
    TextView mineTest;
    RelativeLayout checkListOnclick;
    RelativeLayout complianRelativeLayout;
    TextView fragmentMineComplian;
    RelativeLayout changePasswordBtn;
    SmartRefreshLayout refreshLayout;
    RelativeLayout examineApprove;
    /**
     * Shown in onSuccess when hasUndo is true and hidden otherwise, so it reflects only the latest
     * haveAppeal answer.
     */
    View yuanDian02;

    Unbinder unbinder;
    private String userName;
    private String departMentname;
    /**
     * Cached for the life of the fragment instance, so the layout is inflated only on the first
     * onCreateView and later calls return the same view tree.
     */
    private View rootView;
    /**
     * Filled from preferences in initData and passed to haveAppeal; while it is empty, tapping the
     * head image does nothing.
     */
    private String createBy;
    private MinePrestenter minePrestenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls skip this and reuse the cached tree with its
        // current state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        }
        // A reused rootView can still be attached to the previous container, and Android throws if
        // a view that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(MineFragment.this, rootView);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for this instance while the registration from the first call is still active until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fresh presenter is made on every view creation, after binding, with this fragment as
        // the MineView that receives its results.
        minePrestenter = new MinePrestenter(mActivity, this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        mineHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createBy is empty until initData has run or when the preference is missing, so
                // the click is ignored in that case.
                if(!TextUtils.isEmpty(createBy)){
                    //跳转个人信息界面
                    Intent intent = new Intent(mActivity, PersonalInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        complianRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three list rows call closeDialog before opening their screen, while the head
                // image and settings clicks do not.
                closeDialog();
                Intent intent = new Intent(mActivity, AttendanceManagementActivity.class);
                startActivity(intent);
            }
        });
        checkListOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(mActivity, PerformanceManagementActivity.class);
                startActivity(intent);
            }
        });
        examineApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(mActivity, ExamineApproveActivity.class);
                startActivity(intent);
            }
        });
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转修改密码界面
                startActivity(new Intent(mActivity, SettingActivity.class));
            }
        });
        // Pull-to-refresh reloads everything. The spinner is stopped in onSuccess or onError.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing keys read as "", so an empty userName falls back to loginName. Empty values are
        // still sent with the requests.
        SharedPreferences userName_sp = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userName = userName_sp.getString("userName", "");
        departMentname = userName_sp.getString("departMentName", "");
        String loginName = userName_sp.getString("loginName", "");
        createBy = userName_sp.getString("createBy", "");
        String id = userName_sp.getString("id", "");
        // Example: a stored userName of "" with loginName "u01" shows "u01"; any non-empty
        // userName is shown instead of loginName.
        if(userName.equals("")){
            minePersonName.setText(loginName);
        }else {
            minePersonName.setText(userName);
        }
        minePartmentName.setText(departMentname);

        // The two requests are sent independently: the haveAppeal result reaches onSuccess, which
        // updates the dot and ends the refresh, and the requestHeadImage result reaches
        // onHeadImageSuccess.
        minePrestenter.haveAppeal(createBy);
        minePrestenter.requestHeadImage(id);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFaceStatusSuccess(FaceStatusBean faceStatusBean) {

    }

    @Override
    public void onHeadImageSuccess(HeadImageBean headImageBean) {
        closeDialog();
        String code = headImageBean.getCode();
        // Any other code keeps the current image and shows the server message as a short toast.
        if("000000".equals(code)){
            String minIcon = headImageBean.getData().getMinIcon();
            // minIcon is appended directly to the base path, so it must already carry its own
            // leading separator; if loading fails, Glide shows R.mipmap.head_image.
            Glide.with(mActivity).load("http://images.example/java/app/show"+minIcon)
                    .transform(new GlideCircleTransform(mActivity)).error(R.mipmap.head_image).into(mineHeadImage);
        }else {
            ToastUtils.showShort(mActivity.getApplicationContext(),headImageBean.getMessage());
        }
    }

    @Override
    public void onSuccess(HaveAppealBean haveAppealBean) {
        closeDialog();
        boolean hasUndo = haveAppealBean.isHasUndo();
        if(!hasUndo){
            yuanDian02.setVisibility(View.GONE);
        }else {
            //有未处理的申诉记录
            yuanDian02.setVisibility(View.VISIBLE);
        }
        // The null check covers a result arriving when the view fields are not bound.
        // finishRefresh runs only while a pull is active, because an EventBus-triggered reload
        // also ends here with no spinner showing.
        if(refreshLayout != null){
            if(refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Delivered on the main thread because the handler touches views. The dialog is shown first
     * because an EventBus reload has no pull spinner to show progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshMineFragmentMessage s){
        showDialog();
        initData();
    }

    @Override
    public void onError(String errorMessage) {
        closeDialog();
        // Performs the same cleanup as onSuccess, but the dot and head image keep their previous
        // state.
        if(refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the isRegistered guard in onCreateView: registration covers the whole
        // fragment instance, not a single view creation.
        EventBus.getDefault().unregister(this);
    }
}
