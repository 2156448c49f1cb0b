/*
 * Lets the user edit one journal module template. It loads the module named by the intent's "id"
 * extra, then fills in the name field, the field list, the attachment switch and the copy-to
 * summary. From there the user can add fields, set each field's required flag, pick recipients,
 * and save or delete the module. Network calls go through EditJournalModulePresenter, which
 * answers through the EditJournalModuleView callbacks; showDialog runs before each request and
 * each callback closes the dialog. Recipient choices and required flags come back from child
 * screens through onActivityResult, using request codes 400 and 500.
 */
package com.mivator.performance.view.journal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.JournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalManagerListMessageEvent;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleParamBean;
import com.mivator.performance.presenter.journal.EditJournalModulePresenter;
import com.mivator.performance.utils.ItemTouchHelperCallback;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.adapter.CreateJournalModuleAdapter;
import com.mivator.performance.view.journal.view.EditJournalModuleView;
import com.mivator.performance.view.widget.CustomPopWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements StartToRequiredListener so that adapter rows can call start() to open the
 * required-flag screen for their field.
 */
public class EditJournalModuleActivity extends BaseActivity implements EditJournalModuleView, CreateJournalModuleAdapter.StartToRequiredListener {

    @BindView(R.id.edit_journal_back)
    ImageView editJournalBack;
    @BindView(R.id.edit_journal_save)
    TextView editJournalSave;
    @BindView(R.id.edit_journal_moduleNameText)
    TextView editJournalModuleNameText;
    @BindView(R.id.edit_journal_moduleName)
    EditText editJournalModuleName;
    @BindView(R.id.edit_journal_fields_rv)
    RecyclerView editJournalFieldsRv;
    @BindView(R.id.edit_journal_addFields)
    TextView editJournalAddFields;
    @BindView(R.id.edit_journal_photo)
    TextView editJournalPhoto;
    @BindView(R.id.edit_journal_photo_switch)
    Switch editJournalPhotoSwitch;
    @BindView(R.id.edit_journal_copyTo)
    TextView editJournalCopyTo;
    @BindView(R.id.edit_journal_copyTo_rl)
    RelativeLayout editJournalCopyToRl;
    @BindView(R.id.edit_journal_delete)
    TextView editJournalDelete;
    @BindView(R.id.edit_journal_title_rl)
    RelativeLayout editJournalTitleRl;
    @BindView(R.id.edit_journal_copyTo_content)
    TextView editJournalCopyToContent;
    private EditJournalModulePresenter editJournalModulePresenter;
    /**
     * Supervisor level for copying: -1 means none, 0 means all supervisors, and n means the nth
     * level. It is sent as the "leader" string on save.
     */
    private int selectedDataCount = -1;
    /**
     * Ids of the designated members, kept in order. Save joins them with commas, and the chooser
     * screen returns a new list.
     */
    private ArrayList<String> selectedData = new ArrayList<>();
    private CreateJournalModuleAdapter createJournalModuleAdapter;
    /**
     * Backing list shared with CreateJournalModuleAdapter, so changes here are seen by the adapter
     * once it is notified. Each entry holds a field name and its required flag.
     */
    private ArrayList<JournalModuleBean> dataList;
    /**
     * Module id from the launching intent, used for the detail load, the update and the delete.
     */
    private String id;
    /**
     * Last detail response. It is stored even when its code is not success, and save reads the
     * creator from its data.
     */
    private GetJournalModuleBean getJournalModuleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_journal);
        ButterKnife.bind(this);
        // The list must exist before the adapter is built, because the adapter receives this same
        // list.
        dataList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        editJournalFieldsRv.setLayoutManager(new LinearLayoutManager(this));
        editJournalFieldsRv.setItemAnimator(new DefaultItemAnimator());
        createJournalModuleAdapter = new CreateJournalModuleAdapter(dataList, this, this);
        editJournalFieldsRv.setAdapter(createJournalModuleAdapter);
        // Attaches the touch gestures handled by ItemTouchHelperCallback, built over the adapter,
        // to the field list.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(createJournalModuleAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(editJournalFieldsRv);
        editJournalModulePresenter = new EditJournalModulePresenter(this, this);
        // The loading dialog stays up until onGetJournalModuleSuccess or onError closes it.
        showDialog();
        editJournalModulePresenter.getJournalModuleDetail(id);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        editJournalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditJournalModuleActivity.this.finish();
            }
        });
        editJournalSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first failure and shows a toast: an empty module name,
                // no fields, a field with an empty name, or module data that has not loaded.
                if (TextUtils.isEmpty(editJournalModuleName.getText().toString().trim())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入模块名称");
                    return;
                }
                if (dataList.size() <= 0) {
                    ToastUtils.showShort(getApplicationContext(), "请至少输入一个字段");
                    return;
                }
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.isEmpty(dataList.get(i).getName())) {
                        ToastUtils.showShort(getApplicationContext(), "请输入新字段名称");
                        return;
                    }
                }
                // The response is stored even when its code is not success, so its data can be
                // null here. The creator lookup below needs that data.
                if (getJournalModuleBean == null || getJournalModuleBean.getData() == null) {
                    ToastUtils.showShort(getApplicationContext(), "模块信息加载失败，请重试");
                    return;
                }
                UpdateJournalModuleParamBean paramBean = new UpdateJournalModuleParamBean();
                paramBean.setId(id);
                // The modifier is the current user; the creator comes from the loaded module, so
                // saving relies on onGetJournalModuleSuccess having stored it.
                paramBean.setModifyUser(getSharedPreferences("userInfo", MODE_PRIVATE).getString("id", ""));
                paramBean.setCreateBy(getJournalModuleBean.getData().getCreateBy());
                paramBean.setDisplayName(editJournalModuleName.getText().toString().trim());
                // The server takes the attachment flag as 1 for allowed and 0 for not allowed.
                if (editJournalPhotoSwitch.isChecked()) {
                    paramBean.setHasAttachment(1);
                } else {
                    paramBean.setHasAttachment(0);
                }
                // Always sent, even when no level is chosen; in that case the value is "-1".
                paramBean.setLeader(String.valueOf(selectedDataCount));
                // The guard keeps deleteCharAt off an empty builder, and designatedMember is left
                // unset when nobody is chosen. Example: ["u1","u2"] builds "u1,u2," and trimming
                // gives "u1,u2".
                if (selectedData.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < selectedData.size(); i++) {
                        stringBuilder.append(selectedData.get(i) + ",");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    paramBean.setDesignatedMember(stringBuilder.toString());
                }
                // Fields are sent in dataList's current order with their required flags, and every
                // field is typed "varchar".
                ArrayList<UpdateJournalModuleParamBean.DetailListBean> detailLists = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    UpdateJournalModuleParamBean.DetailListBean detailListBean = new UpdateJournalModuleParamBean.DetailListBean();
                    detailListBean.setDisplayName(dataList.get(i).getName());
                    detailListBean.setIsRequired(dataList.get(i).getIsRequired());
                    detailListBean.setPropertyType("varchar");
                    detailLists.add(detailListBean);
                }
                paramBean.setDetailList(detailLists);
                LogUtils.e(TAG, paramBean.toString());
                // The presenter reports the result through onUpdateJournalModuleSuccess or
                // onError, and both close this dialog.
                showDialog();
                // 发布或编辑日志模板
                editJournalModulePresenter.updateJournalModule(paramBean);
            }
        });
        editJournalDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletePopWindow();
            }
        });
        editJournalAddFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new field starts with an empty name and is not required, so save refuses until
                // the user names it.
                dataList.add(new JournalModuleBean("", 0));
                createJournalModuleAdapter.notifyItemInserted(dataList.size()-1);
                // Rebinds every row, not only the new one, after the insert.
                createJournalModuleAdapter.notifyItemRangeChanged(0, dataList.size());
            }
        });
        editJournalCopyToRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current level and member ids to the chooser, which returns its result
                // under request code 400.
                Intent intent = new Intent(EditJournalModuleActivity.this, ChoosePersonActivity.class);
                intent.putExtra("selectedDataCount", selectedDataCount);
                intent.putExtra("selectedData", selectedData);
                startActivityForResult(intent, 400);
            }
        });
    }

    /**
     * Shows a centred, focusable popup over a darkened background. Cancel only dismisses it, and
     * confirm starts the delete.
     */
    private void showDeletePopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.delete_window_layout, null);
        CustomPopWindow deletePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ((TextView) contentView.findViewById(R.id.delete_popWindow_message)).setText("确认删除该日志模板？");
        contentView.findViewById(R.id.delete_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopWindow.dissmiss();
            }
        });
        contentView.findViewById(R.id.delete_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes as soon as the request is sent; the loading dialog then waits
                // for onDeleteJournalModuleSuccess or onError.
                showDialog();
                editJournalModulePresenter.deleteJournalModule(id);
                deletePopWindow.dissmiss();
            }
        });
    }

    @Override
    public void onGetJournalModuleSuccess(GetJournalModuleBean getJournalModuleBean) {
        // The response is kept before its code is checked; save relies on it.
        this.getJournalModuleBean = getJournalModuleBean;
        closeDialog();
        // "000000" is the success code used by all three responses on this screen.
        if ("000000".equals(getJournalModuleBean.getCode())) {
            // 请求成功
            editJournalModuleName.setText(getJournalModuleBean.getData().getDisplayName());
            // 显示模块字段名
            dataList.clear();
            // Stays null when the module has no member names, and then only the level label is
            // shown.
            String[] memberNames = null;
            for (int i = 0; i < getJournalModuleBean.getData().getDetailList().size(); i++) {
                dataList.add(new JournalModuleBean(getJournalModuleBean.getData().getDetailList().get(i).getDisplayName(), getJournalModuleBean.getData().getDetailList().get(i).getIsRequired()));
            }
            // The whole list is replaced, so the adapter is fully refreshed.
            createJournalModuleAdapter.notifyDataSetChanged();
            // 是否允许添加图片附件
            if (getJournalModuleBean.getData().getHasAttachment() == 1) {
                editJournalPhotoSwitch.setChecked(true);
            } else {
                editJournalPhotoSwitch.setChecked(false);
            }
            // 返回主管级别
            if (!TextUtils.isEmpty(getJournalModuleBean.getData().getLeader()) && !"-1".equals(getJournalModuleBean.getData().getLeader())) {
                selectedDataCount = Integer.parseInt(getJournalModuleBean.getData().getLeader());
            }
            // 返回指定成员
            if (!TextUtils.isEmpty(getJournalModuleBean.getData().getDesignatedMember())) {
                selectedData.clear();
                String[] split = getJournalModuleBean.getData().getDesignatedMember().split(",");
                for (int i = 0; i < split.length; i++) {
                    selectedData.add(split[i]);
                }
            }
            // The display names arrive separately from the ids stored in selectedData and are used
            // only for the summary text.
            String designMemberName = getJournalModuleBean.getData().getDesignMemberName();
            if (!TextUtils.isEmpty(designMemberName)) {
                memberNames = designMemberName.split(",");
            }
            // Builds the same summary as onActivityResult, with "、" placed only between parts.
            // Example: leader "2" and names "A,B" give "2级主管、A、B"; leader "0" alone gives "全部主管";
            // no level with "A" gives "A".
            StringBuilder dataBuilder = new StringBuilder("");
            if (selectedDataCount == 0) {
                dataBuilder.append("全部主管");
            } else if (selectedDataCount != -1) {
                dataBuilder.append(selectedDataCount + "级主管");
            }
            if (memberNames != null) {
                for (String str : memberNames) {
                    if (!TextUtils.isEmpty(dataBuilder.toString())) {
                        dataBuilder.append("、" + str);
                    } else {
                        dataBuilder.append(str);
                    }
                }
            }
            editJournalCopyToContent.setText(dataBuilder.toString());
        } else {
            ToastUtils.showShort(getApplicationContext(), getJournalModuleBean.getMessage());
        }
    }

    /**
     * On success, toasts the server message, posts UpdateJournalManagerListMessageEvent so the
     * module list refreshes, and closes the screen. Otherwise it toasts the message and keeps the
     * user's edits.
     */
    @Override
    public void onUpdateJournalModuleSuccess(UpdateJournalModuleBean updateJournalModuleBean) {
        closeDialog();
        if ("000000".equals(updateJournalModuleBean.getCode())) {
            // 修改成功
            ToastUtils.showShort(getApplicationContext(), updateJournalModuleBean.getMessage());
            // 通知EventBus需要更新我的模块
            EventBus.getDefault().post(new UpdateJournalManagerListMessageEvent());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), updateJournalModuleBean.getMessage());
        }
    }

    /**
     * Same flow as update: on success it posts the refresh event and finishes, and on failure it
     * toasts the message.
     */
    @Override
    public void onDeleteJournalModuleSuccess(DeleteJournalModuleBean deleteJournalModuleBean) {
        closeDialog();
        if ("000000".equals(deleteJournalModuleBean.getCode())) {
            // 删除成功
            ToastUtils.showShort(getApplicationContext(), deleteJournalModuleBean.getMessage());
            EventBus.getDefault().post(new UpdateJournalManagerListMessageEvent());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), deleteJournalModuleBean.getMessage());
        }
    }

    /**
     * Presenter failure for any of the three requests; it only closes the dialog and shows the
     * message.
     */
    @Override
    public void onError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 400 returns from the recipient chooser and code 500 from the required-flag screen.
        // Any other result, or a result other than RESULT_OK, changes nothing.
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    // 返回主管级别数据
                    selectedDataCount = data.getIntExtra("selectedDataCount", -1);
                    // 返回已选对象
                    selectedData.clear();
                    // Replaces the old ids rather than adding to them, so the new selection wins.
                    selectedData.addAll(data.getStringArrayListExtra("selectedData"));
                    // 返回成员名称
                    ArrayList<String> strings = data.getStringArrayListExtra("selectedNameData");
                    StringBuilder dataBuilder = new StringBuilder("");
                    if (selectedDataCount == 0) {
                        dataBuilder.append("全部主管");
                    } else if (selectedDataCount != -1) {
                        dataBuilder.append(selectedDataCount + "级主管");
                    }
                    if (strings != null) {
                        for (String str : strings) {
                            if (!TextUtils.isEmpty(dataBuilder.toString())) {
                                dataBuilder.append("、" + str);
                            } else {
                                dataBuilder.append(str);
                            }
                        }
                    }
                    editJournalCopyToContent.setText(dataBuilder.toString());
                }
                break;
            case 500:
                if (resultCode == RESULT_OK) {
                    // 修改是否必填
                    int position = data.getIntExtra("position", 0);
                    int isRequired = data.getIntExtra("isRequired", 0);
                    // 重新赋值
                    dataList.get(position).setIsRequired(isRequired);
                    // Full refresh so that the changed row shows its new flag.
                    createJournalModuleAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter for a row. It sends the field's name, its index and its current flag,
     * and the result comes back as code 500 to onActivityResult.
     */
    @Override
    public void start(int position, String fieldName) {
        Intent intent = new Intent(this, CreateJournalRequiredActivity.class);
        intent.putExtra("name", fieldName);
        intent.putExtra("position", position);
        intent.putExtra("isRequired", dataList.get(position).getIsRequired());
        startActivityForResult(intent, 500);
    }

    /**
     * Page callbacks do nothing on this screen.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
