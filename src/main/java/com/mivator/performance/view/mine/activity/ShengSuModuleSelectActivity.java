/*
 * Lets the user pick grade items from a checked person's performance detail and returns the picks
 * to the calling screen. initData sends the check_sheet and id extras to the presenter. onSuccess
 * shows the classifies as expanded groups and seeds a selection map that the adapter also
 * receives. The bottom button reads that map, gathers the selected grades, and sends their
 * content, id and grade back with RESULT_OK as three parallel string lists.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.presenter.performance.ShengSuModuleSelectPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.ShengSuModuleSelectAdapter;
import com.mivator.performance.view.mine.view.impl.ShengSuModuleSelectImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShengSuModuleSelectActivity extends ShengSuModuleSelectImpl {

    @BindView(R.id.module_title)
    TitleBarView moduleTitle;
    @BindView(R.id.module_listView)
    ExpandableListView moduleListView;
    @BindView(R.id.module_bot)
    Button moduleBot;


    /**
     * Maps each grade to its ticked flag. The adapter is given this same map object, so any
     * changes it makes are what the button reads.
     */
    private Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean, Boolean> isSelected = new HashMap<>();//记录每组的item的点击状态
    /**
     * Every classify key points to the one isSelected map, not to a separate copy per group.
     */
    private Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean, Map<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean, Boolean>> isChecked = new HashMap<>();//记录每组的点击状态
    private ShengSuModuleSelectAdapter shengSuModuleSelectAdapter;
    private ShengSuModuleSelectPrestenter shengSuModuleSelectPrestenter;
    private String check_sheet, id, last_check_sheet, lastId;
    /**
     * moduleName, moduleId and scoreList are parallel lists: index i in each describes the same
     * grade.
     */
    private ArrayList<String> moduleName = new ArrayList<>();
    private ArrayList<String> moduleId = new ArrayList<>();
    private ArrayList<String> scoreList = new ArrayList<>();
    private List<BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheng_su_module);
        ButterKnife.bind(this);
        shengSuModuleSelectPrestenter = new ShengSuModuleSelectPrestenter(this, this);
    }


    @Override
    protected void initEvents() {
        moduleTitle.setLeftOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moduleBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four lists are cleared on every tap, so a second tap does not append to the
                // previous result.
                moduleName.clear();
                moduleId.clear();
                scoreList.clear();
                selectList.clear();
                // HashMap key order is unspecified, so the returned lists need not follow the
                // order shown on screen.
                for (BeiCheckPersonDetailBean.DataBean.CheckPerformanceClassifyBean.PerformanceModuleBean.PerformanceGradeBean key : isSelected.keySet()) {   //遍历集合
                    if (isSelected.get(key)) {   //判断这个item是否被选中
                        selectList.add(key);
                    }
                }
                // If nothing is selected, a toast asks the user to pick an appeal module and the
                // screen stays open.
                if (selectList.size() == 0) {
                    ToastUtils.showLong(ShengSuModuleSelectActivity.this, "请选择申诉模块！");
                    return;
                }
                for (int i = 0; i < selectList.size(); i++) {
                    moduleName.add(selectList.get(i).getContent());
                    moduleId.add(selectList.get(i).get_id());
                    scoreList.add(selectList.get(i).getGrade());
                }
                // Example: two ticked grades give three lists of size two, which are returned with
                // RESULT_OK before the screen finishes.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("moduleName", moduleName);
                intent.putStringArrayListExtra("moduleId", moduleId);
                intent.putStringArrayListExtra("scoreList", scoreList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        check_sheet = intent.getStringExtra("check_sheet");
        id = intent.getStringExtra("id");
        // Both of the previous-sheet arguments are sent as empty strings.
        last_check_sheet = "";
        lastId = "";
        shengSuModuleSelectPrestenter.checkPersonDetails(check_sheet, id, last_check_sheet, lastId);

    }

    @Override
    public void onSuccess(BeiCheckPersonDetailBean beiCheckPersonDetailBean) {
        // The dialog closes whether or not the status is true.
        closeDialog();
        if (beiCheckPersonDetailBean.isStatus()) {
            // The adapter is built from the first successful response. Later responses only notify
            // the existing adapter.
            if (shengSuModuleSelectAdapter == null) {
                shengSuModuleSelectAdapter = new ShengSuModuleSelectAdapter(this, beiCheckPersonDetailBean.getData().getCheck_performance_classify(), isSelected, isChecked);
                moduleListView.setAdapter(shengSuModuleSelectAdapter);
            } else {
                shengSuModuleSelectAdapter.notifyDataSetChanged();
            }
            // Every group is expanded so that all grade items are visible without tapping.
            for (int i = 0; i < shengSuModuleSelectAdapter.getGroupCount(); i++) {
                moduleListView.expandGroup(i);
            }
        }

        if (!beiCheckPersonDetailBean.isStatus()) {
            return;
        }
        // Seeds every grade as unselected after the adapter is set; the adapter holds references
        // to both maps, so it sees these entries. A later successful response resets any earlier
        // ticks to false. Example: classifies with 3 and 2 grades give five false entries and two
        // isChecked keys. A classify with no grades gets no isChecked key.
        for (int i = 0; i < beiCheckPersonDetailBean.getData().getCheck_performance_classify().size(); i++) {
            for (int j = 0; j < beiCheckPersonDetailBean.getData().getCheck_performance_classify().get(i).getPerformance_module().size(); j++) {
                for (int k = 0; k < beiCheckPersonDetailBean.getData().getCheck_performance_classify().get(i).getPerformance_module().get(j).getPerformance_grade().size(); k++) {
                    isSelected.put(beiCheckPersonDetailBean.getData().getCheck_performance_classify().get(i).getPerformance_module().get(j).getPerformance_grade().get(k), false);
                    isChecked.put(beiCheckPersonDetailBean.getData().getCheck_performance_classify().get(i), isSelected);
                }
            }
        }

    }


}
