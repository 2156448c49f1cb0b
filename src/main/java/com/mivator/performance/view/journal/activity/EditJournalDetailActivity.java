/*
 * Lets the user edit an existing journal entry that arrives through the intent: its template item
 * contents, up to three photo attachments and up to three copy recipients. The edits are saved
 * through WriteJournalDetailPresenter. Photos already stored with the journal are kept as
 * attachment names in remarkPhoto and fill the first image slots. Newly taken or picked photos are
 * compressed off the main thread into a thumbnail and an original, kept in remarkShowPhotos and
 * remarkBigPhotos, and drawn in the slots after the stored photos. On submit, if there are no new
 * photos the edit is sent at once; otherwise FileUploadPresenter uploads the new files first, and
 * onAttendanceUploadFileListSuccess builds the attachment list from the returned names before it
 * sends the edit.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.EditJournalBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.journal.WriteJournalDetailPresenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.home.activity.ZoomImagesViewActivity;
import com.mivator.performance.view.journal.adapter.EditJournalDetailAdapter;
import com.mivator.performance.view.journal.adapter.EditJournalDetailsAdapter;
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

/**
 * Implements both presenter view interfaces, so this one activity receives the journal callbacks
 * and the file-upload callbacks.
 */
public class EditJournalDetailActivity extends BaseActivity implements WriteJournalDetailView, FileUploadView{

    /**
     * Title bar whose left button closes the screen (set in initEvents) and whose right button
     * submits the edit (set in initData).
     */
    @BindView(R.id.edit_dairy)
    TitleBarView editDairyTitle;
    /**
     * Tappable add-photo text that opens the picture source popup; it is hidden whenever stored
     * and new photos together fill all three slots.
     */
    @BindView(R.id.edit_dairy_img)
    TextView editDairyImg;
    @BindView(R.id.edit_diary_module_list)
    RecyclerView diaryModuleList;
    @BindView(R.id.apply_one_main_recipients)
    RelativeLayout applyMainRecipients;
    @BindView(R.id.apply_one_main_picture)
    RelativeLayout applyMainPicture;
    /**
     * The three thumbnail slots. Slot i pairs with delete icon i through the parallel lists built
     * in init.
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.delete_image)
    ImageView delete1;
    @BindView(R.id.delete_image2)
    ImageView delete2;
    @BindView(R.id.delete_image3)
    ImageView delete3;
    /**
     * Opens the person picker; it is hidden once three recipients are chosen.
     */
    @BindView(R.id.add_chao_song)
    TextView chaoSong;
    @BindView(R.id.choose_chao_song)
    TextView chaoSongText01;
    @BindView(R.id.choose_chao_song2)
    TextView chaoSongText02;
    @BindView(R.id.choose_chao_song3)
    TextView chaoSongText03;
    /**
     * Row containers for the three recipient names. setPerson shows and hides each one together
     * with its text and delete icon.
     */
    @BindView(R.id.chao_song_name_layout1)
    RelativeLayout lin01;
    @BindView(R.id.chao_song_name_layout2)
    RelativeLayout lin023;
    @BindView(R.id.chao_song_name_layout022)
    RelativeLayout lin024;
    @BindView(R.id.delete_image_chao_song)
    ImageView deleteChaoSong01;
    @BindView(R.id.delete_image_chao_song2)
    ImageView deleteChaoSong02;
    @BindView(R.id.delete_image_chao_song3)
    ImageView deleteChaoSong03;

    private WriteJournalDetailPresenter writeJournalDetailPresenter;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Parallel lists over the three fixed slots, filled in init in slot order, so index i in one
     * list refers to the same slot as index i in its partner list.
     */
    private ArrayList<ImageView> remarkImageViews;
    private ArrayList<TextView> personImageViews;
    private ArrayList<ImageView> deleteImageViews;
    private ArrayList<RelativeLayout> layoutViews;
    private ArrayList<ImageView> personDeleteImageViews;
    /**
     * Names and ids of the chosen recipients, kept index-aligned: both are replaced together from
     * the picker result and have the same index removed together in setPerson.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    private int width;
    /**
     * Content Uri that the camera writes into. It is set in openCamera and read back when request
     * code 1 returns.
     */
    private Uri imageUri;
    /**
     * Path handed from a capture or pick to the background compression step, which overwrites it
     * with the compressed original; minPhotoName receives the thumbnail path from the same step.
     */
    private String photoName = "";
    private String minPhotoName;
    /**
     * Upload list for new photos: all thumbnails from remarkShowPhotos followed by all originals
     * from remarkBigPhotos, rebuilt whenever either list changes.
     */
    private ArrayList<String> remarkPhotos;
    /**
     * Local thumbnail paths and local original paths of newly added photos, index-aligned; entry i
     * is drawn in slot remarkPhoto.size() + i.
     */
    private ArrayList<String> remarkShowPhotos;
    private ArrayList<String> remarkBigPhotos;
    /**
     * Attachment names already stored with the journal, parsed from its comma-separated attachment
     * string; they occupy slots 0 to size - 1.
     */
    private ArrayList<String> remarkPhoto;
    /**
     * Journal being edited, read from the intent. Its item list supplies the isRequired flags that
     * submit checks by matching index.
     */
    private QueryJournalByIdBean queryJournalByIdBean;
    private String id;
    private String personnel;
    /**
     * Id of the journal record, sent as the target of the edit request.
     */
    private String templateId;
    private boolean isReturn = true;
    private EditJournalDetailsAdapter adapter;
    /**
     * Editable copy of the item ids and contents that is submitted. It must stay in the same order
     * as the journal's item list, because the required check pairs the two lists by index.
     */
    private List<EditJournalBean.ItemListBean> journalList = new ArrayList<>();
    private String createBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_diary);
        ButterKnife.bind(this);
        writeJournalDetailPresenter = new WriteJournalDetailPresenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        // The stored user id becomes personnel, which is sent as the modifier and as the uploader.
        // createBy is sent with both uploads and edits. A missing key yields an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        // init must run after ButterKnife.bind, because it reads the bound views.
        init();
    }

    private void init() {
        remarkPhotos = new ArrayList<>();
        remarkPhoto = new ArrayList<>();
        remarkShowPhotos = new ArrayList<>();
        remarkBigPhotos = new ArrayList<>();
        remarkImageViews = new ArrayList<>();
        deleteImageViews = new ArrayList<>();
        personImageViews = new ArrayList<>();
        layoutViews = new ArrayList<>();
        personDeleteImageViews = new ArrayList<>();
        // The order of these adds defines the slot mapping that setPhoto, setPhotos and initEvents
        // rely on.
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
        // Sets a negative left margin of the y20 dimension and a top margin of y12 on each delete
        // icon, shifting it left and down from its LinearLayout position.
        for (int i = 0; i < deleteImageViews.size(); i++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            layoutParams.setMargins((int)(-1*getResources().getDimension(R.dimen.y20)), (int) getResources().getDimension(R.dimen.y12), 0, 0);
        }
        width = getWindowManager().getDefaultDisplay().getWidth();

        // The caller must pass the journal under the "data" extra, since templateId, the adapter
        // and the attachments all read from it.
        queryJournalByIdBean = getIntent().getParcelableExtra("data");
        templateId = queryJournalByIdBean.getData().getId();
        // The recipients row is hidden on this screen, so the picker result handling in request
        // code 11 has no visible entry point here.
        applyMainRecipients.setVisibility(View.GONE);
        diaryModuleList.setLayoutManager(new LinearLayoutManager(EditJournalDetailActivity.this));
        // The adapter shows the journal's items for editing and reports changes back through the
        // score listener set in initData.
        adapter = new EditJournalDetailsAdapter(EditJournalDetailActivity.this, queryJournalByIdBean.getData().getItemList());
        diaryModuleList.setAdapter(adapter);

        if(queryJournalByIdBean.getData().getHasAttachment() == 0){
            applyMainPicture.setVisibility(View.GONE);
        }else{
            applyMainPicture.setVisibility(View.VISIBLE);
        }
        // Seeds journalList with only the id and content of each item, so a submit without any
        // edits resends the loaded contents.
        for (int i = 0; i < queryJournalByIdBean.getData().getItemList().size(); i++) {
            EditJournalBean.ItemListBean itemListBean = new EditJournalBean.ItemListBean();
            itemListBean.setId(queryJournalByIdBean.getData().getItemList().get(i).getId());
            itemListBean.setContent(queryJournalByIdBean.getData().getItemList().get(i).getContent());
            journalList.add(itemListBean);
        }
        // With attachments, the comma-separated string is split into stored names. For example,
        // "a.jpg,b.jpg" gives two entries that fill slots 0 and 1 and keeps the add-photo text
        // visible; three names hide it.
        if (queryJournalByIdBean.getData().getHasAttachment() == 1) {
            applyMainPicture.setVisibility(View.VISIBLE);
            String[] photos = queryJournalByIdBean.getData().getAttachment().split(",");
            for (int i = 0; i < photos.length; i++) {
                remarkPhoto.add(photos[i]);
            }
            if (remarkPhoto.size() == 3) {
                editDairyImg.setVisibility(View.GONE);
            } else {
                editDairyImg.setVisibility(View.VISIBLE);
            }
            setPhoto();
        }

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
        // Passes the current recipient names and ids to the picker; the result arrives as request
        // code 11.
        chaoSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditJournalDetailActivity.this, PersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 11);
            }
        });

        // These zoom listeners depend on how many stored photos occupy the front slots at the time
        // this runs, which is why setPhoto calls initEvents again after a stored photo is deleted.
        // Slots holding stored photos open ZoomImageViewActivity with the stored name; later slots
        // open ZoomImagesViewActivity with the local original at index slot minus
        // remarkPhoto.size().
        if (remarkPhoto.size() == 0) {
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(0));
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(1));
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(2));
                    startActivity(intent);
                }
            });
        }

        // Example: with one stored photo, image2 shows the first new photo, so it opens
        // remarkBigPhotos.get(0), and image3 opens remarkBigPhotos.get(1).
        if (remarkPhoto.size() == 1) {
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", remarkPhoto.get(0));
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(0));
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(1));
                    startActivity(intent);
                }
            });
        }

        // With two stored photos, only image3 holds a new photo, which is the first entry of
        // remarkBigPhotos.
        if (remarkPhoto.size() == 2) {
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", remarkPhoto.get(0));
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", remarkPhoto.get(1));
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImagesViewActivity.class);
                    intent.putExtra("uri", remarkBigPhotos.get(0));
                    startActivity(intent);

                }
            });
        }

        // All three slots hold stored photos, so every slot opens its stored name.
        if (remarkPhoto.size() == 3) {
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", remarkPhoto.get(0));
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", remarkPhoto.get(1));
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditJournalDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", remarkPhoto.get(2));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The adapter reports the full edited item list; journalList is cleared and refilled from
        // it, so submit always sends the latest values in adapter order.
        adapter.setScoreListener(new EditJournalDetailAdapter.OnScoreListener() {
            @Override
            public void onScore(int position, ArrayList<EditJournalBean.ItemListBean> mData) {
                journalList.clear();
                for (int i = 0; i < mData.size(); i++) {
                    journalList.add(mData.get(i));
                }
            }
        });
        editDairyTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // No new local photos: validate the items, then send the edit with only the
                // remaining stored names as attachments.
                if (remarkShowPhotos.size() == 0) {
                    for (int i = 0; i < journalList.size(); i++) {
                        // An empty required item stops the submission with a toast saying required
                        // fields can't be empty. Index i of journalList is matched with index i of
                        // the journal's item list.
                        if ("".equals(journalList.get(i).getContent())
                                && queryJournalByIdBean.getData().getItemList().get(i).getIsRequired() == 1) {
                            ToastUtils.showLong(EditJournalDetailActivity.this, "必填不能为空");
                            return;
                        }
                    }

                    String photoName = "";
                    // Joins the names with commas and no leading comma. For example, [a, b] gives
                    // "a,b", and an empty remarkPhoto gives an empty attachment string.
                    for (int i = 0; i < remarkPhoto.size(); i++) {
                        if (i == 0) {
                            photoName = remarkPhoto.get(0);
                        } else {
                            photoName = photoName + "," + remarkPhoto.get(i);
                        }
                    }
                    EditJournalBean editJournalBean = new EditJournalBean();
                    editJournalBean.setId(templateId);
                    editJournalBean.setAttachment(photoName);
                    editJournalBean.setItemList(journalList);
                    editJournalBean.setModifyUser(personnel);
                    editJournalBean.setCreateBy(createBy);
                    writeJournalDetailPresenter.editJournal(editJournalBean);
                    showDialog();
                } else if (remarkPhotos.size() > 1) {
                    List<File> fileList = new ArrayList<>();
                    Map<String, String> photoMap = new HashMap<>();
                    for (String str : remarkPhotos) {
                        File file = new File(str);
                        fileList.add(file);
                        photoMap.put(file.getName(), "4");
                    }
                    fileUploadPresenter.fileListUpload(personnel, photoMap, createBy, fileList);
                    showDialog();
                } else {
                    // Uploads the single file at photoName through fileUpload;
                    // onAttendanceUploadFileSuccess then closes the dialog.
                    fileUploadPresenter.fileUpload(personnel, "4", createBy, new File(photoName));
                }
            }
        });
    }

    /**
     * This screen has no module loading to handle, so this callback only closes the loading
     * dialog.
     */
    @Override
    public void getJournalModuleSuccess(GetJournalModuleBean getJournalModuleBean) {
        closeDialog();
    }

    /**
     * The single-file upload result only closes the dialog; it does not send an edit.
     */
    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
        closeDialog();
    }

    /**
     * Continues the submit after the list upload. It validates the required items, then builds the
     * attachment string from the remaining stored names followed by the first
     * remarkShowPhotos.size() returned names. In upload order these are the thumbnails, because
     * remarkPhotos lists the thumbnails first.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        closeDialog();
        for (int i = 0; i < journalList.size(); i++) {
            if ("".equals(journalList.get(i).getContent())
                    && queryJournalByIdBean.getData().getItemList().get(i).getIsRequired() == 1) {
                ToastUtils.showLong(this, "必填不能为空");
                return;
            }
        }
        String personIds = "";
        for (int i = 0; i < personListId.size(); i++) {
            if (i == 0) {
                personIds = personListId.get(0);
            } else {
                personIds = personIds + "," + personListId.get(i);
            }
        }
        String photoName = "";
        for (int i = 0; i < remarkPhoto.size(); i++) {
            if (i == 0) {
                photoName = remarkPhoto.get(0);
            } else {
                photoName = photoName + "," + remarkPhoto.get(i);
            }
        }
        // Example: remarkPhoto [a] and one new photo uploaded as [t1, b1] gives "a,t1". With no
        // stored names left, the first returned name starts the string without a comma.
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            if (i == 0 && "".equals(photoName)) {
                photoName = attendanceUploadListBean.getData().get(0);
            } else {
                photoName = photoName + "," + attendanceUploadListBean.getData().get(i);
            }
        }

        // Collects the returned names after the thumbnails, which in upload order are the
        // originals, as a comma-joined string.
        String bigPhotoName = "";
        for (int i = remarkShowPhotos.size(); i < attendanceUploadListBean.getData().size(); i++) {
            if (i == remarkShowPhotos.size()) {
                bigPhotoName = attendanceUploadListBean.getData().get(remarkShowPhotos.size());
            } else {
                bigPhotoName = bigPhotoName + "," + attendanceUploadListBean.getData().get(i);
            }
        }
        // Builds the same edit request as the no-photo path, now with the uploaded thumbnail names
        // included in the attachment.
        EditJournalBean editJournalBean = new EditJournalBean();
        editJournalBean.setId(templateId);
        editJournalBean.setAttachment(photoName);
        editJournalBean.setItemList(journalList);
        editJournalBean.setModifyUser(personnel);
        editJournalBean.setCreateBy(createBy);
        writeJournalDetailPresenter.editJournal(editJournalBean);
        showDialog();
    }

    /**
     * Any presenter failure only closes the dialog; the screen stays open with its current state
     * kept.
     */
    @Override
    public void onError(String msg) {
        closeDialog();
    }

    @Override
    public void submissionJournalSuccess(CreateJournalModuleBean createJournalModuleBean) {
        closeDialog();
    }

    /**
     * Closes the screen only when the response status reports success. On failure a toast is shown
     * and the current edits stay on screen.
     */
    @Override
    public void editJournalSuccess(CreateJournalModuleBean createJournalModuleBean) {
        closeDialog();
        if (createJournalModuleBean.isStatus()) {
            ToastUtils.showLong(this, "更新成功");
            finish();
        } else {
            ToastUtils.showLong(this, "更新失败");
        }
    }

    /**
     * Shows a bottom popup with three actions: cancel dismisses it, the button with id deleteGroup
     * opens the album picker, and the one with id changeGroupName opens the camera.
     */
    private void showUpdateGroupPopWindow() {
        View contentView = LayoutInflater.from(EditJournalDetailActivity.this).inflate(R.layout.choose_picture_popwindow_layout, null);
        //处理popWindow 显示内容
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(EditJournalDetailActivity.this)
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

        contentView.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picture action also closes any loading dialog, starts its picker and then
                // dismisses the popup.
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

    /**
     * Asks the album screen for at most one photo; the path list comes back as request code 2.
     */
    private void openPhotoAlbum() {
        Intent intent = new Intent(EditJournalDetailActivity.this, SelectLocationPhotoActivity.class);
        intent.putExtra("maxSelectedNum", 1);
        startActivityForResult(intent, 2);
    }

    private void openCamera() {
        //创建File对象用于存储拍照后的图片，放在手机的SD卡的应用关联缓存目录中
        //应用关联目录指SD卡中专门用于存放当前应用缓存数据的位置
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        // Reuses one fixed file in the external cache, deleting and recreating it so that each
        // capture starts from an empty file; a failed create is only logged.
        if (outputImage.exists()) {
            outputImage.delete();
        }

        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //从N开始，直接使用本地真实路径为Uri很可能被认为是不安全的，会抛出异常
            //使用Provider内容共享方式，则较安全
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            //低于24，将File对象路径转化为Uri对象的路径
            imageUri = Uri.fromFile(outputImage);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置指定图片的输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result arrives as request code 1, and the picture is read back from imageUri rather
        // than from the result intent.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request codes are 1 for the camera, 2 for the album and 11 for the recipient picker.
        // Other codes and results that are not OK are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        //将拍摄的照片显示出来
                        Bitmap bitmap1 = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        // For one specific device model the decoded bitmap is rotated by 90
                        // degrees before saving. Every capture is saved under a timestamped name
                        // in the photo cache path.
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            Bitmap bitmap2 = PhotoBitmapUtil.rotaingImageView(90, bitmap1);
                            photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                            PhotoBitmapUtil.saveBitmap2file(bitmap2, photoName);
                        } else {
                            photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                            PhotoBitmapUtil.saveBitmap2file(bitmap1, photoName);
                        }

                        // The background step passes its results through the photoName and
                        // minPhotoName fields rather than through the emitted value, which is only
                        // a marker string read by nothing.
                        Observable.create(new ObservableOnSubscribe<String>() {//创建被观察者
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<String> observableEmitter) throws Exception {
                                String[] paths = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName,
                                        200 * 1024, 270, 480, 500 * 1024, 180, 320);//压缩大小图
                                photoName = paths[0];//大图
                                minPhotoName = paths[1];//小图
                                observableEmitter.onNext("finishCompressPhoto");
                            }
                            //开始图片压缩，订阅subscriber，异步执行程序，不阻塞ui。Schedulers.io()代表io操作的线程，通常用于网络，读写文件等io密集型的操作
                        }).subscribeOn(Schedulers.io())
                                //观察Observable发射的数据
                                //指定Subscriber的回调发生在主线程
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(@NonNull String s) throws Exception {
                                        LogUtils.e(TAG, Thread.currentThread().getName());
                                        // Appends the new thumbnail and original pair.
                                        // remarkPhotos is rebuilt only while it held fewer than
                                        // six entries, that is, fewer than three pairs, and the
                                        // add-photo text hides once stored plus new photos reach
                                        // three.
                                        remarkBigPhotos.add(photoName);//大图
                                        remarkShowPhotos.add(minPhotoName);//小图
                                        if (remarkPhotos.size() < 6) {
                                            remarkPhotos.clear();
                                            for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                                remarkPhotos.add(remarkShowPhotos.get(i));
                                            }
                                            for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                                remarkPhotos.add(remarkBigPhotos.get(i));
                                            }
                                            if (remarkShowPhotos.size() + remarkPhoto.size() == 3) {
                                                editDairyImg.setVisibility(View.GONE);
                                            } else {
                                                editDairyImg.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // setPhotos redraws every new photo and rebinds its delete
                                        // handler, so the new pair appears in the next free slot.
                                        setPhotos();
                                        closeDialog();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        LogUtils.e(TAG, throwable.toString());
                                        closeDialog();
                                    }
                                });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> imagePath = new ArrayList<>();
                    // Only the first returned path is used, which matches the single-selection
                    // limit set in openPhotoAlbum. The dialog stays up until the compression
                    // callback closes it.
                    ArrayList<String> imagePath2 = data.getStringArrayListExtra("imagePath");
                    showDialog();
                    photoName = imagePath2.get(0);
                    Observable.create(new ObservableOnSubscribe<String>() {//创建被观察者
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<String> observableEmitter) throws Exception {
                            String[] paths = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName,
                                    200 * 1024, 270, 480, 500 * 1024, 180, 320);//压缩大小图
                            photoName = paths[0];//大图
                            minPhotoName = paths[1];//小图
                            observableEmitter.onNext("finishCompressPhoto");
                        }
                        //开始图片压缩，订阅subscriber，异步执行程序，不阻塞ui。Schedulers.io()代表io操作的线程，通常用于网络，读写文件等io密集型的操作
                    }).subscribeOn(Schedulers.io())
                            //观察Observable发射的数据
                            //指定Subscriber的回调发生在主线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(@NonNull String s) throws Exception {
                                    LogUtils.e(TAG, Thread.currentThread().getName());
                                    // Same bookkeeping as the camera path: append the pair,
                                    // rebuild the upload list while it held fewer than six
                                    // entries, update the add-photo text and redraw.
                                    remarkBigPhotos.add(photoName);//大图
                                    remarkShowPhotos.add(minPhotoName);//小图
                                    if (remarkPhotos.size() < 6) {
                                        remarkPhotos.clear();
                                        for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                            remarkPhotos.add(remarkShowPhotos.get(i));
                                        }
                                        for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                            remarkPhotos.add(remarkBigPhotos.get(i));
                                        }
                                        if (remarkShowPhotos.size() + remarkPhoto.size() == 3) {
                                            editDairyImg.setVisibility(View.GONE);
                                        } else {
                                            editDairyImg.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    setPhotos();
                                    closeDialog();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {
                                    LogUtils.e(TAG, throwable.toString());
                                    closeDialog();
                                }
                            });
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // The picker returns full replacement lists rather than additions; the add
                    // button hides once there are three names.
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
     * Redraws new local photos in the slots after the stored photos. It hides the slots from
     * remarkPhoto.size() onward, then loads thumbnail i into slot remarkPhoto.size() + i. For
     * example, two stored photos and one new photo put its thumbnail in slot 2.
     */
    private void setPhotos() {
        for (int i = remarkPhoto.size(); i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            Glide.with(EditJournalDetailActivity.this).load(remarkShowPhotos.get(i)).into(remarkImageViews.get(remarkPhoto.size() + i));
            remarkImageViews.get(remarkPhoto.size() + i).setVisibility(View.VISIBLE);
            deleteImageViews.get(remarkPhoto.size() + i).setVisibility(View.VISIBLE);
        }
        // Each delete removes the pair at its captured index from both local lists, rebuilds the
        // upload list, updates the add-photo text and redraws, which also rebinds these handlers
        // with fresh indices.
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            final int finalCount = i;
            deleteImageViews.get(remarkPhoto.size() + i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remarkShowPhotos.remove(finalCount);
                    remarkBigPhotos.remove(finalCount);
                    remarkPhotos.clear();
                    for (int i = 0; i < remarkShowPhotos.size(); i++) {
                        remarkPhotos.add(remarkShowPhotos.get(i));
                    }
                    for (int i = 0; i < remarkBigPhotos.size(); i++) {
                        remarkPhotos.add(remarkBigPhotos.get(i));
                    }
                    if (remarkShowPhotos.size() + remarkPhoto.size() == 3) {
                        editDairyImg.setVisibility(View.GONE);
                    } else {
                        editDairyImg.setVisibility(View.VISIBLE);
                    }
                    setPhotos();
                }
            });
        }
        // When no new photos are left, photoName is cleared.
        if (remarkShowPhotos.size() == 0) {
            photoName = "";
        }
    }

    /**
     * Redraws the stored photos into slots 0 onward after hiding all three slots. Each name is
     * appended to a fixed remote base path, and a fallback image is shown if loading fails.
     */
    private void setPhoto() {
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkPhoto.size(); i++) {
            Glide.with(EditJournalDetailActivity.this).load("http://images.example/java/app/show" + remarkPhoto.get(i)).
                    error(R.mipmap.shibai).into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }
        // Deleting a stored photo shifts the later slots down. setPhotos then redraws the new
        // photos at the smaller offset, and initEvents rebinds the zoom listeners to the new slot
        // layout.
        for (int i = 0; i < remarkPhoto.size(); i++) {
            final int finalCount = i;
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remarkPhoto.remove(finalCount);
                    if (remarkShowPhotos.size() + remarkPhoto.size() == 3) {
                        editDairyImg.setVisibility(View.GONE);
                    } else {
                        editDairyImg.setVisibility(View.VISIBLE);
                    }
                    setPhoto();
                    setPhotos();
                    initEvents();
                }
            });
        }
        // When no new local photos exist, photoName is reset to empty as in setPhotos.
        if (remarkShowPhotos.size() == 0) {
            photoName = "";
        }
    }


    /**
     * The page-change callbacks have empty bodies; nothing on this screen reacts to them.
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

    /**
     * Redraws the recipients: it hides all three rows, then shows the name, delete icon and row
     * for each entry. personList must hold at most three entries, because each index addresses one
     * fixed view.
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
        // Deleting removes the same index from the names and the ids, keeping them aligned, then
        // redraws so the remaining handlers get fresh indices.
        for (int i = 0; i < personList.size(); i++) {
            final int finalCount = i;
            personDeleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personList.remove(finalCount);
                    personListId.remove(finalCount);
                    setPerson();
                }
            });
        }
        // Keeps the add-recipient button in step with the count, so it is hidden at exactly three
        // names and shown again after a deletion.
        if (personList.size() == 3) {
            chaoSong.setVisibility(View.GONE);
        } else {
            chaoSong.setVisibility(View.VISIBLE);
        }
    }
}
