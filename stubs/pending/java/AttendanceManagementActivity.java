package com.mivator.performance.view.attendance.activity;

import android.app.Activity;

/**
 * Placeholder, not the screen: the administrator's Mine tab starts AttendanceManagementActivity,
 * which issue 7 brings in (its real file is still excluded here). It lets MineFragment compile and
 * lets its tests read the start intent. Delete this file when that issue brings the real class
 * into the build (the two then clash as duplicate classes).
 */
public class AttendanceManagementActivity extends Activity {
}
