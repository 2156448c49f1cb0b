/*
 * Lets the user choose which weekdays are attendance days and returns that choice to the screen
 * that opened it. initData reads a week bean from the starting intent's "week" extra, treats a day
 * as chosen only when its field equals "1", and checks the matching boxes. initEvents makes each
 * day row toggle its box and makes back close the screen. On save, it copies the seven boxes into
 * a boolean array ordered Monday to Sunday and returns it as the "week" extra with RESULT_OK. The
 * weeks array is created in initData, so save depends on initData having run first.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;

/**
 * 选择考勤周
 */

public class AttendanceWeekActivity extends BaseActivity {
    /**
     * Views filled by ButterKnife.bind in onCreate. Each day has a label, a CheckBox that holds
     * its chosen state, and a row layout that acts as its tap target.
     */
    @BindView(R.id.attendance_week_back)
    ImageView attendanceWeekBack;
    @BindView(R.id.attendance_week_save)
    TextView attendanceWeekSave;
    @BindView(R.id.attendance_week_mon_text)
    TextView attendanceWeekMonText;
    @BindView(R.id.attendance_week_mon)
    CheckBox attendanceWeekMon;
    @BindView(R.id.attendance_week_tue_text)
    TextView attendanceWeekTueText;
    @BindView(R.id.attendance_week_tue)
    CheckBox attendanceWeekTue;
    @BindView(R.id.attendance_week_wed_text)
    TextView attendanceWeekWedText;
    @BindView(R.id.attendance_week_wed)
    CheckBox attendanceWeekWed;
    @BindView(R.id.attendance_week_thu_text)
    TextView attendanceWeekThuText;
    @BindView(R.id.attendance_week_thu)
    CheckBox attendanceWeekThu;
    @BindView(R.id.attendance_week_fri_text)
    TextView attendanceWeekFriText;
    @BindView(R.id.attendance_week_fri)
    CheckBox attendanceWeekFri;
    @BindView(R.id.attendance_week_sat_text)
    TextView attendanceWeekSatText;
    @BindView(R.id.attendance_week_sat)
    CheckBox attendanceWeekSat;
    @BindView(R.id.attendance_week_sun_text)
    TextView attendanceWeekSunText;
    @BindView(R.id.attendance_week_sun)
    CheckBox attendanceWeekSun;
    @BindView(R.id.attendance_week_mon_rl)
    RelativeLayout attendanceWeekMonRl;
    @BindView(R.id.attendance_week_tue_rl)
    RelativeLayout attendanceWeekTueRl;
    @BindView(R.id.attendance_week_wed_rl)
    RelativeLayout attendanceWeekWedRl;
    @BindView(R.id.attendance_week_thu_rl)
    RelativeLayout attendanceWeekThuRl;
    @BindView(R.id.attendance_week_fri_rl)
    RelativeLayout attendanceWeekFriRl;
    @BindView(R.id.attendance_week_sat_rl)
    RelativeLayout attendanceWeekSatRl;
    @BindView(R.id.attendance_week_sun_rl)
    RelativeLayout attendanceWeekSunRl;

    /**
     * Seven flags: index 0 is Monday through index 6, Sunday. It is allocated in initData,
     * overwritten from the checkboxes on save, and then sent as the result.
     */
    private boolean[] weeks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_week);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call installs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        // Tapping anywhere on a day row flips that day's checkbox. Until save, the choice lives
        // only in the checkboxes.
        attendanceWeekSunRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekSun.setChecked(!attendanceWeekSun.isChecked());
            }
        });
        attendanceWeekSatRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekSat.setChecked(!attendanceWeekSat.isChecked());
            }
        });
        attendanceWeekFriRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekFri.setChecked(!attendanceWeekFri.isChecked());
            }
        });
        attendanceWeekThuRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekThu.setChecked(!attendanceWeekThu.isChecked());
            }
        });
        attendanceWeekWedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekWed.setChecked(!attendanceWeekWed.isChecked());
            }
        });
        attendanceWeekTueRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekTue.setChecked(!attendanceWeekTue.isChecked());
            }
        });
        attendanceWeekMonRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceWeekMon.setChecked(!attendanceWeekMon.isChecked());
            }
        });
        // Closes without calling setResult, so the caller gets a cancelled result and no "week"
        // extra.
        attendanceWeekBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        attendanceWeekSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds every flag from the checkboxes, so the result reflects toggles made
                // after loading. For example, with only Monday and Friday checked, the array
                // becomes {true, false, false, false, true, false, false}.
                weeks[0] = attendanceWeekMon.isChecked();
                weeks[1] = attendanceWeekTue.isChecked();
                weeks[2] = attendanceWeekWed.isChecked();
                weeks[3] = attendanceWeekThu.isChecked();
                weeks[4] = attendanceWeekFri.isChecked();
                weeks[5] = attendanceWeekSat.isChecked();
                weeks[6] = attendanceWeekSun.isChecked();
                Intent i = new Intent();
                // The result uses the same key as the incoming extra, but it carries a boolean[7]
                // rather than the parcelable bean that came in.
                i.putExtra("week", weeks);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with every day off; only fields equal to "1" switch a day on below. A null field
        // or any other value, such as "0", leaves the day unchecked.
        weeks = new boolean[]{false, false, false, false, false, false, false};
        Intent i = getIntent();
        // The starting intent must supply this extra, because its getters are called below without
        // a null check.
        AttendanceSettingBean.DataBean.WeekBean weekBean = i.getParcelableExtra("week");
        // Each day sets its flag and its checkbox together. If Monday's field is "1" and
        // Saturday's is "0", weeks[0] and the Monday box become true, while weeks[5] and the
        // Saturday box stay false.
        if ("1".equals(weekBean.getAswMondayWork())){
            weeks[0] = true;
            attendanceWeekMon.setChecked(true);
        }
        if ("1".equals(weekBean.getAswTuesdayWork())){
            weeks[1] = true;
            attendanceWeekTue.setChecked(true);
        }
        if ("1".equals(weekBean.getAswWednesdayWork())){
            weeks[2] = true;
            attendanceWeekWed.setChecked(true);
        }
        if ("1".equals(weekBean.getAswThursdayWork())){
            weeks[3] = true;
            attendanceWeekThu.setChecked(true);
        }
        if ("1".equals(weekBean.getAswFridayWork())){
            weeks[4] = true;
            attendanceWeekFri.setChecked(true);
        }
        if ("1".equals(weekBean.getAswSaturdayWork())){
            weeks[5] = true;
            attendanceWeekSat.setChecked(true);
        }
        if ("1".equals(weekBean.getAswSundayWork())){
            weeks[6] = true;
            attendanceWeekSun.setChecked(true);
        }
    }

    /**
     * The page-change callbacks are left empty; nothing on this screen responds to them.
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
