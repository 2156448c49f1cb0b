package com.mivator.performance.view.mine.view.impl;

import com.mivator.performance.view.performance.view.ShengSuModuleSelectView;
import com.mivator.performance.view.performance.view.impl.BeiCheckPersonDetailViewImpl;

/**
 * Default view for picking the appealed items, which load as an assessment's detail does: success
 * callbacks do nothing until a subclass overrides them; errors close the dialog and show the message.
 */
public class ShengSuModuleSelectImpl extends BeiCheckPersonDetailViewImpl implements ShengSuModuleSelectView {
}
