/*
 * Creates an interview record. On start it reads the user's ids from the "userInfo" preferences,
 * registers for EventBus and asks CreateInterviewPresenter for the interview template, whose
 * detail items fill a RecyclerView through CreateInterviewAdapter. Choosing a table starts
 * PerformanceActivity, and a GetPerformanceInfoMessage received on the main thread fills in the
 * time, person and score that saving requires. The user may also add up to three photos by camera
 * or album and up to three copied people. Saving checks required items against the adapter's
 * content map. It then either uploads the photos through FileUploadPresenter and builds the
 * request in the upload callback, or builds the request directly. Both paths end in
 * createInterview, whose success posts CreateInterviewMessage and closes the screen.
 */
package com.mivator.performance.view.performance.activity;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.performance.CreateInterviewBean;
import com.mivator.performance.model.entity.performance.CreateInterviewMessage;
import com.mivator.performance.model.entity.performance.CreateInterviewParamBean;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.GetPerformanceInfoMessage;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.performance.CreateInterviewPresenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.performance.adapter.CreateInterviewAdapter;
import com.mivator.performance.view.performance.view.CreateInterviewView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建面谈记录
 */
public class CreateInterviewActivity extends BaseActivity implements CreateInterviewView, FileUploadView {

    @BindView(R.id.create_interview_back)
    ImageView createInterviewBack;
    @BindView(R.id.create_interview_title)
    RelativeLayout createInterviewTitle;
    @BindView(R.id.create_interview_main_recipients)
    RelativeLayout applyMainRecipients;
    @BindView(R.id.create_interview_idea_remarkImage1)
    ImageView createInterviewRemarkImage1;
    @BindView(R.id.create_interview_idea_remarkImage2)
    ImageView createInterviewIdeaRemarkImage2;
    @BindView(R.id.create_interview_idea_remarkImage3)
    ImageView createInterviewRemarkImage3;
    @BindView(R.id.create_interview_idea_remarkImageDelete1)
    ImageView createInterviewRemarkImageDelete1;
    @BindView(R.id.create_interview_idea_remarkImageDelete2)
    ImageView createInterviewRemarkImageDelete2;
    @BindView(R.id.create_interview_idea_remarkImageDelete3)
    ImageView createInterviewRemarkImageDelete3;
    @BindView(R.id.create_interview_idea_img)
    TextView createInterviewImg;
    @BindView(R.id.create_interview_delete_chaoSong)
    TextView createInterviewDeleteChaoSong;
    @BindView(R.id.create_interview_delete_chaoSong01)
    ImageView createInterviewDeleteChaoSong01;
    @BindView(R.id.create_interview_delete_chaoSong02)
    ImageView createInterviewDeleteChaoSong02;
    @BindView(R.id.create_interview_delete_chaoSong03)
    ImageView createInterviewDeleteChaoSong03;
    @BindView(R.id.create_interview_delete_chaoSong_text01)
    TextView createInterviewDeleteChaoSongText01;
    @BindView(R.id.create_interview_delete_chaoSong_text02)
    TextView createInterviewDeleteChaoSongText02;
    @BindView(R.id.create_interview_delete_chaoSong_text03)
    TextView createInterviewDeleteChaoSongText03;
    @BindView(R.id.create_interview_lin01)
    RelativeLayout createInterviewLin01;
    @BindView(R.id.create_interview_lin02)
    LinearLayout createInterviewLin02;
    @BindView(R.id.create_interview_lin023)
    RelativeLayout createInterviewLin023;
    @BindView(R.id.create_interview_lin024)
    RelativeLayout createInterviewLin024;
    @BindView(R.id.create_interview_module_list)
    RecyclerView createInterviewModuleList;
    @BindView(R.id.create_interview_save)
    TextView createInterviewSave;
    @BindView(R.id.create_interview_table_title)
    TextView createInterviewTableTitle;
    @BindView(R.id.create_interview_table_person)
    TextView createInterviewTablePerson;
    @BindView(R.id.create_interview_table_score)
    TextView createInterviewTableScore;
    @BindView(R.id.create_interview_table)
    RelativeLayout createInterviewTable;
    @BindView(R.id.create_interview_table_text)
    TextView createInterviewTableText;
    @BindView(R.id.create_interview_choose_text)
    TextView createInterviewChooseText;
    @BindView(R.id.create_interview_mainPicture)
    RelativeLayout createInterviewMainPicture;
    /**
     * Uploads the attached photos when saving; its results come back through the FileUploadView
     * callbacks below.
     */
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Paths of the compressed full-size photos, at most three, in the same order as
     * thumbnailPhotos and the image slots in imageViews; these are the files uploaded on save.
     */
    private ArrayList<String> originalPhotos;
    /**
     * Thumbnail path produced alongside each original, kept in step with originalPhotos on every
     * add and delete.
     */
    private ArrayList<String> thumbnailPhotos;
    /**
     * Working path of the photo being processed: set before compression, then overwritten on the
     * io thread with the compressed original that the main-thread consumer adds.
     */
    private String photoName;
    /**
     * Uri that openCamera hands to the camera app; the handler for request 1 decodes the captured
     * picture from it.
     */
    private Uri imageUri;
    private ArrayList<ImageView> imageViews;
    private ArrayList<ImageView> deleteImageViews;
    private String minPhotoName;
    /**
     * Names of copied people, parallel to personListId; replaced wholesale by the
     * PersonSelectActivity result and edited by the delete badges in setPerson.
     */
    private ArrayList<String> personList = new ArrayList<>();
    /**
     * Ids matching personList by index; joined with commas into ccUserIds on save.
     */
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * Read from the "userInfo" preferences in init, with an empty default when missing; sent as
     * the upload user and as the create user.
     */
    private String userId;
    private CreateInterviewPresenter createInterviewPresenter;
    /**
     * Also read from "userInfo"; used to fetch the template and sent with both the upload and the
     * create request.
     */
    private String createBy;
    private ArrayList<TextView> personImageViews;
    private ArrayList<RelativeLayout> layoutViews;
    private ArrayList<ImageView> personDeleteImageViews;
    /**
     * Backing list shared with createInterviewAdapter; cleared and refilled in
     * onInterviewTableSuccess, so the adapter must be notified after each change.
     */
    private ArrayList<GetInterviewTableBean.DataBean.DetailListBean> dataList;
    private CreateInterviewAdapter createInterviewAdapter;
    /**
     * Last template response, stored even when its code is not the success code; save reads its
     * detail list for required checks and request items.
     */
    private GetInterviewTableBean getInterviewTableBean;
    /**
     * performanceTime, personName and score are set only by refreshInfo; save refuses to proceed
     * while the first two are empty.
     */
    private String performanceTime;
    private double score;
    private String personName;
    /**
     * Read with -1 as the default and forwarded to PerformanceActivity when choosing a table.
     */
    private int userType;
    /**
     * Holds the photo compression subscriptions so onDestroy can drop any still running, keeping
     * their callbacks from touching the views of a finished activity.
     */
    private CompositeDisposable compressDisposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_interview);
        // Binding must follow setContentView so the @BindView fields find their views; init relies
        // on those fields.
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        // Paired with unregister in onDestroy; refreshInfo receives messages only while
        // registered.
        EventBus.getDefault().register(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userType = sharedPreferences.getInt("userType", -1 );
        createBy = sharedPreferences.getString("createBy", "");
        userId = sharedPreferences.getString("id", "");
        createInterviewModuleList.setLayoutManager(new LinearLayoutManager(this));
        deleteImageViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        originalPhotos = new ArrayList<>();
        thumbnailPhotos = new ArrayList<>();
        personImageViews = new ArrayList<>();
        layoutViews = new ArrayList<>();
        personDeleteImageViews = new ArrayList<>();

        // The three person slots are kept in three parallel lists (row, name, delete badge) so
        // setPerson can address slot i in each; the photo slots below follow the same pattern with
        // imageViews and deleteImageViews.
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

         //调整图片删除按钮的位置
        for (int i = 0; i < deleteImageViews.size(); i++) {
            // The cast assumes each delete badge sits in a LinearLayout; the negative left margin
            // of y20 shifts it left and the y12 top margin moves it down from its normal place.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            layoutParams1.setMargins(-(int) getResources().getDimension(R.dimen.y20), (int) getResources().getDimension(R.dimen.y12), 0, 0);
        }
        fileUploadPresenter = new FileUploadPresenter(this, this);
        createInterviewPresenter = new CreateInterviewPresenter(this, this);

        dataList = new ArrayList<>();
        // The adapter gets the same list instance, so later changes to dataList appear after
        // notifyDataSetChanged.
        createInterviewAdapter = new CreateInterviewAdapter(this, dataList);
        createInterviewModuleList.setAdapter(createInterviewAdapter);
        // Template request; the answer arrives in onInterviewTableSuccess or onError.
        createInterviewPresenter.getInterviewList(createBy);
    }
    @Override
    protected void initEvents() {
        createInterviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        createInterviewTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //面谈表的选择
                Intent intent = new Intent(CreateInterviewActivity.this, PerformanceActivity.class);
                // No result is requested here; this activity learns of a chosen table only through
                // refreshInfo.
                intent.putExtra("userType", userType );
                intent.putExtra( "isChoose", true );
                startActivity( intent );
            }
        });

        for (int i = 0; i < deleteImageViews.size(); i++) {
            // Each badge removes the photo at its own index; this works because setPhotos shows
            // exactly the first originalPhotos.size() slots, so a visible slot i always has an
            // entry i.
            final int finalCount = i;
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a hidden badge. Removing index 0 from [a, b] leaves [b]; setPhotos
                    // then shows b in slot 0 and hides slot 1.
                    if (imageViews.get(finalCount).getVisibility() == View.VISIBLE) {
                        originalPhotos.remove(finalCount);
                        thumbnailPhotos.remove(finalCount);
                        setPhotos();
                        closeDialog();
                    }
                }
            });
        }

        createInterviewImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers album or camera in a bottom popup.
                showUpdateGroupPopWindow();
            }
        } );

        createInterviewDeleteChaoSong.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( CreateInterviewActivity.this, PersonSelectActivity.class );
                intent.putStringArrayListExtra( "personList", personList );
                intent.putStringArrayListExtra( "personListId", personListId );
                intent.putExtra( "type", 1 );
                // Request 18 is handled in onActivityResult; the current names and ids are passed
                // so the picker starts from the present selection.
                startActivityForResult( intent, 18 );
            }
        } );

        createInterviewSave.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存创建面谈
                HashMap<String, String> contentMap = createInterviewAdapter.getContentMap();
                // A table must have been chosen through refreshInfo first; score is not checked,
                // since it defaults to 0.0.
                if (TextUtils.isEmpty( performanceTime )
                        || TextUtils.isEmpty( personName )
                        ) {
                    ToastUtils.showShort(getApplicationContext(), "请选择绩效考核表");
                } else {
                    // Without a loaded template nothing can be validated or sent, so the click is
                    // ignored with no message.
                    if (getInterviewTableBean == null || getInterviewTableBean.getData() == null
                            || getInterviewTableBean.getData().getDetailList() == null) {
                        return;
                    }
                    // Only items whose isRequired is 1 are checked; the first empty one in
                    // template order is reported and stops the save.
                    for (int i = 0; i < getInterviewTableBean.getData().getDetailList().size(); i++) {
                        int isRequired = getInterviewTableBean.getData().getDetailList().get(i).getIsRequired();
                        String chioseId = getInterviewTableBean.getData().getDetailList().get(i).getId();
                        String displayName = getInterviewTableBean.getData().getDetailList().get(i).getDisplayName();
                        String contentData = contentMap.get( chioseId );
                        if (isRequired == 1) {
                            if (TextUtils.isEmpty( contentData )) {
                                ToastUtils.showShort(getApplicationContext(), "请填写" + displayName);
                                return;
                            }
                        }
                    }
                    // With photos, the request is built only after the upload succeeds, in
                    // onAttendanceUploadFileListSuccess, because it needs the returned attachment
                    // values; the dialog opened here stays up until the create call answers or
                    // fails.
                    if (originalPhotos.size() > 0) {
                        List<File> files = new ArrayList<>();
                        Map<String, String> filesPath = new HashMap<>();
                        for (String string : originalPhotos) {
                            File file = new File(string);
                            files.add(file);
                            // Each file name maps to the same fixed type value for the upload.
                            filesPath.put(file.getName(), "4");
                        }
                        showDialog();
                        fileUploadPresenter.fileListUpload(userId, filesPath, createBy, files);
                    } else {
                        // Without photos, the request is built right away, the same way as in the
                        // upload callback but with no attachment.
                        CreateInterviewParamBean createInterviewParamBean = new CreateInterviewParamBean();
                        if (getInterviewTableBean!=null&&getInterviewTableBean.getData() != null){
                            createInterviewParamBean.setTemplateId( getInterviewTableBean.getData().getId() );
                        }
                        createInterviewParamBean.setCreateBy( createBy );
                        createInterviewParamBean.setCreateUser( userId );
                        createInterviewParamBean.setScore(String.valueOf(score));
                        createInterviewParamBean.setPersonName( personName );
                        createInterviewParamBean.setPerformanceInfo( performanceTime );
                        ArrayList<CreateInterviewParamBean.ItemListBean> createInterviewParamBeanItemList = new ArrayList<>();
                        // Every template item is sent, required or not; an item with no entry goes
                        // out with null content.
                        for (int i = 0; i < getInterviewTableBean.getData().getDetailList().size(); i++) {
                            String chioseId = getInterviewTableBean.getData().getDetailList().get(i).getId();
                            String contentData = contentMap.get( chioseId );

                            CreateInterviewParamBean.ItemListBean itemListBean = new CreateInterviewParamBean.ItemListBean();
                            itemListBean.setDetailId( chioseId );
                            itemListBean.setContent( contentData );
                            createInterviewParamBeanItemList.add( itemListBean );
                        }
                        createInterviewParamBean.setItemList( createInterviewParamBeanItemList );

                        // Joins the ids with commas and drops the trailing one: ["7", "9"] gives
                        // "7,9,", trimmed to "7,9"; an empty list gives an empty string.
                        StringBuffer stringBuffer = new StringBuffer( "" );
                        for (int i = 0; i < personListId.size(); i++) {
                            stringBuffer.append( personListId.get( i ) + "," );
                        }
                        String substring = !TextUtils.isEmpty( stringBuffer.toString() ) ? stringBuffer.substring( 0, stringBuffer.length() - 1 ) : stringBuffer.toString();
                        stringBuffer = new StringBuffer( substring );
                        createInterviewParamBean.setCcUserIds( stringBuffer.toString() );

                        // The result arrives in onCreateInterviewSuccess or onError.
                        createInterviewPresenter.createInterview( createInterviewParamBean );
                    }
                }
            }
        } );
    }

    @Override
    protected void initData() {

    }

    /**
     * Main-thread subscriber for a chosen performance table: hides the choose prompt, centers the
     * table text vertically, and stores the time, name and score that save needs and sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(GetPerformanceInfoMessage message) {
        createInterviewChooseText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) createInterviewTableText.getLayoutParams();
        // Adds the rule to the existing params, and setLayoutParams applies them again so the
        // layout is redone.
        layoutParams.addRule( RelativeLayout.CENTER_VERTICAL );
        createInterviewTableText.setLayoutParams( layoutParams );

        performanceTime = message.getTime();
        personName = message.getName();
        score = message.getScore();
        createInterviewTableTitle.setText(performanceTime);
        createInterviewTablePerson.setText("面谈对象：" + personName );
        createInterviewTableScore.setText("评分：" + score );
    }
    @Override
    protected void onDestroy() {
        // Disposing first stops pending compression callbacks before the activity's views go away.
        compressDisposables.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Empty: page changes need no handling on this screen.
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
     * Empty: saving uploads through fileListUpload, whose answer is handled in
     * onAttendanceUploadFileListSuccess.
     */
    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {

    }

    /**
     * Closes the dialog whichever way the response goes. On the "000000" code it shows the server
     * message, posts CreateInterviewMessage for other subscribers and finishes; otherwise it only
     * shows the message, so the user can try again.
     */
    @Override
    public void onCreateInterviewSuccess(CreateInterviewBean createInterviewBean) {
        closeDialog();
        if ("000000".equals( createInterviewBean.getCode() )) {
            ToastUtils.showShort( this.getApplicationContext(), createInterviewBean.getMessage() );
            EventBus.getDefault().post( new CreateInterviewMessage() );
            finish();
        } else {
            ToastUtils.showShort( this.getApplicationContext(), createInterviewBean.getMessage() );
        }
    }

    @Override
    public void onInterviewTableSuccess(GetInterviewTableBean getInterviewTableBean) {
        closeDialog();
        // Stored before the code check, so a failed response also replaces the field; save then
        // relies on its null checks.
        this.getInterviewTableBean = getInterviewTableBean;
        if ("000000".equals( getInterviewTableBean.getCode() )) {
            dataList.clear();
            dataList.addAll( getInterviewTableBean.getData().getDetailList() );
            createInterviewAdapter.notifyDataSetChanged();
            // The photo section is shown only when the template's hasAttachment is 1; hiding it
            // does not clear photos already held in originalPhotos.
            if (getInterviewTableBean.getData().getHasAttachment()==1){
                createInterviewMainPicture.setVisibility(View.VISIBLE);
            }else {
                createInterviewMainPicture.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort( this.getApplicationContext(), getInterviewTableBean.getMessage() );
        }
    }

    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        // Upload succeeded: builds the same request as the save path without photos, plus the
        // attachment.
        if ("000000".equals( attendanceUploadListBean.getCode() )) {
            HashMap<String, String> contentMap = createInterviewAdapter.getContentMap();
            CreateInterviewParamBean createInterviewParamBean = new CreateInterviewParamBean();
            if (getInterviewTableBean != null && getInterviewTableBean.getData() != null) {
                createInterviewParamBean.setTemplateId( getInterviewTableBean.getData().getId() );
            }
            createInterviewParamBean.setCreateBy( createBy );
            createInterviewParamBean.setCreateUser( userId );
            createInterviewParamBean.setScore( String.valueOf( score ) );
            createInterviewParamBean.setPersonName( personName );
            createInterviewParamBean.setPerformanceInfo( performanceTime );
            ArrayList<CreateInterviewParamBean.ItemListBean> createInterviewParamBeanItemList = new ArrayList<>();
            for (int i = 0; i < getInterviewTableBean.getData().getDetailList().size(); i++) {
                String chioseId = getInterviewTableBean.getData().getDetailList().get( i ).getId();
                String contentData = contentMap.get( chioseId );

                CreateInterviewParamBean.ItemListBean itemListBean = new CreateInterviewParamBean.ItemListBean();
                itemListBean.setDetailId( chioseId );
                itemListBean.setContent( contentData );
                createInterviewParamBeanItemList.add( itemListBean );
            }
            createInterviewParamBean.setItemList( createInterviewParamBeanItemList );

            StringBuffer stringBuffer = new StringBuffer( "" );
            for (int i = 0; i < personListId.size(); i++) {
                stringBuffer.append( personListId.get( i ) + "," );
            }
            String substring = !TextUtils.isEmpty( stringBuffer.toString() ) ? stringBuffer.substring( 0, stringBuffer.length() - 1 ) : stringBuffer.toString();
            stringBuffer = new StringBuffer( substring );
            createInterviewParamBean.setCcUserIds( stringBuffer.toString() );

            String remark = "";
            // Joins the returned data items with commas into attachment: two items x and y give
            // "x,y," and then "x,y".
            for (int i = 0; i < attendanceUploadListBean.getData().size(); i++) {
                remark += attendanceUploadListBean.getData().get( i ) + ",";
            }
            String remarkStr = !TextUtils.isEmpty( remark ) ? remark.substring( 0, remark.length() - 1 ) : remark;
            createInterviewParamBean.setAttachment(remarkStr);

            createInterviewPresenter.createInterview( createInterviewParamBean );
        } else {
            // Failure closes the dialog opened by save; success leaves it open until the create
            // call answers.
            closeDialog();
            ToastUtils.showShort( this.getApplicationContext(), attendanceUploadListBean.getMessage() );
        }
    }
    @Override
    public void onError(String message) {
        // Failure callback: closes any open dialog and shows the message.
        closeDialog();
        ToastUtils.showShort( this.getApplicationContext(), message );
    }
    /**
     * Bottom popup with three actions, used by their ids as they stand: the deleteGroup button
     * opens the album and the changeGroupName button opens the camera. Each action dismisses the
     * popup after starting its screen.
     */
    private void showUpdateGroupPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGroupPopWindow.dissmiss();
            }
        });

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
    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        //本地相册选择
        Intent intent = new Intent( this, SelectLocationPhotoActivity.class );
        // One picture per pick, so the result handler reads only the first path; request 2 lands
        // in onActivityResult.
        intent.putExtra( "maxSelectedNum", 1 );
        startActivityForResult( intent, 2 );
    }
    /**
     * 打开相机
     */
    private void openCamera() {
        // A single fixed file in the external cache receives every capture. It is deleted and
        // recreated so the camera writes a fresh file, and its content is copied to a timestamped
        // file once the result arrives.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            // A failed create is only logged; the camera is still launched with the Uri.
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request 1; the picture is read back from imageUri, not from the returned Intent.
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled: 1 for a camera capture, 2 for an album pick and 18 for
        // the copied-person selection.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // Decodes the capture from imageUri, which comes from the last openCamera
                        // call.
                        Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);

                        /**
                         * MI 6 机型拍摄的照片需旋转90度
                         */
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            bitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                        }
                        // Saves under a timestamped name in the photo cache so later captures,
                        // which reuse the camera file, do not overwrite earlier ones.
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                        PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);
                        // Compression runs on the io scheduler and its result is handled on the
                        // main thread; the subscription is kept so onDestroy can drop it.
                        compressDisposables.add(Observable.create( new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // Returns the compressed original at index 0 and the thumbnail at
                                // index 1; the numeric arguments are passed as they stand.
                                String[] strings = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 204800, 270, 480, 0x7d000, 180, 320);
                                photoName = strings[0];
                                minPhotoName = strings[1];
                                emitter.onNext("finishCompressPhoto");
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Consumer<String>() {
                            @Override
                            public void accept(String o) throws Exception {
                                // Adds only while fewer than three photos exist, matching the
                                // three image slots; any further result is dropped.
                                if (originalPhotos.size() < 3) {
                                    originalPhotos.add( photoName );
                                    thumbnailPhotos.add( minPhotoName );
                                    setPhotos();
                                    closeDialog();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A compression failure only closes the dialog and logs; nothing
                                // is added.
                                closeDialog();
                                LogUtils.e(TAG, throwable.getMessage());
                            }
                        } ));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    List<String> pathList = new ArrayList<>();
                    // Reads the paths the picker returned under "imagePath"; only the first is
                    // used, since at most one was requested.
                    pathList = data.getStringArrayListExtra("imagePath");
                    // The dialog stays up until the compressed photo is added or compression
                    // fails.
                    showDialog();
                    photoName = pathList.get(0);
                    // Same compress-and-add steps as the camera branch, starting from the picked
                    // file's path.
                    compressDisposables.add(Observable.create( new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            String[] strings = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 204800, 270, 480, 0x7d000, 180, 320);
                            photoName = strings[0];
                            minPhotoName = strings[1];
                            emitter.onNext("finishCompressPhoto");
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Consumer<String>() {
                        @Override
                        public void accept(String o) throws Exception {
                            if (originalPhotos.size() < 3) {
                                originalPhotos.add( photoName );
                                thumbnailPhotos.add( minPhotoName );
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
                    } ));
                }
                break;
            case 18:
                if (resultCode == RESULT_OK) {
                    // Replaces both lists with the picker's result, so removals made in the picker
                    // also apply here.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    // The add button is hidden at exactly three people; setPerson below applies
                    // the same rule again.
                    if (personList.size() == 3) {
                        createInterviewDeleteChaoSong.setVisibility(View.GONE);
                    } else {
                        createInterviewDeleteChaoSong.setVisibility(View.VISIBLE);
                    }
                    setPerson();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Redraws the photo slots from originalPhotos: all three are hidden, then the first n are
     * shown with their image and delete badge. With two photos, for example, slots 0 and 1 are
     * shown and slot 2 stays hidden.
     */
    private void setPhotos() {
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < originalPhotos.size(); i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            // Decodes the full compressed original, not the thumbnail, into the slot.
            imageViews.get(i).setImageBitmap(BitmapFactory.decodeFile(originalPhotos.get(i)));
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }

        // The add-photo button shows while fewer than three photos exist.
        if (originalPhotos.size() < 3) {
            createInterviewImg.setVisibility(View.VISIBLE);
        } else {
            createInterviewImg.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the copied-person slots from personList, the same way setPhotos does for photos.
     */
    private void setPerson() {
        for (int i = 0; i < personImageViews.size(); i++) {
            personImageViews.get( i ).setVisibility( View.GONE );
            personDeleteImageViews.get( i ).setVisibility( View.GONE );
            layoutViews.get( i ).setVisibility( View.GONE );
        }

        for (int i = 0; i < personList.size(); i++) {
            personImageViews.get( i ).setText( personList.get( i ).toString() );
            personImageViews.get( i ).setVisibility( View.VISIBLE );
            personDeleteImageViews.get( i ).setVisibility( View.VISIBLE );
            layoutViews.get( i ).setVisibility( View.VISIBLE );
        }

        // Listeners are bound again on every redraw so each badge's captured index matches the
        // current list: deleting B from [A, B, C] leaves [A, C], the redraw shows two slots, and
        // slot 1's badge now removes C.
        for (int i = 0; i < personList.size(); i++) {
            final int finalCount = i;
            personDeleteImageViews.get( i ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names and ids are removed at the same index so the two lists stay parallel.
                    personList.remove( finalCount );
                    personListId.remove( finalCount );
                    setPerson();
                }
            } );
        }
        if (personList.size() < 3) {
            createInterviewDeleteChaoSong.setVisibility(View.VISIBLE);
        } else {
            createInterviewDeleteChaoSong.setVisibility(View.GONE);
        }
    }
}
