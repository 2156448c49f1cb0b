/*
 * Lists approval processes and opens a detail screen for the one that is tapped. onCreate inflates
 * the layout, binds the views and creates the presenter with this activity as both the context and
 * the result callback. initData builds a query, shows a progress dialog and asks the presenter for
 * the list. The presenter answers through onSuccess or onError, and both close the dialog before
 * they use the result.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.process.ApprovalProcessPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.ApprovalProcessAdapter;
import com.mivator.performance.view.mine.view.ApprovalProcessView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

public class ExamineApproveActivity extends BaseActivity implements ApprovalProcessView {

    @BindView(R.id.examine_approve_title)
    TitleBarView approveTitle;
    @BindView(R.id.approval_process_listView)
    ListView processListView;

    private ApprovalProcessPrestenter approvalProcessPrestenter;
    private ApprovalProcessAdapter approvalProcessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_list);
        ButterKnife.bind(this);
        // Passing this twice gives the presenter a context and the ApprovalProcessView it reports
        // onSuccess and onError to.
        approvalProcessPrestenter = new ApprovalProcessPrestenter(this,this);
    }

    @Override
    protected void initEvents() {
        approveTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The value stored under createBy in the userInfo preferences scopes the query. If it was
        // never saved, an empty string is sent.
        String company = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("createBy", "");
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        ArrayList<String> orgIds = new ArrayList<>();
        // Only the creator comes from stored data, and the other fields are fixed. A single page
        // of up to 200 entries is requested, and no later page is fetched.
        queryProcessBean.setId(0);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(orgIds);
        queryProcessBean.setCreateBy(company);
        queryProcessBean.setPageSize(200);
        queryProcessBean.setPageNumber(1);
        // The dialog is shown before the request because each callback below closes it.
        showDialog();
        approvalProcessPrestenter.queryApproval(queryProcessBean);
    }

    /**
     * These page-change callbacks do nothing here. They exist only because a supertype declares
     * them.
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
    public void onSuccess(final ApprovalProcessBean approvalProcessBean) {
        closeDialog();
        // On a false status the list is left unchanged and no message is shown; only onError shows
        // a toast.
        if (approvalProcessBean.isStatus()){
            // Each successful response builds a new adapter and replaces any earlier one.
            approvalProcessAdapter = new ApprovalProcessAdapter(this,approvalProcessBean.getData());
            processListView.setAdapter(approvalProcessAdapter);
            processListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same data list the adapter was given. The tapped
                    // row's name, type and id go to NewApprovalProcessDetailActivity as the extras
                    // "name", "type" and "id".
                    Intent intent = new Intent(ExamineApproveActivity.this, NewApprovalProcessDetailActivity.class);
                    intent.putExtra("name",approvalProcessBean.getData().get(position).getName());
                    intent.putExtra("type",approvalProcessBean.getData().get(position).getType());
                    intent.putExtra("id",approvalProcessBean.getData().get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
    }
}
