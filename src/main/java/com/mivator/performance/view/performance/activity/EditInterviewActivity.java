/*
 * Lets a user edit an existing interview record. It reads the record from the launching intent,
 * copies its items and attachment into an update parameter bean, and shows up to three photo
 * slots. Photos from the camera or the album picker are compressed off the main thread and added
 * to originalPhotos, which holds both remote URLs and local paths, while locationPhotos marks
 * which of those entries are local. On save, required items are checked first; if local photos
 * exist they are uploaded and the upload callback builds the attachment and sends the update,
 * otherwise the attachment is rebuilt from originalPhotos and the update is sent at once.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailParamBean;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.performance.UpdateInterviewDetailPresenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.performance.adapter.EditInterviewAdapter;
import com.mivator.performance.view.performance.view.UpdateInterviewDetailView;
import com.mivator.performance.view.widget.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both the update presenter and the file upload presenter, and their
 * callbacks drive the save flow. The listeners registered in initEvents index into lists that init
 * fills, so they need init to have run first.
 */
public class EditInterviewActivity extends BaseActivity implements UpdateInterviewDetailView, FileUploadView {

    /**
     * These fields are injected by ButterKnife.bind in onCreate and stay null until that call, so
     * no code may touch them before it.
     */
    @BindView(R.id.create_interview_back)
    ImageView createInterviewBack;
    @BindView(R.id.create_interview_person)
    TextView createInterviewTablePerson;
    @BindView(R.id.create_interview_score)
    TextView createInterviewTableScore;
    @BindView(R.id.create_interview_title)
    TextView createInterviewTableTitle;
    @BindView(R.id.create_interview_text)
    TextView createInterviewTableText;
    @BindView(R.id.create_interview_title_rl)
    RelativeLayout createInterviewTitle;
    @BindView(R.id.create_interview_module_list)
    RecyclerView createInterviewModuleList;
    @BindView(R.id.create_interview_remark_image_1)
    ImageView createInterviewRemarkImage1;
    @BindView(R.id.create_interview_remark_image_delete_1)
    ImageView createInterviewRemarkImageDelete1;
    @BindView(R.id.create_interview_idea_remark_image_2)
    ImageView createInterviewIdeaRemarkImage2;
    @BindView(R.id.create_interview_remark_image_delete_2)
    ImageView createInterviewRemarkImageDelete2;
    @BindView(R.id.create_interview_remark_image_3)
    ImageView createInterviewRemarkImage3;
    @BindView(R.id.create_interview_remark_image_delete_3)
    ImageView createInterviewRemarkImageDelete3;
    @BindView(R.id.create_interview_lin01)
    RelativeLayout createInterviewLin01;
    @BindView(R.id.create_interview_lin02)
    LinearLayout createInterviewLin02;
    @BindView(R.id.create_interview_save)
    TextView createInterviewSave;
    @BindView(R.id.apply_main_recipients)
    RelativeLayout applyMainRecipients;
    @BindView(R.id.create_interview_img)
    TextView createInterviewImg;
    @BindView(R.id.create_interview_main_picture)
    RelativeLayout createInterviewMainPicture;
    @BindView(R.id.create_interview_table)
    RelativeLayout createInterviewTable;
    @BindView(R.id.create_interview_delete_chaoSong)
    TextView createInterviewDeleteChaoSong;
    @BindView(R.id.create_interview_delete_chaoSong_text01)
    TextView createInterviewDeleteChaoSongText01;
    @BindView(R.id.create_interview_delete_chaoSong_01)
    ImageView createInterviewDeleteChaoSong01;
    @BindView(R.id.create_interview_lin023)
    RelativeLayout createInterviewLin023;
    @BindView(R.id.create_interview_delete_chaoSong_text02)
    TextView createInterviewDeleteChaoSongText02;
    @BindView(R.id.create_interview_delete_chaoSong_02)
    ImageView createInterviewDeleteChaoSong02;
    @BindView(R.id.create_interview_lin024)
    RelativeLayout createInterviewLin024;
    @BindView(R.id.create_interview_delete_chaoSong_text03)
    TextView createInterviewDeleteChaoSongText03;
    @BindView(R.id.create_interview_delete_chaoSong_03)
    ImageView createInterviewDeleteChaoSong03;

    /**
     * Taken from the "interviewData" parcelable extra and dereferenced in init without a null
     * check, so the launching intent must carry it.
     */
    private QueryInterviewDetailBean interviewData;        //面谈记录详细
    /**
     * Read from the "userInfo" preferences, falling back to -1 when the key is missing.
     */
    private int userType;
    /**
     * Both come from the preferences with an empty string as default; they are sent as creator and
     * modifier in the update and passed along with every upload.
     */
    private String createBy, userId;
    private UpdateInterviewDetailPresenter updateInterviewDetailPresenter;
    private UpdateInterviewDetailParamBean updateInterviewDetailParamBean;
    private EditInterviewAdapter editInterviewAdapter;
    /**
     * The photo and delete lists run parallel in slot order, so imageViews[i] shows photo i and
     * deleteImageViews[i] removes it. Each holds exactly three views, which caps the screen at
     * three photos.
     */
    private ArrayList<ImageView> deleteImageViews, imageViews, personDeleteImageViews;
    private ArrayList<RelativeLayout> layoutViews;
    private ArrayList<TextView> personImageViews;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Server-relative attachment paths split from the record's comma-separated attachment string;
     * the list is empty when the record has no attachment.
     */
    private List<String> netPhotos;
    private String[] attachmentSplit;
    /**
     * photoHead is prepended to server-relative paths to form loadable URLs and is cut off again
     * by length when the attachment is rebuilt, so every remote entry must begin with exactly this
     * prefix. photoName is the working path of the photo currently being compressed.
     */
    private String photoHead, photoName, minPhotoName, performanceTime, personName;
    private double score;
    private Uri imageUri;
    /**
     * originalPhotos is the ordered content of the photo slots, where index i maps to slot i. Each
     * entry is either photoHead plus a remote path or a local compressed file path.
     */
    private ArrayList<String> originalPhotos, personList = new ArrayList<>(), personListId = new ArrayList<>();
    /**
     * Local paths that still need uploading, stored with the path as both key and value. An entry
     * of originalPhotos counts as local exactly when it is a key here.
     */
    private HashMap<String, String> locationPhotos;
    /**
     * Collects the compression subscriptions so onDestroy can clear them and no result is applied
     * after the activity is gone.
     */
    private CompositeDisposable compressDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_interview);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Builds the slot lists, reads the user info, seeds the parameter bean from the record, and
     * renders the photos already attached.
     */
    private void init() {
        photoHead = "http://files.example/java/app/show";
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        userType = userInfo.getInt("userType", -1);
        createBy = userInfo.getString("createBy", "");
        userId = userInfo.getString("id", "");
        createInterviewModuleList.setLayoutManager(new LinearLayoutManager(this));
        deleteImageViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        originalPhotos = new ArrayList<>();
        locationPhotos = new HashMap<>();
        personImageViews = new ArrayList<>();
        layoutViews = new ArrayList<>();
        personDeleteImageViews = new ArrayList<>();
        layoutViews.add(createInterviewLin01);
        layoutViews.add(createInterviewLin023);
        layoutViews.add(createInterviewLin024);
        personImageViews.add(createInterviewDeleteChaoSongText01);
        personImageViews.add(createInterviewDeleteChaoSongText02);
        personImageViews.add(createInterviewDeleteChaoSongText03);
        personDeleteImageViews.add(createInterviewDeleteChaoSong01);
        personDeleteImageViews.add(createInterviewDeleteChaoSong02);
        personDeleteImageViews.add(createInterviewDeleteChaoSong03);
        imageViews.add(createInterviewRemarkImage1);
        imageViews.add(createInterviewIdeaRemarkImage2);
        imageViews.add(createInterviewRemarkImage3);
        deleteImageViews.add(createInterviewRemarkImageDelete1);
        deleteImageViews.add(createInterviewRemarkImageDelete2);
        deleteImageViews.add(createInterviewRemarkImageDelete3);
        // Shifts each delete icon left by the y20 dimension through a negative left margin and
        // down by y12. The cast requires each icon's parent to be a LinearLayout.
        for (int i = 0; i < deleteImageViews.size(); i++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            layoutParams.setMargins((int) (getResources().getDimension(R.dimen.y20) * -1), (int) getResources().getDimension(R.dimen.y12), 0, 0);
        }
        fileUploadPresenter = new FileUploadPresenter(this, this);
        updateInterviewDetailPresenter = new UpdateInterviewDetailPresenter(this, this);
        interviewData = getIntent().getParcelableExtra("interviewData");
        createInterviewTablePerson.setText("面谈对象：" + interviewData.getData().getPersonName());
        createInterviewTableTitle.setText(interviewData.getData().getPerformanceInfo());
        createInterviewTableScore.setText("评分：" + interviewData.getData().getScore());
        // The bean starts as a copy of the record, with the same id and attachment and with
        // creator and modifier taken from the preferences. Saving without any edits therefore
        // sends the original data back.
        updateInterviewDetailParamBean = new UpdateInterviewDetailParamBean();
        updateInterviewDetailParamBean.setId(interviewData.getData().getId());
        updateInterviewDetailParamBean.setCreateBy(createBy);
        updateInterviewDetailParamBean.setModifyUser(userId);
        updateInterviewDetailParamBean.setAttachment(interviewData.getData().getAttachment());
        ArrayList<UpdateInterviewDetailParamBean.ItemListBean> itemListBeans = new ArrayList<>();                    //点评条目信息
        // Each item copies id, content and isRequired, and uses detailName as titleName, which the
        // save check shows in its prompt when a required item is empty.
        for (int i = 0; i < interviewData.getData().getItemList().size(); i++) {
            UpdateInterviewDetailParamBean.ItemListBean itemListBean = new UpdateInterviewDetailParamBean.ItemListBean();
            itemListBean.setId(interviewData.getData().getItemList().get(i).getId());
            itemListBean.setContent(interviewData.getData().getItemList().get(i).getContent());
            itemListBean.setTitleName(interviewData.getData().getItemList().get(i).getDetailName());
            itemListBean.setIsRequired(interviewData.getData().getItemList().get(i).getIsRequired());
            itemListBeans.add(itemListBean);
        }
        updateInterviewDetailParamBean.setItemList(itemListBeans);
        // The adapter gets the very list object the bean holds. Any change it makes to those items
        // is therefore what save validates and sends.
        editInterviewAdapter = new EditInterviewAdapter(this, updateInterviewDetailParamBean.getItemList());
        createInterviewModuleList.setAdapter(editInterviewAdapter);
        String attachment = interviewData.getData().getAttachment();
        // Example: an attachment of "a.jpg,b.jpg" splits into two paths. Slots 0 and 1 become
        // visible and load photoHead plus each path, and the add button stays visible because 2 is
        // less than 3.
        if (!TextUtils.isEmpty(attachment)) {
            attachmentSplit = attachment.split(",");
            netPhotos = Arrays.asList(attachmentSplit);
            for (int i = 0; i < netPhotos.size(); i++) {
                imageViews.get(i).setVisibility(View.VISIBLE);
                deleteImageViews.get(i).setVisibility(View.VISIBLE);
                Glide.with(this).load(photoHead + netPhotos.get(i)).into(imageViews.get(i));
            }
            if (netPhotos.size() < 3) {
                createInterviewImg.setVisibility(View.VISIBLE);
            } else {
                createInterviewImg.setVisibility(View.GONE);
            }
        } else {
            netPhotos = new ArrayList<>();
        }
        // Seeds originalPhotos with full URLs, so setPhotos and the attachment rebuild handle
        // remote and local photos the same way.
        for (int i = 0; i < netPhotos.size(); i++) {
            originalPhotos.add(photoHead + netPhotos.get(i));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        createInterviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each delete icon captures its own slot index. Removing an entry shifts later photos down
        // by one, and setPhotos then redraws every slot so the icons again line up with
        // originalPhotos by index.
        for (int i = 0; i < deleteImageViews.size(); i++) {
            final int count = i;
            deleteImageViews.get(count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A local photo is also dropped from locationPhotos so it is not uploaded on
                    // save. A remote photo only leaves originalPhotos, which removes it from the
                    // rebuilt attachment.
                    if (TextUtils.isEmpty(locationPhotos.get(originalPhotos.get(count)))) {
                        originalPhotos.remove(count);
                    } else {
                        locationPhotos.remove(originalPhotos.get(count));
                        originalPhotos.remove(count);
                    }
                    setPhotos();
                    closeDialog();
                }
            });
        }
        createInterviewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateGroupPopWindow();
            }
        });
        // Save validates the items, then either uploads local photos first or sends the update
        // directly.
        createInterviewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first item whose isRequired is 1 and whose content is empty. It
                // shows a prompt naming that item's title and sends nothing.
                for (int i = 0; i < updateInterviewDetailParamBean.getItemList().size(); i++) {
                    int isRequired = updateInterviewDetailParamBean.getItemList().get(i).getIsRequired();
                    String content = updateInterviewDetailParamBean.getItemList().get(i).getContent();
                    String titleName = updateInterviewDetailParamBean.getItemList().get(i).getTitleName();
                    if (isRequired == 1 && TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(getApplicationContext(), "请填写" + titleName);
                        return;
                    }
                }
                // While local photos are pending, the update waits for the upload callback so the
                // attachment can include the server paths it returns.
                if (!locationPhotos.isEmpty()) {
                    List<File> files = new ArrayList<>();
                    Map<String, String> params = new HashMap<>();
                    for (Map.Entry<String, String> entry : locationPhotos.entrySet()) {
                        File file = new File(entry.getKey());
                        files.add(file);
                        // Every file name maps to the same fixed value in the upload parameters.
                        params.put(file.getName(), "4");
                    }
                    showDialog();
                    fileUploadPresenter.fileListUpload(userId, params, createBy, files);
                } else {
                    // With no uploads, each entry loses the photoHead prefix, the results are
                    // joined with commas, and the trailing comma is trimmed. Example: two remote
                    // entries give "/p1.jpg,/p2.jpg"; with no photos left, the attachment is sent
                    // as an empty string.
                    String attachment = "";
                    for (int i = 0; i < originalPhotos.size(); i++) {
                        attachment += originalPhotos.get(i).substring(photoHead.length(), originalPhotos.get(i).length()) + ",";
                    }
                    if (!TextUtils.isEmpty(attachment)) {
                        attachment = attachment.substring(0, attachment.length() - 1);
                    }
                    updateInterviewDetailParamBean.setAttachment(attachment);
                    showDialog();
                    updateInterviewDetailPresenter.updateInterviewDetail(updateInterviewDetailParamBean);
                }
            }
        });
    }

    /**
     * These pager callbacks are empty; the screen does nothing on them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Clears pending compression work so its callbacks cannot change the views or the lists
        // after destruction.
        compressDisposables.clear();
        super.onDestroy();
    }

    //图片上传结果返回
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        // Only the exact code string "000000" leads to the update. Any other code closes the
        // dialog and shows the server message without sending anything.
        if ("000000".equals(attendanceUploadListBean.getCode())) {
            List<String> urls = attendanceUploadListBean.getData();
            // Treats the entries not covered by the returned URLs as remote ones sitting at the
            // front of originalPhotos. Example: with three slots and one returned URL, count is 2,
            // so the first two entries lose their prefix and the URL is appended, giving
            // "r1,r2,u1".
            if (originalPhotos.size() > urls.size()) {
                int count = originalPhotos.size() - attendanceUploadListBean.getData().size();
                String attachment = "";
                for (int i = 0; i < count; i++) {
                    attachment += originalPhotos.get(i).substring(photoHead.length(), originalPhotos.get(i).length()) + ",";
                }
                for (int i = 0; i < attendanceUploadListBean.getData().size(); i++) {
                    attachment += attendanceUploadListBean.getData().get(i) + ",";
                }
                if (!TextUtils.isEmpty(attachment)) {
                    attachment = attachment.substring(0, attachment.length() - 1);
                }
                updateInterviewDetailParamBean.setAttachment(attachment);
            } else {
                String attachment = "";
                for (int i = 0; i < attendanceUploadListBean.getData().size(); i++) {
                    attachment += attendanceUploadListBean.getData().get(i) + ",";
                }
                if (!TextUtils.isEmpty(attachment)) {
                    attachment = attachment.substring(0, attachment.length() - 1);
                }
                updateInterviewDetailParamBean.setAttachment(attachment);
            }
            // The dialog opened before the upload stays up until the update callback or onError
            // closes it.
            updateInterviewDetailPresenter.updateInterviewDetail(updateInterviewDetailParamBean);
        } else {
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), attendanceUploadListBean.getMessage());
        }
    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {

    }

    //修改面谈数据结果返回
    @Override
    public void onUpdateInterviewDetailSuccess(UpdateInterviewDetailBean updateInterviewDetailBean) {
        // The dialog is closed in both branches, and the server message is shown either way.
        closeDialog();
        if ("000000".equals(updateInterviewDetailBean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), updateInterviewDetailBean.getMessage());
            // RESULT_OK is set only after a successful update, just before the screen finishes.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), updateInterviewDetailBean.getMessage());
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Both presenters report failures here, so a failed upload or update closes the dialog and
        // leaves the screen open with its edits intact.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errorMsg);
    }

    //选择图片弹窗
    private void showUpdateGroupPopWindow() {
        // Builds a bottom popup with three actions (cancel, album, camera) and dims the background
        // behind it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGroupPopWindow.dissmiss();
            }
        });
        // This button opens the album picker, and the other action button opens the camera; each
        // dismisses the popup afterwards.
        contentView.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                openPhotoAlbum();
                updateGroupPopWindow.dissmiss();
            }
        });
        contentView.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                openCamera();
                updateGroupPopWindow.dissmiss();
            }
        });
    }

    //打开相册
    private void openPhotoAlbum() {
        Intent intent = new Intent(this, SelectLocationPhotoActivity.class);
        // Limits the picker to one selection, which matches case 2 of onActivityResult reading
        // only the first returned path.
        intent.putExtra("maxSelectedNum", 1);
        startActivityForResult(intent, 2);
    }

    //打开相机
    private void openCamera() {
        // The camera writes to one fixed file in the external cache, which is deleted and
        // recreated empty before each capture.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From Android N on, a file Uri passed in an intent is rejected, so a FileProvider content
        // Uri is used instead. Its authority must match the provider registered for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // imageUri is kept in a field because case 1 reads the captured image back from it once
        // the camera returns.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {    //1 相机，2 相册
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // Decodes the captured file through imageUri. A FileNotFoundException goes
                        // to the catch below, where it is logged and no photo is added.
                        Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        // On one specific device model, the bitmap is rotated by 90 degrees before
                        // it is saved.
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            bitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                        }
                        // Saves under a name stamped with the current time in the cache path, so
                        // each capture gets its own file even though the camera output file is
                        // reused.
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                        PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);
                        // Compression runs on the io scheduler and its result is applied on the
                        // main thread, because setPhotos changes views.
                        compressDisposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // Returns two paths. The first replaces photoName and is the one
                                // shown and later uploaded; the second goes to minPhotoName.
                                String[] compress = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 200 * 1024, 270, 480, 500 * 1024, 180, 320);
                                photoName = compress[0];
                                minPhotoName = compress[1];
                                emitter.onNext("finishCompressPhoto");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        // Checks the three-slot limit again here because a result
                                        // can arrive after the slots are already full. In that
                                        // case the photo is dropped and this branch does not close
                                        // the dialog.
                                        if (originalPhotos.size() < 3) {
                                            originalPhotos.add(photoName);
                                            locationPhotos.put(photoName, photoName);
                                            setPhotos();
                                            closeDialog();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A compression failure only closes the dialog and logs
                                        // the error; no photo is added.
                                        closeDialog();
                                        LogUtils.e(TAG, throwable.getMessage());
                                    }
                                }));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> select = new ArrayList<>();
                    // data is used without a null check, so the picker must return an "imagePath"
                    // list holding at least one path.
                    select = data.getStringArrayListExtra("imagePath");
                    showDialog();
                    photoName = select.get(0);
                    // Follows the same compression pipeline as the camera case, but starts from
                    // the picked file instead of a saved bitmap.
                    compressDisposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            String[] compress = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 200 * 1024, 270, 480, 500 * 1024, 180, 320);
                            photoName = compress[0];
                            minPhotoName = compress[1];
                            emitter.onNext("finishCompressPhoto");
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    if (originalPhotos.size() < 3) {
                                        originalPhotos.add(photoName);
                                        locationPhotos.put(photoName, photoName);
                                        setPhotos();
                                        closeDialog();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    closeDialog();
                                    LogUtils.e(TAG, throwable.getMessage());
                                }
                            }));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides all three slots, then shows one slot per originalPhotos entry in order, so slot i
     * always shows originalPhotos[i]. Glide loads URLs and local paths alike. Example: after
     * deleting slot 0 of three, the two remaining photos fill slots 0 and 1, slot 2 stays hidden,
     * and the add button returns.
     */
    private void setPhotos() {
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        // Indexes the three-element view lists by the originalPhotos position. The size checks
        // before each add keep the list at three entries or fewer when photos are added here.
        for (int i = 0; i < originalPhotos.size(); i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            Glide.with(this).load(originalPhotos.get(i)).into(imageViews.get(i));
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }
        // The add button stays visible only while fewer than three photos are present, which
        // matches the limit checked before each add.
        if (originalPhotos.size() < 3) {
            createInterviewImg.setVisibility(View.VISIBLE);
        } else {
            createInterviewImg.setVisibility(View.GONE);
        }
    }

}
