/*
 * Lets the user edit the branch conditions of one approval process and save the whole process. The
 * process, the branch index and any existing conditions for that branch arrive in the launching
 * Intent. firstInitFragment fills the person, category and comparison/number fields from those
 * conditions. The pickers and the comparison popup then change the shared lists and the symbol
 * field. Tapping the title bar's right button checks the input and rebuilds every branch into an
 * ApprovalProcessSaveBean, which is sent through the presenter's updateProcess. On a successful
 * update the activity posts a MessageEventNew carrying the new id and the branch index, then
 * closes.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ApprovalProcessDetailPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventNew;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the ApprovalProcessDetailView callbacks, only onUpdateSuccess and onUpdateError do any work
 * here; the rest are empty because this screen only sends updates.
 */
public class ApprovalProcessConditionActivity extends BaseActivity implements ApprovalProcessDetailView {

    /**
     * Title bar: its left button closes the screen without saving, and its right button runs the
     * check-and-save handler set up in initEvents.
     */
    @BindView(R.id.title)
    TitleBarView title;
    /**
     * Row that opens PersonSelectActivity with request code 1; the chosen names are joined with
     * commas into relText.
     */
    @BindView(R.id.rel)
    RelativeLayout conditionRel;
    /**
     * Row that opens VacationSelectActivity with request code 2; firstInitFragment hides it when
     * the process type is 4, 8, 16 or 32.
     */
    @BindView(R.id.rels)
    RelativeLayout conditionRels;
    /**
     * Row holding the comparison and number; it is hidden only when the process type is 8.
     */
    @BindView(R.id.condition_data)
    RelativeLayout conditionData;
    /**
     * Shows the chosen comparison label, and tapping it opens the popup. The save handler treats
     * an empty label as "no duration condition".
     */
    @BindView(R.id.condition_time)
    TextView conditionTime;
    /**
     * Number for the duration condition; onCreate limits it to digits, and its text is sent as the
     * condition value without parsing.
     */
    @BindView(R.id.condition_date)
    EditText conditionDate;
    /**
     * Heading of the number row; it is relabelled to hours only when the process type is 4.
     */
    @BindView(R.id.timeSet)
    TextView timeSet;
    @BindView(R.id.rel_text)
    TextView relText;
    @BindView(R.id.rels_text)
    TextView relsText;

    /**
     * True when the Intent carried no "condition" list. It chooses between appending a new branch
     * to the process and replacing the conditions of the branch at location.
     */
    private boolean isNew;
    /**
     * Index of the edited branch in detailBean's wacList. Every condition built on save gets flag
     * location+1, so location 0 gives flag 1, and the index is also sent back in MessageEventNew.
     */
    private int location;
    /**
     * Process being edited. It must be in the Intent, because firstInitFragment calls getType on
     * it without a null check.
     */
    private NewApprovalProcessDetailBean.DataBean detailBean;
    /**
     * Read from the "userInfo" preferences; it defaults to an empty string when the key is missing
     * and is sent as the request's createBy.
     */
    private String createBy;
    /**
     * Branch list for the request. The save handler replaces it with a new list on each tap, so a
     * failed earlier attempt leaves nothing behind.
     */
    private List<ApprovalProcessSaveBean.WacListBean> wacList = new ArrayList<>();
    private ApprovalProcessDetailPrestenter approvalProcessDetailPrestenter;
    /**
     * Conditions in display form (ids plus names). It is null for a new branch until the first
     * save creates it, and each save clears and rebuilds it.
     */
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
    /**
     * The same conditions in request form, without names. In the edit path this is the list handed
     * to the branch at location.
     */
    private List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionSaveList = new ArrayList<>();
    /**
     * Names and ids of the chosen people, kept index-aligned with personListId; the save check
     * treats an empty id list as "no person condition".
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Comparison code for the duration condition: 2 less than, 4 greater than, 8 equal, 16 less or
     * equal, 32 greater or equal. It is set by the popup or by a loaded condition.
     */
    private int symbol;
    /**
     * Names and ids of the chosen categories, kept index-aligned with vacationIdList in the same
     * way as the person lists.
     */
    private ArrayList<String> vacationList = new ArrayList<>();
    private ArrayList<String> vacationIdList = new ArrayList<>();
    /**
     * Set once the new branch has been added to detailBean. Later save taps, for example after a
     * failed update, then reuse that branch instead of adding another one.
     */
    private boolean branchAppended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the bound views, because
        // firstInitFragment writes into relText, conditionTime and the other rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_process_condition);
        ButterKnife.bind(this);
        approvalProcessDetailPrestenter = new ApprovalProcessDetailPrestenter(this,this);
        // Restricts the keyboard to digits, so the value saved as a "double" property is normally
        // a whole number.
        conditionDate.setInputType(InputType.TYPE_CLASS_NUMBER);
        Intent intent = getIntent();
        detailBean = intent.getParcelableExtra("newApprovalProcessDetail");
        // getParcelableArrayListExtra returns null when the extra is absent, and that null is the
        // only thing that marks this as a new branch.
        conditionList = intent.getParcelableArrayListExtra("condition");
        if (conditionList == null){
            isNew = true;
        }else {
            isNew = false;
        }
        // Defaults to 0 when the extra is missing, which makes the first branch the edited one.
        location = intent.getIntExtra("location",0);
        // Runs after the Intent is read because it depends on both conditionList and detailBean.
        firstInitFragment();
    }

    private void firstInitFragment() {
        // The key "createBy" is read on every launch, so a change to the stored user applies the
        // next time this screen opens.
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        createBy = userInfo.getString("createBy","");
        // Empty defaults mean the copy loops below run zero times when no person or category
        // condition was loaded.
        String[] personId = new String[0];
        String[] orgId = new String[0];
        String[] personNames = new String[0];
        String[] orgNames = new String[0];
        if (conditionList!=null){
            for (int i = 0;i<conditionList.size();i++){
                // A person condition stores comma-separated ids in value and the matching names in
                // propertyValue. For example, value "7,9" with names "A,B" gives personListId
                // [7,9] and personList [A,B].
                if ("create_user_id".equals(conditionList.get(i).getProperty())){
                    relText.setText(conditionList.get(i).getPropertyValue());
                    // The id array decides how many names are read, so the names string must
                    // contain at least as many comma-separated parts as the ids string.
                    personId = conditionList.get(i).getValue().split(",");
                    personNames = conditionList.get(i).getPropertyValue().split(",");
                }else if ("category_id".equals(conditionList.get(i).getProperty())){
                    relsText.setText(conditionList.get(i).getPropertyValue());
                    orgId = conditionList.get(i).getValue().split(",");
                    orgNames = conditionList.get(i).getPropertyValue().split(",");
                }else {
                    if (conditionList.get(i).getSymbol()==2){
                        conditionTime.setText("小于");
                        symbol = 2;
                        conditionDate.setText(conditionList.get(i).getValue().toString());
                    }else if (conditionList.get(i).getSymbol()==4){
                        conditionTime.setText("大于");
                        symbol = 4;
                        conditionDate.setText(conditionList.get(i).getValue().toString());
                    }else if (conditionList.get(i).getSymbol()==8){
                        conditionTime.setText("等于");
                        symbol = 8;
                        conditionDate.setText(conditionList.get(i).getValue().toString());
                    }else if (conditionList.get(i).getSymbol()==16){
                        conditionTime.setText("小于等于");
                        symbol = 16;
                        conditionDate.setText(conditionList.get(i).getValue().toString());
                    }else {
                        conditionTime.setText("大于等于");
                        symbol = 32;
                        conditionDate.setText(conditionList.get(i).getValue().toString());
                    }
                }
            }
            // Copies the split arrays into the picker lists so that the pickers open with the
            // loaded selection already ticked.
            for (int i = 0;i<personId.length;i++){
                personListId.add(personId[i]);
                personList.add(personNames[i]);
            }
            for (int i = 0;i<orgId.length;i++){
                vacationList.add(orgNames[i]);
                vacationIdList.add(orgId[i]);
            }
        }
        // The process type controls which rows appear. Types 4, 16 and 32 hide only the category
        // row, type 8 also hides the number row, and any other type shows all rows.
        if (detailBean.getType()==4){
            conditionRels.setVisibility(View.GONE);
            timeSet.setText("时长(小时)");
        }else if (detailBean.getType()==8){
            conditionRels.setVisibility(View.GONE);
            conditionData.setVisibility(View.GONE);
        }else if (detailBean.getType()==16){
            conditionRels.setVisibility(View.GONE);
        }else if (detailBean.getType()==32){
            conditionRels.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // Back leaves without saving, and none of the edits made here are kept.
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        conditionRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current selection so the picker opens with those people ticked; type 3
                // is passed to the picker unchanged.
                Intent intent = new Intent(ApprovalProcessConditionActivity.this, PersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("type", 3);
                // The result arrives in onActivityResult under request code 1.
                startActivityForResult(intent, 1);
            }
        });
        conditionRels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category picking works the same way, with its result under request code 2.
                Intent intent = new Intent(ApprovalProcessConditionActivity.this, VacationSelectActivity.class);
                intent.putStringArrayListExtra("vacationList", vacationList);
                intent.putStringArrayListExtra("vacationIdList", vacationIdList);
                startActivityForResult(intent, 2);
            }
        });
        conditionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdatePopWindow();
            }
        });
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is refused with a toast only when every input is empty: no person, no
                // category, no comparison label and no number. A label without a number passes
                // this check but adds no duration condition.
                if (personListId.size()==0&&vacationIdList.size()==0&&"".equals(conditionTime.getText().toString())&&"".equals(conditionDate.getText().toString())){
                    ToastUtils.showLong(ApprovalProcessConditionActivity.this,"至少选择一个条件");
                }else {
                    // In the new-branch path conditionList is still null on the first save.
                    if (conditionList==null){
                        conditionList = new ArrayList<>();
                    }
                    // Both condition lists are rebuilt from the current selection on every tap, so
                    // pressing save twice does not duplicate entries.
                    conditionList.clear();
                    conditionSaveList.clear();
                    wacList = new ArrayList<>();
                    // Person condition in request form. Ids ["7","9"] are joined into "7,9" with
                    // symbol 128 and property type varchar.
                    if (personListId.size()!=0){
                        String ids = "";
                        for (int j = 0;j < personListId.size();j++){
                            if (j==0){
                                ids = personListId.get(0);
                            }else {
                                ids = ids + "," + personListId.get(j);
                            }
                        }
                        ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                        // Symbol 128 is used for both id-list conditions, person and category, and
                        // never for the duration condition.
                        conditionBean.setSymbol(128);
                        conditionBean.setProperty("create_user_id");
                        conditionBean.setPropertyType("varchar");
                        conditionBean.setValue(ids);
                        // The flag ties the condition to its branch: location+1, so location 2
                        // gives flag 3.
                        conditionBean.setFlag(location+1);
                        conditionSaveList.add(conditionBean);
                    }
                    // The category condition is added only when the category name list is
                    // non-empty, but its value is built from the id list.
                    if (vacationList.size()!=0){
                        String ids = "";
                        for (int j = 0;j < vacationIdList.size();j++){
                            if (j==0){
                                ids = vacationIdList.get(0);
                            }else {
                                ids = ids + "," + vacationIdList.get(j);
                            }
                        }
                        ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                        conditionBean.setSymbol(128);
                        conditionBean.setProperty("category_id");
                        conditionBean.setPropertyType("varchar");
                        conditionBean.setValue(ids);
                        conditionBean.setFlag(location+1);
                        conditionSaveList.add(conditionBean);
                    }
                    // The duration condition needs both a comparison label and a number. It
                    // carries the current symbol and sends the typed text as a "double" property.
                    if (!"".equals(conditionTime.getText().toString())&&!"".equals(conditionDate.getText().toString())){
                        ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                        conditionBean.setSymbol(symbol);
                        conditionBean.setProperty("duration");
                        conditionBean.setPropertyType("double");
                        conditionBean.setValue(conditionDate.getText().toString());
                        conditionBean.setFlag(location+1);
                        conditionSaveList.add(conditionBean);
                    }
                    // Builds the same three conditions again in display form, this time adding the
                    // joined names as propertyValue for the person and category entries.
                    if (personListId.size()!=0){
                        String ids = "";
                        for (int j = 0;j < personListId.size();j++){
                            if (j==0){
                                ids = personListId.get(0);
                            }else {
                                ids = ids + "," + personListId.get(j);
                            }
                        }
                        // Names are joined in the same order as the ids, so the two strings keep
                        // matching positions when they are loaded again.
                        String names = "";
                        for (int j = 0;j < personList.size();j++){
                            if (j==0){
                                names = personList.get(0);
                            }else {
                                names = names + "," + personList.get(j);
                            }
                        }
                        NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean conditionBean = new NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean();
                        conditionBean.setSymbol(128);
                        conditionBean.setProperty("create_user_id");
                        conditionBean.setPropertyType("varchar");
                        conditionBean.setValue(ids);
                        conditionBean.setPropertyValue(names);
                        conditionBean.setFlag(location+1);
                        conditionList.add(conditionBean);
                    }
                    if (vacationList.size()!=0){
                        String ids = "";
                        for (int j = 0;j < vacationIdList.size();j++){
                            if (j==0){
                                ids = vacationIdList.get(0);
                            }else {
                                ids = ids + "," + vacationIdList.get(j);
                            }
                        }
                        String names = "";
                        for (int j = 0;j < vacationList.size();j++){
                            if (j==0){
                                names = vacationList.get(0);
                            }else {
                                names = names + "," + vacationList.get(j);
                            }
                        }
                        NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean conditionBean = new NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean();
                        conditionBean.setSymbol(128);
                        conditionBean.setProperty("category_id");
                        conditionBean.setPropertyType("varchar");
                        conditionBean.setValue(ids);
                        conditionBean.setPropertyValue(names);
                        conditionBean.setFlag(location+1);
                        conditionList.add(conditionBean);
                    }
                    if (!"".equals(conditionTime.getText().toString())&&!"".equals(conditionDate.getText().toString())){
                        NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean conditionBean = new NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean();
                        conditionBean.setSymbol(symbol);
                        conditionBean.setProperty("duration");
                        conditionBean.setPropertyType("double");
                        conditionBean.setValue(conditionDate.getText().toString());
                        conditionBean.setFlag(location+1);
                        conditionList.add(conditionBean);
                    }
                    // Edit path: the process keeps its branch count, and only the branch at
                    // location gets the new conditions.
                    if (!isNew){
                        showDialog();
                        // Fills wacList with one placeholder per branch, because the loop below
                        // stores each rebuilt branch with set(i, ...), which needs an element
                        // already at that index.
                        for (int i = 0;i<detailBean.getWacList().size();i++){
                            ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
                            wacList.add(wacListBean);
                        }
                        for (int i = 0;i<detailBean.getWacList().size();i++){
                            // Only the branch at location takes conditionSaveList; every other
                            // branch keeps the conditions it arrived with.
                            if (i==location){
                                List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();
                                List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
                                for (int j = 0;j<detailBean.getWacList().get(i).getWorkList().size();j++){
                                    ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                                    workListBean.setComments(detailBean.getWacList().get(i).getWorkList().get(j).getComments());
                                    // A sign type of 0 is sent as 2; any other value is passed
                                    // through unchanged. The same rule appears in all four
                                    // work-list copy loops.
                                    if (detailBean.getWacList().get(i).getWorkList().get(j).getSignType()==0){
                                        workListBean.setSignType(2);
                                    }else {
                                        workListBean.setSignType(detailBean.getWacList().get(i).getWorkList().get(j).getSignType());
                                    }
                                    // In this path the work items keep their own flag; only the
                                    // new-branch path below rewrites the flag of the edited
                                    // branch's work items.
                                    workListBean.setFlag(detailBean.getWacList().get(i).getWorkList().get(j).getFlag());
                                    workListBean.setId(detailBean.getWacList().get(i).getWorkList().get(j).getId());
                                    workListBean.setName(detailBean.getWacList().get(i).getWorkList().get(j).getName());
                                    workListBean.setOperator(detailBean.getWacList().get(i).getWorkList().get(j).getOperator());
                                    workListBean.setVersion(detailBean.getWacList().get(i).getWorkList().get(j).getVersion());
                                    workListBean.setType(detailBean.getWacList().get(i).getWorkList().get(j).getType());
                                    workList.add(workListBean);
                                }
                                // conditionSaveList itself is set below, not a copy. Clearing
                                // conditionSaveList before the request is built would also empty
                                // this branch's conditions.
                                ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
                                wacListBean.setWorkList(workList);
                                wacListBean.setConditionList(conditionSaveList);
                                wacList.set(i,wacListBean);

                            }else {
                                // Every other branch is copied field by field into request beans,
                                // keeping its work items and its stored conditions.
                                ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();
                                List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();
                                List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
                                for (int j = 0;j<detailBean.getWacList().get(i).getWorkList().size();j++){
                                    ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                                    workListBean.setComments(detailBean.getWacList().get(i).getWorkList().get(j).getComments());
                                    if (detailBean.getWacList().get(i).getWorkList().get(j).getSignType()==0){
                                        workListBean.setSignType(2);
                                    }else {
                                        workListBean.setSignType(detailBean.getWacList().get(i).getWorkList().get(j).getSignType());
                                    }
                                    workListBean.setFlag(detailBean.getWacList().get(i).getWorkList().get(j).getFlag());
                                    workListBean.setId(detailBean.getWacList().get(i).getWorkList().get(j).getId());
                                    workListBean.setName(detailBean.getWacList().get(i).getWorkList().get(j).getName());
                                    workListBean.setOperator(detailBean.getWacList().get(i).getWorkList().get(j).getOperator());
                                    workListBean.setVersion(detailBean.getWacList().get(i).getWorkList().get(j).getVersion());
                                    workListBean.setType(detailBean.getWacList().get(i).getWorkList().get(j).getType());
                                    workList.add(workListBean);
                                }
                                // A branch with a null condition list is sent with an empty list
                                // instead.
                                if (detailBean.getWacList().get(i).getConditionList()!=null){
                                    for (int j = 0;j<detailBean.getWacList().get(i).getConditionList().size();j++){
                                        ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                                        conditionListBean.setSymbol(detailBean.getWacList().get(i).getConditionList().get(j).getSymbol());
                                        conditionListBean.setValue(detailBean.getWacList().get(i).getConditionList().get(j).getValue());
                                        conditionListBean.setProperty(detailBean.getWacList().get(i).getConditionList().get(j).getProperty());
                                        conditionListBean.setPropertyType(detailBean.getWacList().get(i).getConditionList().get(j).getPropertyType());
                                        conditionListBean.setFlag(detailBean.getWacList().get(i).getConditionList().get(j).getFlag());
                                        conditionList.add(conditionListBean);
                                    }
                                }
                                wacListBean.setWorkList(workList);
                                wacListBean.setConditionList(conditionList);
                                wacList.set(i,wacListBean);
                            }
                        }
                    }else {
                        // New-branch path: a new branch is added to detailBean's wacList, and then
                        // every branch, including the new one, is converted into the request.
                        showDialog();
                        NewApprovalProcessDetailBean.DataBean.WacListBean wacListBean = new NewApprovalProcessDetailBean.DataBean.WacListBean();
                        // The new branch reuses the work list of the first branch, so detailBean
                        // must already have at least one branch.
                        wacListBean.setWorkList(detailBean.getWacList().get(0).getWorkList());
                        wacListBean.setConditionList(conditionList);
                        // Without this guard, a second save tap after a failed update would add
                        // the same branch again and send one extra branch.
                        if (!branchAppended){
                            detailBean.getWacList().add(wacListBean);
                            branchAppended = true;
                        }
                        // Because the new branch is now in detailBean, this loop also converts it
                        // and takes its conditions from the display-form list built above.
                        for (int i = 0;i<detailBean.getWacList().size();i++){
                            ApprovalProcessSaveBean.WacListBean wacListBean1 = new ApprovalProcessSaveBean.WacListBean();
                            List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();
                            List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
                            // Work items of the branch at location get flag location+1, which
                            // matches the flag given to that branch's conditions.
                            if (i==location){
                                for (int j = 0;j<detailBean.getWacList().get(i).getWorkList().size();j++){
                                    ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                                    workListBean.setComments(detailBean.getWacList().get(i).getWorkList().get(j).getComments());
                                    if (detailBean.getWacList().get(i).getWorkList().get(j).getSignType()==0){
                                        workListBean.setSignType(2);
                                    }else {
                                        workListBean.setSignType(detailBean.getWacList().get(i).getWorkList().get(j).getSignType());
                                    }
                                    workListBean.setFlag(location+1);
                                    workListBean.setId(detailBean.getWacList().get(i).getWorkList().get(j).getId());
                                    workListBean.setName(detailBean.getWacList().get(i).getWorkList().get(j).getName());
                                    workListBean.setOperator(detailBean.getWacList().get(i).getWorkList().get(j).getOperator());
                                    workListBean.setVersion(detailBean.getWacList().get(i).getWorkList().get(j).getVersion());
                                    workListBean.setType(detailBean.getWacList().get(i).getWorkList().get(j).getType());
                                    workList.add(workListBean);
                                }
                            }else {
                                for (int j = 0;j<detailBean.getWacList().get(i).getWorkList().size();j++){
                                    ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                                    workListBean.setComments(detailBean.getWacList().get(i).getWorkList().get(j).getComments());
                                    if (detailBean.getWacList().get(i).getWorkList().get(j).getSignType()==0){
                                        workListBean.setSignType(2);
                                    }else {
                                        workListBean.setSignType(detailBean.getWacList().get(i).getWorkList().get(j).getSignType());
                                    }
                                    workListBean.setFlag(detailBean.getWacList().get(i).getWorkList().get(j).getFlag());
                                    workListBean.setId(detailBean.getWacList().get(i).getWorkList().get(j).getId());
                                    workListBean.setName(detailBean.getWacList().get(i).getWorkList().get(j).getName());
                                    workListBean.setOperator(detailBean.getWacList().get(i).getWorkList().get(j).getOperator());
                                    workListBean.setVersion(detailBean.getWacList().get(i).getWorkList().get(j).getVersion());
                                    workListBean.setType(detailBean.getWacList().get(i).getWorkList().get(j).getType());
                                    workList.add(workListBean);
                                }
                            }
                            // Conditions are copied for every branch here; for the new branch this
                            // turns the display-form list into request form and drops the names.
                            if (detailBean.getWacList().get(i).getConditionList()!=null){
                                for (int j = 0;j<detailBean.getWacList().get(i).getConditionList().size();j++){
                                    ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                                    conditionListBean.setSymbol(detailBean.getWacList().get(i).getConditionList().get(j).getSymbol());
                                    conditionListBean.setValue(detailBean.getWacList().get(i).getConditionList().get(j).getValue());
                                    conditionListBean.setProperty(detailBean.getWacList().get(i).getConditionList().get(j).getProperty());
                                    conditionListBean.setPropertyType(detailBean.getWacList().get(i).getConditionList().get(j).getPropertyType());
                                    conditionListBean.setFlag(detailBean.getWacList().get(i).getConditionList().get(j).getFlag());
                                    conditionList.add(conditionListBean);
                                }
                            }
                            wacListBean1.setWorkList(workList);
                            wacListBean1.setConditionList(conditionList);
                            wacList.add(wacListBean1);
                        }
                    }
                    // The top-level process fields are copied unchanged from detailBean, except
                    // createBy, which comes from the stored preferences.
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
                    // The progress dialog shown earlier stays open until onUpdateSuccess or
                    // onUpdateError closes it.
                    approvalProcessDetailPrestenter.updateProcess(approvalProcessSaveBean);
                }
            }
        });

    }
    /**
     * Builds a bottom popup of comparison choices. Each choice sets symbol and the label together,
     * so the two stay in step.
     */
    private void showUpdatePopWindow() {
        // The popup is 9/10 of the screen width; for example, 1080 px gives 1080*9/10 = 972 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        View inflate = LayoutInflater.from(this).inflate(R.layout.condition_select, null);
        CustomPopWindow updateJournalPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)//显示的布局
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(width*9/10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Cancel only closes the popup, leaving the previous symbol and label as they were.
        inflate.findViewById(R.id.condition_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
            }
        });
        // Greater than maps to symbol 4, the same code firstInitFragment reads back.
        inflate.findViewById(R.id.condition_select_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                symbol = 4;
                conditionTime.setText("大于");
            }
        });
        // Less than maps to symbol 2.
        inflate.findViewById(R.id.condition_select_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                symbol = 2;
                conditionTime.setText("小于");
            }
        });
        // Equal maps to symbol 8.
        inflate.findViewById(R.id.condition_select_equal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                symbol = 8;
                conditionTime.setText("等于");
            }
        });
        // Greater or equal maps to symbol 32.
        inflate.findViewById(R.id.condition_select_big_equal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                symbol = 32;
                conditionTime.setText("大于等于");
            }
        });
        // Less or equal maps to symbol 16.
        inflate.findViewById(R.id.condition_select_small_equal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                symbol = 16;
                conditionTime.setText("小于等于");
            }
        });
    }

    /**
     * Replaces the picker lists with the picker's returned selection and shows the names joined by
     * commas. Cancelled pickers, and any request code other than 1 or 2, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Declared per call, so each result starts with an empty string; ["A","B"] becomes "A,B".
        String result = "";
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && requestCode == 1) {
                    // The returned lists replace the old ones outright, so removing someone in the
                    // picker also removes them here.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    for (int i=0;i<personList.size();i++){
                        if (i==0){
                            result = personList.get(0);
                        }else {
                            result = result + "," + personList.get(i);
                        }
                    }
                    relText.setText(result);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && requestCode == 2) {
                    // The category lists are replaced in the same way, and relsText shows the
                    // joined names.
                    vacationList = data.getStringArrayListExtra("vacationList");
                    vacationIdList = data.getStringArrayListExtra("vacationIdList");
                    for (int i=0;i<vacationList.size();i++){
                        if (i==0){
                            result = vacationList.get(0);
                        }else {
                            result = result + "," + vacationList.get(i);
                        }
                    }
                    relsText.setText(result);
                }
                break;
            default:
                break;
        }

    }

    /**
     * A true status closes the dialog, shows a success toast, posts the returned id with location
     * so other screens can refresh, and finishes. Otherwise the server message is shown and the
     * screen stays open so the user can save again.
     */
    @Override
    public void onUpdateSuccess(ProcessResultBean resultBean) {
        if (resultBean.isStatus()){
            closeDialog();
            ToastUtils.showLong(ApprovalProcessConditionActivity.this,"更新成功");
            Intent intent = new Intent();
            EventBus.getDefault().post(new MessageEventNew(resultBean.getData().getId(),location));
            finish();
        }else {
            closeDialog();
            ToastUtils.showLong(ApprovalProcessConditionActivity.this,resultBean.getMessage());
        }
    }

    /**
     * Only closes the progress dialog. No message is shown, and the screen stays open.
     */
    @Override
    public void onUpdateError(String msg) {
        closeDialog();
    }

    /**
     * The detail-loading callbacks are not used here, because this screen gets its process from
     * the Intent.
     */
    @Override
    public void onSuccess(ApprovalProcessDetailBean detailBean) {

    }

    @Override
    public void onNewSuccess(NewApprovalProcessDetailBean detailBean) {

    }

    @Override
    public void onError(String string) {

    }

    /**
     * Unused refresh callback, kept empty to satisfy the view interface.
     */
    @Override
    public void refreshCoreList(int requestCode) {

    }

    /**
     * Page-change callbacks have no effect; this screen has no paged content.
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
