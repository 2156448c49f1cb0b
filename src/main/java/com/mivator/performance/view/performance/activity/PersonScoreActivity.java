/*
 * Loads a person's score overview for a period and lists it in an expandable list, opening the
 * scoring screen for a tapped entry. onCreateView inflates and binds a cached root view and
 * creates the presenter. initData turns the ids, years, months and weeks arguments into strings
 * and calls getPersonScore while showing a progress dialog. onSuccess fills or refreshes the
 * adapter, expands every group and sets the child click handler. The group and child positions put
 * into the launch Intent are the ones PersonMakeScoretActivity echoes back in its Update event.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.presenter.performance.PersonScorePresenter;
import com.mivator.performance.view.performance.adapter.PersonScoreAdapter;
import com.mivator.performance.view.performance.view.impl.PersonScoreViewViewImpl;

public class PersonScoreActivity extends PersonScoreViewViewImpl {


    @BindView(R.id.fragment_person_listView)
    ExpandableListView personListView;
    @BindView(R.id.fragment_personnel_layout)
    FrameLayout personnelLayout;
    /**
     * Inflated once and reused across onCreateView calls.
     */
    private View rootView;
    private String id;
    private PersonScoreAdapter personScoreAdapter;
    private String performanceMoudle;
    private String checkMoudle;
    private String checkPerformance;
    private PersonScorePresenter personScorePresenter;
    private int year;
    private int month;
    private int week;
    Unbinder unbinder;

    @BindView(R.id.fragment_person_bot_rel)
    RelativeLayout personBotRel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_person, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // A new presenter and a new ButterKnife binding are made on every onCreateView, even when
        // rootView is reused.
        personScorePresenter = new PersonScorePresenter(mActivity, this);
        unbinder = ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    protected void initData() {
        personnelLayout.setPadding(0,0,0,0);
        personBotRel.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        id = arguments.getString("ids");
        year = arguments.getInt("years",0);
        month = arguments.getInt("months",0);
        week = arguments.getInt("weeks",0);
        // A zero argument, including a missing one, becomes an empty string rather than "0":
        // months 0 and weeks 3 give "" and "3".
        String strYears = "";
        if(year==0){
            strYears = "";
        }else {
            strYears = String.valueOf(year);
        }
        String strMonths = "";
        if(month==0){
            strMonths = "";
        }else {
            strMonths = String.valueOf(month);
        }
        String strWeeks = "";
        if(week==0){
            strWeeks = "";
        }else {
            strWeeks = String.valueOf(week);
        }
        personScorePresenter.getPersonScore(strYears,strMonths,strWeeks,id);
        // The dialog opened here is closed at the start of onSuccess.
        showDialog();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onSuccess(final PersonScoreBean personScoreBean) {
        closeDialog();
        if (personScoreBean.isStatus()) {
            // The first successful response creates the adapter; later ones swap in the new array
            // through setDataList.
            if (personScoreAdapter == null) {
                personScoreAdapter = new PersonScoreAdapter(mActivity, personScoreBean.getData().getPersonPerformanceArray());
                personListView.setAdapter(personScoreAdapter);
            }else {
                personScoreAdapter.setDataList(personScoreBean.getData().getPersonPerformanceArray());
                personScoreAdapter.notifyDataSetChanged();
            }
            // Every group is expanded, so all child rows are visible without tapping their group.
            for (int i = 0; i < personScoreAdapter.getGroupCount(); i++) {
                personListView.expandGroup(i);
            }
        }
        // The listener captures this response, so taps resolve positions against the most recently
        // delivered bean.
        personListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                performanceMoudle = personScoreBean.getData().getPersonPerformanceArray().get(groupPosition).getPassive().get(childPosition).getPerformance_module().getId();
                String name = personScoreBean.getData().getPersonPerformanceArray().get(groupPosition).getPassive().get(childPosition).getPassive().getName();
                Intent intent = new Intent(mActivity, PersonMakeScoretActivity.class);
                intent.putExtra("performanceMoudle", performanceMoudle);
                intent.putExtra("personName", name);
                // Only the first passive id of the entry is passed on. check_persons is this
                // screen's ids argument.
                intent.putExtra("passive", personScoreBean.getData().getPersonPerformanceArray().get(groupPosition).getPassive().get(childPosition).getPassive_id().get(0));
                intent.putExtra("check_persons", PersonScoreActivity.this.id);
                intent.putExtra("group", groupPosition);
                intent.putExtra("child", childPosition);
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * The binding made in onCreateView is released here, in onDestroy, not in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
