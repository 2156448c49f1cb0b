/*
 * Lets the user pick check sheets, grouped in an ExpandableListView, and returns the choice to the
 * caller. initData requests the sheets for the stored createBy and reads the caller's chosen names
 * and ids from the intent. getSheetsSuccess builds the adapter, marks in checkSheets each sheet
 * whose id appears in sheetIdList, and wires the select-all toggle. The adapter is given the
 * checkSheets and checkSheetsList maps, so it and this activity work on the same selection state.
 */
package com.mivator.performance.view.scheme.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.scheme.adapter.CheckMoudlesAdapter;
import com.mivator.performance.view.scheme.view.impl.SchemeViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCheckSheetActivity  extends SchemeViewImpl {
    @BindView(R.id.titleBar_choose_sheet)
    TitleBarView titleBarView;
    @BindView(R.id.add_check_sheet_listView)
    ExpandableListView expandableListView;
    @BindView(R.id.choose_moudles_confirm_button)
    Button confirmButton;
    //    定义一个选择模块的map集合
    private Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets = new HashMap<CheckSheetBean.DataBean.CheckSheetsBean, Boolean>();
    /**
     * Every group key maps to the same checkSheets instance, so a sheet's state is found by the
     * sheet bean alone, whichever group it sits in.
     */
    private Map<CheckSheetBean.DataBean, Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean>> checkSheetsList = new HashMap<CheckSheetBean.DataBean, Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean>>();
    //定义一个选中模块的结果集合
    private List<CheckSheetBean.DataBean.CheckSheetsBean> selectList = new ArrayList<>();
    /**
     * These hold the caller's names and ids: initData replaces the empty lists with the intent's
     * lists, and the confirm handler clears and refills them for the result.
     */
    private ArrayList<String> checkSheetList = new ArrayList<>();
    private ArrayList<String> sheetIdList = new ArrayList<>();
    //自定义列表的适配器的对象
    CheckMoudlesAdapter checkMoudlesAdapter;
    private CheckSheetBean checkSheetBean;
    /**
     * 判断是不是全选，如果是的话，就取消全选
     **/
    private boolean isSelectAll = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_check_sheet);
        ButterKnife.bind(this);
        getIntent();

    }

    @Override
    protected void initEvents() {
        //屏蔽点击效果
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click keeps every group expanded as getSheetsSuccess left
                // it.
                return true;
            }
        });
//        点击确定按钮的监听
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are cleared before rebuilding so a repeated tap does not append the
                // names twice.
                checkSheetList.clear();
                sheetIdList.clear();
                selectList.clear();
                // Only sheets that have an entry in checkSheets can be returned, and the result
                // order follows HashMap iteration, not list order.
                for (CheckSheetBean.DataBean.CheckSheetsBean checkSheetsBean : checkSheets.keySet()) {
                    // Keys come from keySet and values are only ever put as true or false, so the
                    // unboxing always has a value.
//                    表示选中
                    if (checkSheets.get(checkSheetsBean)) {
//                        最后真正的选择结果
                        selectList.add(checkSheetsBean);
                    }
                }
                // With nothing selected, the activity stays open and only shows a toast, so no
                // result is set.
                if (selectList.size() == 0) {
                    ToastUtils.showLong(ChooseCheckSheetActivity.this, "请选择考核表");
                } else {
                    // Both result lists are filled in one loop, so index i names the same sheet in
                    // each; sheets A and B with ids 1 and 2 yield [A, B] and [1, 2].
                    for (int i = 0; i < selectList.size(); i++) {
                        checkSheetList.add(selectList.get(i).getName());
                        sheetIdList.add(selectList.get(i).get_id());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("checkSheetList", checkSheetList);
                    intent.putStringArrayListExtra("sheetIdList", sheetIdList);
                    // The caller reads the result under the checkSheetList and sheetIdList keys,
                    // while the names came in under listCheckSheetDatas.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        titleBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        SchemePresenter schemePresenter = new SchemePresenter(this, this);
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String createBy = sp.getString("createBy", "");
        schemePresenter.getCheckSheets(createBy);

        // The intent lists are read after the request is started, and getSheetsSuccess reads
        // sheetIdList for the preselection, so it must hold the caller's ids by the time the
        // response arrives.
        Intent intent = getIntent();
        checkSheetList = intent.getStringArrayListExtra("listCheckSheetDatas");
        sheetIdList = intent.getStringArrayListExtra("sheetIdList");

    }

    @Override
    public void getSheetsSuccess(final CheckSheetBean checkSheetBean) {
        this.checkSheetBean = checkSheetBean;
        // A null response still gets an adapter over an empty list, so setAdapter and the expand
        // loop run; the method then returns before the select-all handler and the preselection.
        if (checkSheetBean != null) {
            checkMoudlesAdapter = new CheckMoudlesAdapter(ChooseCheckSheetActivity.this, checkSheetBean.getData(), checkSheets, checkSheetsList);
        } else {
            checkMoudlesAdapter = new CheckMoudlesAdapter(ChooseCheckSheetActivity.this, new ArrayList<>(), checkSheets, checkSheetsList);
        }
        //设置适配器
        expandableListView.setAdapter(checkMoudlesAdapter);
        //展开列表
        for (int i = 0; i < checkMoudlesAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        if (checkSheetBean == null) {
            return;
        }
//处理全选
        titleBarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all marks every sheet of every group true, and the else branch marks them
                // all false. Either way each group is re-put with the shared map, and
                // notifyDataSetChanged redraws the rows from it.
                if (!isSelectAll) {
                    for (int i = 0; i < checkSheetBean.getData().size(); i++) {
                        for (int j = 0; j < checkSheetBean.getData().get(i).getCheck_sheets().size(); j++) {
                            checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), true);
                        }
                        checkSheetsList.put(checkSheetBean.getData().get(i), checkSheets);
                    }
                    isSelectAll = true;
                    titleBarView.setRightText("取消");
                } else {
                    for (int i = 0; i < checkSheetBean.getData().size(); i++) {
                        for (int j = 0; j < checkSheetBean.getData().get(i).getCheck_sheets().size(); j++) {
                            checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), false);
                        }
                        checkSheetsList.put(checkSheetBean.getData().get(i), checkSheets);
                    }
                    isSelectAll = false;
                    titleBarView.setRightText("全选");
                }
                checkMoudlesAdapter.notifyDataSetChanged();
            }
        });
//        第一步：判断模块是否有默认的选中的数据，如果有，这要判断从后台来的数据中的模块中的id与选中的数据的id进行做比对
        if (sheetIdList.size() > 0) {
            for (int i = 0; i < checkSheetBean.getData().size(); i++) {
                for (int j = 0; j < checkSheetBean.getData().get(i).getCheck_sheets().size(); j++) {
                    // Each sheet is compared with the caller ids until one matches: a mismatch
                    // writes false, and a match writes true and breaks, so the last write wins.
                    // For a sheet with id 2 and sheetIdList [1, 2, 3], k=0 writes false, and k=1
                    // writes true and stops.
                    for (int k = 0; k < sheetIdList.size(); k++) {
                        if (checkSheetBean.getData().get(i).getCheck_sheets().get(j).get_id().equals(sheetIdList.get(k))) {
                            checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), true);
//                    如果是一样就结束本次循环
                            break;
                        } else {
                            checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), false);
                        }
                    }
                }
                // Re-putting the shared map records the group as a key without changing any
                // sheet's state.
                checkSheetsList.put(checkSheetBean.getData().get(i), checkSheets);
            }
        } else {
            //        第二步：设置默认的数据
            for (int i = 0; i < checkSheetBean.getData().size(); i++) {
                for (int j = 0; j < checkSheetBean.getData().get(i).getCheck_sheets().size(); j++) {
                    checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), false);
                }
                checkSheetsList.put(checkSheetBean.getData().get(i), checkSheets);
            }
        }


    }

    @Override
    public void getSheetsError(String error) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

}
