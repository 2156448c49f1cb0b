package com.mivator.performance.view.attendance.activity;

import android.app.Activity;

/**
 * Placeholder, not the screen: the message screens start CheckInCalendarActivity, which issue 6
 * brings in (its real file is still excluded: it needs missing classes of that issue). It lets
 * them compile and lets their tests read the start intent. Delete this file when that issue brings
 * the real class into the build (the two then clash as duplicate classes).
 */
public class CheckInCalendarActivity extends Activity {
}
