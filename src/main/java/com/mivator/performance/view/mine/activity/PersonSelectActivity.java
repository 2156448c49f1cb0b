package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

/**
 * Picks persons (e.g. a request's copy recipients). In: "personList" / "personListId" (the names
 * and ids picked so far) and "type"; out (RESULT_OK): "userList" / "userIdList".
 * <p>
 * This plain version (the requests issue) only lists the persons already picked and hands them
 * back on confirm; the journals issue brings in the full screen with its binding and search.
 */
public class PersonSelectActivity extends BaseActivity {

    private ArrayList<String> personList;
    private ArrayList<String> personListId;
    private TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_select_plain);
        titleBar = (TitleBarView) findViewById(R.id.person_select_plain_title);
    }

    @Override
    protected void initData() {
        personList = getIntent().getStringArrayListExtra("personList");
        personListId = getIntent().getStringArrayListExtra("personListId");
        if (personList == null || personListId == null) {
            personList = new ArrayList<>();
            personListId = new ArrayList<>();
        }
        ListView listView = (ListView) findViewById(R.id.person_select_plain_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, personList));
    }

    @Override
    protected void initEvents() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("userList", personList);
                intent.putStringArrayListExtra("userIdList", personListId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
