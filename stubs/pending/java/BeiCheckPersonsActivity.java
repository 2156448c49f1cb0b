package com.mivator.performance.view.home.activity;

import android.app.Activity;

/**
 * Placeholder, not the screen: the message screens start BeiCheckPersonsActivity, which issue 10
 * brings in (its real file is still excluded: it needs the missing BeiCheckPersonViewImpl). It
 * lets them compile and lets their tests read the start intent. Delete this file when that issue
 * brings the real class into the build (the two then clash as duplicate classes).
 */
public class BeiCheckPersonsActivity extends Activity {
}
