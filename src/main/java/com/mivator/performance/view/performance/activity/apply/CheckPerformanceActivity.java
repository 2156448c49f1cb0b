/*
 * Hosts one fragment for checking performance and saves the user's score type. initData sends the
 * stored user id to the score-set presenter and adds a CheckPersonActivity fragment to
 * performance_root_layout in one transaction. The presenter's reply reaches onSuccess, which
 * writes scoreType into the userInfo preferences. All other presenter and page-change callbacks do
 * nothing.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.presenter.mine.CheckScoreSetPresenter;
import com.mivator.performance.view.home.activity.CheckPersonActivity;
import com.mivator.performance.view.mine.view.CheckScoreSetView;

public class CheckPerformanceActivity extends BaseActivity implements CheckScoreSetView{
	
	/** fragment管理器 */
	private FragmentManager fragmentManager;
	/** 要显示的fragment */
	private BaseFragment fragment;
	private CheckScoreSetPresenter mPresenter;
    private int userType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance);
		// Must exist before initData runs, because initData calls getScoreSet on it.
		mPresenter = new CheckScoreSetPresenter(this, this);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void initData() {
		SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String id = preferences.getString("id", "");
		// When no id was saved, the empty default is sent as it is.
		mPresenter.getScoreSet(id);
		
		fragment=new CheckPersonActivity();

		fragmentManager = getSupportFragmentManager();
		// 开启一个事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 将fragment加进事务中
		transaction.add(R.id.performance_root_layout, fragment);
		// 显示fragment
		transaction.show(fragment);
		// commit schedules the add, so the fragment attaches after this method returns.
		transaction.commit();
	}

	@Override
	public void onSuccess(MakeTypeBean makeTypeBean) {
		// Only a true status stores the type. Editor.commit writes synchronously, so later reads
		// of scoreType see the new value.
		if (makeTypeBean.isStatus()) {
			SharedPreferences.Editor editor=getSharedPreferences("userInfo",Context.MODE_PRIVATE).edit();
			editor.putInt("scoreType", makeTypeBean.getData().getType());
			editor.commit();
		}
	}

	/**
	 * Errors are ignored, leaving any scoreType saved earlier in place.
	 */
	@Override
	public void onError(String str) {

    }

	@Override
	public void onSaveSuccess(SaveMakeTypeBean saveMakeTypeBean) {

    }

	@Override
	public void onSaveError(String str) {

    }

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
