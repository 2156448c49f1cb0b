package com.mivator.performance.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.mivator.performance.view.widget.ClearProgressDialog;

/**
 * Base of the app's screens. After the subclass's onCreate has set the content, initData and then
 * initEvents run once. The progress dialog may be shown and closed in any order, and the
 * ViewPager callbacks do nothing unless a screen overrides them.
 */
public abstract class BaseActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;
    private ClearProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
        initEvents();
    }

    protected abstract void initData();

    protected abstract void initEvents();

    /** Shows the progress dialog unless it is already showing. */
    public void showDialog() {
        if (dialog == null && !isFinishing()) {
            dialog = ClearProgressDialog.show(this, "", "", true);
        }
    }

    /** Closes the progress dialog if it is showing. */
    public void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        super.onDestroy();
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
