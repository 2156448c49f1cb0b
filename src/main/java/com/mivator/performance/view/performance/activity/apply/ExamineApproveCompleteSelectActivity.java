/*
 * Shows the current user's completed approval records in a paged, pull-to-refresh list that can be
 * searched, and opens a detail screen for a tapped record. onCreate reads the user ids from the
 * "userInfo" preferences and asks the presenter for attendance settings. Their break start and end
 * times, parsed to milliseconds, go to the list adapter and to some detail screens. Search submit,
 * pull-to-refresh and load-more each build an ApplyRecordBean from the shared pageNumber and
 * searchText and call completeExaminApprove. The presenter answers through the
 * ExamineApproveRecordView callbacks, which append or replace rows and roll pageNumber back when a
 * page fails.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.view.performance.adapter.ExamineApproveCompleteAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamineApproveCompleteSelectActivity extends BaseActivity implements ExamineApproveRecordView {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the matching
     * _ViewBinding class, and are set back to null when that binding is unbound.
     */
    ListView listView;
    SmartRefreshLayout refreshLayout;
    TextView seekText;
    SearchView recordEdit;
    LinearLayout recordLin;
    TextView recordEditView;
    private ExamineApproveCompleteAdapter examineApproveRecordAdapter;
    /**
     * Page index starting at 1: search submit and pull-to-refresh reset it to 1, load-more raises
     * it before the request, and a failed or unsuccessful page lowers it again.
     */
    private int pageNumber = 1;
    private String personnel,createBy;
    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;
    /**
     * The adapter is built around this same list object, so rows are changed in place here and
     * then notifyDataSetChanged is called instead of handing the adapter a new list.
     */
    private List<ExamineApproveRecordBean.DataBean> examineApproveRecordResult = new ArrayList<>();
    /**
     * Holds the last submitted query so that refresh and load-more keep asking for the same
     * filtered results; typing without submitting does not change it.
     */
    private String searchText = "";//查询字符串
    private final int PAGE_SIZE = 20;
    private int type;
    private String breakStartTime,breakEndTime;
    /**
     * Break times as milliseconds from parsing "HH:mm". They stay 0 until the attendance settings
     * arrive with a non-empty break start time that parses.
     */
    private long breakStartTimes,breakEndTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_record);
        ButterKnife.bind(this);
        // The layout is shared with other record screens, so the search bar row is shown here and
        // the seek text is hidden.
        recordLin.setVisibility(View.VISIBLE);
        seekText.setVisibility(View.GONE);

        // Both ids fall back to an empty string when they are not stored, and every list request
        // sends them as given.
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = userInfo.getString("id","");
        createBy = userInfo.getString("createBy","");
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(ExamineApproveCompleteSelectActivity.this,this);
        // Only the attendance settings are requested here; in this class the record list is
        // fetched when a search is submitted, a refresh is pulled or more rows are loaded.
        examineApproveRecordPrestenter.queryAttendanceSetting(createBy);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void initEvents() {
        recordEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {//搜索监听
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A new query starts again from page 1 and empties the list at once, so rows from
                // the old query are not shown while the new page loads.
                searchText = s;
                pageNumber = 1;
                showDialog();
                examineApproveRecordResult.clear();
                if (examineApproveRecordAdapter!=null){
                    examineApproveRecordAdapter.notifyDataSetChanged();
                }
                ApplyRecordBean applyRecord = new ApplyRecordBean(personnel, createBy,searchText, PAGE_SIZE, pageNumber);
                examineApproveRecordPrestenter.completeExaminApprove(applyRecord);
                // Returning false tells SearchView the submit was not fully handled, so it still
                // carries out its own default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onCompleteSuccess clear the list before adding the
                // fresh rows, so a refresh replaces the list rather than appending to it.
                pageNumber = 1;
                ApplyRecordBean applyRecords = new ApplyRecordBean(personnel,createBy, searchText, PAGE_SIZE, pageNumber);
                examineApproveRecordPrestenter.completeExaminApprove(applyRecords);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is sent; onCompleteError, or a
                // response whose status is false, lowers it again so the next load-more asks for
                // the same page.
                pageNumber++;
                ApplyRecordBean records = new ApplyRecordBean(personnel,createBy, searchText, PAGE_SIZE, pageNumber);
                examineApproveRecordPrestenter.completeExaminApprove(records);
            }
        });
        recordEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the "type" extra and uses 0 when the starting intent does not carry it.
        type = getIntent().getIntExtra("type",0);
    }
    @Override
    public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        closeDialog();
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        // Stops both the load-more and the refresh indicator so that neither keeps spinning after
        // a failed request.
        if (refreshLayout!=null&&refreshLayout.isLoading()||refreshLayout.isRefreshing()){
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        closeDialog();
    }

    @Override
    public void onExamineError(String msg) {
        closeDialog();
    }

    @Override
    public void onCompleteSuccess(final ExamineApproveRecordBean examineApproveRecordBeans) {
        closeDialog();
        if (refreshLayout!=null&&refreshLayout.isLoading()||refreshLayout.isRefreshing()){
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
        // Rows are used only when the response status is true; otherwise the page-number rollback
        // below runs.
        if (examineApproveRecordBeans.isStatus()){
            // Page 1 replaces the list. Later pages append, so loading page 2 with 20 rows and
            // then page 3 with 20 rows leaves 60 rows when page 1 was full.
            if (pageNumber==1){
                examineApproveRecordResult.clear();
            }
            for (int i=0;i<examineApproveRecordBeans.getData().size();i++){
                examineApproveRecordResult.add(examineApproveRecordBeans.getData().get(i));
            }
            // The adapter is created on the first successful page and gets the break times current
            // at that moment; later pages only notify it.
            if (examineApproveRecordAdapter==null){
                examineApproveRecordAdapter = new ExamineApproveCompleteAdapter(ExamineApproveCompleteSelectActivity.this,examineApproveRecordResult,breakStartTimes,breakEndTimes);
                listView.setAdapter(examineApproveRecordAdapter);
            }else {
                examineApproveRecordAdapter.notifyDataSetChanged();
            }
            // The click listener is registered again after every successful page. The callback is
            // handed the list and a position and reads the record from them.
            examineApproveRecordAdapter.setOnOverlClickListener(new ExamineApproveCompleteAdapter.onOverListener() {
                @Override
                public void onOverClick(int position,List<ExamineApproveRecordBean.DataBean> examineApproveRecordResult){
                    //按申请类型打开对应的审批详情
                    if (examineApproveRecordResult.get(position).getDetail().getType() == 2){
                        String title = "请假申请-"+examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(ExamineApproveCompleteSelectActivity.this,ExamineApproveDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("createUser",examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId",examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId",examineApproveRecordResult.get(position).getTask().getId());
                        // Only types 2 and 32 also pass the break start and end times on to their
                        // detail screens.
                        intent.putExtra("breakStartTimes",breakStartTimes);
                        intent.putExtra("breakEndTimes",breakEndTimes);
                        startActivity(intent);
                    }else if (examineApproveRecordResult.get(position).getDetail().getType() == 4){
                        String title = "加班申请-"+examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(ExamineApproveCompleteSelectActivity.this,ExamineApproveOverTimeDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("createUser",examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId",examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId",examineApproveRecordResult.get(position).getTask().getId());
                        startActivity(intent);
                    }else if (examineApproveRecordResult.get(position).getDetail().getType() == 8){
                        String title = "补卡申请-"+examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(ExamineApproveCompleteSelectActivity.this,ExamineApproveBuKaDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("createUser",examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId",examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId",examineApproveRecordResult.get(position).getTask().getId());
                        startActivity(intent);
                    }else if (examineApproveRecordResult.get(position).getDetail().getType() == 16) {
                        String title = "外出申请-"+examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(ExamineApproveCompleteSelectActivity.this,ExamineApproveGoOutDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("createUser",examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId",examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId",examineApproveRecordResult.get(position).getTask().getId());
                        startActivity(intent);
                    }else if (examineApproveRecordResult.get(position).getDetail().getType() == 32){
                        String title = "出差申请-"+examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(ExamineApproveCompleteSelectActivity.this,ExamineApproveEvectionDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("createUser",examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId",examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId",examineApproveRecordResult.get(position).getTask().getId());
                        intent.putExtra("breakStartTimes",breakStartTimes);
                        intent.putExtra("breakEndTimes",breakEndTimes);
                        startActivity(intent);
                    }
                }
            });
            closeDialog();
            if (refreshLayout!=null&&refreshLayout.isRefreshing()){
                refreshLayout.finishRefresh();
            }
        }else if (pageNumber>1){
            pageNumber--;
        }
    }

    @Override
    public void onCompleteError(String msg) {
        closeDialog();
        // Undoes the increment made by load-more: if page 3 fails, pageNumber goes back to 2, and
        // the next load-more asks for page 3 again.
        if (pageNumber>1){
            pageNumber--;
        }
        if (refreshLayout!=null&&refreshLayout.isLoading()||refreshLayout.isRefreshing()){
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {
        closeDialog();
        if (attendanceSettingBean.isStatus()){
            // An empty break start time skips all parsing, so breakStartTimes and breakEndTimes
            // keep their earlier values, which are 0 if nothing was stored before.
            if (!"".equals(attendanceSettingBean.getData().getAsBreakBeginTime())){
                breakStartTime = attendanceSettingBean.getData().getAsBreakBeginTime();
                breakEndTime = attendanceSettingBean.getData().getAsBreakEndTime();

                // "HH:mm" parses to a time on 1 January 1970 in the device's default time zone; in
                // UTC, "12:00" gives 43200000 ms. Only the difference between the two values is
                // free of time-zone effects.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                Date dt1 = null;
                Date dt2 = null;
                try {
                    dt1 = df.parse(breakStartTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    dt2 = df.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both times are stored only when both parse; if either fails, neither field
                // changes.
                if (dt1 != null && dt2 != null) {
                    breakStartTimes = dt1.getTime();
                    breakEndTimes = dt2.getTime();
                }
            }
        }
    }

    /**
     * A SearchView holds a single query listener, so calling this replaces the submit-based one
     * from initEvents with filtering as the user types. The adapter must already exist, and empty
     * text hides the list.
     */
    private void intiEditView() {
        recordEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                examineApproveRecordAdapter.getFilter().filter(newText);
                listView.setVisibility(View.VISIBLE);
                if (newText.equals("")) {
                    listView.setVisibility(View.INVISIBLE);
                }
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }
}
