/*
 * Edits or adds one approval node in one branch of an approval process, then saves the whole
 * process back through the presenter. onCreate reads two index-aligned node lists from the intent:
 * one in save form and one in display form. It also reads the branch index and the loaded process
 * detail. Position 0 means a new node, and any other position edits that entry. The person picker
 * result and the sign-type popup fill the pending node and signType, and the title bar's right
 * button merges them into both lists before saveProcess rebuilds every branch and sends the
 * request; delete removes the entry and saves the same way.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ApprovalProcessDetailPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventNew;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 审批流程添加节点
 */
public class ApprovalProcessTacheActivity extends BaseFragmentActivity implements ApprovalProcessDetailView {

    @BindView(R.id.tahce_title)
    TitleBarView tahceTitle;
    @BindView(R.id.tahce_edit)
    EditText tahceEdit;
    @BindView(R.id.tahce_rel)
    RelativeLayout tahceRel;
    @BindView(R.id.role_right)
    TextView roleRight;
    @BindView(R.id.rel_text)
    TextView relText;
    @BindView(R.id.process_tahce_rels)
    RelativeLayout processTahceRels;
    @BindView(R.id.rels_text)
    TextView relsText;
    @BindView(R.id.role_rights)
    TextView roleRights;
    @BindView(R.id.tahce_main)
    LinearLayout tahceMain;
    @BindView(R.id.tahce_delete)
    TextView tahceDelete;
    /**
     * Index of the node in both lists; 0 means add mode, where the save inserts a new node before
     * the last entry and then points position at it.
     */
    private int position;
    /**
     * Node list, in the form sent to the server, for the branch at location; index-aligned with
     * workListShow and passed by reference into the save request for that branch.
     */
    private List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();
    /**
     * Display form of the same nodes, read for the type, operator name, sign type, id and comments
     * of the node being edited.
     */
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListShow = new ArrayList<>();
    /**
     * Pending node in display form; null until the person picker returns or the first save builds
     * it, and once set it replaces the entry at position.
     */
    private NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListShows;
    /**
     * Pending node in save form, set together with workListShows and used the same way.
     */
    private ApprovalProcessSaveBean.WacListBean.WorkListBean workLists;
    /**
     * Branch list of the request, rebuilt from scratch on each saveProcess call.
     */
    private List<ApprovalProcessSaveBean.WacListBean> wacList = new ArrayList<>();
    private ApprovalProcessDetailPrestenter approvalProcessDetailPrestenter;
    private int type;
    private String operator;
    /**
     * Index of the edited branch within detailBean's branch list; also written into each saved
     * node as flag location + 1 and sent with the success event.
     */
    private int location;
    /**
     * 2 means or-sign (one approver agreeing or refusing decides), 4 means countersign (all
     * approvers must agree); starts as 2 unless the edited node holds 4.
     */
    private int signType;
    private NewApprovalProcessDetailBean.DataBean detailBean;
    private String name;
    private String createBy;
    /**
     * Set by the first confirmed delete so that confirming again, for example after a failed save,
     * does not remove a second node at the same index.
     */
    private boolean nodeRemoved;

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_process_tache);
        // Views must be bound before the intent handling below writes into them.
        ButterKnife.bind(this);
        approvalProcessDetailPrestenter = new ApprovalProcessDetailPrestenter(this, this);
        // createBy is read from the "userInfo" preferences and stamped onto every save request.
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = preferences.getString("createBy", "");
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        workList = intent.getParcelableArrayListExtra("workList");
        workListShow = intent.getParcelableArrayListExtra("workListShow");
        type = intent.getIntExtra("type", -1);
        operator = intent.getStringExtra("operator");
        location = intent.getIntExtra("location", -1);
        // The loaded process with all its branches; saveProcess rebuilds the request from it, so
        // it must be present.
        detailBean = intent.getParcelableExtra("newApprovalProcessDetail");
        // Edit mode: the name comes from the save list, the approver label and sign type from the
        // display list.
        if (position != 0) {
            tahceEdit.setText(workList.get(position).getName());
            // Node types 4 and 8 show a fixed label (the applicant's direct leader, the current
            // approver's direct leader) instead of an operator name.
            if (workListShow.get(position).getType() == 4) {
                relText.setText("申请者的直属领导");
            } else if (workListShow.get(position).getType() == 8) {
                relText.setText("当前审批者的直属领导");
            } else {
                relText.setText(workListShow.get(position).getOperatorName());
            }
            if (workListShow.get(position).getSignType() == 2) {
                relsText.setText("或签(一人同意或拒绝即可)");
                signType = 2;
            } else if (workListShow.get(position).getSignType() == 4) {
                relsText.setText("会签(需所有审批人同意)");
                signType = 4;
            } else {
                signType = 2;
                relsText.setText("或签(一人同意或拒绝即可)");
            }
        } else {
            relsText.setText("或签(一人同意或拒绝即可)");
            tahceTitle.setTitleText("添加节点");
            signType = 2;
        }
        // type is -1 only when the extra is absent; then the delete button stays hidden and the
        // main layout's padding is cleared.
        if (type == -1) {
            tahceMain.setPadding(0, 0, 0, 0);
        } else {
            tahceDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvents() {
        tahceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the person picker with request code 1, passing the node's type and operator from
        // the list entry at position until a pending node exists, then from the pending node so a
        // repeated pick starts from the last choice. In add mode, position 0 makes it pass the
        // first entry's type and operator.
        tahceRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (workLists == null) {
                    Intent intent = new Intent(ApprovalProcessTacheActivity.this, ApprovalProcessPersonActivity.class);
                    intent.putExtra("position", position);
                    // The version is always taken from the first node of the list.
                    intent.putExtra("version", workList.get(0).getVersion());
                    intent.putExtra("type", workListShow.get(position).getType());
                    intent.putExtra("operator", workList.get(position).getOperator());
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(ApprovalProcessTacheActivity.this, ApprovalProcessPersonActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("version", workLists.getVersion());
                    intent.putExtra("type", workListShows.getType());
                    intent.putExtra("operator", workLists.getOperator());
                    startActivityForResult(intent, 1);
                }

            }
        });
        processTahceRels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpdatePopWindow();
            }
        });
        // Save requires both a name and an approver label; in add mode this file fills relText
        // only from the picker result.
        tahceTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(tahceEdit.getText().toString()) || "".equals(relText.getText().toString())) {
                    ToastUtils.showLong(ApprovalProcessTacheActivity.this, "请填写完整");
                } else {
                    // No picker result yet: the pending node is built from the entry at position,
                    // keeping its id, comments, type and operator. In add mode no id is set,
                    // comments are empty, and type and operator come from entry 0.
                    if (workLists == null) {
                        ApprovalProcessSaveBean.WacListBean.WorkListBean items = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                        items.setVersion(workList.get(0).getVersion());
                        items.setComments(position != 0 ? workListShow.get(position).getComments() : "");
                        if (position != 0) {
                            items.setId(workListShow.get(position).getId());
                        }
                        items.setSignType(signType);
                        items.setType(workListShow.get(position).getType());
                        items.setOperator(workList.get(position).getOperator());
                        items.setFlag(location + 1);
                        workLists = items;
                        NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean items1 = new NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean();
                        items1.setVersion(workList.get(0).getVersion());
                        items1.setComments("");
                        items.setSignType(signType);
                        items1.setType(workListShow.get(position).getType());
                        items1.setOperatorName(workListShow.get(position).getOperatorName());
                        items.setFlag(location + 1);
                        workListShows = items1;
                    }
                    // Name, sign type and flag are written to both pending beans whichever branch
                    // ran, so the values on screen are what gets saved.
                    workLists.setName(tahceEdit.getText().toString());
                    workListShows.setName(tahceEdit.getText().toString());
                    workLists.setSignType(signType);
                    workListShows.setSignType(signType);
                    // The flag is the branch index plus one, e.g. location 2 gives flag 3.
                    workLists.setFlag(location + 1);
                    workListShows.setFlag(location + 1);
                    // Add mode inserts before the last node and then moves position to the new
                    // entry. With 4 nodes it inserts at index 3, the list grows to 5, and position
                    // becomes 3. A repeated save after a failure then replaces this entry instead
                    // of inserting again.
                    if (position == 0) {
                        workList.add(workList.size() - 1, workLists);
                        workListShow.add(workListShow.size() - 1, workListShows);
                        position = workList.size() - 2;
                    } else {
                        workList.set(position, workLists);
                        workListShow.set(position, workListShows);
                    }
                    saveProcess();
                }
            }
        });
        tahceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ApprovalProcessTacheActivity.this)
                        .setMessage("确认删除该节点")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each loop removes at most the element at index position; if
                                // position is past the end of a list, that list is left unchanged.
                                for (int i = 0; i < workList.size(); i++) {
                                    if (i == position && !nodeRemoved) {
                                        workList.remove(workList.get(i));
                                        break;
                                    }
                                }
                                for (int i = 0; i < workListShow.size(); i++) {
                                    if (i == position && !nodeRemoved) {
                                        workListShow.remove(workListShow.get(i));
                                        break;
                                    }
                                }
                                // Marked before saving so that a retry after a failed save resends
                                // the shortened lists without removing again.
                                nodeRemoved = true;
                                saveProcess();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).create().show();
            }
        });
    }

    /**
     * Builds the full process request from detailBean, replacing only the branch at location with
     * the edited node list, and sends it. The loading dialog opened here is closed in
     * onUpdateSuccess or onUpdateError.
     */
    public void saveProcess() {
        showDialog();
        // Filled with placeholders first so every index exists when the loop below calls set on
        // it.
        wacList.clear();
        for (int i = 0; i < detailBean.getWacList().size(); i++) {
            ApprovalProcessSaveBean.WacListBean items = new ApprovalProcessSaveBean.WacListBean();
            wacList.add(items);
        }
        // The default branch has no condition list; it is sent as an empty one.
        for (int i = 0; i < detailBean.getWacList().size(); i++) {
            // The edited branch sends the workList object itself rather than a copy, so the
            // inserts, replacements and removals made above are what the server receives.
            if (i == location) {
                List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
                for (int j = 0; detailBean.getWacList().get(i).getConditionList() != null && j < detailBean.getWacList().get(i).getConditionList().size(); j++) {
                    ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                    conditionListBean.setSymbol(detailBean.getWacList().get(i).getConditionList().get(j).getSymbol());
                    conditionListBean.setValue(detailBean.getWacList().get(i).getConditionList().get(j).getValue());
                    conditionListBean.setProperty(detailBean.getWacList().get(i).getConditionList().get(j).getProperty());
                    conditionListBean.setPropertyType(detailBean.getWacList().get(i).getConditionList().get(j).getPropertyType());
                    conditionListBean.setFlag(detailBean.getWacList().get(i).getConditionList().get(j).getFlag());
                    conditionList.add(conditionListBean);
                }

                ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
                wacListBean.setWorkList(workList);
                wacListBean.setConditionList(conditionList);
                wacList.set(i, wacListBean);
            } else {

                // Every other branch is copied field by field from the loaded detail, unchanged
                // except for the sign type.
                ApprovalProcessSaveBean.WacListBean items = new ApprovalProcessSaveBean.WacListBean();
                List<ApprovalProcessSaveBean.WacListBean.WorkListBean> save_workList = new ArrayList<>();
                List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
                for (int j = 0; j < detailBean.getWacList().get(i).getWorkList().size(); j++) {
                    ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                    workListBean.setComments(detailBean.getWacList().get(i).getWorkList().get(j).getComments());
                    // A stored sign type of 0 is sent as 2 (or-sign); any other value passes
                    // through as is.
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
                    save_workList.add(workListBean);
                }

                // A null condition list becomes an empty list in the request.
                if (detailBean.getWacList().get(i).getConditionList() != null) {
                    for (int j = 0; j < detailBean.getWacList().get(i).getConditionList().size(); j++) {
                        ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                        conditionListBean.setSymbol(detailBean.getWacList().get(i).getConditionList().get(j).getSymbol());
                        conditionListBean.setValue(detailBean.getWacList().get(i).getConditionList().get(j).getValue());
                        conditionListBean.setProperty(detailBean.getWacList().get(i).getConditionList().get(j).getProperty());
                        conditionListBean.setPropertyType(detailBean.getWacList().get(i).getConditionList().get(j).getPropertyType());
                        conditionListBean.setFlag(detailBean.getWacList().get(i).getConditionList().get(j).getFlag());
                        conditionList.add(conditionListBean);
                    }
                }
                items.setWorkList(save_workList);
                items.setConditionList(conditionList);
                wacList.set(i, items);
            }
        }
        // Top-level fields come from the loaded detail; only createBy comes from the current
        // user's preferences.
        ApprovalProcessSaveBean items = new ApprovalProcessSaveBean();
        items.setId(detailBean.getId());
        items.setName(detailBean.getName());
        items.setTableId(detailBean.getTableId());
        items.setType(detailBean.getType());
        items.setComments(detailBean.getComments());
        items.setCreateUser(detailBean.getCreateUser());
        items.setVersion(detailBean.getVersion());
        items.setOrgId(detailBean.getOrgId());
        items.setCreateBy(createBy);
        items.setWacList(wacList);
        approvalProcessDetailPrestenter.updateProcess(items);
    }

    /**
     * Shows a bottom popup 90% of the screen wide (a 1080 px screen gives 972 px) to pick the sign
     * type. The choice only changes signType and its label, and it takes effect on the next save.
     */
    private void showUpdatePopWindow() {
        WindowManager windowManager = ApprovalProcessTacheActivity.this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        final int screenWidth = display.getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.charge_role_select, null);
        final CustomPopWindow updateJournalPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.charge_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateJournalPopWindow.dissmiss();
            }
        });
        // This button selects or-sign (2).
        view.findViewById(R.id.charge_role_select_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateJournalPopWindow.dissmiss();
                signType = 2;
                relsText.setText("或签(一人同意或拒绝即可)");
            }
        });
        // This button selects countersign (4).
        view.findViewById(R.id.charge_role_select_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateJournalPopWindow.dissmiss();
                signType = 4;
                relsText.setText("会签(需所有审批人同意)");
            }
        });
    }

    /**
     * Picker result: the returned beans become the pending node, so the next save replaces the
     * entry at position with them and later picker launches start from them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    workLists = data.getParcelableExtra("workLists");
                    workListShows = data.getParcelableExtra("workListShows");
                    relText.setText(workListShows.getOperatorName());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The loading callbacks of the shared view interface do nothing on this screen; only the
     * update callbacks are used.
     */
    @Override
    public void onSuccess(ApprovalProcessDetailBean approvalProcessDetailBean) {

    }

    @Override
    public void onNewSuccess(NewApprovalProcessDetailBean approvalProcessDetailBean) {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * On a true status it reports success, posts the returned process id with the branch index on
     * EventBus, and closes. On a false status it shows the server message and keeps the screen and
     * the edited lists, so saving or deleting can be tried again.
     */
    @Override
    public void onUpdateSuccess(ProcessResultBean resultBean) {
        closeDialog();
        if (resultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(this, "更新成功");
            EventBus.getDefault().post(new MessageEventNew(resultBean.getData().getId(), location));
            finish();
        } else {
            ToastUtils.showLong(this, resultBean.getMessage());
        }
    }

    /**
     * Only the loading dialog is closed; no message is shown, and the screen stays open with its
     * edits.
     */
    @Override
    public void onUpdateError(String msg) {
        closeDialog();
    }

    @Override
    public void refreshCoreList(int flag) {

    }
}
