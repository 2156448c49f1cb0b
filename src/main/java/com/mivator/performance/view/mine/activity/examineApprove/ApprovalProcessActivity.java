/*
 * Shows a list of approval processes and opens the detail screen for the one tapped. onCreate
 * builds the presenter with this activity as both context and result callback. initData then
 * builds a query and hands it to that presenter, so the presenter must already be assigned when
 * initData runs. onSuccess fills the ListView from the response. A row click starts
 * NewApprovalProcessDetailActivity with that row's name, type and id as extras.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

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
import com.mivator.performance.view.mine.adapter.ApprovalProcessAdapter;
import com.mivator.performance.view.mine.view.ApprovalProcessView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ApprovalProcessActivity extends BaseActivity implements ApprovalProcessView {

    @BindView(R.id.approval_process_title)
    TitleBarView processTitle;
    @BindView(R.id.approval_process_listView)
    ListView processListView;
    /**
     * Created in onCreate and used by initData to send the process query; results come back
     * through onSuccess and onError.
     */
    private ApprovalProcessPrestenter approvalProcessPrestenter;
    /**
     * Stays null until the first successful response and is reused after that.
     */
    private ApprovalProcessAdapter approvalProcessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_process);
        ButterKnife.bind(this);
        approvalProcessPrestenter = new ApprovalProcessPrestenter(this, this);
    }

    @Override
    protected void initEvents() {
        processTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        List<String> orgIds = new ArrayList<>();
        queryProcessBean.setId(0);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(orgIds);
        // Requests page 1 with a page size of 20. The id of 0, the empty name and the empty org id
        // list are the other query values.
        queryProcessBean.setPageSize(20);
        queryProcessBean.setPageNumber(1);
        approvalProcessPrestenter.queryApproval(queryProcessBean);
    }


    @Override
    public void onSuccess(final ApprovalProcessBean approvalProcessBean) {
        // A response whose status flag is false is dropped, so the list stays as it was.
        if (approvalProcessBean.isStatus()) {
            // The first success builds the adapter over the response's data list; later successes
            // only call notifyDataSetChanged on the existing adapter.
            if (approvalProcessAdapter == null) {
                approvalProcessAdapter = new ApprovalProcessAdapter(this, approvalProcessBean.getData());
                processListView.setAdapter(approvalProcessAdapter);
            } else {
                approvalProcessAdapter.notifyDataSetChanged();
            }
            // The listener is set again on each success and captures that response, so the clicked
            // position indexes its data list to fill the extras.
            processListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    Intent intent = new Intent(ApprovalProcessActivity.this, NewApprovalProcessDetailActivity.class);
                    intent.putExtra("name", approvalProcessBean.getData().get(position).getName());
                    intent.putExtra("type", approvalProcessBean.getData().get(position).getType());
                    intent.putExtra("id", approvalProcessBean.getData().get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Errors are not shown to the user on this screen.
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * Page-change callbacks are left empty; this screen does nothing with them.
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
