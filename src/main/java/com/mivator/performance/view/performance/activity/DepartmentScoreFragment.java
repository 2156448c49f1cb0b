/*
 * Shows a department's performance assessments in an expandable list and opens scoring or detail
 * screens from it. onCreateView inflates and caches the root view, creates the presenter,
 * registers with EventBus and binds the views. initData uses that presenter, so it relies on
 * onCreateView having run first. It reads the period and id from the arguments and requests the
 * scores. The presenter answers through onSuccess, which builds the adapter and wires every
 * listener. A MessageEvent clears isChange so that the next onSuccess restores each group's
 * expanded state from gxmap instead of collapsing them all.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.presenter.performance.PersonScorePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.performance.adapter.DepartmentScoreAdapter;
import com.mivator.performance.view.performance.view.impl.PersonScoreViewViewImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepartmentScoreFragment extends PersonScoreViewViewImpl {
    /**
     * Period values read from the arguments, where 0 means unset and is sent to the presenter as
     * an empty string.
     */
    private int year;
    private int month;
    private int week;
    private PersonScorePresenter personScorePresenter;

    /**
     * Filled by ButterKnife in onCreateView and null before that.
     */
    ExpandableListView personListView;
    FrameLayout personnelLayout;//人员信息有无
    Button checkPersonBot;
    RelativeLayout personBotRel;

    Unbinder unbinder;//绑定
    private View rootView;
    private DepartmentScoreAdapter departmentScoreAdapter;
    /**
     * Module ids and grade lists, one entry per passive item. Both lists are cleared and refilled
     * before each launch and sent as intent extras.
     */
    private ArrayList<String> performanceModules=new ArrayList<>();
    private ArrayList<List<String>> performanceGrade=new ArrayList<>();
    private String id;

    /**
     * Module id of the first passive item of the first selected department (batch) or of the
     * clicked department (single), sent as "performanceMoudle".
     */
    private String performanceMoudle;


    /**
     * True makes the next successful load collapse every group and reset gxmap. False, set by
     * onMessageEvent, makes it restore the saved expansion instead, after which it goes back to
     * true.
     */
    private boolean isChange=true;
    /**
     * Set once any passive item passes the batch name check, and gates the batch launch.
     */
    private boolean isSkip=false;
    /**
     * Group position to expanded flag, kept current by the expand and collapse listeners installed
     * in onSuccess.
     */
    private HashMap<Integer,Boolean> gxmap=new HashMap<>();

    /**
     * Positions of checked departments, rebuilt on every batch button click.
     */
    private List<Integer> selectList=new ArrayList<>();
    /**
     * Group position to checked flag, handed to the adapter and read by the batch button.
     */
    private Map<Integer,Boolean> departmentCheck=new HashMap<>();
    @Override
    protected void initEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (null == rootView) {
            // Inflated only once, so the same view is reused when the fragment's view is
            // recreated.
            rootView = inflater.inflate(R.layout.fragment_person, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // A new presenter is made on each view creation, and its results come back to this
        // fragment's onSuccess.
        personScorePresenter = new PersonScorePresenter(mActivity, this);
        // The guard is needed because EventBus rejects registering the same subscriber twice, and
        // this method can run again while the fragment stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments holding "ids", or this call throws.
        Bundle bundle = getArguments();
        id = bundle.getString("ids");
        year = bundle.getInt("years",0);
        month= bundle.getInt("months",0);
        week=bundle.getInt("weeks",0);

        String y="";
        String m="";
        String w="";
        // For example, month 0 and week 3 give m = "" and w = "3".
        if (year==0){
            y="";
        }else{
            y=String.valueOf(year);
        }
        if (month==0){
            m="";
        }else{
            m=String.valueOf(month);
        }
        if (week==0){
            w="";
        }else{
            w=String.valueOf(week);
        }

        // The dialog opened here is closed at the start of onSuccess.
        personScorePresenter.getPersonScore(y,m,w,id);
        showDialog();
    }

    @Override
    public void onSuccess(PersonScoreBean personScoreBean) {
        closeDialog();
        // When status is false, only the dialog is closed and the list stays as it was.
        if (personScoreBean.isStatus()){
            departmentScoreAdapter = new DepartmentScoreAdapter(mActivity, personScoreBean.getData().getDepartmentPerformanceArray(), departmentCheck);
            personListView.setAdapter(departmentScoreAdapter);

            // Refilled with one false per department, so 3 departments give {0:false, 1:false,
            // 2:false}, which clears all checks on each reload.
            departmentCheck.clear();
            for (int m1=0;m1<personScoreBean.getData().getDepartmentPerformanceArray().size();m1++){
                departmentCheck.put(m1,false);
            }
            // Fresh load: every group is collapsed and marked false, and listeners are installed
            // to record later expand and collapse changes.
            if (isChange){
                for (int i = 0; i < departmentScoreAdapter.getGroupCount(); i++) {
                    gxmap.put(i, false);
                    personListView.collapseGroup(i);
                }
                personListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int i) {
                        gxmap.put(i, false);
                    }
                });
                personListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int i) {
                        gxmap.put(i, true);
                    }
                });
            }


        // Restore after a MessageEvent. If gxmap is {0:false, 1:true}, group 1 is expanded and
        // group 0 collapsed. If gxmap is empty, every group is expanded.
        if (!isChange){
            for (int i = 0; i < departmentScoreAdapter.getGroupCount(); i++) {
                if (gxmap.size() > 0) {
                    if (Boolean.TRUE.equals(gxmap.get(i))) {
                        personListView.expandGroup(i);
                    } else {
                        personListView.collapseGroup(i);
                    }
                }else{
                    personListView.expandGroup(i);
                }
            }

            isChange=true;
        }

            // Returning false leaves the list's default expand and collapse behaviour on group
            // clicks.
            personListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return false;
                }
            });
            checkPersonBot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectList.clear();
                    // Collects the positions whose flag is true.
                    for (Integer key:departmentCheck.keySet()){
                        if (departmentCheck.get(key)){
                            selectList.add(key);
                        }
                    }

                    // With nothing checked, a toast is shown and no screen opens.
                    if (selectList.size()==0){
                        ToastUtils.showLong(mActivity,"请选择需要考核的部门");
                        return;
                    }else{

                        performanceModules.clear();
                        performanceGrade.clear();
                        // The module name of the first selected department's first passive item is
                        // the reference. Every passive item of every selected department must have
                        // the same name, or the click stops with a toast. For 2 departments with 2
                        // matching items each, 4 entries are collected.
                        String name=personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(0)).getPassive().get(0).getPerformance_module().getName();
                        for (int j=0;j<selectList.size();j++){
                            //判断考核指标名称是否相同
                            performanceMoudle= personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(0)).getPassive().get(0).getPerformance_module().getId();
                                for (int i=0;i<personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(j)).getPassive().size();i++){
                                    if (!personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(j)).getPassive().get(i).getPerformance_module().getName().equals(name)){
                                        ToastUtils.showLong(mActivity,"选择的部门考核内容不一致，不能批量考核!");
                                        return;
                                    }else{
                                        performanceModules.add(personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(j)).getPassive().get(i).getPerformance_module().getId());
                                        performanceGrade.add(personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(j)).getPassive().get(i).getPerformance_grade());
                                        isSkip=true;
                                    }
                                }

                        }
                        // The passive extra is the first passive_id of the first item of the first
                        // selected department, and the person name is a fixed label.
                        if (isSkip){
                            Intent intent = new Intent(mActivity, PaertmentMakeScoretActivity.class);
                            intent.putExtra("performanceMoudles", performanceModules);
                            intent.putExtra("performanceGrade",performanceGrade);
                            intent.putExtra("performanceMoudle",performanceMoudle);
                            intent.putExtra("passive",personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(0)).getPassive().get(0).getPassive_id().get(0));
                            intent.putExtra("check_persons",id);
                            intent.putExtra("personName","部门考核");
                            startActivity(intent);
                        }

                    }

                }
            });
            // The adapter reports a single department's group position. Its items are collected
            // without a name check, and its department name is sent as the person name.
            departmentScoreAdapter.setOnItemDeleteClickListener(new DepartmentScoreAdapter.onItemDeleteListener() {
                @Override
                public void onDeleteClick(int i) {

                    performanceMoudle= personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(0).getPerformance_module().getId();
                    String department_name=personScoreBean.getData().getDepartmentPerformanceArray().get(i).getDepartment_name();
                    Intent intent = new Intent(mActivity, PaertmentMakeScoretActivity.class);
                    performanceModules.clear();
                    performanceGrade.clear();

                    for (int j=0;j<personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().size();j++){
                        performanceModules.add(personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(j).getPerformance_module().getId());
                        performanceGrade.add(personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(j).getPerformance_grade());
                    }
                    intent.putExtra("performanceMoudles", performanceModules);
                    intent.putExtra("performanceGrade",performanceGrade);
                    intent.putExtra("performanceMoudle",performanceMoudle);
                    intent.putExtra("passive",personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(0).getPassive_id().get(0));
                    intent.putExtra("check_persons",id);
                    intent.putExtra("personName",department_name);
                    startActivity(intent);

                }
            });


            // Only items with status 2 open the detail screen. The click is always consumed by
            // returning true, so other items do nothing.
            personListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                    if (personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(i1).getStatus() == 2) {
                        Intent intent = new Intent(mActivity, BeiCheckPersonDetailActivity.class);
                        intent.putExtra("check_sheet", personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(i1).getCheck_performance_sheet());
                        intent.putExtra("id", personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(i1).getPerformanceId());
                        //当前选中是否是最后一个元素
                        if (i1 == personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().size() - 1) {
                            intent.putExtra("last_check_sheet", "");
                            intent.putExtra("last_id", "");
                        } else {
                            intent.putExtra("last_check_sheet", personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(i1 + 1).getCheck_performance_sheet());
                            intent.putExtra("last_id", personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(i1 + 1).getPerformanceId());
                        }

                        intent.putExtra("jingLi", "1");

                        intent.putExtra("personName",personScoreBean.getData().getDepartmentPerformanceArray().get(i).getPassive().get(i1).getPassive().getName());
                        startActivity(intent);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Only flips isChange on the main thread, which affects the next onSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        isChange = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
