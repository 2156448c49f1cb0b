/*
 * Builds and submits an assessment scheme from a screen where the user names it, picks a period
 * and ticks check sheets. Check sheets are fetched through SchemePresenter when the view is
 * created; getSheetsSuccess builds the expandable-list adapter and restores earlier ticks. Tick
 * state lives in a map from sheet to Boolean that the fragment and CheckMoudlesAdapter both hold.
 * The confirm button reads that map, validates the input and calls issueCheckSheet; onIssueSuccess
 * or onIssueError then closes the progress dialog. A RefreshCheckListMessageBean event saves the
 * current ticks, reloads the sheets and re-applies those ticks.
 */
package com.mivator.performance.view.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
import com.mivator.performance.model.entity.performance.RefreshCheckListMessageBean;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.activity.NewSelectTimeActivity;
import com.mivator.performance.view.scheme.adapter.CheckMoudlesAdapter;
import com.mivator.performance.view.scheme.adapter.CheckSheetsAdapter;
import com.mivator.performance.view.scheme.view.SchemeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 确认方案
 */
public class ConfirmSchemeFragment extends BaseFragment implements SchemeView {
    @BindView(R.id.add_check_sheet_listView)
    ExpandableListView expandableListView;
    @BindView(R.id.button_check_sheet)
    TextView addCheckSheet;
    @BindView(R.id.edit_scheme_name)
    EditText editSchemeName;
    @BindView(R.id.add_confirm_scheme)
    TextView addConfirmScheme;
    @BindView(R.id.confirm_scheme_date)
    RelativeLayout confirmSchemeDate;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    /**
     * Replaced by a fresh binding on every onCreateView call, even when the cached rootView is
     * reused.
     */
    Unbinder unbinder;
    private int year;
    private int month;
    private int week;
    /**
     * Period code sent with the issue request. The picker result sets it: 1 shows year, month and
     * week, 2 shows year and month, anything else shows only the year; saveConfirmScheme may also
     * derive it from spinnerValue.
     */
    private Integer period;
    /**
     * Inflated once and reused across view recreation, so form contents survive while the fragment
     * instance lives.
     */
    private View rootView;
    private CheckSheetsAdapter checkSheetsAdapter;
    /**
     * Ids of the ticked sheets, rebuilt on each confirm click; getSheetsSuccess also reads it to
     * re-tick matching sheets after a reload.
     */
    private ArrayList<String> sheetIdList = new ArrayList<>();
    /**
     * Tracks the select-all toggle and decides whether the next click ticks or clears every sheet;
     * it does not follow individual ticks.
     */
    private boolean isSelectAll;
    private SchemePresenter schemePresenter;
    private CheckMoudlesAdapter checkMoudlesAdapter;
    private ArrayList<String> listCheckSheetDatas = new ArrayList<>();
    private CheckSheetBean checkSheetBean;
    private Integer spinnerValue;
    private Boolean spinnerFlag = false;
    private String updateSchemeId;
    private Integer updateFlag;
    private ArrayList<String> updateInitIdList = new ArrayList<>();
    private Integer updateCheckSheetFlag;
    /**
     * Tick state per sheet, true meaning selected; it is handed to CheckMoudlesAdapter on
     * construction.
     */
    private Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets = new HashMap<>();
    /**
     * Ticked sheets saved by refreshCheckListMessage before a reload, so getSheetsSuccess can tick
     * them again on the new adapter's map.
     */
    private List<CheckSheetBean.DataBean.CheckSheetsBean> tempCheckSheets = new ArrayList<>();
    /**
     * Each group's entry holds the checkSheets map itself as its value, so writes to checkSheets
     * are seen through every group.
     */
    private Map<CheckSheetBean.DataBean, Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean>> checkSheetsList = new HashMap<>();
    private List<CheckSheetBean.DataBean.CheckSheetsBean> selectList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so the subscription lasts the fragment's whole life across
        // view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        addCheckSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        confirmSchemeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewSelectTimeActivity.class);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("week", week);
                intent.putExtra("period", period);
                startActivityForResult(intent, 2);
            }
        });
        // Rebuilds the selection from scratch on each click, so sheets unticked since the last
        // attempt are dropped.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listCheckSheetDatas.clear();
                sheetIdList.clear();
                selectList.clear();
                // The adapter's map is used once it exists; before the first load the fragment's
                // own map is read instead.
                if (checkMoudlesAdapter != null) {
                    checkSheets = checkMoudlesAdapter.getCheckSheets();
                }
                for (CheckSheetBean.DataBean.CheckSheetsBean key : checkSheets.keySet()) {
                    // Unboxes the stored Boolean; entries are only ever written with true or false
                    // here.
                    if (checkSheets.get(key)) {
                        selectList.add(key);
                    }
                }

                for (int i = 0; i < selectList.size(); i++) {
                    listCheckSheetDatas.add(selectList.get(i).getName());
                    sheetIdList.add(selectList.get(i).get_id());
                }


                // Checks run in order name, then period label, then at least one sheet; the first
                // failure shows its toast and stops the request.
                if ("".equals(editSchemeName.getText().toString())) {
                    ToastUtils.showLong(mActivity, "请填写标题");
                    return;
                } else if ("".equals(addConfirmScheme.getText().toString())) {
                    ToastUtils.showLong(mActivity, "请选择考核周期");
                    return;
                } else if (sheetIdList.size() == 0) {
                    ToastUtils.showLong(mActivity, "请选择考核考核表");
                    return;
                }
                String createBy = getActivity().getSharedPreferences("userInfo",
                        Context.MODE_PRIVATE).getString("createBy", "");
                // The dialog is closed in onIssueSuccess or onIssueError.
                showDialog();
                schemePresenter.issueCheckSheet(year, month, week, period, createBy, sheetIdList, editSchemeName.getText().toString());
            }
        });
        addCheckSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing to toggle until getSheetsSuccess has stored a result; that method also
                // builds checkMoudlesAdapter, so the notify call below has an adapter.
                if (checkSheetBean == null) {
                    return;
                }
                // Writes the same value into every sheet of every group and flips the button label
                // between cancel and select-all.
                if (!isSelectAll) {
                    for (int i = 0; i < checkSheetBean.getData().size(); i++) {
                        for (int j = 0; j < checkSheetBean.getData().get(i).getCheck_sheets().size(); j++) {
                            checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), true);
                        }
                        checkSheetsList.put(checkSheetBean.getData().get(i), checkSheets);

                    }
                    isSelectAll = true;
                    addCheckSheet.setText("取消");
                } else {
                    for (int i = 0; i < checkSheetBean.getData().size(); i++) {
                        for (int j = 0; j < checkSheetBean.getData().get(i).getCheck_sheets().size(); j++) {
                            checkSheets.put(checkSheetBean.getData().get(i).getCheck_sheets().get(j), false);
                        }
                        checkSheetsList.put(checkSheetBean.getData().get(i), checkSheets);

                    }
                    isSelectAll = false;
                    addCheckSheet.setText("全选");
                }
                checkMoudlesAdapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                break;
            case 2:
                // Takes the year, month, week and period chosen in NewSelectTimeActivity, with 0
                // for any missing extra, and rewrites the period label to match.
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 2) {
                        year = data.getIntExtra("year", 0);
                        month = data.getIntExtra("month", 0);
                        week = data.getIntExtra("week", 0);
                        period = data.getIntExtra("period", 0);
                        if (period == 1) {
                            addConfirmScheme.setText(year + "" + "年" + month + "月" + "第" + week + "周");
                        } else if (period == 2) {
                            addConfirmScheme.setText(year + "" + "年" + month + "月");
                        } else {
                            addConfirmScheme.setText(year + "" + "年");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void getSheetsSuccess(CheckSheetBean bean) {
        checkSheetBean = bean;
        if (bean != null) {
            // A null result still gets an adapter over an empty group list, so expandGroup and the
            // listeners below always have one.
            checkMoudlesAdapter = new CheckMoudlesAdapter(mActivity, bean.getData(), checkSheets, checkSheetsList);
        } else {
            List<CheckSheetBean.DataBean> checkSheetsList = new ArrayList<>();
            checkMoudlesAdapter = new CheckMoudlesAdapter(mActivity, checkSheetsList, checkSheets, this.checkSheetsList);
        }
        expandableListView.setAdapter(checkMoudlesAdapter);
        for (int i = 0; i < checkMoudlesAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so the groups expanded above cannot collapse.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        // Re-ticks the sheets whose id is in sheetIdList. For each sheet the loop writes false on
        // each mismatch and true on a match, then stops: with ids [a, b] and a sheet whose id is
        // b, k=0 writes false and k=1 writes true, so the sheet ends up ticked.
        if (bean != null && sheetIdList.size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                for (int j = 0; j < bean.getData().get(i).getCheck_sheets().size(); j++) {
                    for (int k = 0; k < sheetIdList.size(); k++) {
                        if (bean.getData().get(i).getCheck_sheets().get(j).get_id().equals(sheetIdList.get(k))) {
                            checkSheets.put(bean.getData().get(i).getCheck_sheets().get(j), true);
                            break;
                        } else {
                            checkSheets.put(bean.getData().get(i).getCheck_sheets().get(j), false);
                        }
                    }
                }
                checkSheetsList.put(bean.getData().get(i), checkSheets);
            }
        } else if (bean != null) {
            for (int i = 0; i < bean.getData().size(); i++) {
                for (int j = 0; j < bean.getData().get(i).getCheck_sheets().size(); j++) {
                    checkSheets.put(bean.getData().get(i).getCheck_sheets().get(j), false);
                }
                checkSheetsList.put(bean.getData().get(i), checkSheets);
            }
        }

        Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets = checkMoudlesAdapter.getCheckSheets();
        // Ticks saved before a refresh are applied last, so they are kept even if sheetIdList did
        // not include them; a match needs equals on the sheet objects.
        if (tempCheckSheets != null && tempCheckSheets.size() > 0) {
            for (CheckSheetBean.DataBean.CheckSheetsBean key : checkSheets.keySet()) {
                for (int i = 0; i < tempCheckSheets.size(); i++) {
                    if (tempCheckSheets.get(i).equals(key)) {
                        checkSheets.put(key, true);
                    }
                }
            }
            checkMoudlesAdapter.setCheckSheets(checkSheets);
            checkMoudlesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSheetsError(String msg) {
    }

    @Override
    public void getAddSheetsSuccess(AddCheckSchemeBean bean) {
        ToastUtils.showLong(mActivity, "新增考核方案成功");
    }

    @Override
    public void getAddSheetsError(String msg) {
        ToastUtils.showShort(mActivity, "新增考核方案失败");
    }

    @Override
    public void getSchemesSuccess(CheckSchemeBean bean) {
    }

    @Override
    public void getSchemesError(String msg) {
    }

    @Override
    public void updateCheckSchemeSuccess(UpdateCheckSchemeBean schemeBean) {
        ToastUtils.showLong(mActivity, "更新考核方案成功");
    }

    @Override
    public void updateCheckSchemeError(String msg) {
        ToastUtils.showShort(mActivity, "更新考核方案失败");
    }

    @Override
    public void deleteSchemeSuccess(DeleteCheckSchemeBean bean) {
    }

    @Override
    public void deleteSchemeError(String msg) {
    }

    public static ConfirmSchemeFragment newInstance() {
        return new ConfirmSchemeFragment();
    }

    @Override
    public void refreshCoreList() {
    }

    @Override
    public void onIssueSuccess(StartCheckBean checkBean) {
        closeDialog();
        // Status true closes the host activity; false only shows the server message. The home
        // refresh event is posted in both cases.
        if (checkBean.isStatus()) {
            ToastUtils.showLong(mActivity, checkBean.getMsg());
            getActivity().finish();
        } else {
            ToastUtils.showLong(mActivity, checkBean.getMsg());
        }
        EventBus.getDefault().post(new RefreshHomeFragmentMessage());
    }

    @Override
    public void onIssueError(String msg) {
        closeDialog();
        ToastUtils.showLong(mActivity, msg);
        // Unlike a failed status in onIssueSuccess, a request error always closes the host
        // activity.
        getActivity().finish();
    }

    /**
     * 保存新增或更新考核方案
     */
    public void saveConfirmScheme() {
        // Maps the spinner choice to a period code: 1 gives 4, 2 gives 2, 3 gives 1; other values
        // or a null spinner leave period as it is.
        if (spinnerValue != null) switch (spinnerValue) {
            case 1:
                period = 4;
                break;
            case 2:
                period = 2;
                break;
            case 3:
                period = 1;
                break;
        }
        if (editSchemeName.getText().toString().equals("")) {
            ToastUtils.showLong(mActivity, "请输入方案名称");
            return;
        } else if (period == null) {
            ToastUtils.showLong(mActivity, "请选择考核周期");
            return;
        }
        // updateFlag null means a new scheme checked against sheetIdList; otherwise it is an
        // update checked against updateInitIdList.
        if (updateFlag == null) {
            if (sheetIdList.size() == 0) {
                ToastUtils.showLong(mActivity, "考核表不能为空");
                return;
            }
        } else {
            if (updateInitIdList.size() == 0) {
                ToastUtils.showLong(mActivity, "考核表不能为空");
                return;
            }
        }
        if (updateFlag == null) {
            schemePresenter.addCheckScheme(editSchemeName.getText().toString(), period, sheetIdList,
                    getActivity().getSharedPreferences("userInfo",
                            Context.MODE_PRIVATE).getString("createBy", null));
        } else {
            // The update sends updateInitIdList unless updateCheckSheetFlag is set, in which case
            // it sends sheetIdList.
            if (updateCheckSheetFlag == null) {
                schemePresenter.updateCheckScheme(updateSchemeId, editSchemeName.getText().toString(), period, updateInitIdList);
            } else {
                schemePresenter.updateCheckScheme(updateSchemeId, editSchemeName.getText().toString(), period, sheetIdList);
            }
        }
    }

    /**
     * Delivered on the main thread. It saves the ticked sheets, then reloads them, and
     * getSheetsSuccess puts the ticks back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCheckListMessage(RefreshCheckListMessageBean bean) {
        tempCheckSheets.clear();
        Map<CheckSheetBean.DataBean.CheckSheetsBean, Boolean> checkSheets = checkMoudlesAdapter != null
                ? checkMoudlesAdapter.getCheckSheets() : this.checkSheets;
        for (CheckSheetBean.DataBean.CheckSheetsBean key : checkSheets.keySet()) {
            if (checkSheets.get(key)) {
                tempCheckSheets.add(key);
            }
        }
        // Any exception while reading preferences or starting the reload is printed and swallowed,
        // so the event handler does not throw.
        try {
            schemePresenter.getCheckSheets(getActivity().getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE).getString("createBy", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.new_check_scheme_confirm, container, false);
        // A cached rootView may still be attached to an earlier container, and it must be detached
        // before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get calendar months 1 to 12; for example,
        // 0 becomes 1.
        month = now.get(Calendar.MONTH) + 1;
        // Defaults to a monthly period for the current month, so the period label is never empty
        // before the picker is used.
        period = 2;
        addConfirmScheme.setText(year + "" + "年" + month + "月");
        schemePresenter = new SchemePresenter(mActivity, this);
        schemePresenter.getCheckSheets(getActivity().getSharedPreferences("userInfo",
                Context.MODE_PRIVATE).getString("createBy", ""));
        return rootView;
    }
}
