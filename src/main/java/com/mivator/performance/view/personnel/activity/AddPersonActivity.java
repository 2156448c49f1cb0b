/*
 * Collects a new person's phone, name, department and optional leader, creates the account through
 * AddPersonPresenter, then asks it to create a holiday setting for the id the server returns.
 * initData loads the department tree for the creator id kept in the userInfo preferences. Only a
 * successful reply with data makes the department and leader rows clickable, and each row opens a
 * picker whose result onActivityResult stores in partmentId or userId. Submitting needs a picked
 * department. When the holiday step ends, the personnel list is told over EventBus to refresh and
 * the screen closes, unless that reply carries a false status.
 */
package com.mivator.performance.view.personnel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.GetPartmentBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonAddBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.personnel.AddPersonPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ChooseDepartmentActivity;
import com.mivator.performance.view.personnel.view.AddPersonnelView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AddPersonActivity extends BaseActivity implements AddPersonnelView {

    TitleBarView titleBar;
    EditText addPersonName;
    EditText addPersonPhone;
    ImageView addPersonXiala01;
    TextView addPersonDepartment;
    ImageView addPersonXiala02;
    TextView addPersonLeader;
    Button personnelDetailBut;
    RelativeLayout departmento;
    RelativeLayout leader01;
    TextView fragmentPersonnelAddPersonNameText;
    TextView fragmentPersonnelAddPersonPhoneText;
    private OptionsPickerView pvOptions;
    Switch isLeaderSwitch;
    private AddPersonPresenter addPersonPresenter;
    private String deviceId;
    /**
     * Empty string means no department chosen yet; the submit checks compare against "", so this
     * must stay non-null.
     */
    private String partmentId = "";
    /**
     * Leader id sent with the new person; null means no leader, and it is reset to null whenever a
     * department is picked.
     */
    private String userId;
    /**
     * Creator id read from the userInfo preferences; used to load departments, sent with the new
     * person and set as createBy on the holiday setting.
     */
    private String personnel;
    private ArrayList<String> userItem = new ArrayList<>();
    private List<PersonBean.DataBean.UserBean> userList = new ArrayList<>();
    private ArrayList<String> partmentItem = new ArrayList<>();
    private ArrayList<GetPartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    private int pos;
    /**
     * Recomputed from isLeaderSwitch on each submit click and sent as the string "1" or "0".
     */
    private int isExecutive = 0;//是否是管理者
    /**
     * Last values returned by the leader picker; unlike userId, they are not cleared when the
     * department changes.
     */
    private String leaderId, leader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personnel_add_person);
        // Fills the view fields from the layout, so it must follow setContentView and come before
        // any field use below.
        ButterKnife.bind(this);
        addPersonPresenter = new AddPersonPresenter(this, this);
        addPersonPresenter.onCreate();
        addPersonPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method just returns and deviceId stays null; no permission
        // request is made here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        deviceId = telephonyManager.getDeviceId();
    }

    @Override
    protected void initEvents() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddPersonActivity.this.finish();
            }
        });
        personnelDetailBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLeaderSwitch.isChecked()) {
                    isExecutive = 1;
                } else {
                    isExecutive = 0;
                }
                // When all three are empty one combined prompt is shown; otherwise the checks
                // below run phone, name, department in turn and only the first gap is reported,
                // e.g. a typed phone with no name reports the name.
                if (addPersonPhone.getText().toString().equals("") && addPersonName.getText().toString().equals("") && partmentId.equals("")) {
                    ToastUtils.showLong(AddPersonActivity.this, "请填写人员信息！");
                    return;
                }
                if (addPersonPhone.getText().toString().equals("")) {
                    ToastUtils.showLong(AddPersonActivity.this, "请输入手机号！");
                    return;
                }
                if (addPersonName.getText().toString().equals("")) {
                    ToastUtils.showLong(AddPersonActivity.this, "请输入人名！");
                    return;
                }
                if (partmentId.equals("")) {
                    ToastUtils.showLong(AddPersonActivity.this, "请选择部门！");
                    return;
                }
                // The call below sends, in order: trimmed phone, a random UUID password, trimmed
                // name, leader userId or null, department id, the fixed "0", creator id, the fixed
                // "2", deviceId (set to "" just before) and isExecutive as "0" or "1".
                if (!addPersonPhone.getText().toString().equals("") && !addPersonName.getText().toString().equals("") && !partmentId.equals("")) {
                    deviceId = "";
                    // Each account starts with a password of its own that nobody knows; the new
                    // person sets one through 忘记密码 with the code sent to the phone.
                    addPersonPresenter.addPerson(addPersonPhone.getText().toString().trim(), UUID.randomUUID().toString(), addPersonName.getText().toString().trim(), userId, partmentId, "0", personnel, "2", deviceId, String.valueOf(isExecutive));
                }
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        pos = intent.getIntExtra("pos", -1);
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = preferences.getString("createBy", "");
        // The presenter answers through onSuccess; until then the department and leader rows have
        // no click listeners.
        addPersonPresenter.getPart(personnel);
    }

    @Override
    public void onSuccess(final PartmentBean getPartmentBean) {
        // A false status leaves both rows without listeners and shows nothing.
        if (getPartmentBean.isStatus()) {
            if (getPartmentBean.getData() != null) {
                departmento.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Checked again at click time: an empty list gives a toast instead of
                        // opening the picker.
                        if (getPartmentBean.getData() != null && getPartmentBean.getData().size() > 0) {
                            Intent intent = new Intent(AddPersonActivity.this, ChooseDepartmentActivity.class);
                            intent.putExtra("data", getPartmentBean);
                            // Request code 300 is matched in onActivityResult, where the picked
                            // department is stored.
                            startActivityForResult(intent, 300);
                        } else {
                            ToastUtils.showLong(getApplicationContext(), "未找到任何部門！");
                        }

                    }
                });

                leader01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AddPersonActivity.this, LeaderSelectActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                ToastUtils.showLong(AddPersonActivity.this, "请先创建部门！");
            }
        }
    }


    /**
     * Walks the department tree depth-first, parents before children, appending each type-4 node's
     * name and bean to partmentItem and partmentItemBean at the same index; e.g. a type-4 root
     * with one type-4 child yields [root, child]. The lists are not cleared, so each call appends.
     */
    private void addMenuData(List<GetPartmentBean.ChildrenBean> listData) {
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getType() == 4) {
                    partmentItem.add(listData.get(i).getName());
                    partmentItemBean.add(listData.get(i));
                }
                if (listData.get(i).getChildren() != null && listData.get(i).getChildren().size() > 0) {
                    addMenuData(listData.get(i).getChildren());
                }
            }
        }
    }

    @Override
    public void onAddSuccess(PersonAddBean personAddBean) {
        // The screen stays open after this toast; it closes only from onSetSuccess or onSetError.
        if (personAddBean.isStatus()) {
            ToastUtils.showLong(this, "新增人员成功");
            // This local userId is the new person's id from the reply and shadows the leader field
            // of the same name.
            String userId = personAddBean.getData().get_id();
            AddHolidaySetBean addHolidaySetBean = new AddHolidaySetBean();
            addHolidaySetBean.setUserId(userId);
            addHolidaySetBean.setCreateBy(personnel);
            addPersonPresenter.addHolidaySet(addHolidaySetBean);
        } else {
            // A false status shows the server's message and keeps the form for another try.
            ToastUtils.showLong(this, personAddBean.getMsg());
        }
    }

    @Override
    public void onAddError(String s) {
        // The error text s is not shown; the form stays filled so it can be resubmitted.
        ToastUtils.showLong(this, "新增人员失败  ");
    }

    @Override
    public void onGetSuccess(GetPartmentMemberBean getPartmentMemberBean) {

    }

    @Override
    public void onGetError(String s) {

    }

    @Override
    public void onError(String s) {
    }


    @Override
    public void onSetSuccess(ProcessResultBean processResultBean) {
        // Only a true status refreshes the list and closes; a false one shows the message and
        // leaves the screen open.
        if (processResultBean.isStatus()) {
            // Tells listeners of RefreshPersonnelFragmentMessage to reload before this screen
            // closes.
            EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
            finish();
        } else {
            ToastUtils.showLong(this, processResultBean.getMessage());
        }
    }

    @Override
    public void onSetError(String s) {
        // By now the person already exists, so the list is still refreshed and the screen closes
        // even though the holiday setting failed.
        ToastUtils.showLong(this, "假期设置失败");
        EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
        finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, meaning any resultCode other than RESULT_OK, leaves the earlier
        // choice in place.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (requestCode == 1) {
                         leaderId = data.getStringExtra("leaderId");
                         leader = data.getStringExtra("leader");
                         // An empty leaderId from the picker means no leader and becomes null; any
                         // other value is sent as the leader id.
                         if("".equals(leaderId)){
                            userId=null;
                         }else{
                             userId=leaderId;
                         }
                        addPersonLeader.setText(leader);
                    }
                }
                break;
            case 300://选择部门
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen node as a Parcelable under "data"; its _id
                    // becomes partmentId, which unlocks submitting.
                    PartmentBean.ChildrenBean deBean = data.getParcelableExtra("data");
                    String departmentNameresult = deBean.getName();
                    partmentId = deBean.get_id();//选中部门id
                    addPersonDepartment.setText(departmentNameresult);
                    // Picking a department drops the leader id and clears its label, so the next
                    // submit sends no leader until one is picked again.
                    userId = null;
                    addPersonLeader.setText("");
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard of the focused view; does nothing when no view has focus or the view
     * has no window token.
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
