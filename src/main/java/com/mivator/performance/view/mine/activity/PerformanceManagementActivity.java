/*
 * Shows a menu of performance-management rows, each opening another screen, plus a dot marker that
 * is hidden once the server reports no pending appeals. onCreate sets the layout, binds the views
 * and builds the presenter. initEvents attaches the row listeners, and initData asks the presenter
 * about appeals for the stored user. The presenter answers through the MineView callbacks, and
 * only onSuccess does anything here.
 */
package com.mivator.performance.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.presenter.mine.MinePrestenter;
import com.mivator.performance.view.mine.view.MineView;
import com.mivator.performance.view.scheme.activity.CheckSchemeActivity;
import com.mivator.performance.view.widget.TitleBarView;

public class PerformanceManagementActivity extends BaseActivity implements MineView {

    @BindView(R.id.fragment_mine_title)
    TitleBarView title;
    @BindView(R.id.mine_complian_onclick)
    RelativeLayout mineComplianOnclick;
    @BindView(R.id.check_list_onclick)
    RelativeLayout checkListOnclick;
    @BindView(R.id.check_scheme_onclick)
    RelativeLayout checkSchemeOnclick;
    @BindView(R.id.fragment_mine_appeal)
    RelativeLayout fragmentMineAppeal;
    /**
     * The layout shows this marker, and onSuccess hides it when no undone appeal exists; nothing
     * here shows it again.
     */
    @BindView(R.id.yuan_dian)
    View yuanDian;
    @BindView(R.id.check_module_onclick)
    RelativeLayout checkModuleOnclick;

    /**
     * Created in onCreate and passed this activity twice. initData calls it, so it is null until
     * onCreate has run.
     */
    private MinePrestenter minePrestenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required views are not found and binding
        // throws.
        setContentView(R.layout.ji_xiao_layout);
        ButterKnife.bind(this);
        minePrestenter = new MinePrestenter(this, this);
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkListOnclick.setOnClickListener(new View.OnClickListener() {//查卷列表
            @Override
            public void onClick(View v) {
                // Each row listener first closes any dialog opened through the base class, then
                // starts its screen without extras.
                closeDialog();
                Intent intent = new Intent(PerformanceManagementActivity.this, CheckListActivity.class);
                startActivity(intent);
            }
        });
        checkModuleOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(PerformanceManagementActivity.this, CheckModuleActivity.class);
                startActivity(intent);
            }
        });
        fragmentMineAppeal.setOnClickListener(new View.OnClickListener() {//查看申诉
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(PerformanceManagementActivity.this, DisposeAppealActivity.class);
                startActivity(intent);
            }
        });
        checkSchemeOnclick.setOnClickListener(new View.OnClickListener() {//查卷方案
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(PerformanceManagementActivity.this, CheckSchemeActivity.class);
                startActivity(intent);
            }
        });
        mineComplianOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(PerformanceManagementActivity.this, StatisticsActivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initData() {
        // Reads the user id from the private userInfo preferences. When the id is absent, the
        // empty default is still sent to the presenter.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        String createBy = sharedPreferences.getString("createBy", "");
        minePrestenter.haveAppeal(createBy);
    }

    @Override
    public void onSuccess(HaveAppealBean haveAppealBean) {
        // A false status leaves both the dialog and the dot as they are. With a true status the
        // dialog closes, and the dot is hidden only if isHasUndo is false.
        if (haveAppealBean.isStatus()) {
            closeDialog();
            if (!haveAppealBean.isHasUndo()) {
                yuanDian.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors are ignored, so the dot keeps the visibility set by the layout.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onFaceStatusSuccess(FaceStatusBean faceStatusBean) {

    }

    @Override
    public void onHeadImageSuccess(HeadImageBean headImageBean) {

    }

    /**
     * These pager callbacks come from the supertypes and do nothing on this screen.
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
