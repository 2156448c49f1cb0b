/*
 * Offers six checkboxes as a single-choice picker whose state is an index from 0 to 5, or -1 for
 * none. newInstance puts the starting index into the arguments, and initEvent gathers the boxes
 * into a list in index order, wires the single-choice listeners and applies that index.
 * getSelectedData reads the choice back from the same list, so it needs initEvent to have run.
 * onCreateView reuses one root view across view recreation.
 */
package com.mivator.performance.view.journal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;

import java.util.ArrayList;

public class LeaderSelectFragment extends BaseFragment {

    CheckBox leaderSelectRb0;
    CheckBox leaderSelectRb1;
    CheckBox leaderSelectRb2;
    CheckBox leaderSelectRb3;
    CheckBox leaderSelectRb4;
    CheckBox leaderSelectRb5;
    Unbinder unbinder;
    private View rootView;
    private ArrayList<CheckBox> checkBoxes;

    public LeaderSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_leader_layout, container, false);
        }
        // A View can have only one parent, so the cached root is detached from the container it
        // was last added to before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        checkBoxes = new ArrayList<>();
        checkBoxes.add(leaderSelectRb0);
        checkBoxes.add(leaderSelectRb1);
        checkBoxes.add(leaderSelectRb2);
        checkBoxes.add(leaderSelectRb3);
        checkBoxes.add(leaderSelectRb4);
        checkBoxes.add(leaderSelectRb5);
        for (int i = 0; i < checkBoxes.size(); i++) {
            int finalCount = i;
            checkBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks are ignored, so clearing the checked box leaves none and
                    // getSelectedData returns -1. Checking box 2 while box 4 is checked clears
                    // every box, 4 included, then rechecks 2; the nested unchecks call this
                    // listener with false and do nothing.
                    if (isChecked) {
                        for (int j = 0; j < checkBoxes.size(); j++) {
                            checkBoxes.get(j).setChecked(false);
                            checkBoxes.get(finalCount).setChecked(true);
                        }
                    }
                }
            });
        }
        // -1 means no preselection; any other value must be an index into the six boxes, and
        // checking it runs the listener above, which clears the others.
        int selectedData = getArguments().getInt("selectedDataCount", -1);
        if (selectedData != -1) {
            checkBoxes.get(selectedData).setChecked(true);
        }
    }

    /**
     * @return 被选的条目 ,否则返回-1
     */
    public int getSelectedData() {
        // Returns the lowest checked index, in the order the boxes were added in initEvent.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    public static LeaderSelectFragment newInstance(int selectedDataCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedDataCount", selectedDataCount);
        LeaderSelectFragment leaderSelectFragment = new LeaderSelectFragment();
        leaderSelectFragment.setArguments(bundle);
        return leaderSelectFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
