/*
 * Shows one branch of an approval process for editing (its condition summary and its ordered list
 * of approval steps) and saves the whole process back through the presenter. The caller passes the
 * process detail, the branch index, the branch's step list and its condition list in the intent.
 * The activity keeps each list in two forms: a display form read from the intent and a save form
 * copied field by field. Tapping a step, the add row or the condition row opens another activity
 * with request code 1, 2 or 3, and onActivityResult replaces the matching lists and rebuilds the
 * adapter. Saving rebuilds every branch from the detail bean, except the edited branch, which
 * takes the current save-form lists; the update callback closes the screen on success.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ApprovalProcessDetailPrestenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.ApprovalProcessDetailAdapter;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so the presenter reports update results through onUpdateSuccess
 * and onUpdateError; refreshCoreList is the callback that deletes the step at a given index.
 */
public class EditApprovalProcessDetailActivity extends BaseActivity implements ApprovalProcessDetailView {

    @BindView(R.id.map_title)
    TitleBarView mapTitle;
    @BindView(R.id.process_listView)
    ListView processListView;
    @BindView(R.id.process_add)
    LinearLayout processAdd;

    @BindView(R.id.process_rel)
    LinearLayout processRel;

    @BindView(R.id.text_detail)
    TextView textDetail;

    @BindView(R.id.process_text)
    TextView processText;

    Unbinder unbinder1;

    private ApprovalProcessDetailAdapter approvalProcessDetailAdapter;

    private ApprovalProcessDetailPrestenter approvalProcessDetailPrestenter;

    /**
     * Passed to every adapter built here; editProcess sets it to true during onCreate, so each
     * adapter left on screen is built with true.
     */
    private boolean isEdit = false;

    /**
     * Save-form branches, rebuilt from scratch on each save with one entry per branch of
     * detailBean.
     */
    private List<ApprovalProcessSaveBean.WacListBean> wacList = new ArrayList<>();
    /**
     * Save-form copy of the edited branch's steps, kept index-aligned with workListShow: entry i
     * in one describes the same step as entry i in the other. Both lists are handed to the step
     * activity and replaced by its result.
     */
    private List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();

    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListShow = new ArrayList<>();
    /**
     * Display-form conditions of the edited branch; null when the caller passed none, which this
     * screen treats as the default condition.
     */
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();

    private NewApprovalProcessDetailBean.DataBean detailBean;
    private String createBy;
    /**
     * Index of the edited branch within detailBean's branch list, or -1 when the intent has no
     * position. It is shown 1-based in the condition row, and index 0 is the default branch, whose
     * conditions cannot be edited.
     */
    private int location;
    /**
     * Save-form conditions sent for the edited branch; built from conditionList at startup and
     * replaced by the condition activity's result.
     */
    private List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionSaveList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_process_detail);
        // Views must be bound before firstInitFragment, the last call below, writes to them.
        ButterKnife.bind(this);
        // The presenter gets this activity as its view, so its update results come back to the
        // callbacks further down.
        approvalProcessDetailPrestenter = new ApprovalProcessDetailPrestenter(this, this);
        mapTitle.setVisibility(View.VISIBLE);
        textDetail.setText("修改条件");
        mapTitle.setRightText("保存");
        firstInitFragment();
    }

    @Override
    protected void initEvents() {
        mapTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mapTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProcess();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void firstInitFragment() {

        workList.clear();
        workListShow.clear();

        String name = "";

        // createBy is empty when the preference is not stored, and it is sent unchanged with the
        // save.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE); //私有数据
        createBy = sharedPreferences.getString("createBy", "");

        Intent intent = getIntent();
        location = intent.getIntExtra("position", -1);
        // The caller must pass this bean: its name is read right away with no null check, and its
        // branch list drives saveProcess.
        detailBean = intent.getParcelableExtra("newApprovalProcessDetail");
        // workListShow is iterated below without a null check, so newWorkList must be present in
        // the intent.
        workListShow = intent.getParcelableArrayListExtra("newWorkList");
        conditionList = intent.getParcelableArrayListExtra("conditionList");
        mapTitle.setTitleText("审批流程-" + detailBean.getName());

        // A missing condition list shows position plus one followed by the default label; no
        // save-form conditions are built, so conditionSaveList stays empty.
        if (conditionList == null) {

            processText.setText((location + 1) + ".默认条件");

        } else {
            String symbol = "";
            // symbol keeps the last applicant condition and name keeps the last time condition, so
            // the row shows at most one of each. Example: location 1 with a symbol-128 condition
            // and a symbol-4 condition gives "2." plus the applicant-in-list label and its
            // property value, then the time-greater label and its value.
            for (int i = 0; i < conditionList.size(); i++) {

                if (conditionList.get(i).getSymbol() == 64) {
                    symbol = "申请人包含" + conditionList.get(i).getPropertyValue().toString();
                } else if (conditionList.get(i).getSymbol() == 128) {
                    symbol = "申请人在列表中" + conditionList.get(i).getPropertyValue().toString();
                } else if (conditionList.get(i).getSymbol() == 256) {
                    symbol = "申请人不包含" + conditionList.get(i).getPropertyValue().toString();
                } else {
                    // Any symbol other than 64, 128 and 256 is treated as a time comparison; among
                    // those, anything not 2, 4, 8 or 16 gets the greater-or-equal label, so 32 or
                    // 0 would too.
                    if (conditionList.get(i).getSymbol() == 2) {
                        name = "时间小于" + conditionList.get(i).getValue().toString();
                    } else if (conditionList.get(i).getSymbol() == 4) {
                        name = "时间大于" + conditionList.get(i).getValue().toString();
                    } else if (conditionList.get(i).getSymbol() == 8) {
                        name = "时间等于" + conditionList.get(i).getValue().toString();
                    } else if (conditionList.get(i).getSymbol() == 16) {
                        name = "时间小于等于" + conditionList.get(i).getValue().toString();
                    } else {
                        name = "时间大于等于" + conditionList.get(i).getValue().toString();
                    }
                }


                // Each condition is also copied field by field into the save form; propertyValue
                // is used only for the label and is not copied.
                ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                conditionListBean.setSymbol(conditionList.get(i).getSymbol());
                conditionListBean.setValue(conditionList.get(i).getValue());
                conditionListBean.setProperty(conditionList.get(i).getProperty());
                conditionListBean.setPropertyType(conditionList.get(i).getPropertyType());
                conditionListBean.setFlag(conditionList.get(i).getFlag());
                conditionSaveList.add(conditionListBean);
            }

            processText.setText((location + 1) + "." + symbol + name);
        }

        // Builds the save-form step list in the same order as workListShow, so the two lists stay
        // index-aligned.
        for (int i = 0; i < workListShow.size(); i++) {
            ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
            workListBean.setVersion(workListShow.get(i).getVersion());
            workListBean.setName(workListShow.get(i).getName());
            workListBean.setComments(workListShow.get(i).getComments());
            workListBean.setId(workListShow.get(i).getId());
            workListBean.setType(workListShow.get(i).getType());
            workListBean.setSignType(workListShow.get(i).getSignType());
            workListBean.setOperator(workListShow.get(i).getOperator());
            workListBean.setFlag(workListShow.get(i).getFlag());
            workList.add(workListBean);
        }

        // On the first call the adapter is still null, so it is created with isEdit false;
        // editProcess then replaces it.
        if (approvalProcessDetailAdapter == null) {
            approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, this, workListShow, workList, isEdit);
            processListView.setAdapter(approvalProcessDetailAdapter);
        } else {
            approvalProcessDetailAdapter.notifyDataSetChanged();
        }

        // Switches to edit mode right away, so the screen always opens editable.
        editProcess();
    }

    /**
     * The paging callbacks from the view interface do nothing on this screen.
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

    /**
     * Shows the add row, sets isEdit and rebuilds the adapter, then wires three entry points. A
     * step tap opens the step activity with request code 1 and the step's index. The add row opens
     * it with code 2 and no index. The condition row opens the condition activity with code 3.
     */
    public void editProcess() {
        processAdd.setVisibility(View.VISIBLE);
        isEdit = true;

        approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, this, workListShow, workList, isEdit);
        processListView.setAdapter(approvalProcessDetailAdapter);

        //动态获取listview的高度
        ListViewUtils.setListViewHeightBasedOnChildren(processListView);

        approvalProcessDetailAdapter.setOnDetailClickListener(new ApprovalProcessDetailAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int position) {
                Intent intent = new Intent(EditApprovalProcessDetailActivity.this, ApprovalProcessTacheActivity.class);
                intent.putExtra("position", position);
                // The casts hold because workListShow comes from getParcelableArrayListExtra and
                // workList is created as an ArrayList here.
                intent.putParcelableArrayListExtra("workListShow", (ArrayList<? extends Parcelable>) workListShow);
                intent.putParcelableArrayListExtra("workList", (ArrayList<? extends Parcelable>) workList);
                intent.putExtra("type", workListShow.get(position).getType());
                intent.putExtra("operator", workListShow.get(position).getOperator());
                intent.putExtra("location", location);
                startActivityForResult(intent, 1);
            }
        });
        processAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditApprovalProcessDetailActivity.this, ApprovalProcessTacheActivity.class);
                intent.putParcelableArrayListExtra("workListShow", (ArrayList<? extends Parcelable>) workListShow);
                intent.putParcelableArrayListExtra("workList", (ArrayList<? extends Parcelable>) workList);
                intent.putExtra("location", location);
                startActivityForResult(intent, 2);
            }
        });

        processRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branch 0 is the default branch, so its conditions cannot be edited and a toast
                // says so instead.
                if (location != 0) {
                    Intent intent = new Intent(EditApprovalProcessDetailActivity.this, ApprovalProcessConditionActivity.class);
                    intent.putExtra("newApprovalProcessDetail", detailBean);
                    intent.putParcelableArrayListExtra("condition", (ArrayList<? extends Parcelable>) conditionList);
                    intent.putExtra("location", location);
                    startActivityForResult(intent, 3);
                } else {
                    ToastUtils.showLong(EditApprovalProcessDetailActivity.this, "默认条件无法编辑");
                }

            }
        });
    }

    /**
     * Builds the save bean for every branch, since the update sends the whole process rather than
     * only the edited branch. The dialog opened here is closed in onUpdateSuccess or
     * onUpdateError.
     */
    public void saveProcess() {

        showDialog();

        // Fills wacList with one placeholder per branch first, so that set(i, ...) below is valid
        // for every index.
        wacList.clear();
        for (int i = 0; i < detailBean.getWacList().size(); i++) {
            ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
            wacList.add(wacListBean);
        }

        for (int i = 0; i < detailBean.getWacList().size(); i++) {

            if (i == location) {

                List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workListBeen = new ArrayList<>();
                List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionListBeen = new ArrayList<>();

                // The edited branch uses workList and conditionSaveList themselves, not copies;
                // the fresh lists created just above are discarded.
                workListBeen = workList;
                conditionListBeen = conditionSaveList;

                ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
                wacListBean.setWorkList(workListBeen);
                wacListBean.setConditionList(conditionListBeen);
                wacList.set(i, wacListBean);

            } else {
                // Other branches are copied from detailBean unchanged, except that a signType of 0
                // is sent as 2. Example: a step with signType 0 is saved with 2, and one with 1
                // keeps 1.
                ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
                List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workListBeen = new ArrayList<>();
                List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionListBeen = new ArrayList<>();
                for (int j = 0; j < detailBean.getWacList().get(i).getWorkList().size(); j++) {
                    ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                    workListBean.setComments(detailBean.getWacList().get(i).getWorkList().get(j).getComments());
                    if (detailBean.getWacList().get(i).getWorkList().get(j).getSignType() == 0) {
                        workListBean.setSignType(2);
                    } else {
                        workListBean.setSignType(detailBean.getWacList().get(i).getWorkList().get(j).getSignType());
                    }
                    workListBean.setFlag(detailBean.getWacList().get(i).getWorkList().get(j).getFlag());
                    workListBean.setId(detailBean.getWacList().get(i).getWorkList().get(j).getId());
                    workListBean.setName(detailBean.getWacList().get(i).getWorkList().get(j).getName());
                    workListBean.setOperator(detailBean.getWacList().get(i).getWorkList().get(j).getOperator());
                    workListBean.setVersion(detailBean.getWacList().get(i).getWorkList().get(j).getVersion());
                    workListBean.setType(detailBean.getWacList().get(i).getWorkList().get(j).getType());
                    workListBeen.add(workListBean);
                }
                // A branch whose condition list is null is sent with an empty list.
                if (detailBean.getWacList().get(i).getConditionList() != null) {
                    for (int k = 0; k < detailBean.getWacList().get(i).getConditionList().size(); k++) {
                        ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                        conditionListBean.setSymbol(detailBean.getWacList().get(i).getConditionList().get(k).getSymbol());
                        conditionListBean.setValue(detailBean.getWacList().get(i).getConditionList().get(k).getValue());
                        conditionListBean.setProperty(detailBean.getWacList().get(i).getConditionList().get(k).getProperty());
                        conditionListBean.setPropertyType(detailBean.getWacList().get(i).getConditionList().get(k).getPropertyType());
                        conditionListBean.setFlag(detailBean.getWacList().get(i).getConditionList().get(k).getFlag());
                        conditionListBeen.add(conditionListBean);
                    }
                }
                wacListBean.setWorkList(workListBeen);
                wacListBean.setConditionList(conditionListBeen);
                wacList.set(i, wacListBean);
            }
        }

        // Process-level fields come from detailBean; only createBy comes from preferences.
        ApprovalProcessSaveBean approvalProcessSaveBean = new ApprovalProcessSaveBean();

        approvalProcessSaveBean.setId(detailBean.getId());
        approvalProcessSaveBean.setName(detailBean.getName());
        approvalProcessSaveBean.setTableId(detailBean.getTableId());
        approvalProcessSaveBean.setType(detailBean.getType());
        approvalProcessSaveBean.setComments(detailBean.getComments());
        approvalProcessSaveBean.setCreateUser(detailBean.getCreateUser());
        approvalProcessSaveBean.setVersion(detailBean.getVersion());
        approvalProcessSaveBean.setOrgId(detailBean.getOrgId());
        approvalProcessSaveBean.setCreateBy(createBy);
        approvalProcessSaveBean.setWacList(wacList);

        // The result arrives in onUpdateSuccess or onUpdateError.
        approvalProcessDetailPrestenter.updateProcess(approvalProcessSaveBean);
    }

    /**
     * Only the update callbacks are used here; the detail-loading and general error callbacks do
     * nothing.
     */
    @Override
    public void onSuccess(ApprovalProcessDetailBean results) {

    }

    @Override
    public void onNewSuccess(NewApprovalProcessDetailBean results) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onUpdateSuccess(ProcessResultBean results) {
        // The dialog is closed in both cases; the screen is finished only when status is true.
        // The new process id is returned to the caller with RESULT_OK.
        if (results.isStatus()) {
            closeDialog();
            ToastUtils.showLong(this, "更新成功");
            Intent intent = new Intent();
            intent.putExtra("id", results.getData().getId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            closeDialog();
            ToastUtils.showLong(this, results.getMessage());
        }
    }

    @Override
    public void onUpdateError(String message) {
        // Closes the dialog opened by saveProcess and shows the error text; the screen stays open
        // so the user can try again.
        closeDialog();
        ToastUtils.showLong(this, message);
    }

    /**
     * The display list removes the first element equal to the one at position, while the save list
     * removes by index; when the display list holds no equal duplicates, both drop the same step.
     */
    @Override
    public void refreshCoreList(int position) {
        // Removes the entry from both the display list and workList, so the two lists stay in line.
        workListShow.remove(workListShow.get(position));
        workList.remove(position);
        if (workListShow != null) {
            // The adapter is rebuilt and the list height recomputed after each removal, the same
            // way editProcess does.
            approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, this, workListShow, workList, isEdit);
            processListView.setAdapter(approvalProcessDetailAdapter);
            //动态获取listview的高度
            ListViewUtils.setListViewHeightBasedOnChildren(processListView);
        }
    }

    /**
     * Codes 1 and 2 return both step lists from the step activity, and code 3 returns both
     * condition lists; a result that is not RESULT_OK leaves all state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cases 1 and 2 have no break, so control runs on into the following cases; the
        // requestCode test inside each case keeps a later case's body from running for an earlier
        // code.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && requestCode == 1) {
                    workList.clear();
                    workListShow.clear();
                    isEdit = true;
                    // The returned lists replace the fields, so later taps, deletions and saves
                    // all use them.
                    workList = data.getParcelableArrayListExtra("workList");
                    workListShow = data.getParcelableArrayListExtra("workListShow");
                    approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, this, workListShow, workList, isEdit);
                    processListView.setAdapter(approvalProcessDetailAdapter);

                    //动态获取listview的高度
                    ListViewUtils.setListViewHeightBasedOnChildren(processListView);
                    // The listener is set again because a new adapter was just built and carries
                    // none.
                    approvalProcessDetailAdapter.setOnDetailClickListener(new ApprovalProcessDetailAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            Intent intent = new Intent(EditApprovalProcessDetailActivity.this, ApprovalProcessTacheActivity.class);
                            intent.putExtra("position", position);
                            intent.putParcelableArrayListExtra("workListShow", (ArrayList<? extends Parcelable>) workListShow);
                            intent.putParcelableArrayListExtra("workList", (ArrayList<? extends Parcelable>) workList);
                            intent.putExtra("type", workListShow.get(position).getType());
                            intent.putExtra("operator", workList.get(position).getOperator());
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            case 2:
                // Reached both by falling through from case 1 and directly for code 2; the
                // requestCode test limits the body to code 2.
                if (resultCode == RESULT_OK && requestCode == 2) {
                    workList.clear();
                    workListShow.clear();
                    isEdit = true;
                    workList = data.getParcelableArrayListExtra("workList");
                    workListShow = data.getParcelableArrayListExtra("workListShow");
                    approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, this, workListShow, workList, isEdit);
                    processListView.setAdapter(approvalProcessDetailAdapter);

                    //动态获取listview的高度
                    ListViewUtils.setListViewHeightBasedOnChildren(processListView);
                    approvalProcessDetailAdapter.setOnDetailClickListener(new ApprovalProcessDetailAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            Intent intent = new Intent(EditApprovalProcessDetailActivity.this, ApprovalProcessTacheActivity.class);
                            intent.putExtra("position", position);
                            intent.putParcelableArrayListExtra("workListShow", (ArrayList<? extends Parcelable>) workListShow);
                            intent.putParcelableArrayListExtra("workList", (ArrayList<? extends Parcelable>) workList);
                            intent.putExtra("type", workListShow.get(position).getType());
                            intent.putExtra("operator", workList.get(position).getOperator());
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            case 3:
                if (resultCode == RESULT_OK && requestCode == 3) {
                    isEdit = true;
                    // Gives clear() below a list to act on when the screen opened with the default
                    // condition.
                    if (conditionList == null) {
                        conditionList = new ArrayList<>();
                    }

                    conditionList.clear();
                    conditionSaveList.clear();

                    // Both condition lists are replaced by the returned ones, and
                    // conditionSaveList is what saveProcess will send for this branch.
                    conditionList = data.getParcelableArrayListExtra("conditionList");
                    conditionSaveList = data.getParcelableArrayListExtra("conditionSaveList");
                    String symbol = "";
                    String name = "";

                    // Rebuilds the row text the same way firstInitFragment does: the last
                    // applicant label and the last time label, prefixed with location plus one.
                    for (int i = 0; i < conditionList.size(); i++) {

                        if (conditionList.get(i).getSymbol() == 64) {
                            symbol = "申请人包含" + conditionList.get(i).getPropertyValue().toString();
                        } else if (conditionList.get(i).getSymbol() == 128) {
                            symbol = "申请人在列表中" + conditionList.get(i).getPropertyValue().toString();
                        } else if (conditionList.get(i).getSymbol() == 256) {
                            symbol = "申请人不包含" + conditionList.get(i).getPropertyValue().toString();
                        } else {
                            if (conditionList.get(i).getSymbol() == 2) {
                                name = "时间小于" + conditionList.get(i).getValue().toString();
                            } else if (conditionList.get(i).getSymbol() == 4) {
                                name = "时间大于" + conditionList.get(i).getValue().toString();
                            } else if (conditionList.get(i).getSymbol() == 8) {
                                name = "时间等于" + conditionList.get(i).getValue().toString();
                            } else if (conditionList.get(i).getSymbol() == 16) {
                                name = "时间小于等于" + conditionList.get(i).getValue().toString();
                            } else {
                                name = "时间大于等于" + conditionList.get(i).getValue().toString();
                            }
                        }
                    }

                    processText.setText((location + 1) + "." + symbol + name);
                }
                // Case 3 ends the chain that cases 1 and 2 fall into.
                break;
            default:
                break;
        }
    }
}
