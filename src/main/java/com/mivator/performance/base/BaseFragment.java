package com.mivator.performance.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivator.performance.view.widget.ClearProgressDialog;

/**
 * Base of the app's fragments. Each time the view is made, initData and then initEvent run after
 * the subclass's onCreateView and onActivityCreated. mActivity is the host from onAttach on.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    private ClearProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        initData();
        initEvent();
    }

    protected abstract void initData();

    protected abstract void initEvent();

    /** Shows the progress dialog unless it is already showing. */
    public void showDialog() {
        if (dialog == null && mActivity != null && !mActivity.isFinishing()) {
            dialog = ClearProgressDialog.show(mActivity, "", "", true);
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
    public void onDestroyView() {
        closeDialog();
        super.onDestroyView();
    }
}
