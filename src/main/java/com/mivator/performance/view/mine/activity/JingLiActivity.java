/*
 * Shows the department's performance periods in a list. initData reads the department id and
 * publisher from shared preferences and asks JingLiPrestenter for them, and the answer arrives in
 * onSuccess, which fills the list and rewires the click handlers. Pull-to-refresh just reruns
 * initData. A row opens DepartmentPersonScoreActivity for that period, and the graph icon in the
 * title opens PartmentScoreHistoryActivity for the department. departMentId and publisher are kept
 * in fields because the title handler reads them at click time.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.JingLiAdapter;
import com.mivator.performance.view.mine.view.impl.JingLiViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

public class JingLiActivity extends JingLiViewImpl {
  @BindView(R.id.fragment_mine_check_jing_title)
  TitleBarView jingTitle;
  @BindView(R.id.fragment_mine_check_jing_listView)
  ListView jingListView;
  @BindView(R.id.performance_jing_refreshLayout)
  SmartRefreshLayout refreshLayout;
  private JingLiAdapter jingLiAdapter;
  /**
   * Built in onCreate with this activity as both context and view, so results return to onSuccess.
   */
  private JingLiPrestenter jingLiPrestenter;
  private String departMentId;
  private String publisher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_mine_check_jing_layout);
    ButterKnife.bind(this);
    jingLiPrestenter = new JingLiPrestenter(this, this);
    jingTitle.setTitleText("部门绩效");
    jingTitle.setRightImage(R.mipmap.graph);
  }

  @Override
  protected void initEvents() {
    jingTitle.setLeftOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        initData();
      }
    });
  }

  @Override
  protected void initData() {
    SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
    // Both values are read again on every load, including each pull-to-refresh, so changes to the
    // stored user info take effect on the next refresh.
    publisher = userInfo.getString("createBy", "");
    departMentId = userInfo.getString("departMentId", "");
    // The dialog shown here is closed in onSuccess.
    showDialog();
    jingLiPrestenter.getDepartmentTime(departMentId, publisher);
  }

  @Override
  public void onSuccess(final DepartmentGetTimeBean departmentGetTimeBean) {
    closeDialog();
    // When status is false the old adapter and its row listener stay, but the title listener
    // below still switches to this response.
    if (departmentGetTimeBean.isStatus()) {
      jingLiAdapter = new JingLiAdapter(JingLiActivity.this, departmentGetTimeBean.getData());
      jingListView.setAdapter(jingLiAdapter);
    }
    closeDialog();
    // refreshLayout is null only after the binding's unbind has cleared it; the refresh spinner is
    // stopped only when a pull started this load.
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.finishRefresh();
    }
    // Listeners are replaced on each success so that they read the newest response; the row
    // listener only when the list was replaced. Row position indexes getData() of that response.
    if (departmentGetTimeBean.isStatus()) {
      jingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Intent intent = new Intent(JingLiActivity.this, DepartmentPersonScoreActivity.class);
          // Each extra reads the same element's _id; for example, tapping the third row sends the
          // performance, year, month and week of getData().get(2).
          intent.putExtra("performance",departmentGetTimeBean.getData().get(position).get_id().getPerformance());
          intent.putExtra("year", departmentGetTimeBean.getData().get(position).get_id().getYear());
          intent.putExtra("month", departmentGetTimeBean.getData().get(position).get_id().getMonth());
          intent.putExtra("week", departmentGetTimeBean.getData().get(position).get_id().getWeek());
          startActivity(intent);
        }
      });
    }

    jingTitle.setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A null or empty list shows a toast instead of opening the history.
        if (departmentGetTimeBean.getData() != null && departmentGetTimeBean.getData().size() != 0) {
          Intent intent = new Intent(JingLiActivity.this, PartmentScoreHistoryActivity.class);
          intent.putExtra("departMentId", departMentId);
          intent.putExtra("publisher", publisher);
          startActivity(intent);
        } else {
          ToastUtils.showLong(JingLiActivity.this, "暂无绩效");
        }
      }
    });
  }
}
