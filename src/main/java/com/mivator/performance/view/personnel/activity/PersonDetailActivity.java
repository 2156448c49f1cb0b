/*
 * Shows one person's record, loaded by the id passed in the launching Intent, and lets the viewer
 * edit or dismiss that person. onCreate picks the visible rows and buttons from the stored
 * userType bits and asks PersonDetailPresenter for the details, which come back through the
 * PersonDetailView callbacks. onSuccess fills the fields and installs the edit handler. The edit
 * handler calls addPersonLeader and reveals the edit controls, and onDepartmentSuccess wires the
 * department, superior and save taps. Picks from the department and superior screens return
 * through onActivityResult into partmentId and userId, which the save request sends. A dismissal
 * runs deletePerson and then deleteHoliday, and finishes the screen when the second one succeeds.
 */
package com.mivator.performance.view.personnel.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayBean;
import com.mivator.performance.model.entity.personnel.DeletePersonMessage;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;
import com.mivator.performance.presenter.personnel.PersonDetailPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ChooseDepartmentActivity;
import com.mivator.performance.view.personnel.view.PersonDetailView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 人员详情
 */
public class PersonDetailActivity extends BaseActivity implements PersonDetailView {

    @BindView(R.id.fragment_personnel_detail_title)
    TitleBarView detailTitle;
    @BindView(R.id.fragment_personnel_detail_name)
    EditText detailName;
    @BindView(R.id.fragment_personnel_detail_phone)
    EditText detailPhone;
    @BindView(R.id.fragment_personnel_detail_department)
    TextView detailDepartment;
    @BindView(R.id.fragment_personnel_detail_Leader)
    TextView detailLeader;
    @BindView(R.id.fragment_personnel_detail_temes)
    EditText detailTemes;
    @BindView(R.id.fragment_personnel_phone)
    TextView personnelPhone;
    @BindView(R.id.fragment_personnel_detail_but)
    Button detailBut;
    @BindView(R.id.fragment_personnel_save)
    Button personnelDetailSave;
    @BindView(R.id.fragment_personnel_detail_is_leader)
    TextView isLeaderText;
    @BindView(R.id.fragment_personnel_detail_is_leader_switch)
    Switch isLeaderSwitch;
    @BindView(R.id.relativeLayout_02)
    RelativeLayout relativeLayout02;
    @BindView(R.id.relativeLayout_03)
    RelativeLayout relativeLayout03;
    @BindView(R.id.relativeLayout_01)
    RelativeLayout relativeLayout01;
    @BindView(R.id.fragment_personnel_detail_xiala_02)
    ImageView detailXiala02;
    @BindView(R.id.fragment_personnel_detail_xiala_01)
    ImageView detailXiala01;
    @BindView(R.id.tow)
    RelativeLayout department01;
    @BindView(R.id.tow2)
    RelativeLayout leader01;
    @BindView(R.id.fragment_personnel_phone_text)
    TextView fragmentPersonnelPhoneText;
    @BindView(R.id.fragment_personnel_detail_name_text)
    TextView fragmentPersonnelDetailNameText;
    @BindView(R.id.fragment_personnel_detail_phone_text)
    TextView fragmentPersonnelDetailPhoneText;
    @BindView(R.id.fragment_personnel_detail_time)
    TextView fragmentPersonnelDetailTime;
    @BindView(R.id.text1)
    TextView department02;
    @BindView(R.id.text2)
    TextView detailLeader02;

    /**
     * Id of the person shown, read from the "id" extra, and sent with every detail, update and
     * delete request.
     */
    private String personId;
    /**
     * Department id picked in the department chooser; it stays empty until a pick, and save then
     * falls back to loadedPartmentId.
     */
    private String partmentId = "";
    /**
     * Superior id picked in LeaderSelectActivity; before any pick, save sends loadedSuperiorId
     * instead.
     */
    private String userId = "";
    private String userName;
    private String loginName;
    private PersonDetailPresenter personDetailPresenter;
    /**
     * The loaded values are set by onSuccess, so save can tell changed fields from unchanged ones
     * and fill in what the user did not pick.
     */
    private String loadedUserName;
    private String loadedLoginName;
    private String loadedSuperiorId;
    private String leaderId;
    private String leader;
    private String loadedPartmentId;
    /**
     * User type of the person shown, not of the viewer; bit 1 blocks dismissal.
     */
    private int type;
    /**
     * true means view mode and false means edit mode. The edit handler acts only when it is true
     * and the save handler only when it is false, and failed saves set it back to false so the
     * user can retry.
     */
    private boolean isEdit = true;
    /**
     * 1 when the switch is on at save time, else 0, sent with the update.
     */
    private int isExecutive;
    private String personnel;
    /**
     * Viewer's own type bits from the "userInfo" preferences, which decide the controls shown.
     */
    private int userType;
    /**
     * Read from preferences and passed as the first argument of deleteHoliday after a dismissal.
     */
    private String createBy;


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // The left title tap closes the screen without saving pending edits.
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personnel_detail);
        ButterKnife.bind(this);
        // Phone keyboard for the login name field, which holds the phone number.
        detailPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Underlines the phone label, which becomes tappable to call once the details load.
        personnelPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //引用presenter
        personDetailPresenter = new PersonDetailPresenter(this, this);
        //生命周期
        personDetailPresenter.onCreate();

        //获取用户id
        personId = getIntent().getStringExtra("id");

        //获取权限
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        // A missing preference gives 0, which matches neither bit and falls to the last branch.
        this.userType = userInfo.getInt("userType", 0);
        createBy = userInfo.getString("createBy", "");
        //判断是否显示编辑按钮
        if ((this.userType & 1) == 1) {
            // Bit 1 is tested first, so a value of 3 takes this branch. Only this branch leaves
            // the title's right text (the edit button) visible, so only these viewers can reach
            // edit mode.
            relativeLayout01.setVisibility(View.VISIBLE);
            relativeLayout02.setVisibility(View.GONE);
            relativeLayout03.setVisibility(View.VISIBLE);
            detailBut.setVisibility(View.GONE);
            personnelDetailSave.setVisibility(View.GONE);
            detailXiala01.setVisibility(View.INVISIBLE);
            detailXiala02.setVisibility(View.INVISIBLE);
            department02.setText("部门");
            detailLeader02.setText("上级");
        } else if ((this.userType & 2) == 2) {
            // Bit 2 without bit 1 (e.g. 2 or 6) gives a read-only view with the edit button
            // hidden, and relativeLayout03 keeps its layout default.
            detailTitle.getRightTextView().setVisibility(View.INVISIBLE);
            detailBut.setVisibility(View.INVISIBLE);
            personnelDetailSave.setVisibility(View.INVISIBLE);
            detailXiala01.setVisibility(View.INVISIBLE);
            detailXiala02.setVisibility(View.INVISIBLE);
            department02.setText("部门");
            detailLeader02.setText("上级");
            relativeLayout01.setVisibility(View.VISIBLE);
            relativeLayout02.setVisibility(View.GONE);
        } else {
            // Values with neither bit (e.g. 0 or 4) get the same read-only layout.
            detailTitle.getRightTextView().setVisibility(View.INVISIBLE);
            detailBut.setVisibility(View.INVISIBLE);
            personnelDetailSave.setVisibility(View.INVISIBLE);
            detailXiala01.setVisibility(View.INVISIBLE);
            detailXiala02.setVisibility(View.INVISIBLE);
            department02.setText("部门");
            detailLeader02.setText("上级");
            relativeLayout01.setVisibility(View.VISIBLE);
            relativeLayout02.setVisibility(View.GONE);
        }
        //发送网络请求，获取展示详情
        personDetailPresenter.getPersonDetail(personId);
        // Read-only mode shows the executive flag as text; the switch appears only in edit mode.
        isLeaderText.setVisibility(View.VISIBLE);
        isLeaderSwitch.setVisibility(View.GONE);


    }

    @Override
    public void onGetError(String message) {
        // Closes the progress dialog so a failed request does not leave it showing.
        closeDialog();
    }

    @Override
    public void onGetSuccess(GetPartmentMemberBean getPartmentMemberBean) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDeleteHolidaySuccess(DeleteHolidayBean bean) {
        closeDialog();
        // This is the last step of a dismissal. Only the code "000000" finishes the screen; any
        // other code keeps it open and shows the server message.
        if ("000000".equals(bean.getCode())) {
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onDepartmentSuccess(final PartmentBean partmentBean) {
        // The department, superior and save listeners exist only after this runs, so those taps do
        // nothing before department data arrive.
        closeDialog();
        department01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty department data gives a toast instead of opening the chooser.
                if (partmentBean.getData() == null || partmentBean.getData().size() <= 0) {
                    ToastUtils.showLong(PersonDetailActivity.this, "未找到任何部門！");
                } else {
                    Intent intent = new Intent(PersonDetailActivity.this, ChooseDepartmentActivity.class);
                    intent.putExtra("data", partmentBean);
                    // Request code 300 sends the chosen department to the 300 case of
                    // onActivityResult.
                    startActivityForResult(intent, 300);
                }
            }
        });
        leader01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonDetailActivity.this, LeaderSelectActivity.class);
                // Request code 1 sends the chosen superior to case 1 of onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        personnelDetailSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isEdit back to true before the request makes further taps do nothing
                // until the save fails or edit mode is entered again.
                if (isEdit == false) {
                    isEdit = true;
                    // Reads the switch at tap time, giving isExecutive 1 or 0.
                    if (isLeaderSwitch.isChecked()) {
                        isExecutive = 1;
                    } else {
                        isExecutive = 0;
                    }
                    userName = detailName.getText().toString();
                    loginName = detailPhone.getText().toString();
                    // An unchanged login name is sent as "0" in place of the number itself.
                    if (loginName.equals(loadedLoginName))
                        loginName = "0";
                    if (userName.equals(loadedUserName))
                        userName = loadedUserName;
                    // With no department picked, the loaded department id is sent.
                    if (partmentId.equals(""))
                        partmentId = loadedPartmentId;
                    if (userId == "")
                        userId = loadedSuperiorId;
                    // The dialog stays up until onUpdateSuccess or onUpdateError closes it.
                    showDialog();
                    personDetailPresenter.updatePerson(personId, loginName, userName, userId, partmentId, isExecutive);
                }
            }
        });
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onSuccess(PersonDetailBean bean) {

        // When status is false no field is filled, but the call and edit listeners below are still
        // installed.
        if (bean.isStatus()) {
            loadedUserName = bean.getData().getUser_name();
            loadedLoginName = bean.getData().getLogin_name();
            // Both the superior and the department are read for their ids, so the response is
            // expected to carry both objects.
            loadedSuperiorId = bean.getData().getSuperior().get_id();
            loadedPartmentId = bean.getData().getDepartment().get_id();
            type = bean.getData().getUser_type();
            detailName.setText(bean.getData().getUser_name());
            detailPhone.setText(bean.getData().getLogin_name());
            personnelPhone.setText(bean.getData().getLogin_name());
            detailDepartment.setText(bean.getData().getDepartment().getName());
            detailTemes.setText(bean.getData().getCreate_time());
            // An empty superior name shows the placeholder text instead.
            if (bean.getData().getSuperior().getUser_name().equals("")) {
                detailLeader.setText("无");
            } else {
                detailLeader.setText(bean.getData().getSuperior().getUser_name());
            }

            // Only 1 counts as executive. Any other value shows the negative text and unchecks the
            // switch.
            if (bean.getData().getIs_executive() == 1) {
                isLeaderText.setText("是");
                isLeaderSwitch.setChecked(true);
            } else {
                isLeaderText.setText("否");
                isLeaderSwitch.setChecked(false);
            }
        }
        // Asks for confirmation and then dials whatever the phone label shows, which after a save
        // is the edited number.
        personnelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(PersonDetailActivity.this)
                        .setMessage("是否拨打电话?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callPhone(personnelPhone.getText().toString());
                            }
                        }).show();
            }
        });

        //判断点击了编辑按钮
        detailTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode swaps the executive text for the switch, blanks the right
                // title text, makes name and phone editable, and shows the picker arrows and the
                // dismiss and save buttons.
                if (isEdit == true) {
                    isEdit = false;
                    isLeaderText.setVisibility(View.GONE);
                    isLeaderSwitch.setVisibility(View.VISIBLE);
                    detailTitle.setRightText("");
                    detailName.setFocusableInTouchMode(true);
                    detailName.setFocusable(true);
                    detailName.requestFocus();
                    relativeLayout01.setVisibility(View.GONE);
                    relativeLayout02.setVisibility(View.VISIBLE);
                    detailXiala01.setVisibility(View.VISIBLE);
                    detailXiala02.setVisibility(View.VISIBLE);
                    detailPhone.setFocusableInTouchMode(true);
                    detailPhone.setFocusable(true);


                    // Reads createBy again and passes it to addPersonLeader each time edit mode is
                    // entered.
                    SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
                    personnel = userInfo.getString("createBy", "");
                    userType = userInfo.getInt("userType", 0);
                    personDetailPresenter.addPersonLeader(personnel);
                    detailBut.setVisibility(View.VISIBLE);
                    personnelDetailSave.setVisibility(View.VISIBLE);
                    // The dismiss listener is attached here, so dismissal is possible only in edit
                    // mode.
                    detailBut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blocks dismissal when the shown person's type has bit 1 set, e.g.
                            // type 3; type 2 goes on to the confirmation dialog.
                            if ((type & 1) == 1) {
                                ToastUtils.showLong(PersonDetailActivity.this, "人事相关角色无法被离职！");
                            } else {
                                AlertDialog dialog = new AlertDialog.Builder(PersonDetailActivity.this)
                                        .setMessage("人员离职后请及时更新考核表及考核模块对应人员的变更")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                showDialog();
                                                // The dialog stays open through deletePerson and the
                                                // deleteHoliday that follows on success.
                                                personDetailPresenter.deletePerson(personId);
                                            }
                                        }).show();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onError(String message) {
        closeDialog();
    }

    @Override
    public void onSearchError(String message) {

    }

    @Override
    public void onSearchSuccess(PersonBean bean) {

    }

    @Override
    public void onDeleteSuccess(PersonDeleteBean bean) {
        // Listeners learn of the removal before the second request runs.
        EventBus.getDefault().post(new DeletePersonMessage());
        //personId是人员的id
        personDetailPresenter.deleteHoliday(createBy, personId);
    }

    @Override
    public void onDeleteError(String message) {
        closeDialog();
        // The removal message is posted on failure too, so listeners refresh either way.
        EventBus.getDefault().post(new DeletePersonMessage());
        ToastUtils.showShort(getApplicationContext(), "离职失败");
    }

    @Override
    public void onUpdateSuccess(UserUpdateSuccessBean bean) {
        closeDialog();
        // On success, reloads the details and returns to view mode, restoring the edit text;
        // isEdit is already true from the save tap.
        if (bean.isStatus()) {
            ToastUtils.showLong(PersonDetailActivity.this, "修改成功");
            EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
            personDetailPresenter.getPersonDetail(personId);
            isLeaderText.setVisibility(View.VISIBLE);
            isLeaderSwitch.setVisibility(View.GONE);
            detailTitle.setRightText("编辑");
            // Copies the edited number to the call label at once, before the reload answers.
            personnelPhone.setText(detailPhone.getText().toString());
            detailName.setFocusableInTouchMode(false);
            detailName.setFocusable(false);
            detailName.requestFocus();
            relativeLayout01.setVisibility(View.VISIBLE);
            relativeLayout02.setVisibility(View.GONE);
            detailXiala01.setVisibility(View.GONE);
            detailXiala02.setVisibility(View.GONE);
            detailPhone.setFocusableInTouchMode(false);
            detailPhone.setFocusable(false);
            detailBut.setVisibility(View.GONE);
            personnelDetailSave.setVisibility(View.GONE);
        } else {
            // A rejected save goes back to edit mode so the save button works again, and the edit
            // controls stay visible.
            isEdit = false;
            ToastUtils.showLong(PersonDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onUpdateError(String message) {
        closeDialog();
        // A failed request also re-enables the save button for another try.
        isEdit = false;
        ToastUtils.showShort(getApplicationContext(), "保存失败");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match those used in onDepartmentSuccess: 1 for the superior and 300
        // for the department.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && requestCode == 1) {
                    // Only userId is sent by save; leaderId and leader just feed the label.
                    leaderId = data.getStringExtra("leaderId");
                    leader = data.getStringExtra("leader");
                    userId = leaderId;
                    detailLeader.setText(leader);
                }
                break;
            case 300:
                if (resultCode == RESULT_OK) {
                    // The chooser returns a Parcelable ChildrenBean in the "data" extra, and its
                    // id replaces partmentId for the next save.
                    PartmentBean.ChildrenBean partment = data.getParcelableExtra("data");
                    String name = partment.getName();
                    partmentId = partment.get_id();
                    detailDepartment.setText(name);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 隐藏键盘
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public void callPhone(String phone) {
        // ACTION_CALL dials directly. Without the CALL_PHONE permission the method returns
        // silently, no call starts, and no permission is requested here.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(PersonDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
