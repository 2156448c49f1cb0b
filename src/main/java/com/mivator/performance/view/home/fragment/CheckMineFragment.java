/*
 * Shows the signed-in user's profile page: the name and department are read from the "userInfo"
 * shared preferences, and a round head image is fetched through MinePrestenter. The page also has
 * rows that open other screens, clear the cache or confirm a logout. onCreateView reuses the
 * cached layout, binds it, registers with EventBus and builds the presenter. initData fills the
 * texts and requests the head image; pull-to-refresh and a RefreshMineFragmentMessage event both
 * run it again. The presenter answers through the MineView callbacks, which close the loading
 * dialog and either load the image or show a message. The EventBus registration and the view
 * bindings are both released in onDestroyView.
 */
package com.mivator.performance.view.home.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.mivator.performance.view.mine.activity.PersonalInfoActivity;
import com.mivator.performance.view.mine.activity.SettingActivity;
import com.mivator.performance.view.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckMineFragment extends BaseFragment implements MineView {
    @BindView(R.id.fragment_check_mine_headImage)
    ImageView mineHeadImage;
    @BindView(R.id.fragment_check_mine_personName)
    TextView minePersonName;
    @BindView(R.id.fragment_check_mine_partmentName)
    TextView minePartmentName;
    @BindView(R.id.check_mine_list_onclick)
    RelativeLayout checkMineListOnclick;
    @BindView(R.id.fragment_mine_check_change_password)
    RelativeLayout changePasswordBtn;
    @BindView(R.id.fragment_mine_bot)
    Button mineBot;
    @BindView(R.id.fragment_mine_check_idea)
    RelativeLayout idea;
    @BindView(R.id.fragment_mine_check_onclick)
    RelativeLayout onclick;
    @BindView(R.id.performance_check_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Profile values copied from shared preferences on each initData call; createBy also decides
     * whether a tap on the head image does anything.
     */
    private String userName;
    private String departMentname;
    private View rootView;
    private String createBy;
    Unbinder unbinder;
    /**
     * Replaced on every onCreateView call, so it works with the activity and view of the current
     * layout.
     */
    private MinePrestenter minePrestenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView and reused when the view is recreated, instead
        // of being inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_check_mine_layout, container, false);
        }
        // A reused rootView may still be attached to its old container. Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
         // Binding has to happen before initEvent or initData touch the annotated fields. The
         // Unbinder is kept so onDestroyView can release them.
         unbinder = ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView; without this call onRefreshData would never
        // receive messages.
        EventBus.getDefault().register(this);
         minePrestenter = new MinePrestenter(mActivity, this);

        return rootView;
    }
    @Override
    protected void initEvent() {
        mineHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createBy is set in initData. While it is empty, because it was never stored or
                // not yet read, a tap on the head image does nothing.
                if (!TextUtils.isEmpty(createBy)) {
                    Intent intent = new Intent(mActivity, PersonalInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, IdeaActivity.class));
            }
        });
        onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AboutUsActivity.class));

            }
        });

        checkMineListOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cache row runs showDialogt, which passes the activity to
                // SettingActivity.clearCache without asking first.
                showDialogt();

            }
        });

        mineBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is confirmed first. The negative button has a null listener, so it only
                // dismisses the dialog; only the positive button calls SettingActivity.logOut.
                new AlertDialog.Builder(mActivity)
                        .setTitle("提示")
                        .setMessage("是否确认退出 ?")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingActivity.logOut(mActivity);
                            }
                        })
                        .show();

            }
        });

        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-reads the preferences and requests the head image again; initData
                // itself ends the refresh animation.
                initData();

            }
        });

    }


    @Override
    protected void initData() {
        // Every key falls back to the empty string when it is missing. In that case the texts show
        // blank and the image request is sent with an empty id.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        userName = sharedPreferences.getString("userName", "");
        departMentname = sharedPreferences.getString("departMentName", "");
        createBy = sharedPreferences.getString("createBy", "");
        minePersonName.setText(userName);
        minePartmentName.setText(departMentname);
        String id = sharedPreferences.getString("id", "");
        minePrestenter.requestHeadImage(id);
        // The refresh is finished as soon as the image request is sent, not when its answer
        // arrives. The null check covers a refreshLayout that unbind has cleared.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps messages from reaching initData after the bound fields
        // have been set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    private void showDialogt() {
        SettingActivity.clearCache(mActivity);
    }

    @Override
    public void onFaceStatusSuccess(FaceStatusBean bean) {
    }

    @Override
    public void onSuccess(HaveAppealBean bean) {
        // Only the loading dialog is closed; the HaveAppealBean is not read.
        closeDialog();

    }

    /**
     * Any failure the presenter reports closes the dialog and shows the message as a short toast.
     */
    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(mActivity, errorMsg);

    }
    /**
     * With MAIN thread mode, EventBus delivers this on the UI thread, so the dialog and the view
     * updates in initData run there whichever thread posted the message. The dialog opened here is
     * closed by onHeadImageSuccess or onError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshMineFragmentMessage refreshMineFragmentMessage) {
        showDialog();
        initData();
    }

    @Override
    public void onHeadImageSuccess(HeadImageBean headImageBean) {
        closeDialog();
        // When the response code equals the fixed value checked here, the minIcon path is appended
        // to a fixed server prefix and loaded as a circle, with the head_image resource as the
        // fallback if loading fails. Any other code shows the server's message as a short toast.
        if ("000000".equals(headImageBean.getCode())) {
            Glide.with(mActivity).load("http://oa-server.example/java/app/show" + headImageBean.getData().getMinIcon())
                    .transform(new GlideCircleTransform(mActivity)).error(R.mipmap.head_image).into(mineHeadImage);
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), headImageBean.getMessage());
        }
    }
}
