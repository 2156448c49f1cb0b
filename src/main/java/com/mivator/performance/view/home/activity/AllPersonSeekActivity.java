/*
 * Searches the departments and persons passed in the intent and opens a tapped person. initData
 * builds the sorted list and marks which entries are persons; initEvents then wires the letter
 * index, the text filter and the tap to that shared list and adapter. Each filter starts again
 * from the full sorted list, so clearing the text brings every entry back.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.model.personnel.SortModel;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.mine.adapter.PersonnelSelectAdapter;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.LeaderSelectActivity;
import com.mivator.performance.view.personnel.activity.PersonDetailActivity;
import com.mivator.performance.view.personnel.activity.PinyinComparator;
import com.mivator.performance.view.personnel.activity.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc：搜索所有人员界面. Lists the departments and persons handed over under "personBean" with
 * a letter index, filters them by the typed text, and opens a tapped person's detail; its text
 * view closes it.
 */
public class AllPersonSeekActivity extends BaseActivity {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    FrameLayout personnelLayout;
    TextView editView;

    /**
     * The full list, sorted by initData; filtering never changes it.
     */
    private List<SortModel> sourceDateList;
    /**
     * Only the persons are keys, so only their rows answer a tap.
     */
    private Map<SortModel, Boolean> personCheck = new HashMap<>();
    /**
     * Shared by initData and initEvents; initEvents uses it, so initData has to run first.
     */
    private PersonnelSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_all_personnel_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        sideBar.setTextView(dialog);
        // Names and ids are copied into arrays at the same index so filledData can pair them.
        ArrayList<PartmentBean.ChildrenBean> personBean = getIntent().getParcelableArrayListExtra("personBean");
        String[] names = new String[personBean.size()];
        String[] ids = new String[personBean.size()];
        for (int i = 0; i < personBean.size(); i++) {
            names[i] = personBean.get(i).getName();
            ids[i] = personBean.get(i).get_id();
        }
        sourceDateList = LeaderSelectActivity.filledData(names, ids);
        for (int i = 0; i < personBean.size(); i++) {
            //2 是人员
            if (personBean.get(i).getType() == 2) {
                // Entry i of the list belongs to bean i only before sorting, so persons are marked
                // here; the keys are the model objects, so they still match after the list is
                // reordered.
                personCheck.put(sourceDateList.get(i), false);
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, new PinyinComparator());
        adapter = new PersonnelSelectAdapter(this, sourceDateList, personCheck) {
            @Override
            public View getView(int position, View view, ViewGroup group) {
                // A tap opens the person, so the rows show no check box.
                view = super.getView(position, view, group);
                // Hides the check box on every row, including recycled ones.
                view.findViewById(R.id.check_person_list_child_item_rb).setVisibility(View.GONE);
                return view;
            }
        };
        sortListView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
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
                // Filters the full list with the trimmed text each time, so deleting characters
                // widens the result again.
                adapter.updateListView(PersonSelectActivity.filter(sourceDateList, s.toString().trim()), personCheck);
            }
        });
        adapter.setSelectNameListener(new PersonnelSelectAdapter.SelectNameListener() {
            @Override
            public void selectName(int postion, SortModel selectItem, boolean isSelect) {
                // The selection listener is used only to open the detail: the tapped person's id
                // goes under "id".
                Intent intent = new Intent(AllPersonSeekActivity.this, PersonDetailActivity.class);
                intent.putExtra("id", selectItem.getId());
                // The search screen closes and the detail opens on its own; both calls run from
                // the same click.
                finish();
                startActivity(intent);
            }
        });
    }
}
