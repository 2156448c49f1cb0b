package com.mivator.performance.view.performance.activity.apply;

import android.app.Activity;

/**
 * Placeholder, not the screen: the message screens start ApplyDetailActivity, which issue 6 writes
 * (it is missing). It lets them compile and lets their tests read the start intent. Delete this
 * file when that issue brings the real class into the build (the two then clash as duplicate
 * classes).
 */
public class ApplyDetailActivity extends Activity {
}
