/*
 * Shows departments and their scoring items in an expandable list, loaded by the presenter from
 * the year, month, week and id extras of the launching Intent. onCreate binds the views and
 * registers for EventBus. initData reads the extras and starts the request. onSuccess builds the
 * adapter, either collapses every group or restores the saved expansion, and wires the handlers
 * for batch scoring, single-department scoring and the detail screen. A MessageEvent clears
 * isChange, so the next onSuccess restores the expansion saved in gxmap instead of collapsing
 * everything.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.presenter.performance.PersonScorePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.home.activity.MessageOverEvent;
import com.mivator.performance.view.performance.adapter.DepartmentScoreAdapter;
import com.mivator.performance.view.performance.view.PersonScoreView;
import com.mivator.performance.view.widget.TitleBarView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepartmentScoreOnlyActivity extends BaseActivity implements PersonScoreView {

    /**
     * View fields filled by the binding class from view ids; they are set back to null when it
     * unbinds.
     */
    ExpandableListView personListView;
    FrameLayout personnelLayout;
    Button checkPersonBot;
    RelativeLayout personBotRel;
    View personnelView;
    TitleBarView personnelTitle;
    Unbinder unbinder;

    private PersonScorePresenter personScorePresenter;
    /**
     * id is sent to the presenter and passed on as the "check_persons" extra to the scoring
     * screen.
     */
    private String id, checkPerformance, checkMoudle;
    private int year, month, week;
    private DepartmentScoreAdapter departmentScoreAdapter;
    /**
     * Parallel lists rebuilt on each scoring click: grade list k belongs to module id k. Both go
     * out as Intent extras.
     */
    private ArrayList<String> performanceModules = new ArrayList<>();
    private ArrayList<List<String>> performanceGrade = new ArrayList<>();

    private View rootView;
    /**
     * True makes the next onSuccess collapse all groups and reset gxmap; false (set by a
     * MessageEvent) makes it restore the saved expansion, after which it is set back to true.
     */
    private boolean isChange = true;
    /**
     * Group position mapped to whether that group is expanded, kept current by the expand and
     * collapse listeners set in onSuccess.
     */
    private HashMap<Integer, Boolean> gxmap = new HashMap<>();
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Group position mapped to its checked state. The adapter receives this same map, and the
     * batch button treats a true value as selected.
     */
    private Map<Integer, Boolean> departmentCheck = new HashMap<>();
    private String performanceMoudle;
    /**
     * Set once at least one module has been collected for batch scoring, and checked before the
     * scoring screen is started.
     */
    private boolean isSkip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_person);
        ButterKnife.bind(this);
        personnelView.setVisibility(View.VISIBLE);
        personnelTitle.setVisibility(View.VISIBLE);
        personScorePresenter = new PersonScorePresenter(this, this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
        personnelTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish so that subscribers learn the user returned from this
                // screen.
                EventBus.getDefault().post(new MessageOverEvent("Return"));
                DepartmentScoreOnlyActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        week = intent.getIntExtra("week", 0);
        personnelTitle.setTitleText("部门考核");
        String y, m, w;
        // An absent extra reads as 0 and is sent as an empty string. For example, month 3 with no
        // week sends "3" and "".
        if (year == 0) {
            y = "";
        } else {
            y = String.valueOf(year);
        }
        if (month == 0) {
            m = "";
        } else {
            m = String.valueOf(month);
        }
        if (week == 0) {
            w = "";
        } else {
            w = String.valueOf(week);
        }
        // The result comes back through onSuccess or onError.
        personScorePresenter.getPersonScore(y, m, w, id);
        final ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("加载中...")
                .setHintTextSize(18) // 设置字体大小
                .setCanceledOnTouchOutside(false)
                .show();
        // The loading dialog is dismissed after a fixed 500 ms, whether or not the data has
        // arrived. The timer is then cancelled so its thread stops.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                timer.cancel();
            }
        };
        timer.schedule(task, 500);

    }

    @Override
    public void onSuccess(final PersonScoreBean personScoreBean) {
        closeDialog();
        // A response with a false status leaves the list and the handlers unchanged.
        if (personScoreBean.isStatus()) {
            // The adapter holds the same map instance, so the entries put just below are visible
            // to it.
            departmentScoreAdapter = new DepartmentScoreAdapter(this, personScoreBean.getData().getDepartmentPerformanceArray(),departmentCheck);
            personListView.setAdapter(departmentScoreAdapter);

            // Every department starts unchecked. Keys 0 to n-1 match the group positions.
            for (int i = 0; i < personScoreBean.getData().getDepartmentPerformanceArray().size(); i++) {
                departmentCheck.put(i,false);
            }

            // Reset path: every group is recorded as collapsed and collapsed in the view.
            if (isChange) {
                for (int i = 0; i < departmentScoreAdapter.getGroupCount(); i++) {
                    gxmap.put(i, false);
                    personListView.collapseGroup(i);
                }
                personListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        gxmap.put(groupPosition, false);
                    }
                });
                personListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        gxmap.put(groupPosition, true);
                    }
                });

            }
            // Restore path: each group follows its gxmap entry, and if gxmap is empty every group
            // is expanded.
            if (!isChange) {
                for (int i = 0; i < departmentScoreAdapter.getGroupCount(); i++) {
                    if (gxmap.size() > 0) {
                        if (gxmap.get(i)) {
                            personListView.expandGroup(i);
                        } else {
                            personListView.collapseGroup(i);
                        }
                    } else {
                        personListView.expandGroup(i);
                    }
                }
                isChange = true;
            }
//            重写点击事件
            personListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long id) {
                    // Returning false lets the list apply its default expand and collapse on group
                    // clicks.
                    return false;

                }


            });


            checkPersonBot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    盛放点选的部门信息
                    selectList.clear();
//                    判断点选的是哪个部门，并将其放入盛放部门信息的List中
                    for (Integer key : departmentCheck.keySet()) {
                        // Collects the positions of all checked departments in key order.
                        if (departmentCheck.get(key)) {
                            selectList.add(key);
                        }
                    }

                    if (selectList.size() == 0) {
                        ToastUtils.showLong(DepartmentScoreOnlyActivity.this, "请选择需要考核的部门");
                        return;
                    }
                    performanceModules.clear();
                    performanceGrade.clear();
//                    获取第一个选中的部门的考核模块
                    String check_name = personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(0)).getPassive().get(0).getPerformance_module().getName();
                    for (int i = 0; i < selectList.size(); i++) {
                        // The module id is always taken from the first selected department's first
                        // item, whatever i is.
                        performanceMoudle = personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(0)).getPassive().get(0).getPerformance_module().getId();
                        for (int j = 0; j < personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(i)).getPassive().size(); j++) {
//                            判断选中的部门的考核模块是否相同
                            if (!personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(i)).getPassive().get(j).getPerformance_module().getName().equals(check_name)) {
                                ToastUtils.showLong(DepartmentScoreOnlyActivity.this, "选择的部门考核内容不一致，不能批量考核!");

                                return;
                            } else {
                                performanceModules.add(personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(i)).getPassive().get(j).getPerformance_module().getId());
                                performanceGrade.add(personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(i)).getPassive().get(j).getPerformance_grade());
                                isSkip = true;
                            }

                        }
                    }
//                    如果封装Intent正确，则启动页面
                    if (isSkip) {
                        // The "passive" extra comes from the first selected department's first
                        // item and its first passive id.
                        Intent intent = new Intent(DepartmentScoreOnlyActivity.this, PaertmentMakeScoretActivity.class);
                        intent.putExtra("performanceMoudles", performanceModules);
                        intent.putExtra("performanceGrade", performanceGrade);
                        intent.putExtra("performanceMoudle", performanceMoudle);
                        intent.putExtra("passive", personScoreBean.getData().getDepartmentPerformanceArray().get(selectList.get(0)).getPassive().get(0).getPassive_id().get(0));
                        intent.putExtra("check_persons", id);
                        intent.putExtra("personName", "部门考核");
                        startActivity(intent);
                    }
                }
            });
//            跳转到申报部门考核页面
            departmentScoreAdapter.setOnItemDeleteClickListener(new DepartmentScoreAdapter.onItemDeleteListener() {
                @Override
                public void onDeleteClick(int position) {
                    // Per-row action: scores one department using every one of its items, with no
                    // module-name check.
                    performanceMoudle = personScoreBean.getData().getDepartmentPerformanceArray().get(position).getPassive().get(0).getPerformance_module().getId();

                    String title = personScoreBean.getData().getDepartmentPerformanceArray().get(position).getDepartment_name();
                    Intent intent = new Intent(DepartmentScoreOnlyActivity.this, PaertmentMakeScoretActivity.class);
                    performanceModules.clear();
                    performanceGrade.clear();
                    for (int k = 0; k < personScoreBean.getData().getDepartmentPerformanceArray().get(position).getPassive().size(); k++) {
                        performanceModules.add(personScoreBean.getData().getDepartmentPerformanceArray().get(position).getPassive().get(k).getPerformance_module().getId());
                        performanceGrade.add(personScoreBean.getData().getDepartmentPerformanceArray().get(position).getPassive().get(k).getPerformance_grade());
                    }
                    intent.putExtra("performanceMoudles", performanceModules);
                    intent.putExtra("performanceGrade", performanceGrade);
                    intent.putExtra("performanceMoudle", performanceMoudle);
                    intent.putExtra("passive", personScoreBean.getData().getDepartmentPerformanceArray().get(position).getPassive().get(0).getPassive_id().get(0));
                    intent.putExtra("check_persons", id);
                    intent.putExtra("personName", title);
                    startActivity(intent);
                }
            });

//            跳转到考核详情页面
            personListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Only items with status 2 open the detail screen. The method returns true in
                    // every case, so the click is consumed either way.
                    if (personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().get(childPosition).getStatus() == 2) {
                        Intent intent = new Intent(DepartmentScoreOnlyActivity.this, BeiCheckPersonDetailActivity.class);
                        intent.putExtra("check_sheet", personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().get(childPosition).getCheck_performance_sheet());
                        intent.putExtra("id", personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().get(childPosition).getPerformanceId());
                        // The "last_" extras describe the next item in the group (childPosition +
                        // 1). They are empty strings for the final child.
                        if (childPosition == personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().size() - 1) {
                            intent.putExtra("last_check_sheet", "");
                            intent.putExtra("last_id", "");
                        } else {
                            intent.putExtra("last_check_sheet", personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().get(childPosition + 1).getCheck_performance_sheet());
                            intent.putExtra("last_id", personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().get(childPosition + 1).getPerformanceId());
                        }
                        intent.putExtra("jingLi", "1");
                        intent.putExtra("personName", personScoreBean.getData().getDepartmentPerformanceArray().get(groupPosition).getPassive().get(childPosition).getPassive().getName());
                        startActivity(intent);
                    }
                    return true;
                }
            });


        }
    }

    /**
     * Runs on the main thread. It only sets the flag that the next onSuccess reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        isChange = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that unregistering an object that is not registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Errors are ignored, so the list is left as it was.
     */
    @Override
    public void onError(String e) {
    }

    /**
     * Empty page callbacks; this screen has no paging behaviour.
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
