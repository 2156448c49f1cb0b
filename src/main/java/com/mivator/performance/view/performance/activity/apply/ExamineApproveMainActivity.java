/*
 * Hosts the approval screen, which has two tabs: pending and completed. Each tab has its own
 * fragment, swapped in a single container, and the screen keeps a count of pending items on a
 * badge and a hint label. onCreate binds the views, builds the presenter with this activity as its
 * callback view, registers on EventBus and sets up the fragments. initData sends the record
 * request, and onSuccess turns the size of the returned list into the badge count. A
 * MessageEventment posted on EventBus reruns initData, so the count is refreshed whenever another
 * screen posts one.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.BadgeUtils;
import com.mivator.performance.view.home.activity.MessageEventment;
import com.mivator.performance.view.home.activity.MessageOverEvent;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamineApproveMainActivity extends BaseFragmentActivity implements ExamineApproveRecordView{
	private FragmentManager fragmentManager;
	/**
	 * Shared by every tab switch. Each handler assigns a fresh transaction here, because a
	 * transaction can be committed only once.
	 */
	private FragmentTransaction fragmentTransaction;
	private ExamineApproveRecordFragment examineApproveRecordFragment;
	private ExamineApproveCompleteFragment examineApproveCompleteFragment;
	private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;
	@BindView(R.id.examine_approve_title)
	TitleBarView title;
	@BindView(R.id.examine_approve_unfinished)
	TextView unfinished;
	@BindView(R.id.tab_divider_unfinished)
	View tabDividerUnfinished;
	@BindView(R.id.examine_approve_compelete)
	TextView compelete;
	@BindView(R.id.tab_divider_compelete)
	View tabDividerCompelete;

	@BindView(R.id.yuan_hint02)
	TextView yuanHint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_approve_main);
		ButterKnife.bind(this);
		// The presenter reports back through this activity's ExamineApproveRecordView methods, of
		// which only onSuccess acts.
		examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(this,this);
		// Registered here and released in onDestroy; onMessageEvent receives nothing without it.
		EventBus.getDefault().register(this);
		firstInitFragment();
	}

	private void firstInitFragment() {
		fragmentManager = getSupportFragmentManager();
		// Looking the fragments up by tag reuses any the fragment manager already holds after the
		// activity is recreated, instead of adding duplicates to the container.
		examineApproveRecordFragment = (ExamineApproveRecordFragment) fragmentManager.findFragmentByTag("record");
		examineApproveCompleteFragment = (ExamineApproveCompleteFragment) fragmentManager.findFragmentByTag("complete");
		// The completed fragment is only created here; it is added to the container the first time
		// its tab is clicked.
		if (examineApproveCompleteFragment == null) {
			examineApproveCompleteFragment = new ExamineApproveCompleteFragment();
		}
		fragmentTransaction = fragmentManager.beginTransaction();
		if (examineApproveRecordFragment == null) {
			examineApproveRecordFragment = new ExamineApproveRecordFragment();
			fragmentTransaction.add(R.id.examine_approve_fragment, examineApproveRecordFragment, "record");
		}
		// Commits even when nothing was added, which happens when the pending fragment was found
		// by tag.
		fragmentTransaction.commit();
	}

	@Override
	protected void initEvents() {
		title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Posted before finishing, so subscribers learn that the screen was left through
				// the title bar's back button.
				EventBus.getDefault().post(new MessageOverEvent("Return"));
				ExamineApproveMainActivity.this.finish();
			}
		});
		unfinished.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Highlights the pending tab and greys out the other, mirroring the colours set by
				// the completed tab's handler.
				unfinished.setTextColor(getResources().getColor(R.color.personnel_list_text_bg));
				tabDividerUnfinished.setBackgroundColor(getResources().getColor(R.color.personnel_list_text_bg));
				compelete.setTextColor(getResources().getColor(R.color.gray_99));
				tabDividerCompelete.setBackgroundColor(getResources().getColor(R.color.white));

				fragmentTransaction = fragmentManager.beginTransaction();
				if(examineApproveRecordFragment != null){
					fragmentTransaction.show(examineApproveRecordFragment);
					fragmentTransaction.hide(examineApproveCompleteFragment);
				}
				fragmentTransaction.commit();
			}
		});
		compelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				compelete.setTextColor(getResources().getColor(R.color.personnel_list_text_bg));
				tabDividerCompelete.setBackgroundColor(getResources().getColor(R.color.personnel_list_text_bg));
				unfinished.setTextColor(getResources().getColor(R.color.gray_99));
				tabDividerUnfinished.setBackgroundColor(getResources().getColor(R.color.white));
				fragmentTransaction = fragmentManager.beginTransaction();
				// Adds the fragment under the tag "complete" only once, so firstInitFragment can
				// find it by that tag after recreation.
				if(!examineApproveCompleteFragment.isAdded()){
					fragmentTransaction.add(R.id.examine_approve_fragment,examineApproveCompleteFragment,"complete");
				}
				if(examineApproveCompleteFragment != null){
					fragmentTransaction.show(examineApproveCompleteFragment);
					fragmentTransaction.hide(examineApproveRecordFragment);
				}
				fragmentTransaction.commit();
			}
		});
	}

	@Override
	protected void initData() {
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Falls back to an empty id when no user is stored.
		String userId = sharedPreferences.getString("id","");
		ApplyRecordBean applyRecordBean = new ApplyRecordBean();
		applyRecordBean.setUserId(userId);
		// Page 1 with a page size of 2000000 asks for the whole list in one page, so the size of
		// the result is the full pending count.
		applyRecordBean.setPageSize(2000000);
		applyRecordBean.setPageNumber(1);
		examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);

	}

	@Override
	public void onSuccess(ExamineApproveRecordBean bean) {
		// Example: a successful reply holding 3 records sets the badge to 3 and shows "3" in the
		// hint. An empty list or a failed status hides the hint, and only a successful reply
		// updates the badge.
		if (bean.isStatus()){
			BadgeUtils.setBadgeCount(this,bean.getData().size());
			if (bean.getData().size() != 0){
				yuanHint.setText(String.valueOf(bean.getData().size()));
				yuanHint.setVisibility(View.VISIBLE);
			}else{
				yuanHint.setVisibility(View.GONE);
			}

		}else {
			yuanHint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(String msg) {

	}

	@Override
	public void onCompleteSuccess(ExamineApproveRecordBean bean) {

	}

	@Override
	public void onCompleteError(String msg) {

	}

	@Override
	public void onExamineSuccess(ProcessResultBean bean) {

	}

	@Override
	public void onExamineError(String msg) {

	}


	@Override
	public void onQueryAttendanceSettingSuccess(AttendanceSettingBean bean) {

	}

	//订阅方法，threadMode表示运行在UI线程
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEventment event) {
		// Re-requests the records, so the badge and hint show the latest count.
		initData();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded, so unregistering is skipped when this instance is not registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
