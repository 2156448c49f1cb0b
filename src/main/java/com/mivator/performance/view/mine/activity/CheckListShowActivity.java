/*
 * Loads an existing assessment sheet by the "listId" extra, shows its name, assessed persons,
 * module rows and score, then switches the screen into edit mode and saves the edits in two server
 * steps. onCreate sends the detail request, and onSuccess fills every view, builds the shared
 * parallel lists and wires the click handlers. Edits are made in other activities launched for
 * results (1 persons, 2 added modules, 3 formula, 4 saved modules, 300 department), and
 * onActivityResult rebuilds the lists, the formula and the score from what each returns. Saving
 * first sends the added, updated and deleted modules through updateAllModule. onUpdateAllSuccess
 * then swaps placeholder letters in the formula for the returned ids and sends the whole sheet
 * through updateCheckList, and onUpdateSuccess closes the screen when that succeeds.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.presenter.mine.CheckListShowPrestenter;
import com.mivator.performance.utils.Calculator;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckListShowAdapter;
import com.mivator.performance.view.mine.view.impl.CheckListShowViewImpl;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * All modules of the sheet are flattened into one aggregate classify, stored as the single entry
 * of checkClassifysList and of checkClassifyList. refreshCoreList, calculate and
 * onUpdateAllSuccess read index 0 directly. Row data is kept in parallel lists: checkMoudleList
 * with checkPersonList, and per classify the names, ids and grades. Every rebuild therefore
 * recreates them together from checkMoudleList.
 */
public class CheckListShowActivity extends CheckListShowViewImpl {
    /**
     * Issues the detail, department, module and sheet requests; it is created in onCreate, before
     * the first request is sent.
     */
    private CheckListShowPrestenter checkListShowPrestenter;
    @BindView(R.id.scro)
    ScrollView scro;
    @BindView(R.id.detail_title)
    TitleBarView detailTitle;
    @BindView(R.id.add_check_list_detail_tips)
    ImageView addCheckListDetailTips;
    @BindView(R.id.add_check_list_detail_help_close)
    ImageView addCheckListDetailHelpClose;
    @BindView(R.id.add_check_list_detail_help)
    RelativeLayout addCheckListDetailHelp;
    @BindView(R.id.detail_name)
    EditText detailName;
    @BindView(R.id.detail_person_show)
    BamAutoLineList detailPersonShow;
    @BindView(R.id.add_check_list_detail_rel)
    RelativeLayout addCheckListDetailRel;
    @BindView(R.id.detail_list_view)
    NoScrollListView detailListView;
    @BindView(R.id.detail_score)
    TextView detailScore;
    @BindView(R.id.detail_new)
    TextView detailNew;
    @BindView(R.id.detail_designate)
    TextView detailDesignate;
    @BindView(R.id.detail_que)
    TextView detailQue;
    @BindView(R.id.person_text)
    TextView personText;
    @BindView(R.id.bot_view)
    RelativeLayout botView;
    @BindView(R.id.detail_bot)
    Button detailBot;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.add_check_list_detail_view)
    View addCheckListDetailView;
    @BindView(R.id.detail_change)
    RelativeLayout detailChange;
    private CheckListShowAdapter checkListShowAdapter;
    /**
     * Display names of the assessed persons, in the same order as personListId. Both lists are
     * replaced by the ones the person picker returns.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Rows shown by the adapter. A module with an empty _id has not been saved yet and gets a
     * letter from sortList as its formula id.
     */
    private ArrayList<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean> checkMoudleList = new ArrayList<>();
    /**
     * After a load or a rebuild this holds one entry, with the names, ids and grades of every
     * module as three index-aligned lists. calculate, refreshCoreList and the formula editor
     * launch read it.
     */
    private ArrayList<CheckClassifysBean> checkClassifysList = new ArrayList<>();
    private String formula;
    private String showFormula;
    private String gradeShow;
    /**
     * Modules created in the editor and not yet saved. The editor returns this list, and it is
     * sent as addModule in the first save request.
     */
    private ArrayList<EditCheckModuleBean.AddModuleBean> addCheckModule = new ArrayList<>();
    /**
     * Changes to saved modules, returned by CheckModuleShowActivity and sent as updateModule in
     * the first save request.
     */
    private ArrayList<EditCheckModuleBean.UpdateModuleBean> updateCheckModule = new ArrayList<>();
    /**
     * Ids sent as deleteModule in the first save request; the same list is handed to every adapter
     * that is built.
     */
    private ArrayList<String> deleteCheckModule = new ArrayList<>();
    private int position;
    private String suanShi;
    private String gongShi;
    /**
     * Classify list sent with the sheet update. Its single entry holds the module ids the formula
     * refers to, using letters for unsaved modules until onUpdateAllSuccess replaces them.
     */
    private ArrayList<UpateCheckListBean.CurrentBean.CheckClassifyBean> checkClassifyList = new ArrayList<>();
    /**
     * Scratch lists, cleared and refilled from every classify each time the formula editor is
     * opened.
     */
    private ArrayList<String> moduleIdList = new ArrayList<>();
    private ArrayList<String> moduleList = new ArrayList<>();
    private ArrayList<String> gradeList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private int fenGrade;
    private List<Integer> grades = new ArrayList<>();
    /**
     * Save gate. It is set false when the module list changes (request 2 result or row removal)
     * and true again when the formula editor is opened, so a changed module list blocks saving
     * until the formula editor has been visited.
     */
    private boolean isChange = true;
    private String listId;
    /**
     * Becomes true in onSuccess; both save handlers and all row-click handlers do nothing before
     * that.
     */
    private boolean isGet = false;
    /**
     * Score shown in detailScore and sent as total_grade. Depending on the last step, it comes
     * from the server, the formula editor, calculate, or the formula evaluated for request 4.
     */
    private double totalGrade;
    private String rawId;
    private String partmentId = "";
    private ArrayList<String> partmentItem = new ArrayList<>();
    private ArrayList<PartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    private String partmentName;
    /**
     * These two diff lists start empty, so a save made without using the person picker sends no
     * person additions or deletions.
     */
    private List<String> deleteCheckPersons = new ArrayList<>();
    private List<String> addedCheckPersons = new ArrayList<>();
    /**
     * Assessed-person ids as loaded. The picker result is diffed against this baseline to fill
     * deleteCheckPersons and addedCheckPersons.
     */
    private ArrayList<String> rawCheckPersons = new ArrayList<>();
    private ArrayList<String> nowPersonListId = new ArrayList<>();
    /**
     * Assessor label per row, index-aligned with checkMoudleList: a fixed text for
     * check_person_type 1 or 4, otherwise the joined user names.
     */
    private ArrayList<String> checkPersonList = new ArrayList<>();
    /**
     * Placeholder formula ids for unsaved modules, chosen by row index, so only rows 0 to 25 have
     * a letter. onUpdateAllSuccess recognises placeholders by their membership in this array.
     */
    private String[] sortList = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Passed to CheckModuleShowActivity on every saved-row click, and replaced by the list it
     * returns for request 4.
     */
    private ArrayList<CheckmoduleDetailBean.DataBean> date = new ArrayList<>();
    /**
     * Module count of the last loaded classify that had modules.
     */
    private int size;

    /**
     * Needs the listId extra. The detail request sent here is answered in onSuccess, which does
     * the rest of the setup; until then the new-module button and the bottom bar stay hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_check_list_detail);
        ButterKnife.bind(this);
        checkListShowPrestenter = new CheckListShowPrestenter(this, this);
        detailNew.setVisibility(View.INVISIBLE);
        botView.setVisibility(View.GONE);
        Intent intent = getIntent();
        listId = intent.getStringExtra("listId");
        partmentName = intent.getStringExtra("partmrntName");
        // The progress dialog stays up until the detail answer closes it.
        showDialog();
        checkListShowPrestenter.getCheckListDetail(listId);
    }

    /**
     * Wires the help overlay, the back button and a save handler. That save handler only acts once
     * isGet is true, and onSuccess sets another handler on the same title button.
     */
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


        // Same checks and first save step as the handler attached in onSuccess, except that this
        // one also closes the dialog when a save is refused.
        detailTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGet) {

                    // Blank entries are removed from both person lists before the checks, so a
                    // list holding only blanks counts as empty.
                    for (Iterator<String> iterator = personList.iterator(); iterator.hasNext(); ) {
                        String value = iterator.next();
                        if (value.equals("")) {
                            iterator.remove();
                        }
                    }

                    for (Iterator<String> iterator = personListId.iterator(); iterator.hasNext(); ) {
                        String value = iterator.next();
                        if (value.equals("")) {
                            iterator.remove();
                        }
                    }
                    System.out.println(personListId);
                    System.out.println(personList);
                    // The checks run in this order and stop at the first failure with a toast:
                    // department chosen, name filled, at least one assessed person, at least one
                    // classify.
                    if (partmentId.equals("")) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请选择部门");
                        return;
                    }
                    if (detailName.getText().toString().equals("")) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请填写考核表名称");
                        return;
                    }
                    if (personListId.size() == 0) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请选择被考核人");
                        return;
                    }
                    if (checkClassifysList.size() == 0) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请填写考核维度");
                        return;
                    }


                    // When the module list changed after the formula editor was last opened, the
                    // save is refused with a toast and nothing is sent.
                    if (!isChange) {
                        closeDialog();
                        ToastUtils.showLong(CheckListShowActivity.this, "公式中相关考核维度已变更，请重新编辑，再保存！");
                    } else {
                        showDialog();
                        // First step of saving: the pending additions, deletions and updates go in
                        // one request. The sheet itself is sent from onUpdateAllSuccess once this
                        // step reports success.
                        EditCheckModuleBean addCheckModuleBean = new EditCheckModuleBean();
                        addCheckModuleBean.setAddModule(addCheckModule);
                        addCheckModuleBean.setDeleteModule(deleteCheckModule);
                        addCheckModuleBean.setUpdateModule(updateCheckModule);
                        checkListShowPrestenter.updateAllModule(addCheckModuleBean);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        closeDialog();
    }

    /**
     * Fills the screen from the loaded sheet, then turns on edit mode. The first block runs only
     * when status is true. Everything after it, including the department request and every click
     * handler, runs in either case, and the person loop there checks that data is present.
     */
    @Override
    public void onSuccess(CheckListDetailShowBean checkListDetailShowBean) {
        closeDialog();

        if (checkListDetailShowBean.isStatus()) {
            formula = checkListDetailShowBean.getData().getFormula();
            showFormula = checkListDetailShowBean.getData().getShow_formula();
            gradeShow = checkListDetailShowBean.getData().getTotal_grade();
            // total_grade arrives as text and must parse as a number. The parsed value is what a
            // save sends unless a later step recomputes it.
            totalGrade = Double.valueOf(gradeShow);
            detailName.setText(checkListDetailShowBean.getData().getName());
            detailTitle.setTitleText(checkListDetailShowBean.getData().getName());
            detailTitle.setRightText("编辑");
            // partmentId starts as an empty string, so a loaded dept_id is what lets the
            // department check pass at save time.
            partmentId = checkListDetailShowBean.getData().getDept_id();
            detailName.setFocusable(false);
            detailName.setFocusableInTouchMode(false);
            // The padding is removed from the scroll view while the bottom bar is hidden.
            scro.setPadding(0, 0, 0, 0);
            // Only names are added here. The edit-mode setup below clears personList and refills
            // it with names and ids together.
            for (int i = 0; i < checkListDetailShowBean.getData().getChecked_person().size(); i++) {

                personList.add(checkListDetailShowBean.getData().getChecked_person().get(i).getUser_name());

            }
            // Joining rule: a single name stands alone, while several names are each followed by a
            // comma, e.g. [a, b] gives "a,b,".
            String personNames = "";
            for (int i = 0; i < personList.size(); i++) {
                if (personList.size() == 1) {
                    personNames = personList.get(i);
                } else {
                    personNames += personList.get(i) + ",";
                }

            }
            personText.setText(personNames);
            // Cleared so that checkPersonList gets exactly one label per row added to
            // checkMoudleList below.
            checkPersonList.clear();
            // Modules from every classify are flattened into one row list. For each module the
            // content, assessors, name, grades and id are copied into a new row bean, and one
            // assessor label is appended.
            for (int i = 0; i < checkListDetailShowBean.getData().getCheck_classify().size(); i++) {

                for (int k = 0; k < checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().size(); k++) {
                    size = checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().size();
                    CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean checkMoudleBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean();
                    checkMoudleBean.setContent_child(checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getContent_child());
                    checkMoudleBean.setCheck_persons(checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_persons());
                    checkMoudleBean.setName(checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getName());
                    checkMoudleBean.setGrades(checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getGrades());
                    checkMoudleBean.set_id(checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).get_id());
                    checkMoudleList.add(checkMoudleBean);

                    // Two person types get fixed label texts. Any other type joins the assessor
                    // names with the same comma rule used for the assessed persons, and an empty
                    // assessor list gives an empty label.
                    if (checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_person_type() == 1) {
                        personNames = "被考核人的直属领导";
                    } else if (checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_person_type() == 4) {
                        personNames = "自我评价";
                    } else {
                        personNames = "";
                        for (int j = 0; j < checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_persons().size(); j++) {

                            if (checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_persons().size() == 1) {
                                personNames = checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_persons().get(j).getUser_name();
                            } else {
                                personNames += checkListDetailShowBean.getData().getCheck_classify().get(i).getCheck_moudle().get(k).getCheck_persons().get(j).getUser_name() + ",";
                            }
                        }
                    }


                    checkPersonList.add(personNames);
                }
            }

            // One aggregate classify with an empty name is built from all rows, so
            // checkClassifysList and checkClassifyList each gain a single entry.
            CheckClassifysBean checkClassifysBean = new CheckClassifysBean();
            checkClassifysBean.setName("");
            List<String> id = new ArrayList<>();
            List<String> grade = new ArrayList<>();
            // Rows with an empty _id get the letter for their index, so a new module at row 2 gets
            // "C". Saved rows keep their server id, and grades are copied in the same order.
            for (int i = 0; i < checkMoudleList.size(); i++) {
                if ("".equals(checkMoudleList.get(i).get_id())) {
                    id.add(sortList[i]);
                } else {
                    id.add(checkMoudleList.get(i).get_id());

                }
                grade.add(checkMoudleList.get(i).getGrades());

            }
            // Each grade is parsed and cut to an int before summing, e.g. "2.5" and "3" give 5.
            // This sum is stored only as the classify's total; the screen shows the server's
            // total_grade.
            int allGrade = 0;

            for (int i = 0; i < checkMoudleList.size(); i++) {


                allGrade += (int) Double.valueOf(checkMoudleList.get(i).getGrades()).doubleValue();
            }
            List<String> checkModule = new ArrayList<>();
            for (int i = 0; i < checkMoudleList.size(); i++) {

                checkModule.add(checkMoudleList.get(i).getName());
            }
            checkClassifysBean.setMoudleId(id);
            checkClassifysBean.setGrade(grade);
            checkClassifysBean.setTotalGrade(String.valueOf(allGrade));
            checkClassifysBean.setCheck_moudle(checkModule);
            checkClassifysList.add(checkClassifysBean);
            UpateCheckListBean.CurrentBean.CheckClassifyBean classifyBean = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
            classifyBean.setName("");
            classifyBean.setCheck_moudle(id);
            checkClassifyList.add(classifyBean);
            detailScore.setText(checkListDetailShowBean.getData().getTotal_grade() + "分");
            if (checkListShowAdapter == null) {
                checkListShowAdapter = new CheckListShowAdapter(this, CheckListShowActivity.this, checkMoudleList, checkPersonList, addCheckModule, deleteCheckModule);
                detailListView.setAdapter(checkListShowAdapter);
            } else {
                checkListShowAdapter.notifyDataSetChanged();

            }
            // The list's height is recomputed from its rows after they change.
            ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
        }
        // The creator id stored under createBy in the userInfo preferences is used here for the
        // department request and again as belong_to when saving. When the key is missing, an empty
        // string is used.
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String id = preferences.getString("createBy", "");
        checkListShowPrestenter.getPartment(id);
        // From here the screen is in edit mode. isGet enables saving and row clicks, and the title
        // button and the name field switch from view to edit.
        isGet = true;

        detailTitle.setRightText("保存");
        detailNew.setVisibility(View.VISIBLE);
        detailDesignate.setVisibility(View.VISIBLE);
        detailQue.setVisibility(View.VISIBLE);
        detailName.setFocusableInTouchMode(true);
        detailName.setFocusable(true);
        detailName.requestFocus();
        // The adapter is created here if the detail did not load, because row clicks need it.
        if (checkListShowAdapter == null) {
            checkListShowAdapter = new CheckListShowAdapter(this, CheckListShowActivity.this, checkMoudleList, checkPersonList, addCheckModule, deleteCheckModule);
            detailListView.setAdapter(checkListShowAdapter);
        }
        // Passes the edit flag to the adapter, whether it was created by the load step or just
        // above.
        checkListShowAdapter.isGet(isGet);
        // Both lists are cleared first because the load step already added the names. Refilling
        // them together keeps names and ids in the same order.
        personList.clear();
        personListId.clear();
        for (int i = 0; checkListDetailShowBean.getData() != null && i < checkListDetailShowBean.getData().getChecked_person().size(); i++) {

            personList.add(checkListDetailShowBean.getData().getChecked_person().get(i).getUser_name());
            personListId.add(checkListDetailShowBean.getData().getChecked_person().get(i).get_id());

        }
        rawCheckPersons = new ArrayList<>(personListId);

        String personNames = "";

        for (int i = 0; i < personList.size(); i++) {
            if (personList.size() == 1) {
                personNames = personList.get(i);
            } else {
                personNames += personList.get(i) + ",";
            }

        }
        personText.setText(personNames);
        // Opens the person picker with the current names, ids and the baseline; the answer arrives
        // as request 1.
        addCheckListDetailRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The baseline is a copy taken when the detail loads. The pre-edit ids go to the
                // picker so it can return them as "rawCheckPersons".
                if (rawCheckPersons == null) {
                    rawCheckPersons = new ArrayList<>(personListId);
                }
                Intent intent = new Intent(CheckListShowActivity.this, CheckedPersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putStringArrayListExtra("rawCheckPersons", rawCheckPersons);
                CheckListShowActivity.this.startActivityForResult(intent, 1);
            }
        });
        // Adds a module. The editor receives the assessor labels, the pending additions and the
        // row list, and returns all three as request 2.
        detailNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add = new Intent(CheckListShowActivity.this, EditAddCheckModuleActivity.class);
                add.putStringArrayListExtra("checkPersonList", checkPersonList);
                add.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                add.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                CheckListShowActivity.this.startActivityForResult(add, 2);
            }
        });

        // Opens the formula editor. isChange is set true when it opens, before any result, which
        // lifts the save block. The flattened names, ids and grades of every classify go with the
        // current formula and total, and the answer arrives as request 3.
        detailChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                isChange = true;
                textView.setVisibility(View.GONE);
                moduleList.clear();
                moduleIdList.clear();
                gradeList.clear();
                Intent intent = new Intent(CheckListShowActivity.this, NewMakeScoreActivity.class);
                for (int i = 0; i < checkClassifysList.size(); i++) {
                    for (int k = 0; k < checkClassifysList.get(i).getCheck_moudle().size(); k++) {
                        moduleList.add(checkClassifysList.get(i).getCheck_moudle().get(k));
                        moduleIdList.add(checkClassifysList.get(i).getMoudleId().get(k));
                        gradeList.add(checkClassifysList.get(i).getGrade().get(k));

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


        // Save handler used in edit mode. It runs the same validation order and first save step as
        // the handler set in initEvents.
        detailTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGet) {

                    for (Iterator<String> iterator = personList.iterator(); iterator.hasNext(); ) {
                        String value = iterator.next();
                        if (value.equals("")) {
                            iterator.remove();
                        }
                    }

                    for (Iterator<String> iterator = personListId.iterator(); iterator.hasNext(); ) {
                        String value = iterator.next();
                        if (value.equals("")) {
                            iterator.remove();
                        }
                    }
                    System.out.println(personListId);
                    System.out.println(personList);
                    if (partmentId.equals("")) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请选择部门");
                        return;
                    }
                    if (detailName.getText().toString().equals("")) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请填写考核表名称");
                        return;
                    }
                    if (personListId.size() == 0) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请选择被考核人");
                        return;
                    }
                    if (checkClassifysList.size() == 0) {
                        ToastUtils.showLong(CheckListShowActivity.this, "请填写考核维度");
                        return;
                    }


                    if (!isChange) {
                        ToastUtils.showLong(CheckListShowActivity.this, "公式中相关考核维度已变更，请重新编辑，再保存！");
                    } else {
                        showDialog();
                        EditCheckModuleBean addCheckModuleBean = new EditCheckModuleBean();
                        addCheckModuleBean.setAddModule(addCheckModule);
                        addCheckModuleBean.setDeleteModule(deleteCheckModule);
                        addCheckModuleBean.setUpdateModule(updateCheckModule);
                        checkListShowPrestenter.updateAllModule(addCheckModuleBean);
                    }

                }
            }

        });
        // Row click. An unsaved row (empty _id) reopens the add editor in type 2 for that position
        // and answers as request 2. A saved row opens CheckModuleShowActivity with its id and
        // answers as request 4.
        checkListShowAdapter.setOnDetailClickListener(new CheckListShowAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int position) {
                if (isGet) {
                    if ("".equals(checkMoudleList.get(position).get_id())) {
                        Intent add = new Intent(CheckListShowActivity.this, EditAddCheckModuleActivity.class);
                        add.putStringArrayListExtra("checkPersonList", checkPersonList);
                        add.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                        add.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                        // The editor takes the row position and maps it into addCheckModule itself.
                        add.putExtra("position", position);
                        add.putExtra("type", 2);
                        startActivityForResult(add, 2);
                    } else {
                        Intent intent = new Intent(CheckListShowActivity.this, CheckModuleShowActivity.class);
                        intent.putExtra("id", checkMoudleList.get(position).get_id());
                        intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                        intent.putParcelableArrayListExtra("updateCheckModule", updateCheckModule);
                        intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);

                        intent.putParcelableArrayListExtra("date", date);
                        intent.putExtra("position", position);
                        CheckListShowActivity.this.startActivityForResult(intent, 4);
                    }

                }
            }
        });

    }


    /**
     * Answer to the department request sent from onSuccess; it closes the progress dialog.
     */
    @Override
    public void onGetSuccess(PartmentBean partmentBean) {
        closeDialog();
        if (partmentBean.isStatus()) {


        }
    }

    /**
     * Walks the department tree depth first and appends every node of type 4 to partmentItem and
     * partmentItemBean together, so index i in one list matches index i in the other. A node's
     * children are visited right after the node itself, and a null or empty list ends the walk.
     */
    private void addMenuData(List<PartmentBean.ChildrenBean> childrenBeen) {
        if (childrenBeen != null && childrenBeen.size() > 0) {
            for (int i = 0; i < childrenBeen.size(); i++) {
                if (childrenBeen.get(i).getType() == 4) {
                    partmentItem.add(childrenBeen.get(i).getName());
                    partmentItemBean.add(childrenBeen.get(i));
                }
                if (childrenBeen.get(i).getChildren() != null && childrenBeen.get(i).getChildren().size() > 0) {
                    addMenuData(childrenBeen.get(i).getChildren());
                }
            }
        }
    }

    /**
     * Each branch acts only on RESULT_OK and replaces the activity's lists with the returned ones
     * rather than merging them. Requests 2 and 4 rebuild the rows, the aggregate classify and the
     * adapter; 3 updates only the formula and the score; 1 updates the persons and their diff; 300
     * updates the department.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        switch (requestCode) {
            case 1: {
                //被考核人选择

                if (resultCode == RESULT_OK && requestCode == 1) {
                    personList.clear();
                    personListId.clear();
                    rawCheckPersons.clear();
                    nowPersonListId.clear();
                    // Names, ids and the baseline all come back from the picker, which received
                    // the baseline on launch.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    rawCheckPersons = data.getStringArrayListExtra("rawCheckPersons");


                    // nowPersonListId becomes a separate copy of the returned ids.
                    for (int i = 0; i < personListId.size(); i++) {
                        nowPersonListId.add(personListId.get(i));
                    }

                    // copies, so the lists being compared are not changed while iterating
                    deleteCheckPersons = rawCheckPersons != null ? new ArrayList<>(rawCheckPersons) : null;
                    addedCheckPersons = new ArrayList<>(nowPersonListId);


                    // Diff by id: every id found in both the current list and the baseline is
                    // dropped from both copies. That leaves removals in deleteCheckPersons and
                    // additions in addedCheckPersons, e.g. baseline [u1, u2] and current [u2, u3]
                    // give deletions [u1] and additions [u3].
                    for (int i = 0; i < nowPersonListId.size(); i++) {
                        String str = nowPersonListId.get(i);
                            for (int k = 0; k < rawCheckPersons.size(); k++) {
                                if (rawCheckPersons.get(k).equals(str)) {
                                    deleteCheckPersons.remove(str);
                                    addedCheckPersons.remove(str);
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                        }

                    // Same joining rule as in onSuccess, applied to the returned names.
                    String personNames = "";
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            personNames = personList.get(i);
                        } else {
                            personNames += personList.get(i) + ",";
                        }

                    }
                    personText.setText(personNames);


                }
            }
                break;

            case 2: {

                if (resultCode == RESULT_OK && requestCode == 2) {
                    // Saving stays blocked until the formula editor is opened again, even though
                    // calculate below rebuilds a plain sum in the meantime.
                    isChange = false;
                    detailListView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);

                    addCheckModule.clear();
                    checkPersonList.clear();
                    checkMoudleList.clear();
                    // The editor returns the full row list, the assessor labels and the pending
                    // additions, which replace the fields; deleteCheckModule is kept.
                    addCheckModule = data.getParcelableArrayListExtra("addCheckModule");
                    checkPersonList = data.getStringArrayListExtra("checkPersonList");
                    checkMoudleList = data.getParcelableArrayListExtra("checkModuleShow");
                    checkListShowAdapter = new CheckListShowAdapter(this, CheckListShowActivity.this, checkMoudleList, checkPersonList, addCheckModule, deleteCheckModule);
                    detailListView.setAdapter(checkListShowAdapter);
                    checkListShowAdapter.isGet(isGet);
                    // Both classify lists are rebuilt from the returned rows in the same way as in
                    // onSuccess, placeholder letters included.
                    checkClassifysList.clear();
                    checkClassifyList.clear();
                    CheckClassifysBean checkClassifysBean = new CheckClassifysBean();
                    checkClassifysBean.setName("");
                    List<String> id = new ArrayList<>();
                    List<String> grade = new ArrayList<>();
                    for (int i = 0; i < checkMoudleList.size(); i++) {
                        if ("".equals(checkMoudleList.get(i).get_id())) {
                            id.add(sortList[i]);
                        } else {
                            id.add(checkMoudleList.get(i).get_id());

                        }
                        grade.add(checkMoudleList.get(i).getGrades());

                    }
                    int allGrade = 0;

                    for (int i = 0; i < checkMoudleList.size(); i++) {


                        allGrade += (int) Double.valueOf(checkMoudleList.get(i).getGrades()).doubleValue();
                    }
                    List<String> checkModule = new ArrayList<>();
                    for (int i = 0; i < checkMoudleList.size(); i++) {

                        checkModule.add(checkMoudleList.get(i).getName());
                    }
                    checkClassifysBean.setMoudleId(id);
                    checkClassifysBean.setGrade(grade);
                    checkClassifysBean.setTotalGrade(String.valueOf(allGrade));
                    checkClassifysBean.setCheck_moudle(checkModule);
                    checkClassifysList.add(checkClassifysBean);
                    UpateCheckListBean.CurrentBean.CheckClassifyBean classifyBean = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
                    classifyBean.setName("");
                    classifyBean.setCheck_moudle(id);
                    checkClassifyList.add(classifyBean);

                    // Replaces the formula with the plain sum of all module ids and the score with
                    // the sum of the grades, so any formula edited earlier is dropped.
                    calculate();
                    // The click listener is attached again, because a new adapter was created.
                    checkListShowAdapter.setOnDetailClickListener(new CheckListShowAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            if (isGet) {
                                if ("".equals(checkMoudleList.get(position).get_id())) {
                                    Intent add = new Intent(CheckListShowActivity.this, EditAddCheckModuleActivity.class);
                                    add.putStringArrayListExtra("checkPersonList", checkPersonList);
                                    add.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                                    add.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                                    add.putExtra("position", position);
                                    add.putExtra("type", 2);
                                    startActivityForResult(add, 2);
                                } else {
                                    Intent intent = new Intent(CheckListShowActivity.this, CheckModuleShowActivity.class);
                                    intent.putExtra("id", checkMoudleList.get(position).get_id());
                                    intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                    intent.putParcelableArrayListExtra("updateCheckModule", updateCheckModule);
                                    intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);

                                    intent.putParcelableArrayListExtra("date", date);
                                    intent.putExtra("position", position);
                                    CheckListShowActivity.this.startActivityForResult(intent, 4);
                                }

                            }
                        }
                    });

                }
            }

            break;
            case 3: {
                // The dialog shown when the formula editor opened is closed whatever the result.
                closeDialog();

                if (resultCode == RESULT_OK && requestCode == 3) {
                    formula = "";
                    showFormula = "";
                    // formula keeps the module ids and showFormula keeps the readable text.
                    // resultText must parse as a double and becomes the total, e.g. "85" is shown
                    // as "85.0分".
                    formula = data.getStringExtra("formula");
                    showFormula = data.getStringExtra("showText");
                    totalGrade = Double.parseDouble(data.getStringExtra("resultText"));
                    detailScore.setText(totalGrade + "分");
                    gradeShow = String.valueOf(totalGrade);

                }
            }
            break;
            case 4: {
                if (resultCode == RESULT_OK && requestCode == 4) {


                    detailListView.setVisibility(View.VISIBLE);
                    // The detail screen returns updates, assessor labels, rows and date, which
                    // replace the fields. addCheckModule and deleteCheckModule are kept.
                    updateCheckModule.clear();
                    checkPersonList.clear();
                    checkMoudleList.clear();
                    updateCheckModule = data.getParcelableArrayListExtra("updateCheckModule");
                    checkPersonList = data.getStringArrayListExtra("checkPersonList");
                    checkMoudleList = data.getParcelableArrayListExtra("checkModuleShow");
                    date = data.getParcelableArrayListExtra("date");

                    checkListShowAdapter = new CheckListShowAdapter(this, CheckListShowActivity.this, checkMoudleList, checkPersonList, addCheckModule, deleteCheckModule);
                    detailListView.setAdapter(checkListShowAdapter);
                    checkListShowAdapter.isGet(isGet);
                    checkClassifysList.clear();
                    checkClassifyList.clear();
                    CheckClassifysBean checkClassifysBean = new CheckClassifysBean();
                    checkClassifysBean.setName("");
                    List<String> id = new ArrayList<>();
                    List<String> grade = new ArrayList<>();
                    for (int i = 0; i < checkMoudleList.size(); i++) {
                        if ("".equals(checkMoudleList.get(i).get_id())) {
                            id.add(sortList[i]);
                        } else {
                            id.add(checkMoudleList.get(i).get_id());

                        }
                        grade.add(checkMoudleList.get(i).getGrades());

                    }
                    // Unlike request 2, the edited formula is kept. Every occurrence of each
                    // module id is replaced by that row's grade, e.g. formula "A+B" with grades 10
                    // and 5 becomes "10+5", and the result is passed to Calculator.conversion to
                    // get the new total.
                    totalGrade = 0.00;
                    showFormula = formula;
                    for (int i = 0; i < id.size(); i++) {


                        showFormula = showFormula.replace(id.get(i), checkMoudleList.get(i).getGrades());
                    }
                    totalGrade = Calculator.conversion(showFormula);


                    List<String> checkModule = new ArrayList<>();
                    for (int i = 0; i < checkMoudleList.size(); i++) {

                        checkModule.add(checkMoudleList.get(i).getName());
                    }
                    detailScore.setText(totalGrade + "分");
                    checkClassifysBean.setMoudleId(id);
                    checkClassifysBean.setGrade(grade);
                    // The classify total here is the formula's result, not the int sum stored on
                    // load or for request 2.
                    checkClassifysBean.setTotalGrade(String.valueOf(totalGrade));
                    checkClassifysBean.setCheck_moudle(checkModule);
                    checkClassifysList.add(checkClassifysBean);
                    UpateCheckListBean.CurrentBean.CheckClassifyBean classifyBean = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
                    classifyBean.setName("");
                    classifyBean.setCheck_moudle(id);
                    checkClassifyList.add(classifyBean);


                    // The click listener is attached again for the new adapter.
                    checkListShowAdapter.setOnDetailClickListener(new CheckListShowAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            if (isGet) {
                                if ("".equals(checkMoudleList.get(position).get_id())) {
                                    Intent add = new Intent(CheckListShowActivity.this, EditAddCheckModuleActivity.class);
                                    add.putStringArrayListExtra("checkPersonList", checkPersonList);
                                    add.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                                    add.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);
                                    add.putExtra("position", position);
                                    add.putExtra("type", 2);
                                    startActivityForResult(add, 2);
                                } else {
                                    Intent intent = new Intent(CheckListShowActivity.this, CheckModuleShowActivity.class);
                                    intent.putExtra("id", checkMoudleList.get(position).get_id());
                                    intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                    intent.putParcelableArrayListExtra("updateCheckModule", updateCheckModule);
                                    intent.putParcelableArrayListExtra("checkModuleShow", checkMoudleList);

                                    intent.putParcelableArrayListExtra("date", date);
                                    intent.putExtra("position", position);
                                    CheckListShowActivity.this.startActivityForResult(intent, 4);
                                }

                            }
                        }
                    });
                }

            }
            break;
            case 300: {
                if (resultCode == RESULT_OK) {

                    // The returned department's id is what the department check tests when saving.
                    PartmentBean.ChildrenBean partmentBean = data.getParcelableExtra("data");
                    partmentId = partmentBean.get_id();
                }
            }
            break;
        }
    }


    /**
     * Drops one module from the three parallel lists of the aggregate classify. It then
     * recalculates, or shows 0 points and hides the list when no modules are left. Saving is
     * blocked afterwards until the formula editor is opened.
     */
    @Override
    public void refreshCoreList(Integer removedPosition) {
        if (checkClassifysList != null) {
            if (checkListShowAdapter == null) {
                detailListView.setAdapter(checkListShowAdapter);
            } else {
                checkListShowAdapter.notifyDataSetChanged();

            }

            // intValue selects List.remove(int), so the element at that index is removed. Passing
            // the Integer itself would call remove(Object) and search for an equal element
            // instead.
            checkClassifysList.get(0).getCheck_moudle().remove(removedPosition.intValue());
            checkClassifysList.get(0).getGrade().remove(removedPosition.intValue());
            checkClassifysList.get(0).getMoudleId().remove(removedPosition.intValue());
            if (checkClassifysList.get(0).getCheck_moudle().size() == 0) {
                detailScore.setText(" 0分");

                detailListView.setVisibility(View.GONE);
            } else {

                calculate();
                ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
            }

            textView.setVisibility(View.VISIBLE);
            ToastUtils.showLong(CheckListShowActivity.this, "删除成功");


        }
        isChange = false;

    }

    /**
     * Final step of saving, answering the updateCheckList call made in onUpdateAllSuccess. On
     * success it closes the screen; otherwise it shows the server's message and stays open.
     */
    @Override
    public void onUpdateSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {


        closeDialog();
        if (checkModuleSuccessBean.isStatus()) {


            ToastUtils.showLong(CheckListShowActivity.this, "编辑成功");
            CheckListShowActivity.this.finish();
        } else {
            ToastUtils.showLong(CheckListShowActivity.this, checkModuleSuccessBean.getMsg());
        }
    }

    /**
     * Second step of saving, run after the module changes were accepted. On failure it shows a
     * toast and sends nothing more.
     */
    @Override
    public void onUpdateAllSuccess(UpdateAllCheckModuleBean updateAllCheckModuleBean) {
        closeDialog();

        if (updateAllCheckModuleBean.isStatus()) {
            // The i-th returned id replaces the i-th placeholder letter found in the classify id
            // list, both in the formula and in that list. Ids are assumed to come back in the
            // order the modules were added.
            if (updateAllCheckModuleBean.getResult().getIds() != null) {
                List<String> moudleIds = checkClassifyList.get(0).getCheck_moudle();
                int k = 0;
                for (int j = 0; j < moudleIds.size() && k < updateAllCheckModuleBean.getResult().getIds().size(); j++) {
                    if (Arrays.asList(sortList).contains(moudleIds.get(j))) {
                        String newId = updateAllCheckModuleBean.getResult().getIds().get(k).get_id();
                        formula = formula.replace(moudleIds.get(j), newId);
                        moudleIds.set(j, newId);
                        k++;
                    }
                }
            }
            // The full sheet is built from the current state: department, creator id from
            // preferences, assessed person ids, both formula texts, name, total and classify list.
            // listId serves both as _id and as previewId.
            UpateCheckListBean.CurrentBean currentBean = new UpateCheckListBean.CurrentBean();
            currentBean.setDept_id(partmentId);
            SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            String id = preferences.getString("createBy", "");
            currentBean.setBelong_to(id);

            currentBean.setChecked_person(personListId);
            currentBean.setFormula(formula);
            currentBean.setShow_formula(showFormula);
            currentBean.setName(detailName.getText().toString());
            currentBean.setTotal_grade(totalGrade);
            currentBean.set_id(listId);
            currentBean.setCheck_classify(checkClassifyList);
            UpateCheckListBean checkListBean = new UpateCheckListBean();
            checkListBean.setCurrent(currentBean);
            // Person changes go out as the two diff lists from the picker result.
            checkListBean.setadded_checked_persons(addedCheckPersons);
            checkListBean.setdelete_checked_persons(deleteCheckPersons);
            checkListBean.setPreviewId(listId);
            showDialog();
            checkListShowPrestenter.updateCheckList(checkListBean);
        } else {
            ToastUtils.showLong(CheckListShowActivity.this, "操作失败");
        }
    }


    /**
     * Rebuilds the default formula as a plain sum. The total adds every grade of classify 0,
     * formula joins module ids with "+", and showFormula joins the grades, e.g. ids [A, m1] with
     * grades [10, 20] give "A+m1", "10+20" and 30.0.
     */
    private void calculate() {
        totalGrade = 0.00;
        gongShi = "";
        suanShi = "";
        formula = "";
        showFormula = "";
        for (int k = 0; k < checkClassifysList.get(0).getGrade().size(); k++) {
            double grade = Double.parseDouble(checkClassifysList.get(0).getGrade().get(k));
            totalGrade += grade;

        }


        for (int i = 0; i < checkClassifysList.size(); i++) {
            // With a single module this branch yields the same "+id" text that the loop would
            // build.
            if (checkClassifysList.size() == 1 && checkClassifysList.get(i).getMoudleId().size() == 1) {
                gongShi = checkClassifysList.get(i).getMoudleId().get(0).toString();
                formula = "+" + gongShi;
                suanShi = checkClassifysList.get(i).getGrade().get(0).toString();
                showFormula = "+" + suanShi;
            } else {
                for (int k = 0; k < checkClassifysList.get(i).getMoudleId().size(); k++) {
                    gongShi = checkClassifysList.get(i).getMoudleId().get(k).toString();
                    formula = formula + "+" + gongShi;
                    suanShi = checkClassifysList.get(i).getGrade().get(k).toString();
                    showFormula = showFormula + "+" + suanShi;
                }
            }
        }
        //去除第一个加号
        if (!"".equals(formula)) {
            // Runs only when at least one term was added. With no modules, both texts stay empty
            // and the total is 0.0.
            formula = formula.substring(1, formula.length());
            showFormula = showFormula.substring(1, showFormula.length());
        }

        // gradeShow mirrors the total shown on screen.
        detailScore.setText(totalGrade + "分");
        gradeShow = String.valueOf(totalGrade);
    }
}
