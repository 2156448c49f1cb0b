/*
 * Searches the same person-score list. It reuses the check-person layout, shows the search bar in
 * place of the title, loads the scores for the period passed by RenPersonScoreActivity, and keeps
 * the list hidden until a query is typed. Each change to the query filters the adapter, and
 * choosing a score opens BeiCheckPersonDetailActivity in place of this screen.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.presenter.performance.RenPersonScorePresenter;
import com.mivator.performance.view.performance.adapter.RenPersonScoreAdapter;
import com.mivator.performance.view.performance.view.impl.RenPersonScoreViewViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

public class RenPersonScoreSelectActivity extends RenPersonScoreViewViewImpl {
    TitleBarView personTitle;
    ExpandableListView personListView;
    TextView expeditView;
    SearchView checkPersonEdit;
    LinearLayout checkPersonLin;
    TextView seekText;
    private RenPersonScorePresenter renpersonScorePresenter;
    private String performance;
    private RenPersonScoreAdapter renPersonScoreAdapter;
    private int year, month, week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_check_person);
        ButterKnife.bind(this);
        renpersonScorePresenter = new RenPersonScorePresenter(this, this);
        // Both screens share this layout; here the search container is shown, and the title bar
        // and seekText are hidden.
        checkPersonLin.setVisibility(View.VISIBLE);
        personTitle.setVisibility(View.GONE);
        seekText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // Clicking expeditView closes the search screen.
        expeditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        performance = intent.getStringExtra("performance");
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        week = intent.getIntExtra("week", 0);
        // The title is still computed as in RenPersonScoreActivity, although the bar is gone.
        if (week == 0 && month != 0) {
            personTitle.setTitleText(year + "-" + month);
        }
        if (month == 0 && week == 0) {
            personTitle.setTitleText(String.valueOf(year));
        }
        if (week != 0) {
            personTitle.setTitleText(year + "-" + month + " 第" + week + "周");
        }
        renpersonScorePresenter.renGetPersonScore(year, month, week, performance);
    }

    @Override
    public void onSuccess(RenPersonScoreBean renPersonScoreBean) {
        closeDialog();
        if (renPersonScoreBean.isStatus()) {
            // Unlike RenPersonScoreActivity, this screen builds the adapter only once; later loads
            // notify the existing one.
            if (renPersonScoreAdapter == null) {
                renPersonScoreAdapter = new RenPersonScoreAdapter(this, renPersonScoreBean.getData());
                personListView.setAdapter(renPersonScoreAdapter);
            } else {
                renPersonScoreAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < renPersonScoreAdapter.getGroupCount(); i++) {
                personListView.expandGroup(i);
            }
        }
        // Hidden even after a successful load; onQueryTextChange shows it once text is entered.
        personListView.setVisibility(View.INVISIBLE);
        if (renPersonScoreAdapter == null) {
            return;
        }
        // The query listener is installed only after the adapter exists, because it filters
        // through that adapter.
        intiEditView();
        renPersonScoreAdapter.setScoreListener(new RenPersonScoreAdapter.OnScoreListener() {
            @Override
            public void onScore(final String checkSheet, final String id, final String lastCheckSheet, String lastId, final String personName, double score) {
                Intent intent = new Intent(RenPersonScoreSelectActivity.this, BeiCheckPersonDetailActivity.class);
                intent.putExtra("check_sheet", checkSheet);
                intent.putExtra("id", id);
                intent.putExtra("last_check_sheet", lastCheckSheet);
                intent.putExtra("last_id", lastId);
                intent.putExtra("jingLi", "1");
                intent.putExtra("personName", personName);
                // finish runs before startActivity, so this search screen leaves the back stack,
                // and back from the detail returns to the screen below it.
                finish();
                startActivity(intent);
            }
        });
    }

    private void intiEditView() {
        checkPersonEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is applied to the adapter's filter, and the list is shown unless the
                // text is empty; e.g. deleting the last character hides it again.
                renPersonScoreAdapter.getFilter().filter(newText);
                personListView.setVisibility(View.VISIBLE);
                if (newText.equals("")) {
                    personListView.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }


    /**
     * The page callbacks are left empty here.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
