/*
 * Callbacks for a version query, taking either the version bean or an error message.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.VersionBean;

public interface VersionView extends BaseView{
    void onVersionSuccess(VersionBean versionBean);
    void onVersionError(String e);
}
