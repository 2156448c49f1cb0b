/*
 * Shows assessment templates: onCreate binds views, asks the presenter for templates and shows a
 * progress dialog, which onGetSuccess and onError both close. On a successful response it sets up
 * a horizontal RecyclerView of labels and adds one CheckModuleTemplateItemFragment per template
 * into the frame layout, each given the full template list, with only the first visible. Tapping a
 * label shows the fragment at the tapped position and hides the others, using a new transaction
 * each time. A response with status false only shows a toast.
 */
package com.mivator.performance.view.mine.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;
import com.mivator.performance.presenter.mine.CheckModuleTemplatePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckModuleTemplateAdapter;
import com.mivator.performance.view.mine.fragment.CheckModuleTemplateItemFragment;
import com.mivator.performance.view.mine.view.CheckModuleTemplateView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：考核模板
 */
public class CheckModuleTemplateActivity extends BaseFragmentActivity implements CheckModuleTemplateView {

    @BindView(R.id.check_template_main_title)
    TitleBarView checkTemplateMainTitle;
    @BindView(R.id.check_template_main_view)
    RecyclerView checkTemplateMainView;
    @BindView(R.id.check_template_main_fragment)
    FrameLayout checkTemplateMainFragment;
    /**
     * Replaced by the server data on success; the cast when building fragment arguments requires
     * this to be an ArrayList of Parcelable items.
     */
    private List<CheckModuleTemplateBean.DataBean> date = new ArrayList<>();
    private CheckModuleTemplateAdapter adapter;
    private CheckModuleTemplatePresenter mPresenter;
    private String id;
    private List<String> classify = new ArrayList<>();
    private List<CheckModuleTemplateItemFragment> fragmentList = new ArrayList<>();
    private CheckModuleTemplateItemFragment itemFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_template_main);
        ButterKnife.bind(this);
        mPresenter = new CheckModuleTemplatePresenter(this, this);
        mPresenter.getCheckTemplate();
        showDialog();

    }


    @Override
    protected void initEvents() {
        checkTemplateMainTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Rebuilds the label list, the adapter and the fragment list on each successful response.
     */
    @Override
    public void onGetSuccess(CheckModuleTemplateBean checkModuleTemplateBean) {
        closeDialog();
        if (checkModuleTemplateBean.isStatus()) {
            date = checkModuleTemplateBean.getData();
            // One blank label, kept at one on each successful response: every page shows the
            // whole template list.
            classify.clear();
            classify.add("");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            checkTemplateMainView.setLayoutManager(layoutManager);
            adapter = new CheckModuleTemplateAdapter(this, classify);
            checkTemplateMainView.setAdapter(adapter);

            fragmentList.clear();
            // One fragment per template: three templates give three fragments.
            for (int i = 0; i < date.size(); i++) {
                itemFragment = new CheckModuleTemplateItemFragment();
                fragmentList.add(itemFragment);
            }
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Bundle bundle = new Bundle();
                // Every fragment receives the same whole list, not only its own template.
                bundle.putParcelableArrayList("checkModuleTemplateList", (ArrayList<? extends Parcelable>) date);
                fragmentList.get(i).setArguments(bundle);
                fragmentTransaction.add(R.id.check_template_main_fragment, fragmentList.get(i));
                // All fragments are added in one transaction, so only the first is visible once it
                // commits.
                if (i == 0) {
                    fragmentTransaction.show(fragmentList.get(0));
                } else {
                    fragmentTransaction.hide(fragmentList.get(i));
                }
            }

            // commitAllowingStateLoss lets the commit run even after the activity state has been
            // saved, at the cost that this change may not survive state restoration.
            fragmentTransaction.commitAllowingStateLoss();
            adapter.setOnClickListener(new CheckModuleTemplateAdapter.onListener() {
                @Override
                public void onClick(int pos) {
                    // A committed transaction cannot be reused, so each tap begins a new one;
                    // tapping position 0 with three fragments shows fragment 0 and hides 1 and 2.
                    fragmentTransaction = fragmentManager.beginTransaction();
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i == pos) {
                            fragmentTransaction.show(fragmentList.get(pos));
                        } else {
                            fragmentTransaction.hide(fragmentList.get(i));
                        }
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
        } else {
            // On a false status the screen is left empty apart from the toast.
            ToastUtils.showLong(this, "获取失败");
        }

    }

    @Override
    public void onError(String data) {
        // Errors dismiss the dialog and show the message to the user.
        closeDialog();
        ToastUtils.showLong(this, data);
    }
}
