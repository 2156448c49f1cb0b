/*
 * Lets the user pick people from one department and hands the checked members back to the caller.
 * initData reads the department id, the already chosen names and ids, and a pass-through list from
 * the launching intent, then asks the presenter for the department's members. onGetSuccess shows
 * them in a filterable list and marks as checked each member whose id is among the passed ids. The
 * confirm button returns the names and ids of the members marked true with RESULT_OK.
 * personListCheck is the state shared by the response handler, the adapter and the confirm button.
 * The preselection can only happen after the member response arrives.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.presenter.mine.CheckPersonSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.PersonPartmentSelectAdapter;
import com.mivator.performance.view.mine.view.CheckPersonSelectView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//人员部门选择
public class CheckPersonSelectActivity extends BaseActivity implements CheckPersonSelectView{

    /**
     * Built in onCreate with this activity as its view, so member results come back through
     * onGetSuccess or onGetError.
     */
    private CheckPersonSelectPresenter checkPersonSelectPresenter;
    private GetPartmentMemberBean getPartmentMemberBean;
    private Map<Integer,Boolean> isCheck = new HashMap<>();
    /**
     * Checked flag per member, keyed by the member object. onGetSuccess puts an explicit true or
     * false for every member, the same map is handed to the adapter, and the confirm button reads
     * it.
     */
    private Map<GetPartmentMemberBean.DataBean,Boolean> personListCheck = new HashMap<>();
    /**
     * Scratch list that is cleared and refilled on each confirm tap.
     */
    private List<GetPartmentMemberBean.DataBean> selectList = new ArrayList<>();
    /**
     * Holds the names chosen before this screen opened until confirm replaces them. It stays
     * index-aligned with userIdList because both are appended in the same loop.
     */
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> userIdList = new ArrayList<>();
    /**
     * Copied from the incoming intent to the result unchanged.
     */
    private ArrayList<String> rawCheckPersons = new ArrayList<>();

    private PersonPartmentSelectAdapter personPartmentSelectAdapter;
    private String partmentId;


    TitleBarView title;
    ListView listView;
    Button selectBot;
    SearchView selectEdit;
    RelativeLayout personPartmentSelectSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_partment_select);
        ButterKnife.bind(this);

        checkPersonSelectPresenter = new CheckPersonSelectPresenter(this,this);
    }

    @Override
    protected void initData() {
        //获取部门的人员列表名单
        Intent intent = getIntent();
        // getStringExtra yields null when the extra is absent, and the value goes straight to the
        // presenter.
        partmentId = intent.getStringExtra("partmentId");
        userList = intent.getStringArrayListExtra("personList");
        // The caller must supply "personListId": onGetSuccess calls size() on this list.
        userIdList = intent.getStringArrayListExtra("personListId");
        rawCheckPersons = intent.getStringArrayListExtra("rawCheckPersons");
        checkPersonSelectPresenter.getParMem(partmentId);
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are rebuilt from the checked members, so what the caller passed in is
                // replaced, not merged.
                userList.clear();
                userIdList.clear();
                selectList.clear();
                // Walks the HashMap's keys, so the returned names follow the map's iteration
                // order, not the order of the displayed list.
                for (GetPartmentMemberBean.DataBean dataBean : personListCheck.keySet()){
                    if (personListCheck.get(dataBean)){
                        selectList.add(dataBean);
                    }
                }
                // With nothing checked, the screen shows a toast and stays open without setting a
                // result.
                if (selectList.size() == 0){
                    ToastUtils.showLong(CheckPersonSelectActivity.this,"请选择被考核人");
                }else {
                    for (int i = 0; i < selectList.size(); i++) {
                        userList.add(selectList.get(i).getUser_name());
                        userIdList.add(selectList.get(i).get_id());
                    }

                    Intent intent = new Intent();
                    // The result keys differ from the incoming ones ("userList" and "userIdList"
                    // versus "personList" and "personListId").
                    intent.putStringArrayListExtra("userList", userList);
                    intent.putStringArrayListExtra("userIdList", userIdList);
                    intent.putStringArrayListExtra("rawCheckPersons",rawCheckPersons);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //获取人员列表成功
    @Override
    public void onGetSuccess(GetPartmentMemberBean getPartmentMemberBean) {
        this.getPartmentMemberBean = getPartmentMemberBean;
        closeDialog();

        // A false status skips the display but not the preselection below, which only needs
        // non-null data.
        if (getPartmentMemberBean.isStatus()){
            if (getPartmentMemberBean.getData().size() != 0){
                // The adapter is created once, from the first response's data list. Later
                // responses only call notifyDataSetChanged and do not pass the new list.
                if (personPartmentSelectAdapter == null) {
                    personPartmentSelectAdapter = new PersonPartmentSelectAdapter(this,personListCheck,getPartmentMemberBean.getData());
                    listView.setAdapter(personPartmentSelectAdapter);
                }else {
                    personPartmentSelectAdapter.notifyDataSetChanged();
                }
            }else {
                ToastUtils.showLong(this,"该部门没有人员");
            }
        }

        //进来时已选中用户为选择状态
        if (getPartmentMemberBean.getData() == null) {
            return;
        }
        if (userIdList.size() > 0) {
            // For each member, false is written for every non-matching id until a match writes
            // true and breaks. For example, member id "b" with ids ["a","b"] is set to false at
            // k=0, then true at k=1. A member with no match ends as false.
            for (int i = 0; i < getPartmentMemberBean.getData().size(); i++) {
                for (int k = 0; k < userIdList.size(); k++){
                    if (!getPartmentMemberBean.getData().get(i).get_id().equals(userIdList.get(k))){
                        personListCheck.put(getPartmentMemberBean.getData().get(i),false);
                    }else {
                        personListCheck.put(getPartmentMemberBean.getData().get(i),true);
                        break;
                    }
                }
            }
        }else {
            // No preselected ids, so every member starts unchecked.
            for (int k = 0; k < getPartmentMemberBean.getData().size(); k++){
                personListCheck.put(getPartmentMemberBean.getData().get(k),false);
            }
        }

        // Runs after every successful fetch with data. Setting the listener again replaces the
        // earlier one.
        intiEditView();

    }

    @Override
    public void onGetError(String value) {
        closeDialog();
        // Shows the presenter's error text as a short toast. The list is left as it was.
        ToastUtils.showShort(getApplicationContext(),value);
    }

    private void intiEditView(){
        selectEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView apply its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 部门没有人员时不会创建适配器
                if (personPartmentSelectAdapter != null) {
                    // Filtering is delegated to the adapter's Filter, which applies the text
                    // asynchronously.
                    personPartmentSelectAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }
}
