/*
 * Lets a user write approval comments, attach photos from the camera or an album picker, and pick
 * people for a cc list, then submits one approval record. Each photo is compressed on an io thread
 * into an original and a thumbnail. The paths go into parallel thumbnail and original lists, which
 * are merged into remarkPhotos. On submit, any photos are uploaded first through
 * FileUploadPresenter, and its success callbacks build the ExamineApproveBean from the returned
 * server paths. With no photos, the bean is sent at once. A successful approval closes the screen
 * and posts a RefreshHomeFragmentMessage on EventBus.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for two presenters: ExamineApproveRecordPrestenter reports approval results and
 * FileUploadPresenter reports upload results, both through the callbacks below.
 */
public class ExamineApproveIdeaActivity extends BaseActivity implements ExamineApproveRecordView, FileUploadView {
    @BindView(R.id.idea_title)
    TitleBarView ideaTitle;
    @BindView(R.id.idea_text)
    EditText ideaText;
    @BindView(R.id.idea_img)
    TextView ideaImg;
    @BindView(R.id.image01)
    ImageView image1;
    @BindView(R.id.image02)
    ImageView image2;
    @BindView(R.id.image03)
    ImageView image3;
    @BindView(R.id.idea_bot)
    Button ideaBot;
    /**
     * Read from the launching intent in initData and defaulting to 0; types == 2 sends result code
     * 4, and any other value sends 8.
     */
    private int types, taskId, orderId;
    /**
     * personnel and createBy come from the "userInfo" preferences. photoName holds the latest
     * photo path and is reset to "" once no thumbnails remain, which is what the submit button
     * tests. minPhotoName holds the latest thumbnail path.
     */
    private String personnel, createBy, photoName = "", minPhotoName;
    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;
    /**
     * Row containers for the three cc slots, index-aligned with personImageViews and
     * personDeleteImageViews.
     */
    private ArrayList<RelativeLayout> layoutViews;
    /**
     * Paths returned by the album picker; only the first entry is read.
     */
    private ArrayList<String> dataList;
    //拍照相关
    private Uri imageUri;
    /**
     * Uploads photos before submission; results arrive in onAttendanceUploadFileSuccess or
     * onAttendanceUploadFileListSuccess.
     */
    private FileUploadPresenter fileUploadPresenter;
    @BindView(R.id.delete01)
    ImageView delete1;
    @BindView(R.id.delete02)
    ImageView delete2;
    @BindView(R.id.delete03)
    ImageView delete3;
    @BindView(R.id.lin01)
    RelativeLayout lin01;
    @BindView(R.id.lin023)
    RelativeLayout lin023;
    @BindView(R.id.lin024)
    RelativeLayout lin024;
    @BindView(R.id.chaoSong)
    TextView chaoSong;
    /**
     * Screen width in pixels, read from the default display in init.
     */
    private int width;
    /**
     * Three name slots for cc people; slot i shows personList.get(i).
     */
    private ArrayList<TextView> personImageViews;
    /**
     * Display names of chosen cc people; the entry at index i matches personListId at index i, and
     * both lists are always changed together.
     */
    private ArrayList<String> personList = new ArrayList<>();
    /**
     * Ids of chosen cc people, sent as the ccList of every ExamineApproveBean.
     */
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Delete buttons for the three photo slots; button i removes the photo shown in
     * remarkImageViews slot i.
     */
    private ArrayList<ImageView> deleteImageViews;
    private ArrayList<ImageView> remarkImageViews;
    /**
     * Rebuilt from remarkShowPhotos, then remarkBigPhotos, after every add or delete, so the
     * upload order is fixed. For example, two photos give [thumb0, thumb1, orig0, orig1]. Six
     * entries means three pairs, which fills the three slots.
     */
    private ArrayList<String> remarkPhotos;//缩略图在前，原图在后
    /**
     * Thumbnail paths shown in the image slots; index i pairs with remarkBigPhotos index i.
     */
    private ArrayList<String> remarkShowPhotos;
    private ArrayList<String> remarkBigPhotos;//原图
    /**
     * Delete buttons for the three cc slots, index-aligned with personImageViews.
     */
    private ArrayList<ImageView> personDeleteImageViews;
    @BindView(R.id.chaoSong_text01)
    TextView chaoSongText01;
    @BindView(R.id.chaoSong_text02)
    TextView chaoSongText02;
    @BindView(R.id.chaoSong_text03)
    TextView chaoSongText03;
    @BindView(R.id.delete_chaoSong01)
    ImageView deleteChaoSong01;
    @BindView(R.id.delete_chaoSong02)
    ImageView deleteChaoSong02;
    @BindView(R.id.delete_chaoSong03)
    ImageView deleteChaoSong03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_idea);
        // Binding must come before init, because init copies the bound views into the slot lists.
        ButterKnife.bind(this);
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        init();
    }

    /**
     * Groups the bound views into index-aligned lists of three, so that photos and people can be
     * shown by position.
     */
    private void init() {
        remarkPhotos = new ArrayList<>();
        remarkShowPhotos = new ArrayList<>();
        remarkBigPhotos = new ArrayList<>();
        deleteImageViews = new ArrayList<>();
        remarkImageViews = new ArrayList<>();
        personImageViews = new ArrayList<>();
        layoutViews = new ArrayList<>();
        personDeleteImageViews = new ArrayList<>();
        remarkImageViews.add(image1);
        remarkImageViews.add(image2);
        remarkImageViews.add(image3);
        deleteImageViews.add(delete1);
        deleteImageViews.add(delete2);
        deleteImageViews.add(delete3);
        personImageViews.add(chaoSongText01);
        personImageViews.add(chaoSongText02);
        personImageViews.add(chaoSongText03);
        personDeleteImageViews.add(deleteChaoSong01);
        personDeleteImageViews.add(deleteChaoSong02);
        personDeleteImageViews.add(deleteChaoSong03);
        layoutViews.add(lin01);
        layoutViews.add(lin023);
        layoutViews.add(lin024);
        // Gives each photo delete button a negative left margin and a small top margin, pulling it
        // left over the preceding image. The cast requires each button's parent to be a
        // LinearLayout.
        for (int i = 0; i < deleteImageViews.size(); i++) {
            LinearLayout.LayoutParams deleteParams = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            int left = -1 * (int) this.getResources().getDimension(R.dimen.y20);
            int top = (int) this.getResources().getDimension(R.dimen.y12);
            int right = 0;
            int bottom = 0;
            deleteParams.setMargins(left, top, right, bottom);
        }
        //获取屏幕宽度
        Display display;
        display = getWindowManager().getDefaultDisplay();
        // Width of the default display in pixels.
        width = display.getWidth();
    }

    @Override
    protected void initEvents() {
        // The title bar's left button closes the screen without submitting.
        ideaTitle.setLeftOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ideaBot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty photoName means at least one photo is attached. In that case the
                // approval is sent later from an upload callback, once the server has returned the
                // file paths.
                if (photoName != "") {
                    // More than one entry means at least one thumbnail/original pair, so every
                    // file in remarkPhotos is uploaded in one list request. Each file is keyed by
                    // its file name with type "4".
                    if (remarkPhotos.size() > 1) {
                        List<File> fileList = new ArrayList<>();
                        Map<String, String> typeList = new HashMap<>();
                        for (String filePath : remarkPhotos) {
                            File file = new File(filePath);
                            fileList.add(file);
                            // Keys are file names, so two files with the same name share one map
                            // entry.
                            typeList.put(file.getName(), "4");
                        }
                        fileUploadPresenter.fileListUpload(personnel, typeList, createBy, fileList);
                    } else {
                        // Single upload of the file at photoName with type "4"; the result goes to
                        // onAttendanceUploadFileSuccess.
                        fileUploadPresenter.fileUpload(personnel, "4", createBy, new File(photoName));//文件上传
                    }
                } else {
                    // No photos: the bean is sent directly with empty attachment and thumbnail,
                    // and only the result code depends on types.
                    if (types == 2) {
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(taskId);
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(4);
                        examineApproveBean.setCreateBy(createBy);
                        examineApproveBean.setComments(ideaText.getText().toString());
                        examineApproveBean.setAttachment("");
                        examineApproveBean.setThumbnail("");
                        examineApproveBean.setOrderId(orderId);
                        examineApproveBean.setCcList(personListId);
                        examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                        // Progress dialog shown while the request runs; onExamineSuccess or
                        // onExamineError closes it.
                        showDialog();
                    } else {
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(taskId);
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(8);
                        examineApproveBean.setCreateBy(createBy);
                        examineApproveBean.setComments(ideaText.getText().toString());
                        examineApproveBean.setAttachment("");
                        examineApproveBean.setThumbnail("");
                        examineApproveBean.setOrderId(orderId);
                        examineApproveBean.setCcList(personListId);
                        examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                        showDialog();
                    }
                }
            }
        });
        ideaImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, so it does not cover the bottom popup.
                hintKeyboard();
                showUpdateGroupPopWindow();
            }
        });
        chaoSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current names and ids to the person picker under request code 11; the
                // returned lists replace both fields in onActivityResult.
                Intent intent = new Intent(ExamineApproveIdeaActivity.this, PersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 11);
            }
        });
    }

    @Override
    protected void initData() {
        // Missing preference values become "" and missing intent extras become 0.
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");
        Intent intent = getIntent();
        types = intent.getIntExtra("types", 0);
        taskId = intent.getIntExtra("taskId", 0);
        orderId = intent.getIntExtra("orderId", 0);
    }

    private void openCamera() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(ExamineApproveIdeaActivity.this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // imageUri stays in a field because the camera result (request code 1) reads the image
        // back from it.
        startActivityForResult(intent, 1);
    }

    private void openPhotoAlbum() {
        Intent intent = new Intent(ExamineApproveIdeaActivity.this, SelectLocationPhotoActivity.class);
        // Limits the album picker to one image; the result arrives under request code 2.
        intent.putExtra("maxSelectedNum", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request code 1 is the camera, 2 is the album, and 11 is the cc person picker; results
        // other than RESULT_OK are ignored.
        switch (requestCode) {
            case 1://拍照
                if (resultCode == RESULT_OK) {
                    try {
                        //获取图片的bitmap，MI 6 旋转90度
                        Bitmap oldBitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        Bitmap rotateBitmap = oldBitmap;
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            rotateBitmap = PhotoBitmapUtil.rotaingImageView(90, oldBitmap);
                        }
                        // Saves a copy under a name from the current time in milliseconds, so each
                        // capture gets its own file even though the camera always writes to
                        // image.jpg.
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                        PhotoBitmapUtil.saveBitmap2file(rotateBitmap, photoName);
                        //开启子线程处理图片
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                //压缩原图并生成缩略图
                                String[] paths = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 200 * 1024, 270, 480, 500 * 1024, 180, 320);
                                // photoName is replaced by the compressed original's path, so
                                // uploads use the compressed file.
                                photoName = paths[0];
                                minPhotoName = paths[1];
                                emitter.onNext("finishCompressPhoto");
                            }
                        })
                                //在io线程处理
                                .subscribeOn(Schedulers.io())
                                //在主线程接收消息
                                .observeOn(AndroidSchedulers.mainThread())
                                //收到消息后回调
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        LogUtils.e(TAG, Thread.currentThread().getName());
                                        // Appends the new pair and rebuilds remarkPhotos,
                                        // thumbnails first. For example, with one photo already
                                        // present, [t0, o0] becomes [t0, t1, o0, o1]. When the
                                        // rebuilt list reaches six entries, the add-photo button
                                        // is hidden.
                                        remarkBigPhotos.add(photoName);
                                        remarkShowPhotos.add(minPhotoName);
                                        // When remarkPhotos already holds six entries, the rebuild
                                        // is skipped, but the pair is still appended to the two
                                        // source lists.
                                        if (remarkPhotos.size() < 6) {
                                            remarkPhotos.clear();
                                            for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                                remarkPhotos.add(remarkShowPhotos.get(i));
                                            }
                                            for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                                remarkPhotos.add(remarkBigPhotos.get(i));
                                            }
                                            if (remarkPhotos.size() == 6) {
                                                ideaImg.setVisibility(View.GONE);
                                            } else {
                                                ideaImg.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        setPhotos();
                                        closeDialog();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On failure, the dialog is closed and the message logged;
                                        // the photo lists stay unchanged.
                                        closeDialog();
                                        LogUtils.e(TAG, String.valueOf(throwable.getMessage()));
                                    }
                                });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            case 2://相册
                if (resultCode == RESULT_OK) {
                    // Only the first path is used, since the picker was limited to one selection.
                    dataList = data.getStringArrayListExtra("imagePath");
                    // Shows a dialog during compression; both the success and error consumers
                    // close it.
                    showDialog();
                    photoName = dataList.get(0);
                    //开启子线程处理图片
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            //压缩原图并生成缩略图
                            String[] paths = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 200 * 1024, 270, 480, 500 * 1024, 180, 320);
                            photoName = paths[0];
                            minPhotoName = paths[1];
                            emitter.onNext("finishCompressPhoto");
                        }
                    })
                            //在io线程处理
                            .subscribeOn(Schedulers.io())
                            //在主线程接收消息
                            .observeOn(AndroidSchedulers.mainThread())
                            //收到消息后回调
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    LogUtils.e(TAG, Thread.currentThread().getName());
                                    remarkBigPhotos.add(photoName);
                                    remarkShowPhotos.add(minPhotoName);
                                    if (remarkPhotos.size() < 6) {
                                        remarkPhotos.clear();
                                        for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                            remarkPhotos.add(remarkShowPhotos.get(i));
                                        }
                                        for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                            remarkPhotos.add(remarkBigPhotos.get(i));
                                        }
                                        if (remarkPhotos.size() == 6) {
                                            ideaImg.setVisibility(View.GONE);
                                        } else {
                                            ideaImg.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    setPhotos();
                                    closeDialog();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    closeDialog();
                                    LogUtils.e(TAG, String.valueOf(throwable.getMessage()));
                                }
                            });
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // Both lists are replaced with the picker's results; with three people, the
                    // add-person button is hidden.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    if (personList.size() == 3) {
                        chaoSong.setVisibility(View.GONE);
                    } else {
                        chaoSong.setVisibility(View.VISIBLE);
                    }
                    setPerson();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides all three cc slots, then shows the first personList.size() with their names, and binds
     * each delete button to its index. Deleting removes that index from both lists and redraws, so
     * later people shift down. For example, deleting slot 1 of [A, B, C] leaves [A, C], and slot
     * 1's button then removes C.
     */
    private void setPerson() {
        for (int i = 0; i < personImageViews.size(); i++) {
            personImageViews.get(i).setVisibility(View.GONE);
            personDeleteImageViews.get(i).setVisibility(View.GONE);
            layoutViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < personList.size(); i++) {
            personImageViews.get(i).setText(personList.get(i).toString());
            personImageViews.get(i).setVisibility(View.VISIBLE);
            personDeleteImageViews.get(i).setVisibility(View.VISIBLE);
            layoutViews.get(i).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < personList.size(); i++) {
            final int finalCount = i;
            personDeleteImageViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    personList.remove(finalCount);
                    personListId.remove(finalCount);
                    setPerson();
                }
            });
        }
        // Three people fill every slot, so the add button is hidden; otherwise it is shown.
        if (personList.size() == 3) {
            chaoSong.setVisibility(View.GONE);
        } else {
            chaoSong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the photo slots from remarkShowPhotos, the same way setPerson redraws people: first
     * hide all, then show and bind by index.
     */
    private void setPhotos() {
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            // Glide loads the thumbnail path into slot i.
            Glide.with(ExamineApproveIdeaActivity.this)
                    .load(remarkShowPhotos.get(i))
                    .into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }
        for (int x = 0; x < remarkShowPhotos.size(); x++) {
            final int finalCount = x;
            deleteImageViews.get(x).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the pair at this index from both lists and rebuilds remarkPhotos in
                    // thumbnail-then-original order. The add button shows again because fewer than
                    // six entries remain.
                    remarkShowPhotos.remove(finalCount);
                    remarkBigPhotos.remove(finalCount);
                    remarkPhotos.clear();
                    for (int i = 0; i < remarkShowPhotos.size(); i++) {
                        remarkPhotos.add(remarkShowPhotos.get(i));
                    }
                    for (int i = 0; i < remarkBigPhotos.size(); i++) {
                        remarkPhotos.add(remarkBigPhotos.get(i));
                    }
                    if (remarkPhotos.size() == 6) {
                        ideaImg.setVisibility(View.GONE);
                    } else {
                        ideaImg.setVisibility(View.VISIBLE);
                    }
                    setPhotos();
                }
            });
        }
        // With no thumbnails left, photoName is reset to "", so the submit button takes the path
        // without uploading.
        if (remarkShowPhotos.size() == 0) {
            photoName = "";
        }
    }

    @Override
    public void onError(String string) {

    }

    @Override
    public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {

    }

    @Override
    public void onCompleteSuccess(ExamineApproveRecordBean examineApproveRecordBean) {

    }

    @Override
    public void onCompleteError(String string) {

    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
        // Only a true status continues. The server's returned path becomes the attachment, and the
        // result code again depends on types.
        if (attendanceUploadBean.isStatus()) {
            if (types == 2) {
                ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                examineApproveBean.setId(taskId);
                examineApproveBean.setOperator(personnel);
                examineApproveBean.setResult(4);
                examineApproveBean.setCreateBy(createBy);
                examineApproveBean.setComments(ideaText.getText().toString());
                examineApproveBean.setAttachment(attendanceUploadBean.getData());
                examineApproveBean.setCcList(personListId);
                examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                showDialog();
            } else {
                ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                examineApproveBean.setId(taskId);
                examineApproveBean.setOperator(personnel);
                examineApproveBean.setResult(8);
                examineApproveBean.setCreateBy(createBy);
                examineApproveBean.setComments(ideaText.getText().toString());
                examineApproveBean.setAttachment(attendanceUploadBean.getData());
                examineApproveBean.setCcList(personListId);
                examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                showDialog();
            }
        }
    }

    /**
     * Closes the progress dialog and shows the error text from the approval request.
     */
    @Override
    public void onExamineError(String string) {
        //examineApprove接口失败
        closeDialog();
        ToastUtils.showLong(this, string);
    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        // On success, the screen is finished and a RefreshHomeFragmentMessage is posted for
        // subscribers to refresh. finish only schedules closing, so the post still runs. On a
        // false status, the server message is shown and the screen stays open.
        if (processResultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(this, "操作成功");
            finish();
            EventBus.getDefault().post(new RefreshHomeFragmentMessage());
        } else {
            closeDialog();
            ToastUtils.showLong(this, processResultBean.getMessage());
        }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {

    }

    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        // The returned paths are read in upload order: the first remarkShowPhotos.size() entries
        // are thumbnails, and the rest are originals.
        if (attendanceUploadListBean.isStatus()) {
            //有原图和缩略图
            String minImagePath = "";
            String imagePath = "";
            int n = remarkShowPhotos.size();
            // Joins the first n returned paths with commas as the thumbnail field. For example, n
            // = 2 with data [a, b, c, d] gives "a,b".
            for (int i = 0; i < n; i++) {
                if (i == 0) {
                    minImagePath = attendanceUploadListBean.getData().get(0);
                } else {
                    minImagePath = minImagePath + "," + attendanceUploadListBean.getData().get(i);
                }
            }

            // Joins the remaining paths from index n onward as the attachment field; the same
            // example gives "c,d".
            for (int i = remarkShowPhotos.size(); i < attendanceUploadListBean.getData().size(); i++) {
                if (i == remarkShowPhotos.size()) {
                    imagePath = attendanceUploadListBean.getData().get(remarkShowPhotos.size());
                } else {
                    imagePath = imagePath + "," + attendanceUploadListBean.getData().get(i);
                }
            }
            // Sends the approval with both comma-joined fields plus orderId and the cc ids.
            if (types == 2) {
                ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                examineApproveBean.setId(taskId);
                examineApproveBean.setOperator(personnel);
                examineApproveBean.setResult(4);
                examineApproveBean.setCreateBy(createBy);
                examineApproveBean.setComments(ideaText.getText().toString());
                examineApproveBean.setAttachment(imagePath);
                examineApproveBean.setThumbnail(minImagePath);
                examineApproveBean.setOrderId(orderId);
                examineApproveBean.setCcList(personListId);
                examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                showDialog();
            } else {
                ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                examineApproveBean.setId(taskId);
                examineApproveBean.setOperator(personnel);
                examineApproveBean.setResult(8);
                examineApproveBean.setCreateBy(createBy);
                examineApproveBean.setComments(ideaText.getText().toString());
                examineApproveBean.setAttachment(imagePath);
                examineApproveBean.setThumbnail(minImagePath);
                examineApproveBean.setOrderId(orderId);
                examineApproveBean.setCcList(personListId);
                examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                showDialog();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 弹出选择图片pop
     */
    private void showUpdateGroupPopWindow() {
        // Builds a focusable popup at the bottom of the window with a darkened background and
        // three actions: cancel, album, or camera.
        View view = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        //处理popWindow 显示内容
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the popup.
                updateGroupPopWindow.dissmiss();
            }
        });
        // This button opens the album picker. closeDialog first dismisses any progress dialog.
        view.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                //选取照片
                openPhotoAlbum();
                updateGroupPopWindow.dissmiss();
            }
        });
        // This button opens the camera, after the same closeDialog call.
        view.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                //拍照
                openCamera();
                updateGroupPopWindow.dissmiss();
            }
        });
    }

    /**
     * 收起键盘
     */
    private void hintKeyboard() {
        //收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. HIDE_NOT_ALWAYS leaves a keyboard open that the user opened explicitly.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 图片压缩
     */
    private void compressPhoto(File imgFile) {
        // Files over 200 KB are compressed toward 200 KB into a new file, and photoName is pointed
        // at it. If that result is still over 500 KB, it is compressed again toward 500 KB into
        // another new file. Smaller files are used as they are.
        if (imgFile.length() > 200 * 1024) {
            // The new name is the MD5 of the current time in milliseconds, placed under
            // PHOTO_CACHE_PATH.
            minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File file = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 200 * 1024, minPhotoName);
            photoName = minPhotoName;
            if (file.length() > 500 * 1024) {
                minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                file = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 500 * 1024, minPhotoName);
            }
        } else if (imgFile.length() > 500 * 1024) {
            minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File file = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 500 * 1024, minPhotoName);
            LogUtils.e(TAG, " 压缩后：" + file.length() * 1.0f / 1024 + "k");
        } else {
            // No compression is needed, so the thumbnail path is the photo itself.
            minPhotoName = photoName;
        }
    }
}
