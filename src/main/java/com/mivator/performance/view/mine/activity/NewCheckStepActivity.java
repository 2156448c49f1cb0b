/*
 * Shows a screen with a back control, a guide overlay and a two-page tab bar. onCreate binds the
 * views, reads saved flags from the "userInfo" preferences and calls firstInitFragment.
 * firstInitFragment creates fragment instances, hides the overlay and calls showCheckModule.
 * showCheckModule builds the pager's pages and tabs, then calls initEvents, so the click listeners
 * are attached only after the pages exist. The preferences handle loaded in onCreate is shared
 * with the guide button's handler, which writes a flag back to it.
 */
package com.mivator.performance.view.mine.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.utils.TabLayoutUtils;
import com.mivator.performance.view.journal.adapter.JournalListFragmentAdapter;
import com.mivator.performance.view.mine.fragment.AddCheckListDetailFragment;
import com.mivator.performance.view.mine.fragment.AddCheckModuleFragment;
import com.mivator.performance.view.mine.fragment.CheckListFragment;
import com.mivator.performance.view.mine.fragment.ConfirmSchemeFragment;
import com.mivator.performance.view.mine.fragment.FenFaSchemeFragment;

import java.util.ArrayList;

public class NewCheckStepActivity extends BaseFragmentActivity {

    @BindView(R.id.new_check_step_return)
    RelativeLayout stepReturn;
    @BindView(R.id.btn_know)
    Button btnKnow;
    //新人首次添加考核模块时的新手指引弹出框
    @BindView(R.id.new_check_step_trans_rl)
    RelativeLayout newCheckStepTransRl;

    private int userType;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private SharedPreferences loginInfo;
    private AddCheckModuleFragment addCheckModuleFragment;
    private AddCheckListDetailFragment addCheckListDetailFragment;
    private FenFaSchemeFragment confirmSchemeFragment;
    private ConfirmSchemeFragment fenFaSchemeFragment;
    private CheckListFragment checkListFragment;
    private boolean isFirstCheckModule;
    private int step = 0;

    @BindView(R.id.new_check_step_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.new_check_step_viewPager)
    ViewPager viewPager;
    private ArrayList<String> titles;
    private ArrayList fragments;

    private SchemePresenter schemePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_check_step_main);

        // Must follow setContentView, because binding looks up views in the window. It must also
        // come before firstInitFragment, which uses the bound overlay, pager and tab layout.
        ButterKnife.bind(this);

        loginInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        // When nothing has been saved yet, the defaults apply: userType 0 and isFirstCheckModule
        // false.
        userType = loginInfo.getInt("userType", 0);
        isFirstCheckModule = loginInfo.getBoolean("isFirstCheckModule", false);

        firstInitFragment();

    }

    private void firstInitFragment() {

        // These instances stay in fields. The pager gets its own fresh fragments from
        // showCheckModule, not these.
        addCheckModuleFragment = new AddCheckModuleFragment();
        addCheckListDetailFragment = new AddCheckListDetailFragment();
        confirmSchemeFragment = new FenFaSchemeFragment();
        fenFaSchemeFragment = new ConfirmSchemeFragment();
        checkListFragment = new CheckListFragment();

        // 指引层在两种情况下都隐藏
        if (!isFirstCheckModule) {
                newCheckStepTransRl.setVisibility(View.GONE);

        } else {
            newCheckStepTransRl.setVisibility(View.GONE);
        }
        showCheckModule();
    }

    @Override
    protected void initEvents() {

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCheckStepTransRl.setVisibility(View.GONE);
                // The check uses the instance held in the field. commit() writes the flag
                // synchronously before returning, so it is saved before the click handler ends.
                if (checkListFragment.isVisible()) {
                    loginInfo.edit().putBoolean("isFirstCheckModule", true).commit();
                } else if (checkListFragment.isVisible()) {
                    loginInfo.edit().putBoolean("isFirstCheckSheet", true).commit();
                }
            }
        });

        stepReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity rather than moving between the pager's pages.
                NewCheckStepActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void getSchemes() {



    }

    public void showCheckModule() {
        closeDialog();
        // Each call builds fresh lists, and titles pair with fragments by index: title 0 goes with
        // the ConfirmSchemeFragment page, title 1 with the CheckListFragment page.
        titles = new ArrayList<>();
        titles.add("发布考核");
        titles.add("考核表");

        fragments = new ArrayList();
        fragments.add(ConfirmSchemeFragment.newInstance());
        fragments.add(new CheckListFragment());
        JournalListFragmentAdapter adapter = new JournalListFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        // The adapter must be set before setupWithViewPager so the tab layout can create its tabs
        // from the adapter's pages.
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        // getDimension returns pixels as a float and the int cast truncates it, so 100.7 becomes
        // 100. The same value is passed for both arguments.
        TabLayoutUtils.setTabLine(tabLayout, (int) getResources().getDimension(R.dimen.x100), (int) getResources().getDimension(R.dimen.x100));

        // A later call to showCheckModule runs initEvents again, which only replaces the two
        // listeners, because setOnClickListener keeps one listener per view.
        initEvents();
    }

    public void showCheckList() {
    }

}
