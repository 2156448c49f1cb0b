/*
 * Shows one assessment template fetched by id, lets the user turn it into a real assessment sheet,
 * and also carries an editing flow that saves module and reviewer changes back. onCreate asks
 * CheckTemplateShowPresenter for the detail. onSuccess flattens every classify's modules into
 * checkMoudleList, with the matching reviewer text in checkPersonList, and builds one summary bean
 * in checkClassifysList that calculate, refreshCoreList and the result handlers read at index 0.
 * Sub-screens for assessed people, module editing, module detail and the score formula report back
 * through onActivityResult, which swaps the shared lists and rebuilds the adapter. Saving is two
 * calls in order: updateAllModule, then updateCheckList from onUpdateAllSuccess, ending in
 * onUpdateSuccess; the bottom button instead calls useCheckTemplate, answered in onUseSuccess.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.UpateCheckListBean;
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.performance.RefreshCheckListMessageBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.presenter.mine.CheckTemplateShowPresenter;
import com.mivator.performance.utils.Calculator;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckListShowAdapter;
import com.mivator.performance.view.mine.view.impl.CheckListShowViewImpl;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view the presenter reports to; the overridden callbacks here include onSuccess,
 * onGetSuccess, onUpdateAllSuccess, onUpdateSuccess, onUseSuccess and refreshCoreList.
 */
public class CheckTemplateShowActivity extends CheckListShowViewImpl {
    @BindView(R.id.detail_name)
    EditText detailName;
    @BindView(R.id.detail_title)
    TitleBarView detailTitle;
    @BindView(R.id.person_text)
    TextView personText;
    @BindView(R.id.add_check_list_detail_rel)
    RelativeLayout addCheckListDetailRel;
    @BindView(R.id.detail_person_show)
    BamAutoLineList detailPersonShow;
    @BindView(R.id.detail_score)
    TextView detailScore;
    @BindView(R.id.add_check_list_detail_tips)
    ImageView addCheckListDetailTips;
    @BindView(R.id.add_check_list_detail_help)
    RelativeLayout addCheckListDetailHelp;
    @BindView(R.id.add_check_list_detail_help_close)
    ImageView addCheckListDetailHelpClose;
    @BindView(R.id.add_check_list_detail_view)
    View addCheckListDetailView;
    @BindView(R.id.detail_new)
    TextView detailNew;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.detail_list_view)
    NoScrollListView detailListView;
    @BindView(R.id.detail_change)
    RelativeLayout detailChange;
    @BindView(R.id.detail_designate)
    TextView detailDesignate;
    @BindView(R.id.detail_que)
    TextView detailQue;
    @BindView(R.id.scro)
    ScrollView scro;
    @BindView(R.id.bot_view)
    RelativeLayout botView;
    @BindView(R.id.detail_bot)
    Button detailBot;
    private OptionsPickerView pvOptions;
    private String partmentName;
    private CheckTemplateShowPresenter checkListShowPrestenter;
    /**
     * Names of the people being assessed, kept index-aligned with personListId; both are filled
     * from checked_person and later replaced by the picker result of request 1.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Created on the first successful load and created again after requests 2 and 4, because those
     * results point checkMoudleList and checkPersonList at new list objects that an older adapter
     * would not see.
     */
    private CheckListShowAdapter checkListShowAdapter;
    /**
     * Every module of every classify, flattened in load order; a row position in the list view is
     * an index into this list.
     */
    private ArrayList<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean> checkMoudleList = new ArrayList<>();
    /**
     * Holds one summary bean with an empty name and parallel lists of module names, ids and
     * grades; calculate, refreshCoreList and the formula launcher read element 0 or walk these
     * lists in step.
     */
    private ArrayList<CheckClassifysBean> checkClassifysList = new ArrayList<>();
    /**
     * Pending module changes: new modules from EditAddCheckModuleActivity, edits from
     * CheckModuleShowActivity, and ids queued for removal (the adapter also receives the delete
     * list). All three go out together in updateAllModule when saving.
     */
    private ArrayList<EditCheckModuleBean.AddModuleBean> addCheckModule = new ArrayList<>();
    private ArrayList<EditCheckModuleBean.UpdateModuleBean> updateCheckModule = new ArrayList<>();
    private ArrayList<String> deleteCheckModule = new ArrayList<>();
    /**
     * Request-shaped classify list with one entry whose check_moudle is the module id list;
     * onUpdateAllSuccess swaps placeholder letters in it for real ids and sends it as
     * check_classify.
     */
    private ArrayList<UpateCheckListBean.CurrentBean.CheckClassifyBean> checkClassifyList = new ArrayList<>();
    /**
     * Scratch lists rebuilt each time the formula editor opens and handed to NewMakeScoreActivity.
     */
    private ArrayList<String> moduleIdList = new ArrayList<>();
    private ArrayList<String> moduleList = new ArrayList<>();
    private ArrayList<String> gradeList = new ArrayList<>();

    /**
     * Score expression written over module ids or placeholder letters, such as A+B; showFormula is
     * the same expression written with grades, such as 10+20.
     */
    private String formula;//公式
    private String showFormula;//展示公式
    private String gradeShow;
    private String suanShi;
    private String gongShi;
    private String templateId;
    private int size;
    private List<Integer> grades = new ArrayList<>();
    private double totalGrade;//总分
    /**
     * Save gate: cleared when modules are added, edited through EditAddCheckModuleActivity or
     * deleted, and set again only when the formula editor is opened, so saving with a formula that
     * no longer matches the modules is refused with a toast.
     */
    private boolean isChange = true;
    /**
     * Whether editing is active; the save handlers and row clicks act only while it is true.
     */
    private boolean isGet = false;

    //部门选择器
    private String rawId;
    /**
     * Department id sent as dept_id; an empty value blocks saving. It is set from the loaded
     * detail and from a request-300 result.
     */
    private String partmentId = "";
    private ArrayList<String> partmentItem = new ArrayList<>();
    /**
     * Department names and their beans collected by addMenuData, kept index-aligned.
     */
    private ArrayList<PartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    private int fenGrade;
    private int position;
    private List<String> deleteCheckPersons = new ArrayList<>();
    private List<String> addedCheckPersons = new ArrayList<>();
    /**
     * Assessed-person ids as they stood before the current pick; the baseline that
     * onActivityResult diffs the new pick against.
     */
    private ArrayList<String> rawCheckPersons = new ArrayList<>();
    private ArrayList<String> nowPersonListId = new ArrayList<>();
    /**
     * One reviewer label per module row, index-aligned with checkMoudleList; an empty entry means
     * no reviewer was chosen and blocks saving.
     */
    private ArrayList<String> checkPersonList=new ArrayList<>();
    /**
     * Placeholder ids for modules not yet saved, picked by the module's row index, so a new module
     * at row 2 gets C. onUpdateAllSuccess later swaps each letter for the id the server returns.
     */
    private String[] sortList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Handed to CheckModuleShowActivity and replaced by what it returns in request 4.
     */
    private ArrayList<CheckmoduleDetailBean.DataBean> date=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen starts in read-only view: the add-module control is hidden but keeps its
        // space, the bottom bar with the use-template button shows, and the assessed-person picker
        // row is removed.
        setContentView(R.layout.new_add_check_list_detail);
        ButterKnife.bind(this);
        checkListShowPrestenter = new CheckTemplateShowPresenter(CheckTemplateShowActivity.this, CheckTemplateShowActivity.this);
        detailNew.setVisibility(View.INVISIBLE);
        botView.setVisibility(View.VISIBLE);
        detailBot.setText("使用模板");
        addCheckListDetailRel.setVisibility(View.GONE);
        // Copies the current params and adds pixel margins so the scroll content sits between the
        // title bar and the bottom bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scro.getLayoutParams());
        // 依次为左、上、右、下外边距
        layoutParams.setMargins(0, 200, 0, 150);
        scro.setLayoutParams(layoutParams);
        // listId is the template id used both for the detail fetch and for useCheckTemplate; the
        // department name is read under the key partmrntName as spelled.
        Intent lastIntent = getIntent();
        templateId = lastIntent.getStringExtra("listId");
        partmentName = lastIntent.getStringExtra("partmrntName");
        // isGet is set before the fetch, so the save handler in initEvents and the row clicks are
        // live once data arrives, and onSuccess skips its !isGet branch.
        isGet = true;
        // The dialog opened here is closed by initData and again by onSuccess when the detail
        // arrives.
        showDialog();
        checkListShowPrestenter.getCheckTemplateDetail(templateId);
    }

    @Override
    protected void initEvents() {
        addCheckListDetailTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCheckListDetailHelp.setVisibility(View.VISIBLE);
            }
        });
        addCheckListDetailHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCheckListDetailHelp.setVisibility(View.GONE);
            }
        });
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save: empty-string entries are stripped from both person lists first, then checks run in
        // order (department, name, at least one assessed person, at least one classify, a reviewer
        // for every module). Only the first failing check shows its toast.
        detailTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isGet false the right title button does nothing.
                if (isGet == true) {
                    Iterator<String> stringIterator = personList.iterator();
                    while (stringIterator.hasNext()) {
                        String it = stringIterator.next();
                        if (it.equals(""))
                            stringIterator.remove();
                    }
                    Iterator<String> stringIterator1 = personListId.iterator();
                    while (stringIterator1.hasNext()) {
                        String it = stringIterator1.next();
                        if (it.equals(""))
                            stringIterator1.remove();
                    }
                    System.out.println(personListId);
                    System.out.println(personList);
                    if (partmentId.equals(""))
                        ToastUtils.showLong(CheckTemplateShowActivity.this, "请选择部门");
                    else if (detailName.getText().toString().equals(""))
                        ToastUtils.showLong(CheckTemplateShowActivity.this, "请填写考核表名称");
                    else if (personListId.size() == 0)
                        ToastUtils.showLong(CheckTemplateShowActivity.this, "请选择被考核人");
                    else if (checkClassifysList.size() == 0)
                        ToastUtils.showLong(CheckTemplateShowActivity.this, "请填写考核维度");
                    else {
                        // Leaves the whole click at the first module whose reviewer label is
                        // empty.
                        for (int i = 0; i < checkPersonList.size(); i++) {
                            if ("".equals(checkPersonList.get(i))) {
                                ToastUtils.showLong(CheckTemplateShowActivity.this, "请选择模块考核人");
                                return;
                            }
                        }
                        // isChange false means modules changed since the formula was last edited,
                        // so the save stops here.
                        if (isChange != true) {
                            closeDialog();
                            ToastUtils.showLong(CheckTemplateShowActivity.this, "公式中相关考核维度已变更，请重新编辑，再保存！");
                        } else {
                            showDialog();
                            // First of the two save calls; the sheet itself is sent from
                            // onUpdateAllSuccess once the server has returned ids for the added
                            // modules.
                            EditCheckModuleBean bean = new EditCheckModuleBean();
                            bean.setAddModule(addCheckModule);
                            bean.setDeleteModule(deleteCheckModule);
                            bean.setUpdateModule(updateCheckModule);
                            checkListShowPrestenter.updateAllModule(bean);
                        }
                    }
                }
            }
        });
        detailBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // belongTo is the createBy value kept in the userInfo preferences, or an empty
                // string when it is absent.
                String belongTo = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", "");
                checkListShowPrestenter.useCheckTemplate(templateId, belongTo);
            }
        });
    }

    @Override
    protected void initData() {
        // Closes the loading dialog opened in onCreate.
        closeDialog();
    }

    @Override
    public void onSuccess(CheckListDetailShowBean bean) {
        closeDialog();
        // When status is false no data is loaded, but the title text and the listeners below are
        // still set up.
        if (bean.isStatus()) {
            formula = bean.getData().getFormula();
            showFormula = bean.getData().getShow_formula();
            gradeShow = bean.getData().getTotal_grade();
            // total_grade must be numeric text; Double.valueOf throws on anything else before any
            // view is filled.
            totalGrade = Double.valueOf(gradeShow);
            detailName.setText(bean.getData().getName());
            detailTitle.setTitleText(bean.getData().getName());
            detailTitle.setRightText("编辑");
            partmentId = bean.getData().getDept_id();
            // The name field stays read-only here; the edit branch below makes it editable again.
            detailName.setFocusable(false);
            detailName.setFocusableInTouchMode(false);
            scro.setPadding(0, 0, 0, 0);
            for (int i = 0; i < bean.getData().getChecked_person().size(); i++) {
                //被考核人名字list
                personList.add(bean.getData().getChecked_person().get(i).getUser_name());
            }
            //被考核人
            String STR = "";
            // Joins names: a single name is shown alone, while several each get a trailing comma,
            // so [a, b] shows as a,b, and an empty list shows nothing. The same pattern is used
            // for reviewers and after the person picker.
            for (int i = 0; i < personList.size(); i++) {
                if (personList.size() == 1) {
                    STR = personList.get(i);
                } else {
                    STR += personList.get(i) + ",";
                }
            }
            personText.setText(STR);
            //模块考核人
            String personStr;
            // Modules of all classifies go into one flat list, so a template with classifies of 2
            // and 3 modules gives 5 rows and 5 reviewer labels.
            checkPersonList.clear();
            for (int i = 0; i < bean.getData().getCheck_classify().size(); i++) {
                for (int j = 0; j < bean.getData().getCheck_classify().get(i).getCheck_moudle().size(); j++) {
                    // size ends up as the module count of the last classify; onUpdateAllSuccess
                    // sets it again before using it.
                    size = bean.getData().getCheck_classify().get(i).getCheck_moudle().size();
                    // Copies only content, persons, name, grades and id into a fresh bean; other
                    // fields of the server module are not carried over.
                    CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean check_moudleBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean();
                    check_moudleBean.setContent_child(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getContent_child());
                    check_moudleBean.setCheck_persons(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_persons());
                    check_moudleBean.setName(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getName());
                    check_moudleBean.setGrades(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getGrades());
                    check_moudleBean.set_id(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).get_id());
                    checkMoudleList.add(check_moudleBean);
                    //考核人
                    if (bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_person_type() == 1) {
                        personStr = "被考核人的直属领导";
                    } else if(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_person_type() == 4){
                        personStr = "自我评价";
                    } else {
                        personStr = "";
                        for (int z = 0; z < bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_persons().size(); z++) {
                            if(bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_persons().size() == 1){
                                personStr = bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_persons().get(z).getUser_name();
                            }else{
                                personStr+=bean.getData().getCheck_classify().get(i).getCheck_moudle().get(j).getCheck_persons().get(z).getUser_name()+",";
                            }
                        }
                    }
                    checkPersonList.add(personStr);
                }
            }

            // Builds the single summary bean from the flattened rows; its name is empty because
            // all classifies are merged into one.
            CheckClassifysBean item = new CheckClassifysBean();
            item.setName("");
            List<String> moudleId = new ArrayList<>();
            List<String> grade = new ArrayList<>();
            for (int i = 0; i < checkMoudleList.size(); i++) {
                //ID
                if("".equals(checkMoudleList.get(i).get_id())){
                    moudleId.add(sortList[i]);
                }else{
                    moudleId.add(checkMoudleList.get(i).get_id());
                }
                grade.add(checkMoudleList.get(i).getGrades());
            }
            //模块总分
            int totalGrades = 0;
            for (int i = 0; i < checkMoudleList.size(); i++) {
                totalGrades += (int) Double.valueOf(checkMoudleList.get(i).getGrades()).doubleValue();
            }
            // 模块名称
            List<String> check_moudleName = new ArrayList<>();
            for (int i = 0; i < checkMoudleList.size(); i++) {
                check_moudleName.add(checkMoudleList.get(i).getName());
            }
            item.setMoudleId(moudleId);
            item.setGrade(grade);
            item.setTotalGrade(String.valueOf(totalGrades));
            item.setCheck_moudle(check_moudleName);
            checkClassifysList.add(item);
            //穿给Activity的总模块
            UpateCheckListBean.CurrentBean.CheckClassifyBean updateCheckClassifyBean = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
            updateCheckClassifyBean.setName("");
            updateCheckClassifyBean.setCheck_moudle(moudleId);
            checkClassifyList.add(updateCheckClassifyBean);

            detailScore.setText(bean.getData().getTotal_grade() + "分");
            // The adapter gets checkMoudleList, checkPersonList, addCheckModule and
            // deleteCheckModule by reference, so notifyDataSetChanged is enough while those fields
            // point at the same objects.
            if (checkListShowAdapter == null) {
                checkListShowAdapter = new CheckListShowAdapter(CheckTemplateShowActivity.this, CheckTemplateShowActivity.this, checkMoudleList,checkPersonList,addCheckModule,deleteCheckModule);
                detailListView.setAdapter(checkListShowAdapter);
            } else {
                checkListShowAdapter.notifyDataSetChanged();
            }
            // The NoScrollListView sits inside a ScrollView, so its height is set from its
            // children after the data changes.
            ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
        }
        // Clears the right title text set above, so the template shows no right-side label.
        detailTitle.setRightText("");
        // Edit-mode branch, run only while isGet is false: the right title button then fetches
        // departments, shows the add and formula controls, unlocks the name field, reloads the
        // assessed people with their ids and wires the pickers and save below.
        if (!isGet) {
            detailTitle.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkListShowPrestenter.getPartment(getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
                    isGet = true;
                    detailNew.setVisibility(View.VISIBLE);
                    detailDesignate.setVisibility(View.VISIBLE);
                    detailQue.setVisibility(View.VISIBLE);
                    detailName.setFocusableInTouchMode(true);
                    detailName.setFocusable(true);
                    detailName.requestFocus();
                    // Passes edit mode on to the adapter.
                    checkListShowAdapter.isGet(isGet);
                    String STR = "";
                    personList.clear();
                    personListId.clear();

                    for (int i = 0; i < bean.getData().getChecked_person().size(); i++) {
                        personList.add(bean.getData().getChecked_person().get(i).getUser_name());
                        personListId.add(bean.getData().getChecked_person().get(i).get_id());
                    }
                    // Snapshot of the loaded ids that request 1 diffs the new pick against.
                    rawCheckPersons = new ArrayList<>(personListId);
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            STR = personList.get(i);
                        } else {
                            STR += personList.get(i) + ",";
                        }
                    }
                    personText.setText(STR);
                    // Tapping the assessed-person row opens CheckedPersonSelectActivity with the
                    // current names, ids and baseline; the pick returns as request 1.
                    addCheckListDetailRel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection screen gets the ids as loaded, copied when the detail
                            // loads, as the "raw" set. onActivityResult diffs that set against the
                            // new selection to find who was added and removed.
                            if (rawCheckPersons == null) {
                                rawCheckPersons = new ArrayList<>(personListId);
                            }
                            Intent intent = new Intent(CheckTemplateShowActivity.this, CheckedPersonSelectActivity.class);
                            intent.putStringArrayListExtra("personList", personList);
                            intent.putStringArrayListExtra("personListId", personListId);
                            intent.putStringArrayListExtra("rawCheckPersons", rawCheckPersons);
                            startActivityForResult(intent, 1);
                        }
                    });
                    // Adding a module sends the current rows, reviewer labels and pending
                    // additions; the result returns as request 2.
                    detailNew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CheckTemplateShowActivity.this, EditAddCheckModuleActivity.class);
                            intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                            intent.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                            intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                            startActivityForResult(intent, 2);
                        }
                    });
                    // Opening the formula editor sets isChange back to true, which is what allows
                    // saving again after modules change. It flattens the parallel name, id and
                    // grade lists of every classify into three lists for NewMakeScoreActivity, and
                    // the result returns as request 3.
                    detailChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog();
                            isChange = true;
                            textView.setVisibility(View.GONE);
                            moduleList.clear();
                            moduleIdList.clear();
                            gradeList.clear();
                            Intent intent = new Intent(CheckTemplateShowActivity.this, NewMakeScoreActivity.class);
                            for (int i = 0; i < checkClassifysList.size(); i++) {
                                for (int j = 0; j < checkClassifysList.get(i).getCheck_moudle().size(); j++) {
                                    moduleList.add(checkClassifysList.get(i).getCheck_moudle().get(j));
                                    moduleIdList.add(checkClassifysList.get(i).getMoudleId().get(j));
                                    gradeList.add(checkClassifysList.get(i).getGrade().get(j));
                                }
                            }
                            intent.putExtra("moduleList", moduleList);
                            intent.putExtra("moduleIdList", moduleIdList);
                            intent.putExtra("gradeList", gradeList);
                            intent.putExtra("showFormula", showFormula);
                            intent.putExtra("formula", formula);
                            intent.putExtra("gradeShow", String.valueOf(totalGrade));
                            startActivityForResult(intent, 3);
                        }
                    });
                    // Same save checks as in initEvents, in the same order; here a blocked save
                    // only shows the toast.
                    detailTitle.setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isGet == true) {
                                Iterator<String> stringIterator = personList.iterator();
                                while (stringIterator.hasNext()) {
                                    String it = stringIterator.next();
                                    if (it.equals(""))
                                        stringIterator.remove();
                                }
                                Iterator<String> stringIterator1 = personListId.iterator();
                                while (stringIterator1.hasNext()) {
                                    String it = stringIterator1.next();
                                    if (it.equals(""))
                                        stringIterator1.remove();
                                }
                                System.out.println(personListId);
                                System.out.println(personList);
                                if (partmentId.equals(""))
                                    ToastUtils.showLong(CheckTemplateShowActivity.this, "请选择部门");
                                else if (detailName.getText().toString().equals(""))
                                    ToastUtils.showLong(CheckTemplateShowActivity.this, "请填写考核表名称");
                                else if (personListId.size() == 0)
                                    ToastUtils.showLong(CheckTemplateShowActivity.this, "请选择被考核人");
                                else if (checkClassifysList.size() == 0)
                                    ToastUtils.showLong(CheckTemplateShowActivity.this, "请填写考核维度");
                                else {
                                    for (int i = 0; i < checkPersonList.size(); i++) {
                                        if ("".equals(checkPersonList.get(i))) {
                                            ToastUtils.showLong(CheckTemplateShowActivity.this, "请选择模块考核人");
                                            return;
                                        }
                                    }
                                    if (isChange != true) {
                                        ToastUtils.showLong(CheckTemplateShowActivity.this, "公式中相关考核维度已变更，请重新编辑，再保存！");
                                    } else {
                                        showDialog();
                                        EditCheckModuleBean bean = new EditCheckModuleBean();
                                        bean.setAddModule(addCheckModule);
                                        bean.setDeleteModule(deleteCheckModule);
                                        bean.setUpdateModule(updateCheckModule);
                                        checkListShowPrestenter.updateAllModule(bean);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
        // Row clicks: a module with an empty id is not saved yet, so it reopens
        // EditAddCheckModuleActivity with type 2 and the row position (request 2), while a saved
        // module opens CheckModuleShowActivity by id with isTemplate set (request 4).
        // onActivityResult attaches the same listener again because those results create a new
        // adapter.
        if (checkListShowAdapter != null) checkListShowAdapter.setOnDetailClickListener(new CheckListShowAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int position) {
                if (isGet == true) {
                    if("".equals(checkMoudleList.get(position).get_id())){
                        Intent intent = new Intent(CheckTemplateShowActivity.this, EditAddCheckModuleActivity.class);
                        intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                        intent.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                        intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                        // The editor takes the row position and maps it into addCheckModule itself.
                        intent.putExtra("position", position);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 2);
                    }else{
                        Intent intent = new Intent(CheckTemplateShowActivity.this, CheckModuleShowActivity.class);
                        intent.putExtra("id", checkMoudleList.get(position).get_id());
                        intent.putStringArrayListExtra("checkPersonList",checkPersonList);
                        intent.putParcelableArrayListExtra("updateCheckModule", updateCheckModule);
                        intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                        intent.putParcelableArrayListExtra("date", date);
                        intent.putExtra("isTemplate", true);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 4);
                    }
                }
            }
        });
    }

    @Override
    public void onGetSuccess(PartmentBean bean) {
        // Only closes the dialog; the department response is not read here.
        closeDialog();
        bean.isStatus();
    }

    /**
     * Walks the department tree depth first, keeping entries of type 4 in visiting order and
     * descending into any non-empty children, so a type-4 parent is listed before its type-4
     * children. Null or empty input adds nothing.
     */
    private void addMenuData(List<PartmentBean.ChildrenBean> pbl) {
        if (pbl != null && pbl.size() > 0) {
            for (int i = 0; i < pbl.size(); i++) {
                if (pbl.get(i).getType() == 4) {
                    partmentItem.add(pbl.get(i).getName());
                    partmentItemBean.add(pbl.get(i));
                }
                if (pbl.get(i).getChildren() != null && pbl.get(i).getChildren().size() > 0) {
                    addMenuData(pbl.get(i).getChildren());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the assessed-person picker, 2 is adding or editing an unsaved module, 3 is
        // the formula editor, 4 is a saved module's detail and 300 is the department choice.
        // Results other than RESULT_OK leave all state as it was.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && requestCode == 1) {
                // The old lists are cleared before the fields are pointed at the returned lists.
                personList.clear();
                personListId.clear();
                rawCheckPersons.clear();
                nowPersonListId.clear();
                personList = data.getStringArrayListExtra("userList");
                personListId = data.getStringArrayListExtra("userIdList");
                rawCheckPersons = data.getStringArrayListExtra("rawCheckPersons");
                // nowPersonListId is a separate copy of the new ids and serves as the working list
                // for the diff.
                for (int i = 0; i < personListId.size(); i++) {
                    nowPersonListId.add(personListId.get(i));
                }
                // deleteCheckPersons is a copy, so rawCheckPersons stays the baseline for the next
                // pick. Removals leave only the ids that changed. Raw [a,b] and new [b,c] end as
                // deleted [a] and added [c].
                deleteCheckPersons = new ArrayList<>(rawCheckPersons);
                // addedCheckPersons is the same list object as nowPersonListId, so each removal
                // below shortens both; walking from the end keeps the indices of entries not yet
                // visited valid.
                addedCheckPersons = nowPersonListId;
                for (int i = nowPersonListId.size() - 1; i >= 0; i--) {
                    String nowcheckPersons = nowPersonListId.get(i);
                    for (int j = 0; j < rawCheckPersons.size(); j++) {
                        if (rawCheckPersons.get(j).equals(nowcheckPersons)) {
                            deleteCheckPersons.remove(nowcheckPersons);
                            addedCheckPersons.remove(nowcheckPersons);
                        }
                    }
                }
                String STR = "";
                for (int i = 0; i < personList.size(); i++) {
                    if (personList.size() == 1) {
                        STR = personList.get(i);
                    } else {
                        STR += personList.get(i) + ",";
                    }
                }
                personText.setText(STR);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && requestCode == 2) {
                // Modules were added or edited, so saving stays blocked until the formula editor
                // is opened again.
                isChange = false;
                detailListView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                // The editor returns whole new lists; the fields are pointed at them and a new
                // adapter is built, since the old adapter still holds the previous objects.
                addCheckModule.clear();
                checkPersonList.clear();
                checkMoudleList.clear();
                addCheckModule = data.getParcelableArrayListExtra("addCheckModule");
                checkPersonList = data.getStringArrayListExtra("checkPersonList");
                checkMoudleList = data.getParcelableArrayListExtra("checkModuleShow");
                checkListShowAdapter = new CheckListShowAdapter(CheckTemplateShowActivity.this, CheckTemplateShowActivity.this, checkMoudleList,checkPersonList,addCheckModule,deleteCheckModule);
                detailListView.setAdapter(checkListShowAdapter);
                checkListShowAdapter.isGet(isGet);
                // The summary and request beans are rebuilt from the returned rows the same way as
                // in onSuccess.
                checkClassifysList.clear();
                checkClassifyList.clear();
                CheckClassifysBean item = new CheckClassifysBean();
                item.setName("");
                List<String> moudleId = new ArrayList<>();
                List<String> grade = new ArrayList<>();
                for (int i = 0; i < checkMoudleList.size(); i++) {
                    //ID
                    if("".equals(checkMoudleList.get(i).get_id())){
                        moudleId.add(sortList[i]);
                    }else{
                        moudleId.add(checkMoudleList.get(i).get_id());
                    }
                    grade.add(checkMoudleList.get(i).getGrades());
                }
                //模块总分
                int totalGrades = 0;
                for (int i = 0; i < checkMoudleList.size(); i++) {
                    totalGrades += (int) Double.valueOf(checkMoudleList.get(i).getGrades()).doubleValue();
                }
                // 模块名称
                List<String> check_moudleName = new ArrayList<>();
                for (int i = 0; i < checkMoudleList.size(); i++) {
                    check_moudleName.add(checkMoudleList.get(i).getName());
                }
                item.setMoudleId(moudleId);
                item.setGrade(grade);
                item.setTotalGrade(String.valueOf(totalGrades));
                item.setCheck_moudle(check_moudleName);
                checkClassifysList.add(item);
                UpateCheckListBean.CurrentBean.CheckClassifyBean updateCheckClassifyBean = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
                updateCheckClassifyBean.setName("");
                updateCheckClassifyBean.setCheck_moudle(moudleId);
                checkClassifyList.add(updateCheckClassifyBean);
                // calculate replaces formula and showFormula with a plain sum over every module,
                // so a formula set through request 3 is not kept here.
                calculate();
                checkListShowAdapter.setOnDetailClickListener(new CheckListShowAdapter.onDetailListener() {
                    @Override
                    public void onDetailClick(int position) {
                        if (isGet == true) {
                            if("".equals(checkMoudleList.get(position).get_id())){
                                Intent intent = new Intent(CheckTemplateShowActivity.this, EditAddCheckModuleActivity.class);
                                intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                intent.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                                intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                                intent.putExtra("position", position);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 2);
                            }else{
                                Intent intent = new Intent(CheckTemplateShowActivity.this, CheckModuleShowActivity.class);
                                intent.putExtra("id", checkMoudleList.get(position).get_id());
                                intent.putStringArrayListExtra("checkPersonList",checkPersonList);
                                intent.putParcelableArrayListExtra("updateCheckModule", updateCheckModule);
                                intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                                intent.putParcelableArrayListExtra("date", date);
                                intent.putExtra("isTemplate", true);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 4);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK && requestCode == 3) {
                // Formula editor result: formula, showText and resultText replace the formula, the
                // display formula and the total; resultText must parse as a double.
                formula = "";
                showFormula = "";
                formula = data.getStringExtra("formula");
                showFormula = data.getStringExtra("showText");
                totalGrade = Double.parseDouble(data.getStringExtra("resultText"));
                detailScore.setText(String.valueOf(totalGrade) + "分");
                gradeShow = String.valueOf(totalGrade);
            }
        } else if (requestCode == 4) {
            // A saved module was edited: its updates, reviewer labels, rows and date come back as
            // new lists. Unlike request 2 this leaves isChange as it is and keeps the current
            // formula, evaluating it again with the new grades.
            if (resultCode == RESULT_OK && requestCode == 4) {
                detailListView.setVisibility(View.VISIBLE);
                updateCheckModule.clear();
                checkPersonList.clear();
                checkMoudleList.clear();
                updateCheckModule = data.getParcelableArrayListExtra("updateCheckModule");
                checkPersonList = data.getStringArrayListExtra("checkPersonList");
                checkMoudleList = data.getParcelableArrayListExtra("checkModuleShow");
                date = data.getParcelableArrayListExtra("date");
                checkListShowAdapter = new CheckListShowAdapter(CheckTemplateShowActivity.this, CheckTemplateShowActivity.this, checkMoudleList,checkPersonList,addCheckModule,deleteCheckModule);
                detailListView.setAdapter(checkListShowAdapter);
                checkListShowAdapter.isGet(isGet);
                checkClassifysList.clear();
                checkClassifyList.clear();
                CheckClassifysBean item = new CheckClassifysBean();
                item.setName("");
                List<String> moudleId = new ArrayList<>();
                List<String> grade = new ArrayList<>();
                for (int i = 0; i < checkMoudleList.size(); i++) {
                    //ID
                    if("".equals(checkMoudleList.get(i).get_id())){
                        moudleId.add(sortList[i]);
                    }else{
                        moudleId.add(checkMoudleList.get(i).get_id());
                    }
                    grade.add(checkMoudleList.get(i).getGrades());
                }
                //模块总分
                totalGrade = 0;
                // Puts each module's grade in place of its id in the formula, row by row, and
                // hands the text to Calculator.conversion for the total. With formula A+B and
                // grades 10 and 30 the text becomes 10+30; each replace swaps every occurrence of
                // that id.
                showFormula=formula;
                for (int i = 0; i < checkMoudleList.size(); i++) {
                    showFormula=showFormula.replace(moudleId.get(i),checkMoudleList.get(i).getGrades());
                }
                totalGrade=Calculator.conversion(showFormula);
                // 模块名称
                List<String> check_moudleName = new ArrayList<>();
                for (int i = 0; i < checkMoudleList.size(); i++) {
                    check_moudleName.add(checkMoudleList.get(i).getName());
                }
                detailScore.setText(String.valueOf(totalGrade) + "分");
                item.setMoudleId(moudleId);
                item.setGrade(grade);
                item.setTotalGrade(String.valueOf(totalGrade));
                item.setCheck_moudle(check_moudleName);
                checkClassifysList.add(item);
                UpateCheckListBean.CurrentBean.CheckClassifyBean updateCheckClassifyBean = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
                updateCheckClassifyBean.setName("");
                updateCheckClassifyBean.setCheck_moudle(moudleId);
                checkClassifyList.add(updateCheckClassifyBean);
                checkListShowAdapter.setOnDetailClickListener(new CheckListShowAdapter.onDetailListener() {
                    @Override
                    public void onDetailClick(int position) {
                        if (isGet == true) {
                            if("".equals(checkMoudleList.get(position).get_id())){
                                Intent intent = new Intent(CheckTemplateShowActivity.this, EditAddCheckModuleActivity.class);
                                intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                intent.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                                intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                                intent.putExtra("position", position);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 2);
                            }else{
                                Intent intent = new Intent(CheckTemplateShowActivity.this, CheckModuleShowActivity.class);
                                intent.putExtra("id", checkMoudleList.get(position).get_id());
                                intent.putStringArrayListExtra("checkPersonList",checkPersonList);
                                intent.putParcelableArrayListExtra("updateCheckModule", updateCheckModule);
                                intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                                intent.putParcelableArrayListExtra("date", date);
                                intent.putExtra("isTemplate", true);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 4);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 300) {
            // Department pick: only the id is kept, and nothing on screen changes.
            if (resultCode == RESULT_OK) {
                PartmentBean.ChildrenBean partmentBean = data.getParcelableExtra("data");
                partmentId = partmentBean.get_id();
            }
        }
    }

    /**
     * Called with the row position of a deleted module. Removes the entry at that position from
     * the name, grade and id lists of summary bean 0, which must stay in step with the adapter
     * rows. When modules remain, calculate rebuilds a plain-sum formula and the list height is
     * refreshed; when none remain the score reads 0 and the list is hidden.
     */
    @Override
    public void refreshCoreList(Integer position) {
        if (checkClassifysList != null) {
            if (checkListShowAdapter == null) {
                detailListView.setAdapter(checkListShowAdapter);
            } else {
                checkListShowAdapter.notifyDataSetChanged();
            }
            // The int casts make these remove by index; with the Integer itself, remove(Object)
            // would look for an equal element instead.
            checkClassifysList.get(0).getCheck_moudle().remove((int) position);
            checkClassifysList.get(0).getGrade().remove((int) position);
            checkClassifysList.get(0).getMoudleId().remove((int) position);
            if (checkClassifysList.get(0).getCheck_moudle().size() != 0) {
                calculate();
                ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
            } else {
                detailScore.setText(" 0分");
                detailListView.setVisibility(View.GONE);
            }
            textView.setVisibility(View.VISIBLE);
            ToastUtils.showLong(CheckTemplateShowActivity.this, "删除成功");
        }
        // Any deletion clears isChange, so the formula editor has to be opened before saving.
        isChange = false;
    }

    @Override
    public void onUpdateSuccess(CheckModuleSuccessBean bean) {
        // Last step of save: on success the screen closes, otherwise the server message is shown.
        closeDialog();
        if (bean.isStatus()) {
            ToastUtils.showLong(this, "编辑成功");
            CheckTemplateShowActivity.this.finish();
        } else {
            ToastUtils.showLong(this, bean.getMsg());
        }
    }

    @Override
    public void onUpdateAllSuccess(UpdateAllCheckModuleBean bean) {
        closeDialog();
        // Middle step of save, reached only after updateAllModule answers.
        if (bean.isStatus()) {
            //模块ID替换
            if (bean.getResult().getIds() != null) {
                // New modules are taken to sit at the end of checkMoudleList, and the returned ids
                // to come in the same order. With 4 rows and 1 added, size is 3, so the letter D
                // (sortList[3]) in formula and index 3 of the request classify both become ids[0].
                size = checkMoudleList.size() - addCheckModule.size();
                for (int i = 0; i < bean.getResult().getIds().size(); i++) {
                    formula = formula.replace(sortList[size + i], bean.getResult().getIds().get(i).get_id());
                    checkClassifyList.get(0).getCheck_moudle().set(size + i, bean.getResult().getIds().get(i).get_id());
                }
            }

            // Builds the sheet update from the department, the owner from userInfo createBy, the
            // assessed ids, both formulas, the name, the total, the template id as both _id and
            // previewId, the patched classify list and the assessed-person diff from request 1.
            UpateCheckListBean.CurrentBean current = new UpateCheckListBean.CurrentBean();
            current.setDept_id(partmentId);
            current.setBelong_to(getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
            current.setChecked_person(personListId);
            current.setFormula(formula);
            current.setShow_formula(showFormula);
            current.setName(detailName.getText().toString());
            current.setTotal_grade(totalGrade);
            current.set_id(templateId);
            current.setCheck_classify(checkClassifyList);
            UpateCheckListBean bean1 = new UpateCheckListBean();
            bean1.setCurrent(current);
            bean1.setadded_checked_persons(addedCheckPersons);
            bean1.setdelete_checked_persons(deleteCheckPersons);
            bean1.setPreviewId(templateId);
            // Second save call; onUpdateSuccess handles the reply.
            showDialog();
            checkListShowPrestenter.updateCheckList(bean1);
        } else {
            // A failed module update stops the save without sending the sheet.
            ToastUtils.showLong(CheckTemplateShowActivity.this, "操作失败");
        }
    }

    @Override
    public void onUseSuccess(UseTemplateBean bean) {
        // The server returns the id of a new sheet made from the template; that sheet opens for
        // editing and an EventBus message asks list screens to refresh, while this screen stays
        // open. On failure the data object's text is shown.
        if (bean.isStatus()) {
            Intent intent = new Intent(CheckTemplateShowActivity.this, CheckListShowActivity.class);
            intent.putExtra("listId", bean.getData().getSheetId());
            startActivity(intent);
            ToastUtils.showLong(this, "使用成功，请进行编辑");
            EventBus.getDefault().post(new RefreshCheckListMessageBean());
        } else {
            ToastUtils.showLong(CheckTemplateShowActivity.this, bean.getData().toString());
        }
    }


    //计算总分
    private void calculate() {
        // Rebuilds the total and both formulas from summary bean 0: the total is the sum of the
        // grades as doubles, formula joins module ids with plus signs and showFormula joins grades
        // the same way. Ids x and y with grades 10 and 20 give x+y, 10+20 and 30.0.
        totalGrade = 0;
        gongShi = "";
        suanShi = "";
        formula="";
        showFormula="";
        for (int i = 0; i < checkClassifysList.get(0).getGrade().size(); i++) {
            // Grades must parse as doubles; parseDouble throws on empty or non-numeric text.
            double a = Double.parseDouble(checkClassifysList.get(0).getGrade().get(i));
            totalGrade = totalGrade + a;
        }
        for (int i = 0; i < checkClassifysList.size(); i++) {
            // One classify with one module gives +x, cut to x below; the loop branch gives the
            // same result, so both paths leave exactly one leading plus.
            if (checkClassifysList.size() == 1 && checkClassifysList.get(i).getMoudleId().size() == 1) {
                gongShi = checkClassifysList.get(i).getMoudleId().get(0).toString();
                formula = "+" + gongShi;
                suanShi = checkClassifysList.get(i).getGrade().get(0).toString();
                showFormula = "+" + suanShi;
            } else {
                for (int j = 0; j < checkClassifysList.get(i).getMoudleId().size(); j++) {
                    gongShi = checkClassifysList.get(i).getMoudleId().get(j).toString();
                    formula = formula + "+" + gongShi;
                    suanShi = checkClassifysList.get(i).getGrade().get(j).toString();
                    showFormula = showFormula + "+" + suanShi;
                }
            }
        }
        // Drops the leading plus; with no modules formula stays empty and both substrings are
        // skipped.
        if(!"".equals(formula)){
            formula = formula.substring(1, formula.length());
            showFormula = showFormula.substring(1, showFormula.length());
        }
        detailScore.setText(String.valueOf(totalGrade) + "分");
        // Keeps a text copy of the total next to the double.
        gradeShow = String.valueOf(totalGrade);
    }
}
