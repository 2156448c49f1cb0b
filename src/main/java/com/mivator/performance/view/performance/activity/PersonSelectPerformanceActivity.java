/*
 * Lets the user tick which people of the company may use a check module or sheet, then saves the
 * ticked set as the new list. initData reads the target and the ids already allowed, shows the
 * progress dialog and asks the presenter for everyone; onSuccess builds a multiple-choice list of
 * names and ticks each row whose id is in selectedIds. Row taps keep selectedIds in step with the
 * list's checked state, and the save button sends that list. setPerformancePermissionSuccess
 * returns RESULT_OK and closes, while onError only shows the message.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.personnel.view.PersonSelectView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Who may use a check module ("type" 1) or a check sheet ("type" 2) given by "id": the company's
 * people, with those of "personListId" checked. Saving sends the checked ids as the new list.
 */
public class PersonSelectPerformanceActivity extends BaseActivity implements PersonSelectView {
    TitleBarView title;
    ListView listView;
    Button selectBot;

    private PersonnelSelectPresenter personnelSelectPresenter;
    /**
     * Parallel to the rows: position i in the ListView is persons.get(i), which the click handler
     * depends on.
     */
    private List<PersonBean.DataBean.UserBean> persons = new ArrayList<>();
    /**
     * Starts as a copy of the "personListId" extra, so edits here leave the caller's list alone;
     * ids not among the loaded people are never unticked and go back unchanged on save.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private String id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_select_performance);
        title = (TitleBarView) findViewById(R.id.person_select_performance_title);
        listView = (ListView) findViewById(R.id.person_select_performance_list);
        selectBot = (Button) findViewById(R.id.person_select_performance_bot);
        personnelSelectPresenter = new PersonnelSelectPresenter(this, this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // A missing extra means 1, a check module.
        type = intent.getIntExtra("type", 1);
        // Without the extra, selectedIds stays empty and no row starts ticked.
        if (intent.getStringArrayListExtra("personListId") != null) {
            selectedIds = new ArrayList<>(intent.getStringArrayListExtra("personListId"));
        }
        // Multiple-choice mode is what makes isItemChecked and setItemChecked track a checked
        // state per row.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        showDialog();
        // The stored "createBy" value (empty when absent) goes to the person query; the answer
        // arrives in onSuccess or onError, and both close the dialog opened above.
        personnelSelectPresenter.getPerson(getSharedPreferences("userInfo", MODE_PRIVATE).getString("createBy", ""));
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The ListView flips the row's checked state before calling this listener, so
                // isItemChecked already gives the new state.
                String userId = persons.get(position).get_id();
                if (listView.isItemChecked(position)) {
                    // Guards against a duplicate when the id was preselected.
                    if (!selectedIds.contains(userId)) {
                        selectedIds.add(userId);
                    }
                } else {
                    // Removes the first equal id; nothing happens if it is absent.
                    selectedIds.remove(userId);
                }
            }
        });
        selectBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                // The id fills the first argument for a module and the second for a sheet, with ""
                // in the other; for example type 2 and id "7" sends ("", "7", selectedIds, 2).
                personnelSelectPresenter.setPerformancePermission(type == 1 ? id : "", type == 2 ? id : "", selectedIds, type);
            }
        });
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        closeDialog();
        // A failed status or null data leaves the list empty and selectedIds unchanged.
        if (allPersonBean.isStatus() && allPersonBean.getData() != null) {
            // Replaced before the adapter is set, so positions line up with the names.
            persons = PersonSelectActivity.persons(allPersonBean);
            List<String> names = new ArrayList<>();
            for (PersonBean.DataBean.UserBean person : persons) {
                names.add(person.getUser_name());
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
            // The preselection is applied after the adapter, because checked states live in the
            // ListView rather than in the adapter.
            for (int i = 0; i < persons.size(); i++) {
                listView.setItemChecked(i, selectedIds.contains(persons.get(i).get_id()));
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), "设置成功");
        // Tells the opening activity that the list was saved.
        setResult(RESULT_OK);
        finish();
    }
}
