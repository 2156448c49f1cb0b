/*
 * Shows the signed-in user's profile page: the name and department from the "userInfo" shared
 * preferences, a round head image fetched through MinePrestenter, and rows that open other
 * screens, log out or clear the cache. onCreateView inflates the layout once and reuses it. On
 * each pass it binds the view fields, registers with EventBus and creates the presenter. initEvent
 * wires the click and pull-to-refresh listeners. initData fills in the text and asks the presenter
 * for the head image, whose result comes back through the MineView callbacks. A pull-to-refresh or
 * a RefreshMineFragmentMessage event reruns initData.
 */
package com.mivator.performance.view.home.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.mivator.performance.view.home.activity.ChangePasswordActivity;
import com.mivator.performance.view.mine.activity.AboutUsActivity;
import com.mivator.performance.view.mine.activity.IdeaActivity;
import com.mivator.performance.view.mine.activity.JingLiActivity;
import com.mivator.performance.view.mine.activity.PersonalInfoActivity;
import com.mivator.performance.view.mine.activity.SettingActivity;
import com.mivator.performance.view.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiCheckMineFragment extends BaseFragment implements MineView {
    ImageView mineHeadImage;
    TextView minePersonName;
    TextView minePartmentName;
    RelativeLayout mineCheckComplianOnclick;
    RelativeLayout checkMineListOnclick;
    RelativeLayout changePasswordBtn;
    Button mineBot;
    RelativeLayout tongJi;
    RelativeLayout idea;
    SmartRefreshLayout refreshLayout;

    private View rootView;
    Unbinder unbinder;

    /**
     * Copies of the preference values last read by initData; they are overwritten on every reload.
     */
    private String userName;
    private String departMentname;

    /**
     * Created in onCreateView, so initData and the refresh handlers depend on onCreateView having
     * run first.
     */
    private MinePrestenter minePrestenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives a destroyed view, so a recreated view reuses the first inflated layout
        // instead of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ji_check_mine_layout, container, false);
        }
        // A reused rootView can still be attached to its old container, and Android throws if a
        // view that already has a parent is added again, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Fills the view fields through JiCheckMineFragment_ViewBinding; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each create/destroy of the view
        // registers exactly once.
        EventBus.getDefault().register(this);
        minePrestenter=new MinePrestenter(mActivity,this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        mineHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, PersonalInfoActivity.class);
                startActivity(intent);
            }
        });
        mineCheckComplianOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AboutUsActivity.class));
            }
        });
        checkMineListOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the cache at once through SettingActivity.clearCache, with no
                // confirmation step.
                showDialogt();
            }
        });
        mineBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out asks for confirmation first; the cancel button has a null listener,
                // so it only dismisses the dialog.
                new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("是否确认退出 ?")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingActivity.logOut(mActivity);
                    }
                }).show();
            }
        });
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
            }
        });
        tongJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, JingLiActivity.class));
            }
        });
        idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, IdeaActivity.class));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloading goes through initData, which also ends the refresh animation.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Keys that are missing fall back to an empty string, so the text views show nothing
        // rather than failing.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userName = sharedPreferences.getString("userName", "");
        departMentname = sharedPreferences.getString("departMentName", "");
        minePersonName.setText(userName);
        minePartmentName.setText(departMentname);
        String userId=sharedPreferences.getString("id","");
        // The refresh indicator stops as soon as the local values are shown, without waiting for
        // the head-image request; the null check covers a call made after unbind has cleared the
        // field.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // The answer arrives through onHeadImageSuccess or onError, and both close any progress
        // dialog opened by onRefreshData.
        minePrestenter.requestHeadImage(userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void showDialogt() {
        SettingActivity.clearCache(mActivity);
    }

    /**
     * The appeal result is not used on this page; only the progress dialog is dismissed.
     */
    @Override
    public void onSuccess(HaveAppealBean haveAppealBean) {
        closeDialog();
    }

    @Override
    public void onError(String error) {
        closeDialog();
    }

    @Override
    public void onHeadImageSuccess(HeadImageBean headImageBean) {
        closeDialog();
        // A code of "000000" is treated as success; any other code shows the server's message in a
        // toast.
        if ("000000".equals(headImageBean.getCode())) {
            // The icon path from the response is appended to a fixed server prefix. Glide crops
            // the image to a circle and shows R.mipmap.head_image if loading fails.
            String imageUrl="http://oa-server.example/java/app/show"+headImageBean.getData().getMinIcon();
            Glide.with(mActivity).load(imageUrl).transform(new GlideCircleTransform(mActivity))
                    .error(R.mipmap.head_image).into(mineHeadImage);
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), headImageBean.getMessage());
        }
    }

    /**
     * Runs on the main thread because initData writes to views. The dialog shown here is closed by
     * the head-image callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshMineFragmentMessage refreshMineFragmentMessage) {
        showDialog();
        initData();
    }

    @Override
    public void onFaceStatusSuccess(FaceStatusBean faceStatusBean) {
    }
}
