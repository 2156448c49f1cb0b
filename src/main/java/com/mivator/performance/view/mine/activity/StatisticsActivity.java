/*
 * Shows monthly or yearly statistics in one container, switched by two tab labels. onCreate binds
 * views and places the month fragment first. The tab listeners then swap the container between two
 * fragment instances kept in fields, and recolor the tabs so the chosen one stands out. All
 * listeners share fragmentManager, which firstInitFragment sets during onCreate.
 */
package com.mivator.performance.view.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.view.mine.fragment.StatisticsMonthFragment;
import com.mivator.performance.view.mine.fragment.StatisticsYearFragment;
import com.mivator.performance.view.widget.TitleBarView;

public class StatisticsActivity extends BaseFragmentActivity {

    @BindView(R.id.month)
    TextView monthButton;

    @BindView(R.id.tab_divider_month)
    View monthDivider;

    @BindView(R.id.year)
    TextView yearButton;

    @BindView(R.id.tab_divider_year)
    View yearDivider;

    @BindView(R.id.fragment_statistics_title)
    TitleBarView titleBarView;

    /**
     * Each click begins a fresh transaction and stores it here, because a transaction that has
     * been committed cannot be committed again.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private StatisticsMonthFragment statisticsMonthFragment;
    private StatisticsYearFragment statisticsYearFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_statistics);
        ButterKnife.bind(this);
        firstInitFragment();
    }

    /**
     * Creates both fragments up front so each tab click reuses the same instance. The month
     * fragment is added only when the container is empty. After the activity is recreated, the
     * manager has already restored a fragment there, and adding again would stack a second one on
     * top.
     */
    private void firstInitFragment() {
        statisticsMonthFragment = new StatisticsMonthFragment();
        statisticsYearFragment = new StatisticsYearFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentById(R.id.statistics_fragment) == null) {
            fragmentTransaction.add(R.id.statistics_fragment, statisticsMonthFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active tab gets the highlight color on its text and divider. The other tab's
                // text turns grey and its divider white, so its divider no longer shows.
                monthButton.setTextColor(Color.parseColor("#f96201"));
                monthDivider.setBackgroundColor(Color.parseColor("#f96201"));
                yearButton.setTextColor(Color.parseColor("#999999"));
                yearDivider.setBackgroundColor(Color.parseColor("#ffffff"));
                // replace, not add, removes whatever fragment the container holds, so only one
                // period's view is shown at a time.
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.statistics_fragment, statisticsMonthFragment);
                fragmentTransaction.commit();
            }
        });
        yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearButton.setTextColor(Color.parseColor("#f96201"));
                yearDivider.setBackgroundColor(Color.parseColor("#f96201"));
                monthButton.setTextColor(Color.parseColor("#999999"));
                monthDivider.setBackgroundColor(Color.parseColor("#ffffff"));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.statistics_fragment, statisticsYearFragment);
                fragmentTransaction.commit();
            }
        });

        titleBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsActivity.this.finish();
            }
        });
    }
}
