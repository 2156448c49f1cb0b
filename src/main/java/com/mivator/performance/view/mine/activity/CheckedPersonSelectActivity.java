/*
 * Lets the user tick people from the company roster and sends their names and ids back to the
 * caller. initData reads the preselected ids, shows the loading dialog and asks the presenter for
 * the roster under the stored "createBy" value. onSuccess flattens the departments into persons
 * and calls show, which rebuilds the list for the current filter text. selectedIds is the shared
 * state: row clicks add or remove ids, and show restores the ticks from it after every rebuild.
 * The confirm handler walks the full roster, so people who are chosen but filtered out of view are
 * still returned.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;
import com.mivator.performance.view.personnel.view.PersonSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the persons a check sheet assesses. The company's people are listed with the ones in "personListId" checked; the filter box
 * narrows the list by name. The confirm button returns the checked names and ids as "userList"
 * and "userIdList" (and "rawCheckPersons" as it came).
 */
public class CheckedPersonSelectActivity extends BaseActivity implements PersonSelectView {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    Button personBot;
    RelativeLayout botRel;
    TextView editView;

    private PersonnelSelectPresenter personnelSelectPresenter;
    /**
     * Full roster in server order, department by department; it is replaced on each successful
     * load and never filtered.
     */
    private List<PersonBean.DataBean.UserBean> persons = new ArrayList<>();
    /**
     * The filtered subset whose indexes match the list rows; the click handler indexes into it, so
     * it must be replaced together with the adapter.
     */
    private List<PersonBean.DataBean.UserBean> shown = new ArrayList<>();
    /**
     * Ids of the ticked people, kept apart from the filter so ticks survive narrowing the list;
     * the click handler adds an id only if it is absent.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Handed back unchanged on confirm; it is null when the caller sent no such extra.
     */
    private ArrayList<String> rawCheckPersons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_select);
        ButterKnife.bind(this);
        personnelSelectPresenter = new PersonnelSelectPresenter(this, this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Copied into a new list so adding and removing ids leaves the caller's extra untouched;
        // without the extra the selection starts empty.
        if (intent.getStringArrayListExtra("personListId") != null) {
            selectedIds = new ArrayList<>(intent.getStringArrayListExtra("personListId"));
        }
        rawCheckPersons = intent.getStringArrayListExtra("rawCheckPersons");
        // Multiple-choice mode makes the list keep a checked state per row, which the click
        // handler reads to tell a tick from an untick.
        sortListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sideBar.setTextView(dialog);
        showDialog();
        // Without a stored "createBy" the request goes out with an empty string.
        personnelSelectPresenter.getPerson(getSharedPreferences("userInfo", MODE_PRIVATE).getString("createBy", ""));
    }

    @Override
    protected void initEvents() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts rows of the filtered list, not the roster: with a filter
                // that leaves two rows, position 1 is shown.get(1), whatever its place in persons.
                String userId = shown.get(position).get_id();
                // In multiple-choice mode the list flips the row's checked state before calling
                // this listener, so isItemChecked already gives the new state.
                if (sortListView.isItemChecked(position)) {
                    if (!selectedIds.contains(userId)) {
                        selectedIds.add(userId);
                    }
                } else {
                    // Removing an id that is not in the list changes nothing.
                    selectedIds.remove(userId);
                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the whole list from persons with the new text.
                show(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        personBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> userList = new ArrayList<>();
                ArrayList<String> userIdList = new ArrayList<>();
                // Walking persons rather than shown returns every chosen person in roster order,
                // including those hidden by the current filter.
                for (PersonBean.DataBean.UserBean person : persons) {
                    if (selectedIds.contains(person.get_id())) {
                        userList.add(person.getUser_name());
                        userIdList.add(person.get_id());
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("userList", userList);
                intent.putStringArrayListExtra("userIdList", userIdList);
                intent.putStringArrayListExtra("rawCheckPersons", rawCheckPersons);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Lists the people whose name holds the filter text, checking the chosen ones. */
    private void show(String filter) {
        shown = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (PersonBean.DataBean.UserBean person : persons) {
            // A case-sensitive substring match; people with no name never appear, and an empty
            // filter matches every named person.
            if (person.getUser_name() != null && person.getUser_name().contains(filter)) {
                shown.add(person);
                names.add(person.getUser_name());
            }
        }
        // A fresh adapter drops all checked states, so the loop below has to set them again from
        // selectedIds.
        sortListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shown.size(); i++) {
            sortListView.setItemChecked(i, selectedIds.contains(shown.get(i).get_id()));
        }
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        closeDialog();
        // On a false status or missing data the list stays as it was and no message is shown.
        if (allPersonBean.isStatus() && allPersonBean.getData() != null) {
            persons = PersonSelectActivity.persons(allPersonBean);
            // Applies whatever text was typed while the roster was still loading.
            show(mClearEditText.getText().toString());
        }
    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {

    }
}
