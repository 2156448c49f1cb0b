/*
 * Shows one interview record fetched by id. onCreate binds the views, then init reads the intent
 * extras, wires the item list to its adapter and asks the presenter for the record while a dialog
 * is up. The presenter answers through onQueryInterviewDetailSuccess or onError, and both of them
 * close that dialog. A successful answer fills the header texts, the item list and the attachment
 * thumbnails. The edit button opens the editor with the last response, and its return under
 * request code 800 runs the same query again.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;
import com.mivator.performance.presenter.performance.InterviewDetailPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.performance.adapter.InterviewDetailAdapter;
import com.mivator.performance.view.performance.view.InterviewDetailView;

import java.util.ArrayList;

public class InterviewDetailActivity extends BaseActivity implements
  InterviewDetailView {

 /**
  * The generated binding class fills each annotated field from the view with the given ID, so
  * these fields must stay non-private.
  */
 @BindView(R.id.interview_detail_back)
 ImageView interviewDetailBack;
 @BindView(R.id.interview_detail_edit)
 TextView interviewDetailEdit;
 @BindView(R.id.interview_detail_title)
 RelativeLayout interviewDetailTitle;
 @BindView(R.id.interview_detail_table_time)
 TextView interviewDetailTableTime;
 @BindView(R.id.interview_detail_table_person)
 TextView interviewDetailTablePerson;
 @BindView(R.id.interview_detail_table_score)
 TextView interviewDetailTableScore;
 @BindView(R.id.interview_detail_table_create_time)
 TextView interviewDetailTableCreateTime;
 @BindView(R.id.interview_detail_table)
 RelativeLayout interviewDetailTable;
 @BindView(R.id.interview_detail_module_rv)
 RecyclerView interviewDetailModuleRv;
 @BindView(R.id.interview_detail_remarkImage_1)
 ImageView interviewDetailRemarkImage1;
 @BindView(R.id.interview_detail_idea_remarkImage_2)
 ImageView interviewDetailIdeaRemarkImage2;
 @BindView(R.id.interview_detail_remarkImage_3)
 ImageView interviewDetailRemarkImage3;
 @BindView(R.id.interview_detail_main_picture)
 RelativeLayout interviewDetailMainPicture;
 @BindView(R.id.interview_detail_delete_chao_song_text01)
 TextView interviewDetailDeleteChaoSongText01;
 @BindView(R.id.interview_detail_lin01)
 RelativeLayout interviewDetailLin01;
 @BindView(R.id.interview_detail_delete_chao_song_text02)
 TextView interviewDetailDeleteChaoSongText02;
 @BindView(R.id.interview_detail_lin023)
 RelativeLayout interviewDetailLin023;
 @BindView(R.id.interview_detail_delete_chao_song_text03)
 TextView interviewDetailDeleteChaoSongText03;
 @BindView(R.id.interview_detail_lin024)
 RelativeLayout interviewDetailLin024;
 @BindView(R.id.apply_main_recipients)
 RelativeLayout applyMainRecipients;
 @BindView(R.id.interview_detail_ll)
 LinearLayout interviewDetailLl;

 private InterviewDetailPresenter interviewDetailPresenter;
 /**
  * Read from the intent in init; when true, the edit button is hidden.
  */
 private boolean isPush;
 private InterviewDetailAdapter interviewDetailAdapter;
 /**
  * Created once in init and handed to the adapter there; each later response refills this same
  * list rather than replacing it.
  */
 private ArrayList<QueryInterviewDetailBean.DataBean.ItemListBean> dataList;
 /**
  * Latest response, kept so the edit button can pass it on; it stays null until the first response
  * arrives.
  */
 private QueryInterviewDetailBean queryInterviewDetailBean;
 private String id;
 /**
  * The three remark image views in index order; attachment entry i is shown in photos.get(i).
  */
 private ArrayList<ImageView> photos;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_interview_detail);
  // Binding must follow setContentView, because the views are looked up in the inflated layout,
  // and must come before init, which uses them.
  ButterKnife.bind(this);

  init();
 }

 @Override
 protected void initData() {

 }

 private void init() {
  // Missing extras give a null id and an isPush of false.
  id = getIntent().getStringExtra("id");
  isPush = getIntent().getBooleanExtra("isPush", false);
  if (isPush) {
   interviewDetailEdit.setVisibility(View.GONE);
  } else {
   interviewDetailEdit.setVisibility(View.VISIBLE);
  }
  dataList = new ArrayList<>();
  photos = new ArrayList<>();
  photos.add(interviewDetailRemarkImage1);
  photos.add(interviewDetailIdeaRemarkImage2);
  photos.add(interviewDetailRemarkImage3);
  interviewDetailPresenter =
    new InterviewDetailPresenter(this, this);
  interviewDetailModuleRv
    .setLayoutManager(new LinearLayoutManager(this));
  interviewDetailAdapter =
    new InterviewDetailAdapter(this, dataList);
  interviewDetailModuleRv.setAdapter(interviewDetailAdapter);
  // Whichever presenter callback runs, success or error, closes this dialog.
  showDialog();
  interviewDetailPresenter.queryInterviewDetail(id);
 }

 @Override
 protected void initEvents() {
  interviewDetailBack.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    finish();
   }
  });
  interviewDetailEdit.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    Intent intent = new Intent(InterviewDetailActivity.this,
      EditInterviewActivity.class);
    intent.putExtra("interviewData", queryInterviewDetailBean);
    // 800 is the request code that onActivityResult checks before it reloads.
    startActivityForResult(intent, 800);
   }
  });
 }

 @Override
 public void onQueryInterviewDetailSuccess(QueryInterviewDetailBean
                                            queryInterviewDetailBean) {
  this.queryInterviewDetailBean = queryInterviewDetailBean;
  closeDialog();
  // The record is shown only when the response code equals this string; any other code only toasts
  // the server message.
  if ("000000".equals(queryInterviewDetailBean.getCode())) {
   interviewDetailTableTime.setText(queryInterviewDetailBean
     .getData().getPerformanceInfo());
   interviewDetailTablePerson.setText("面谈对象："
     + queryInterviewDetailBean.getData().getPersonName());
   interviewDetailTableScore.setText("评分："
     + queryInterviewDetailBean.getData().getScore());
   interviewDetailTableCreateTime.setText(queryInterviewDetailBean
     .getData().getCreateTime());
   // Clearing the list and adding to it, instead of assigning a new list, keeps the object given
   // to the adapter in init as the one that holds the data before the adapter is notified.
   dataList.clear();
   dataList.addAll(queryInterviewDetailBean.getData()
     .getItemList());
   interviewDetailAdapter.notifyDataSetChanged();
   String attachment =
     queryInterviewDetailBean.getData().getAttachment();
   if (TextUtils.isEmpty(attachment)) {
    interviewDetailMainPicture.setVisibility(View.GONE);
   } else {
    interviewDetailMainPicture.setVisibility(View.VISIBLE);
    // All thumbnails are hidden first, so a reload with fewer entries leaves no stale images:
    // three entries followed by one after an edit leaves views 2 and 3 hidden.
    for (int i = 0; i < photos.size(); i++) {
     photos.get(i).setVisibility(View.GONE);
    }
    // Entries are comma-separated, so "a,b" yields two entries shown in the first two views, and
    // the third view stays hidden.
    final String[] split = attachment.split(",");
    for (int i = 0; i < split.length; i++) {
     // The anonymous listener can capture only a final or effectively final local, so i is copied
     // here; the copy also fixes which entry each view opens.
     final int finalCount = i;
     photos.get(i).setVisibility(View.VISIBLE);
     // The image address is the entry appended to a fixed prefix.
     Glide.with(this)
       .load("http://files.example/java/app/show" + split[i])
       .into(photos.get(i));
     photos.get(i).setOnClickListener(
       new View.OnClickListener() {
        @Override
        public void onClick(View v) {
         Intent intent =
           new Intent(
             InterviewDetailActivity.this,
             ZoomImageViewActivity.class);
         // The zoom screen receives the raw entry, not the full address built for Glide.
         intent.putExtra("uri",
           split[finalCount]);
         startActivity(intent);
        }
       });
    }
   }
  } else {
   ToastUtils.showShort(getApplicationContext(),
     queryInterviewDetailBean.getMessage());
  }
 }

 @Override
 public void onError(String msg) {
  closeDialog();
  ToastUtils.showShort(getApplicationContext(), msg);
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
  // Reloads for any result code, including a cancelled edit, because resultCode is not checked.
  if (requestCode == 800) {
   showDialog();
   interviewDetailPresenter.queryInterviewDetail(id);
  }
 }

 @Override
 public void onPageScrolled(int position, float positionOffset,
                            int positionOffsetPixels) {

 }

 @Override
 public void onPageSelected(int position) {

 }

 @Override
 public void onPageScrollStateChanged(int state) {

 }
}
