/*
 * Lets the user name an assessment category and tick modules from a list loaded from the server,
 * then returns the updated category lists to the calling screen. initData asks the presenter for
 * modules by the "createBy" value in the "userInfo" preferences and reads the caller's extras.
 * onSuccess stores the response, fills the list adapter and seeds isCheck, pre-ticking the edited
 * category's modules when type is 2. The confirm button reads isCheck, resolves ticked positions
 * against the stored response, sums their grades, and either replaces the entry at position or
 * appends one in two parallel lists before finishing with RESULT_OK. The button needs onSuccess to
 * have stored the response first.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.mine.UpateCheckListBean;
import com.mivator.performance.presenter.performance.CheckModuleSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckModuleSelectAdapter;
import com.mivator.performance.view.mine.view.impl.CheckModuleSelectViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：考核模板 选择分类当中
 */
public class CheckModuleShowSelectActivity extends CheckModuleSelectViewImpl {

    @BindView(R.id.check_module_select_title)
    TitleBarView selectTitle;
    @BindView(R.id.check_module_select_name)
    EditText selectName;
    @BindView(R.id.check_module_select_listView)
    ListView selectListView;
    @BindView(R.id.check_module_select_bot)
    Button selectBot;
    private CheckModuleSelectPresenter checkModuleSelectPresenter;
    private GetCheckModuleBean getCheckModuleBean;
    private CheckModuleSelectAdapter checkModuleSelectAdapter;
    /**
     * Maps a row position in the loaded module data to its ticked flag; the adapter receives this
     * same map object, and the confirm handler reads ticks from it.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Total of the ticked modules' grades, recomputed from zero on each confirm press.
     */
    private int grades;
    /**
     * Parallel to checkClassifyBean: entries here hold name, total grade, module names, ids and
     * grades, while the other list holds only name and module ids, and in edit mode both are
     * updated at the same index.
     */
    private ArrayList<CheckClassifysBean> checkClassifysList;
    private ArrayList<UpateCheckListBean.CurrentBean.CheckClassifyBean> checkClassifyBean;
    private ArrayList<String> moduleList = new ArrayList<>();//模块名列表
    private ArrayList<String> moduleIdList = new ArrayList<>();//模块名列表Id
    private ArrayList<String> gradeList = new ArrayList<>();//模块名分数列表
    private int type, position;//2表示编辑，其余表示新建

    /**
     * Taken from the incoming extras and passed back unchanged in the result.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_module_select);
        ButterKnife.bind(this);
        checkModuleSelectPresenter = new CheckModuleSelectPresenter(this, this);
    }

    @Override
    protected void initEvents() {
        selectBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every press so a second press after a validation toast does not add
                // positions twice.
                selectList.clear();//选择的list的position
                moduleList = new ArrayList<>();//选择的分类名字list
                moduleIdList = new ArrayList<>();//选择的分类IDlist
                gradeList = new ArrayList<>();
                grades = 0;
                // Collects the positions flagged true; HashMap iteration order decides the order
                // of the resulting module, id and grade lists, which is not promised to be
                // ascending.
                for (int key : isCheck.keySet()) {
                    if (isCheck.get(key)) {
                        selectList.add(key);
                    }
                }
                // The name is checked before the ticks are used; only an exactly empty text is
                // rejected, so a name of spaces passes.
                if (selectName.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowSelectActivity.this, "请填写分类名称");
                    return;
                }
                if (selectList.size() == 0) {
                    ToastUtils.showLong(CheckModuleShowSelectActivity.this, "请选择考核模块");
                    return;
                }
                // Each ticked position indexes getCheckModuleBean.getData(), so the three lists
                // stay aligned: index i of moduleList, moduleIdList and gradeList describe the
                // same module.
                for (int i = 0; i < selectList.size(); i++) {
                    int po = selectList.get(i);
                    moduleList.add(getCheckModuleBean.getData().get(po).getName());
                    moduleIdList.add(getCheckModuleBean.getData().get(po).get_id());
                    gradeList.add(getCheckModuleBean.getData().get(po).getGrades());
                }
                // Grades arrive as strings and are parsed as int, so a non-numeric grade throws
                // NumberFormatException; for example grades "10" and "25" give totalGrade "35".
                for (int i = 0; i < gradeList.size(); i++) {
                    int s = Integer.parseInt(gradeList.get(i));
                    grades += s;
                }
                String totalGrade = String.valueOf(grades);
                // Edit mode replaces the entry at position with set, so both incoming lists must
                // be non-null and hold that index.
                if (type == 2) {
                    CheckClassifysBean checkClassifysBean = new CheckClassifysBean();
                    checkClassifysBean.setName(selectName.getText().toString());
                    checkClassifysBean.setTotalGrade(totalGrade);
                    checkClassifysBean.setCheck_moudle(moduleList);
                    checkClassifysBean.setMoudleId(moduleIdList);
                    checkClassifysBean.setGrade(gradeList);
                    checkClassifysList.set(position, checkClassifysBean);

                    // The second list's entry carries only the name and the module ids, not names
                    // or grades.
                    UpateCheckListBean.CurrentBean.CheckClassifyBean checkClassifyBean1 = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
                    checkClassifyBean1.setName(selectName.getText().toString());
                    checkClassifyBean1.setCheck_moudle(moduleIdList);
                    checkClassifyBean.set(position, checkClassifyBean1);
                } else {
                    CheckClassifysBean checkClassifysBean = new CheckClassifysBean();
                    checkClassifysBean.setName(selectName.getText().toString());
                    checkClassifysBean.setTotalGrade(totalGrade);
                    checkClassifysBean.setCheck_moudle(moduleList);
                    checkClassifysBean.setMoudleId(moduleIdList);
                    checkClassifysBean.setGrade(gradeList);
                    // New mode creates the list when the caller passed none, then appends at the
                    // end.
                    if (checkClassifysList == null) {
                        checkClassifysList = new ArrayList<>();
                        checkClassifysList.add(checkClassifysBean);
                    } else {
                        checkClassifysList.add(checkClassifysBean);
                    }
                    UpateCheckListBean.CurrentBean.CheckClassifyBean checkClassifyBean1 = new UpateCheckListBean.CurrentBean.CheckClassifyBean();
                    checkClassifyBean1.setName(selectName.getText().toString());
                    checkClassifyBean1.setCheck_moudle(moduleIdList);
                    if (checkClassifyBean == null) {
                        checkClassifyBean = new ArrayList<>();
                        checkClassifyBean.add(checkClassifyBean1);
                    } else {
                        checkClassifyBean.add(checkClassifyBean1);
                    }
                }


                // The result keys ("checkClassifysList", "checkClassifyList", "personLists",
                // "personListIds") differ from the keys read in initData, so the caller must read
                // these names.
                Intent intent = new Intent();
                intent.putExtra("checkClassifysList", checkClassifysList);
                intent.putExtra("checkClassifyList", checkClassifyBean);
                intent.putStringArrayListExtra("personLists", personList);
                intent.putStringArrayListExtra("personListIds", personListId);
                setResult(RESULT_OK, intent);
                finish();


            }
        });
        selectTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The module request is started before the extras are read; onSuccess later relies on type
        // and position being set by then.
        checkModuleSelectPresenter.getCheckMoule(getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
        //读取跳转传入的数据
        Intent intent = getIntent();
        // A missing extra yields null here; new mode copes with null lists, edit mode does not.
        checkClassifyBean = intent.getParcelableArrayListExtra("checkClassify");
        checkClassifysList = intent.getParcelableArrayListExtra("checkClassifys");
        personList = intent.getStringArrayListExtra("personList");
        personListId = intent.getStringArrayListExtra("personListId");
        type = intent.getIntExtra("type", 0);
        position = intent.getIntExtra("position", 0);
        // Edit mode pre-fills the name from the category being edited.
        if (type == 2) {
            selectName.setText(checkClassifysList.get(position).getName());
        }

    }


    @Override
    public void onSuccess(GetCheckModuleBean getCheckModuleBean) {
        // Stored even when status is false, and the confirm handler indexes into this response.
        this.getCheckModuleBean = getCheckModuleBean;
        closeDialog();
        if (getCheckModuleBean.isStatus()) {
            if (checkModuleSelectAdapter == null) {
                checkModuleSelectAdapter = new CheckModuleSelectAdapter(this, isCheck, getCheckModuleBean.getData());
                selectListView.setAdapter(checkModuleSelectAdapter);
            } else {
                checkModuleSelectAdapter.notifyDataSetChanged();
            }
        }
        // Edit mode clears every flag and then ticks rows whose id is in the edited category; for
        // loaded ids [a, b, c] and category ids [c, a] the map becomes {0: true, 1: false, 2:
        // true}.
        if (type == 2) {
            for (int i = 0; i < getCheckModuleBean.getData().size(); i++) {
                isCheck.put(i, false);
            }
            for (int i = 0; i < checkClassifysList.get(position).getMoudleId().size(); i++) {
                for (int j = 0; j < getCheckModuleBean.getData().size(); j++) {
                    if (getCheckModuleBean.getData().get(j).get_id().equals(checkClassifysList.get(position).getMoudleId().get(i))) {
                        isCheck.put(j, true);
                    }
                }
            }
        } else {
            for (int i = 0; i < getCheckModuleBean.getData().size(); i++) {
                isCheck.put(i, false);
            }
        }
    }

    /**
     * The page-change callbacks do nothing on this screen.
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
