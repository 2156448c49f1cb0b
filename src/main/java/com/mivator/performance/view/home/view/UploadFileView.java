/*
 * Callbacks for a file upload, taking either the upload result bean or an error message on
 * failure.
 */
package com.mivator.performance.view.home.view;

import com.mivator.performance.base.BaseView;
import com.mivator.performance.model.entity.home.UpLoadFileBean;

/**
 *    desc   : 上传文件
 */
public interface UploadFileView extends BaseView {
    void onUploadFileSuccess(UpLoadFileBean uploadCompanyLogoBean);
    void onUploadFileError(String e);
}
