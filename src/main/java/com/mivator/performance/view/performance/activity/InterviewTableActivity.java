/*
 * Loads an editable interview form for the user whose key is stored in shared preferences, lets
 * the user add, reorder and mark form fields as required, and saves the result back. The presenter
 * delivers results through onInterviewTableSuccess, onUpdateInterviewTableSuccess and onError. The
 * fetched response is kept so that saving can reuse its id and creator values. dataList is shared
 * with the adapter, and two child screens return edits through onActivityResult: request 600 for a
 * field's required flag and request 700 for the copy-to people. A loading dialog is shown before
 * each presenter call and closed in every callback.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.InterviewTableModuleBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableParamBean;
import com.mivator.performance.presenter.performance.InterviewTablePresenter;
import com.mivator.performance.utils.ItemTouchHelperCallback;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.activity.ChoosePersonActivity;
import com.mivator.performance.view.journal.activity.CreateJournalRequiredActivity;
import com.mivator.performance.view.performance.adapter.InterviewTableModuleAdapter;
import com.mivator.performance.view.performance.view.InterviewTableView;

import java.util.ArrayList;
import java.util.List;

public class InterviewTableActivity extends BaseActivity implements InterviewTableView, InterviewTableModuleAdapter.StartToRequiredListener {

    /**
     * User key read from the "userInfo" preferences in init and sent with the initial fetch; empty
     * string when nothing is stored.
     */
    private String createBy;

    @BindView(R.id.interview_table_back)
    ImageView interviewTableBack;
    @BindView(R.id.interview_table_save)
    TextView interviewTableSave;
    @BindView(R.id.interview_table_moduleNameText)
    TextView interviewTableModuleNameText;
    @BindView(R.id.interview_table_fields_rv)
    RecyclerView interviewTableFieldsRv;
    @BindView(R.id.interview_table_addFields)
    TextView interviewTableAddFields;
    @BindView(R.id.interview_table_photo)
    TextView interviewTablePhoto;
    @BindView(R.id.interview_table_photo_switch)
    Switch interviewTablePhotoSwitch;
    @BindView(R.id.interview_table_copyTo)
    TextView interviewTableCopyTo;
    @BindView(R.id.interview_table_copyTo_content)
    TextView interviewTableCopyToContent;
    @BindView(R.id.interview_table_copyTo_rl)
    RelativeLayout interviewTableCopyToRl;

    private InterviewTablePresenter interviewTablePresenter;

    /**
     * Same list instance the adapter renders, so every change here must be followed by a notify
     * call on the adapter.
     */
    private ArrayList<InterviewTableModuleBean> dataList;

    private InterviewTableModuleAdapter interviewTableModuleAdapter;

    /**
     * Supervisor level chosen for copy-to: -1 means none, 0 means all supervisors, a positive n
     * means level n; sent as the leader value on save.
     */
    private int selectedDataCount = -1;
    /**
     * Ids of the designated members, filled either from the loaded form or from the person picker;
     * joined with commas when saving.
     */
    private ArrayList<String> selectedData = new ArrayList<>();
    /**
     * Last response from the fetch, stored even when its code is not a success; save reads id,
     * createUser and createBy from its data and stops while it or its data is null.
     */
    private GetInterviewTableBean getInterviewTableBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_table);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Read before the presenter call below, which needs this key to fetch the form.
        createBy = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", "");

        interviewTablePresenter = new InterviewTablePresenter(this, this);

        dataList = new ArrayList<>();

        interviewTableFieldsRv.setLayoutManager(new LinearLayoutManager(this));
        interviewTableFieldsRv.setItemAnimator(new DefaultItemAnimator());


        // The adapter gets this activity as the StartToRequiredListener, so tapping a row comes
        // back through start().
        interviewTableModuleAdapter = new InterviewTableModuleAdapter(dataList, this, this);
        interviewTableFieldsRv.setAdapter(interviewTableModuleAdapter);

        // The touch helper works on the adapter, so dragging rows changes the order of dataList,
        // which is the order sent as detailList on save.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(interviewTableModuleAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(interviewTableFieldsRv);

        // The dialog stays up until onInterviewTableSuccess or onError closes it.
        showDialog();
        interviewTablePresenter.getInterviewList(createBy);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        interviewTableBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        interviewTableAddFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new field starts with an empty name and not required; save refuses to run
                // until it is named.
                dataList.add(new InterviewTableModuleBean("", 0));
                interviewTableModuleAdapter.notifyItemInserted(dataList.size() - 1);
                // Rebinds every row after the insert so that positions already bound to rows match
                // their current index again.
                interviewTableModuleAdapter.notifyItemRangeChanged(0, dataList.size());
            }
        });

        interviewTableCopyToRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InterviewTableActivity.this, ChoosePersonActivity.class);
                intent.putExtra("selectedDataCount", selectedDataCount);
                intent.putExtra("selectedData", selectedData);
                // Request code 700 is handled in onActivityResult, which replaces the selection
                // and redraws the copy-to summary.
                startActivityForResult(intent, 700);
            }
        });

        interviewTableSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: at least one field, every name filled, form already loaded;
                // the first failure shows a toast and stops.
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

                if (getInterviewTableBean == null || getInterviewTableBean.getData() == null) {
                    ToastUtils.showShort(getApplicationContext(), "表单未加载，请稍后重试");
                    return;
                }

                UpdateInterviewTableParamBean updateInterviewTableParamBean = new UpdateInterviewTableParamBean();
                updateInterviewTableParamBean.setId(getInterviewTableBean.getData().getId());
                // The loaded form's creator is sent as the modifying user.
                updateInterviewTableParamBean.setModifyUser(getInterviewTableBean.getData().getCreateUser());
                updateInterviewTableParamBean.setCreateBy(getInterviewTableBean.getData().getCreateBy());
                /**
                 * 照片
                 */
                if (interviewTablePhotoSwitch.isChecked()) {
                    updateInterviewTableParamBean.setHasAttachment(1);
                } else {
                    updateInterviewTableParamBean.setHasAttachment(0);
                }
                /**
                 * 主管
                 */
                updateInterviewTableParamBean.setLeader(String.valueOf(selectedDataCount));
                /**
                 * 指定人员
                 */
                if (selectedData.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < selectedData.size(); i++) {
                        stringBuilder.append(selectedData.get(i) + ",");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    updateInterviewTableParamBean.setDesignatedMember(stringBuilder.toString());
                }

                // Fields are sent in their current list order, each as a varchar with its name and
                // required flag.
                List<UpdateInterviewTableParamBean.DetailListBean> detailListBeans = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    UpdateInterviewTableParamBean.DetailListBean detailListBean = new UpdateInterviewTableParamBean.DetailListBean();
                    detailListBean.setDisplayName(dataList.get(i).getName());
                    detailListBean.setIsRequired(dataList.get(i).getIsRequired());
                    detailListBean.setPropertyType("varchar");
                    detailListBeans.add(detailListBean);
                }
                updateInterviewTableParamBean.setDetailList(detailListBeans);

                LogUtils.e(TAG, updateInterviewTableParamBean.toString());
                showDialog();
                interviewTablePresenter.updateInterviewTable(updateInterviewTableParamBean);
            }
        });
    }

    @Override
    public void onInterviewTableSuccess(GetInterviewTableBean getInterviewTableBean) {
        // Stored before the code check, so a failed response still replaces the bean that save
        // reads from.
        this.getInterviewTableBean = getInterviewTableBean;
        closeDialog();
        if ("000000".equals(getInterviewTableBean.getCode())) {

            dataList.clear();
            // Rebuilds the list from the server's detail list, dropping any unsaved local rows.
            for (int i = 0; i < getInterviewTableBean.getData().getDetailList().size(); i++) {
                dataList.add(new InterviewTableModuleBean(getInterviewTableBean.getData().getDetailList().get(i).getDisplayName(), getInterviewTableBean.getData().getDetailList().get(i).getIsRequired()));
            }
            interviewTableModuleAdapter.notifyDataSetChanged();

            if (getInterviewTableBean.getData().getHasAttachment() == 1) {
                interviewTablePhotoSwitch.setChecked(true);
            } else {
                interviewTablePhotoSwitch.setChecked(false);
            }

            // An empty leader or "-1" leaves selectedDataCount as it was; any other value must be
            // a decimal integer for parseInt.
            if (!TextUtils.isEmpty(getInterviewTableBean.getData().getLeader()) && !"-1".equals(getInterviewTableBean.getData().getLeader())) {
                selectedDataCount = Integer.parseInt(getInterviewTableBean.getData().getLeader());
            }

            if (!TextUtils.isEmpty(getInterviewTableBean.getData().getDesignatedMember())) {
                selectedData.clear();
                // The ids are comma-separated, and their order matches the names split below.
                String[] split = getInterviewTableBean.getData().getDesignatedMember().split(",");
                for (int i = 0; i < split.length; i++) {
                    selectedData.add(split[i]);
                }
            }

            String designMemberName = getInterviewTableBean.getData().getDesignMemberName();
            String[] designMemberNameArray = null;
            if (!TextUtils.isEmpty(designMemberName)) {
                designMemberNameArray = designMemberName.split(",");
            }


            // Builds the copy-to label: level 0 gives the all-supervisors text and a positive
            // level n gives n plus the level suffix. Names are then joined with "、", so level 2
            // with names "A,B" gives "2级主管、A、B", and level -1 gives "A、B".
            StringBuilder stringBuilder = new StringBuilder("");
            if (selectedDataCount == 0) {
                stringBuilder.append("全部主管");
            } else if (selectedDataCount != -1) {
                stringBuilder.append(selectedDataCount + "级主管");
            }

            if (designMemberNameArray != null) {
                for (String s : designMemberNameArray) {
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.append("、" + s);
                    } else {
                        stringBuilder.append(s);
                    }
                }
            }
            interviewTableCopyToContent.setText(stringBuilder.toString());

        } else {
            ToastUtils.showShort(getApplicationContext(), getInterviewTableBean.getMessage());
        }
    }

    @Override
    public void onUpdateInterviewTableSuccess(UpdateInterviewTableBean updateInterviewTablePresenter) {
        closeDialog();
        // The server message is shown in both cases, but the screen closes only on a success code.
        if ("000000".equals(updateInterviewTablePresenter.getCode())) {
            ToastUtils.showShort(getApplicationContext(), updateInterviewTablePresenter.getMessage());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), updateInterviewTablePresenter.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        // Closes the dialog from whichever request failed, so a failed load leaves the form empty
        // and save blocked by the null-bean check.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void start(int position, String content) {
        // The adapter calls this with a row's index and name. Request 600 sends the current
        // required flag, and the reply comes back through onActivityResult with the same position.
        Intent intent = new Intent(this, CreateJournalRequiredActivity.class);
        intent.putExtra("name", content);
        intent.putExtra("position", position);
        intent.putExtra("isRequired", dataList.get(position).getIsRequired());
        startActivityForResult(intent, 600);
    }

    /**
     * Left empty; the interface requires it, but this screen does nothing on page events.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 600:
                if (resultCode == RESULT_OK) {
                    // Position defaults to 0 when the extra is missing, and only the required flag
                    // of that row is overwritten.
                    int position = data.getIntExtra("position", 0);
                    int isRequired = data.getIntExtra("isRequired", 0);
                    dataList.get(position).setIsRequired(isRequired);
                    interviewTableModuleAdapter.notifyDataSetChanged();
                }
                break;
            case 700:
                if (resultCode == RESULT_OK) {
                    // The picker returns the full selection, so the old ids are replaced rather
                    // than merged.
                    selectedDataCount = data.getIntExtra("selectedDataCount", -1);
                    selectedData.clear();
                    selectedData.addAll(data.getStringArrayListExtra("selectedData"));

                    // Names come from the picker here, while the load path takes them from
                    // designMemberName; the label is built the same way in both.
                    ArrayList<String> selectedNameData = data.getStringArrayListExtra("selectedNameData");

                    StringBuilder stringBuilder = new StringBuilder("");
                    if (selectedDataCount == 0) {
                        stringBuilder.append("全部主管");
                    } else if (selectedDataCount != -1) {
                        stringBuilder.append(selectedDataCount + "级主管");
                    }

                    if (selectedNameData != null) {
                        for (String s : selectedNameData) {
                            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                stringBuilder.append("、" + s);
                            } else {
                                stringBuilder.append(s);
                            }
                        }
                    }
                    interviewTableCopyToContent.setText(stringBuilder.toString());
                }
                break;
        }
    }
}
