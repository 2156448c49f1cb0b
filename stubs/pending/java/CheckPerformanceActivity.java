package com.mivator.performance.view.performance.activity.apply;

import android.app.Activity;

/**
 * Placeholder, not the screen: the message screens start CheckPerformanceActivity, which issue 10
 * brings in (its real file is still excluded, as are its layout and ids). It lets them compile and
 * lets their tests read the start intent. Delete this file when that issue brings the real class
 * into the build (the two then clash as duplicate classes).
 */
public class CheckPerformanceActivity extends Activity {
}
