package com.mivator.performance.view.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPerformanceFragmentMessage;
import com.mivator.performance.model.entity.home.UpdateMainActivityData;
import com.mivator.performance.model.entity.message.MessageUnReadEvent;
import com.mivator.performance.view.home.fragment.MessageFragment;
import com.mivator.performance.view.home.fragment.MineFragment;
import com.mivator.performance.view.home.fragment.NewHomeFragment;
import com.mivator.performance.view.home.fragment.PersonnelTreeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 描述: 管理员（人事）主界面。Four tabs (home, messages, personnel, mine) swap their fragments in
 * frameContent; the extra "userType" holds the user's type bits. CheckPersonMainActivity and
 * BeiCheckPersonMainActivity are the same screen with the tabs of their user types.
 */
public class MainActivity extends BaseActivity {
    static final int TAB_HOME = 0;
    static final int TAB_MESSAGE = 1;
    static final int TAB_PERSONNEL = 2;
    static final int TAB_MINE = 3;

    TextView textActivityMainHome;
    TextView textPerformance;
    TextView textPersonnel;
    TextView textMine;
    FrameLayout frameContent;
    View yuanDian01;
    TextView messageRedPoint;
    LinearLayout llActivityMainTab;
    LinearLayout mainTabParent;
    TextView yuanHint;

    protected int userType;
    private final Fragment[] tabs = new Fragment[4];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        userType = getIntent().getIntExtra("userType", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The messages tab is made first and hidden at once, so its unread count fills the badge.
        selectTab(TAB_MESSAGE);
        selectTab(TAB_HOME);
    }

    @Override
    protected void initEvents() {
        TextView[] texts = tabTexts();
        for (int i = 0; i < texts.length; i++) {
            final int tab = i;
            texts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
    }

    private TextView[] tabTexts() {
        return new TextView[]{textActivityMainHome, textPerformance, textPersonnel, textMine};
    }

    /**
     * The fragment of one tab for this screen's user type, or null while that tab has none.
     */
    protected Fragment newTab(int tab) {
        if (tab == TAB_HOME) {
            return NewHomeFragment.newInstance(userType, getIntent().getIntExtra("quantity", 0));
        }
        if (tab == TAB_MESSAGE) {
            return MessageFragment.newInstance(userType);
        }
        if (tab == TAB_PERSONNEL) {
            Fragment personnel = new PersonnelTreeFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("userType", userType);
            personnel.setArguments(arguments);
            return personnel;
        }
        if (tab == TAB_MINE) {
            return new MineFragment();
        }
        return null;
    }

    /** Shows the tab's fragment (made on first use) and marks its text as selected. */
    void selectTab(int tab) {
        TextView[] texts = tabTexts();
        for (int i = 0; i < texts.length; i++) {
            texts[i].setSelected(i == tab);
            texts[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.tab_selected : R.color.tab_normal));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[tab] == null) {
            tabs[tab] = newTab(tab);
            if (tabs[tab] != null) {
                transaction.add(R.id.frame_layout_activity_main_content, tabs[tab]);
            }
        } else {
            transaction.show(tabs[tab]);
            if (tab == TAB_MESSAGE) {
                // Opening the messages tab again reloads its list, and with it the badge.
                EventBus.getDefault().post(new RefreshPerformanceFragmentMessage());
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    /** The unread count of the messages tab; the badge hides at zero. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUnRead(MessageUnReadEvent event) {
        if (event.getCount() > 0) {
            messageRedPoint.setText(event.getCount() > 99 ? "99+" : String.valueOf(event.getCount()));
            messageRedPoint.setVisibility(View.VISIBLE);
        } else {
            messageRedPoint.setVisibility(View.GONE);
        }
    }

    /** The stored profile changed (e.g. after joining a company): reload the user type. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateData(UpdateMainActivityData event) {
        userType = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("userType", userType);
    }

    /** Logging out from a mine tab closes this screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(MessageEventt event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
