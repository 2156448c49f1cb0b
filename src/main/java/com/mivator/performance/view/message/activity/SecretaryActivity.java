/*
 * Runs a chat-style screen where the user reads messages of one type and sends a text message
 * through SecretaryPresenter. init reads the user id and createBy from the "userInfo" preferences,
 * and messageType, name and headImage from the Intent. It sets the title and requests page 1 of
 * twenty messages. A pull-down requests the next page, and each successful page is prepended to
 * dataList, which the adapter shares. After a send succeeds, the input is cleared and the list is
 * reloaded from page 1. Results come back through onApplyJoinCompanyListSuccess, onError and
 * onSendSuccessMessageSuccess.
 */
package com.mivator.performance.view.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.presenter.message.SecretaryPresenter;
import com.mivator.performance.utils.KeyBoardUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.message.adapter.SecretaryChatListAdapter;
import com.mivator.performance.view.message.view.SecretaryView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

public class SecretaryActivity extends BaseActivity implements SecretaryView {

    @BindView(R.id.secretary_content)
    RecyclerView secretaryContent;
    @BindView(R.id.secretary_refreshLayout)
    SmartRefreshLayout secretaryRefreshLayout;
    @BindView(R.id.secretary_input_edit)
    EditText secretaryInputEdit;
    @BindView(R.id.secretary_message_send)
    Button secretaryMessageSend;
    @BindView(R.id.secretary_titleBar)
    TitleBarView secretaryTitleBar;

    private SecretaryChatListAdapter secretaryChatListAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The same list is passed to the adapter's constructor, so notifyDataSetChanged alone shows
     * changes made here.
     */
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    private String userId;
    private int messageType;
    private SecretaryPresenter secretaryPresenter;
    /**
     * The 1-based number of the last requested page. It is reset to 1 after a successful send.
     */
    private int pageNumber=1;

    private String createBy;
    /**
     * Is 0 until the first successful page arrives.
     */
    private int maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secretary);

        // Runs after setContentView and before ButterKnife.bind. It changes only window flags and
        // the status bar tint.
        initSystemBar(this);// 沉浸式状态栏

        ButterKnife.bind(this);

        init();
    }

    /**
     * Copies the window attributes, sets or clears only the FLAG_TRANSLUCENT_STATUS bit with a
     * mask, and writes them back, so all other window flags keep their values.
     */
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(activity, true);
        }

        // The tint is applied on every API level, but the translucent flag is set only from KITKAT
        // on.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.titleBar_background);
    }

    @Override
    protected void initEvents() {

        secretaryContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸消息列表时关闭键盘
                ArrayList<View> list = new ArrayList<>();
                list.add(secretaryInputEdit);
                KeyBoardUtils.hideSoftKeyboard(SecretaryActivity.this, list);
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // after the keyboard is hidden.
                return false;
            }
        });

        //发送按钮点击事件
        secretaryMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed, so input made only of whitespace counts as empty and is
                // rejected with a toast before any request.
                String content=secretaryInputEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showShort(getApplicationContext(),"请输入留言");
                    return;
                }

                showDialog();
                // The outcome arrives in onSendSuccessMessageSuccess, which closes this dialog.
                secretaryPresenter.sendSuccessMessage(userId,"",messageType,content,createBy);

            }
        });

        secretaryTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        secretaryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Before the first success maxPage is 0 and pageNumber is at least 1, so the
                // request is sent. Example: with maxPage 2 and pageNumber 2, a pull only stops the
                // indicator.
                if(pageNumber==maxPage){
                    //到最后一页就不允许加载更多了
                    secretaryRefreshLayout.finishRefresh();
                }else{
                    pageNumber++;
                    secretaryPresenter.applyJoinCompanyList(userId,messageType,pageNumber,20);
                }

            }
        });

    }

    private void init() {
        dataList = new ArrayList<>();

        SharedPreferences sp=getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId=sp.getString("id","");
        createBy=sp.getString("createBy","");

        messageType=getIntent().getIntExtra("messageType",-1);

        // headImage goes to the adapter and name to the title. Either is null when the Intent
        // lacks that extra.
        String headImage=getIntent().getStringExtra("headImage");
        String name=getIntent().getStringExtra("name");


        secretaryTitleBar.setTitleText(name);

        secretaryPresenter=new SecretaryPresenter(this,this);

        showDialog();
        // dataList was created above, so a response that arrives fills the list the adapter is
        // given below.
        secretaryPresenter.applyJoinCompanyList(userId,messageType,pageNumber,20);

        //列表控件的适配器
        secretaryChatListAdapter = new SecretaryChatListAdapter(dataList, this,headImage);
        //设置线性布局管理器
        linearLayoutManager = new LinearLayoutManager(this);
        secretaryContent.setLayoutManager(linearLayoutManager);
        //加载适配器
        secretaryContent.setAdapter(secretaryChatListAdapter);

        //禁用上拉加载，通过下拉刷新加载更早的消息
        secretaryRefreshLayout.setEnableLoadmore(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean bean) {
            closeDialog();
            if (secretaryRefreshLayout.isLoading()){
                secretaryRefreshLayout.finishLoadmore();
            }
            if(secretaryRefreshLayout.isRefreshing()){
                secretaryRefreshLayout.finishRefresh();
            }
            if("000000".equals(bean.getCode())){
                // New pages are inserted at index 0, above what is shown. Example: page 1 holds
                // A,B and page 2 holds C,D, giving C,D,A,B.
                dataList.addAll(0,bean.getData().getLis());
                secretaryChatListAdapter.notifyDataSetChanged();
                // Only the first page scrolls to the last item. This includes the reload after a
                // send.
                if(pageNumber==1){
                    secretaryContent.scrollToPosition(dataList.size()-1);
                }

                // maxPage is taken from every successful response and bounds later pulls.
                maxPage=bean.getData().getMaxPage();
            }else{
                // The guard keeps pageNumber at 1 or more, so a failed first page is requested
                // again as page 1.
                if(pageNumber>1){
                    pageNumber--;
                }
                ToastUtils.showShort(getApplicationContext(),bean.getMessage());
            }
    }

    @Override
    public void onError(String error) {
        closeDialog();
        if (secretaryRefreshLayout.isLoading()){
            secretaryRefreshLayout.finishLoadmore();
        }
        if(secretaryRefreshLayout.isRefreshing()){
            secretaryRefreshLayout.finishRefresh();
            // pageNumber is stepped back only when a pull-down was in progress. A failed first
            // load or post-send reload leaves it at 1.
            if(pageNumber>1){
                pageNumber--;
            }
        }
        ToastUtils.showShort(getApplicationContext(),error);
    }

    @Override
    public void onSendSuccessMessageSuccess(SendMessageBean bean) {
        closeDialog();
        if("000000".equals(bean.getCode())){

            secretaryInputEdit.setText("");

            // Clearing the list and resetting the page before the reload makes the fresh first
            // page replace the old content rather than being prepended to it.
            dataList.clear();
            pageNumber=1;
            showDialog();
            secretaryPresenter.applyJoinCompanyList(userId,messageType,pageNumber,20);
        }else{
            ToastUtils.showShort(getApplicationContext(),bean.getMessage());
        }
    }
}
