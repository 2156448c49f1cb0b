package com.mivator.performance.view.mine.fragment;

import com.mivator.performance.R;

/**
 * One option of the module's checker picker: "被考核人的直属领导" (see CheckModuleOptionFragment).
 */
public class CheckModuleLeaderSelectFragment extends CheckModuleOptionFragment {
    public static CheckModuleLeaderSelectFragment newInstance(int selectedData) {
        return withSelected(new CheckModuleLeaderSelectFragment(), selectedData);
    }

    @Override
    protected int layout() {
        return R.layout.check_module_leader_select;
    }
}
