/*
 * Shows the signed-in user's head image and face status, and replaces the head image with a camera
 * picture. initData reads the user's id and createBy from the "userInfo" preferences and asks
 * MinePrestenter for both values, which return through onHeadImageSuccess and onFaceStatusSuccess.
 * A new picture passes along a chain: openCamera, onActivityResult, FileUploadPresenter,
 * onAttendanceUploadFileSuccess, PersonInfoPresenter.updateHeadImage, then onUpdateSuccess, which
 * requests the image again. All three presenters report failures through the shared onError. The
 * activity is registered on EventBus from onCreate to onDestroy, so a RefreshFaceStatusMessage
 * posted in that time reloads the status.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.RefreshMineFragmentMessage;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.model.entity.mine.RefreshFaceStatusMessage;
import com.mivator.performance.model.entity.mine.UpdateHeadImageBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.home.PersonInfoPresenter;
import com.mivator.performance.presenter.mine.MinePrestenter;
import com.mivator.performance.utils.GlideCircleTransform;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.view.PersonInfoView;
import com.mivator.performance.view.mine.view.MineView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

/**
 * 个人信息: the head image, which a camera picture replaces (uploaded with sysFtp/upload, then set
 * with mongoDBUserInfo/updateIcon), and the face status, whose row opens the face enrolment.
 */
public class PersonalInfoActivity extends BaseActivity implements MineView, PersonInfoView, FileUploadView {
    /**
     * Request code that links the camera's result in onActivityResult back to the call in
     * openCamera.
     */
    private static final int TAKE_HEAD_IMAGE = 1;

    @BindView(R.id.tv_personal_info_changeHeadImage)
    RelativeLayout tvPersonalInfoChangeHeadImage;
    @BindView(R.id.tv_personal_info_faceInput)
    RelativeLayout tvPersonalInfoFaceInput;
    @BindView(R.id.fragment_mine_title)
    TitleBarView title;
    @BindView(R.id.tv_personal_info_headImage)
    ImageView headImage;
    @BindView(R.id.fragment_mine_faceStatus)
    TextView faceStatus;

    /**
     * Each presenter gets this activity as its view and answers through the callbacks below:
     * MinePrestenter with image and face status, PersonInfoPresenter with the icon update,
     * FileUploadPresenter with the upload.
     */
    private MinePrestenter minePrestenter;
    private PersonInfoPresenter personInfoPresenter;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Both are empty strings when the preferences hold nothing, and every request below sends them
     * as they are.
     */
    private String id;
    private String createBy;
    /**
     * The camera's output file, kept as a field because onActivityResult uploads it. If the
     * activity was recreated while the camera ran, the field is null there, so that method
     * rebuilds the same path.
     */
    private File headImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        minePrestenter = new MinePrestenter(this, this);
        personInfoPresenter = new PersonInfoPresenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        // Paired with the unregister in onDestroy; onRefreshFaceStatus receives messages only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = userInfo.getString("id", "");
        createBy = userInfo.getString("createBy", "");
        // One dialog covers both requests, and whichever answer arrives first closes it.
        showDialog();
        minePrestenter.requestHeadImage(id);
        minePrestenter.getFaceStatus(id);
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPersonalInfoChangeHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        tvPersonalInfoFaceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalInfoActivity.this, CameraPreviewActivity.class));
            }
        });
    }

    /**
     * The camera writes the picture into a fresh file in the external cache, handed to it through
     * the FileProvider.
     */
    private void openCamera() {
        // The name is fixed, so each picture overwrites the last one and the path can be rebuilt
        // in onActivityResult.
        headImageFile = new File(getExternalCacheDir(), "head_image.jpg");
        // Deleting the old file and creating an empty one means no earlier picture remains. If the
        // create fails, only the stack trace is printed and the camera still starts.
        if (headImageFile.exists()) {
            headImageFile.delete();
        }
        try {
            headImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", headImageFile);
        } else {
            imageUri = Uri.fromFile(headImageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_HEAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture gives another result code and leaves the head image as it was.
        if (requestCode == TAKE_HEAD_IMAGE && resultCode == RESULT_OK) {
            if (headImageFile == null) {
                headImageFile = new File(getExternalCacheDir(), "head_image.jpg");
            }
            showDialog();
            // Its answer arrives in onAttendanceUploadFileSuccess. On the success path the dialog
            // stays open until onHeadImageSuccess closes it; onError closes it on failure.
            fileUploadPresenter.fileUpload(id, "4", createBy, headImageFile);
        }
    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean uploadBean) {
        // Only the code "000000" goes on to the icon update, and the dialog stays up through it.
        // Any other code closes the dialog and shows the server's message.
        if ("000000".equals(uploadBean.getCode())) {
            // The uploaded file's stored path is the new icon; the app holds no token to send.
            personInfoPresenter.updateHeadImage(id, uploadBean.getData(), null);
        } else {
            closeDialog();
            ToastUtils.showShort(this, uploadBean.getMessage());
        }
    }

    /**
     * Left empty because this screen uses only the single-file upload.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean listBean) {
    }

    /**
     * The new icon is loaded here again, and the mine tab reloads its own.
     */
    @Override
    public void onUpdateSuccess(UpdateHeadImageBean updateHeadImageBean) {
        ToastUtils.showShort(this, "头像修改成功");
        EventBus.getDefault().post(new RefreshMineFragmentMessage());
        // Nothing is closed here; the reload ends in onHeadImageSuccess, which closes the dialog
        // opened before the upload.
        minePrestenter.requestHeadImage(id);
    }

    @Override
    public void onHeadImageSuccess(HeadImageBean headImageBean) {
        closeDialog();
        if ("000000".equals(headImageBean.getCode())) {
            // The address is minIcon appended to the server's show path. Glide crops the image
            // round and puts the default head image in its place if loading fails.
            Glide.with(this).load("http://oa-server.example/java/app/show" + headImageBean.getData().getMinIcon())
                    .transform(new GlideCircleTransform(this)).error(R.mipmap.head_image).into(headImage);
        } else {
            ToastUtils.showShort(getApplicationContext(), headImageBean.getMessage());
        }
    }

    /**
     * Empty data means no face is enrolled yet.
     */
    @Override
    public void onFaceStatusSuccess(FaceStatusBean faceStatusBean) {
        closeDialog();
        if ("000000".equals(faceStatusBean.getCode())) {
            // TextUtils.isEmpty is true for null as well as "", so a missing value also shows 未录入.
            faceStatus.setText(TextUtils.isEmpty(faceStatusBean.getData()) ? "未录入" : "已录入");
        } else {
            ToastUtils.showShort(getApplicationContext(), faceStatusBean.getMessage());
        }
    }

    /**
     * MineView's appeal callback; this screen does not use it.
     */
    @Override
    public void onSuccess(HaveAppealBean appealBean) {
    }

    @Override
    public void onError(String msg) {
        // This one error path serves all three presenters, so the dialog is closed whichever
        // request failed.
        closeDialog();
        ToastUtils.showShort(this, msg);
    }

    /**
     * A face was enrolled: the status is asked for again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFaceStatus(RefreshFaceStatusMessage refreshFaceStatusMessage) {
        minePrestenter.getFaceStatus(id);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destruction keeps EventBus from holding the activity and delivering
        // events to a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
