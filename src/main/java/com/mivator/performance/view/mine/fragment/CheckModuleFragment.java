/*
 * Lists the current user's check modules and lets the user add modules, copy them or assign people
 * to them. initData takes the user id from the userInfo preferences and calls
 * CheckModulePresenter, which replies through the CheckModuleView callbacks. onSuccess installs a
 * CheckModuleAdapter and stores the response in getCheckModuleBean; the adapter's position
 * callbacks index into that stored response. The fragment registers with EventBus when its view is
 * created, unregisters in onDestroy, and reloads the list whenever a MessageAddModuleEvent arrives
 * on the main thread.
 */
package com.mivator.performance.view.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.CheckModulePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageAddModuleEvent;
import com.mivator.performance.view.mine.activity.AddCheckModuleActivity;
import com.mivator.performance.view.mine.adapter.CheckModuleAdapter;
import com.mivator.performance.view.mine.view.CheckModuleView;
import com.mivator.performance.view.performance.activity.PersonSelectPerformanceActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckModuleFragment extends BaseFragment implements CheckModuleView, CheckModuleAdapter.SelectPersonListener {

    @BindView(R.id.check_module_listView)
    ListView listView;
    @BindView(R.id.add_check_module_bot)
    TextView addCheckModuleBot;
    @BindView(R.id.new_check_module_tips)
    ImageView moduleTips;
    @BindView(R.id.new_check_module_close)
    ImageView moduleClose;
    @BindView(R.id.new_check_module_help)
    RelativeLayout moduleHelp;
    private CheckModulePresenter checkModulePresenter;
    /**
     * Holds the last successful response. startToSelectPerson and the detail click listener look
     * up modules in it by list position.
     */
    private GetCheckModuleBean getCheckModuleBean;

    private View rootView;
    Unbinder unbinder;
    private String checkModuleId;
    /**
     * These two lists run in parallel: entry i of personList is the name for id i of personListId.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.new_check_module, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // onCreateView can run several times for one instance, while the registration lasts until
        // onDestroy. The check stops a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        checkModulePresenter = new CheckModulePresenter(mActivity, this);

        return rootView;
    }

    @Override
    protected void initEvent() {
        addCheckModuleBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(mActivity, AddCheckModuleActivity.class);
                startActivity(intent);
            }
        });

        moduleTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moduleHelp.setVisibility(View.VISIBLE);
            }
        });

        moduleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moduleHelp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // The empty view is looked up in the host activity, not in rootView, so it must exist in
        // the activity's layout. The list shows it whenever the adapter has no rows.
        LinearLayout emptyView = (LinearLayout)getActivity().findViewById(R.id.empty_viewv);
        listView.setEmptyView(emptyView);
        SharedPreferences sharedata = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String id = sharedata.getString("createBy", "");
        checkModulePresenter.getCheckMoule(id);
    }

    @Override
    public void onSuccess(final GetCheckModuleBean getCheckModuleBean) {
        closeDialog();
        // A false status leaves the previous adapter in place and only shows an error toast.
        if (getCheckModuleBean.isStatus()) {
            this.getCheckModuleBean = getCheckModuleBean;
            CheckModuleAdapter adapter = new CheckModuleAdapter(mActivity, getCheckModuleBean.getData(), checkModulePresenter);
            adapter.setSelectPersonListener(CheckModuleFragment.this);
            listView.setAdapter(adapter);

            adapter.setOnDetailClickListener(new CheckModuleAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int position) {
                    // Uses the response captured by this onSuccess call, so position refers to
                    // that data.
                    checkModulePresenter.copyCheckModule(getCheckModuleBean.getData().get(position).get_id());

                }
            });
        }else
            ToastUtils.showShort(mActivity.getApplicationContext(),"数据返回错误");
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(mActivity, message);
    }

    @Override
    public void deleteCheckModuleBeanSuccess(DeleteCheckModuleBean bean) {
        // Only a true status reloads the list; otherwise the message carried by the bean is shown.
        if (bean.isStatus()) {
            ToastUtils.showLong(mActivity, "删除成功");
            initData();
        } else
            ToastUtils.showLong(mActivity, bean.getMsg());
    }

    @Override
    public void deleteCheckModuleBeanError(String message) {
        // The message argument is not shown; a fixed failure text is displayed instead.
        ToastUtils.showLong(mActivity, "删除失败");
    }

    @Override
    public void copySuccess(CheckModuleSuccessBean bean) {
        // When the status is false, a failure message is shown and the list is not reloaded.
        if (bean.isStatus()) {
            initData();
            ToastUtils.showLong(mActivity, "复制成功");
        } else
            ToastUtils.showLong(mActivity, "复制失败");
    }

    @Override
    public void copyError(String message) {
        closeDialog();
        ToastUtils.showShort(mActivity, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageAddModuleEvent messageAddModuleEvent) {
        // Reloads with the same createBy id that initData uses, but skips the empty-view setup.
        checkModulePresenter.getCheckMoule(getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription alive while
        // only the view is being rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void refreshCoreList() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void startToSelectPerson(int position) {
        personList.clear();
        personListId.clear();
        // Copies the names and ids of the users on the module at position into the parallel lists,
        // keeping their list order.
        for (int i = 0; i < getCheckModuleBean.getData().get(position).getUserList().size(); i++) {
            personList.add(getCheckModuleBean.getData().get(position).getUserList().get(i).getUser_name());
            personListId.add(getCheckModuleBean.getData().get(position).getUserList().get(i).get_id());
        }
        Intent intent = new Intent(mActivity, PersonSelectPerformanceActivity.class);
        intent.putStringArrayListExtra("personList", personList);
        intent.putStringArrayListExtra("personListId", personListId);
        intent.putExtra("id", getCheckModuleBean.getData().get(position).get_id());
        // This type distinguishes this caller from CheckListFragment, which sends 2 to the same
        // activity.
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
