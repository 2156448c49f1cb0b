/*
 * Edits two lists of special attendance dates: days that require check-in and days that don't.
 * init parses the dates in the incoming attendanceSettingBean into two Date lists and hands each
 * to its fragment. It shows the fragments under two tabs that swap which one is visible. Edits
 * arrive as EventBus messages that replace a whole list. Save formats both lists as "yyyy-MM-dd"
 * strings and returns them to the caller as the activity result. init registers with EventBus and
 * onDestroy unregisters.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AddSpecialDateMessageBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.TabLayoutUtils;
import com.mivator.performance.view.attendance.fragment.MustCheckInFragment;
import com.mivator.performance.view.attendance.fragment.UnnecessaryCheckInFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialDateActivity extends BaseActivity {
  /**
   * The tab order fixes the positions used in onTabSelected: position 0 is the must-check-in tab
   * and position 1 the no-check-in tab.
   */
  private String[] titles = {"必须打卡日", "不用打卡日"};
  ImageView specialDateBack;
  TextView specialDateSave;
  TabLayout specialDateTabLayout;
  FrameLayout specialDateFl;
  private MustCheckInFragment mustCheckInFragment;
  private UnnecessaryCheckInFragment unnecessaryCheckInFragment;
  private AttendanceSettingBean attendanceSettingBean;
  private SimpleDateFormat dateFormat;
  private FragmentManager fragmentManager;
  /**
   * Each list holds the current state of its kind of date. It is filled from the intent in init,
   * replaced by addSpecialDateList, and read by Save.
   */
  private ArrayList<Date> mustAttendanceList;
  private ArrayList<Date> unnecessaryAttendanceList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_special_date);
    ButterKnife.bind(this);
    init();
  }

  @Override
  protected void initEvents() {
    specialDateSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the same pattern the incoming dates were parsed with, so an unedited date comes
        // back as the same string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        LogUtils.e(TAG, mustAttendanceList.toString());
        LogUtils.e(TAG, unnecessaryAttendanceList.toString());
        ArrayList<String> must = new ArrayList<>();
        ArrayList<String> unnecessary = new ArrayList<>();
        for (int i = 0; i < mustAttendanceList.size(); i++) {
          must.add(sdf.format(mustAttendanceList.get(i)));
        }
        for (int i = 0; i < unnecessaryAttendanceList.size(); i++) {
          unnecessary.add(sdf.format(unnecessaryAttendanceList.get(i)));
        }
        Intent intent = new Intent();
        // Both extras are ArrayList<String> under the keys "must" and "unnecessary", and both are
        // sent even when empty.
        intent.putExtra("must", must);
        intent.putExtra("unnecessary", unnecessary);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
    specialDateBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Back sets no result, so the caller gets RESULT_CANCELED and any edits are dropped.
        finish();
      }
    });
    specialDateTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction fragmentTransaction;
        // Hides one fragment and shows the other instead of replacing it, so neither is destroyed
        // when tabs switch.
        switch (tab.getPosition()) {
          case 0:
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(unnecessaryCheckInFragment);
            fragmentTransaction.show(mustCheckInFragment);
            fragmentTransaction.commit();
            break;
          case 1:
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(mustCheckInFragment);
            fragmentTransaction.show(unnecessaryCheckInFragment);
            fragmentTransaction.commit();
            break;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  private void init() {
    EventBus.getDefault().register(this);
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    mustAttendanceList = new ArrayList<>();
    unnecessaryAttendanceList = new ArrayList<>();
    attendanceSettingBean = getIntent().getParcelableExtra("attendanceSettingBean");
    try {
      // A ParseException on any date ends the loop: dates before the bad one are kept and the rest
      // are skipped.
      for (int i = 0; i < attendanceSettingBean.getData().getDates().size(); i++) {
        // Type "1" goes to the must list and "0" to the unnecessary list; entries with any other
        // type are ignored without being parsed.
        if ("1".equals(attendanceSettingBean.getData().getDates().get(i).getAssdAttendanceType())) {
          mustAttendanceList.add(dateFormat.parse(attendanceSettingBean.getData().getDates().get(i).getAssdSpecialDate()));
        } else if ("0".equals(attendanceSettingBean.getData().getDates().get(i).getAssdAttendanceType())) {
          unnecessaryAttendanceList.add(dateFormat.parse(attendanceSettingBean.getData().getDates().get(i).getAssdSpecialDate()));
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
      LogUtils.e(TAG, "date format error " + e.getMessage());
    }
    for (String title : titles) {
      specialDateTabLayout.addTab(specialDateTabLayout.newTab().setText(title));
    }
    // On a fresh activity both fragment fields are null, so newInstance builds each fragment with
    // its list. The else branches only reset the arguments of an existing instance.
    if (mustCheckInFragment == null) {
      mustCheckInFragment = MustCheckInFragment.newInstance(mustAttendanceList);
    } else {
      Bundle arguments = new Bundle();
      arguments.putSerializable("must", mustAttendanceList);
      mustCheckInFragment.setArguments(arguments);
    }
    if (unnecessaryCheckInFragment == null) {
      unnecessaryCheckInFragment = UnnecessaryCheckInFragment.newInstance(unnecessaryAttendanceList);
    } else {
      Bundle arguments = new Bundle();
      arguments.putSerializable("unnecessary", unnecessaryAttendanceList);
      unnecessaryCheckInFragment.setArguments(arguments);
    }
    if (fragmentManager == null) {
      fragmentManager = getSupportFragmentManager();
    }
    TabLayoutUtils.setTabLine(specialDateTabLayout, 90, 90);
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // After recreation, the fragment manager may still hold fragments under these tags. Removing
    // them first keeps the container from holding two copies of each.
    if (fragmentManager.findFragmentByTag("must") != null) {
      fragmentTransaction.remove(fragmentManager.findFragmentByTag("must"));
    }
    if (fragmentManager.findFragmentByTag("unnecessary") != null) {
      fragmentTransaction.remove(fragmentManager.findFragmentByTag("unnecessary"));
    }
    // Both fragments share one container. Hiding the second and showing the first matches the
    // first tab, which TabLayout selects when it is added.
    fragmentTransaction.add(R.id.special_date_fl, mustCheckInFragment, "must");
    fragmentTransaction.add(R.id.special_date_fl, unnecessaryCheckInFragment, "unnecessary");
    fragmentTransaction.hide(unnecessaryCheckInFragment);
    fragmentTransaction.show(mustCheckInFragment);
    fragmentTransaction.commit();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  // 9: must check-in dates, 16: unnecessary check-in dates
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void addSpecialDateList(AddSpecialDateMessageBean addSpecialDateMessageBean) {
    // Any other type leaves both lists unchanged; the matching list is refilled in place, so Save
    // sees the new dates.
    if (addSpecialDateMessageBean.getAttendanceDateType() == 9) {
      mustAttendanceList.clear();
      mustAttendanceList.addAll(addSpecialDateMessageBean.getSpecialDate());
    } else if (addSpecialDateMessageBean.getAttendanceDateType() == 16) {
      unnecessaryAttendanceList.clear();
      unnecessaryAttendanceList.addAll(addSpecialDateMessageBean.getSpecialDate());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in init, so the finished activity receives no more messages.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initData() {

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
