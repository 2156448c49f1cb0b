/*
 * Shows the current user's check sheets, grouped in an expandable list, and lets the user add
 * sheets, copy them or assign people to them. initData reads the createBy value from the userInfo
 * preferences and asks CheckListPrestenter for the list. The presenter answers through the
 * CheckListView callbacks, where onSuccess installs a CheckListAdapter and keeps the response in
 * checkSheetBean. The adapter calls back through SelectPersonListener with group and child
 * positions that index into that stored response, so those callbacks rely on a successful
 * onSuccess having run first. Successful delete and copy replies run initData again to reload the
 * list.
 */
package com.mivator.performance.view.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.performance.RefreshCheckListMessageBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.CheckListPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.activity.AddCheckListDetailActivity;
import com.mivator.performance.view.mine.activity.CheckModuleTemplateActivity;
import com.mivator.performance.view.mine.adapter.CheckListAdapter;
import com.mivator.performance.view.performance.activity.PersonSelectPerformanceActivity;
import com.mivator.performance.view.performance.view.CheckListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CheckListFragment extends BaseFragment implements CheckListView, CheckListAdapter.SelectPersonListener {

    @BindView(R.id.check_list_listView)
    ExpandableListView listView;
    @BindView(R.id.add_check_list)
    TextView addCheckList;
    @BindView(R.id.new_check_list_tips)
    ImageView listTips;
    @BindView(R.id.new_check_list_close)
    ImageView listClose;
    @BindView(R.id.new_check_list_help)
    RelativeLayout listHelp;

    /**
     * The inflated layout is kept across view recreations, so onCreateView reuses it instead of
     * inflating again.
     */
    private View rootView;
    Unbinder unbinder;
    private CheckListPrestenter checkListPrestenter;
    /**
     * Holds the last successful response. startToSelectPerson and copyCheckList index into its
     * data by group and child position, so it has to match the adapter currently shown.
     */
    private CheckSheetBean checkSheetBean;
    /**
     * These two lists run in parallel: entry i of personList is the name for id i of personListId.
     * Both are cleared and refilled on each selection.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    private String listId;
    private OptionsPickerView pvOptions;
    /**
     * Labels for the picker opened by the add button; the row index the picker returns is looked
     * up here.
     */
    private ArrayList<String> weekItem = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the same view tree.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.new_check_list, container, false);
        // A reused root may still be attached to the previous container. Detaching it here
        // prevents the exception Android throws when a view that already has a parent is added
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // A new presenter is created on each view creation, with this fragment as its view
        // callback.
        checkListPrestenter = new CheckListPrestenter(mActivity, this);

        return rootView;
    }

    @Override
    protected void initEvent() {

        listTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listHelp.setVisibility(View.VISIBLE);
            }
        });

        listClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listHelp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // The user id comes from the createBy key of the private userInfo preferences. If the key
        // is absent, the default given here is passed on unchanged.
        SharedPreferences sharedata = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String id = sharedata.getString("createBy", "");
        checkListPrestenter.getCheckList(id);
    }

    public static CheckListFragment newInstance() {
        return new CheckListFragment();
    }

    @Override
    public void onSuccess(final CheckSheetBean checkSheetBean) {
        closeDialog();
        // With a false status nothing is replaced: checkSheetBean and the adapter keep their
        // previous values. The add-button listener below is still set.
        if (checkSheetBean.isStatus()) {
            this.checkSheetBean = checkSheetBean;
            // A null data list is replaced with an empty one, so the adapter always receives a
            // list.
            CheckListAdapter adapter = new CheckListAdapter(mActivity, checkSheetBean.getData() != null ? checkSheetBean.getData() : new ArrayList<CheckSheetBean.DataBean>(), checkListPrestenter);
            adapter.setSelectPersonListener(CheckListFragment.this);
            listView.setAdapter(adapter);
            // Every group starts expanded; with three groups, for example, expandGroup runs for 0,
            // 1 and 2.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            // Consume group clicks so the groups stay expanded
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        }
        // This listener is set again on every onSuccess call, replacing the previous one, whether
        // or not the status was true.
        addCheckList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is cleared first so that repeated clicks do not append the two labels
                // again and grow the picker.
                weekItem.clear();
                weekItem.add("新增考核表");
                weekItem.add("选择考核表模板");
                pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the picked row. The first label opens
                        // AddCheckListDetailActivity, and any other row opens
                        // CheckModuleTemplateActivity.
                        if ("新增考核表".equals(weekItem.get(options1))) {
                            Intent intent = new Intent(mActivity, AddCheckListDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, CheckModuleTemplateActivity.class);
                            startActivity(intent);
                        }
                    }
                }).setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(26)//滚轮文字大小
                        .setCyclic(false, false, false)//循环与否
                        .build();
                pvOptions.setPicker(weekItem);//添加数据源
                pvOptions.show();
            }
        });
    }

    @Override
    public void deleteCheckSheetBeanSuccess(DeleteCheckSheetBean bean) {
        // Subscribers elsewhere get a RefreshCheckListMessageBean before this fragment reloads its
        // own list.
        EventBus.getDefault().post(new RefreshCheckListMessageBean());
        initData();
    }

    @Override
    public void deleteCheckSheetBeanError(String message) {
        ToastUtils.showShort(mActivity, message);
    }

    @Override
    public void copySheetSuccess(SaveMakeTypeBean bean) {
        // In both branches the toast shows bean.getData() as text; only a true status reloads the
        // list.
        if (bean.isStatus()) {
            initData();
            ToastUtils.showShort(mActivity, bean.getData().toString());
        } else
            ToastUtils.showShort(mActivity, bean.getData().toString());
    }

    @Override
    public void copySheetError(String message) {
        ToastUtils.showShort(mActivity, message);
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(mActivity, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void startToSelectPerson(int groupPosition, int childPosition) {
        personList.clear();
        personListId.clear();
        // Copies the names and ids of the users on the sheet at
        // data[groupPosition].check_sheets[childPosition]. For example, group 1, child 0 with two
        // users fills both lists with two entries in the same order.
        for (int i = 0; i < checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).getUserList().size(); i++) {
            personList.add(checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).getUserList().get(i).getUser_name());
            personListId.add(checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).getUserList().get(i).get_id());
        }
        Intent intent = new Intent(mActivity, PersonSelectPerformanceActivity.class);
        intent.putStringArrayListExtra("personList", personList);
        intent.putStringArrayListExtra("personListId", personListId);
        intent.putExtra("id", checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).get_id());
        // CheckModuleFragment opens the same activity with type 1, so this value tells the two
        // callers apart.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void copyCheckList(int groupPosition, int childPosition) {
        // Only the sheet id is sent; the list is reloaded in copySheetSuccess when its status is
        // true.
        checkListPrestenter.copyCheckList(checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).get_id());
    }
}
