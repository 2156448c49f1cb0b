/*
 * Lets the signed-in user search companies by name and request to join one. Each change to the
 * search field with non-empty trimmed text is sent to the presenter. Results arrive in
 * onSearchCompanySuccess, refill the shared dataList and are shown through the adapter, or the
 * empty layout is shown instead. Tapping a row opens a confirm popup. Confirming shows a progress
 * dialog and sends a join request carrying the stored user id. A successful reply posts a refresh
 * event on EventBus and closes the screen.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.entity.personnel.ApplyJoinCompanyBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;
import com.mivator.performance.presenter.personnel.SearchCompanyPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.personnel.adapter.SearchCompanyAdapter;
import com.mivator.performance.view.personnel.view.SearchCompanyView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchCompanyActivity extends BaseActivity implements SearchCompanyView {
    @BindView(R.id.search_company_title)
    TitleBarView searchCompanyTitle;
    @BindView(R.id.search_company_searchEdit)
    EditText searchCompanySearchEdit;
    @BindView(R.id.search_company_content)
    ListView searchCompanyContent;
    @BindView(R.id.search_company_empty_icon)
    ImageView searchCompanyEmptyIcon;
    @BindView(R.id.search_company_emptyLayout)
    RelativeLayout emptyLayout;
    /**
     * Created in initData. Every search and join request goes through it, and it reports back
     * through the SearchCompanyView callbacks in this class.
     */
    private SearchCompanyPresenter searchCompanyPresenter;
    /**
     * Read from the "userInfo" preferences under "id". It is an empty string when nothing is
     * stored, and that value is sent unchanged with the join request.
     */
    private String userId;
    private SearchCompanyAdapter searchCompanyAdapter;
    /**
     * The single list shared with the adapter. It is cleared and refilled in place by both the
     * text watcher and search results, and the popup reads rows from it by position.
     */
    private ArrayList<SearchCompanyBean.DataBean> dataList;
    /**
     * Set to the row the user confirms in the popup, just before the join request is sent.
     */
    private SearchCompanyBean.DataBean chooseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        // Binding must come before init(), because init() uses the bound list view and the empty
        // layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initEvents() {
        searchCompanyTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchCompanyContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes dataList directly. The popup keeps this index and
                // reads the row again when the user confirms.
                showConfirmPopWindow(position);
            }
        });

        searchCompanySearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty. For example, typing "  "
                // clears the results instead of searching.
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    dataList.clear();
                    // The adapter is still null until the first successful search, so the clear
                    // only needs a redraw once the adapter exists.
                    if (searchCompanyAdapter != null) {
                        searchCompanyAdapter.notifyDataSetChanged();
                    }
                    return;
                } else {
                    // There is no delay or batching here, so typing "abc" issues three searches:
                    // "a", "ab" and "abc".
                    searchCompanyPresenter.searchCompanyList(trim);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * 显示确认申请弹窗
     */
    private void showConfirmPopWindow(final int position) {
        // The layout is inflated with no parent, so the popup's size comes from the builder's
        // WRAP_CONTENT values.
        View contentView =
                LayoutInflater.from(this).inflate(R.layout.confirm_apply_popwindow_layout, null);
        // The popup is focusable and ignores outside touches, and it dims the background. Only the
        // cancel and confirm views close it.
        final CustomPopWindow applyPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView).setFocusable(true).setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true).create();
        applyPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView textMessage = (TextView) contentView.findViewById(R.id.apply_popWindow_message);
        // The message is built from the tapped row's name. For a company named X, it reads
        // "确认加入X吗?".
        textMessage.setText("确认加入" + dataList.get(position).getName() + "吗?");
        TextView textCancel = (TextView) contentView.findViewById(R.id.apply_popWindow_cancel);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPopWindow.dissmiss();
            }
        });
        TextView textConfirm = (TextView) contentView.findViewById(R.id.apply_popWindow_confirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPopWindow.dissmiss();
                chooseBean = dataList.get(position);
                // The progress dialog opened here is closed by closeDialog() in
                // onApplyJoinCompanySuccess or onError.
                showDialog();
                searchCompanyPresenter.applyJoinCompany(userId, dataList.get(position).get_id(), 4);
            }
        });
    }

    @Override
    protected void initData() {
        searchCompanyPresenter = new SearchCompanyPresenter(this, this);
    }

    private void init() {
        // Private preferences file shared by name with whatever code stores the user's id.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = sharedPreferences.getString("id", "");
        dataList = new ArrayList<>();
        // The ListView shows emptyLayout while it has no adapter or the adapter is empty. So the
        // empty state is visible before any search and after the field is cleared.
        searchCompanyContent.setEmptyView(emptyLayout);
    }

    @Override
    public void onApplyJoinCompanySuccess(ApplyJoinCompanyBean bean) {
        // Closes the dialog in both outcomes and toasts the server's message either way. Only a
        // true status posts RefreshPersonnelFragmentMessage so EventBus subscribers reload, then
        // closes the screen.
        closeDialog();
        if (bean.isStatus()) {
            ToastUtils.showShort(getApplicationContext(), bean.getMsg());
            EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMsg());
        }
    }

    @Override
    public void onSearchCompanySuccess(SearchCompanyBean bean) {
        // Results that arrive after the field was cleared are dropped.
        if (TextUtils.isEmpty(searchCompanySearchEdit.getText().toString().trim())) {
            return;
        }
        // The first successful result creates the adapter over dataList. Later results hand the
        // same list to setDataList and redraw. A failed status leaves the previous rows in place
        // and only shows a toast.
        if (bean.isStatus()) {
            dataList.clear();
            dataList.addAll(bean.getData());
            if (searchCompanyAdapter == null) {
                searchCompanyAdapter = new SearchCompanyAdapter(this, dataList);
                searchCompanyContent.setAdapter(searchCompanyAdapter);
            } else {
                searchCompanyAdapter.setDataList(dataList);
                searchCompanyAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), "公司查找失败");
        }
    }

    @Override
    public void onSendSuccessMessageSuccess(SendMessageBean bean) {
        // Calling equals on the literal means a null code goes to the else branch instead of
        // throwing.
        if ("000000".equals(bean.getCode())) {
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onError(String str) {
        // Closes any open progress dialog and shows the error text as a short toast.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), str);
    }

    /**
     * This and the two methods below are empty, so page-change events have no effect on this
     * screen.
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
