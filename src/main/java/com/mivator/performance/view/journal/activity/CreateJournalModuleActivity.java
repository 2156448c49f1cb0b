/*
 * Screen for building a journal template: the user enters a name, adds field entries to a
 * RecyclerView, sets whether each field is required, picks copy-to recipients and an attachment
 * switch, and then saves. The field entries live in dataList, which is handed to
 * CreateJournalModuleAdapter; the activity calls the adapter's notify methods after each change it
 * makes. Recipient choice goes through ChoosePersonActivity under request code 400, and the
 * required flag goes through CreateJournalRequiredActivity under request code 500; both results
 * come back through onActivityResult into this activity's fields. Saving checks the inputs, builds
 * a CreateJournalModuleParamBean, shows a dialog and passes the bean to the presenter, whose
 * callbacks close the dialog and, on success, post a list-update event and finish.
 */
package com.mivator.performance.view.journal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.CreateJournalModuleParamBean;
import com.mivator.performance.model.entity.journal.JournalModuleBean;
import com.mivator.performance.model.entity.journal.UpdateJournalManagerListMessageEvent;
import com.mivator.performance.presenter.journal.CreateJournalModulePresenter;
import com.mivator.performance.utils.ItemTouchHelperCallback;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.adapter.CreateJournalModuleAdapter;
import com.mivator.performance.view.journal.view.CreateJournalModuleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建日志模板
 */
public class CreateJournalModuleActivity extends BaseActivity implements CreateJournalModuleView, CreateJournalModuleAdapter.StartToRequiredListener {

    /**
     * View fields are assigned by CreateJournalModuleActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate; they hold null before that and after unbind.
     */
    ImageView createJournalBack;
    TextView createJournalSave;
    TextView createJournalModuleNameText;
    EditText createJournalModuleName;
    RecyclerView createJournalFieldsRv;
    TextView createJournalAddFields;
    TextView createJournalPhoto;
    Switch createJournalPhotoSwitch;
    TextView createJournalCopyTo;
    RelativeLayout createJournalCopyToRl;
    TextView createJournalCopyToContent;

    /** 数据 */
    private ArrayList<JournalModuleBean> dataList;
    // 主管级别：-1 未选，0 全部主管，其余为对应级别主管
    private int selectedDataCount = -1;
    /**
     * Copy-to entries returned by ChoosePersonActivity; sent back to it on each open so it sees
     * the current choice, and joined with commas on save.
     */
    private ArrayList<String> selectedData = new ArrayList<>();
    /**
     * Read from the "userInfo" preferences in onCreate, empty when the key is absent; sent as the
     * template's creator fields.
     */
    private String userId;
    private String createBy;
    private CreateJournalModuleAdapter createJournalModuleAdapter;
    private CreateJournalModulePresenter createJournalModulePresenter;

    /**
     * Left empty; all setup for this screen happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_journal);
        // Must come after setContentView so the views exist, and before any view field is touched.
        ButterKnife.bind(this);
        // Created before the adapter so that the adapter is given this list instance.
        dataList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = sp.getString("id", "");
        createBy = sp.getString("createBy", "");
        createJournalFieldsRv.setLayoutManager(new LinearLayoutManager(this));
        createJournalFieldsRv.setItemAnimator(new DefaultItemAnimator());
        createJournalModuleAdapter = new CreateJournalModuleAdapter(dataList, this, this);
        createJournalFieldsRv.setAdapter(createJournalModuleAdapter);
        // Attaches an ItemTouchHelper driven by ItemTouchHelperCallback, which is built over the
        // same adapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(createJournalModuleAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(createJournalFieldsRv);

        // The presenter gets this activity as its view, so results return through
        // onCreateJournalModuleSuccess or onError.
        createJournalModulePresenter = new CreateJournalModulePresenter(this, this);
    }

    /**
     * Wires the click listeners. Each listener dereferences a bound view field, so binding must be
     * done before this runs.
     */
    @Override
    protected void initEvents() {


        // 关闭
        createJournalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 新增字段
        createJournalAddFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a blank entry; save refuses to go on while any entry's name is still
                // empty.
                dataList.add(new JournalModuleBean("", 0));
                createJournalModuleAdapter.notifyItemInserted(dataList.size() - 1);
                // Rebinds every row, not just the new one, so that each row is redrawn after the
                // insert.
                createJournalModuleAdapter.notifyItemRangeChanged(0, dataList.size());
            }
        });

        // 抄送
        createJournalCopyToRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateJournalModuleActivity.this, ChoosePersonActivity.class);
                // Passes the current level and entries so the picker opens with them selected;
                // code 400 routes the result to the first case of onActivityResult.
                intent.putExtra("selectedDataCount", selectedDataCount);
                intent.putExtra("selectedData", selectedData);
                startActivityForResult(intent, 400);
            }
        });

        // 保存
        createJournalSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断模板名称是否为空
                if (TextUtils.isEmpty(createJournalModuleName.getText().toString().trim())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入模块名称");
                    return;
                }
                // 判断是否存在字段
                if (dataList.size() <= 0) {
                    ToastUtils.showShort(getApplicationContext(), "请至少输入一个字段");
                    return;
                }
                // 判断字段名是否为空
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.isEmpty(dataList.get(i).getName())) {
                        ToastUtils.showShort(getApplicationContext(), "请输入新字段名称");
                        return;
                    }
                }

                CreateJournalModuleParamBean createJournalModuleParamBean = new CreateJournalModuleParamBean();
                createJournalModuleParamBean.setCreateUser(userId);
                createJournalModuleParamBean.setCreateBy(createBy);
                createJournalModuleParamBean.setDisplayName(createJournalModuleName.getText().toString().trim());

                // Maps the attachment switch to 1 when on and 0 when off.
                if (createJournalPhotoSwitch.isChecked()) {
                    createJournalModuleParamBean.setHasAttachment(1);
                } else {
                    createJournalModuleParamBean.setHasAttachment(0);
                }

                // The level is sent as text: "-1" when none was picked, "0" for all supervisors.
                createJournalModuleParamBean.setLeader(String.valueOf(selectedDataCount));

                // Builds, for example, "a,b" from ["a","b"]: each entry gets a trailing comma and
                // the last comma is removed. The size guard keeps deleteCharAt off an empty
                // builder; with no entries designatedMember is not set.
                if (selectedData.size() > 0) {
                    StringBuilder designatedMembers = new StringBuilder();
                    for (int i = 0; i < selectedData.size(); i++) {
                        designatedMembers.append(selectedData.get(i) + ",");
                    }
                    designatedMembers.deleteCharAt(designatedMembers.length() - 1);
                    createJournalModuleParamBean.setDesignatedMember(designatedMembers.toString());
                }

                ArrayList<CreateJournalModuleParamBean.DetailListBean> detailListBeans = new ArrayList<>();

                // Detail entries follow the current order of dataList, and every field is sent
                // with property type "varchar".
                for (int i = 0; i < dataList.size(); i++) {
                    CreateJournalModuleParamBean.DetailListBean detailListBean = new CreateJournalModuleParamBean.DetailListBean();
                    detailListBean.setDisplayName(dataList.get(i).getName());
                    detailListBean.setIsRequired(dataList.get(i).getIsRequired());
                    detailListBean.setPropertyType("varchar");
                    detailListBeans.add(detailListBean);
                }
                createJournalModuleParamBean.setDetailList(detailListBeans);
                LogUtils.e(TAG, createJournalModuleParamBean.toString());

                // The dialog stays up until either presenter callback calls closeDialog.
                showDialog();
                createJournalModulePresenter.createJournalModule(createJournalModuleParamBean);
            }
        });
    }

    /**
     * Request code 400 carries the copy-to choice; request code 500 carries one field's required
     * flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    // Falls back to -1, meaning no level chosen, when the extra is absent.
                    selectedDataCount = data.getIntExtra("selectedDataCount", -1);
                    // Clears before adding so that a repeated pick replaces the old entries
                    // instead of adding to them.
                    selectedData.clear();
                    selectedData.addAll(data.getStringArrayListExtra("selectedData"));
                    ArrayList<String> selectedNameData = data.getStringArrayListExtra("selectedNameData");
                    // Builds the label shown under copy-to. For example, level 2 with names [A, B]
                    // gives "2级主管、A、B", and level -1 with [A] gives "A", because the separator is
                    // only added once some text exists.
                    StringBuilder stringName = new StringBuilder("");
                    if (selectedDataCount == 0) {
                        stringName.append("全部主管");
                    } else if (selectedDataCount != -1) {
                        stringName.append(selectedDataCount + "级主管");
                    }
                    if (selectedNameData != null) {
                        for (String name : selectedNameData) {
                            if (!TextUtils.isEmpty(stringName.toString())) {
                                stringName.append("、" + name);
                            } else {
                                stringName.append(name);
                            }
                        }
                    }
                    createJournalCopyToContent.setText(stringName.toString());
                }
                break;
            case 500:
                if (resultCode == RESULT_OK) {
                    // Position and isRequired both fall back to 0; position is the value start()
                    // sent, passed back unchanged by the editor.
                    int position = data.getIntExtra("position", 0);
                    int isRequired = data.getIntExtra("isRequired", 0);
                    dataList.get(position).setIsRequired(isRequired);
                    // Redraws every row so the changed required flag is shown.
                    createJournalModuleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The page callbacks are left empty; nothing on this screen reacts to them.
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

    /**
     * A code of "000000" counts as success: a toast, an UpdateJournalManagerListMessageEvent for
     * EventBus subscribers, then finish. Any other code only shows the message and leaves the
     * inputs in place.
     */
    @Override
    public void onCreateJournalModuleSuccess(CreateJournalModuleBean bean) {
        closeDialog();
        if ("000000".equals(bean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
            EventBus.getDefault().post(new UpdateJournalManagerListMessageEvent());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    /**
     * Failure path: closes the dialog opened on save and shows the message.
     */
    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    /**
     * Implements StartToRequiredListener. It opens the field editor under code 500, so the result
     * lands in the second case of onActivityResult.
     */
    @Override
    public void start(int position, String name) {
        Intent intent = new Intent(this, CreateJournalRequiredActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("position", position);
        // 传入当前必填状态，供编辑页回显
        if (position >= 0 && position < dataList.size()) {
            intent.putExtra("isRequired", dataList.get(position).getIsRequired());
        }
        startActivityForResult(intent, 500);
    }
}
