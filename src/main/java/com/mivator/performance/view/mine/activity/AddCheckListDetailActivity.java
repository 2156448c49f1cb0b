/*
 * Screen for building a new assessment form: the user names it, picks the people being assessed,
 * adds scoring modules and may edit the scoring formula, and the form is then sent to the server
 * in two steps. Three child screens report back through onActivityResult (request 1 for people, 2
 * for modules, 3 for the formula). Each result rewrites shared fields such as personListId,
 * checkModuleList, checkClassifysList, formula and totalGrade. Modules are first keyed by the
 * letters A, B, C, so calculate() can join them into a formula like "A+B". Saving calls
 * saveCheckModule first, and onSaveModuleSuccess swaps those letters for server ids before it
 * calls addCheckList.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.performance.RefreshCheckListMessageBean;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.AddCheckListDetailPresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckModuleListAdapter;
import com.mivator.performance.view.mine.view.impl.AddCheckListDetailViewImpl;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建考核表的页面
 */
public class AddCheckListDetailActivity extends AddCheckListDetailViewImpl {
    @BindView(R.id.add_check_list_detail_title)
    TitleBarView detailTitle;
    @BindView(R.id.add_check_list_detail_designate)
    TextView detailDesignate;
    @BindView(R.id.add_check_list_detail_person_show)
    BamAutoLineList detailPersonShow;
    @BindView(R.id.add_check_list_detail_listView)
    NoScrollListView detailListView;
    @BindView(R.id.add_check_list_detail_new)
    TextView detailNew;
    @BindView(R.id.add_check_list_detail_score)
    TextView detailScore;
    @BindView(R.id.add_check_list_detail_change)
    RelativeLayout detailChange;
    @BindView(R.id.add_check_list_detail_bot)
    Button detailBot;
    @BindView(R.id.add_check_list_detail_name)
    EditText detailName;
    @BindView(R.id.add_check_list_detail_rel)
    RelativeLayout addCheckListDetailRel;
    //选公式没有消失的View
    @BindView(R.id.add_check_list_detail_TextView)
    TextView textView;
    @BindView(R.id.add_check_list_detail_person_text)
    TextView personText;
    @BindView(R.id.add_check_list_detail_view)
    View addCheckListDetailView;
    @BindView(R.id.add_check_list_detail_tips)
    ImageView addCheckListDetailTips;
    @BindView(R.id.add_check_list_detail_scro)
    ScrollView addCheckListDetailScro;
    @BindView(R.id.add_check_list_detail_bot_view)
    RelativeLayout addCheckListDetailBotView;
    @BindView(R.id.add_check_list_detail_help_close)
    ImageView addCheckListDetailHelpClose;
    @BindView(R.id.add_check_list_detail_help)
    RelativeLayout addCheckListDetailHelp;
    @BindView(R.id.add_check_list_detail_que)
    TextView detailQue;

    /**
     * Presenter used for the department lookup in initData and for the two save requests.
     */
    private AddCheckListDetailPresenter addCheckListDetailPresenter;
    /**
     * Classifications sent with the saved form; its single entry holds the module letters, which
     * onSaveModuleSuccess overwrites by index with server ids.
     */
    private ArrayList<AddCheckListDetailBean.CheckClassifyBean> checkClassifyList;
    /**
     * Classifications used for display and for the formula; the request 2 handler builds one entry
     * whose module names, grades and letter ids are parallel lists indexed by module position.
     */
    private ArrayList<CheckClassifysBean> checkClassifysList;
    private ArrayList<String> personList = new ArrayList<>();//被考核人
    /**
     * Ids that match personList by position; they may contain empty strings, which the save path
     * removes before sending.
     */
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Flattened copies of every classification's names, ids and grades, cleared and refilled each
     * time the formula screen is opened.
     */
    private ArrayList<String> moduleList = new ArrayList<>();
    private ArrayList<String> moduleIdList = new ArrayList<>();
    private ArrayList<String> gradeList = new ArrayList<>();
    private String partmentId = "";
    private ArrayList<String> partmentItem = new ArrayList<>();
    private ArrayList<PartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    private CheckModuleListAdapter adapter;
    /**
     * Module ids joined by "+", e.g. "A+B"; after the modules are saved the letters are replaced
     * by server ids.
     */
    private String formula = new String();//保存公式的参数
    /**
     * The same shape with each module's grade in place of its id, e.g. "30+70".
     */
    private String showFormula = new String();//保存公式的参数
    /**
     * Scratch values, used only while calculate() builds the two formulas.
     */
    private String gongShi;
    private String suanShi;
    //总分数
    private double totalGrade;
    //公式是否仍与考核模块一致
    private boolean isChange = true;

    //新建模块列表
    private List<AddCheckModuleBean> checkModuleList = new ArrayList<>();
    //被考核人列表
    private ArrayList<String> checkPersonList = new ArrayList<>();
    /**
     * Module i gets the placeholder id sortList[i], so the request 2 handler can label at most 26
     * modules; a 27th would index past the array.
     */
    private String[] sortList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_check_list_detail);
        ButterKnife.bind(this);
        addCheckListDetailPresenter = new AddCheckListDetailPresenter(this, this);
        // Both classification lists must exist before onActivityResult clears and refills them.
        checkClassifysList = new ArrayList<>();
        checkClassifyList = new ArrayList<>();
        detailDesignate.setVisibility(View.VISIBLE);
        detailQue.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        //考核提示
        addCheckListDetailTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCheckListDetailHelp.setVisibility(View.VISIBLE);
            }
        });
        //理解
        addCheckListDetailHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCheckListDetailHelp.setVisibility(View.GONE);
            }
        });
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the person picker with the current selection; its answer comes back under request
        // 1.
        addCheckListDetailRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddCheckListDetailActivity.this, CheckedPersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                startActivityForResult(intent, 1);
            }
        });
        // Opens the module editor with the current modules. The cast works because checkModuleList
        // is an ArrayList, either the one created in its initializer or the one returned by
        // getParcelableArrayListExtra.
        detailNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddCheckListDetailActivity.this, AddCheckModuleActivity.class);
                intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                intent.putParcelableArrayListExtra("checkModuleList", (ArrayList<? extends Parcelable>) checkModuleList);
                startActivityForResult(intent, 2);
            }
        });

        // Saving takes two requests: first the modules, then the form itself from
        // onSaveModuleSuccess. The progress dialog shown here is closed by each callback.
        detailBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailName.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckListDetailActivity.this, "请填写考核表名称");
                    return;
                }
                // True when the id list is empty or holds only empty strings, e.g. [] or ["",""],
                // so blank picker entries do not count as a choice.
                if (personListId.size() == Collections.frequency(personListId, "")) {
                    ToastUtils.showLong(AddCheckListDetailActivity.this, "请选择被考核人");
                    return;
                }
                addCheckListDetailPresenter.saveCheckModule(checkModuleList);
                showDialog();
            }
        });
        detailChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopening the formula editor sets isChange back to true and hides the
                // stale-formula hint that refreshCoreList shows, so saving is allowed again after
                // a module is deleted.
                isChange = true;
                textView.setVisibility(View.GONE);
                moduleList.clear();
                moduleIdList.clear();
                gradeList.clear();
                Intent intent = new Intent(AddCheckListDetailActivity.this, NewMakeScoreActivity.class);
                // Flattens every classification into three parallel lists; one classification with
                // modules A and B gives moduleIdList [A,B] and a gradeList such as ["30","70"].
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
                // String.valueOf of a double, so a total of 100 is passed as "100.0".
                intent.putExtra("gradeShow", String.valueOf(totalGrade));
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    protected void initData() {
        // Creator id stored under "createBy" in the userInfo preferences, or "" if none is stored;
        // the same value becomes belong_to when the form is saved.
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        addCheckListDetailPresenter.getPartment(preferences.getString("createBy", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String personShow = "";
        // Each branch checks RESULT_OK, so a child screen closed without a result leaves the
        // current state as it was.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && requestCode == 1) {
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    // One person shows without a comma. Several are separated by commas:
                    // ["a","b"] gives "a,b".
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            personShow = personList.get(i);
                        } else {
                            personShow = personShow + (i == 0 ? "" : ",") + personList.get(i);
                        }
                    }
                    personText.setText(personShow);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && requestCode == 2) {
                    detailListView.setVisibility(View.VISIBLE);
                    // The module screen returns the whole list, so the old modules, people and
                    // both classification lists are rebuilt from scratch rather than merged.
                    checkModuleList.clear();
                    checkPersonList.clear();
                    checkModuleList = data.getParcelableArrayListExtra("checkModuleList");
                    checkPersonList = data.getStringArrayListExtra("checkPersonList");
                    checkClassifysList.clear();
                    checkClassifyList.clear();
                    CheckClassifysBean checkClassifysBean = new CheckClassifysBean();
                    checkClassifysBean.setName("");
                    List<String> moudleId = new ArrayList<>();
                    List<String> grade = new ArrayList<>();
                    // Each module gets its letter and its grade string at the same index, so three
                    // modules get ids [A,B,C].
                    for (int i = 0; i < checkModuleList.size(); i++) {
                        moudleId.add(sortList[i]);
                        grade.add(checkModuleList.get(i).getGrades());
                    }
                    int totalGrades = 0;
                    // Each grade is cut to an int before it is added, so "10.5" and "20" give 30.
                    // This value is stored only as the classification total, while calculate()
                    // keeps the exact 30.5 for display.
                    for (int i = 0; i < checkModuleList.size(); i++) {
                        totalGrades = totalGrades + (int) Double.valueOf(checkModuleList.get(i).getGrades()).doubleValue();
                    }
                    List<String> moudleName = new ArrayList<>();
                    for (int i = 0; i < checkModuleList.size(); i++) {
                        moudleName.add(checkModuleList.get(i).getName());
                    }
                    String totalGradess = String.valueOf(totalGrades);
                    checkClassifysBean.setMoudleId(moudleId);
                    checkClassifysBean.setGrade(grade);
                    checkClassifysBean.setTotalGrade(totalGradess);
                    checkClassifysBean.setCheck_moudle(moudleName);
                    checkClassifysList.add(checkClassifysBean);
                    //保存用的
                    AddCheckListDetailBean.CheckClassifyBean classifyBean = new AddCheckListDetailBean.CheckClassifyBean();
                    classifyBean.setName("");
                    classifyBean.setCheck_moudle(moudleId);
                    checkClassifyList.add(classifyBean);

                    // Totals and formulas are rebuilt from the new modules, so a formula edited
                    // earlier through request 3 is discarded.
                    calculate();
                    adapter = new CheckModuleListAdapter(this, AddCheckListDetailActivity.this, checkModuleList, checkPersonList);
                    detailListView.setAdapter(adapter);
                    ListViewUtils.setListViewHeightBasedOnChildren(detailListView);

                    // Tapping a module reopens the editor at that position with type 2; its answer
                    // returns under request 2 and rebuilds the whole list again.
                    adapter.setOnDetailClickListener(new CheckModuleListAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            Intent intent = new Intent(AddCheckListDetailActivity.this, AddCheckModuleActivity.class);
                            intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                            intent.putParcelableArrayListExtra("checkModuleList", (ArrayList<? extends Parcelable>) checkModuleList);
                            intent.putExtra("position", position);
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 2);
                        }
                    });
                }
                break;
            case 3:
                if (resultCode == RESULT_OK && requestCode == 3) {
                    // The formula screen supplies the formula, its grade form as "showText" and
                    // the total as "resultText"; the total must parse as a number or parseDouble
                    // throws.
                    formula = "";
                    showFormula = "";
                    formula = data.getStringExtra("formula");
                    showFormula = data.getStringExtra("showText");
                    totalGrade = Double.parseDouble(data.getStringExtra("resultText"));
                    // Shown here without the "分" suffix that calculate() appends, e.g. "95.0".
                    detailScore.setText(doubleToString(totalGrade));
                }
                break;
            case 300:
                if (RESULT_OK == resultCode) {
                    // Keeps only the id of the department that arrives as the "data" parcelable
                    // extra.
                    PartmentBean.ChildrenBean childrenBean = data.getParcelableExtra("data");
                    partmentId = childrenBean.get_id();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Depth-first walk of the department tree. Every node of type 4 at any depth is added to
     * partmentItem (its name) and partmentItemBean (the node) in visit order, parents before their
     * children. A null or empty list adds nothing.
     */
    private void addMenuData(List<PartmentBean.ChildrenBean> mList) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == 4) {
                    partmentItem.add(mList.get(i).getName());
                    partmentItemBean.add(mList.get(i));
                }
                if (mList.get(i).getChildren() != null && mList.get(i).getChildren().size() > 0) {
                    addMenuData(mList.get(i).getChildren());
                }
            }
        }
    }

    @Override
    public void onSuccess(CheckModuleSuccessBean bean) {
        closeDialog();
        if (bean.isStatus()) {
            ToastUtils.showLong(AddCheckListDetailActivity.this, "新增成功");
            EventBus.getDefault().post(new RefreshCheckListMessageBean());
            finish();
        } else {
            ToastUtils.showLong(AddCheckListDetailActivity.this, "操作失败");
        }
    }

    /**
     * Second step of saving. Returned id i replaces the classification's current module id at
     * index i, so the id list must be in module order and no longer than the module list.
     */
    @Override
    public void onSaveModuleSuccess(BatchSaveCheckModuleBean bean) {
        closeDialog();
        if (bean.isStatus()) {
            // With formula "A+B" and returned ids [x,y], the formula becomes "x+y" and the saved
            // classification's list becomes [x,y].
            for (int i = 0; i < bean.getResult().getIds().size(); i++) {
                formula = formula.replace(checkClassifyList.get(0).getCheck_moudle().get(i), bean.getResult().getIds().get(i).get_id());
                checkClassifyList.get(0).getCheck_moudle().set(i, bean.getResult().getIds().get(i).get_id());
            }
            //移除空字符串
            Iterator<String> iterator = personList.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                if (str.equals("")) {
                    iterator.remove();
                }
            }
            Iterator<String> iterator2 = personListId.iterator();
            while (iterator2.hasNext()) {
                String str = iterator2.next();
                if (str.equals("")) {
                    iterator2.remove();
                }
            }
            System.out.println(personListId);
            System.out.println(personList);

            // A failed check only shows a toast; the modules from the first step are already saved
            // and the dialog is already closed.
            if (detailName.getText().toString().equals("")) {
                ToastUtils.showLong(AddCheckListDetailActivity.this, "请填写考核表名称");
                return;
            }
            if (personListId.size() == 0) {
                ToastUtils.showLong(AddCheckListDetailActivity.this, "请选择被考核人");
                return;
            }
            if (checkClassifyList.size() == 0) {
                ToastUtils.showLong(AddCheckListDetailActivity.this, "请填写考核维度");
                return;
            }
            // isChange is false when a module was deleted and the formula screen has not been
            // opened since.
            if (!isChange) {
                ToastUtils.showLong(AddCheckListDetailActivity.this, "公式中相关考核模块已变更，请重新编辑，再保存！");
                return;
            }
            // A new form always has version 1; closeDialog for the dialog shown below is called in
            // onSuccess, onError and onGetError.
            AddCheckListDetailBean addCheckListDetailBean = new AddCheckListDetailBean();
            SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
            addCheckListDetailBean.setBelong_to(preferences.getString("createBy", ""));
            addCheckListDetailBean.setChecked_person(personListId);
            addCheckListDetailBean.setFormula(formula);
            addCheckListDetailBean.setShow_formula(showFormula);
            addCheckListDetailBean.setName(detailName.getText().toString());
            addCheckListDetailBean.setTotal_grade(totalGrade);
            addCheckListDetailBean.setVersion(1);
            addCheckListDetailBean.setCheck_classify(checkClassifyList);
            showDialog();
            addCheckListDetailPresenter.addCheckList(addCheckListDetailBean);
        } else {
            ToastUtils.showLong(AddCheckListDetailActivity.this, "操作失败");
        }
    }

    @Override
    public void onGetSuccess(PartmentBean bean) {

    }

    @Override
    public void onError(String error) {
        // Each error path closes the progress dialog and shows the message briefly.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), error);
    }

    @Override
    public void onGetError(String error) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), error);
    }

    @Override
    public void refreshCoreList(int position) {
        if (checkClassifysList != null) {
            if (adapter == null) {
                detailListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            checkClassifysList.get(0).getCheck_moudle().remove(position);
            checkClassifysList.get(0).getGrade().remove(position);
            checkClassifysList.get(0).getMoudleId().remove(position);
            if (checkClassifysList.get(0).getCheck_moudle().size() != 0) {
                calculate();
                ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
            } else {
                detailScore.setText(" 0分");
                detailListView.setVisibility(View.GONE);
            }
            textView.setVisibility(View.VISIBLE);
            ToastUtils.showLong(AddCheckListDetailActivity.this, "删除成功");
        }
        isChange = false;
    }

    /**
     * Formats with one decimal place through the "0.0" pattern, e.g. 85 gives "85.0" and 72.46
     * gives "72.5".
     */
    public static String doubleToString(double num) {
        NumberFormat nf = new DecimalFormat("0.0");
        return nf.format(num);
    }

    /**
     * Page-change callbacks declared by the superclass and left empty here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Adds up the grades of the first classification into totalGrade and rebuilds formula and
     * showFormula by joining ids and grades with "+". For ids [A,B] with grades ["30","70"] this
     * gives "A+B", "30+70" and a total of 100.0, shown as "100.0分". It throws when there is no
     * classification or a grade is not a number.
     */
    private void calculate() {
        totalGrade = 0;
        gongShi = "";
        suanShi = "";
        formula = "";
        showFormula = "";
        for (int i = 0; i < checkClassifysList.get(0).getGrade().size(); i++) {
            double grdes = Double.parseDouble(checkClassifysList.get(0).getGrade().get(i));
            totalGrade += grdes;
        }
        for (int i = 0; i < checkClassifysList.size(); i++) {
            // A single module gives "+A", the same result the loop gives; the leading "+" is
            // removed below.
            if (checkClassifysList.size() == 1 && checkClassifysList.get(i).getMoudleId().size() == 1) {
                gongShi = checkClassifysList.get(i).getMoudleId().get(0).toString();
                formula = "+" + gongShi;
                suanShi = checkClassifysList.get(i).getGrade().get(0);
                showFormula = "+" + suanShi;
            } else
                for (int j = 0; j < checkClassifysList.get(i).getMoudleId().size(); j++) {
                    gongShi = checkClassifysList.get(i).getMoudleId().get(j).toString();
                    formula = formula + "+" + gongShi;
                    suanShi = checkClassifysList.get(i).getGrade().get(j);
                    showFormula = showFormula + "+" + suanShi;
                }
        }
        // Skipped when there are no modules, because substring(1) on an empty string would throw.
        if (!"".equals(formula)) {
            formula = formula.substring(1, formula.length());
            showFormula = showFormula.substring(1, showFormula.length());
        }
        detailScore.setText(doubleToString(totalGrade) + "分");
    }
}
