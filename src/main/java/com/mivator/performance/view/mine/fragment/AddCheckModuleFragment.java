/*
 * Builds a new check module from a form and hands the assembled AddCheckModuleBean to
 * AddCheckModulePresenter. The form holds a name, one of two module types, a set of check persons
 * and a list of graded content items. Persons come back from PersonSelectActivity on request code
 * 1, and content items from AddCheckModuleDetailActivity on request code 2. onActivityResult
 * redraws the person chips and the content list and recomputes the total grade. personList and
 * personListId stay index-aligned: a deleted person is blanked rather than removed until save()
 * strips the blanks. The presenter reports back through onSuccess and onError, and refreshCoreList
 * recomputes the list and score when it is called.
 */
package com.mivator.performance.view.mine.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.AddCheckModulePresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageAddModuleEvent;
import com.mivator.performance.view.mine.activity.AddCheckModuleDetailActivity;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.mine.adapter.NewContentGistAdapter;
import com.mivator.performance.view.mine.view.AddCheckModuleView;
import com.mivator.performance.view.widget.BamAutoLineList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCheckModuleFragment extends BaseFragment implements AddCheckModuleView {

    /**
     * These view fields are filled by AddCheckModuleFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, and are set back to null on unbind.
     */
    EditText moduleName;
    TextView modulePerson01;
    TextView modulePerson02;
    RelativeLayout moduleDesignate;
    TextView moduleScore;
    TextView moduleBot;
    BamAutoLineList personShow;
    ListView listView;

    private View rootView;
    Unbinder unbinder;
    private AddCheckModulePresenter addCheckModulePresenter;
    /**
     * Display names and ids of the chosen check persons, parallel by index; a removed person
     * leaves an empty string in both lists at its index until save() drops it.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Content items edited in AddCheckModuleDetailActivity; replaced as a whole by the list that
     * activity returns on request code 2.
     */
    private ArrayList<AddCheckModuleBean.ContentChildBean> contentChildBeanList;
    /**
     * Sum of the items' grades parsed as integers, shown in moduleScore.
     */
    private int totalGrade = 0;
    /**
     * Order sent with the module: the indices 0 to n-1 of contentChildBeanList, rebuilt on each
     * save.
     */
    private List<Integer> content_sort = new ArrayList<>();
    /**
     * Module type sent in the bean: 1 or 2, chosen by tapping modulePerson01 or modulePerson02;
     * set to 1 whenever the view is created.
     */
    private int type;
    private NewContentGistAdapter contentGistAdapter;
    /** Opens a tapped content item for editing: "type" 2 and its "position", on request code 2. */
    private final NewContentGistAdapter.onDetailListener editItem = new NewContentGistAdapter.onDetailListener() {
        @Override
        public void onDetailClick(int position) {
            Intent intent = new Intent(mActivity, AddCheckModuleDetailActivity.class);
            // The whole current list goes with the position, and the list the detail screen
            // returns becomes the new contents in onActivityResult case 2.
            intent.putExtra("contentChildBean", contentChildBeanList);
            intent.putExtra("position", position);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 2);
        }
    };
    /**
     * Index of the person chip whose delete button was last tapped.
     */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated once and reused; on later calls it is first detached from its old
        // parent, since a View can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_add_check_module, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding must come before the lines below, which use modulePerson01 and modulePerson02.
        unbinder = ButterKnife.bind(this, rootView);
        addCheckModulePresenter = new AddCheckModulePresenter(mActivity, this);
        // Keeps items already collected if onCreateView runs again on the same fragment instance.
        if (contentChildBeanList == null) {
            contentChildBeanList = new ArrayList<>();
        }
        // Highlights the first option and sets type to 1, the same state the modulePerson01 click
        // handler produces.
        modulePerson01.setBackgroundResource(R.color.personnel_list_text_bg);
        modulePerson02.setBackgroundResource(R.drawable.edit_bg02);
        type = 1;
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date data = new Date(System.currentTimeMillis());

        // The two options act as a pair: tapping one highlights it, resets the other's background
        // and sets type to 1 or 2.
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

        // Passes the current selection so the picker can start from it; the result arrives on
        // request code 1.
        moduleDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                startActivityForResult(intent, 1);
            }
        });

        // Opens the detail screen in add mode (type 1) with no position; the updated list comes
        // back on request code 2.
        moduleBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddCheckModuleDetailActivity.class);
                intent.putExtra("contentChildBean", contentChildBeanList);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
            }
        });

        // The edit listener is attached here only when items already exist; otherwise it is
        // attached when the adapter is created in onActivityResult.
        if (contentChildBeanList.size() != 0) {
            contentGistAdapter.setOnDetailClickListener(editItem);
        }


    }

    /**
     * Both branches act only on RESULT_OK; any other result or request code leaves the screen
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                    // The picker's lists replace the current ones, so earlier blanks are gone and
                    // indices start fresh.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    // Chips are rebuilt from scratch, and each TextView's tag holds its index in
                    // personList.
                    personShow.removeAllViews();
                    for (int i = 0; i < personList.size(); i++) {
                        View view = getLayoutInflater().inflate(R.layout.add_check_module_person_show_list_item, null);
                        final TextView textView = (TextView) view.findViewById(R.id.ac_person_item);
                        ImageView imageViewDelete = (ImageView) view.findViewById(R.id.ac_person_item_delete);
                        textView.setText(personList.get(i));
                        textView.setTag(i);
                        personShow.addView(view);
                        imageViewDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Blanks rather than removes the entry so the other chips' tags
                                // still point at the right indices. Example: with [A, B, C],
                                // deleting B gives [A, "", C], and C's tag 2 still matches; save()
                                // later reduces the list to [A, C].
                                position = (int) textView.getTag();
                                personList.set(position, "");
                                personListId.set(position,"");
                                personShow.removeView(view);
                            }
                        });
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                    listView.setVisibility(View.VISIBLE);
                    contentChildBeanList.clear();
                    contentChildBeanList = data.getParcelableArrayListExtra("contentChildBeanList");
                    // Grades are strings parsed as integers, and a non-integer grade makes
                    // parseInt throw NumberFormatException. For example, grades "3" and "5" give a
                    // totalGrade of 8, shown as 当前总分8 分. An empty returned list leaves the
                    // previous score text in place.
                    if (contentChildBeanList.size() > 0) {
                        totalGrade = 0;
                        for (int i = 0; i < contentChildBeanList.size(); i++) {
                            int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                            totalGrade += grade;
                        }
                        moduleScore.setText("当前总分" + Integer.toString(totalGrade) + " 分");
                    }
                    // A new adapter is built over the returned list each time and given the edit
                    // listener.
                    contentGistAdapter = new NewContentGistAdapter(this, mActivity, contentChildBeanList);
                    contentGistAdapter.setOnDetailClickListener(editItem);
                    listView.setAdapter(contentGistAdapter);
                    // Sets the ListView's height to fit all its rows once the adapter is in place.
                    ListViewUtils.setListViewHeightBasedOnChildren(listView);
                }
                break;
        }
    }

    /**
     * Validates the form, builds the AddCheckModuleBean and sends it through the presenter; the
     * first missing field stops with a toast and nothing is sent.
     */
    public void save() {
        // drop entries blanked out by the delete buttons
        for (Iterator<String> sListIterator = personList.iterator(); sListIterator.hasNext(); ) {
            String l = sListIterator.next();
            if (l.equals("")) {
                sListIterator.remove();
            }
        }
        // Ids are filtered the same way, so both lists stay aligned after blanks are stripped.
        for (Iterator<String> sListIterator = personListId.iterator(); sListIterator.hasNext(); ) {
            String l = sListIterator.next();
            if (l.equals("")) {
                sListIterator.remove();
            }
        }
        System.out.println(personListId);
        System.out.println(personList);
        // Checks run in order: name first, then persons, then content items.
        if (moduleName.getText().toString().equals("")) {
            ToastUtils.showLong(mActivity, "请填写模块名称");
            return;
        }
        if (personListId.size() == 0) {
            ToastUtils.showLong(mActivity, "请选择考核人员");
            return;
        }
        if (contentChildBeanList.size() == 0) {
            ToastUtils.showLong(mActivity, "请填写考核内容");
            return;
        }
        // For 3 items, content_sort becomes [0, 1, 2].
        content_sort.clear();
        for (int i = 0; i < contentChildBeanList.size(); i++) {
            content_sort.add(i);
        }

        // Version and classify_type are fixed at 1, and belong_to is the createBy value from the
        // userInfo preferences, or an empty string if it is absent.
        AddCheckModuleBean bean = new AddCheckModuleBean();
        bean.setVersion(1);
        bean.setBelong_to(getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
        bean.setClassify_type(1);
        bean.setName(moduleName.getText().toString());
        bean.setType(type);
        bean.setCheck_persons(personListId);
        bean.setContent_child(contentChildBeanList);
        bean.setContent_sort(content_sort);

        // The dialog shown here is closed by onSuccess or onError.
        showDialog();
        addCheckModulePresenter.addCheckModule(bean);
    }


    @Override
    public void onSuccess(CheckModuleSuccessBean bean) {
        closeDialog();
        if (bean.isStatus()) {
            ToastUtils.showLong(mActivity, "新增成功");
            EventBus.getDefault().post(new MessageAddModuleEvent("AddSuccess"));
        } else {
            ToastUtils.showLong(mActivity, "操作失败");
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity, msg);
    }

    @Override
    public void refreshCoreList() {
        if (contentChildBeanList != null) {
            if (contentGistAdapter == null) {
                listView.setAdapter(contentGistAdapter);
            } else {
                contentGistAdapter.notifyDataSetChanged();
            }
            totalGrade = 0;
            for (int i = 0; i < contentChildBeanList.size(); i++) {
                int grade = Integer.parseInt(contentChildBeanList.get(i).getGrade());
                totalGrade += grade;
            }
            moduleScore.setText("当前总分" + Integer.toString(totalGrade) + "分");
            if (contentChildBeanList.size() != 0) {
                ListViewUtils.setListViewHeightBasedOnChildren(listView);
            } else {
                listView.setVisibility(View.GONE);
            }
            ToastUtils.showLong(mActivity, "删除成功");
        }
    }
}
