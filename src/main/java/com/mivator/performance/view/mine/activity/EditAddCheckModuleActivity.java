/*
 * Creates or edits one assessment module in a form and returns the updated module lists to the
 * launching screen as an activity result. onCreate reads three lists, a mode and a position from
 * the launching intent. In edit mode it fills the form from the stored module. initEvents wires
 * the form controls, the person picker answers through onActivityResult, and two bottom popups add
 * or edit content items, each with its own sub-item list in gistsList. The save handler validates
 * the form, writes the module into addCheckModule and a display copy into checkModuleShow, then
 * finishes with RESULT_OK.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageAddModuleEvent;
import com.mivator.performance.view.mine.adapter.EditContentGistAdapter;
import com.mivator.performance.view.mine.adapter.EditNewIndexListAdapter;
import com.mivator.performance.view.mine.view.impl.AddCheckModuleViewImpl;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides the initData, initEvents, onSuccess, onError and refreshCoreList hooks of
 * AddCheckModuleViewImpl. The state those hooks and the click handlers share is held in the fields
 * below.
 */
public class EditAddCheckModuleActivity extends AddCheckModuleViewImpl {

    @BindView(R.id.addmodule_title)
    TitleBarView addmoduleTitle;
    @BindView(R.id.module_name)
    EditText moduleName;
    @BindView(R.id.module_person1)
    TextView modulePerson01;
    @BindView(R.id.module_person2)
    TextView modulePerson02;
    @BindView(R.id.module_designate)
    RelativeLayout moduleDesignate;
    @BindView(R.id.module_bot)
    TextView moduleBot;
    @BindView(R.id.module_score)
    TextView moduleScore;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.person_show)
    BamAutoLineList personShow;
    @BindView(R.id.person_text)
    TextView personText;
    @BindView(R.id.department_tips)
    ImageView departmentTips;
    @BindView(R.id.department_help_close)
    ImageView departmentHelpClose;
    @BindView(R.id.department_help)
    RelativeLayout departmentHelp;
    /**
     * Module type chosen with the two toggle views: 1 for modulePerson01, 2 for modulePerson02.
     * onCreate defaults it to 1, and edit mode copies it from the stored module.
     */
    private int type;
    /**
     * Names returned by the person picker; they are passed back to the picker when it reopens and
     * are stripped of empty strings before saving.
     */
    private ArrayList<String> personList = new ArrayList<String>();
    /**
     * Ids parallel to personList; this list, not the names, is stored as the module's check
     * persons.
     */
    private ArrayList<String> personListId = new ArrayList<String>();
    /**
     * Value of the picker's selectedDataCount extra; it stays 0 until the picker returns OK, and
     * the save handler uses that 0 to let an edited module keep its stored persons.
     */
    private int checkPersonType;
    /**
     * Sub-items of the content item open in a popup; every popup starts a fresh list, and a
     * confirmed item keeps that list object as its core_child.
     */
    private List<EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean> gistsList;
    private RecyclerView indexList;
    private EditNewIndexListAdapter newIndexListAdapter;
    private EditContentGistAdapter contentGistAdapter;
    /**
     * Integer sum of all content grades, recounted from scratch after each change and shown in
     * moduleScore.
     */
    private int totalGrade = 0;
    /**
     * Content items of the module being built; in edit mode it starts as the list returned by the
     * stored module's getContent_child.
     */
    private ArrayList<EditCheckModuleBean.AddModuleBean.ContentChildBean> contentChildBeanList;
    /**
     * Receives the indexes 0 to n-1 of the content items in the save handler.
     */
    private List<Integer> content_sort = new ArrayList<>();
    /**
     * Sum of the content grades parsed as doubles in the save handler, stored as text in both the
     * module and its display copy.
     */
    private double grades;
    /**
     * Modules kept by the caller; its entries line up with the last addCheckModule.size() entries
     * of checkModuleShow, which is why edits reach it through position minus the size difference.
     */
    private ArrayList<EditCheckModuleBean.AddModuleBean> addCheckModule = new ArrayList<>();
    /**
     * Display list of all the caller's modules in order; position and checkPersonList index it
     * directly.
     */
    private ArrayList<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean> checkModuleShow = new ArrayList<>();
    /**
     * 2 means edit the module at position; any other value, including the default 0, adds a new
     * module.
     */
    private int editType;
    /**
     * Index of the edited module in checkModuleShow and checkPersonList; only read when editType
     * is 2.
     */
    private int position;
    /**
     * Joined person names per module, indexed like checkModuleShow; only this module's entry is
     * changed before it goes back to the caller.
     */
    private ArrayList<String> checkPersonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_check_module);
        ButterKnife.bind(this);
        // Start from an empty content list so add mode and the save checks have a list to work on;
        // edit mode replaces it below.
        contentChildBeanList = new ArrayList<>();
        // Highlight the first toggle to match the default type of 1.
        modulePerson01.setBackgroundResource(R.color.personnel_list_text_bg);
        modulePerson02.setBackgroundResource(R.drawable.edit_bg02);
        type = 1;
        Intent intent = getIntent();
        // The caller must supply all three lists: these Intent getters return null for a missing
        // key, and later code uses the lists without null checks.
        checkPersonList = intent.getStringArrayListExtra("checkPersonList");
        addCheckModule = intent.getParcelableArrayListExtra("addCheckModule");
        checkModuleShow = intent.getParcelableArrayListExtra("checkModuleShow");
        // The caller's mode arrives under the key type but is stored in editType; the field type
        // holds the module type.
        editType = intent.getIntExtra("type", 0);
        position = intent.getIntExtra("position", 0);

        // In edit mode, position indexes checkModuleShow; the shifted index addresses addCheckModule
        if (editType == 2) {
            // Worked offset: with 5 shown modules, 2 of them in addCheckModule, position 4 maps to
            // 4 - (5 - 2) = 1, the second entry; a position below the size difference makes get
            // throw IndexOutOfBoundsException.
            moduleName.setText(addCheckModule.get(position - (checkModuleShow.size() - addCheckModule.size())).getName());
            // checkPersonList is indexed by position directly, without the offset.
            personText.setText(checkPersonList.get(position).toString());
            // Restore the toggle highlight and type from the stored module; any stored type other
            // than 1 selects the second toggle.
            if (addCheckModule.get(position - (checkModuleShow.size() - addCheckModule.size())).getType() == 1) {
                modulePerson01.setBackgroundResource(R.color.personnel_list_text_bg);
                modulePerson02.setBackgroundResource(R.drawable.edit_bg02);
                type = 1;
            } else {
                modulePerson02.setBackgroundResource(R.color.personnel_list_text_bg);
                modulePerson01.setBackgroundResource(R.drawable.edit_bg02);
                type = 2;
            }
            contentChildBeanList = (ArrayList<EditCheckModuleBean.AddModuleBean.ContentChildBean>) addCheckModule.get(position - (checkModuleShow.size() - addCheckModule.size())).getContent_child();
            if (contentGistAdapter == null) {
                contentGistAdapter = new EditContentGistAdapter(EditAddCheckModuleActivity.this, EditAddCheckModuleActivity.this, contentChildBeanList);
                listView.setAdapter(contentGistAdapter);
            } else {
                contentGistAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // Back closes the screen without calling setResult, so the caller gets RESULT_CANCELED and
        // none of the lists.
        addmoduleTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        // The two toggles exclude each other: each highlights itself, resets the other's
        // background and sets type.
        modulePerson01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modulePerson01.setBackgroundResource(R.color.personnel_list_text_bg);
                modulePerson02.setBackgroundResource(R.drawable.edit_bg02);
                type = 1;
            }
        });
        modulePerson02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modulePerson02.setBackgroundResource(R.color.personnel_list_text_bg);
                modulePerson01.setBackgroundResource(R.drawable.edit_bg02);
                type = 2;
            }
        });
        moduleDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass the current names, ids and selection count to the picker; request code 1
                // routes its answer to the case 1 branch of onActivityResult.
                Intent checkIntent = new Intent(EditAddCheckModuleActivity.this, CheckModuleChoosePersonActivity.class);
                checkIntent.putStringArrayListExtra("personList", personList);
                checkIntent.putStringArrayListExtra("personListId", personListId);
                checkIntent.putExtra("selectedDataCount", checkPersonType);
                startActivityForResult(checkIntent, 1);
            }
        });
        moduleBot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Make the content list visible before the add popup opens, since it may have been
                // hidden by refreshCoreList when it became empty.
                listView.setVisibility(View.VISIBLE);
                showAddGroupPopWindow();
            }
        });
        addmoduleTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drop empty names and ids before saving; the two lists are filtered separately,
                // so they stay parallel only if empty entries sit at the same indexes.
                Iterator<String> iter = personList.iterator();

                while (iter.hasNext()) {
                    String x = iter.next();
                    if (x.equals("")) {
                        iter.remove();
                    }
                }
                Iterator<String> iter1 = personListId.iterator();

                while (iter1.hasNext()) {
                    String x = iter1.next();
                    if (x.equals("")) {
                        iter1.remove();
                    }
                }

                System.out.println(personListId);
                System.out.println(personList);

                // Checks run in order (name, person text, at least one content item) and stop at
                // the first failure with a toast, leaving the screen open.
                if (moduleName.getText().toString().equals("")) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请填写模块名称");
                } else if (personText.getText().toString().equals("")) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请选择考核人员");
                } else if (contentChildBeanList.size() == 0) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请填写考核内容");
                } else {
                    // Grades go through Double.valueOf, so decimals are accepted and, starting
                    // from 0, grades 10 and 5 are saved as the text 15.0; a non-numeric grade
                    // throws NumberFormatException.
                    for (int i = 0; i < contentChildBeanList.size(); i++) {
                        content_sort.add(i);
                        grades = grades + Double.valueOf(contentChildBeanList.get(i).getGrade());
                    }

                    EditCheckModuleBean.AddModuleBean orderByPositionEntity = new EditCheckModuleBean.AddModuleBean();
                    // In edit mode without a new pick (checkPersonType still 0), the stored module
                    // keeps its assessed persons and their type.
                    boolean keepPersons = editType == 2 && checkPersonType == 0;
                    // Reusing the stored module object keeps any fields this screen does not set,
                    // along with its persons and person type.
                    if (keepPersons) {
                        orderByPositionEntity = addCheckModule.get(position - (checkModuleShow.size() - addCheckModule.size()));
                    }
                    // belong_to takes the createBy value from the userInfo preferences, or an
                    // empty string if the key is absent.
                    orderByPositionEntity.setBelong_to(EditAddCheckModuleActivity.this.getSharedPreferences("userInfo", MODE_PRIVATE).getString("createBy", ""));
                    orderByPositionEntity.setName(moduleName.getText().toString());
                    orderByPositionEntity.setType(type);
                    if (!keepPersons) {
                        orderByPositionEntity.setCheck_persons(personListId);
                        orderByPositionEntity.setCheck_person_type(checkPersonType);
                    }
                    orderByPositionEntity.setContent_child(contentChildBeanList);
                    orderByPositionEntity.setGrades(String.valueOf(grades));
                    // Edit mode replaces the module through the same offset as onCreate; add mode
                    // appends it, which keeps addCheckModule aligned with the tail of
                    // checkModuleShow once the display copy is appended below.
                    if (editType == 2) {
                        addCheckModule.set(position - (checkModuleShow.size() - addCheckModule.size()), orderByPositionEntity);
                    } else {
                        addCheckModule.add(orderByPositionEntity);
                    }

                    // Display copy: empty ids, the same name and total, and one display child per
                    // content item carrying only content and grade; sub-items are not copied into
                    // it.
                    CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean checkMoudleBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean();
                    checkMoudleBean.set_id("");
                    checkMoudleBean.setGrades(String.valueOf(grades));
                    checkMoudleBean.setName(moduleName.getText().toString());

                    List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean> contentList = new ArrayList<>();

                    for (int i = 0; i < contentChildBeanList.size(); i++) {
                        CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean childBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean();
                        childBean.set_id("");
                        childBean.setContent(contentChildBeanList.get(i).getContent());
                        childBean.setGrade(contentChildBeanList.get(i).getGrade());
                        contentList.add(childBean);
                    }

                    checkMoudleBean.setContent_child(contentList);
                    // checkModuleShow is indexed by position directly, so this set or add mirrors
                    // the addCheckModule update above.
                    if (editType == 2) {
                        checkModuleShow.set(position, checkMoudleBean);
                    } else {
                        checkModuleShow.add(checkMoudleBean);
                    }

                    // Return all three lists under the same keys they arrived with, mark the
                    // result RESULT_OK and close.
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("addCheckModule", addCheckModule);
                    intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                    intent.putParcelableArrayListExtra("checkModuleShow", checkModuleShow);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Only edit mode with existing content creates contentGistAdapter before any popup opens;
        // the popup confirm handlers register this same row listener themselves after creating the
        // adapter.
        if (contentChildBeanList.size() != 0) {
            contentGistAdapter.setOnDetailClickListener(new EditContentGistAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int position) {
                    editAddGroupPopWindow(position);
                }

            });
        }
        // The tip icon shows the help overlay, and the close icon inside it hides it again.
        departmentTips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                departmentHelp.setVisibility(View.VISIBLE);
            }
        });
        departmentHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentHelp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case 1 has no break and falls into case 2; the requestCode check repeated inside case 2
        // keeps its body from running for a picker result.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && requestCode == 1) {
                    // -1 is used if the picker omits the count; since it is not 0, any OK answer
                    // counts as a new pick for the save handler.
                    checkPersonType = data.getIntExtra("selectedDataCount", -1);
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    // Join the names: a single name stays as it is, while several each get a
                    // trailing comma, so [A, B] becomes "A,B,", and an empty list gives an empty
                    // string.
                    String content = "";
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            content = personList.get(i);
                        } else {
                            content = content + personList.get(i) + ",";
                        }
                    }
                    // Each picker result sets this module's entry in checkPersonList: the edited
                    // position, or in add mode the entry after the existing modules.
                    if (editType == 2) {
                        checkPersonList.set(position, content);
                    } else if (checkPersonList.size() > checkModuleShow.size()) {
                        checkPersonList.set(checkModuleShow.size(), content);
                    } else {
                        checkPersonList.add(content);
                    }
                    // The save handler tests this text, not the id list, to decide whether persons
                    // were chosen.
                    personText.setText(content);

                }
            case 2:
                if (resultCode == RESULT_OK && requestCode == 2) {
                    listView.setVisibility(View.VISIBLE);
                    contentChildBeanList.clear();
                    if (contentChildBeanList.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanList.size(); i++) {
                            int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                            totalGrade = totalGrade + grade;
                        }
                        moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                    }
                    // Bind a new adapter to the emptied content list and resize the non-scrolling
                    // list view to its rows.
                    contentGistAdapter = new EditContentGistAdapter(this, EditAddCheckModuleActivity.this, contentChildBeanList);
                    listView.setAdapter(contentGistAdapter);
                    ListViewUtils.setListViewHeightBasedOnChildren(listView);
                }
                break;
        }

    }

    /**
     * closeDialog runs first in both branches; a true status toasts, posts an AddSuccess
     * MessageAddModuleEvent on the default EventBus and closes the screen, otherwise a failure
     * toast is shown and the screen stays open.
     */
    @Override
    public void onSuccess(CheckModuleSuccessBean info) {
        closeDialog();
        if (info.isStatus()) {
            ToastUtils.showLong(EditAddCheckModuleActivity.this, "新增成功");
            EventBus.getDefault().post(new MessageAddModuleEvent("AddSuccess"));
            finish();
        } else {
            ToastUtils.showLong(EditAddCheckModuleActivity.this, "操作失败");
        }
    }

    /**
     * Closes the dialog and shows the message as a short toast through the application context.
     */
    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    /**
     * Refreshes the content list and score label after the list changes and ends with a deletion
     * toast. The recount uses Integer.parseInt, so every grade must be a whole-number string here
     * even though saving accepts decimals.
     */
    @Override
    public void refreshCoreList() {
        if (contentChildBeanList != null) {
            if (contentGistAdapter == null) {
                listView.setAdapter(contentGistAdapter);
            } else {
                contentGistAdapter.notifyDataSetChanged();
            }
            // Recount from zero: grades 10, 20 and 5 show a total of 35, and an empty list shows
            // 0.
            totalGrade = 0;
            for (int i = 0; i < contentChildBeanList.size(); i++) {
                int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                totalGrade = totalGrade + grade;
            }
            moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
            // A non-empty list is resized to fit its rows, since the list view does not scroll; an
            // empty one is hidden instead.
            if (contentChildBeanList.size() != 0) {
                ListViewUtils.setListViewHeightBasedOnChildren(listView);
            } else {
                listView.setVisibility(View.GONE);
            }
            ToastUtils.showLong(EditAddCheckModuleActivity.this, "删除成功");
        }
    }

    /**
     * Opens a bottom popup for a new content item, made of score and text fields plus a
     * RecyclerView of sub-items backed by a new gistsList. Confirming appends the item to
     * contentChildBeanList and refreshes the score label and list; cancelling discards the
     * sub-items and leaves the content list as it was.
     */
    private void showAddGroupPopWindow() {
        // A new list per popup keeps this item's sub-items apart from those of an earlier
        // confirmed item, which still holds its own list object.
        gistsList = new ArrayList<>();
        final View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(mLinearLayoutManager);
        newIndexListAdapter = new EditNewIndexListAdapter(gistsList, this);
        indexList.setAdapter(newIndexListAdapter);
        // The popup is focusable, ignores touches outside it, spans the full width, dims the
        // background and sits at the bottom of the window; the handlers below close it with
        // dissmiss.
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Append an empty sub-item at the end, announce its insertion, then rebind every
                // row so each one binds against the new size.
                newIndexListAdapter.clearFocus(true);
                gistsList.add(new EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean());
                newIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                newIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        updateGroupPopWindowView.findViewById(R.id.new_add_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel empties the sub-item list and closes the popup; the content items are not
                // touched.
                gistsList.clear();
                updateGroupPopWindow.dissmiss();
            }
        });
        updateGroupPopWindowView.findViewById(R.id.new_add_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read on confirm; an empty score or empty text shows a toast and
                // keeps the popup open.
                EditText addScore = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
                EditText addDetail = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
                if (addScore.getText().toString().equals("")) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请输入分值");
                } else if (addDetail.getText().toString().equals("")) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请输入考核内容");
                } else {
                    EditCheckModuleBean.AddModuleBean.ContentChildBean orderByPositionContent = new EditCheckModuleBean.AddModuleBean.ContentChildBean();
                    orderByPositionContent.setGrade(addScore.getText().toString());
                    orderByPositionContent.setContent(addDetail.getText().toString());
                    // The new item keeps gistsList itself as its sub-items rather than a copy made
                    // here.
                    orderByPositionContent.setCore_child(gistsList);
                    contentChildBeanList.add(orderByPositionContent);

                    if (contentChildBeanList.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanList.size(); i++) {
                            // Scores must be whole numbers here: with existing grades 10 and 20 a
                            // new score of 5 shows 35, while a score such as 2.5 makes
                            // Integer.parseInt throw NumberFormatException.
                            int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                            totalGrade = totalGrade + grade;
                        }

                        moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                    }
                    if (contentGistAdapter == null) {
                        contentGistAdapter = new EditContentGistAdapter(EditAddCheckModuleActivity.this, EditAddCheckModuleActivity.this, contentChildBeanList);
                        listView.setAdapter(contentGistAdapter);
                    } else {
                        contentGistAdapter.notifyDataSetChanged();
                    }
                    ListViewUtils.setListViewHeightBasedOnChildren(listView);

                    updateGroupPopWindow.dissmiss();
                    // The row listener is set once the adapter exists, so tapping any row opens
                    // editAddGroupPopWindow for that row.
                    contentGistAdapter.setOnDetailClickListener(new EditContentGistAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            editAddGroupPopWindow(position);
                        }

                    });
                }
            }
        });
    }

    /**
     * Opens the same bottom popup to edit the content row at position, which here is an index into
     * contentChildBeanList and hides the module position field. Score, text and sub-item texts are
     * prefilled; confirming replaces the row with a new item, cancelling leaves the row as it was.
     */
    private void editAddGroupPopWindow(final Integer position) {
        gistsList = new ArrayList<>();
        final View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        final EditText detailScore = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
        final EditText detailDetail = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
        detailScore.setText(contentChildBeanList.get(position).getGrade());
        detailDetail.setText(contentChildBeanList.get(position).getContent());
        // Only each sub-item's content is copied into new beans, so popup edits act on the copies
        // until confirm; other sub-item fields are not carried over.
        for (int i = 0; i < contentChildBeanList.get(position).getCore_child().size(); i++) {
            EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean coreChildBean = new EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean();
            coreChildBean.setContent(contentChildBeanList.get(position).getCore_child().get(i).getContent());
            gistsList.add(coreChildBean);
        }
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(mLinearLayoutManager);
        newIndexListAdapter = new EditNewIndexListAdapter(gistsList, this);
        indexList.setAdapter(newIndexListAdapter);
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newIndexListAdapter.clearFocus(true);
                gistsList.add(new EditCheckModuleBean.AddModuleBean.ContentChildBean.CoreChildBean());
                newIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                newIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        updateGroupPopWindowView.findViewById(R.id.new_add_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gistsList.clear();
                updateGroupPopWindow.dissmiss();
            }
        });
        updateGroupPopWindowView.findViewById(R.id.new_add_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailScore.getText().toString().equals("")) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请输入分值");
                } else if (detailDetail.getText().toString().equals("")) {
                    ToastUtils.showLong(EditAddCheckModuleActivity.this, "请输入考核内容");
                } else {
                    EditCheckModuleBean.AddModuleBean.ContentChildBean orderByPositionContent = new EditCheckModuleBean.AddModuleBean.ContentChildBean();
                    orderByPositionContent.setGrade(detailScore.getText().toString());
                    orderByPositionContent.setContent(detailDetail.getText().toString());
                    orderByPositionContent.setCore_child(gistsList);
                    // The row becomes a new bean holding score, text and the edited sub-items;
                    // fields of the old bean not set here are dropped.
                    contentChildBeanList.set(position, orderByPositionContent);

                    if (contentChildBeanList.size() > 0) {
                        totalGrade = 0;
                        // Recount every row: changing a row from 10 to 15 beside a 20 moves the
                        // label from 30 to 35.
                        for (int i = 0; i < contentChildBeanList.size(); i++) {
                            int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                            totalGrade = totalGrade + grade;
                        }

                        moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                    }
                    if (contentGistAdapter == null) {
                        contentGistAdapter = new EditContentGistAdapter(EditAddCheckModuleActivity.this, EditAddCheckModuleActivity.this, contentChildBeanList);
                        listView.setAdapter(contentGistAdapter);
                    } else {
                        contentGistAdapter.notifyDataSetChanged();
                    }
                    ListViewUtils.setListViewHeightBasedOnChildren(listView);

                    updateGroupPopWindow.dissmiss();
                    // Register the row listener again, as the add popup does, so rows remain
                    // editable after this edit.
                    contentGistAdapter.setOnDetailClickListener(new EditContentGistAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int position) {
                            editAddGroupPopWindow(position);
                        }

                    });
                }
            }
        });
    }
}
