/*
 * Builds and submits an overtime request: the user picks start and end times, which give a
 * duration in half-hour steps, types a reason, and may add up to three photos and up to three copy
 * recipients. initData loads the process detail, and onSuccess then arms the submit button with
 * the property names the process lists. Without photos submit sends those properties at once; with
 * photos it uploads the files first and the upload callbacks send a fixed property set with the
 * returned paths through sendWith. Photos are compressed on an IO thread into an original and a
 * thumbnail, kept in parallel lists; recipients come back from the person picker as parallel name
 * and id lists.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.process.ApplyCopyPersonBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyLeaveBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListIntBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.process.ApplyLeavePrestenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.home.activity.ZoomImagesViewActivity;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.performance.view.ApplyLeaveView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Function:申请加班Activity界面
 * <p>
 * Extras: "Id" (the process's form) and "processId". The overtime runs from the start to the end
 * time, counted in hours; left-over minutes round as on the other forms (none: whole hours, 1 to
 * 30: half an hour, more: a whole hour). Photos are uploaded first, as on the go-out form; copy
 * recipients come from PersonSelectActivity.
 */
public class ApplyOverTimeActivity extends BaseActivity implements ApplyLeaveView, FileUploadView {

    /**
     * Bound by ButterKnife.bind in onCreate.
     */
    TitleBarView applyOverTimeTitle;
    RelativeLayout startTime;
    RelativeLayout endTime;
    RelativeLayout time;
    RelativeLayout reason;
    RelativeLayout picture;
    RelativeLayout recipients;
    LinearLayout tiJiao;
    TextView startTimeText;
    TextView endTimeText;
    EditText timeText;
    EditText reasonText;
    LinearLayout applyOverTimeLin02;
    ImageView image1;
    ImageView delete1;
    ImageView image2;
    ImageView delete2;
    ImageView image3;
    ImageView delete3;
    TextView image;
    TextView chaoSongText01;
    ImageView deleteChaoSong01;
    TextView chaoSongText02;
    ImageView deleteChaoSong02;
    TextView chaoSongText03;
    ImageView deleteChaoSong03;
    TextView chaoSong;
    RelativeLayout lin01;
    RelativeLayout lin023;
    RelativeLayout lin024;

    private ApplyLeavePrestenter applyLeavePrestenter;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Rebuilt on each tap of a time row.
     */
    private TimePickerView pvTime;
    /**
     * "" means not picked; checked, the back handlers and the end picker test for it.
     */
    private String startTimes = "";
    private String endTimes = "";
    /**
     * The overtime in hours, in steps of 0.5. 0 until both times are picked.
     */
    private double longTime;
    /**
     * From "processId", sent as the request's process; id comes from "Id" and picks which process
     * detail to load.
     */
    private int processId;
    private int id;
    private String userId;
    private String createBy;
    private String createUser;
    /**
     * The last photo taken or chosen; setPhotos resets it to "" when the last photo is removed,
     * which sends submit back to the direct path.
     */
    private String photoName = "";
    /**
     * The thumbnail path produced next to photoName by compress.
     */
    private String minPhotoName;
    private Uri imageUri;
    /**
     * The key/value properties of one submission, cleared and rebuilt on each send.
     */
    private List<Object> applyLeaveList = new ArrayList<>();
    private ArrayList<ImageView> remarkImageViews;
    private ArrayList<ImageView> deleteImageViews;
    /**
     * Every thumbnail, then every original, as on the other forms.
     */
    private ArrayList<String> remarkPhotos;
    /**
     * Thumbnails and originals are parallel: index i of each is the same photo, and a delete
     * removes it from both.
     */
    private ArrayList<String> remarkShowPhotos;
    private ArrayList<String> remarkBigPhotos;
    private ArrayList<TextView> personImageViews;
    private ArrayList<ImageView> personDeleteImageViews;
    /**
     * Names and ids from the person picker, index for index.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Lets back open the leave dialog only once until it is cancelled or dismissed with the
     * negative button.
     */
    private boolean isReturn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_over_time);
        ButterKnife.bind(this);
        applyLeavePrestenter = new ApplyLeavePrestenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        // The duration is worked out, never typed.
        timeText.setFocusable(false);
        timeText.setFocusableInTouchMode(false);
        // Runs after bind, since it collects the bound views.
        init();
    }

    /**
     * The view lists let loops address slots by index: slot i is image i with delete i, and
     * recipient text i with delete i.
     */
    private void init() {
        remarkPhotos = new ArrayList<>();
        remarkShowPhotos = new ArrayList<>();
        remarkBigPhotos = new ArrayList<>();
        remarkImageViews = new ArrayList<>();
        deleteImageViews = new ArrayList<>();
        personImageViews = new ArrayList<>();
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
    }

    @Override
    protected void initEvents() {
        applyOverTimeTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the start time and the reason decide whether the form counts as untouched
                // and closes at once.
                if (startTimes.equals("") && reasonText.getText().toString().equals("")) {
                    finish();
                } else {
                    showDialogt();
                }
            }
        });
        applyOverTimeTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyOverTimeActivity.this, ApplyRecordHistoryActivity.class);
                // Type 4 opens the overtime history.
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheels for year, month, day, hour and minute, no seconds; getTime formats the
                // pick as "yyyy-MM-dd HH:mm".
                pvTime = new TimePickerBuilder(ApplyOverTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A new start clears the end and the duration, since both depend on it.
                        startTimes = getTime(date);
                        startTimeText.setText(startTimes);
                        endTimes = "";
                        endTimeText.setText("请选择");
                        timeText.setText("");
                        longTime = 0;
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .isCyclic(true)
                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                pvTime.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end needs a start to measure from.
                if (startTimes.equals("")) {
                    ToastUtils.showLong(ApplyOverTimeActivity.this, "请先选择开始时间！");
                    return;
                }
                pvTime = new TimePickerBuilder(ApplyOverTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTimes = getTime(date);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        long minutes;
                        try {
                            // Whole minutes between the two times; a start at 08:00 and an end at
                            // 10:45 give 165.
                            minutes = (sdf.parse(endTimes).getTime() - sdf.parse(startTimes).getTime()) / (60 * 1000);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        // An end at or before the start is refused and clears the end and the
                        // duration.
                        if (minutes <= 0) {
                            ToastUtils.showLong(ApplyOverTimeActivity.this, "结束时间需要晚于开始时间！");
                            endTimes = "";
                            endTimeText.setText("请选择");
                            timeText.setText("");
                            longTime = 0;
                            return;
                        }
                        endTimeText.setText(endTimes);
                        // 165 minutes is 2 hours and 45 minutes, so longTime is 3.0; 130 gives 2
                        // and 10, so 2.5; 120 gives exactly 2.0.
                        long hour = minutes / 60;
                        long minute = minutes % 60;
                        if (minute == 0) {
                            longTime = hour;
                        } else if (minute > 30) {
                            longTime = hour + 1;
                        } else {
                            longTime = hour + 0.5;
                        }
                        // Shown as a double, for example "2.5小时" or "3.0小时".
                        timeText.setText(longTime + "小时");
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .isCyclic(true)
                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                pvTime.show();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateGroupPopWindow();
            }
        });
        chaoSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current picks go along so the picker starts with them; the answer comes back
                // on request code 11.
                Intent intent = new Intent(ApplyOverTimeActivity.this, PersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 11);
            }
        });
        // Each preview opens the original at the same index.
        for (int i = 0; i < remarkImageViews.size(); i++) {
            final int index = i;
            remarkImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ApplyOverTimeActivity.this, ZoomImagesViewActivity.class);
                    // remarkBigPhotos is read at click time, so slot i opens whatever original is
                    // at index i after any deletes.
                    intent.putExtra("uri", remarkBigPhotos.get(index));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initData() {
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Both values are "" when absent.
        userId = userInfo.getString("id", "");
        createBy = userInfo.getString("createBy", "");
        Intent intent = getIntent();
        processId = intent.getIntExtra("processId", 0);
        id = intent.getIntExtra("Id", 0);
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        queryProcessBean.setId(id);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(new ArrayList<String>());
        queryProcessBean.setPageSize(20);
        queryProcessBean.setPageNumber(1);
        // The answer arrives in onSuccess, which arms the submit button.
        applyLeavePrestenter.applyDetail(queryProcessBean);
    }

    private String getTime(Date date) {
        // The same pattern the end picker parses, so the stored strings parse back without loss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * The form is known once the process detail has loaded, so submitting works only from then
     * on. With photos the files are uploaded first and the request is sent from the upload
     * callbacks.
     */
    @Override
    public void onSuccess(final ApplyDetailBean applyDetailBean) {
        if (!applyDetailBean.isStatus()) {
            return;
        }
        // The signed-in user is the request's creator.
        createUser = userId;
        tiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked()) {
                    return;
                }
                // With a photo the properties are built later, in sendWith, once the upload has
                // returned paths.
                if (photoName != "") {
                    // remarkPhotos holds thumbnails then originals, so one photo already makes two
                    // entries and goes to the list upload, each file tagged "4"; the single upload
                    // sends photoName alone.
                    if (remarkPhotos.size() > 1) {
                        List<File> files = new ArrayList<>();
                        Map<String, String> mapKey = new HashMap<>();
                        for (String path : remarkPhotos) {
                            File file = new File(path);
                            files.add(file);
                            mapKey.put(file.getName(), "4");
                        }
                        fileUploadPresenter.fileListUpload(userId, mapKey, createBy, files);
                    } else {
                        fileUploadPresenter.fileUpload(userId, "4", createBy, new File(photoName));
                    }
                    return;
                }
                // Cleared so a repeated tap does not append to an earlier attempt's properties.
                applyLeaveList.clear();
                // Only the properties the process lists are sent, in its order; duration brings
                // unit 2 (hours) along, and attachment brings an empty thumbnail.
                for (int i = 0; i < applyDetailBean.getData().getDetailList().size(); i++) {
                    String property = applyDetailBean.getData().getDetailList().get(i).getPropertyName();
                    if (property.equals("create_user")) {
                        add("create_user", createUser);
                    } else if (property.equals("start_time")) {
                        add("start_time", startTimes);
                    } else if (property.equals("end_time")) {
                        add("end_time", endTimes);
                    } else if (property.equals("duration")) {
                        // A float holds half-hour steps exactly, so 2.5 stays 2.5.
                        addNumber("duration", (float) longTime);
                        addNumber("unit", 2);
                    } else if (property.equals("reason")) {
                        add("reason", reasonText.getText().toString());
                    } else if (property.equals("attachment")) {
                        add("attachment", "");
                        add("thumbnail", "");
                    }
                }
                send();
            }
        });
    }

    /**
     * The checks every submit path makes first; a failed one is shown as a toast.
     */
    private boolean checked() {
        if (startTimes.equals("")) {
            ToastUtils.showLong(this, "请选择开始时间");
            return false;
        }
        if (endTimes.equals("")) {
            ToastUtils.showLong(this, "请选择结束时间");
            return false;
        }
        // 0 means the duration was reset and no valid end has been picked since.
        if (longTime == 0) {
            ToastUtils.showLong(this, "时长不能为0，请重新选择");
            return false;
        }
        if (reasonText.getText().toString().equals("")) {
            ToastUtils.showLong(this, "请输入加班原因");
            return false;
        }
        return true;
    }

    private void add(String key, String value) {
        // String values use this bean and numbers the next one; both share applyLeaveList as plain
        // objects.
        ApplyLeaveListBean bean = new ApplyLeaveListBean();
        bean.setKey(key);
        bean.setValue(value);
        applyLeaveList.add(bean);
    }

    private void addNumber(String key, float value) {
        ApplyLeaveListIntBean bean = new ApplyLeaveListIntBean();
        bean.setKey(key);
        bean.setValue(value);
        applyLeaveList.add(bean);
    }

    /**
     * Sends the header, the properties and the copy recipients (ids joined with commas).
     */
    private void send() {
        String copyUser = "";
        for (int i = 0; i < personListId.size(); i++) {
            // Ids a, b and c give "a,b,c"; no recipients give "".
            copyUser = i == 0 ? personListId.get(0) : copyUser + "," + personListId.get(i);
        }
        ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
        applyLeaveBean.setProcessId(processId);
        applyLeaveBean.setCreateUser(createUser);
        applyLeaveBean.setComments("");
        applyLeaveBean.setCreateBy(createBy);
        ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
        applyCopyPersonBean.setUserId(copyUser);
        // The presenter receives the header, the property list and the copy bean in this order;
        // the dialog shown next is closed in onSponsorSuccess or onSponsorError.
        Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
        applyLeavePrestenter.sponsorApply(objects);
        showDialog();
    }

    /**
     * The properties sent after an upload: the form's fixed set, with the uploaded paths.
     */
    private void sendWith(String attachment, String thumbnail) {
        // The form is checked again; on failure the uploaded paths are dropped and nothing is
        // sent.
        if (!checked()) {
            return;
        }
        applyLeaveList.clear();
        // A fixed set of keys in a fixed order, not the process's list as on the direct path.
        add("create_user", createUser);
        add("start_time", startTimes);
        add("end_time", endTimes);
        addNumber("duration", (float) longTime);
        addNumber("unit", 2);
        add("reason", reasonText.getText().toString());
        add("attachment", attachment);
        add("thumbnail", thumbnail);
        send();
    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
        if (attendanceUploadBean.isStatus()) {
            // A single upload returns one path, used as the attachment with no thumbnail.
            sendWith(attendanceUploadBean.getData(), "");
        }
    }

    /**
     * The paths come back in upload order: the thumbnails first, then the originals.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        if (attendanceUploadListBean.isStatus()) {
            String thumbnail = "";
            String attachment = "";
            // With two photos and data [t1, t2, o1, o2], thumbnail becomes "t1,t2" and attachment
            // "o1,o2"; the index equal to remarkShowPhotos.size() starts the attachment string.
            for (int i = 0; i < attendanceUploadListBean.getData().size(); i++) {
                if (i < remarkShowPhotos.size()) {
                    thumbnail = i == 0 ? attendanceUploadListBean.getData().get(i) : thumbnail + "," + attendanceUploadListBean.getData().get(i);
                } else {
                    attachment = i == remarkShowPhotos.size() ? attendanceUploadListBean.getData().get(i) : attachment + "," + attendanceUploadListBean.getData().get(i);
                }
            }
            sendWith(attachment, thumbnail);
        }
    }

    @Override
    public void onSponsorSuccess(ProcessResultBean processResultBean) {
        // Closes the dialog opened in send, whatever the outcome.
        closeDialog();
        if (processResultBean.isStatus()) {
            ToastUtils.showLong(this, "申请成功");
            finish();
        } else {
            ToastUtils.showLong(this, processResultBean.getMessage());
        }
    }

    @Override
    public void onSponsorError(String errorMsg) {
        closeDialog();
        ToastUtils.showShort(this, errorMsg);
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onGetSuccess(GetDataResultBean bean) {

    }

    @Override
    public void onGetError(String errorMsg) {

    }

    private void showUpdateGroupPopWindow() {
        // A bottom popup whose deleteGroup button opens the album and whose changeGroupName button
        // opens the camera.
        View view = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        view.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoAlbum();
                popWindow.dissmiss();
            }
        });
        view.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                popWindow.dissmiss();
            }
        });
    }

    private void openCamera() {
        // One fixed cache file is reused, deleted first so the camera writes a fresh file.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From Android 7 a file Uri cannot be handed to another app, so a FileProvider content Uri
        // is used; its authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    private void openPhotoAlbum() {
        Intent intent = new Intent(this, SelectLocationPhotoActivity.class);
        // One photo per pick.
        intent.putExtra("maxSelectedNum", 1);
        startActivityForResult(intent, 2);
    }

    /**
     * Request codes: 1 the camera, 2 the album, 11 the copy recipients.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                try {
                    // Reads the photo the camera wrote to imageUri.
                    Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                    // For one device model the picture is rotated by 90 degrees.
                    if ("MI 6".equals(SystemUtils.getSystemModel())) {
                        bitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                    }
                    // A timestamped name in the photo cache keeps successive shots from
                    // overwriting each other.
                    photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                    PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);
                    compress();
                } catch (FileNotFoundException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                break;
            case 2:
                ArrayList<String> paths = data.getStringArrayListExtra("imagePath");
                if (paths != null && !paths.isEmpty()) {
                    photoName = paths.get(0);
                    // The dialog is closed by compress's main-thread step.
                    showDialog();
                    compress();
                }
                break;
            case 11:
                // The picker's lists replace the current ones, then the slots are redrawn.
                personList = data.getStringArrayListExtra("userList");
                personListId = data.getStringArrayListExtra("userIdList");
                setPerson();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the original and the thumbnail off the main thread, then shows the photo.
     */
    private void compress() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String[] photos = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 204800, 270,
                        480, 512000, 180, 320);
                // The helper returns the new paths, the original at index 0 and the thumbnail at
                // index 1.
                photoName = photos[0];
                minPhotoName = photos[1];
                // One event is enough to trigger the main-thread step below.
                emitter.onNext("finishCompressPhoto");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs on the main thread, since it touches views.
                        remarkBigPhotos.add(photoName);
                        remarkShowPhotos.add(minPhotoName);
                        setPhotos();
                        closeDialog();
                    }
                });
    }

    /**
     * Shows up to three thumbnails, each with its delete button; the add button hides at three.
     */
    private void setPhotos() {
        // Rebuilt on every redraw so thumbnails always come before originals, the order
        // onAttendanceUploadFileListSuccess relies on.
        remarkPhotos.clear();
        remarkPhotos.addAll(remarkShowPhotos);
        remarkPhotos.addAll(remarkBigPhotos);
        // The add button hides once three photos are held.
        image.setVisibility(remarkShowPhotos.size() == 3 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            final int index = i;
            Glide.with(this).load(remarkShowPhotos.get(i)).into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the same index from both lists; setPhotos rebinds every listener, so
                    // later indices stay correct.
                    remarkShowPhotos.remove(index);
                    remarkBigPhotos.remove(index);
                    setPhotos();
                }
            });
        }
        // When the last photo goes, photoName becomes "" and submit takes the direct path again.
        if (remarkShowPhotos.size() == 0) {
            photoName = "";
        }
    }

    /**
     * Shows up to three copy recipients; names and ids are removed together.
     */
    private void setPerson() {
        for (int i = 0; i < personImageViews.size(); i++) {
            personImageViews.get(i).setVisibility(View.GONE);
            personDeleteImageViews.get(i).setVisibility(View.GONE);
        }
        // At most three are shown even if the picker returns more; the add button hides at three
        // or more.
        for (int i = 0; i < personList.size() && i < personImageViews.size(); i++) {
            final int index = i;
            personImageViews.get(i).setText(personList.get(i));
            personImageViews.get(i).setVisibility(View.VISIBLE);
            personDeleteImageViews.get(i).setVisibility(View.VISIBLE);
            personDeleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index from both lists keeps names and ids aligned.
                    personList.remove(index);
                    personListId.remove(index);
                    setPerson();
                }
            });
        }
        chaoSong.setVisibility(personList.size() >= 3 ? View.GONE : View.VISIBLE);
    }

    private void showDialogt() {
        new AlertDialog.Builder(this)
                .setMessage("您还有未完成内容，是否确认返回？")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without a choice allows it to open again.
                        isReturn = true;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isReturn = true;
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Back closes an untouched form after 100 ms and otherwise asks once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event, down or up, is consumed here, so the default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (startTimes.equals("") && reasonText.getText().toString().equals("")) {
                final Timer timer = new Timer();
                // finish runs on the Timer's thread after 100 ms, and the timer is then cancelled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                        timer.cancel();
                    }
                }, 100);
            } else if (isReturn) {
                showDialogt();
                // false stops the matching key-up or a repeated press from opening a second dialog
                // until the first is dismissed.
                isReturn = false;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
