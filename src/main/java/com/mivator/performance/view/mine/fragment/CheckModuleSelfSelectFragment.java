package com.mivator.performance.view.mine.fragment;

import com.mivator.performance.R;

/**
 * One option of the module's checker picker: "自我评价" (see CheckModuleOptionFragment).
 */
public class CheckModuleSelfSelectFragment extends CheckModuleOptionFragment {
    public static CheckModuleSelfSelectFragment newInstance(int selectedData) {
        return withSelected(new CheckModuleSelfSelectFragment(), selectedData);
    }

    @Override
    protected int layout() {
        return R.layout.check_module_self_select;
    }
}
