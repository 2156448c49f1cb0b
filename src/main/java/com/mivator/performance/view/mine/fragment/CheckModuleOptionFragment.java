package com.mivator.performance.view.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.base.BaseFragment;

/**
 * One check box option of the module's checker picker. getSelectedData reports 0 while the box is
 * checked and -1 otherwise; newInstance takes the same code to preselect it. A subclass gives its
 * layout, whose box its binding puts in leaderSelectRb1.
 */
public abstract class CheckModuleOptionFragment extends BaseFragment {
    CheckBox leaderSelectRb1;

    private View rootView;
    private Unbinder unbinder;
    private int selectedData = -1;

    /** The fragment with the preselection code as its argument. */
    static <T extends CheckModuleOptionFragment> T withSelected(T fragment, int selectedData) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedData", selectedData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The option's layout. */
    protected abstract int layout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            selectedData = getArguments().getInt("selectedData", -1);
        }
        return rootView;
    }

    @Override
    protected void initData() {
        leaderSelectRb1.setChecked(selectedData == 0);
    }

    @Override
    protected void initEvent() {
        leaderSelectRb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectedData = isChecked ? 0 : -1;
            }
        });
    }

    public int getSelectedData() {
        return selectedData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
