/*
 * A fragment that shows one condition branch of an approval process. It shows a numbered summary
 * of the branch's conditions and a list of its steps, which can be opened, added or removed. All
 * data comes from the fragment arguments read in onCreateView. The steps arrive as display beans
 * and are copied into parallel save beans, so workListShow and workList share indexes. Taps start
 * ApprovalProcessTacheActivity or ApprovalProcessConditionActivity with the detail bean, the lists
 * and this branch's location, and the update callbacks report results through toasts.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ApprovalProcessDetailPrestenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.ApprovalProcessDetailAdapter;
import com.mivator.performance.view.mine.view.ApprovalProcessDetailView;

import java.util.ArrayList;
import java.util.List;

public class ApprovalProcessDetailActivity extends BaseFragment implements ApprovalProcessDetailView {

    @BindView(R.id.approval_process_text)
    TextView processText;
    @BindView(R.id.approval_process_rel)
    RelativeLayout processRel;
    @BindView(R.id.approval_process_text_detail)
    TextView textDetail;
    @BindView(R.id.approval_process_listView)
    ListView processListView;
    @BindView(R.id.approval_process_add)
    LinearLayout processAdd;
    private ApprovalProcessDetailPrestenter approvalProcessDetailPrestenter;
    /**
     * Inflated once and kept across onCreateView calls, which is why the parent check below is
     * needed.
     */
    private View rootView;
    Unbinder unbinder1;
    private ApprovalProcessDetailAdapter approvalProcessDetailAdapter;
    /**
     * Edit flag passed to the adapters built in firstInitFragment and refreshCoreList; editProcess
     * passes true directly instead.
     */
    private boolean isEdit = true;
    private List<ApprovalProcessSaveBean.WacListBean> wacList = new ArrayList<>();
    /**
     * Save-side copy of the steps, rebuilt from workListShow in firstInitFragment; entry i matches
     * workListShow entry i.
     */
    private List<ApprovalProcessSaveBean.WacListBean.WorkListBean> workList = new ArrayList<>();
    /**
     * Display beans for the steps, replaced by the newWorkList argument when the fragment
     * initializes.
     */
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean> workListShow = new ArrayList<>();
    /**
     * Conditions from the arguments; null means this branch has none and gets the default label.
     */
    private List<NewApprovalProcessDetailBean.DataBean.WacListBean.ConditionListBean> conditionList = new ArrayList<>();
    private List<ApprovalProcessSaveBean.WacListBean.ConditionListBean> conditionSaveList = new ArrayList<>();
    /**
     * Process detail from the arguments. Its type picks the time unit in the summary, and it is
     * forwarded to every screen this fragment starts.
     */
    private NewApprovalProcessDetailBean.DataBean detailBean;
    /**
     * The three summary parts are filled by the condition loop. An empty string means that part is
     * absent, and together they pick the summary format.
     */
    private String text = "";
    private String time = "";
    private String person = "";
    private String createBy;
    /**
     * Taken from the position argument. 0 marks the default condition, and the summary number
     * shown is location + 1.
     */
    private int location;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.approval_process_detail, container, false);
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebuilt on every onCreateView. Binding has to happen before firstInitFragment, which
        // writes to the bound views.
        approvalProcessDetailPrestenter = new ApprovalProcessDetailPrestenter(mActivity, this);
        unbinder1 = ButterKnife.bind(this, rootView);
        firstInitFragment();
        return rootView;
    }


    private void firstInitFragment() {
        // Cleared first because the loop below appends to workList, and this method can run again
        // on the same fragment instance.
        workList.clear();
        workListShow = new ArrayList<>();
        SharedPreferences preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        createBy = preferences.getString("createBy", "");
        // getArguments must be non-null. A missing newWorkList leaves workListShow null, and the
        // copy loop below would then throw.
        location = getArguments().getInt("position");
        detailBean = getArguments().getParcelable("newApprovalProcessDetail");
        workListShow = getArguments().getParcelableArrayList("newWorkList");
        conditionList = getArguments().getParcelableArrayList("conditionList");
        // The detail text is hidden only for the default branch.
        if (location == 0) { //默认条件
            textDetail.setVisibility(View.GONE);
        } else {

            textDetail.setVisibility(View.VISIBLE);
        }

        if (conditionList == null) {
            // Example: location 0 with no conditions gives "1.默认条件".
            processText.setText(String.valueOf(location + 1) + ".默认条件");
        } else {

            // Each condition fills one summary part by its symbol code, as labeled below. A later
            // condition of the same kind overwrites an earlier one.
            for (int i = 0; i < conditionList.size(); i++) {
                if (conditionList.get(i).getSymbol() == 64) {//请假类型
                    text = conditionList.get(i).getPropertyValue().toString();
                } else if (conditionList.get(i).getSymbol() == 128) {//申请人
                    // Under symbol 128, only property create_user_id goes to person; any other
                    // property overwrites text.
                    if (conditionList.get(i).getProperty().equals("create_user_id")) {
                        person = conditionList.get(i).getPropertyValue().toString();
                    } else {
                        text = conditionList.get(i).getPropertyValue().toString();
                    }

                } else if (conditionList.get(i).getSymbol() == 256) { //申请人不包含
                    text = "申请人不包含" + conditionList.get(i).getPropertyValue().toString();
                } else if (conditionList.get(i).getSymbol() == 2) { //时间小于
                    // Type 4 gets an hour suffix and every other type a day suffix. Example: value
                    // 3 under type 4 gives "时间小于3小时".
                    if (detailBean.getType() == 4) {
                        time = "时间小于" + conditionList.get(i).getValue().toString() + "小时";
                    } else {
                        time = "时间小于" + conditionList.get(i).getValue().toString() + "天";
                    }

                } else if (conditionList.get(i).getSymbol() == 4) { //时间大于
                    if (detailBean.getType() == 4) {
                        time = "时间大于" + conditionList.get(i).getValue().toString() + "小时";
                    } else {
                        time = "时间大于" + conditionList.get(i).getValue().toString() + "天";
                    }
                } else if (conditionList.get(i).getSymbol() == 8) { //时间等于
                    if (detailBean.getType() == 4) {
                        time = "时间等于" + conditionList.get(i).getValue().toString() + "小时";
                    } else {
                        time = "时间等于" + conditionList.get(i).getValue().toString() + "天";
                    }
                } else if (conditionList.get(i).getSymbol() == 16) {//时间小于等于
                    if (detailBean.getType() == 4) {
                        time = "时间小于等于" + conditionList.get(i).getValue().toString() + "小时";
                    } else {
                        time = "时间小于等于" + conditionList.get(i).getValue().toString() + "天";
                    }
                } else {
                    if (detailBean.getType() == 4) {//时间大于等于
                        time = "时间大于等于" + conditionList.get(i).getValue().toString() + "小时";
                    } else {
                        time = "时间大于等于" + conditionList.get(i).getValue().toString() + "天";
                    }
                }

            }
            // The format is picked by which of person, text and time are non-empty, and each
            // present part goes on its own tab-indented line. Example: location 1, empty person,
            // text "A" and time "B" give "2. 请假类型：A" followed by a line "\t\t时间：B".
            if (!"".equals(person) && !"".equals(text) && !"".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 申请人：" + person + "\n\t\t请假类型：" + text + "\n\t\t时间：" + time);
            } else if ("".equals(person) && !"".equals(text) && !"".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 请假类型：" + text + "\n\t\t时间：" + time);
            } else if (!"".equals(person) && "".equals(text) && !"".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 申请人：" + person + "\n\t\t时间：" + time);
            } else if (!"".equals(person) && !"".equals(text) && "".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 申请人：" + person + "\n\t\t请假类型：" + text);
            } else if (!"".equals(person) && "".equals(text) && "".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 申请人：" + person);
            } else if ("".equals(person) && !"".equals(text) && "".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 请假类型：" + text);
            } else if ("".equals(person) && "".equals(text) && !"".equals(time)) {
                processText.setText(String.valueOf(location + 1) + ". 时间：" + time);
            } else {
                processText.setText("");
            }
        }

        // Copies each display step into a save bean field by field, in the same order. Index i
        // then names the same step in both lists, which the click and removal code relies on.
        for (int i = 0; i < workListShow.size(); i++) {
            ApprovalProcessSaveBean.WacListBean.WorkListBean workListBean = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
            workListBean.setVersion(workListShow.get(i).getVersion());
            workListBean.setName(workListShow.get(i).getName());
            workListBean.setComments(workListShow.get(i).getComments());
            workListBean.setId(workListShow.get(i).getId());
            workListBean.setType(workListShow.get(i).getType());
            workListBean.setOperator(workListShow.get(i).getOperator());
            workListBean.setFlag(workListShow.get(i).getFlag());
            workListBean.setSignType(workListShow.get(i).getSignType());
            workList.add(workListBean);
        }
        // Whichever branch runs here, editProcess below replaces this adapter with one of its own.
        if (approvalProcessDetailAdapter == null) {
            approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, mActivity, workListShow, workList, isEdit);
            processListView.setAdapter(approvalProcessDetailAdapter);
        } else {
            approvalProcessDetailAdapter.notifyDataSetChanged();
        }
        processAdd.setVisibility(View.VISIBLE);
        editProcess(isEdit);
    }

    /**
     * Installs an adapter with edit mode set to true whatever isEdit says, sizes the list, and
     * wires the step, add-row and condition-row click handlers.
     */
    public void editProcess(boolean isEdit) {

        processAdd.setVisibility(View.VISIBLE);
        approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, mActivity, workListShow, workList, true);
        processListView.setAdapter(approvalProcessDetailAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(processListView);
        // Opening a step sends its position, type and operator along with both whole lists, so the
        // target screen can find that entry.
        approvalProcessDetailAdapter.setOnDetailClickListener(new ApprovalProcessDetailAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int position) {
                Intent intent = new Intent(mActivity, ApprovalProcessTacheActivity.class);
                intent.putExtra("newApprovalProcessDetail", detailBean);
                intent.putExtra("position", position);
                // The casts need the lists to be ArrayLists, which the argument lists and the new
                // ArrayList fields are.
                intent.putParcelableArrayListExtra("workListShow", (ArrayList<? extends Parcelable>) workListShow);
                intent.putParcelableArrayListExtra("workList", (ArrayList<? extends Parcelable>) workList);
                intent.putExtra("type", workListShow.get(position).getType());
                intent.putExtra("operator", workListShow.get(position).getOperator());
                intent.putExtra("location", location);
                startActivity(intent);
            }
        });
        // The add row sends the same detail, lists and location but no position, type or operator.
        processAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ApprovalProcessTacheActivity.class);
                intent.putExtra("newApprovalProcessDetail", detailBean);
                intent.putParcelableArrayListExtra("workListShow", (ArrayList<? extends Parcelable>) workListShow);
                intent.putParcelableArrayListExtra("workList", (ArrayList<? extends Parcelable>) workList);
                intent.putExtra("location", location);
                startActivity(intent);
            }
        });

        processRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //条件界面
                if (location != 0) {
                    Intent intent = new Intent(mActivity, ApprovalProcessConditionActivity.class);
                    intent.putExtra("newApprovalProcessDetail", detailBean);
                    intent.putParcelableArrayListExtra("condition", (ArrayList<? extends Parcelable>) conditionList);
                    intent.putExtra("location", location);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong(mActivity, "默认条件无法编辑");
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onSuccess(ApprovalProcessDetailBean approvalProcessDetailBean) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onNewSuccess(NewApprovalProcessDetailBean newApprovalProcessDetailBean) {

    }

    /**
     * On success it closes the dialog, shows a toast and finishes the host activity. On failure it
     * shows the server message and leaves the dialog as it is.
     */
    @Override
    public void onUpdateSuccess(ProcessResultBean resultBean) {
        if (resultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(mActivity, "更新成功");
            getActivity().finish();
        } else {
            ToastUtils.showLong(mActivity, resultBean.getMessage());
        }
    }

    /**
     * Errors close the dialog and show the message.
     */
    @Override
    public void onUpdateError(String msg) {
        closeDialog();
        ToastUtils.showLong(mActivity, msg);
    }

    @Override
    public void refreshCoreList(int position) {
        // Removes the entry from both the shown list and workList, so the two lists stay in line.
        workListShow.remove(workListShow.get(position));
        // Removes by index so the save list drops the same slot as the shown list; position must
        // be valid in both lists or remove throws.
        workList.remove(position);
        if (workListShow != null) {
            // A new adapter is set instead of notifying the old one, and the list height is
            // recomputed to fit the shorter list.
            approvalProcessDetailAdapter = new ApprovalProcessDetailAdapter(this, mActivity, workListShow, workList, isEdit);
            processListView.setAdapter(approvalProcessDetailAdapter);
            ListViewUtils.setListViewHeightBasedOnChildren(processListView);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
