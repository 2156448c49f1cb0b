/*
 * Shows the company roster with check boxes and returns the people who are ticked. onCreate reads
 * the preselected ids and the type, then requests the roster. onSuccess turns it into SortModel
 * rows with toSortModels, seeds personCheck from personListId and gives the adapter both. The
 * filter box hands the adapter a filtered sublist with the same map, so ticks survive filtering,
 * and confirm walks the full row list in roster order. The static helpers persons, toSortModels
 * and filter need no instance, and CheckedPersonSelectActivity also uses persons.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.model.personnel.SortModel;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.PersonnelSelectAdapter;
import com.mivator.performance.view.mine.view.impl.PersonSelectViewImpl;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks persons of the company. In: "personList" and "personListId" (names and ids already
 * chosen, checked at start) and "type" (1: copy-to, at most three persons, the callers' slots).
 * Out with RESULT_OK: "userList" and "userIdList", names and ids paired by index.
 */
public class PersonSelectActivity extends PersonSelectViewImpl {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    Button personBot;
    RelativeLayout botRel;
    TextView editView;

    private PersonnelSelectPresenter personnelSelectPresenter;
    private PersonnelSelectAdapter adapter;
    private List<SortModel> sourceDateList = new ArrayList<>();
    /**
     * Tick state per row, shared with the adapter; the confirm handler reads only this map, so a
     * tick reaches the result only through it.
     */
    private Map<SortModel, Boolean> personCheck = new HashMap<>();
    /**
     * Null when the caller sent no ids, in which case nobody starts ticked.
     */
    private ArrayList<String> personListId;
    /**
     * Defaults to 0 when absent; only 1 turns on the three-person cap.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_select);
        ButterKnife.bind(this);
        // The bottom bar holding the confirm button is made visible.
        botRel.setVisibility(View.VISIBLE);
        sideBar.setTextView(dialog);
        personListId = getIntent().getStringArrayListExtra("personListId");
        type = getIntent().getIntExtra("type", 0);
        SharedPreferences user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnelSelectPresenter = new PersonnelSelectPresenter(this, this);
        showDialog();
        personnelSelectPresenter.getPerson(user.getString("createBy", ""));
    }

    @Override
    protected void initEvents() {
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> userList = new ArrayList<>();
                ArrayList<String> userIdList = new ArrayList<>();
                for (SortModel model : sourceDateList) {
                    // A row with no map entry reads as null and so counts as unticked.
                    if (Boolean.TRUE.equals(personCheck.get(model))) {
                        userList.add(model.getName());
                        userIdList.add(model.getId());
                    }
                }
                // The cap is checked after collecting, so ticking four people with type 1 shows a
                // toast and keeps the screen open with nothing returned.
                if (type == 1 && userIdList.size() > 3) {
                    ToastUtils.showShort(getApplicationContext(), "最多选择3人");
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("userList", userList);
                data.putStringArrayListExtra("userIdList", userIdList);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only after the roster loads, so typing before then changes
                // nothing.
                if (adapter != null) {
                    // The text is trimmed, so leading or trailing spaces do not hide matches.
                    adapter.updateListView(filter(sourceDateList, s.toString().trim()), personCheck);
                }
            }
        });
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        closeDialog();
        // On a failed status a toast is shown and the list keeps its earlier rows.
        if (!allPersonBean.isStatus()) {
            ToastUtils.showShort(getApplicationContext(), "操作失败！");
            return;
        }
        sourceDateList = toSortModels(allPersonBean);
        for (SortModel model : sourceDateList) {
            // Every row gets an explicit entry, true only when its id is among the preselected
            // ids.
            personCheck.put(model, personListId != null && personListId.contains(model.getId()));
        }
        adapter = new PersonnelSelectAdapter(this, sourceDateList, personCheck);
        sortListView.setAdapter(adapter);
    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    /** Every person of the company's departments, department by department. */
    public static List<PersonBean.DataBean.UserBean> persons(AllPersonBean allPersonBean) {
        List<PersonBean.DataBean.UserBean> persons = new ArrayList<>();
        for (PersonBean.DataBean department : allPersonBean.getData()) {
            // Departments whose user list is null add nobody.
            if (department.getUser() != null) {
                persons.addAll(department.getUser());
            }
        }
        return persons;
    }

    /**
     * One row per person, in the order the server gives. The index letter is the name's first
     * letter, or "#" when it is not a Latin letter.
     */
    public static List<SortModel> toSortModels(AllPersonBean allPersonBean) {
        List<SortModel> list = new ArrayList<>();
        for (PersonBean.DataBean.UserBean person : persons(allPersonBean)) {
            SortModel model = new SortModel();
            model.setName(person.getUser_name());
            model.setId(person.get_id());
            // The first character is upper-cased, so "bob" gives "B"; a null or empty name gives
            // "#".
            String first = person.getUser_name() == null || person.getUser_name().isEmpty() ? "#" : person.getUser_name().substring(0, 1).toUpperCase();
            // Only A–Z is kept, so a name starting with a digit or a non-Latin character is
            // indexed under "#".
            model.setSortLetters(first.matches("[A-Z]") ? first : "#");
            list.add(model);
        }
        return list;
    }

    /** The persons whose name holds the text; all of them when it is empty. */
    public static List<SortModel> filter(List<SortModel> all, String text) {
        List<SortModel> found = new ArrayList<>();
        for (SortModel model : all) {
            // The match is a case-sensitive substring; people with no name are kept only when the
            // text is empty.
            if (text.isEmpty() || (model.getName() != null && model.getName().contains(text))) {
                found.add(model);
            }
        }
        return found;
    }
}
