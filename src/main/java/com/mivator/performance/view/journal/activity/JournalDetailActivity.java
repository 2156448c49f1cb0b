/*
 * Shows one journal entry and lets the viewer comment on it, and, unless the screen was opened in
 * send mode, delete or edit it. initData shows a loading dialog and asks JournalDetailPresenter
 * for the entry by id. The presenter answers through the JournalDetailView callbacks below, and
 * each of them closes the dialog and then branches on the response code. The item list and the
 * comment list are shared with their adapters, so every update changes those lists in place and
 * then calls notifyDataSetChanged. A RefreshJournalListMessageEvent is posted on EventBus after a
 * delete, after a comment and each time the activity stops.
 */
package com.mivator.performance.view.journal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.mivator.performance.model.entity.journal.DeleteJournalBean;
import com.mivator.performance.model.entity.journal.InsertCommentBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.model.entity.journal.RefreshJournalListMessageEvent;
import com.mivator.performance.presenter.journal.JournalDetailPresenter;
import com.mivator.performance.utils.GlideCircleTransform;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.journal.adapter.JournalDetailItemAdapter;
import com.mivator.performance.view.journal.adapter.JournalDetailReviewAdapter;
import com.mivator.performance.view.journal.view.JournalDetailView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class JournalDetailActivity extends BaseActivity implements JournalDetailView {

    //标题栏
    @BindView(R.id.edit_diary_title)
    TitleBarView editDiaryTitle;
    //头像
    @BindView(R.id.edit_diary_head_portrait)
    ImageView editDiaryHeadPortrait;
    //标题
    @BindView(R.id.edit_diary_head_name)
    TextView editDiaryHeadName;
    //内容rv
    @BindView(R.id.diary_detail_rv)
    RecyclerView diaryDetailRv;
    //图片
    @BindView(R.id.edit_diary_remarkImage_1)
    ImageView editDiaryRemarkImage1;
    @BindView(R.id.edit_diary_idea_remarkImage_2)
    ImageView editDiaryIdeaRemarkImage2;
    @BindView(R.id.edit_diary_remarkImage_3)
    ImageView editDiaryRemarkImage3;
    /**
     * Holds the three attachment images and is hidden as a whole when the entry has no attachment
     * string.
     */
    @BindView(R.id.apply_main_picture)
    RelativeLayout applyMainPicture;
    //评价标题
    @BindView(R.id.edit_diary_lin02)
    LinearLayout editDiaryLin02;
    //评价rv
    @BindView(R.id.edit_diary_review_content)
    RecyclerView editDiaryReviewContent;
    //评论按钮
    @BindView(R.id.edit_diary_review)
    TextView editDiaryReview;

    @BindView(R.id.edit_diary_head_time)
    TextView editDiaryHeadTime;

    /**
     * Shows the comment count and is rewritten each time the comment list changes.
     */
    @BindView(R.id.edit_diary_review_title)
    TextView editDiaryReviewTitle;

    //请求到的数据对象
    private QueryJournalByIdBean queryJournalByIdBean;

    //参数
    private String createBy;  //创建人
    /**
     * The current user's id, read from the "userInfo" preferences under the "id" key, or an empty
     * string if it is absent; it is sent with the query and with each new comment.
     */
    private String userId;

    private JournalDetailPresenter journalDetailPresenter;
    private String journalId;  //当前日志的id
    private boolean isSend;   //是否为发出，true 为隐藏编辑按钮

    /**
     * The three attachment ImageViews in fill order. Each attachment goes into the first hidden
     * view of this list, so this order decides which slot each image takes.
     */
    private ArrayList<ImageView> remarkImageViews;
    /**
     * Shared with journalDetailItemAdapter. The list is cleared and refilled but never replaced,
     * so the adapter always sees the same object.
     */
    private ArrayList<QueryJournalByIdBean.DataBean.ItemListBean> itemDataList;  //内容数据
    private JournalDetailItemAdapter journalDetailItemAdapter;
    private ArrayList<QueryJournalByIdBean.DataBean.CommentRecordListBean> reviewDataList;   //评论的数据列表
    private JournalDetailReviewAdapter journalDetailReviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        // init runs after binding because it uses the bound views.
        setContentView(R.layout.diary_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //添加到集合
        remarkImageViews = new ArrayList<>();
        remarkImageViews.add(editDiaryRemarkImage1);
        remarkImageViews.add(editDiaryIdeaRemarkImage2);
        remarkImageViews.add(editDiaryRemarkImage3);

        itemDataList = new ArrayList<>();
        reviewDataList = new ArrayList<>();

        // createBy and userId fall back to empty strings when the preferences lack them. journalId
        // is null and isSend is false when the intent lacks those extras.
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = userInfo.getString("createBy", "");
        userId = userInfo.getString("id", "");

        journalId = getIntent().getStringExtra("journalId");
        isSend = getIntent().getBooleanExtra("isSend", false);

        journalDetailPresenter = new JournalDetailPresenter(this, this);

        //内容
        diaryDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters receive the list objects created above, and all later updates change those
        // same lists.
        journalDetailItemAdapter = new JournalDetailItemAdapter(itemDataList, this);
        diaryDetailRv.setAdapter(journalDetailItemAdapter);

        //评论
        journalDetailReviewAdapter = new JournalDetailReviewAdapter(reviewDataList, this);
        editDiaryReviewContent.setLayoutManager(new LinearLayoutManager(this));
        editDiaryReviewContent.setAdapter(journalDetailReviewAdapter);

        // In send mode the title bar's right image is hidden. The right click listener set in
        // initEvents is what opens the edit and delete popup.
        if (isSend) {
            //是发出的日志
            editDiaryTitle.getRightImageView().setVisibility(View.GONE);

        } else {
            //日志接受的日志
            editDiaryTitle.getRightImageView().setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvents() {
        //标题栏
        editDiaryTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the cancel, delete and edit popup built in showUpdatePopWindow.
        editDiaryTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdatePopWindow();
            }
        });

        //评论
        editDiaryReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReviewPopWindow();
            }
        });

    }

    @Override
    protected void initData() {
        // The loading dialog stays up until a result callback or onError calls closeDialog.
        showDialog();
        journalDetailPresenter.queryJournalById(journalId, userId);
    }

    private void showUpdatePopWindow() {
        // The popup is 90% of the screen width, so a 1080 px screen gives 972 px.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View contentView = LayoutInflater.from(this).inflate(R.layout.journal_update_popwindow_layout, null);
        CustomPopWindow updateJournalPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Cancel only closes the popup.
        contentView.findViewById(R.id.journal_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
            }
        });

        // Delete closes this popup before opening the confirmation popup, so only one of them is
        // shown at a time.
        contentView.findViewById(R.id.journal_update_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                showDeletePopWindow();
            }
        });

        contentView.findViewById(R.id.journal_update_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateJournalPopWindow.dissmiss();
                // Hands the loaded entry to the edit screen under the "data" extra.
                // queryJournalByIdBean stays null until onQueryJournalByIdSuccess has run, and it
                // is set even when that response carried an error code.
                Intent intent = new Intent(JournalDetailActivity.this, EditJournalDetailActivity.class);
                intent.putExtra("data", queryJournalByIdBean);
                startActivity(intent);
            }
        });

    }

    /**
     * Confirmation step between the delete option and the request; cancelling here leaves the
     * entry untouched.
     */
    private void showDeletePopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.delete_window_layout, null);
        CustomPopWindow deletePopWindow = new CustomPopWindow.PopupWindowBuilder(JournalDetailActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView deleteMessage = contentView.findViewById(R.id.delete_popWindow_message);

        deleteMessage.setText("确认删除该日志吗？");

        contentView.findViewById(R.id.delete_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives in onDeleteJournalSuccess or onError, and both close this
                // dialog.
                showDialog();
                journalDetailPresenter.deleteJournal(journalId);

                deletePopWindow.dissmiss();
            }
        });

        contentView.findViewById(R.id.delete_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopWindow.dissmiss();
            }
        });

    }

    private void showReviewPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.check_in_remark_input_popwindow_layout, null);
        CustomPopWindow reviewPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView) //显示的布局
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        TextView cancel = contentView.findViewById(R.id.check_in_remark_input_cancel);
        TextView confirm = contentView.findViewById(R.id.check_in_remark_input_confirm);
        final EditText contentRemark = contentView.findViewById(R.id.check_in_remark_input_edit);
        contentRemark.setHint("请输入评论");
        // After 500 ms the comment field takes focus and the soft keyboard opens. The TimerTask
        // runs on the Timer's own thread, so the focus and keyboard calls are posted to the UI
        // thread. The timer cancels itself after this single run, which ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentRemark.setFocusable(true);
                        contentRemark.setFocusableInTouchMode(true);
                        contentRemark.requestFocus();
                        InputMethodManager imm = (InputMethodManager) contentRemark.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(contentRemark, 0);
                    }
                });
                timer.cancel();
            }
        }, 500);

        //取消点击
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only if the popup is still showing, so a repeated tap does nothing.
                if (reviewPopWindow != null && reviewPopWindow.getPopupWindow().isShowing()) {
                    reviewPopWindow.dissmiss();
                }
            }
        });

        //确定点击
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before sending, so "  hi " is sent as "hi". The popup closes
                // and the loading dialog opens before the request, and the result arrives in
                // onInsertCommentBeanSuccess or onError.
                String content = contentRemark.getText().toString().trim();

                if (reviewPopWindow != null && reviewPopWindow.getPopupWindow().isShowing()) {
                    reviewPopWindow.dissmiss();
                }
                showDialog();
                //发送请求
                journalDetailPresenter.insertComment(journalId, content, createBy, userId);
            }
        });

    }

    @Override
    public void onDeleteJournalSuccess(DeleteJournalBean data) {
        closeDialog();
        // When the code equals "000000", listeners are told to refresh and the screen closes. With
        // any other code the screen stays open and shows the returned message.
        if ("000000".equals(data.getCode())) {
            ToastUtils.showShort(getApplicationContext(), data.getMessage());
            //发送删除成功，刷新数据的eventbus
            EventBus.getDefault().post(new RefreshJournalListMessageEvent());
            finish();
        } else {
            ToastUtils.showShort(getApplicationContext(), data.getMessage());
        }
    }

    @Override
    public void onInsertCommentBeanSuccess(InsertCommentBean data) {
        closeDialog();
        if ("000000".equals(data.getCode())) {
            // The whole entry is not queried again. The returned comment is copied field by field
            // into a CommentRecordListBean and appended, so with 2 comments on screen the title
            // count becomes 3.
            EventBus.getDefault().post(new RefreshJournalListMessageEvent());
            QueryJournalByIdBean.DataBean.CommentRecordListBean commentRecordListBean = new QueryJournalByIdBean.DataBean.CommentRecordListBean();
            commentRecordListBean.setContent(data.getData().getContent());
            commentRecordListBean.setCreateTime(data.getData().getCreateTime());
            commentRecordListBean.setCreateBy(data.getData().getCreateBy());
            commentRecordListBean.setCreateUser(data.getData().getCreateUser());
            commentRecordListBean.setCreateUserName(data.getData().getCreateUserName());
            commentRecordListBean.setCreateUserIcon(data.getData().getCreateUserIcon());
            commentRecordListBean.setId(data.getData().getId());

            //添加到集合
            reviewDataList.add(commentRecordListBean);
            editDiaryReviewTitle.setText("评论" + "  " + reviewDataList.size());
            journalDetailReviewAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getApplicationContext(), data.getMessage());
        }
    }

    @Override
    public void onQueryJournalByIdSuccess(QueryJournalByIdBean data) {
        // Stored before the code check, so it holds the latest response whatever its code.
        this.queryJournalByIdBean = data;
        closeDialog();
        if ("000000".equals(data.getCode())) {

            //请求头像
            Glide.with(this)
                    .load("http://files.example/java/app/show" + data.getData().getCreateUserIcon())
                    .error(R.mipmap.head_image)
                    .transform(new GlideCircleTransform(this))
                    .into(editDiaryHeadPortrait);
            //设置标题
            editDiaryHeadName.setText(data.getData().getCreateUserName() + "的" + data.getData().getTemplateName());
            editDiaryHeadTime.setText(data.getData().getModifyTime());

            // Clearing before addAll keeps repeated queries from duplicating rows.
            itemDataList.clear();
            //设置内容rv
            itemDataList.addAll(data.getData().getItemList());
            journalDetailItemAdapter.notifyDataSetChanged();

            //隐藏附件显示
            for (int i = 0; i < remarkImageViews.size(); i++) {
                // All three slots are hidden again on each response, because the fill loop below
                // finds free slots by looking for hidden views.
                remarkImageViews.get(i).setVisibility(View.GONE);
            }
            //设置附件显示
            String attachments = data.getData().getAttachment();

            if (TextUtils.isEmpty(attachments)) {
                applyMainPicture.setVisibility(View.GONE);
                editDiaryRemarkImage1.setVisibility(View.GONE);
                editDiaryIdeaRemarkImage2.setVisibility(View.GONE);
                editDiaryRemarkImage3.setVisibility(View.GONE);
            } else {
                applyMainPicture.setVisibility(View.VISIBLE);
                // Each non-empty token fills the first hidden slot, and empty tokens are skipped.
                // For "a,,b" the split gives "a", "" and "b": "a" goes to the first view, "b" goes
                // to the second, and the third stays hidden. With more than three tokens the later
                // ones find no hidden slot and are not shown.
                final String[] split = attachments.split(",");
                for (int i = 0; i < split.length; i++) {

                    if (TextUtils.isEmpty(split[i])) {
                        continue;
                    }

                    for (int j = 0; j < remarkImageViews.size(); j++) {
                        if (remarkImageViews.get(j).getVisibility() == View.GONE) {
                            remarkImageViews.get(j).setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load("http://files.example/java/app/show" + split[i])
                                    .into(remarkImageViews.get(j));
                            //点击图片的回调
                            final int finalCount = i;
                            // finalCount copies i, so a click opens the token shown in this slot,
                            // which is passed raw under "uri" to ZoomImageViewActivity.
                            remarkImageViews.get(j).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转
                                    Intent intent = new Intent(JournalDetailActivity.this, ZoomImageViewActivity.class);
                                    intent.putExtra("uri", split[finalCount]);
                                    startActivity(intent);
                                }
                            });
                            // break stops the search after one slot, so each token takes exactly
                            // one view.
                            break;
                        }
                    }
                }
            }

            // The comment list is cleared and refilled in the same way, and the title count is
            // taken from its size after the refill.
            reviewDataList.clear();
            //设置评论
            reviewDataList.addAll(data.getData().getCommentRecordList());
            editDiaryReviewTitle.setText("评论" + "  " + reviewDataList.size());
            journalDetailReviewAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getApplicationContext(), data.getMessage());
        }
    }


    @Override
    public void onError(String msg) {
        // Any failure reported here closes the loading dialog and shows the message as a short
        // toast.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    protected void onStop() {
        // Posted on every stop, including when this screen opens the edit or zoom screen, and not
        // only when it finishes.
        super.onStop();
        //发送刷新数据的eventbus
        EventBus.getDefault().post(new RefreshJournalListMessageEvent());
    }

    /**
     * The page-change callbacks are left empty; none of the views bound here is a pager.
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
