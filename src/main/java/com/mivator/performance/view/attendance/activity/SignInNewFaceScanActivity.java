/*
 * Runs the sign-in after a face scan as a chain of callbacks, where each success starts the next
 * request and any failure ends the chain. The first upload result stores the face paths and sends
 * the second batch: the snapshot, the remark photos, then their thumbnails. The second result
 * stores those paths and asks for the face check. A passed check sends the sign-in. facePaths is
 * the only marker of the current step: null means the next upload result belongs to the face
 * photo, which is why every failure resets it.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.SignInBean;
import com.mivator.performance.model.entity.attendance.SignInFaceMessageBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.attendance.SignInPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.SignInView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans the face for a field sign-in, as the check-in scan does, then signs in: the face photo and
 * its thumbnail go up first, then the map snapshot and the remark photos with their thumbnails;
 * the face is checked and sign/signIn is sent. The result goes back to SignInActivity as a
 * SignInFaceMessageBean and the screen closes. Extras: "longitude", "latitude", "address",
 * "remark", "map" (the snapshot file), "remarkPhotos" and "remarkMinPhotos" (files).
 */
public class SignInNewFaceScanActivity extends NewFaceScanActivity implements SignInView {
    /**
     * Sends the face check and the sign-in; its callbacks come back through this activity as the
     * SignInView.
     */
    private SignInPresenter signInPresenter;
    /**
     * Uploads the second batch; its result comes back to onAttendanceUploadFileListSuccess like
     * the face upload does.
     */
    private FileUploadPresenter signInUploadPresenter;
    /**
     * Read from the "userInfo" preferences and empty when never stored; sent with every upload,
     * the face check and the sign-in.
     */
    private String id;
    private String createBy;
    private ArrayList<String> remarkPhotos;
    private ArrayList<String> remarkMinPhotos;
    /**
     * The stored paths of the face photo and its thumbnail, then of the snapshot, the remark
     * photos and their thumbnails, in the order they were sent.
     */
    private List<String> facePaths;
    /**
     * Index 0 is the snapshot, then one path per remark photo, then one per thumbnail, in the
     * order the batch is built in onAttendanceUploadFileListSuccess; onCheckFaceSuccess splits the
     * list by those counts.
     */
    private List<String> signInPaths;
    /**
     * dayFormat gives only the day and timeFormat gives the full timestamp; onCheckFaceSuccess
     * formats the same instant with both.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");
        Intent intent = getIntent();
        remarkPhotos = intent.getStringArrayListExtra("remarkPhotos");
        remarkMinPhotos = intent.getStringArrayListExtra("remarkMinPhotos");
        // Missing extras become empty lists, so the upload loops and the sizes used in
        // onCheckFaceSuccess need no null checks.
        if (remarkPhotos == null) {
            remarkPhotos = new ArrayList<>();
        }
        if (remarkMinPhotos == null) {
            remarkMinPhotos = new ArrayList<>();
        }
        signInPresenter = new SignInPresenter(this, this);
        signInUploadPresenter = new FileUploadPresenter(this, this);
    }

    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        // Any code other than "000000" stops the chain; resetting facePaths makes the next upload
        // result count as a face upload again.
        if (!"000000".equals(attendanceUploadListBean.getCode())) {
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), attendanceUploadListBean.getMessage());
            facePaths = null;
            return;
        }
        // Null here means this result is for the face photo, so the rest of the batch is sent now.
        if (facePaths == null) {
            facePaths = attendanceUploadListBean.getData();
            List<File> files = new ArrayList<>();
            files.add(new File(getIntent().getStringExtra("map")));
            for (String photo : remarkPhotos) {
                files.add(new File(photo));
            }
            for (String photo : remarkMinPhotos) {
                files.add(new File(photo));
            }
            // Every file in the batch gets the same value "2", keyed by its file name.
            Map<String, String> map = new HashMap<>();
            for (File file : files) {
                map.put(file.getName(), "2");
            }
            signInUploadPresenter.fileListUpload(id, map, createBy, files);
        } else {
            signInPaths = attendanceUploadListBean.getData();
            // Checks the face against the second stored path, which is the thumbnail by the order
            // in facePaths.
            signInPresenter.checkFace(createBy, facePaths.get(1), id);
        }
    }

    @Override
    public void onCheckFaceSuccess(CheckFaceBean checkFaceBean) {
        if ("000000".equals(checkFaceBean.getCode())) {
            int count = remarkPhotos.size();
            // With 2 remark photos and 2 thumbnails, signInPaths has 5 entries: index 0 is the
            // snapshot, subList(1, 3) gives the photos and subList(3, 5) the thumbnails, each
            // joined with commas.
            String photos = TextUtils.join(",", signInPaths.subList(1, 1 + count));
            String minPhotos = TextUtils.join(",", signInPaths.subList(1 + count, 1 + count + remarkMinPhotos.size()));
            // One Date is used for both formats, so the day and the time cannot fall on different
            // days.
            Date now = new Date(System.currentTimeMillis());
            Intent intent = getIntent();
            // Missing coordinates are sent as "0.0"; the snapshot path is signInPaths.get(0) and
            // the face path is facePaths.get(0).
            signInPresenter.signIn(id, createBy, dayFormat.format(now), timeFormat.format(now),
                    String.valueOf(intent.getDoubleExtra("longitude", 0.0)), String.valueOf(intent.getDoubleExtra("latitude", 0.0)),
                    intent.getStringExtra("address"), intent.getStringExtra("remark"), photos, signInPaths.get(0),
                    facePaths.get(0), minPhotos);
        } else {
            closeDialog();
            // A failed check reports its message to the sign-in screen and closes this one without
            // sending the sign-in.
            EventBus.getDefault().post(new SignInFaceMessageBean(false, checkFaceBean.getMessage()));
            finish();
        }
    }

    @Override
    public void onSignInSuccess(SignInBean signInBean) {
        closeDialog();
        // The sign-in screen gets both outcomes; the success flag comes from the "000000" code.
        EventBus.getDefault().post(new SignInFaceMessageBean("000000".equals(signInBean.getCode()), signInBean.getMessage()));
        finish();
    }

    @Override
    public void onError(String error) {
        // Resets the step so that a new attempt starts again from the face upload.
        super.onError(error);
        facePaths = null;
    }
}
