/*
 * Drives the screen for creating a new assessment sheet: the user picks a department, the people
 * to assess, assessment classes with their modules and, optionally, an edited formula, and
 * saveCheckList then checks the input and hands a bean to the presenter. Each picker is its own
 * activity started with startActivityForResult. onActivityResult dispatches on request codes 1
 * (people), 2 (classes and modules), 3 (formula) and 300 (department) and writes into the shared
 * fields that the save later reads. The presenter answers through the AddCheckListDetailView
 * callbacks; its department result arms the department row. The isChange flag blocks saving after
 * a module deletion until the formula screen is opened again.
 */
package com.mivator.performance.view.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.AddCheckListDetailPresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ChooseDepartmentActivity;
import com.mivator.performance.view.mine.activity.CheckModuleSelectActivity;
import com.mivator.performance.view.mine.activity.CheckPersonSelectActivity;
import com.mivator.performance.view.mine.activity.NewMakeScoreActivity;
import com.mivator.performance.view.mine.adapter.AddCheckListDetailAdapter;
import com.mivator.performance.view.mine.view.AddCheckListDetailView;
import com.mivator.performance.view.widget.BamAutoLineList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddCheckListDetailFragment extends BaseFragment implements AddCheckListDetailView {
    Unbinder unbinder;
    TextView detailCancle;
    TextView detailDesignate;
    BamAutoLineList detailPersonShow;
    ExpandableListView detailListView;
    TextView detailNew;
    TextView detailScore;
    TextView detailChange;
    EditText detailName;
    RelativeLayout checkPartment;
    TextView checkPartments;
    RelativeLayout addCheckListRel;
    RelativeLayout addCheckListDetailRel;
    TextView textView;
    /**
     * personList and personListId are parallel by index. A removed person is blanked to "" in both
     * lists rather than deleted, so the indices stored in chip tags stay valid; saveCheckList
     * strips the blanks before sending.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Flattened per-module names, ids and grades, rebuilt from checkClassifysList each time the
     * formula screen is opened.
     */
    private ArrayList<String> moduleList = new ArrayList<>();
    private ArrayList<String> moduleIdList = new ArrayList<>();
    private ArrayList<String> gradeList = new ArrayList<>();
    private View rootView;
    private ListView listView;
    /**
     * An empty string means no department has been chosen; both the person picker and the save
     * check for it.
     */
    private String partmentId = "";
    private ArrayList<String> partmentItem = new ArrayList<>();
    private ArrayList<PartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    /**
     * Both class lists are replaced wholesale by each request-2 result and are passed back to the
     * module picker so it can show the current selection.
     */
    private ArrayList<CheckClassifysBean> checkClassifysList;
    private ArrayList<AddCheckListDetailBean.CheckClassifyBean> checkClassifyList;
    private AddCheckListDetailPresenter addCheckListDetailPresenter;
    private int position;
    private AddCheckListDetailAdapter addCheckListDetailAdapter;
    /**
     * Values sent on save: totalGrade sums the class totals, formula joins module ids with '+',
     * and showFormula joins the matching grades with '+'.
     */
    private double totalGrade;
    private String formula;
    private String suanShi;
    private String gongShi;
    private String showFormula;
    private OptionsPickerView pvOptions;
    /**
     * Starts true, is set false by refreshCoreList and set true again when the formula screen is
     * opened; saveCheckList refuses to save while it is false.
     */
    private boolean isChange = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the view is recreated. It must be detached
        // from its old parent first, because a View can have only one parent and adding it again
        // would throw IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_add_check_list_detail, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding fills the view fields, so it must come before detailChange is used on the next
        // line.
        unbinder = ButterKnife.bind(this, rootView);
        detailChange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        addCheckListDetailPresenter = new AddCheckListDetailPresenter(mActivity, this);
        checkClassifysList = new ArrayList<>();
        checkClassifyList = new ArrayList<>();

        return rootView;
    }

    @Override
    protected void initEvent() {
        addCheckListRel.setVisibility(View.GONE);
        detailListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so the groups expanded after a request-2 result
        // cannot be collapsed by the user.
        detailListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//拦截分组点击，保持展开
            }
        });
        addCheckListDetailRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The person picker is scoped to a department, so it is blocked until one is
                // chosen. The current lists are passed in so the picker can start from the
                // existing selection.
                if (partmentId.equals("")) {
                    ToastUtils.showLong(mActivity, "请先选择部门");
                } else {
                    Intent intent = new Intent(mActivity, CheckPersonSelectActivity.class);
                    intent.putExtra("partmentId", partmentId);
                    intent.putStringArrayListExtra("personList",personList);
                    intent.putStringArrayListExtra("personListId",personListId);
                    startActivityForResult(intent, 1);
                }
            }
        });
        detailNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the module picker with the current classes and people; its result comes
                // back as request 2.
                Intent intent = new Intent(mActivity, CheckModuleSelectActivity.class);
                intent.putExtra("checkClassifys", checkClassifysList);
                intent.putExtra("checkClassify", checkClassifyList);
                intent.putStringArrayListExtra("personList",personList);
                intent.putStringArrayListExtra("personListId",personListId);
                startActivityForResult(intent, 2);
            }
        });
        detailChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChange is set on the click itself, before any result arrives, so simply
                // opening the formula screen re-enables saving.
                isChange = true;
                textView.setVisibility(View.GONE);
                moduleList.clear();
                moduleIdList.clear();
                gradeList.clear();
                Intent intent = new Intent(mActivity, NewMakeScoreActivity.class);
                // Flattens every class's modules. Index j is read from getCheck_moudle,
                // getMoudleId and getGrade alike, so those three lists must have equal lengths.
                // For example, classes with 2 and 1 modules give three entries in each flat list.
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
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    protected void initData() {
        // createBy comes from the "userInfo" preferences and defaults to "" if absent; the same
        // value is used as belong_to when saving.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String createBy = sharedPreferences.getString("createBy", "");
        addCheckListDetailPresenter.getPartment(createBy);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 1) {
                        // The picker's lists replace the fields outright, and the chips are
                        // rebuilt from scratch to match them.
                        personList = data.getStringArrayListExtra("userList");
                        personListId = data.getStringArrayListExtra("userIdList");
                        detailPersonShow.removeAllViews();
                        for (int i = 0; i < personList.size(); i++) {
                            final View item = getLayoutInflater().inflate(R.layout.add_check_module_person_show_list_item, null);
                            final TextView textView = (TextView) item.findViewById(R.id.ac_person_item);
                            ImageView deleteView = (ImageView) item.findViewById(R.id.ac_person_item_delete);
                            textView.setText(personList.get(i));
                            // The tag holds this chip's index in both person lists.
                            textView.setTag(i);
                            detailPersonShow.addView(item);
                            deleteView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Blanking instead of removing keeps both lists the same
                                    // length, so the tags on the other chips still point at the
                                    // right entries.
                                    position = (int) textView.getTag();
                                    personList.set(position, "");
                                    personListId.set(position, "");
                                    detailPersonShow.removeView(item);
                                }
                            });
                        }
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 2) {
                        detailListView.setVisibility(View.VISIBLE);
                        // Clearing empties the old list objects that the previous adapter held;
                        // the fields then point at the newly returned lists.
                        checkClassifysList.clear();
                        checkClassifyList.clear();
                        checkClassifysList = data.getParcelableArrayListExtra("checkClassifysList");
                        checkClassifyList = data.getParcelableArrayListExtra("checkClassifyList");

                        // The accumulators are reset because request 2 can return many times, both
                        // from detailNew and from onDetailClick.
                        totalGrade = 0.00;
                        gongShi = "";
                        suanShi = "";
                        formula = "";
                        showFormula = "";
                        for (int i = 0; i < checkClassifysList.size(); i++) {
                            // Each class total is parsed as an int and added up, so totals "40"
                            // and "60" give 100.0, shown as "100.0分".
                            int totalGrades = Integer.parseInt(checkClassifysList.get(i).getTotalGrade());
                            totalGrade = totalGrade + totalGrades;
                            // With exactly one class holding one module, the strings are set
                            // rather than appended, e.g. formula "+a". That is the same value the
                            // loop would build from empty strings.
                            if (checkClassifysList.size() == 1 && checkClassifysList.get(i).getMoudleId().size() == 1) {
                                gongShi = checkClassifysList.get(i).getMoudleId().get(0).toString();
                                formula = "+" + gongShi;
                                suanShi = checkClassifysList.get(i).getGrade().get(0);
                                showFormula = "+" + suanShi;
                            } else {
                                // The strings grow per module. Classes with ids [a,b] and [c] and
                                // grades ["10","20"] and ["30"] give formula "+a+b+c" and
                                // showFormula "+10+20+30".
                                for (int j = 0; j < checkClassifysList.get(i).getMoudleId().size(); j++) {
                                    gongShi = checkClassifysList.get(i).getMoudleId().get(j).toString();
                                    formula = formula + "+" + gongShi;
                                    suanShi = checkClassifysList.get(i).getGrade().get(j);
                                    showFormula = showFormula + "+" + suanShi;
                                }
                            }
                        }
                        // Drops the leading '+', turning "+a+b+c" into "a+b+c".
                        formula = formula.substring(1, formula.length());
                        showFormula = showFormula.substring(1, showFormula.length());
                        detailScore.setText(doubleToString(totalGrade) + "分");
                        // A new adapter is built on each result. It receives this fragment
                        // together with both lists.
                        addCheckListDetailAdapter = new AddCheckListDetailAdapter(this, mActivity, checkClassifysList, checkClassifyList);
                        detailListView.setAdapter(addCheckListDetailAdapter);
                        // Every group is expanded so that all modules show; the group-click
                        // handler in initEvent keeps them open.
                        for (int i = 0; i < addCheckListDetailAdapter.getGroupCount(); i++) {
                            detailListView.expandGroup(i); //默认展开所有二级条目
                        }
                        ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
                        addCheckListDetailAdapter.setOnDetailClickListener(new AddCheckListDetailAdapter.onDetailListener() {
                            @Override
                            public void onDetailClick(int position) {
                                Intent intent = new Intent(mActivity, CheckModuleSelectActivity.class);
                                intent.putExtra("checkClassifys", checkClassifysList);
                                intent.putExtra("checkClassify", checkClassifyList);
                                intent.putStringArrayListExtra("personList",personList);
                                intent.putStringArrayListExtra("personListId",personListId);
                                // Edit mode: the clicked group position and type 2 are passed
                                // along, and the result returns as request 2, which rebuilds
                                // everything above.
                                intent.putExtra("position", position);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 2);
                            }
                        });
                    }
                }

                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 3) {
                        formula = "";
                        showFormula = "";
                        // The formula screen's values replace the computed ones. resultText is
                        // parsed as a double, so a non-numeric string throws
                        // NumberFormatException.
                        formula = data.getStringExtra("formula");
                        showFormula = data.getStringExtra("showText");
                        totalGrade = Double.parseDouble(data.getStringExtra("resultText"));
                        detailScore.setText(doubleToString(totalGrade));
                    }
                }
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned department's id unlocks the person picker and satisfies the
                    // save check.
                    PartmentBean.ChildrenBean partment = data.getParcelableExtra("data");
                    checkPartments.setText(partment.getName());
                    partmentId = partment.get_id();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onGetSuccess(final PartmentBean partmentBean) {
        // The department row gets its click listener from this class only after the presenter
        // reports departments.
        checkPartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Missing or empty department data shows a toast instead of opening the picker.
                if(partmentBean.getData()!=null && partmentBean.getData().size()>0){
                    Intent intent = new Intent(mActivity, ChooseDepartmentActivity.class);
                    intent.putExtra("data", partmentBean);
                    startActivityForResult(intent, 300);
                }else {
                    ToastUtils.showLong(getActivity().getApplicationContext(), "未找到任何部門！");
                }
            }
        });
    }

    @Override
    public void onGetError(String msg) {
        // closeDialog dismisses the progress dialog that saveCheckList shows before sending.
        closeDialog();
        ToastUtils.showShort(mActivity, msg);
    }
    private void addMenuData(List<PartmentBean.ChildrenBean> childrenBeanList) {
        if (childrenBeanList != null && childrenBeanList.size() > 0) {
            for (int i = 0; i < childrenBeanList.size(); i++) {
                if (childrenBeanList.get(i).getType() == 4) {
                    partmentItem.add(childrenBeanList.get(i).getName());
                    partmentItemBean.add(childrenBeanList.get(i));
                }
                if (childrenBeanList.get(i).getChildren() != null && childrenBeanList.get(i).getChildren().size() > 0) {
                    addMenuData(childrenBeanList.get(i).getChildren());
                }
            }
        }
    }
    /**
     * Always formats with one decimal place, e.g. 85 gives "85.0" and 3.14 gives "3.1".
     */
    public static String doubleToString(double num) {
        //保留一位小数，不足位补0
        return new DecimalFormat("0.0").format(num);
    }

    @Override
    public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        closeDialog();
        // The outcome toast is chosen by the status flag in the response bean.
        if (checkModuleSuccessBean.isStatus()) {
            ToastUtils.showLong(mActivity, "新增成功");
        } else {
            ToastUtils.showLong(mActivity, "操作失败");
        }
    }

    @Override
    public void onSaveModuleSuccess(BatchSaveCheckModuleBean batchSaveCheckModuleBean) {
    }


    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity, msg);
    }

    @Override
    public void refreshCoreList(int position) {
        /**
         * 删除模块考核成功
         */
        if (checkClassifysList != null) {
            if (addCheckListDetailAdapter == null) {
                detailListView.setAdapter(addCheckListDetailAdapter);
            } else {
                addCheckListDetailAdapter.notifyDataSetChanged();
            }
            // After a module deletion the score is shown as zero and the hint text becomes
            // visible. Saving then stays blocked through isChange until the formula is opened
            // again.
            detailScore.setText(" 0 分");
            if (checkClassifysList.size() != 0) {
                ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
            } else {
                detailListView.setVisibility(View.GONE);
            }
            textView.setVisibility(View.VISIBLE);
            ToastUtils.showLong(mActivity, "删除成功");
        }
        // isChange is cleared even when checkClassifysList is null.
        isChange = false;
    }

    /**
     * 保存考核表
     */
    public void saveCheckList() {
        // The blanks left by chip deletions are removed from each list separately. Because blanks
        // are always set in pairs, the two lists stay aligned after stripping.
        Iterator it = personList.iterator();
        while(it.hasNext()){
            String x = (String) it.next();
            if (x.equals("")) {
                it.remove();
            }
        }
        Iterator it2 = personListId.iterator();
        while(it2.hasNext()){
            String x = (String) it2.next();
            if (x.equals("")) {
                it2.remove();
            }
        }
        System.out.println(personListId);
        System.out.println(personList);
        // Only the first failing check shows a toast; the bean is built only when every check
        // passes.
        if (partmentId.equals("")) {
            ToastUtils.showLong(mActivity,"请选择部门");
        } else if (detailName.getText().toString().equals("")) {
            ToastUtils.showLong(mActivity, "请填写考核表名称");
        } else if (personListId.size() == 0) {
            ToastUtils.showLong(mActivity, "请选择被考核人");
        } else if (checkClassifyList.size() == 0) {
            ToastUtils.showLong(mActivity, "请选择考核分类");
        } else if(!isChange){
            ToastUtils.showLong(mActivity, "公式中相关考核模块已变更，请重新编辑，再保存！");
        }  else {
            AddCheckListDetailBean addCheckListDetailBean = new AddCheckListDetailBean();
            addCheckListDetailBean.setBelong_to(getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
            // Only the ids of the assessed people are sent; the names in personList are used for
            // display alone.
            addCheckListDetailBean.setChecked_person(personListId);
            addCheckListDetailBean.setFormula(formula);
            addCheckListDetailBean.setShow_formula(showFormula);
            addCheckListDetailBean.setName(detailName.getText().toString());
            addCheckListDetailBean.setTotal_grade(totalGrade);
            // Every sheet created here is sent with version 1.
            addCheckListDetailBean.setVersion(1);
            addCheckListDetailBean.setCheck_classify(checkClassifyList);
            // The dialog is shown before the request and closed in onSuccess or onError.
            showDialog();
            addCheckListDetailPresenter.addCheckList(addCheckListDetailBean);
        }
    }

}
