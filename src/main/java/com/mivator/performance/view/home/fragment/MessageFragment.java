/*
 * Lists message categories for the signed-in user and opens the matching detail screen when a row
 * is tapped. newInstance stores a userType in the arguments. initData reads it with the user ids
 * from the "userInfo" preferences, asks MessageFragmentPresenter for the list and attaches an
 * adapter over the shared dataList. onMessageListSuccess fills dataList, toggles the empty view
 * and totals the unread counts. It then asks whether appeals are pending; onSuccess writes that
 * count into the appeal row and posts the combined unread total over EventBus. A
 * RefreshPerformanceFragmentMessage event reruns the whole load.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshPerformanceFragmentMessage;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.model.entity.message.MessageUnReadEvent;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.presenter.message.MessageFragmentPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.MessageFragmentAdapter;
import com.mivator.performance.view.message.activity.ApplyMessageActivity;
import com.mivator.performance.view.message.activity.AttendanceMessageActivity;
import com.mivator.performance.view.message.activity.ExamineMessageActivity;
import com.mivator.performance.view.message.activity.JournalMessageActivity;
import com.mivator.performance.view.message.activity.PerformanceMessageActivity;
import com.mivator.performance.view.message.activity.SecretaryActivity;
import com.mivator.performance.view.message.view.MessageFragmentView;
import com.mivator.performance.view.mine.activity.DisposeAppealActivity;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements MessageFragmentView {
    TitleBarView title;
    RecyclerView listContent;

    private View rootView;

    private MessageFragmentPresenter messageFragmentPresenter;

    private String createBy;  //登陆人创建人
    private String userId;    //登录人当前id
    private int userType;     //登录人性质类型
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, and every change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<MessageListBean.DataBean> dataList;
    private MessageFragmentAdapter adapter;

    Unbinder unbinder;
    /**
     * Looked up with findViewById rather than bound, so unbind does not clear it.
     */
    private LinearLayout emptyLayout;
    /**
     * Sum of the row read counts from the last successful list; onSuccess adds the pending appeal
     * count to it.
     */
    private int messageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message_layout, container, false);
        }
        // Taken from rootView before the reuse check, so a reused layout keeps pointing at its own
        // empty view.
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.fragment_message_empty);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still sit in its old container, and Android throws if a view with
        // a parent is added again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Removed in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        // A fresh list per created view; initData later wraps it in a new adapter.
        dataList = new ArrayList<>();
        return rootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Needs the arguments bundle that newInstance sets; a fragment built another way has none
        // and fails here.
        userType = getArguments().getInt("userType");
        dataList.clear();
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing createBy falls back to "-1", and a missing id falls back to an empty string.
        createBy = sharedPreferences.getString("createBy", "-1");
        userId = sharedPreferences.getString("id", "");
        messageFragmentPresenter = new MessageFragmentPresenter(mActivity, this);
        // 请求消息
        showDialog();
        // Only the lowest bit of userType picks the flag: for example 3 or 5 send 1, while 2 or 4
        // send 0.
        if ((userType & 1) == 1) {
            messageFragmentPresenter.getMessageList(userId, createBy, 1);
        } else {
            messageFragmentPresenter.getMessageList(userId, createBy, 0);
        }

        // 初始化列表
        listContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter wraps dataList itself, so the clear and addAll in onMessageListSuccess
        // appear once notifyDataSetChanged is called.
        adapter = new MessageFragmentAdapter(dataList, mActivity);
        listContent.setAdapter(adapter);
        adapter.setItemClickListener(new MessageFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Routes by tmt_type. Type 1 also passes the icon and name, -1 opens appeal
                // handling with no extras, and 2 to 6 pass only the type. Any other value does
                // nothing.
                if (dataList.get(position).getTmt_type() == 1) {
                    // 秘书
                    Intent intent = new Intent(mActivity, SecretaryActivity.class);
                    intent.putExtra("messageType", dataList.get(position).getTmt_type());
                    intent.putExtra("headImage", dataList.get(position).getTmt_icon());
                    intent.putExtra("name", dataList.get(position).getTmt_name());
                    startActivity(intent);
                } else if (dataList.get(position).getTmt_type() == 2) {
                    // 请假/申请
                    Intent intent = new Intent(mActivity, ApplyMessageActivity.class);
                    intent.putExtra("messageType", dataList.get(position).getTmt_type());
                    startActivity(intent);
                } else if (dataList.get(position).getTmt_type() == -1) {
                    // 申诉
                    Intent intent = new Intent(mActivity, DisposeAppealActivity.class);
                    startActivity(intent);
                } else if (dataList.get(position).getTmt_type() == 3) {
                    // 考勤提醒
                    Intent intent = new Intent(mActivity, AttendanceMessageActivity.class);
                    intent.putExtra("messageType", dataList.get(position).getTmt_type());
                    startActivity(intent);
                } else if (dataList.get(position).getTmt_type() == 4) {
                    // 工作日志提醒
                    Intent intent = new Intent(mActivity, JournalMessageActivity.class);
                    intent.putExtra("messageType", dataList.get(position).getTmt_type());
                    startActivity(intent);
                } else if (dataList.get(position).getTmt_type() == 5) {
                    // 绩效提醒
                    Intent intent = new Intent(mActivity, PerformanceMessageActivity.class);
                    intent.putExtra("messageType", dataList.get(position).getTmt_type());
                    startActivity(intent);
                } else if (dataList.get(position).getTmt_type() == 6) {
                    // 审核消息
                    Intent intent = new Intent(mActivity, ExamineMessageActivity.class);
                    intent.putExtra("messageType", dataList.get(position).getTmt_type());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 收到绩效刷新消息时重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshPerformanceFragmentMessage refreshPerformanceFragmentMessage) {
        // Reloads the list, the unread totals and the appeal count in one pass.
        showDialog();
        initData();
    }

    //*********************************************************************************************创建实例传递参数

    public static MessageFragment newInstance(int value) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userType", value);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessageListSuccess(MessageListBean messageListBean) {
        closeDialog();
        // "000000" is the success code; any other code hides the list and toasts the server
        // message.
        if ("000000".equals(messageListBean.getCode())) {
            dataList.clear();
            dataList.addAll(messageListBean.getData());
            // The empty view replaces the list when the server returns no rows.
            if (dataList.size() > 0) {
                listContent.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                listContent.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            messageCount = 0;
            // Negative read counts add zero: counts 2, -1 and 3 give 2 + 0 + 3 = 5.
            for (int i = 0; i < dataList.size(); i++) {
                messageCount = messageCount + Math.max(dataList.get(i).getReadNum(), 0);
            }
            // 发布未读消息数量
            EventBus.getDefault().post(new MessageUnReadEvent(messageCount));
            // The appeal query is sent only after a successful list load, and its answer arrives
            // in onSuccess.
            messageFragmentPresenter.haveAppeal(userId);
        } else {
            listContent.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            ToastUtils.showShort(mActivity.getApplicationContext(), messageListBean.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), error);
    }

    @Override
    public void onSuccess(HaveAppealBean haveAppealBean) {
        // When status is false nothing happens here, so neither the dialog is closed nor a new
        // total posted.
        if (haveAppealBean.isStatus()) {
            closeDialog();
            if (haveAppealBean.isHasUndo()) {
                // Each row with tmt_type -1 gets the pending appeal count as its read number.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getTmt_type() == -1) {
                        dataList.get(i).setReadNum(haveAppealBean.getUndoCount());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            // This follows the earlier post from onMessageListSuccess with a larger total: with
            // messageCount 5 and undoCount 4, subscribers first receive 5 and then 9.
            EventBus.getDefault().post(new MessageUnReadEvent(messageCount + haveAppealBean.getUndoCount()));
        }
    }
}
