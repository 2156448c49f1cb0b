/*
 * Shows the branches of one approval process and lets the user edit them. It loads the process by
 * id and lists its branches in a horizontal strip that supports dragging. Each branch gets a
 * detail fragment in a frame, and only the selected one is visible. Each successful load
 * (onNewSuccess) rebuilds the list, the selection flags and the fragments, and installs the click,
 * delete and drag handlers that capture that load's data. Delete and drag rebuild the whole
 * process as an ApprovalProcessSaveBean and send it as an update. The update reply triggers
 * another load, as does an EventBus MessageEventNew, which also sets the selected branch.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.presenter.process.ApprovalProcessDetailPrestenter;
import com.mivator.performance.utils.ItemTouchHelperCallback;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventNew;
import com.mivator.performance.view.mine.adapter.NewApprovalProcessDetailAdapter;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built with this activity as its view, so its load and update replies come back
 * through the callbacks below, which each start by closing the progress dialog opened before the
 * request.
 */
public class NewApprovalProcessDetailActivity extends BaseFragmentActivity implements ApprovalProcessDetailView {

    /**
     * Holds the fragment created last in onNewSuccess's loop; the full set lives in fragmentList.
     */
    private ApprovalProcessDetailActivity approvalProcessDetailFragment;
    //fragment 管理器
    private FragmentManager fragmentManager;
    //fragment管理事务
    private FragmentTransaction fragmentTransaction;
    /**
     * One detail fragment per branch, in the same order as wacList, so index i of both refers to
     * the same branch; cleared and refilled on every load.
     */
    private ArrayList<ApprovalProcessDetailActivity> fragmentList;
    /**
     * Process name from the launching intent, used only in the title.
     */
    private String name;
    /**
     * id is the process id from the intent (0 if absent) used for the first load; type is read
     * from the intent but not sent with any request here.
     */
    private int id, type;
    private boolean isEdit = false;
    /**
     * Version of the last loaded process, sent back unchanged in every update request.
     */
    private int version;
    /**
     * Read once from the "userInfo" preferences and sent as createBy with every update.
     */
    private String createBy;
    /**
     * Id of the last loaded process, or the id returned by a successful update; onUpdateError
     * reloads by it.
     */
    private int processId;
    /**
     * Shared with the adapter by reference, so it is refilled in place rather than replaced.
     */
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean> wacList = new ArrayList<>();
    /**
     * Save-side branch list reused by the delete and move handlers, cleared before each is built.
     */
    private List<ApprovalProcessSaveBean.WacListBean> wacLists = new ArrayList<>();
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
    private List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionSaveList = new ArrayList<>();
    private List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListShow = new ArrayList<>();

    /**
     * Built once in onCreate; its click and move listeners are set again on every successful load.
     */
    private NewApprovalProcessDetailAdapter adapter;
    private ApprovalProcessDetailPrestenter approvalProcessDetailPrestenter;

    private List<Boolean> isSave = new ArrayList<>();
    /**
     * Index of the selected branch. Index 0 hides the delete button and shows the hint panel. It
     * is set by item clicks and by MessageEventNew, and reset to 0 when a branch is deleted.
     */
    private int location = 0;
    /**
     * One flag per branch, true only at the selected index; shared with the adapter and refilled
     * in place on each load.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    /**
     * Last clicked branch index; the delete handler overwrites it with location before use.
     */
    private int checkPosition;
    /**
     * Data of the last successful load, null until then; the move handler mutates its branch list
     * directly.
     */
    private NewApprovalProcessDetailBean.DataBean dataBean;


    @BindView(R.id.map_title)
    TitleBarView mapTitle;
    @BindView(R.id.map_view)
    RecyclerView mapView;
    @BindView(R.id.activity_edit_map_fragment)
    FrameLayout mapFragment;
    @BindView(R.id.map_add)
    ImageView mapAdd;
    @BindView(R.id.map_delete)
    ImageView mapDelete;
    @BindView(R.id.map_rel)
    RelativeLayout mapRel;
    @BindView(R.id.map_hint)
    TextView mapHint;


    /**
     * Binds views, reads the intent and the stored user, starts the first load by id and sets up
     * the strip adapter, so the first onNewSuccess fills lists the adapter already holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_map);
        ButterKnife.bind(this);
        mapView.setLayoutManager(new LinearLayoutManager(this));
        fragmentList = new ArrayList<ApprovalProcessDetailActivity>();
        approvalProcessDetailPrestenter = new ApprovalProcessDetailPrestenter(this, this);
        // Registration is undone in onDestroy; while registered, a MessageEventNew triggers a
        // reload.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        mapTitle.setTitleText("审批流程-" + name);
        // createBy falls back to an empty string if the preference was never stored.
        SharedPreferences spre = getSharedPreferences("userInfo", Context.MODE_PRIVATE);//私有数据
        createBy = spre.getString("createBy", "");

        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(id);
        // The dialog opened here is closed by whichever callback the presenter calls back into.
        showDialog();
        approvalProcessDetailPrestenter.queryApprovalDetails(queryProcessDetailBean);


        // This horizontal manager replaces the one set right after binding.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mapView.setLayoutManager(layoutManager);


        // location is an int and is passed by value (0 here), so later changes to the field do not
        // reach the adapter through this argument; wacList and isClicks are the shared lists that
        // onNewSuccess refills.
        adapter = new NewApprovalProcessDetailAdapter(this, wacList, location, isClicks);
        mapView.setAdapter(adapter);
        // Dragging is routed through ItemTouchHelperCallback to the adapter, whose move listener
        // (set in onNewSuccess) swaps two branches and sends the update.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mapView);
    }


    @Override
    protected void initEvents() {


        mapTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Opens the condition editor for a new branch, passing the loaded process and the index it
        // will take.
        mapAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataBean is set only in onNewSuccess: before a successful load there is no
                // process to add a branch to.
                if (dataBean == null) {
                    return;
                }
                Intent intent = new Intent(NewApprovalProcessDetailActivity.this, ApprovalProcessConditionActivity.class);
                intent.putExtra("newApprovalProcessDetail", dataBean);
                // The new branch's index is the current branch count, so with three branches
                // (indexes 0 to 2) the editor receives 3, one past the last.
                intent.putExtra("location", dataBean.getWacList().size());
                startActivity(intent);
            }
        });

        mapDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the hint panel; it does not remove any branch.
                mapRel.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
        // This hint is the text inside mapRel, which is shown when the first branch is selected.
        mapHint.setText("点击'+',添加审批条件\n审批单首先匹配优先级高的条件，长按拖拽可调整条件的优先级。");
    }


    /**
     * Only closes the dialog; the loads this class starts are handled in onNewSuccess.
     */
    @Override
    public void onSuccess(ApprovalProcessDetailBean approvalProcessDetailBean) {
        closeDialog();
    }

    @Override
    public void onError(String s) {
        closeDialog();
    }

    @Override
    public void onUpdateSuccess(ProcessResultBean processResultBean) {
        closeDialog();
        // On success the server's returned id is reloaded, and onNewSuccess rebuilds the list and
        // fragments from it. A failed status shows the server message and reloads the stored
        // process, as a delete or move has already changed the loaded one.
        if (processResultBean.isStatus()) {
            ToastUtils.showLong(this, "更新成功");
            QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
            processId = processResultBean.getData().getId();
            queryProcessDetailBean.setId(processId);
            showDialog();
            approvalProcessDetailPrestenter.queryApprovalDetails(queryProcessDetailBean);
        } else {
            ToastUtils.showLong(this, processResultBean.getMessage());
            onUpdateError(processResultBean.getMessage());
        }

    }

    @Override
    public void onUpdateError(String s) {
        closeDialog();
        // The delete or move that was not saved is undone by loading the stored process again.
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(processId);
        showDialog();
        approvalProcessDetailPrestenter.queryApprovalDetails(queryProcessDetailBean);
    }

    @Override
    public void refreshCoreList(int position) {

    }


    /**
     * Rebuilds everything from a fresh load. It sets the title button and hint for the selected
     * index, refills the shared lists, replaces the fragments, then installs handlers that capture
     * this response's bean. A failed status only shows the server message.
     */
    @Override
    public void onNewSuccess(final NewApprovalProcessDetailBean newApprovalProcessDetailBean) {
        closeDialog();
        fragmentList.clear();
        if (newApprovalProcessDetailBean.isStatus()) {
            // Same rule as in the click handler: branch 0 hides the title's right button (delete)
            // and shows the hint panel, any other branch does the reverse.
            if (location == 0) {
                mapTitle.getRightTextView().setVisibility(View.GONE);
                mapRel.setVisibility(View.VISIBLE);
            } else {
                mapTitle.getRightTextView().setVisibility(View.VISIBLE);
                mapRel.setVisibility(View.GONE);
            }
            // Clearing and adding keeps the list object the adapter was built with, so
            // notifyDataSetChanged sees the new branches.
            wacList.clear();
            wacList.addAll(newApprovalProcessDetailBean.getData().getWacList());


            // With three branches and location 1 this gives [false, true, false]; if location is
            // not below the branch count, every flag is false.
            isClicks.clear();
            for (int i = 0; i < wacList.size(); i++) {
                if (i == location) {
                    isClicks.add(true);
                } else {
                    isClicks.add(false);
                }
            }


            adapter.notifyDataSetChanged();

            // Kept for the add button and the move handler; the delete handler works on the
            // captured bean, whose data is this same object.
            dataBean = newApprovalProcessDetailBean.getData();

            processId = newApprovalProcessDetailBean.getData().getId();
            version = newApprovalProcessDetailBean.getData().getVersion();
            // One new fragment per branch, created fresh on every load rather than reused.
            for (int i = 0; i < newApprovalProcessDetailBean.getData().getWacList().size(); i++) {
                approvalProcessDetailFragment = new ApprovalProcessDetailActivity();
                fragmentList.add(approvalProcessDetailFragment);
            }

            for (int i = 0; i < fragmentList.size(); i++) {
                isSave.add(false);
            }


            //添加所有fragment，只显示当前位置的
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The branches of an earlier load give way to this load's.
            for (Fragment old : fragmentManager.getFragments()) {
                if (old instanceof ApprovalProcessDetailActivity) {
                    fragmentTransaction.remove(old);
                }
            }
            // Each fragment gets its index, the whole process and its own branch's work and
            // condition lists. All fragments are added to the same frame, and all but the selected
            // one are hidden.
            for (int i = 0; i < fragmentList.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putParcelable("newApprovalProcessDetail", newApprovalProcessDetailBean.getData());
                // These casts succeed only if the bean's lists are ArrayList instances; another
                // List type would throw ClassCastException here.
                bundle.putParcelableArrayList("newWorkList", (ArrayList<? extends Parcelable>) newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList());
                bundle.putParcelableArrayList("conditionList", (ArrayList<? extends Parcelable>) newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList());
                fragmentList.get(i).setArguments(bundle);
                fragmentTransaction.add(R.id.activity_edit_map_fragment, fragmentList.get(i));
                // If location is not a valid index, every fragment is hidden and the frame stays
                // empty.
                if (i == location) {
                    fragmentTransaction.show(fragmentList.get(location));
                } else {
                    fragmentTransaction.hide(fragmentList.get(i));
                }

            }
            // Allowing state loss lets the commit run even if the reply arrives after the activity
            // saved its state, which would otherwise throw; such a commit may be lost if the
            // activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();


            // Selecting a branch updates location and checkPosition and shows its fragment. It
            // does not reload and does not change isClicks.
            adapter.setOnClickListener(new NewApprovalProcessDetailAdapter.onListener() {
                @Override
                public void onClick(int position) {
                    location = position;
                    checkPosition = position;
                    if (location == 0) {
                        mapTitle.getRightTextView().setVisibility(View.GONE);
                        mapRel.setVisibility(View.VISIBLE);
                    } else {
                        mapTitle.getRightTextView().setVisibility(View.VISIBLE);
                        mapRel.setVisibility(View.GONE);
                    }
                    // A new transaction is needed per click because a committed transaction cannot
                    // be reused.
                    fragmentTransaction = fragmentManager.beginTransaction();
                    for (int i = 0; i < fragmentList.size(); i++) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        bundle.putParcelable("newApprovalProcessDetail", newApprovalProcessDetailBean.getData());
                        bundle.putParcelableArrayList("newWorkList", (ArrayList<? extends Parcelable>) newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList());
                        bundle.putParcelableArrayList("conditionList", (ArrayList<? extends Parcelable>) newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList());
                        // Arguments are set again from this load's captured bean before toggling
                        // visibility, so each fragment's bundle matches its index.
                        fragmentList.get(i).setArguments(bundle);
                        if (i == position) {
                            fragmentTransaction.show(fragmentList.get(i));
                        } else {
                            fragmentTransaction.hide(fragmentList.get(i));
                        }
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // The title's right button deletes the selected branch after confirmation.
            mapTitle.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The confirming "是" is wired as the negative button and runs the delete; the
                    // positive "否" has no listener and only dismisses.
                    new AlertDialog.Builder(NewApprovalProcessDetailActivity.this)
                            .setMessage("是否删除该流程")
                            .setNegativeButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletion always targets the currently selected
                                            // branch, whatever was clicked before.
                                            if (checkPosition != location) {
                                                checkPosition = location;
                                            }
                                            // A branch without a condition list is the default
                                            // branch and is refused with a toast.
                                            if (newApprovalProcessDetailBean.getData().getWacList().get(checkPosition).getConditionList() == null) {
                                                ToastUtils.showLong(NewApprovalProcessDetailActivity.this, "默认流程无法删除");
                                            } else {
                                                // Reset before the request so the reload after the
                                                // update selects the first branch.
                                                location = 0;
                                                // Removes exactly one element, the branch at
                                                // checkPosition, from the loaded data itself; the
                                                // adapter's wacList copy is unchanged until the
                                                // reload.
                                                for (int i = 0; i < newApprovalProcessDetailBean.getData().getWacList().size(); i++) {
                                                    if (i == checkPosition) {
                                                        newApprovalProcessDetailBean.getData().getWacList().remove(newApprovalProcessDetailBean.getData().getWacList().get(i));
                                                    }
                                                }

                                                wacLists.clear();
                                                // Builds the save payload from the remaining
                                                // branches in their new order.
                                                for (int i = 0; i < newApprovalProcessDetailBean.getData().getWacList().size(); i++) {
                                                    ApprovalProcessSaveBean.WacListBean wacListBean = new ApprovalProcessSaveBean.WacListBean();

                                                    List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workListBeans = new ArrayList<>();
                                                    List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionListBeans = new ArrayList<>();

                                                    // Each work item is copied field by field into the
                                                    // save type.
                                                    for (int j = 0; j < newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().size(); j++) {
                                                        ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                                                        workListBean.setComments(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getComments());
                                                        // A stored sign type of 0 is sent as 2; any other
                                                        // value is sent as is.
                                                        if (newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getSignType() == 0) {
                                                            workListBean.setSignType(2);
                                                        } else {
                                                            workListBean.setSignType(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getSignType());
                                                        }
                                                        // Branches after the removed one moved down one
                                                        // index, so their flag drops by 1. Flags follow
                                                        // index + 1, as the move handler sets them: deleting
                                                        // index 1 of flags 1, 2, 3 leaves old indexes 0 and
                                                        // 2 at new indexes 0 and 1 with flags 1 and 3 - 1 =
                                                        // 2.
                                                        if (i >= checkPosition) {
                                                            workListBean.setFlag(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getFlag() - 1);
                                                        } else {
                                                            workListBean.setFlag(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getFlag());
                                                        }

                                                        workListBean.setId(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getId());
                                                        workListBean.setName(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getName());
                                                        workListBean.setOperator(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getOperator());
                                                        workListBean.setVersion(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getVersion());
                                                        workListBean.setType(newApprovalProcessDetailBean.getData().getWacList().get(i).getWorkList().get(j).getType());
                                                        workListBeans.add(workListBean);
                                                    }
                                                    // A null condition list (the default branch) is sent
                                                    // as an empty list, since the list below is created
                                                    // for every branch.
                                                    if (newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList() != null) {
                                                        for (int j = 0; j < newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().size(); j++) {
                                                            ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                                                            conditionListBean.setSymbol(newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().get(j).getSymbol());
                                                            conditionListBean.setValue(newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().get(j).getValue());
                                                            conditionListBean.setProperty(newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().get(j).getProperty());
                                                            conditionListBean.setPropertyType(newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().get(j).getPropertyType());
                                                            // Condition flags are shifted by the same rule as
                                                            // the work items above.
                                                            if (i >= checkPosition) {
                                                                conditionListBean.setFlag(newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().get(j).getFlag() - 1);
                                                            } else {
                                                                conditionListBean.setFlag(newApprovalProcessDetailBean.getData().getWacList().get(i).getConditionList().get(j).getFlag());
                                                            }

                                                            conditionListBeans.add(conditionListBean);
                                                        }
                                                    }


                                                    wacListBean.setWorkList(workListBeans);
                                                    wacListBean.setConditionList(conditionListBeans);
                                                    wacLists.add(wacListBean);
                                                }
                                                // Process-level fields come from the loaded data,
                                                // while the id and version come from the last load's
                                                // stored values.
                                                ApprovalProcessSaveBean approvalProcessSaveBean = new ApprovalProcessSaveBean();
                                                approvalProcessSaveBean.setId(processId);
                                                approvalProcessSaveBean.setName(newApprovalProcessDetailBean.getData().getName());
                                                approvalProcessSaveBean.setTableId(newApprovalProcessDetailBean.getData().getTableId());
                                                approvalProcessSaveBean.setType(newApprovalProcessDetailBean.getData().getType());
                                                approvalProcessSaveBean.setComments(newApprovalProcessDetailBean.getData().getComments());
                                                approvalProcessSaveBean.setCreateUser(newApprovalProcessDetailBean.getData().getCreateUser());
                                                approvalProcessSaveBean.setVersion(version);
                                                approvalProcessSaveBean.setOrgId(newApprovalProcessDetailBean.getData().getOrgId());
                                                approvalProcessSaveBean.setCreateBy(createBy);
                                                approvalProcessSaveBean.setWacList(wacLists);
                                                // The reply arrives in onUpdateSuccess, which
                                                // reloads the process.
                                                approvalProcessDetailPrestenter.updateProcess(approvalProcessSaveBean);
                                            }
                                        }
                                    })
                            .setPositiveButton(" 否", null)
                            .setCancelable(false)
                            .create()
                            .show();
                }
            });

            // Called with two branch indexes after a drag. It swaps those branches in dataBean,
            // renumbers their flags to index + 1, and sends the whole process as an update.
            adapter.setOnMoveListener(new NewApprovalProcessDetailAdapter.onMoveListener() {
                @Override
                public void onClick(int position, int targetPosition) {

                    // Only the work and condition lists go into these new beans; the two list
                    // references are shared with the originals, not copied.
                    NewApprovalProcessDetailBean.DataBean.WacListBean wacListBean = new NewApprovalProcessDetailBean.DataBean.WacListBean();
                    List<NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean> conditionListBeans = new ArrayList<>();
                    List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListBeans = new ArrayList<>();
                    workListBeans = dataBean.getWacList().get(position).getWorkList();
                    wacListBean.setConditionList(dataBean.getWacList().get(position).getConditionList());
                    wacListBean.setWorkList(workListBeans);

                    NewApprovalProcessDetailBean.DataBean.WacListBean wacListBean1 = new NewApprovalProcessDetailBean.DataBean.WacListBean();
                    List<NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean> conditionListBeans1 = new ArrayList<>();
                    List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListBeans1 = new ArrayList<>();
                    workListBeans1 = dataBean.getWacList().get(targetPosition).getWorkList();
                    wacListBean1.setConditionList(dataBean.getWacList().get(targetPosition).getConditionList());
                    wacListBean1.setWorkList(workListBeans1);

                    // Swapping writes each side's bean into the other's slot. Dragging from 0 to 2
                    // exchanges those two branches and leaves branch 1 in place.
                    dataBean.getWacList().set(position, wacListBean1);
                    dataBean.getWacList().set(targetPosition, wacListBean);

                    // The lists are shared with the beans now at these slots, so the flags are
                    // renumbered in place: position 0 gets flag 1 and position 2 gets flag 3.
                    for (int i = 0; i < dataBean.getWacList().get(position).getWorkList().size(); i++) {
                        dataBean.getWacList().get(position).getWorkList().get(i).setFlag(position + 1);
                    }
                    if (dataBean.getWacList().get(position).getConditionList() != null) {
                        for (int i = 0; i < dataBean.getWacList().get(position).getConditionList().size(); i++) {
                            dataBean.getWacList().get(position).getConditionList().get(i).setFlag(position + 1);
                        }
                    }
                    for (int i = 0; i < dataBean.getWacList().get(targetPosition).getWorkList().size(); i++) {
                        dataBean.getWacList().get(targetPosition).getWorkList().get(i).setFlag(targetPosition + 1);
                    }
                    if (dataBean.getWacList().get(targetPosition).getConditionList() != null) {
                        for (int i = 0; i < dataBean.getWacList().get(targetPosition).getConditionList().size(); i++) {
                            dataBean.getWacList().get(targetPosition).getConditionList().get(i).setFlag(targetPosition + 1);
                        }
                    }

                    // The payload is built the same way as in the delete handler, but no flag is
                    // shifted because the swap already renumbered them.
                    wacLists.clear();
                    for (int i = 0; i < dataBean.getWacList().size(); i++) {
                        ApprovalProcessSaveBean.WacListBean wacListBean2 = new ApprovalProcessSaveBean.WacListBean();

                        List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workListBeans2 = new ArrayList<>();
                        List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionListBeans2 = new ArrayList<>();

                        for (int j = 0; j < dataBean.getWacList().get(i).getWorkList().size(); j++) {
                            ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                            workListBean.setComments(dataBean.getWacList().get(i).getWorkList().get(j).getComments());
                            // Same mapping as for delete: sign type 0 is sent as 2.
                            if (dataBean.getWacList().get(i).getWorkList().get(j).getSignType() == 0) {
                                workListBean.setSignType(2);
                            } else {
                                workListBean.setSignType(dataBean.getWacList().get(i).getWorkList().get(j).getSignType());
                            }

                            workListBean.setFlag(dataBean.getWacList().get(i).getWorkList().get(j).getFlag());
                            workListBean.setId(dataBean.getWacList().get(i).getWorkList().get(j).getId());
                            workListBean.setName(dataBean.getWacList().get(i).getWorkList().get(j).getName());
                            workListBean.setOperator(dataBean.getWacList().get(i).getWorkList().get(j).getOperator());
                            workListBean.setVersion(dataBean.getWacList().get(i).getWorkList().get(j).getVersion());
                            workListBean.setType(dataBean.getWacList().get(i).getWorkList().get(j).getType());
                            workListBeans2.add(workListBean);
                        }
                        // Null condition lists again become empty lists in the payload.
                        if (dataBean.getWacList().get(i).getConditionList() != null) {
                            for (int j = 0; j < dataBean.getWacList().get(i).getConditionList().size(); j++) {
                                ApprovalProcessSaveBean.WacListBean.ConditionListBean conditionListBean = new ApprovalProcessSaveBean.WacListBean.ConditionListBean();
                                conditionListBean.setSymbol(dataBean.getWacList().get(i).getConditionList().get(j).getSymbol());
                                conditionListBean.setValue(dataBean.getWacList().get(i).getConditionList().get(j).getValue());
                                conditionListBean.setProperty(dataBean.getWacList().get(i).getConditionList().get(j).getProperty());
                                conditionListBean.setPropertyType(dataBean.getWacList().get(i).getConditionList().get(j).getPropertyType());
                                conditionListBean.setFlag(dataBean.getWacList().get(i).getConditionList().get(j).getFlag());
                                conditionListBeans2.add(conditionListBean);
                            }
                        }


                        wacListBean2.setWorkList(workListBeans2);
                        wacListBean2.setConditionList(conditionListBeans2);
                        wacLists.add(wacListBean2);
                    }
                    // Sent without opening the progress dialog first; the reply reloads the
                    // process.
                    ApprovalProcessSaveBean approvalProcessSaveBean = new ApprovalProcessSaveBean();
                    approvalProcessSaveBean.setId(processId);
                    approvalProcessSaveBean.setName(dataBean.getName());
                    approvalProcessSaveBean.setTableId(dataBean.getTableId());
                    approvalProcessSaveBean.setType(dataBean.getType());
                    approvalProcessSaveBean.setComments(dataBean.getComments());
                    approvalProcessSaveBean.setCreateUser(dataBean.getCreateUser());
                    approvalProcessSaveBean.setVersion(version);
                    approvalProcessSaveBean.setOrgId(dataBean.getOrgId());
                    approvalProcessSaveBean.setCreateBy(createBy);
                    approvalProcessSaveBean.setWacList(wacLists);
                    approvalProcessDetailPrestenter.updateProcess(approvalProcessSaveBean);
                }
            });

        } else {
            ToastUtils.showLong(this, newApprovalProcessDetailBean.getMessage());
        }
    }


    /**
     * Delivered on the main thread, so the views and presenter can be used directly. It sets the
     * branch to select and reloads the process by the id the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNew men) {
        // location is set before the reply so onNewSuccess selects this branch and shows its
        // fragment.
        location = men.getLocation();
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(men.getMessage());
        showDialog();
        approvalProcessDetailPrestenter.queryApprovalDetails(queryProcessDetailBean);
    }

    /**
     * The isRegistered check keeps EventBus from unregistering an activity that is not registered.
     * Unregistering stops events from reaching the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
