/*
 * Lets the user choose which people an attendance setting covers, then saves that choice. initData
 * reads the user id from the "userInfo" preferences and the already-set people from the intent,
 * and asks PersonnelSelectPresenter for everyone. onSuccess marks the matching users as selected
 * and shows the groups in an expandable list, where a tap toggles a user. Save gathers the
 * selected users for AttendancePersonSettingPresenter, and a "000000" reply posts a refresh event
 * and closes the screen. Selection state lives on the UserBean objects in dataList, which the list
 * adapter, the click listener and the save handler all share.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendancePersonBean;
import com.mivator.performance.model.entity.attendance.QueryFindPeopleBean;
import com.mivator.performance.model.entity.attendance.RefreshAttendanceManagementMessageBean;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.presenter.attendance.AttendancePersonSettingPresenter;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.UnnecessaryAttendancePersonExpandableAdapter;
import com.mivator.performance.view.attendance.view.AttendancePersonSettingView;
import com.mivator.performance.view.mine.adapter.PersonnelSelectAdapter;
import com.mivator.performance.view.personnel.view.PersonSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttendancePersonSettingActivity extends BaseActivity implements PersonSelectView, AttendancePersonSettingView {
    @BindView(R.id.attendance_person_back)
    ImageView attendancePersonBack;
    @BindView(R.id.attendance_person_save)
    TextView attendancePersonSave;
    private PersonnelSelectPresenter personnelSelectPresenter;
    /**
     * User id sent with the people query; it is read from the same preference key as createBy.
     */
    private String personnel;
    private PersonnelSelectAdapter personnelSelectAdapter;

    private Map<PersonBean.DataBean.UserBean,Boolean> managerCheck = new HashMap<>();
    private Map<PersonBean.DataBean,Map<PersonBean.DataBean.UserBean,Boolean>> managerListCheck = new HashMap<>();

    /**
     * People already set for attendance, taken from the intent; their AsspMUserId values decide
     * which users start selected.
     */
    private QueryFindPeopleBean people;
    /**
     * Groups of users, each user carrying its own selected flag; the adapter shows this same list
     * object.
     */
    private ArrayList<PersonBean.DataBean> dataList;
    private UnnecessaryAttendancePersonExpandableAdapter unnecessaryAttendancePersonExpandableAdapter;
    private PersonnelSelectAdapter attendancePersonSettingAdapter;
    private AttendancePersonSettingPresenter attendancePersonSettingPresenter;
    private String createBy;
    /**
     * Reused buffer that is rebuilt on each save.
     */
    private List<PersonBean.DataBean.UserBean> selectList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_person_setting);
        ButterKnife.bind(this);
        // Both presenters report back through this activity: onSuccess and onError for the people
        // query, and onAttendancePersonBeanSuccess and onError for the update.
        personnelSelectPresenter = new PersonnelSelectPresenter(this,this);
        attendancePersonSettingPresenter = new AttendancePersonSettingPresenter(this,this);
    }

    @Override
    protected void initEvents() {
        attendancePersonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //保存
        attendancePersonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first stops a second save, for example a retry after an error, from
                // sending users twice.
                selectList.clear();
                // Every user in every group is checked, because selection is stored only on the
                // UserBean objects.
                for (int i = 0;i < dataList.size();i++ ){
                    for (int j = 0;j < dataList.get(i).getUser().size();j++) {
                        if(dataList.get(i).getUser().get(j).isSelected()){
                            selectList.add(dataList.get(i).getUser().get(j));
                        }
                    }
                }

                // The dialog is closed by onAttendancePersonBeanSuccess or onError.
                showDialog();
                attendancePersonSettingPresenter.updateAttendancePerson(selectList,createBy);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo",MODE_PRIVATE);
        personnel = sharedPreferences.getString("createBy","");
        createBy = sharedPreferences.getString("createBy","");
        people = getIntent().getParcelableExtra("people");
        // Starts with an empty list, so the save handler loops over nothing if it runs before the
        // people query returns.
        dataList = new ArrayList<>();
        // The dialog is closed by onSuccess or onError.
        showDialog();
        personnelSelectPresenter.getPerson(personnel);
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        closeDialog();
        if (allPersonBean.isStatus()){
            // Clearing and refilling the same list, rather than swapping in a new one, keeps the
            // adapter's reference valid, so notifyDataSetChanged shows the new data.
            dataList.clear();
            dataList.addAll(allPersonBean.getData());
            //设置已选择的用户
            for (int i = 0;i < dataList.size();i++) {
                for (int j = 0;j < dataList.get(i).getUser().size();j++) {
                    // A user is selected when its _id equals any entry's AsspMUserId. This costs
                    // groups × users × people comparisons; for example, 3 groups of 10 users and 5
                    // people take 150 checks.
                    for (int k = 0;k < people.getData().size();k++) {
                        if (dataList.get(i).getUser().get(j).get_id().equals(people.getData().get(k).getAsspMUserId())) {
                            dataList.get(i).getUser().get(j).setSelected(true);
                        }
                    }
                }
            }

            // The adapter and the click listener are created only on the first response; later
            // responses just refresh the list.
            if (unnecessaryAttendancePersonExpandableAdapter == null) {
                unnecessaryAttendancePersonExpandableAdapter = new UnnecessaryAttendancePersonExpandableAdapter(this, dataList);
                ExpandableListView personList = findViewById(R.id.attendance_person_list);
                personList.setAdapter(unnecessaryAttendancePersonExpandableAdapter);
                // A tap on a person checks or unchecks them for the save.
                personList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // The user is looked up in dataList by position, so this depends on the
                        // adapter showing dataList in the same order.
                        PersonBean.DataBean.UserBean user = dataList.get(groupPosition).getUser().get(childPosition);
                        user.setSelected(!user.isSelected());
                        unnecessaryAttendancePersonExpandableAdapter.notifyDataSetChanged();
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
            } else {
                unnecessaryAttendancePersonExpandableAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < unnecessaryAttendancePersonExpandableAdapter.getGroupCount(); i++) {
            }
        }else {
            // When status is false, dataList keeps its earlier contents.
            ToastUtils.showShort(getApplicationContext(),"查询失败");
        }
    }

    @Override
    public void onAttendancePersonBeanSuccess(AttendancePersonBean attendancePersonBean) {
        closeDialog();
        // Only the code "000000" counts as success; any other code shows the server's message and
        // leaves the screen open for another try.
        if ("000000".equals(attendancePersonBean.getCode())){
            ToastUtils.showShort(getApplicationContext(),"设置成功");
            // The refresh event is posted before finish, so subscribed screens can reload the
            // attendance data.
            EventBus.getDefault().post(new RefreshAttendanceManagementMessageBean());
            finish();
        }else {
            ToastUtils.showShort(getApplicationContext(),attendancePersonBean.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),message);
    }

    @Override
    protected void onDestroy() {
        // Both presenters are stopped before the activity is torn down.
        attendancePersonSettingPresenter.onStop();
        personnelSelectPresenter.onStop();
        super.onDestroy();
    }

    /**
     * Empty callbacks required by the implemented view interfaces; this screen has nothing to do
     * in them.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {

    }
}
