/*
 * Fills in one journal from a template and sends it. onCreate reads the user id and createBy from
 * the "userInfo" preferences and the template id from the intent, then groups the three photo
 * slots and the three copy-to slots into lists indexed alike. initData loads the template, and
 * getJournalModuleSuccess builds one empty item per field and the field list. Photos from the
 * camera (request 1) or the album (request 2) are each compressed into an original and a
 * thumbnail, and copy-to persons come back from PersonSelectActivity (request 11). The title's
 * right button checks the required fields, uploads any photos, then calls submit.
 */
package com.mivator.performance.view.journal.activity;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.RefreshJournalListMessageEvent;
import com.mivator.performance.model.entity.journal.SubmissionJournalBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.journal.WriteJournalDetailPresenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.home.activity.ZoomImagesViewActivity;
import com.mivator.performance.view.journal.adapter.WriteJournalDetailAdapter;
import com.mivator.performance.view.journal.adapter.WriteJournalDetailsAdapter;
import com.mivator.performance.view.journal.view.WriteJournalDetailView;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
 * 写日志：按模板（extra "id"）填写各字段，可加至多三张图片和三个抄送人，然后提交。
 * Photos are uploaded first (thumbnails, then originals, in one list upload); the thumbnails'
 * server names become the journal's attachment.
 */
public class WriteJournalDetailActivity extends BaseActivity implements WriteJournalDetailView, FileUploadView {

    TitleBarView editDairyTitle;
    RecyclerView diaryModuleList;
    ImageView image1;
    ImageView delete1;
    ImageView image2;
    ImageView delete2;
    ImageView image3;
    ImageView delete3;
    TextView editDairyImg;
    RelativeLayout applyMainPicture;
    TextView chaoSongText01;
    ImageView deleteChaoSong01;
    TextView chaoSongText02;
    ImageView deleteChaoSong02;
    TextView chaoSongText03;
    ImageView deleteChaoSong03;
    TextView chaoSong;
    RelativeLayout applyMainRecipients;
    RelativeLayout lin01;
    RelativeLayout lin023;
    RelativeLayout lin024;

    private WriteJournalDetailPresenter writeJournalDetailPresenter;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Slot i of remarkImageViews, deleteImageViews, personImageViews, personDeleteImageViews and
     * layoutViews belongs to the same visible position. Each list has exactly three entries, added
     * in onCreate.
     */
    private ArrayList<ImageView> remarkImageViews = new ArrayList<>();
    private ArrayList<ImageView> deleteImageViews = new ArrayList<>();
    private ArrayList<TextView> personImageViews = new ArrayList<>();
    private ArrayList<ImageView> personDeleteImageViews = new ArrayList<>();
    private ArrayList<RelativeLayout> layoutViews = new ArrayList<>();
    /**
     * Copy-to names and ids are paired by index. They are always replaced or shortened together,
     * which submit relies on when it sends the ids.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    //小图
    private ArrayList<String> remarkShowPhotos = new ArrayList<>();
    //大图
    private ArrayList<String> remarkBigPhotos = new ArrayList<>();
    /**
     * The camera's output target, set in openCamera and read back when request 1 returns.
     */
    private Uri imageUri;
    /**
     * Path handed from onActivityResult to compressPhoto, then overwritten with the compressed
     * original's path.
     */
    private String photoName = "";
    private String minPhotoName;
    private String templateId;
    private String personnel;
    private String createBy;
    /**
     * Null until the template has loaded; the submit button does nothing while it is null.
     */
    private GetJournalModuleBean getJournalModuleBean;
    /**
     * One item per template field, in the same order as the template's detail list, so the
     * required check can match them by index.
     */
    private List<SubmissionJournalBean.ItemListBean> journalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_diary);
        ButterKnife.bind(this);
        // Both presenters report back through the view callbacks below, which also close the
        // progress dialog.
        writeJournalDetailPresenter = new WriteJournalDetailPresenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // An empty string stands in when nothing is stored under the key.
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        templateId = getIntent().getStringExtra("id");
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
        diaryModuleList.setLayoutManager(new LinearLayoutManager(this));
        // The photo area stays hidden until the template says it accepts attachments.
        applyMainPicture.setVisibility(View.GONE);
        // With both lists still empty, these calls hide every slot and leave the add buttons
        // visible.
        setPhotos();
        setPerson();
    }

    @Override
    protected void initData() {
        // Closed again in getJournalModuleSuccess or in onError.
        showDialog();
        writeJournalDetailPresenter.getJournalModule(templateId);
    }

    @Override
    protected void initEvents() {
        editDairyTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editDairyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateGroupPopWindow();
            }
        });
        chaoSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WriteJournalDetailActivity.this, PersonSelectActivity.class);
                // The current choice is passed in so the picker can start from it; the new lists
                // arrive under request 11.
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 11);
            }
        });
        // One listener per slot, set once. A slot is visible only while it holds a photo, so
        // remarkBigPhotos has an entry at that index and the original is opened.
        for (int i = 0; i < remarkImageViews.size(); i++) {
            final int finalCount = i;
            remarkImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WriteJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(finalCount));
                    startActivity(intent);
                }
            });
        }
        editDairyTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is there only once the template has loaded.
                if (getJournalModuleBean == null || getJournalModuleBean.getData() == null) {
                    return;
                }
                for (int i = 0; i < journalList.size(); i++) {
                    // Example: if field 2 of the template has isRequired 1 and only blank text,
                    // the toast shows and nothing is sent.
                    if (TextUtils.isEmpty(journalList.get(i).getContent().trim())
                            && getJournalModuleBean.getData().getDetailList().get(i).getIsRequired() == 1) {
                        ToastUtils.showLong(WriteJournalDetailActivity.this, "必填不能为空");
                        return;
                    }
                }
                // Closed by the submission result, by a failed upload answer or by onError.
                showDialog();
                if (remarkShowPhotos.size() == 0) {
                    // With no photos there is nothing to upload, so the attachment is empty.
                    submit("");
                } else {
                    // All thumbnails first, then all originals: the upload answers one name per
                    // file in this order.
                    List<File> fileList = new ArrayList<>();
                    Map<String, String> photoMap = new HashMap<>();
                    ArrayList<String> remarkPhotos = new ArrayList<>(remarkShowPhotos);
                    // Example with two photos: the list is thumb1, thumb2, big1, big2, and the
                    // four files are sent in that order.
                    remarkPhotos.addAll(remarkBigPhotos);
                    for (String str : remarkPhotos) {
                        File file = new File(str);
                        fileList.add(file);
                        // Keys are file names, and every file is given the same value.
                        photoMap.put(file.getName(), "4");
                    }
                    // The answer arrives in onAttendanceUploadFileListSuccess, which then submits.
                    fileUploadPresenter.fileListUpload(personnel, photoMap, createBy, fileList);
                }
            }
        });
    }

    /**
     * Sends the journal: the template, the attachment names, each field's text and the copy-to
     * persons' ids joined with commas.
     */
    private void submit(String attachment) {
        SubmissionJournalBean submissionJournalBean = new SubmissionJournalBean();
        submissionJournalBean.setTemplateId(templateId);
        submissionJournalBean.setAttachment(attachment);
        submissionJournalBean.setCreateUser(personnel);
        submissionJournalBean.setCreateBy(createBy);
        submissionJournalBean.setItemList(journalList);
        // Example: ids "a" and "b" become "a,b"; with no copy-to persons the string is empty.
        submissionJournalBean.setCcUserIds(TextUtils.join(",", personListId));
        writeJournalDetailPresenter.submissionJournal(submissionJournalBean);
    }

    @Override
    public void getJournalModuleSuccess(GetJournalModuleBean bean) {
        closeDialog();
        // "000000" is the success code checked in each response callback of this screen.
        if ("000000".equals(bean.getCode())) {
            getJournalModuleBean = bean;
            editDairyTitle.setTitleText(bean.getData().getDisplayName());
            // One entry per field, in the template's order, as the adapter keeps them.
            journalList.clear();
            for (GetJournalModuleBean.DataBean.DetailListBean detail : bean.getData().getDetailList()) {
                SubmissionJournalBean.ItemListBean itemListBean = new SubmissionJournalBean.ItemListBean();
                itemListBean.setDetailId(detail.getId());
                itemListBean.setContent("");
                journalList.add(itemListBean);
            }
            WriteJournalDetailsAdapter adapter = new WriteJournalDetailsAdapter(this, bean.getData().getDetailList());
            // The adapter passes the whole list on each edit. Its contents are copied into
            // journalList, the same object submit later sends.
            adapter.setScoreListener(new WriteJournalDetailAdapter.OnScoreListener() {
                @Override
                public void onScore(int position, ArrayList<SubmissionJournalBean.ItemListBean> list) {
                    journalList.clear();
                    journalList.addAll(list);
                }
            });
            diaryModuleList.setAdapter(adapter);
            // Only a hasAttachment of 1 shows the photo area; any other value hides it.
            applyMainPicture.setVisibility(bean.getData().getHasAttachment() == 1 ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
        // Only closes the dialog; this screen's photos go through the list upload.
        closeDialog();
    }

    /**
     * The first remarkShowPhotos.size() names are the thumbnails: they make the attachment.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        if (!"000000".equals(attendanceUploadListBean.getCode())) {
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), attendanceUploadListBean.getMessage());
            return;
        }
        // Example: two thumbnails and four returned names n1 to n4 give subList(0, 2), so the
        // attachment is "n1,n2". The originals' names are not sent.
        submit(TextUtils.join(",", attendanceUploadListBean.getData().subList(0, remarkShowPhotos.size())));
    }

    @Override
    public void submissionJournalSuccess(CreateJournalModuleBean bean) {
        closeDialog();
        if ("000000".equals(bean.getCode())) {
            ToastUtils.showShort(getApplicationContext(), "提交成功");
            // Lets any journal list subscribed on EventBus reload before this screen closes.
            EventBus.getDefault().post(new RefreshJournalListMessageEvent());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void editJournalSuccess(CreateJournalModuleBean bean) {
        closeDialog();
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    private void showUpdateGroupPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        // Shown at the bottom of the window over a dimmed background; the cancel, album and camera
        // buttons each dismiss it.
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGroupPopWindow.dissmiss();
            }
        });
        // 相册
        contentView.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoAlbum();
                updateGroupPopWindow.dissmiss();
            }
        });
        // 拍照
        contentView.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                updateGroupPopWindow.dissmiss();
            }
        });
    }

    private void openPhotoAlbum() {
        Intent intent = new Intent(this, SelectLocationPhotoActivity.class);
        intent.putExtra("maxSelectedNum", 1);
        startActivityForResult(intent, 2);
    }

    private void openCamera() {
        // The file name in the external cache directory is fixed, so each new shot replaces the
        // last. It is recreated empty for the camera to write into.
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
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // The shot is decoded and saved under a new name built from the current
                        // time, so the next shot cannot overwrite it.
                        Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                        PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);
                        compressPhoto();
                    } catch (FileNotFoundException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The album was opened with maxSelectedNum 1, so only the first path counts.
                    photoName = data.getStringArrayListExtra("imagePath").get(0);
                    compressPhoto();
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // Names and ids come back paired by index and replace the old lists.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    // Redraws the copy-to slots from the new lists.
                    setPerson();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the original and the thumbnail of photoName off the main thread, then shows the
     * thumbnail in the next free slot.
     */
    private void compressPhoto() {
        // Closed by either consumer, whether compression succeeds or fails.
        showDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> observableEmitter) throws Exception {
                String[] paths = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName,
                        200 * 1024, 270, 480, 500 * 1024, 180, 320);//压缩大小图
                photoName = paths[0];//大图
                minPhotoName = paths[1];//小图
                // The single value only signals completion; the paths travel in the two fields,
                // which the main-thread consumer then reads.
                observableEmitter.onNext("finishCompressPhoto");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // Both lists grow in the same step, keeping original and thumbnail at the
                        // same index. The zoom click, the delete button and the upload order all
                        // depend on that.
                        remarkBigPhotos.add(photoName);
                        remarkShowPhotos.add(minPhotoName);
                        setPhotos();
                        closeDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        closeDialog();
                        LogUtils.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Shows the thumbnails in slots 0 upward, each with its delete button; the add button is
     * hidden once all three slots are used.
     */
    private void setPhotos() {
        // Every slot is hidden first and then only the filled ones are shown, so a deletion moves
        // later photos down. Example: deleting slot 0 of a, b leaves b in slot 0.
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            Glide.with(this).load(remarkShowPhotos.get(i)).into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
            final int finalCount = i;
            // The listener is set again on each redraw, so finalCount always matches the photo's
            // current index.
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by index from both lists, so the pairing survives the deletion.
                    remarkShowPhotos.remove(finalCount);
                    remarkBigPhotos.remove(finalCount);
                    setPhotos();
                }
            });
        }
        // Hiding the add button at three photos is what keeps the lists within the three slots.
        editDairyImg.setVisibility(remarkShowPhotos.size() == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the copy-to names in the three slots; the add button is hidden once all three are
     * used.
     */
    private void setPerson() {
        // Same redraw as setPhotos: hide all three slots, then show one per name, so a removal
        // moves later names up.
        for (int i = 0; i < personImageViews.size(); i++) {
            personImageViews.get(i).setVisibility(View.GONE);
            personDeleteImageViews.get(i).setVisibility(View.GONE);
            layoutViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < personList.size(); i++) {
            personImageViews.get(i).setText(personList.get(i));
            personImageViews.get(i).setVisibility(View.VISIBLE);
            personDeleteImageViews.get(i).setVisibility(View.VISIBLE);
            layoutViews.get(i).setVisibility(View.VISIBLE);
            final int finalCount = i;
            personDeleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both lists lose the same index, so names and ids stay paired for submit.
                    personList.remove(finalCount);
                    personListId.remove(finalCount);
                    setPerson();
                }
            });
        }
        // With three names the add button is gone, so the picker is the only way to change a full
        // list.
        chaoSong.setVisibility(personList.size() == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Present only to satisfy the paging callbacks; this screen has no pager to react to.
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
}
