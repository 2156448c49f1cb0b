/*
 * Lets the user build one check module: a name, one of two modes picked by two toggle labels, a
 * set of check persons returned by a chooser screen, and a list of scored content entries, each
 * with sub-points, edited in bottom popups. The entries live in contentChildBeanList and are shown
 * through contentGistAdapter, and every add, edit or returned list recomputes the displayed total
 * from their grades. Saving checks the form and packs it into an AddCheckModuleBean. It then
 * either hands the bean to the presenter, which answers through onSuccess or onError, or writes it
 * into the caller's parallel lists and returns them. firstCreate runs after view binding because
 * in edit mode it fills the bound views from the caller's entry.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.AddCheckModulePresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageAddModuleEvent;
import com.mivator.performance.view.mine.adapter.ContentGistAdapter;
import com.mivator.performance.view.mine.adapter.NewIndexListAdapter;
import com.mivator.performance.view.mine.view.impl.AddCheckModuleViewImpl;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for adding or editing one check module. Started with the sheet editor's lists, it returns
 * the updated module list and check-person list through setResult instead of saving them itself;
 * started without them (from the module list), it saves the new module through
 * AddCheckModulePresenter. checkPersonList and checkModuleList are parallel lists: index i in one
 * belongs to index i in the other.
 */
public class AddCheckModuleActivity extends AddCheckModuleViewImpl {
    @BindView(R.id.addmodule_title)
    TitleBarView addmoduleTitle;
    @BindView(R.id.module_name)
    EditText moduleName;
    @BindView(R.id.modulePerson01)
    TextView modulePerson01;
    @BindView(R.id.modulePerson02)
    TextView modulePerson02;
    @BindView(R.id.module_designate)
    RelativeLayout moduleDesignate;
    /**
     * Mode of the module, 1 or 2, set by tapping modulePerson01 or modulePerson02 and saved as the
     * bean's type; onCreate starts it at 1 and firstCreate may replace it with an edited entry's
     * mode.
     */
    private int type;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.moduleBot)
    TextView moduleBot;
    @BindView(R.id.moduleScore)
    TextView moduleScore;
    @BindView(R.id.personText)
    TextView personText;
    @BindView(R.id.personShow)
    BamAutoLineList personShow;

    /**
     * 2 when the caller is editing an existing entry, otherwise 0 from the intent default; it
     * decides between set and add on both parallel lists.
     */
    private int editType;
    /**
     * Index of the edited entry in both checkModuleList and checkPersonList; read with a default
     * of 0, and used for the lists only when editType is 2.
     */
    private int position;
    /**
     * Selected person names, with personListId holding their ids in the same order; both are sent
     * to the chooser as the current picks and replaced by what it returns.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * The chooser's selectedDataCount result, -1 if the result lacks it; saved as the bean's
     * check_person_type.
     */
    private int checkPersonType;

    /**
     * Integer sum of all entry grades shown in moduleScore, recomputed from zero after each change
     * rather than adjusted.
     */
    private int totalGrade = 0;
    /**
     * Double sum of the grades, computed only when saving and sent as the bean's grades string.
     */
    private double grades;
    /**
     * Positions 0 to n-1 of the entries, rebuilt on save so the saved order follows
     * contentChildBeanList.
     */
    private List<Integer> content_sort = new ArrayList<>();
    private ContentGistAdapter contentGistAdapter;
    private ArrayList<AddCheckModuleBean.ContentChildBean> contentChildBeanList;
    private RecyclerView indexList;
    /**
     * Sub-point rows of the popup that is open; each popup starts a fresh list, and confirming
     * hands that list to the new entry, so entries never share one.
     */
    private List<AddCheckModuleBean.ContentChildBean.CoreChildBean> gistsList;
    private NewIndexListAdapter newIndexListAdapter;
    private List<AddCheckModuleBean> checkModuleList = new ArrayList<>();
    private ArrayList<String> checkPersonList = new ArrayList<>();
    /**
     * Set once add mode has appended this module's person summary to checkPersonList, so a later
     * chooser result overwrites that last element instead of appending a second one.
     */
    private boolean personSummaryAdded = false;
    @BindView(R.id.department_tips)
    ImageView departmentTips;
    @BindView(R.id.department_help)
    RelativeLayout departmentHelp;
    @BindView(R.id.department_help_close)
    ImageView departmentHelpClose;
    private AddCheckModulePresenter addCheckModulePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_check_module);
        ButterKnife.bind(this);
        addCheckModulePresenter = new AddCheckModulePresenter(this, this);
        contentChildBeanList = new ArrayList<>();
        modulePerson01.setBackgroundResource(R.color.personnel_list_text_bg);
        modulePerson02.setBackgroundResource(R.drawable.edit_bg02);
        // Matches the first label highlighted just above, so the default mode and the visible
        // choice agree.
        type = 1;
        // Must follow ButterKnife.bind, because in edit mode it writes into the bound views.
        firstCreate();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        addmoduleTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = new Date(System.currentTimeMillis());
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
                // Request code 1 routes the chooser's result to the first case of
                // onActivityResult, which rebuilds the name and id lists and the summary text.
                Intent intent = new Intent(AddCheckModuleActivity.this, CheckModuleChoosePersonActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("selectedDataCount", checkPersonType);
                startActivityForResult(intent, 1);
            }
        });
        moduleBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(View.VISIBLE);
                // The list is made visible before any entry exists; refreshCoreList hides it again
                // once all entries are gone.
                showAddGroupPopWindow();

            }

        });
        addmoduleTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes blank names and ids before the checks. A blank arises, for example, when
                // firstCreate splits an empty summary, because splitting "" on commas yields one
                // empty element.
                Iterator<String> iterator = personList.iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    if (name.equals("")) {
                        iterator.remove();
                    }
                }
                Iterator<String> iterator2 = personListId.iterator();
                while (iterator2.hasNext()) {
                    String name = iterator2.next();
                    if (name.equals("")) {
                        iterator2.remove();
                    }
                }
                System.out.println(personListId);
                System.out.println(personList);
                // Checks run in order: name, then checkPersonList's size, then at least one entry;
                // the first failure shows a toast and leaves the screen open.
                if (moduleName.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请填写维度名称");
                    return;
                }
                if (checkPersonList.size() == 0) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请选择考核人员");
                    return;
                }
                if (contentChildBeanList.size() == 0) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请填写考核指标");
                    return;
                }
                // Example: entries with grades "10" and "20" give content_sort [0, 1] and grades
                // 30.0, which is saved as "30.0".
                content_sort = new ArrayList<>();
                grades = 0;
                for (int i = 0; i < contentChildBeanList.size(); i++) {
                    content_sort.add(i);
                    grades += (Double.valueOf(contentChildBeanList.get(i).getGrade()));
                }

                AddCheckModuleBean addCheckModuleBean = new AddCheckModuleBean();
                addCheckModuleBean.setVersion(1);
                // belong_to comes from createBy in the userInfo preferences, or an empty string if
                // that key is absent.
                addCheckModuleBean.setBelong_to(getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
                addCheckModuleBean.setClassify_type(1);
                addCheckModuleBean.setName(moduleName.getText().toString());
                addCheckModuleBean.setType(type);
                addCheckModuleBean.setCheck_persons(personListId);
                addCheckModuleBean.setCheck_person_type(checkPersonType);
                addCheckModuleBean.setContent_child(contentChildBeanList);
                addCheckModuleBean.setContent_sort(content_sort);
                addCheckModuleBean.setGrades(String.valueOf(grades));

                // A null list means no checkModuleList extra was passed, so the module goes to the
                // server through the presenter and the screen stays open until onSuccess or
                // onError.
                if (checkModuleList == null) {
                    addCheckModulePresenter.addCheckModule(addCheckModuleBean);
                    return;
                }
                // Editing replaces the entry at position; adding appends, which lines up with the
                // summary onActivityResult appended to checkPersonList for this module.
                if (editType == 2) {
                    checkModuleList.set(position, addCheckModuleBean);
                } else {
                    checkModuleList.add(addCheckModuleBean);
                }

                Intent intent = new Intent();
                // Both lists go back in one result so the caller receives them still aligned index
                // by index.
                intent.putParcelableArrayListExtra("checkModuleList", (ArrayList<? extends Parcelable>) checkModuleList);
                intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                setResult(RESULT_OK, intent);
                AddCheckModuleActivity.this.finish();
            }
        });
        // An entry can only exist here if firstCreate loaded an edited module and so created
        // contentGistAdapter. Adapters created later get their listener from the popup confirm
        // handlers.
        if (contentChildBeanList.size() != 0) {
            contentGistAdapter.setOnDetailClickListener(new ContentGistAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int position) {
                    editAddGroupPopWindow(position);
                }
            });
        }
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
        // Case 1 has no break and falls into case 2; case 2 checks requestCode again, so a chooser
        // result never runs its body.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && requestCode == 1) {
                    // The chooser returns names under userList and ids under userIdList, replacing
                    // the lists sent with the request rather than merging into them.
                    checkPersonType = data.getIntExtra("selectedDataCount", -1);
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");

                    // Builds the summary: a single name stays bare, several names each get a
                    // trailing comma, so [A, B] gives "A,B,", and an empty pick gives an empty
                    // string.
                    String person = "";
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            person = personList.get(i);
                        } else {
                            person = person + personList.get(i) + ",";
                        }
                    }
                    // Keeps checkPersonList aligned with checkModuleList: edit overwrites the
                    // entry's slot, and add mode appends once and then overwrites its own last
                    // element.
                    if (editType == 2) {
                        checkPersonList.set(position, person);
                    } else if (personSummaryAdded) {
                        checkPersonList.set(checkPersonList.size() - 1, person);
                    } else {
                        checkPersonList.add(person);
                        personSummaryAdded = true;
                    }
                    personText.setText(person);
                }
            }
            case 2: {
                if (resultCode == RESULT_OK && requestCode == 2) {
                    listView.setVisibility(View.VISIBLE);
                    // The old list object is emptied before the field switches to the returned
                    // list.
                    contentChildBeanList.clear();
                    contentChildBeanList = data.getParcelableArrayListExtra("contentChildBeanList");
                    if (contentChildBeanList.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanList.size(); i++) {
                            // Grades are parsed as int for the display total, while saving parses
                            // them as double.
                            int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                            totalGrade += grade;
                        }
                        moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                    }


                    // The new adapter has no detail listener until a popup confirm sets one.
                    contentGistAdapter = new ContentGistAdapter(this, this, contentChildBeanList);
                    listView.setAdapter(contentGistAdapter);
                    ListViewUtils.setListViewHeightBasedOnChildren(listView);
                    break;
                }
            }

        }


    }

    @Override
    public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        // Callback for the presenter path. A true status posts MessageAddModuleEvent("AddSuccess")
        // on the default EventBus and closes; a false status keeps the form open with a failure
        // toast.
        closeDialog();
        if (checkModuleSuccessBean.isStatus()) {
            ToastUtils.showLong(this, "新增成功");
            EventBus.getDefault().post(new MessageAddModuleEvent("AddSuccess"));
            this.finish();
        } else {
            ToastUtils.showLong(this, "操作失败");
        }
    }

    @Override
    public void onError(String msg) {
        // The dialog is closed on both outcomes, so an error leaves the form as it was for another
        // try.
        closeDialog();

        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void refreshCoreList() {
        if (contentChildBeanList != null) {
            if (contentGistAdapter == null) {
                listView.setAdapter(contentGistAdapter);
            } else {
                contentGistAdapter.notifyDataSetChanged();
            }
            // With zero entries the loop adds nothing, so the total reads 0 and the list is hidden
            // below.
            totalGrade = 0;
            for (int i = 0; i < contentChildBeanList.size(); i++) {
                int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                totalGrade += grade;
            }
            moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
            if (contentChildBeanList.size() != 0) {
                // The list's height is recomputed from its rows after each change so all entries
                // stay visible.
                ListViewUtils.setListViewHeightBasedOnChildren(listView);
            } else {
                listView.setVisibility(View.GONE);
            }
            ToastUtils.showLong(this, "删除成功");
        }
    }

    /**
     * Opens a bottom popup for a new entry: a score, a content text and any number of sub-point
     * rows held in a fresh gistsList. Confirming appends one ContentChildBean and refreshes the
     * total and the list.
     */
    private void showAddGroupPopWindow() {
        gistsList = new ArrayList<>();
        View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(manager);
        newIndexListAdapter = new NewIndexListAdapter(gistsList, this);
        indexList.setAdapter(newIndexListAdapter);
        CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true).create().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's focus is cleared before a blank row is added.
                newIndexListAdapter.clearFocus(true);
                gistsList.add(new AddCheckModuleBean.ContentChildBean.CoreChildBean());
                newIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                // After the insert, every row from 0 to the new end is rebound, not just the
                // inserted one.
                newIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        // Cancel empties the rows and closes the popup without touching contentChildBeanList.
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
                // Score and content are read when confirm is pressed; an empty score or empty
                // content blocks the add with a toast.
                EditText score = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
                EditText index = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
                if (score.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请输入分值");
                    return;
                }
                if (index.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请输入考核内容");
                    return;
                }
                AddCheckModuleBean.ContentChildBean contentChildBean = new AddCheckModuleBean.ContentChildBean();
                contentChildBean.setGrade(score.getText().toString());
                contentChildBean.setContent(index.getText().toString());
                // The entry keeps this popup's gistsList as its sub-points; the next popup makes a
                // new list, so later popups do not change it.
                contentChildBean.setCore_child(gistsList);
                contentChildBean.setVersion(1);
                contentChildBeanList.add(contentChildBean);
                if (contentChildBeanList.size() > 0) {

                    // Example: grades "10", "20" and "5" give a total of 35 in moduleScore.
                    totalGrade = 0;
                    for (int i = 0; i < contentChildBeanList.size(); i++) {
                        int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                        totalGrade += grade;
                    }
                    moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                }
                // The adapter is created on the first entry and only notified afterwards, since it
                // already shows contentChildBeanList.
                if (contentGistAdapter == null) {
                    contentGistAdapter = new ContentGistAdapter(AddCheckModuleActivity.this, AddCheckModuleActivity.this, contentChildBeanList);
                    listView.setAdapter(contentGistAdapter);
                } else {
                    contentGistAdapter.notifyDataSetChanged();
                }
                ListViewUtils.setListViewHeightBasedOnChildren(listView);
                updateGroupPopWindow.dissmiss();

                // The detail listener is set again on every confirm, because the adapter may have
                // been created just above.
                contentGistAdapter.setOnDetailClickListener(new ContentGistAdapter.onDetailListener() {
                    @Override
                    public void onDetailClick(int position) {
                        editAddGroupPopWindow(position);
                    }
                });
            }
        });
    }

    /**
     * Opens the same popup prefilled from the entry at position. Confirming replaces that entry
     * with a new bean and recomputes the total.
     */
    private void editAddGroupPopWindow(Integer position) {
        gistsList = new ArrayList<>();
        View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        EditText score = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
        EditText index = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
        score.setText(contentChildBeanList.get(position).getGrade());
        index.setText(contentChildBeanList.get(position).getContent());
        // Copies only each sub-point's content into fresh beans, so popup edits leave the stored
        // entry alone until confirm, and cancel discards them.
        for (int i = 0; i < contentChildBeanList.get(position).getCore_child().size(); i++) {
            AddCheckModuleBean.ContentChildBean.CoreChildBean coreChildBean = new AddCheckModuleBean.ContentChildBean.CoreChildBean();
            coreChildBean.setContent(contentChildBeanList.get(position).getCore_child().get(i).getContent());
            gistsList.add(coreChildBean);
        }
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(manager);
        newIndexListAdapter = new NewIndexListAdapter(gistsList, this);
        indexList.setAdapter(newIndexListAdapter);
        CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true).create().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newIndexListAdapter.clearFocus(true);
                gistsList.add(new AddCheckModuleBean.ContentChildBean.CoreChildBean());
                newIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                newIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        updateGroupPopWindowView.findViewById(R.id.new_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears only the copied rows; the stored entry keeps its own sub-points.
                gistsList.clear();
                updateGroupPopWindow.dissmiss();
            }
        });

        updateGroupPopWindowView.findViewById(R.id.new_add_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (score.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请输入分值");
                    return;
                }
                if (index.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleActivity.this, "请输入考核内容");
                    return;
                }
                AddCheckModuleBean.ContentChildBean contentChildBean = new AddCheckModuleBean.ContentChildBean();
                contentChildBean.setGrade(score.getText().toString());
                contentChildBean.setContent(index.getText().toString());
                contentChildBean.setCore_child(gistsList);
                contentChildBean.setVersion(1);

                // The entry is replaced in place, so its position and the list order stay
                // unchanged.
                contentChildBeanList.set(position, contentChildBean);
                if (contentChildBeanList.size() > 0) {
                    totalGrade = 0;
                    for (int i = 0; i < contentChildBeanList.size(); i++) {
                        int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                        totalGrade += grade;
                    }
                    moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                }
                if (contentGistAdapter == null) {
                    contentGistAdapter = new ContentGistAdapter(AddCheckModuleActivity.this, AddCheckModuleActivity.this, contentChildBeanList);
                    listView.setAdapter(contentGistAdapter);
                } else {
                    contentGistAdapter.notifyDataSetChanged();
                }
                ListViewUtils.setListViewHeightBasedOnChildren(listView);
                updateGroupPopWindow.dissmiss();
                // The listener is reattached so the replaced entry and any later ones can still
                // open this editor.
                contentGistAdapter.setOnDetailClickListener(new ContentGistAdapter.onDetailListener() {
                    @Override
                    public void onDetailClick(int position) {
                        editAddGroupPopWindow(position);
                    }
                });
            }
        });
    }

    /**
     * Reads the caller's lists and mode. "type" is 2 for edit, and "position" selects the entry,
     * defaulting to 0. In edit mode, both lists must be non-null, and position must be valid for
     * each of them. Without the caller's lists, checkPersonList stays empty and checkModuleList null.
     */
    private void firstCreate() {
        Intent intent = getIntent();
        if (intent.hasExtra("checkPersonList")) {
            checkPersonList = intent.getStringArrayListExtra("checkPersonList");
        }
        // Returns null when the extra is absent, which leads the save handler to the presenter
        // path.
        checkModuleList = intent.getParcelableArrayListExtra("checkModuleList");
        editType = intent.getIntExtra("type", 0);
        position = intent.getIntExtra("position", 0);
        //修改
        if (editType == 2) {
            moduleName.setText(checkModuleList.get(position).getName());
            personText.setText(checkPersonList.get(position).toString());
            checkPersonType = checkModuleList.get(position).getCheck_person_type();
            // personList holds this module's names, taken from its summary string, as a separate
            // list so that removing blanks on save does not change checkPersonList.
            personList = new ArrayList<>(Arrays.asList(checkPersonList.get(position).split(",")));
            // The entry's id list is cast to ArrayList, so getCheck_persons must return an
            // ArrayList or a ClassCastException is thrown here.
            personListId = (ArrayList<String>) checkModuleList.get(position).getCheck_persons();
            if (checkModuleList.get(position).getType() == 1) {
                modulePerson01.setBackgroundResource(R.color.personnel_list_text_bg);
                modulePerson02.setBackgroundResource(R.drawable.edit_bg02);
                type = 1;
            } else {
                modulePerson02.setBackgroundResource(R.color.personnel_list_text_bg);
                modulePerson01.setBackgroundResource(R.drawable.edit_bg02);
                type = 2;
            }
            // The entry's content list becomes the working list, with the same ArrayList cast
            // requirement as the ids.
            contentChildBeanList = (ArrayList<AddCheckModuleBean.ContentChildBean>) checkModuleList.get(position).getContent_child();

            if (contentGistAdapter == null) {
                // The adapter is created now with the entry's contents, so initEvents finds
                // entries and can attach the detail listener.
                contentGistAdapter = new ContentGistAdapter(this, AddCheckModuleActivity.this, contentChildBeanList);
                listView.setAdapter(contentGistAdapter);
            } else {
                contentGistAdapter.notifyDataSetChanged();
            }
        }
    }
}
