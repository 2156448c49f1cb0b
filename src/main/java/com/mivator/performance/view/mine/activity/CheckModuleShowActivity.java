/*
 * Shows one assessment record (its name, whether it scores a person or a department, who assesses
 * it and a list of graded entries) and lets the user edit it, gathering every change into lists
 * handed back to the activity that started it. onCreate either rebuilds the screen from a cached
 * record in date through showDetail, or asks the presenter for the record, whose reply lands in
 * onSuccess. Both fill the same shared fields; showDetail always enters edit mode, and onSuccess
 * does so unless isTemplate is set. Entry popups and the person chooser's result then change those
 * fields. The title bar's save handler validates them, upserts the record into date and
 * updateCheckModule, replaces one element of checkModuleShow and, after a confirm dialog, returns
 * the lists with RESULT_OK.
 */
package com.mivator.performance.view.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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

import com.taobao.accs.ACCSManager;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.home.ModuleListMessage;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean.UpdateModuleBean;
import com.mivator.performance.presenter.performance.CheckModuleShowPrestenter;
import com.mivator.performance.utils.ItemTouchHelperCallback;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckModuleShowsAdapter;
import com.mivator.performance.view.mine.adapter.NewEditIndexListAdapter;
import com.mivator.performance.view.mine.adapter.UpdateEditIndexListAdapter;
import com.mivator.performance.view.mine.view.impl.CheckModuleShowViewImpl;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All screen state sits in fields shared by the lifecycle methods, the popups and the many
 * anonymous handlers. isChange is true while the screen is read-only and false in edit mode, and
 * each save and entry-click handler reads it at click time rather than when it was registered, so
 * the same handler does nothing before edit mode and acts after it.
 */
public class CheckModuleShowActivity extends CheckModuleShowViewImpl {
    @BindView(R.id.department_help_close)
    ImageView departmentHelpClose;
    @BindView(R.id.department_help)
    RelativeLayout departmentHelp;
    @BindView(R.id.department_tips)
    ImageView departmentTips;
    @BindView(R.id.show_person)
    BamAutoLineList showPersonShow;
    /**
     * Shows the sum of entry grades. The prefix differs by path: a total label after loading, a
     * current-total label after a popup save, and no label after a chooser or entry-list result or
     * after refreshCoreList.
     */
    @BindView(R.id.totalscore)
    TextView totalscore;
    @BindView(R.id.module_bot)
    TextView moduleBot;
    /**
     * In read-only mode this holds a name cut to 15 characters plus an ellipsis. Edit mode puts
     * the full name back, and every save reads the text from here, so whatever is in this box at
     * save time becomes the stored name.
     */
    @BindView(R.id.show_module_name)
    EditText showName;
    @BindView(R.id.show_list)
    RecyclerView showListView;
    @BindView(R.id.show_title)
    TitleBarView showTitle;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.person_text)
    TextView personText;
    /**
     * Tapping this in edit mode sets type to 1 and highlights it; showPerson02 sets type to 2.
     * Only one of the two carries the highlight colour at a time.
     */
    @BindView(R.id.show_person_01)
    TextView showPerson01;
    @BindView(R.id.designates)
    TextView designates;
    @BindView(R.id.show_person_02)
    TextView showPerson02;
    /**
     * Opens the assessor chooser. It is disabled in onCreate and enabled only when the screen
     * enters edit mode, even though its click listener is installed in both modes.
     */
    @BindView(R.id.show_designate)
    RelativeLayout showDesignate;
    /**
     * Assessor display names, kept index-aligned with personListId. Save pairs the two lists by
     * index, so they must stay the same length.
     */
    private ArrayList<String> personList;
    /**
     * Assessor ids sent as check_persons and used as the selected set when the chooser opens;
     * empty-string placeholders are stripped before each save.
     */
    private ArrayList<String> personListId;
    /**
     * The small list inside whichever entry popup is open; each popup replaces it, so it only ever
     * refers to the latest popup.
     */
    private RecyclerView indexList;
    private NewEditIndexListAdapter newIndexListAdapter;
    private UpdateEditIndexListAdapter updateIndexListAdapter;
    /**
     * Entries created on this screen, in the order they were added, sent as extra_content.
     * updateAddGroupPopWindow finds an entry here by its offset from the end of
     * contentChildBeanLists.
     */
    private ArrayList<EditCheckModuleBean.UpdateModuleBean.ExtraContentBean> contentChildBeanList;
    /**
     * Mirror of contentChildBeanList in the other bean type, appended and replaced in step with it
     * by the two popups that create and edit new entries.
     */
    private ArrayList<UpateCheckmoduleBean.ExtraContentBean> oldContentChildBeanList;
    /**
     * Edits of entries that already have a server id, sent as update_content; each popup save
     * appends one record.
     */
    private ArrayList<EditCheckModuleBean.UpdateModuleBean.UpdateContentBean> updateContentBean;
    private ArrayList<UpateCheckmoduleBean.UpdateContentBean> oldUpdateContentBean;
    /**
     * Pending changes for every record the caller is editing, one element per record keyed by
     * previewId. It arrives through the intent, gets upserted on save and goes back in the result.
     */
    private ArrayList<EditCheckModuleBean.UpdateModuleBean> updateCheckModule;
    /**
     * Summary rows shown by the caller; save replaces the element at index position with the
     * current name, total and entries.
     */
    private ArrayList<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean> checkModuleShow;
    /**
     * Cache of full records keyed by _id. onCreate reads it to skip the network request, and save
     * upserts the current record into it before returning it.
     */
    private ArrayList<CheckmoduleDetailBean.DataBean> date;
    /**
     * Replaced each time the list is rebuilt; listeners must be set on the new instance because
     * the old one is no longer attached to showListView.
     */
    private CheckModuleShowsAdapter checkModuleShowAdapter;
    /**
     * Entries as shown, in display order. An empty _id marks an entry created on this screen; the
     * entry-click handlers use that to choose between the two edit popups.
     */
    private ArrayList<CheckmoduleDetailBean.DataBean.SortListBean> contentChildBeanLists;
    /**
     * One display string of assessor names per record, indexed like checkModuleShow; the chooser
     * result rewrites the element at position.
     */
    private ArrayList<String> checkPersonList;
    private String rawId;
    /**
     * Key of the record on this screen: the network request uses it, and save uses it to upsert
     * into date and updateCheckModule.
     */
    private String id;
    private String belongTo;
    /**
     * Ids of the record's content children as received; passed unchanged to the adapter and into
     * both saved beans.
     */
    private List<String> contentChildId;
    /**
     * Ids removed from the original assessor set across all chooser visits on this screen, sent as
     * delete_check_persons.
     */
    private List<String> deleteCheckPersons;
    /**
     * Ids added to the original assessor set across all chooser visits on this screen, sent as
     * added_check_persons.
     */
    private List<String> addedCheckPersons;
    /**
     * 1 when the record scores individuals and, from the toggles, 2 for departments; parsed from
     * the record's type string on load.
     */
    private int type;
    private Context context;
    /**
     * Sum of all entry grades, recomputed from the strings in contentChildBeanLists after every
     * change and written as a string into the saved beans.
     */
    private double totalGrade;
    /**
     * true means read-only. It starts true in the constructor and becomes false when onSuccess or
     * showDetail enters edit mode; template screens keep it true.
     */
    private boolean isChange;
    /**
     * Display order indices for the entries. It must have at least one index per entry; code that
     * appends entries extends it with the next indices.
     */
    private List<Integer> contentSort;
    private ArrayList<String> rawCheckPersons;
    /**
     * 2 when explicit assessors are listed, 1 or 4 for the two assessor-less modes, or whatever
     * the chooser returns (-1 if it returns none). Save accepts an empty assessor list only for 1
     * and 4.
     */
    private int checkPersonType;
    /**
     * Index into checkModuleShow and checkPersonList for this record, passed in by the caller;
     * showDetail and the two edit popups have parameters with the same name that shadow it.
     */
    private int position;
    private CheckModuleShowPrestenter checkModuleShowPrestenter;
    /**
     * When true, onSuccess keeps the screen read-only and clears the save button text.
     */
    private boolean isTemplate;
    /**
     * Layout manager of the popup's small list; the main list uses new local managers that disable
     * vertical scrolling.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Defaults only: onCreate overwrites several of these lists with intent extras. isChange
     * starts true, so the screen opens read-only and no save handler acts until a load path flips
     * it.
     */
    public CheckModuleShowActivity() {
        this.personList = new ArrayList<>();
        this.personListId = new ArrayList<>();
        this.oldContentChildBeanList = new ArrayList<>();
        this.oldUpdateContentBean = new ArrayList<>();
        this.updateContentBean = new ArrayList<>();
        this.updateCheckModule = new ArrayList<>();
        this.checkModuleShow = new ArrayList<>();
        this.date = new ArrayList<>();
        this.checkPersonList = new ArrayList<>();
        this.contentChildId = new ArrayList();
        this.deleteCheckPersons = new ArrayList();
        this.addedCheckPersons = new ArrayList();
        this.context = this;
        this.totalGrade = 0;
        // true here is what keeps every save and entry-click handler inert until data has loaded.
        this.isChange = true;
        this.contentSort = new ArrayList();
        this.rawCheckPersons = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_check_list_show);
        ButterKnife.bind(this);
        //进入页面先不让点
        showDesignate.setEnabled(false);
        // The presenter is created before any request so that both load branches below can use it.
        checkModuleShowPrestenter = new CheckModuleShowPrestenter(this, this);
        // Created here rather than in the constructor; onSuccess and showDetail only append to
        // these, so they must exist before either runs.
        contentChildBeanList = new ArrayList<>();
        contentChildBeanLists = new ArrayList<>();
        Intent intent = getIntent();
        // Used as the request key and the upsert key; onCreate's cache lookup uses the id of
        // checkModuleShow[position] instead.
        id = intent.getStringExtra("id");
        position = intent.getIntExtra("position", 0);
        // These extras replace the constructor's lists. A missing extra leaves the field null, and
        // date.size() just below would then throw, so callers must pass all of them, even as empty
        // lists.
        checkPersonList = intent.getStringArrayListExtra("checkPersonList");
        updateCheckModule = intent.getParcelableArrayListExtra("updateCheckModule");
        checkModuleShow = intent.getParcelableArrayListExtra("checkModuleShow");
        date = intent.getParcelableArrayListExtra("date");
        isTemplate = intent.getBooleanExtra("isTemplate", false);
        //显示浮层
        showDialog();
        // A non-empty cache is searched for this record so the screen can be rebuilt locally with
        // no request.
        if (date.size() > 0) {
            // position must be a valid index into checkModuleShow, or get throws
            // IndexOutOfBoundsException.
            String showId = checkModuleShow.get(position).get_id();
            List<String> dateIndex = new ArrayList<>();
            for (int i = 0; i < date.size(); i++) {
                dateIndex.add(date.get(i).get_id());
            }
            // The membership test does not depend on j, so the loop only has three outcomes. The
            // first index whose id matches goes to showDetail; an id absent from the whole cache
            // goes to the request on the first pass; otherwise closeDialog runs for each earlier
            // index before the match. Example: ids [x, y] and showId y call closeDialog once, then
            // showDetail(1).
            for (int j = 0; j < date.size(); j++) {
                if (showId.equals(date.get(j).get_id())) {
                    showDetail(j);
                    return;
                } else if (!dateIndex.contains(showId)) {
                    // The request uses the id extra, not showId; the two are expected to name the
                    // same record.
                    checkModuleShowPrestenter.checkModuleDetail(id);
                    return;
                } else closeDialog();
            }
        } else {
            // Empty cache: the record always comes from the presenter, and onSuccess builds the
            // screen.
            checkModuleShowPrestenter.checkModuleDetail(id);
        }


    }

    @Override
    protected void initEvents() {
        // Back closes without setResult, so the caller sees RESULT_CANCELED and none of the edits
        // made here.
        showTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while isChange is true, so tapping before the screen reaches edit
                // mode is ignored.
                if (!isChange) {
                    // Empty strings are removed from names and ids separately so they neither
                    // count toward the assessor check nor become check persons.
                    Iterator<String> userIterator = personList.iterator();
                    while (userIterator.hasNext()) {
                        String s = userIterator.next();
                        if (s.equals("")) {
                            userIterator.remove();
                        }
                    }
                    Iterator<String> IdIterator = personListId.iterator();
                    while (IdIterator.hasNext()) {
                        String s = IdIterator.next();
                        if (s.equals("")) {
                            IdIterator.remove();
                        }
                    }
                    System.out.println(personListId);
                    System.out.println(personList);
                    // Checks run in this order and stop at the first failure: name, then
                    // this module's check persons, then at least one entry.
                    if (showName.getText().toString().equals("")) {
                        ToastUtils.showLong(CheckModuleShowActivity.this, "请填写维度名称");
                        return;
                    } else if (personListId.size() == 0 && checkPersonType != 1 && checkPersonType != 4) {
                        ToastUtils.showLong(CheckModuleShowActivity.this, "请选择考核人员");
                        return;
                    } else if (contentChildBeanLists.size() == 0) {
                        ToastUtils.showLong(CheckModuleShowActivity.this, "请填写考核指标");
                        return;
                    }
                    // Full record stored in the date cache, so reopening this record later
                    // rebuilds it through showDetail without a request.
                    CheckmoduleDetailBean.DataBean data1 = new CheckmoduleDetailBean.DataBean();
                    data1.set_id(id);
                    data1.setName(showName.getText().toString());
                    data1.setType(String.valueOf(type));
                    data1.setCheck_person_type(checkPersonType);
                    data1.setContent_child(contentChildId);
                    data1.setContent_sort(contentSort);
                    data1.setSort_list(contentChildBeanLists);
                    List<CheckmoduleDetailBean.DataBean.CheckPersonsBean> list = new ArrayList<>();
                    // Pairs ids and names by index: personList must be at least as long as
                    // personListId, or get throws IndexOutOfBoundsException.
                    for (int i = 0; i < personListId.size(); i++) {
                        CheckmoduleDetailBean.DataBean.CheckPersonsBean dataBean = new CheckmoduleDetailBean.DataBean.CheckPersonsBean();
                        dataBean.setUser_name(personList.get(i));
                        dataBean.set_id(personListId.get(i));
                        list.add(dataBean);
                    }
                    //将数据放到cache中
                    data1.setCheck_persons(list);
                    // Upsert by id: replace the cached record with this id, or append if none has
                    // it. Example: cache ids [a, b] with id b replaces index 1; id c appends as
                    // index 2.
                    if(date.size()!=0){
                        List<String> dateIndex = new ArrayList<>();
                        for (int i = 0; i < date.size(); i++) {
                            dateIndex.add(date.get(i).get_id());
                        }
                        // The contains test is the same at every index, so on the first pass
                        // either index 0 matches, the id is appended, or the loop moves on until
                        // the matching index.
                        for (int i = 0; i < date.size(); i++) {
                            if (id.equals(date.get(i).get_id())) {
                                date.set(i, data1);
                                break;
                            } else if (!dateIndex.contains(id)) {
                                date.add(data1);
                                break;
                            }
                        }
                    } else {
                        date.add(data1);
                    }
                    //设置给更改的数组
                    EditCheckModuleBean.UpdateModuleBean.CurrentBean currentBean = new EditCheckModuleBean.UpdateModuleBean.CurrentBean();
                    currentBean.set_id(id);
                    currentBean.setBelong_to(belongTo);
                    currentBean.setClassify_type("1");
                    currentBean.setName(showName.getText().toString());
                    currentBean.setType(String.valueOf(type));
                    currentBean.setCheck_persons(personListId);
                    currentBean.setCheck_person_type(checkPersonType);
                    currentBean.setUpdate_time("");
                    currentBean.setContent_child(contentChildId);
                    currentBean.setContent_sort(contentSort);
                    currentBean.setBussinessId("");
                    currentBean.setGrades(String.valueOf(totalGrade));
                    // Bundles the record with its diffs: added and deleted assessor ids from the
                    // chooser, edits of existing entries, and entries new on this screen.
                    EditCheckModuleBean.UpdateModuleBean updateModuleBean = new EditCheckModuleBean.UpdateModuleBean();
                    updateModuleBean.setCurrent(currentBean);
                    updateModuleBean.setAdded_check_persons(addedCheckPersons);
                    updateModuleBean.setDelete_check_persons(deleteCheckPersons);
                    updateModuleBean.setPreviewId(id);
                    updateModuleBean.setUpdate_content(updateContentBean);
                    updateModuleBean.setExtra_content(contentChildBeanList);
                    // Same upsert as date, keyed by previewId instead of _id: replace the element
                    // carrying this id or append a new one.
                    if (updateCheckModule.size() != 0) {
                        List<String> updateCheckModuleIndex = new ArrayList<>();
                        for (int i = 0; i < updateCheckModule.size(); i++) {
                            updateCheckModuleIndex.add(updateCheckModule.get(i).getPreviewId());
                        }
                        for (int j = 0; j < updateCheckModule.size(); j++) {
                            if (id.equals(updateCheckModule.get(j).getPreviewId())) {
                                updateCheckModule.set(j, updateModuleBean);
                                break;
                            } else if (!updateCheckModuleIndex.contains(id)) {
                                updateCheckModule.add(updateModuleBean);
                                break;
                            }
                        }
                    } else {
                        updateCheckModule.add(updateModuleBean);
                    }
                    //设置给checkModuleShow
                    CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean moduleShow = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean();
                    moduleShow.set_id(id);
                    moduleShow.setGrades(String.valueOf(totalGrade));
                    moduleShow.setName(showName.getText().toString());
                    List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean> list1 = new ArrayList<>();
                    for (int i = 0; i < contentChildBeanLists.size(); i++) {
                        CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean contentChildBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean();
                        contentChildBean.set_id(contentChildBeanLists.get(i).get_id());
                        contentChildBean.setContent(contentChildBeanLists.get(i).getContent());
                        contentChildBean.setGrade(contentChildBeanLists.get(i).getGrade());
                        list1.add(contentChildBean);
                    }
                    moduleShow.setContent_child(list1);
                    // The in-memory lists are already changed here. Cancelling the dialog returns
                    // nothing, and a later save upserts again over the same keys.
                    checkModuleShow.set(position, moduleShow);
                    //提示框
                    new AlertDialog.Builder(CheckModuleShowActivity.this)
                            .setTitle("注意")
                            .setMessage("考核维度变更可能会引起相关考核表总分值变化")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("了解", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only for the positive button: all four lists go back
                                    // with RESULT_OK and the screen closes.
                                    Intent intent = new Intent();
                                    //设置返回数据
                                    intent.putExtra("updateCheckModule", updateCheckModule);
                                    intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                    intent.putParcelableArrayListExtra("checkModuleShow", checkModuleShow);
                                    intent.putExtra("date", date);
                                    CheckModuleShowActivity.this.setResult(RESULT_OK, intent);
                                    CheckModuleShowActivity.this.finish();
                                }
                            })
                            .show();
                }
            }
        });
        // isChange is still true from the constructor unless initEvents runs after a load path has
        // switched to edit mode, so this usually registers nothing.
        if (!isChange) {
            //修改的监听
            checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int index) {
                    // The size check keeps get(index) from throwing when the entry list has been
                    // emptied.
                    if (contentChildBeanLists.size() != 0) {
                        // Entries created on this screen have an empty id and are edited through
                        // updateAddGroupPopWindow; entries with a server id go through
                        // updaeGroupPopWindow.
                        if ("".equals(contentChildBeanLists.get(index).get_id())) {
                            updateAddGroupPopWindow(index);
                        } else {
                            updaeGroupPopWindow(index);
                        }
                    }
                }
            });
        }
        departmentTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help overlay is only shown and hidden here; nothing else reads its
                // visibility.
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
    protected void initData() {
    }

    /*
     * 请求成功
     * */
    @Override
    public void onSuccess(CheckmoduleDetailBean data) {
        // The loading dialog closes for any reply; a false status changes nothing else, so the
        // screen stays empty.
        closeDialog();
        if (data.isStatus()) {
            // With no stored order, the default is 0..n-1 for n entries. Example: 3 entries give
            // [0, 1, 2]. The later copy of content_sort then adds nothing, because it is empty.
            if (data.getData().getContent_sort().size() == 0) {
                for (int i = 0; i < data.getData().getSort_list().size(); i++) {
                    contentSort.add(i);
                }
            }
            // Kept only to be sent back in the saved bean's belong_to.
            belongTo = data.getData().getBelong_to();
            String name = data.getData().getName();
            // Names longer than 15 characters are cut to the first 15 plus "..." while read-only;
            // edit mode restores the full name. Example: a 20-character name shows as 18 characters.
            if (name.length() > 15) {
                String result = name.substring(0, 15);
                showName.setText(result + "...");
            } else {
                showName.setText(name);
            }
            String text = "";
            // The type string must be numeric or Integer.valueOf throws NumberFormatException; "1"
            // highlights the individual toggle and any other value the department toggle.
            type = Integer.valueOf(data.getData().getType());
            if (data.getData().getType().equals("1")) {
                person.setText("考核个人");
                showPerson01.setBackgroundResource(R.color.personnel_list_text_bg);
            } else {
                person.setText("考核部门");
                showPerson02.setBackgroundResource(R.color.personnel_list_text_bg);
            }
            // Listed assessors take precedence over the stored assessor mode: any names force
            // checkPersonType to 2.
            if (data.getData().getCheck_persons().size() != 0) {
                checkPersonType = 2;
                for (int i = 0; i < data.getData().getCheck_persons().size(); i++) {
                    personList.add(data.getData().getCheck_persons().get(i).getUser_name());
                    personListId.add(data.getData().getCheck_persons().get(i).get_id());
                }
                // One name shows as is; several names each get a trailing comma. Example: [A, B]
                // shows "A,B,".
                for (int i = 0; i < personList.size(); i++) {
                    if (personList.size() == 1) {
                        text = personList.get(i);
                    } else {
                        text += personList.get(i) + ",";
                    }
                }
                personText.setText(text);
            } else if (data.getData().getCheck_person_type() == 1) {
                checkPersonType = 1;
                personText.setText("被考核人的直属领导");
            } else if (data.getData().getCheck_person_type() == 4) {
                checkPersonType = 4;
                personText.setText("自我评价");
            } else {
                personText.setText("");
            }
            // The total is recomputed only when content_child is non-empty, yet it sums sort_list.
            // With no content children, totalGrade and the label keep their previous values.
            if (data.getData().getContent_child().size() > 0) {
                totalGrade = 0;
                for (int i = 0; i < data.getData().getSort_list().size(); i++) {
                    // Grades are strings; each must parse as a double, or NumberFormatException
                    // stops the load. Example: "5" and "2.5" give 7.5, shown with the total label
                    // as 7.5 分.
                    double addSingleScore = Double.parseDouble(data.getData().getSort_list().get(i).getGrade());
                    totalGrade += addSingleScore;
                }
                totalscore.setText("总分" + Double.toString(totalGrade) + " 分");
            }
            // Each entry is copied into a new bean so edits replace list elements without touching
            // the reply; the core_child list itself is shared with the reply.
            for (int i = 0; i < data.getData().getSort_list().size(); i++) {
                CheckmoduleDetailBean.DataBean.SortListBean sortListBean = new CheckmoduleDetailBean.DataBean.SortListBean();
                sortListBean.set_id(data.getData().getSort_list().get(i).get_id());
                sortListBean.setGrade(data.getData().getSort_list().get(i).getGrade());
                sortListBean.setContent(data.getData().getSort_list().get(i).getContent());
                sortListBean.setCore_child(data.getData().getSort_list().get(i).getCore_child());
                contentChildBeanLists.add(sortListBean);
            }
            for (int i = 0; i < data.getData().getContent_child().size(); i++) {
                contentChildId.add(data.getData().getContent_child().get(i));
            }
            // The list cannot scroll vertically on its own. This manager is built from the static
            // ACCSManager context rather than the activity.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACCSManager.mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Appends the stored order after any defaults added above; the two never both add,
            // since defaults appear only when this list is empty.
            for (int i = 0; i < data.getData().getContent_sort().size(); i++) {
                contentSort.add(data.getData().getContent_sort().get(i));
            }
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            showListView.setLayoutManager(linearLayoutManager);
            // The adapter gets the live lists. In-place changes such as add, set or clear reach
            // it, but assigning a new list to contentChildBeanLists needs a new adapter, as the
            // other rebuild paths do.
            checkModuleShowAdapter = new CheckModuleShowsAdapter(this, CheckModuleShowActivity.this,
                    contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
            showListView.setAdapter(checkModuleShowAdapter);
            // isChange is normally still true here, so dragging is enabled only by the edit-mode
            // block below.
            if (!isChange) {
                ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
                ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(showListView);
            }
            // Template: stays read-only with no save text, and none of the edit handlers below is
            // registered.
            if (isTemplate) {
                isChange = true;
                showTitle.setRightText("");
            } else {
                isChange = false;
            }
            if (!isChange) {
                moduleBot.setVisibility(View.VISIBLE);
                showDesignate.setEnabled(true);
                showTitle.setRightText("完成");
                // Replaces the truncated name with the full one, so saving never stores the
                // shortened text.
                showName.setText(name);
                showName.setFocusableInTouchMode(true);
                showName.setFocusable(true);
                showName.requestFocus();
                person.setVisibility(View.GONE);
                showPerson01.setVisibility(View.VISIBLE);
                showPerson02.setVisibility(View.VISIBLE);
                designates.setVisibility(View.VISIBLE);
                isChange = false;
                // Rebuilt with isChange false so the adapter runs in edit mode; the new instance
                // then needs the drag helper and the click listener again.
                checkModuleShowAdapter = new CheckModuleShowsAdapter(this, CheckModuleShowActivity.this, contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
                showListView.setAdapter(checkModuleShowAdapter);
                ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
                ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(showListView);
                // This listener is replaced below by another one set on the same adapter.
                checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                    @Override
                    public void onDetailClick(int index) {
                        if (!isChange) {
                            if (contentChildBeanLists.size() != 0) {
                                if ("".equals(contentChildBeanLists.get(index).get_id())) {
                                    updateAddGroupPopWindow(index);
                                } else {
                                    updaeGroupPopWindow(index);
                                }
                            }
                        }
                    }
                });
                showPerson01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPerson01.setBackgroundResource(R.color.personnel_list_text_bg);
                        showPerson02.setBackgroundResource(R.drawable.edit_bg02);
                        // Only type changes; it is read when saving.
                        type = 1;
                    }
                });
                showPerson02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPerson02.setBackgroundResource(R.color.personnel_list_text_bg);
                        showPerson01.setBackgroundResource(R.drawable.edit_bg02);
                        type = 2;
                    }
                });
                // personList already holds these names from above, so it is cleared before
                // re-adding them. personListId is not touched and keeps the single copy filled
                // earlier.
                if (data.getData().getCheck_persons().size() != 0) {
                    personList.clear();
                    String text2 = "";
                    checkPersonType = 2;
                    for (int i = 0; i < data.getData().getCheck_persons().size(); i++) {
                        personList.add(data.getData().getCheck_persons().get(i).getUser_name());
                    }
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            text2 = personList.get(i);
                        } else {
                            text2 += personList.get(i) + ",";
                        }
                    }
                    personText.setText(text2);
                } else if (data.getData().getCheck_person_type() == 1) {
                    checkPersonType = 1;
                    personText.setText("被考核人的直属领导");
                } else if (data.getData().getCheck_person_type() == 4) {
                    checkPersonType = 4;
                    personText.setText("自我评价");
                } else {//考核人为空时
                    personText.setText("");
                }
                //设置在页面底部新增核心
                moduleBot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddGroupPopWindow();
                    }
                });
                //设置右上角保存按钮功能
                showTitle.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isChange) {
                            Iterator<String> addCheckIterator = personList.iterator();
                            while (addCheckIterator.hasNext()) {
                                String s = addCheckIterator.next();
                                if (s.equals("")) {
                                    addCheckIterator.remove();
                                }
                            }
                            Iterator<String> addCheckIdIterator = personListId.iterator();
                            while (addCheckIdIterator.hasNext()) {
                                String s = addCheckIdIterator.next();
                                if (s.equals("")) {
                                    addCheckIdIterator.remove();
                                }
                            }
                            System.out.println(personListId);
                            System.out.println(personList);
                            // Checks stop at the first failure: name, then assessors unless the
                            // mode is 1 or 4, then at least one entry.
                            if (showName.getText().toString().equals("")) {
                                ToastUtils.showLong(CheckModuleShowActivity.this, "请填写维度名称");
                                return;
                            } else if (personListId.size() == 0 && checkPersonType != 1 && checkPersonType != 4) {
                                ToastUtils.showLong(CheckModuleShowActivity.this, "请选择考核人员");
                                return;
                            } else if (contentChildBeanLists.size() == 0) {
                                ToastUtils.showLong(CheckModuleShowActivity.this, "请填写考核指标");
                                return;
                            }
                            CheckmoduleDetailBean.DataBean data = new CheckmoduleDetailBean.DataBean();
                            data.set_id(id);
                            data.setName(showName.getText().toString());
                            data.setType(String.valueOf(type));
                            data.setCheck_person_type(checkPersonType);
                            data.setContent_child(contentChildId);
                            data.setContent_sort(contentSort);
                            data.setSort_list(contentChildBeanLists);
                            List<CheckmoduleDetailBean.DataBean.CheckPersonsBean> list = new ArrayList<>();
                            for (int i = 0; i < personListId.size(); i++) {
                                CheckmoduleDetailBean.DataBean.CheckPersonsBean dataBean = new CheckmoduleDetailBean.DataBean.CheckPersonsBean();
                                dataBean.setUser_name(personList.get(i));
                                dataBean.set_id(personListId.get(i));
                                list.add(dataBean);
                            }
                            //将数据放到cache中
                            data.setCheck_persons(list);
                            // Replace the cached record with this id or append it, as in
                            // initEvents.
                            if (date.size() != 0) {
                                List<String> dateIndex = new ArrayList<>();
                                for (int i = 0; i < date.size(); i++) {
                                    dateIndex.add(date.get(i).get_id());
                                }
                                for (int i = 0; i < date.size(); i++) {
                                    if (id.equals(date.get(i).get_id())) {
                                        date.set(i, data);
                                        break;
                                    } else if (!dateIndex.contains(id)) {
                                        date.add(data);
                                        break;
                                    }
                                }
                            } else {
                                date.add(data);
                            }
                            //设置给更改的数组
                            EditCheckModuleBean.UpdateModuleBean.CurrentBean currentBean = new EditCheckModuleBean.UpdateModuleBean.CurrentBean();
                            currentBean.set_id(id);
                            currentBean.setBelong_to(belongTo);
                            currentBean.setClassify_type("1");
                            currentBean.setName(showName.getText().toString());
                            currentBean.setType(String.valueOf(type));
                            currentBean.setCheck_persons(personListId);
                            currentBean.setCheck_person_type(checkPersonType);
                            currentBean.setUpdate_time("");
                            currentBean.setContent_child(contentChildId);
                            currentBean.setContent_sort(contentSort);
                            currentBean.setBussinessId("");
                            currentBean.setGrades(String.valueOf(totalGrade));
                            EditCheckModuleBean.UpdateModuleBean updateModuleBean = new EditCheckModuleBean.UpdateModuleBean();
                            updateModuleBean.setCurrent(currentBean);
                            updateModuleBean.setAdded_check_persons(addedCheckPersons);
                            updateModuleBean.setDelete_check_persons(deleteCheckPersons);
                            updateModuleBean.setPreviewId(id);
                            updateModuleBean.setUpdate_content(updateContentBean);
                            updateModuleBean.setExtra_content(contentChildBeanList);
                            // Replace the pending change with this previewId or append it.
                            if (updateCheckModule.size() != 0) {
                                List<String> updateCheckModuleIndex = new ArrayList<>();
                                for (int i = 0; i < updateCheckModule.size(); i++) {
                                    updateCheckModuleIndex.add(updateCheckModule.get(i).getPreviewId());
                                }
                                for (int j = 0; j < updateCheckModule.size(); j++) {
                                    if (id.equals(updateCheckModule.get(j).getPreviewId())) {
                                        updateCheckModule.set(j, updateModuleBean);
                                        break;
                                    } else if (!updateCheckModuleIndex.contains(id)) {
                                        updateCheckModule.add(updateModuleBean);
                                        break;
                                    }
                                }
                            } else {
                                updateCheckModule.add(updateModuleBean);
                            }
                            //设置给checkModuleShow
                            CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean moduleShow = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean();
                            moduleShow.set_id(id);
                            moduleShow.setGrades(String.valueOf(totalGrade));
                            moduleShow.setName(showName.getText().toString());
                            List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean> list1 = new ArrayList<>();
                            for (int i = 0; i < contentChildBeanLists.size(); i++) {
                                CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean contentChildBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean();
                                contentChildBean.set_id(contentChildBeanLists.get(i).get_id());
                                contentChildBean.setContent(contentChildBeanLists.get(i).getContent());
                                contentChildBean.setGrade(contentChildBeanLists.get(i).getGrade());
                                list1.add(contentChildBean);
                            }
                            moduleShow.setContent_child(list1);
                            // position here is the field, the index the caller passed in.
                            checkModuleShow.set(position, moduleShow);
                            //提示框
                            new AlertDialog.Builder(CheckModuleShowActivity.this)
                                    .setTitle("注意")
                                    .setMessage("考核维度变更可能会引起相关考核表总分值变化")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("了解", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            //设置返回数据
                                            intent.putExtra("updateCheckModule", updateCheckModule);
                                            intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                            intent.putParcelableArrayListExtra("checkModuleShow", checkModuleShow);
                                            intent.putExtra("date", date);
                                            CheckModuleShowActivity.this.setResult(RESULT_OK, intent);
                                            CheckModuleShowActivity.this.finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
            //考核人员的修改
            showDesignate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rawCheckPersons now refers to the same list as personListId, so the chooser
                    // gets the current selection as the raw set.
                    rawCheckPersons = personListId;
                    Intent intent = new Intent(CheckModuleShowActivity.this, CheckModuleChoosePersonActivity.class);
                    intent.putStringArrayListExtra("personList", personList);
                    intent.putStringArrayListExtra("personListId", personListId);
                    intent.putStringArrayListExtra("rawCheckPersons", rawCheckPersons);
                    // The assessor mode travels under the key selectedDataCount and comes back
                    // under the same key.
                    intent.putExtra("selectedDataCount", checkPersonType);
                    // Request code 1 is handled in onActivityResult, which rewrites the assessors
                    // and the added/deleted diffs.
                    startActivityForResult(intent, 1);
                }
            });
            //修改的监听
            checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int index) {
                    if (!isChange) {
                        if ("".equals(contentChildBeanLists.get(index).get_id())) {
                            updateAddGroupPopWindow(index);
                        } else {
                            updaeGroupPopWindow(index);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // data is read only for RESULT_OK, so a cancelled chooser leaves assessors and
                // diffs unchanged.
                if (resultCode == RESULT_OK && requestCode == 1) {
                    // The old lists are emptied in place before the fields are pointed at the
                    // result's lists.
                    personList.clear();
                    personListId.clear();
                    // -1 if the result has no mode.
                    checkPersonType = data.getIntExtra("selectedDataCount", -1);
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    rawCheckPersons = data.getStringArrayListExtra("rawSelectId");
                    // Selected ids missing from the raw ids are recorded as added, and raw ids
                    // missing from the selection as deleted. An id added in one pick and removed in
                    // a later one leaves the added list instead, and the reverse. Example: raw
                    // [a, b] and selected [a, c] add c and delete b.
                    for (int i = 0; i < personListId.size(); i++) {
                        String selectedId = personListId.get(i);
                        // && short-circuits, so deleteCheckPersons.remove runs only for ids
                        // missing from the raw set, and its return value decides whether the id is
                        // treated as a restore.
                        if (!rawCheckPersons.contains(selectedId) && !deleteCheckPersons.remove(selectedId)
                                && !addedCheckPersons.contains(selectedId)) {
                            addedCheckPersons.add(selectedId);
                        }
                    }
                    for (int i = 0; i < rawCheckPersons.size(); i++) {
                        rawId = rawCheckPersons.get(i);
                        // Here addedCheckPersons.remove runs only for raw ids no longer selected.
                        if (!personListId.contains(rawId) && !addedCheckPersons.remove(rawId)
                                && !deleteCheckPersons.contains(rawId)) {
                            deleteCheckPersons.add(rawId);
                        }
                    }
                    // Same join as on load: one name alone, several names each followed by a
                    // comma.
                    String personNames = "";
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.size() == 1) {
                            personNames = personList.get(i);
                        } else {
                            personNames += personList.get(i) + ",";
                        }
                    }
                    // checkPersonList must be at least position+1 long; it goes back to the caller
                    // on save.
                    checkPersonList.set(position, personNames);
                    personText.setText(personNames);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && requestCode == 2) {
                    // The result replaces the whole entry list, so pending new-entry and edit
                    // records are dropped first.
                    contentChildBeanList.clear();
                    updateContentBean.clear();
                    contentChildBeanLists = data.getParcelableArrayListExtra("contentChildBeanLists");
                    // Extends the order with the next indices when the list grew. Example: 3
                    // indices and 5 entries append 3 and 4. If the list shrank, the count is
                    // negative, and nothing is added or removed.
                    if (contentChildBeanLists.size() != contentSort.size()) {
                        int oldSortSize = contentSort.size();
                        for (int i = 0; i < contentChildBeanLists.size() - oldSortSize; i++) {
                            contentSort.add(oldSortSize + i);
                        }
                    }
                    // An empty result list leaves totalGrade and the label unchanged.
                    if (contentChildBeanLists.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanLists.size(); i++) {
                            double addSingleScore = Double.parseDouble(contentChildBeanLists.get(i).getGrade());
                            totalGrade += addSingleScore;
                        }
                        totalscore.setText(Double.toString(totalGrade) + " 分");
                    }
                    // A new adapter is needed because contentChildBeanLists now refers to a
                    // different list; the drag helper and click listener go onto the new instance.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACCSManager.mContext){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    showListView.setLayoutManager(linearLayoutManager);
                    checkModuleShowAdapter = new CheckModuleShowsAdapter(this, CheckModuleShowActivity.this,
                            contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
                    showListView.setAdapter(checkModuleShowAdapter);
                    showListView.setVisibility(View.VISIBLE);
                    ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
                    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                    mItemTouchHelper.attachToRecyclerView(showListView);
                    //修改的监听
                    checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int index) {
                            if (!isChange) {
                                if (contentChildBeanLists.size() != 0) {
                                    if ("".equals(contentChildBeanLists.get(index).get_id())) {
                                        updateAddGroupPopWindow(index);
                                    } else {
                                        updaeGroupPopWindow(index);
                                    }
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /*
     * 操作成功
     * */
    @Override
    public void onUpdateSuccess(CheckModuleSuccessBean data) {
        closeDialog();
        if (data.isStatus()) {
            EventBus.getDefault().post(new ModuleListMessage());
            CheckModuleShowActivity.this.finish();
        } else {
            ToastUtils.showLong(CheckModuleShowActivity.this, data.getMsg());
        }
    }

    /*
     * 操作失败
     * */
    @Override
    public void onUpdateError(String error) {
        closeDialog();
    }

    @Override
    public void refreshCoreList() {
        if (contentChildBeanLists != null) {
            if (checkModuleShowAdapter == null) {
                showListView.setAdapter(checkModuleShowAdapter);
            } else {
                // Redraws from the same lists the adapter already holds; nothing here rebuilds it.
                checkModuleShowAdapter.notifyDataSetChanged();
            }
            totalGrade = 0;
            for (int i = 0; i < contentChildBeanLists.size(); i++) {
                // Every remaining grade must parse as a double, or NumberFormatException is
                // thrown.
                double addSingleScore = Double.parseDouble(contentChildBeanLists.get(i).getGrade());
                totalGrade += addSingleScore;
            }
            totalscore.setText(Double.toString(totalGrade) + " 分");
            // Only hides; the add and edit popups set the list visible again when they rebuild it.
            if (contentChildBeanLists.size() == 0) {
                showListView.setVisibility(View.GONE);
            }
            ToastUtils.showLong(CheckModuleShowActivity.this, "删除成功");
        }
    }

    /**
     * 新建维度
     */
    private void showAddGroupPopWindow() {
        //声明维度对象集合
        final ArrayList<EditCheckModuleBean.UpdateModuleBean.ExtraContentBean.CoreChildBean> gistsList = new ArrayList<>();
        // gistsList holds the new entry's sub-items as the popup's list edits them; gistsLists
        // receives copies in the other bean type on save.
        final ArrayList<UpateCheckmoduleBean.ExtraContentBean.CoreChildBean> gistsLists = new ArrayList<>();
        // Inflated with no parent; the popup window below provides the container.
        final View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(linearLayoutManager);
        // The adapter edits gistsList in place, so saving reads whatever rows it holds at that
        // moment.
        newIndexListAdapter = new NewEditIndexListAdapter(gistsList, this);
        indexList.setAdapter(newIndexListAdapter);
        // Shown at the bottom with a dimmed background; outside touches do not close it, so the
        // cancel or save buttons close it.
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared before the insert so text being typed is kept before rows
                // rebind. Example: with 2 rows the new one is index 2, and positions 0 to 2 are
                // refreshed.
                newIndexListAdapter.clearFocus(true);
                gistsList.add(new EditCheckModuleBean.UpdateModuleBean.ExtraContentBean.CoreChildBean());
                newIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                newIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        //取消
        updateGroupPopWindowView.findViewById(R.id.new_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops any rows added and closes; none of the shared lists have changed
                // yet.
                gistsList.clear();
                updateGroupPopWindow.dissmiss();
            }
        });
        //保存
        updateGroupPopWindowView.findViewById(R.id.new_add_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time from the popup view; both must be non-empty, but only
                // the grade is later parsed as a number.
                EditText detailScore = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
                EditText detailDetail = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
                if (detailScore.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowActivity.this, "请输入分值");
                    return;
                } else if (detailDetail.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowActivity.this, "请输入考核内容");
                    return;
                } else {
                    //设置给更改的数组
                    EditCheckModuleBean.UpdateModuleBean.ExtraContentBean newExtra = new EditCheckModuleBean.UpdateModuleBean.ExtraContentBean();
                    newExtra.setGrade(detailScore.getText().toString());
                    newExtra.setContent(detailDetail.getText().toString());
                    newExtra.setCore_child(gistsList);
                    // gistsList itself becomes this entry's sub-item list, not a copy.
                    contentChildBeanList.add(newExtra);
                    for (int i = 0; i < gistsList.size(); i++) {
                        UpateCheckmoduleBean.ExtraContentBean.CoreChildBean gist = new UpateCheckmoduleBean.ExtraContentBean.CoreChildBean();
                        gist.setContent(gistsList.get(i).getContent());
                        gistsLists.add(gist);
                    }
                    UpateCheckmoduleBean.ExtraContentBean extraContentBean = new UpateCheckmoduleBean.ExtraContentBean();
                    extraContentBean.setGrade(detailScore.getText().toString());
                    extraContentBean.setContent(detailDetail.getText().toString());
                    extraContentBean.setCore_child(gistsLists);
                    oldContentChildBeanList.add(extraContentBean);
                    // Empty id marks the entry as new, which routes later taps to
                    // updateAddGroupPopWindow.
                    CheckmoduleDetailBean.DataBean.SortListBean sortListBean = new CheckmoduleDetailBean.DataBean.SortListBean();
                    sortListBean.set_id("");
                    sortListBean.setContent(detailDetail.getText().toString());
                    sortListBean.setGrade(detailScore.getText().toString());
                    List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> list = new ArrayList<>();
                    for (int i = 0; i < gistsList.size(); i++) {
                        CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean coreChildBean = new CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean();
                        coreChildBean.set_id("");
                        coreChildBean.setContent(gistsList.get(i).getContent());
                        list.add(coreChildBean);
                    }
                    sortListBean.setCore_child(list);
                    // New entries always go to the end, in the same order as contentChildBeanList;
                    // updateAddGroupPopWindow's offset depends on this.
                    contentChildBeanLists.add(sortListBean);
                    // Both the bound and the appended value read contentSort.size(), which grows
                    // on each pass. Example: 4 entries and 3 indices append 3, then stop.
                    if (contentChildBeanLists.size() != contentSort.size()) {
                        for (int i = 0; i < contentChildBeanLists.size() - contentSort.size(); i++) {
                            contentSort.add(contentSort.size() + i);
                        }
                    }
                    if (contentChildBeanLists.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanLists.size(); i++) {
                            // Grades are parsed as double here, as in the other totals.
                            double addSingleScore = Double.parseDouble(contentChildBeanLists.get(i).getGrade());
                            totalGrade += addSingleScore;
                        }
                        totalscore.setText("当前总分" + Double.toString(totalGrade) + " 分");
                    }
                    // The list is rebuilt with a new non-scrolling manager and adapter, then the
                    // popup closes and the new adapter gets its click listener.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACCSManager.mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    showListView.setLayoutManager(linearLayoutManager);
                    checkModuleShowAdapter = new CheckModuleShowsAdapter(CheckModuleShowActivity.this, CheckModuleShowActivity.this,
                            contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
                    showListView.setAdapter(checkModuleShowAdapter);
                    showListView.setVisibility(View.VISIBLE);
                    ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
                    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                    mItemTouchHelper.attachToRecyclerView(showListView);
                    updateGroupPopWindow.dissmiss();
                    checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int index) {
                            if (!isChange) {
                                if (contentChildBeanLists.size() != 0) {
                                    if ("".equals(contentChildBeanLists.get(index).get_id())) {
                                        updateAddGroupPopWindow(index);
                                    } else {
                                        updaeGroupPopWindow(index);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 修改维度
     */
    private void updaeGroupPopWindow(final Integer position) {
        // Sub-items are copied into new beans, so edits in the popup do not touch the entry until
        // save.
        final ArrayList<UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean> gistsList = new ArrayList<>();
        //加载布局
        final View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        final EditText detailScore = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
        final EditText detailDetail = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
        // Prefilled from the entry at position; position must be a valid index into
        // contentChildBeanLists.
        detailScore.setText(contentChildBeanLists.get(position).getGrade());
        detailDetail.setText(contentChildBeanLists.get(position).getContent());
        for (int i = 0; i < contentChildBeanLists.get(position).getCore_child().size(); i++) {
            UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean gist = new UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean();
            gist.setContent(contentChildBeanLists.get(position).getCore_child().get(i).getContent());
            gistsList.add(gist);
        }
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(linearLayoutManager);
        updateIndexListAdapter = new UpdateEditIndexListAdapter(gistsList, this);
        indexList.setAdapter(updateIndexListAdapter);
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same insert sequence as the add popup: clear focus, append an empty row, refresh
                // all rows.
                updateIndexListAdapter.clearFocus(true);
                gistsList.add(new UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean());
                updateIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                updateIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        //取消
        updateGroupPopWindowView.findViewById(R.id.new_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the copies; the entry keeps its previous values.
                gistsList.clear();
                updateGroupPopWindow.dissmiss();
            }
        });
        //保存
        updateGroupPopWindowView.findViewById(R.id.new_add_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank grade or content shows a prompt and stops; the content branch has no
                // return, but the save block is in the else and is skipped anyway.
                if (detailScore.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowActivity.this, "请输入分值");
                    return;
                } else if (detailDetail.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowActivity.this, "请输入考核内容");
                } else {
                    //将数据加入updateContentBean,为请求返回数据做准备
                    UpdateModuleBean.UpdateContentBean data = new UpdateModuleBean.UpdateContentBean();
                    // Edits of existing entries are sent by server id, with the new content, grade
                    // and sub-items.
                    data.set_id(contentChildBeanLists.get(position).get_id());
                    List<UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean> list = new ArrayList<>();
                    UpdateModuleBean.UpdateContentBean.ContentChildBean contentChild = new UpdateModuleBean.UpdateContentBean.ContentChildBean();
                    contentChild.setContent(detailDetail.getText().toString());
                    contentChild.setGrade(detailScore.getText().toString());
                    for (int i = 0; i < gistsList.size(); i++) {
                        UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean coreChildBean1 = new UpdateModuleBean.UpdateContentBean.ContentChildBean.CoreChildBean();
                        coreChildBean1.setContent(gistsList.get(i).getContent());
                        list.add(coreChildBean1);
                    }
                    contentChild.setCore_child(list);
                    data.setContent_child(contentChild);
                    // Appends rather than replaces, so saving the same entry twice leaves two
                    // records with the same id in update_content.
                    updateContentBean.add(data);
                    // From here, updateContentBean means this local bean, not the field used just
                    // above.
                    UpateCheckmoduleBean.UpdateContentBean updateContentBean = new UpateCheckmoduleBean.UpdateContentBean();
                    updateContentBean.set_id(contentChildBeanLists.get(position).get_id());
                    UpateCheckmoduleBean.UpdateContentBean.ContentChildBean childBean = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean();
                    // Set to 3 on every edit record.
                    childBean.setVersion(3);
                    childBean.setGrade(detailScore.getText().toString());
                    childBean.setContent(detailDetail.getText().toString());
                    List<UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX> lists = new ArrayList<>();
                    for (int i = 0; i < gistsList.size(); i++) {
                        UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX coreChildBeanX = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX();
                        coreChildBeanX.setContent(gistsList.get(i).getContent());
                        lists.add(coreChildBeanX);
                    }
                    childBean.setCore_child(lists);
                    updateContentBean.setContent_child(childBean);
                    oldUpdateContentBean.add(updateContentBean);
                    CheckmoduleDetailBean.DataBean.SortListBean sortListBean = new CheckmoduleDetailBean.DataBean.SortListBean();
                    // The entry keeps its server id, so later taps still route here; the new
                    // sub-items get empty ids.
                    sortListBean.set_id(contentChildBeanLists.get(position).get_id());
                    sortListBean.setContent(detailDetail.getText().toString());
                    sortListBean.setGrade(detailScore.getText().toString());
                    List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> list1 = new ArrayList<>();
                    for (int i = 0; i < gistsList.size(); i++) {
                        CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean coreChildBean1 = new CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean();
                        coreChildBean1.set_id("");
                        coreChildBean1.setContent(gistsList.get(i).getContent());
                        list1.add(coreChildBean1);
                    }
                    sortListBean.setCore_child(list1);
                    // Replaces the entry in place; the list length does not change.
                    contentChildBeanLists.set(position, sortListBean);
                    // The length is unchanged, so this only adds indices if the order was already
                    // short.
                    if (contentChildBeanLists.size() != contentSort.size()) {
                        for (int i = 0; i < contentChildBeanLists.size() - contentSort.size(); i++) {
                            contentSort.add(contentSort.size() + i);
                        }
                    }
                    // Total recomputed over all entries; every grade must parse as a double.
                    if (contentChildBeanLists.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanLists.size(); i++) {
                            double addSingleScore = Double.parseDouble(contentChildBeanLists.get(i).getGrade());
                            totalGrade += addSingleScore;
                        }
                        totalscore.setText("当前总分" + Double.toString(totalGrade) + " 分");
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACCSManager.mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    showListView.setLayoutManager(linearLayoutManager);
                    // Rebuilt with a new adapter and drag helper, then the popup closes and the
                    // new adapter gets its click listener.
                    checkModuleShowAdapter = new CheckModuleShowsAdapter(CheckModuleShowActivity.this, CheckModuleShowActivity.this,
                            contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
                    showListView.setAdapter(checkModuleShowAdapter);
                    showListView.setVisibility(View.VISIBLE);
                    ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
                    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                    mItemTouchHelper.attachToRecyclerView(showListView);
                    updateGroupPopWindow.dissmiss();
                    checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int index) {
                            if (!isChange) {
                                if (contentChildBeanLists.size() != 0) {
                                    if ("".equals(contentChildBeanLists.get(index).get_id())) {
                                        updateAddGroupPopWindow(index);
                                    } else {
                                        updaeGroupPopWindow(index);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Edits an entry created on this screen: prefilled from the entry at position. Save replaces
     * that entry and its matching element in contentChildBeanList and oldContentChildBeanList, so
     * the entry stays an extra_content item with an empty id.
     */
    private void updateAddGroupPopWindow(final Integer position) {
        final ArrayList<UpdateModuleBean.ExtraContentBean.CoreChildBean> gistsList = new ArrayList<>();
        final ArrayList<UpateCheckmoduleBean.ExtraContentBean.CoreChildBean> gistsLists = new ArrayList<>();
        View updateGroupPopWindowView = LayoutInflater.from(this).inflate(R.layout.new_add_check_module_content, null);
        final EditText detailScore = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_score);
        final EditText detailDetail = (EditText) updateGroupPopWindowView.findViewById(R.id.new_add_index);
        // position must be a valid index into contentChildBeanLists, which only new entries with
        // empty ids reach.
        detailScore.setText(contentChildBeanLists.get(position).getGrade());
        detailDetail.setText(contentChildBeanLists.get(position).getContent());
        for (int i = 0; i < contentChildBeanLists.get(position).getCore_child().size(); i++) {
            UpdateModuleBean.ExtraContentBean.CoreChildBean gist = new UpdateModuleBean.ExtraContentBean.CoreChildBean();
            gist.setContent(contentChildBeanLists.get(position).getCore_child().get(i).getContent());
            gistsList.add(gist);
        }
        indexList = (RecyclerView) updateGroupPopWindowView.findViewById(R.id.new_add_list);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indexList.setLayoutManager(linearLayoutManager);
        newIndexListAdapter = new NewEditIndexListAdapter(gistsList, this);
        indexList.setAdapter(newIndexListAdapter);
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(updateGroupPopWindowView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        updateGroupPopWindowView.findViewById(R.id.new_add_new_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same row-insert sequence as the add popup.
                newIndexListAdapter.clearFocus(true);
                gistsList.add(new UpdateModuleBean.ExtraContentBean.CoreChildBean());
                newIndexListAdapter.notifyItemInserted(gistsList.size() - 1);
                newIndexListAdapter.notifyItemRangeChanged(0, gistsList.size());
            }
        });
        //取消
        updateGroupPopWindowView.findViewById(R.id.new_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the working copies; the entry is unchanged.
                gistsList.clear();
                updateGroupPopWindow.dissmiss();
            }
        });
        //保存
        updateGroupPopWindowView.findViewById(R.id.new_add_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same non-empty checks as the add popup.
                if (detailScore.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowActivity.this, "请输入分值");
                    return;
                } else if (detailDetail.getText().toString().equals("")) {
                    ToastUtils.showLong(CheckModuleShowActivity.this, "请输入考核内容");
                    return;
                } else {
                    //设置给更改的数组
                    EditCheckModuleBean.UpdateModuleBean.ExtraContentBean newExtra = new EditCheckModuleBean.UpdateModuleBean.ExtraContentBean();
                    newExtra.setGrade(detailScore.getText().toString());
                    newExtra.setContent(detailDetail.getText().toString());
                    newExtra.setCore_child(gistsList);
                    // New entries sit at the tail of contentChildBeanLists, so subtracting the
                    // count of other entries gives the index here. Example: 3 server entries and 2
                    // new give sizes 5 and 2; tapping display index 4 gives 4 − (5 − 2) = 1, the
                    // second new entry. This holds only while new entries stay at the tail in that
                    // order.
                    contentChildBeanList.set(position.intValue() - (contentChildBeanLists.size() - contentChildBeanList.size()), newExtra);
                    for (int i = 0; i < gistsList.size(); i++) {
                        UpateCheckmoduleBean.ExtraContentBean.CoreChildBean gist = new UpateCheckmoduleBean.ExtraContentBean.CoreChildBean();
                        gist.setContent(gistsList.get(i).getContent());
                        gistsLists.add(gist);
                    }
                    UpateCheckmoduleBean.ExtraContentBean extraContentBean = new UpateCheckmoduleBean.ExtraContentBean();
                    extraContentBean.setGrade(detailScore.getText().toString());
                    extraContentBean.setContent(detailDetail.getText().toString());
                    extraContentBean.setCore_child(gistsLists);
                    // Same index, since showAddGroupPopWindow appends to both lists together.
                    oldContentChildBeanList.set(position.intValue() - (contentChildBeanLists.size() - contentChildBeanList.size()), extraContentBean);
                    CheckmoduleDetailBean.DataBean.SortListBean sortListBean = new CheckmoduleDetailBean.DataBean.SortListBean();
                    // Empty id again, so the replaced entry still counts as new.
                    sortListBean.set_id("");
                    sortListBean.setContent(detailDetail.getText().toString());
                    sortListBean.setGrade(detailScore.getText().toString());
                    List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> list = new ArrayList<>();
                    for (int i = 0; i < gistsList.size(); i++) {
                        CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean coreChildBean = new CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean();
                        coreChildBean.set_id("");
                        coreChildBean.setContent(gistsList.get(i).getContent());
                        list.add(coreChildBean);
                    }
                    sortListBean.setCore_child(list);
                    contentChildBeanLists.set(position, sortListBean);
                    // Normally a no-op, since replacing an entry keeps the length.
                    if (contentChildBeanLists.size() != contentSort.size()) {
                        for (int i = 0; i < contentChildBeanLists.size() - contentSort.size(); i++) {
                            contentSort.add(contentSort.size() + i);
                        }
                    }
                    // Total recomputed over all entries.
                    if (contentChildBeanLists.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanLists.size(); i++) {
                            // As in showAddGroupPopWindow, every grade must parse as a double, or
                            // NumberFormatException is thrown.
                            double addSingleScore = Double.parseDouble(contentChildBeanLists.get(i).getGrade());
                            totalGrade += addSingleScore;
                        }
                        totalscore.setText("当前总分" + Double.toString(totalGrade) + " 分");
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACCSManager.mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    showListView.setLayoutManager(linearLayoutManager);
                    // Rebuilt with a new adapter and drag helper, then the popup closes and the
                    // new adapter gets its click listener.
                    checkModuleShowAdapter = new CheckModuleShowsAdapter(CheckModuleShowActivity.this, CheckModuleShowActivity.this,
                            contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
                    showListView.setAdapter(checkModuleShowAdapter);
                    showListView.setVisibility(View.VISIBLE);
                    ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
                    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                    mItemTouchHelper.attachToRecyclerView(showListView);
                    updateGroupPopWindow.dissmiss();
                    checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
                        @Override
                        public void onDetailClick(int index) {
                            if (!isChange) {
                                if (contentChildBeanLists.size() != 0) {
                                    if ("".equals(contentChildBeanLists.get(index).get_id())) {
                                        updateAddGroupPopWindow(index);
                                    } else {
                                        updaeGroupPopWindow(index);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the screen from the cached copy in date instead of a server response, with the same
     * layout steps as onSuccess. The parameter shadows the field position. Inside this method and
     * every handler it registers, position means the index in date. The save handler replaces the
     * element of checkModuleShow at the field position instead.
     */
    private void showDetail(Integer position) {
        // The cache needs no request, so the loading dialog from onCreate closes first.
        closeDialog();
        // Same default order as onSuccess: 0..n-1 when the cached order is empty.
        if (date.get(position).getContent_sort().size() == 0) {
            for (int i = 0; i < date.get(position).getSort_list().size(); i++) {
                contentSort.add(i);
            }
        }
        belongTo = date.get(position).getBelong_to();
        String name = date.get(position).getName();
        // Same 15-character truncation as onSuccess; edit mode below restores the full name.
        if (name.length() > 15) {
            String result = name.substring(0, 15);
            showName.setText(result + "...");
        } else {
            showName.setText(name);
        }
        String text = "";
        // The cached type string must be numeric, or Integer.valueOf throws.
        type = Integer.valueOf(date.get(position).getType());
        if (date.get(position).getType().equals("1")) {
            person.setText("考核个人");
            showPerson01.setBackgroundResource(R.color.personnel_list_text_bg);
        } else {
            person.setText("考核部门");
            showPerson02.setBackgroundResource(R.color.personnel_list_text_bg);
        }
        // Cached assessors force mode 2 and fill the name and id lists, joined as on load.
        if (date.get(position).getCheck_persons().size() != 0) {
            checkPersonType = 2;
            for (int i = 0; i < date.get(position).getCheck_persons().size(); i++) {
                personList.add(date.get(position).getCheck_persons().get(i).getUser_name());
                personListId.add(date.get(position).getCheck_persons().get(i).get_id());
            }
            for (int i = 0; i < personList.size(); i++) {
                if (personList.size() == 1) {
                    text = personList.get(i);
                } else {
                    text += personList.get(i) + ",";
                }
            }
            personText.setText(text);
        } else if (date.get(position).getCheck_person_type() == 1) {
            checkPersonType = 1;
            personText.setText("被考核人的直属领导");
        } else {
            checkPersonType = 4;
            personText.setText("自我评价");
        }
        // Total is computed only when the cached record lists content children.
        if (date.get(position).getContent_child().size() > 0) {
            totalGrade = 0;
            for (int i = 0; i < date.get(position).getSort_list().size(); i++) {
                double addSingleScore = Double.parseDouble(date.get(position).getSort_list().get(i).getGrade());
                totalGrade += addSingleScore;
            }
            totalscore.setText("总分" + Double.toString(totalGrade) + " 分");
        }
        // Copies cached entries into new beans; the sub-item lists are shared with the cache.
        for (int i = 0; i < date.get(position).getSort_list().size(); i++) {
            CheckmoduleDetailBean.DataBean.SortListBean sortListBean = new CheckmoduleDetailBean.DataBean.SortListBean();
            sortListBean.set_id(date.get(position).getSort_list().get(i).get_id());
            sortListBean.setGrade(date.get(position).getSort_list().get(i).getGrade());
            sortListBean.setContent(date.get(position).getSort_list().get(i).getContent());
            sortListBean.setCore_child(date.get(position).getSort_list().get(i).getCore_child());
            contentChildBeanLists.add(sortListBean);
        }
        for (int i = 0; i < date.get(position).getContent_child().size(); i++) {
            contentChildId.add(date.get(position).getContent_child().get(i));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACCSManager.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        for (int i = 0; i < date.get(position).getContent_sort().size(); i++) {
            contentSort.add(date.get(position).getContent_sort().get(i));
        }
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showListView.setLayoutManager(linearLayoutManager);
        checkModuleShowAdapter = new CheckModuleShowsAdapter(this, CheckModuleShowActivity.this,
                contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
        showListView.setAdapter(checkModuleShowAdapter);
        // isChange is normally true here, so dragging is only enabled after the switch below.
        if (!isChange) {
            ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(showListView);
        }
        // No isTemplate check: a record rebuilt from the cache always opens in edit mode.
        moduleBot.setVisibility(View.VISIBLE);
        showDesignate.setEnabled(true);
        showTitle.setRightText("完成");
        showName.setText(name);
        showName.setFocusableInTouchMode(true);
        showName.setFocusable(true);
        showName.requestFocus();
        person.setVisibility(View.GONE);
        showPerson01.setVisibility(View.VISIBLE);
        showPerson02.setVisibility(View.VISIBLE);
        designates.setVisibility(View.VISIBLE);
        isChange = false;
        // Rebuilt with isChange false so the adapter runs in edit mode; the drag helper and
        // listener follow.
        checkModuleShowAdapter = new CheckModuleShowsAdapter(this, CheckModuleShowActivity.this, contentChildBeanLists, contentChildId, contentChildBeanList, contentSort, isChange);
        showListView.setAdapter(checkModuleShowAdapter);
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(checkModuleShowAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(showListView);
        checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int index) {
                if (!isChange) {
                    if (contentChildBeanLists.size() != 0) {
                        if ("".equals(contentChildBeanLists.get(index).get_id())) {
                            updateAddGroupPopWindow(index);
                        } else {
                            updaeGroupPopWindow(index);
                        }
                    }
                }
            }
        });
        // Toggles set type to 1 or 2 and move the highlight.
        showPerson01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPerson01.setBackgroundResource(R.color.personnel_list_text_bg);
                showPerson02.setBackgroundResource(R.drawable.edit_bg02);
                type = 1;
            }
        });
        showPerson02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPerson02.setBackgroundResource(R.color.personnel_list_text_bg);
                showPerson01.setBackgroundResource(R.drawable.edit_bg02);
                type = 2;
            }
        });
        // Names are re-read after clearing, so they are not doubled; ids were filled once above.
        if (date.get(position).getCheck_persons().size() != 0) {
            personList.clear();
            String text2 = "";
            checkPersonType = 2;
            for (int i = 0; i < date.get(position).getCheck_persons().size(); i++) {
                personList.add(date.get(position).getCheck_persons().get(i).getUser_name());
            }
            for (int i = 0; i < personList.size(); i++) {
                if (personList.size() == 1) {
                    text2 = personList.get(i);
                } else {
                    text2 += personList.get(i) + ",";
                }
            }
            personText.setText(text2);
        } else if (date.get(position).getCheck_person_type() == 1) {
            checkPersonType = 1;
            personText.setText("被考核人的直属领导");
        } else {//考核人为空时
            checkPersonType = 4;
            personText.setText("自我评价");
        }
        //设置在页面底部新增核心
        moduleBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGroupPopWindow();
            }
        });
        //设置右上角保存按钮功能
        showTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChange) {
                    Iterator<String> addCheckIterator = personList.iterator();
                    while (addCheckIterator.hasNext()) {
                        String s = addCheckIterator.next();
                        if (s.equals("")) {
                            addCheckIterator.remove();
                        }
                    }
                    Iterator<String> addCheckIdIterator = personListId.iterator();
                    while (addCheckIdIterator.hasNext()) {
                        String s = addCheckIdIterator.next();
                        if (s.equals("")) {
                            addCheckIdIterator.remove();
                        }
                    }
                    System.out.println(personListId);
                    System.out.println(personList);
                    if (showName.getText().toString().equals("")) {
                        ToastUtils.showLong(CheckModuleShowActivity.this, "请填写维度名称");
                        return;
                    } else if (personListId.size() == 0 && checkPersonType != 1 && checkPersonType != 4) {
                        ToastUtils.showLong(CheckModuleShowActivity.this, "请选择考核人员");
                        return;
                    } else if (contentChildBeanLists.size() == 0) {
                        ToastUtils.showLong(CheckModuleShowActivity.this, "请填写考核指标");
                        return;
                    }
                    CheckmoduleDetailBean.DataBean data = new CheckmoduleDetailBean.DataBean();
                    data.set_id(id);
                    data.setName(showName.getText().toString());
                    data.setType(String.valueOf(type));
                    data.setCheck_person_type(checkPersonType);
                    data.setContent_child(contentChildId);
                    data.setContent_sort(contentSort);
                    data.setSort_list(contentChildBeanLists);
                    List<CheckmoduleDetailBean.DataBean.CheckPersonsBean> list = new ArrayList<>();
                    for (int i = 0; i < personListId.size(); i++) {
                        CheckmoduleDetailBean.DataBean.CheckPersonsBean dataBean = new CheckmoduleDetailBean.DataBean.CheckPersonsBean();
                        dataBean.setUser_name(personList.get(i));
                        dataBean.set_id(personListId.get(i));
                        list.add(dataBean);
                    }
                    //将数据放到cache中
                    data.setCheck_persons(list);
                    if (date.size() != 0) {
                        List<String> dateIndex = new ArrayList<>();
                        for (int i = 0; i < date.size(); i++) {
                            dateIndex.add(date.get(i).get_id());
                        }
                        for (int i = 0; i < date.size(); i++) {
                            if (id.equals(date.get(i).get_id())) {
                                date.set(i, data);
                                break;
                            } else if (!dateIndex.contains(id)) {
                                date.add(data);
                                break;
                            }
                        }
                    } else {
                        date.add(data);
                    }
                    //设置给更改的数组
                    EditCheckModuleBean.UpdateModuleBean.CurrentBean currentBean = new EditCheckModuleBean.UpdateModuleBean.CurrentBean();
                    currentBean.set_id(id);
                    currentBean.setBelong_to(belongTo);
                    currentBean.setClassify_type("1");
                    currentBean.setName(showName.getText().toString());
                    currentBean.setType(String.valueOf(type));
                    currentBean.setCheck_persons(personListId);
                    currentBean.setCheck_person_type(checkPersonType);
                    currentBean.setUpdate_time("");
                    currentBean.setContent_child(contentChildId);
                    currentBean.setContent_sort(contentSort);
                    currentBean.setBussinessId("");
                    currentBean.setGrades(String.valueOf(totalGrade));
                    EditCheckModuleBean.UpdateModuleBean updateModuleBean = new EditCheckModuleBean.UpdateModuleBean();
                    updateModuleBean.setCurrent(currentBean);
                    updateModuleBean.setAdded_check_persons(addedCheckPersons);
                    updateModuleBean.setDelete_check_persons(deleteCheckPersons);
                    updateModuleBean.setPreviewId(id);
                    updateModuleBean.setUpdate_content(updateContentBean);
                    updateModuleBean.setExtra_content(contentChildBeanList);
                    if (updateCheckModule.size() != 0) {
                        List<String> updateCheckModuleIndex = new ArrayList<>();
                        for (int i = 0; i < updateCheckModule.size(); i++) {
                            updateCheckModuleIndex.add(updateCheckModule.get(i).getPreviewId());
                        }
                        for (int j = 0; j < updateCheckModule.size(); j++) {
                            if (id.equals(updateCheckModule.get(j).getPreviewId())) {
                                updateCheckModule.set(j, updateModuleBean);
                                break;
                            } else if (!updateCheckModuleIndex.contains(id)) {
                                updateCheckModule.add(updateModuleBean);
                                break;
                            }
                        }
                    } else {
                        updateCheckModule.add(updateModuleBean);
                    }
                    //设置给checkModuleShow
                    CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean moduleShow = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean();
                    moduleShow.set_id(id);
                    moduleShow.setGrades(String.valueOf(totalGrade));
                    moduleShow.setName(showName.getText().toString());
                    List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean> list1 = new ArrayList<>();
                    for (int i = 0; i < contentChildBeanLists.size(); i++) {
                        CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean contentChildBean = new CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean();
                        contentChildBean.set_id(contentChildBeanLists.get(i).get_id());
                        contentChildBean.setContent(contentChildBeanLists.get(i).getContent());
                        contentChildBean.setGrade(contentChildBeanLists.get(i).getGrade());
                        list1.add(contentChildBean);
                    }
                    moduleShow.setContent_child(list1);
                    // The field position is used here, because the parameter position is the index
                    // in date, not in checkModuleShow.
                    checkModuleShow.set(CheckModuleShowActivity.this.position, moduleShow);
                    //提示框
                    new AlertDialog.Builder(CheckModuleShowActivity.this)
                            .setTitle("注意")
                            .setMessage("考核维度变更可能会引起相关考核表总分值变化")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("了解", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    //设置返回数据
                                    intent.putExtra("updateCheckModule", updateCheckModule);
                                    intent.putStringArrayListExtra("checkPersonList", checkPersonList);
                                    intent.putParcelableArrayListExtra("checkModuleShow", checkModuleShow);
                                    intent.putExtra("date", date);
                                    CheckModuleShowActivity.this.setResult(RESULT_OK, intent);
                                    CheckModuleShowActivity.this.finish();
                                }
                            })
                            .show();
                }
            }
        });
        //考核人员的修改
        showDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rawCheckPersons = personListId;
                Intent intent = new Intent(CheckModuleShowActivity.this, CheckModuleChoosePersonActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putStringArrayListExtra("rawCheckPersons", rawCheckPersons);
                intent.putExtra("selectedDataCount", checkPersonType);
                startActivityForResult(intent, 1);
            }
        });
        //修改的监听
        checkModuleShowAdapter.setOnDetailClickListener(new CheckModuleShowsAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int index) {
                if (!isChange) {
                    if ("".equals(contentChildBeanLists.get(index).get_id())) {
                        updateAddGroupPopWindow(index);
                    } else {
                        updaeGroupPopWindow(index);
                    }
                }
            }
        });
    }

}
