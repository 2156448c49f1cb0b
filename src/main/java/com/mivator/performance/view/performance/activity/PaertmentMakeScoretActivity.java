/*
 * Shows one person's performance scoring sheet and submits the scorer's grades. initData reads the
 * person, modules and grade options from the Intent and asks PersonMakeScorePresenter for the
 * sheet. onSuccess then builds the list adapter and either shows an already-scored sheet read-only
 * or wires the score listener. Each score change re-sums the grades into totalGrade and
 * re-registers the submit button. The submit button's confirm popup turns the per-module grade
 * lists into a CheckPerformanceBean for makeScore, and onMakeSuccess closes the screen and posts
 * refresh events. isReturn and isFace decide how the back key and the title back button leave the
 * screen.
 */
package com.mivator.performance.view.performance.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
import com.mivator.performance.model.entity.performance.CheckPerformanceBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.performance.PersonMakeScorePresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.performance.adapter.PartentMakeScoreAdapter;
import com.mivator.performance.view.performance.view.impl.PersonMakeScoreViewViewImpl;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaertmentMakeScoretActivity extends PersonMakeScoreViewViewImpl  {

    @BindView(R.id.performance_check_list_detail)
    EditText checkListDetail;
    @BindView(R.id.performance_check_list_bot)
    Button checkListBot;
    @BindView(R.id.performance_check_list_title)
    TitleBarView checkListTitle;
    @BindView(R.id.performance_check_list_listView)
    ListView checkListListView;
    @BindView(R.id.performance_check_list_score)
    TextView checkListScore;

    @BindView(R.id.kong_bai)
    View kongBai;

    @BindView(R.id.performance_check_list_rel)
    RelativeLayout performanceCheckListRel;
    @BindView(R.id.performance_check_list_ScrollView)
    ScrollView scrollView;


    /**
     * Department/module of the person being scored, sent as the first argument of getPersonDeatil.
     */
    private String performanceMoudle;

    /**
     * Reused buffer of per-module ContentBeans; it is cleared and refilled on every confirm, so a
     * second submit does not carry over the first one's entries.
     */
    private List<CheckPerformanceBean.ContentBean> check = new ArrayList<>();
    /**
     * Module names from the Intent; index i is paired with the i-th grade list from the adapter
     * when the sheet is submitted.
     */
    private List<String> performanceModules = new ArrayList<>();
    /**
     * Grade options from the Intent, handed unchanged to the adapter.
     */
    private ArrayList<? extends List<String>> performanceGrade = new ArrayList<>();

    private PartentMakeScoreAdapter personMakeScoreAdapter;
    private PersonMakeScorePresenter personMakeScorePresenter;
    /**
     * Read from SharedPreferences in initData, -1 when the key is absent, and passed to the
     * adapter.
     */
    private int scoreType;
    /**
     * Sum of the current non-empty grades, written by the score listener and shown again in the
     * confirm popup.
     */
    private double totalGrade;
    /**
     * Ends true when the submit check finds an empty grade and false when all are filled; the
     * confirm popup opens only on false.
     */
    private boolean ischange = true;//判断是否选择分数

    private String check_persons;//当前打分人id
    private String passive;//被打分人id
    private String checkMoudle;//被打分人所属岗位部门
    private String checkPerformance;//被打分人绩效串
    /**
     * Mirrors whether the sheet was already scored and is set in onSuccess; it stays true until
     * then, so back closes the screen at once before data arrives.
     */
    private boolean isReturn = true;
    /**
     * Lets dispatchKeyEvent act on one back event at a time; it is cleared after acting and set
     * again when the leave warning is cancelled or declined.
     */
    private boolean isFace =true;

    public PaertmentMakeScoretActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resize the window for the soft keyboard so the comment box and submit button are not
        // covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.performance_check_list);
        ButterKnife.bind(this);
        // Needs the bound views first; this activity is passed as the view, and onSuccess,
        // onMakeSuccess and the other callbacks below are its overrides.
        personMakeScorePresenter = new PersonMakeScorePresenter(this, this);
        kongBai.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // The comment box sits inside a ScrollView: while a finger is down the parents are asked
        // not to intercept touches so the box can scroll its own text, and the lock is released on
        // ACTION_UP.
        checkListDetail.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false keeps the EditText's normal handling of the touch (cursor,
                // focus, scrolling).
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        performanceMoudle = intent.getStringExtra("performanceMoudle");//被打分人所属岗位部门
        String personName = intent.getStringExtra("personName");//被打分人的姓名
        performanceModules = intent.getStringArrayListExtra("performanceMoudles");//被打分人包含岗位
        performanceGrade = intent.getParcelableArrayListExtra("performanceGrade");
        passive = intent.getStringExtra("passive");
        check_persons = intent.getStringExtra("check_persons");

        checkListTitle.setTitleText(personName);

        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        scoreType = sharedPreferences.getInt("scoreType", -1);

        // Loads the sheet for this scored person and this scorer; the screen is filled when
        // onSuccess runs.
        personMakeScorePresenter.getPersonDeatil(performanceMoudle, passive, check_persons);
    }

    @Override
    public void onSuccess(final MakeScoreBean makeScoreBean) {
        // The adapter is built only from the first response with status true; later successful
        // responses only refresh it.
        if (makeScoreBean.isStatus() == true) {
            if (personMakeScoreAdapter == null) {
                personMakeScoreAdapter = new PartentMakeScoreAdapter(this, makeScoreBean.getData().getPerformance_grade(),
                        makeScoreBean.getData(), performanceGrade, scoreType);
                checkListListView.setAdapter(personMakeScoreAdapter);
            } else {
                personMakeScoreAdapter.notifyDataSetChanged();
            }

        }
        ListViewUtils.setListViewHeightBasedOnChildren(checkListListView);
        //判断是否打分 false 未打分
        if (makeScoreBean.getData().isStatus()) {
            // Already scored: show the saved grade with one decimal, e.g. 86 becomes "86.0分".
            checkListScore.setText(doubleToString(makeScoreBean.getData().getCheck_grade()) + "分");
            checkListDetail.setText(makeScoreBean.getData().getComment());
            // An empty saved comment is shown as a placeholder instead of a blank box.
            if (makeScoreBean.getData().getComment().equals("")) {
                checkListDetail.setText("暂无");
            } else {
                checkListDetail.setText(makeScoreBean.getData().getComment());
            }

            // Read-only mode: drop the scroll padding and hide the submit button.
            scrollView.setPadding(0, 0, 0, 0);
            checkListBot.setVisibility(View.INVISIBLE);
        } else {
            // Not yet scored: show the scoring section.
            performanceCheckListRel.setVisibility(View.VISIBLE);

        }
            // The listener is set only when an adapter exists, that is after at least one response
            // with status true.
            if (personMakeScoreAdapter != null)
            personMakeScoreAdapter.setScoreListener(new PartentMakeScoreAdapter.OnScoreListener() {
                @Override
                public void onScore(int position, final ArrayList<String> gradeList, final ArrayList<List<CheckPerformanceBean.ContentBean.PerformanceGradeBean>> checkPerformanceLists) {
                    // Re-sum from zero on every change; empty strings are unscored modules and add
                    // nothing, e.g. ["3", "4.5", ""] gives 7.5. Any non-empty entry must parse as
                    // a number or Double.valueOf throws.
                    totalGrade = 0;
                    for (int i = 0; i < gradeList.size(); i++) {
                        if (!gradeList.get(i).equals("")) {

                            double toDouble = Double.valueOf(gradeList.get(i));
                            totalGrade += toDouble;
                        }
                    }
                    checkListScore.setText(doubleToString(totalGrade) + "分");

                    // The submit listener is replaced on every score change so it uses the latest
                    // gradeList and checkPerformanceLists; before the first change the button has
                    // no listener.
                    checkListBot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any empty grade shows the warning and stops the loop with ischange
                            // true; if every grade is filled the last pass leaves it false. With
                            // an empty gradeList the loop does not run and ischange keeps its
                            // previous value.
                            for (int i = 0; i < gradeList.size(); i++) {
                                if (gradeList.get(i).equals("")) {
                                    showDialogs();
                                    ischange = true;
                                    break;
                                } else {
                                    ischange = false;
                                }
                            }
                            if (ischange == false) {
                                // The confirm popup shows the total before sending; it is
                                // focusable, is not closed by outside touches and dims the
                                // background.
                                View contentView = LayoutInflater.from(PaertmentMakeScoretActivity.this)
                                        .inflate(R.layout.make_score_popwindow_layout, null);
                                final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(PaertmentMakeScoretActivity.this)
                                        .setView(contentView)
                                        .setFocusable(true)
                                        .setOutsideTouchable(false)
                                        .enableBackgroundDark(true)
                                        .create()
                                        .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                TextView make_soce_popWindow_grede = (TextView) contentView.findViewById(R.id.make_soce_popWindow_grede);
                                make_soce_popWindow_grede.setText(doubleToString(totalGrade) + "分");
                                contentView.findViewById(R.id.make_soce_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customPopWindow.dissmiss();
                                        check.clear();
                                        // One ContentBean per module, each carrying the same
                                        // comment text; checkPerformanceLists needs at least as
                                        // many entries as performanceModules or get(i) throws.
                                        for (int i = 0; i < performanceModules.size(); i++) {
                                            CheckPerformanceBean.ContentBean contentBean = new CheckPerformanceBean.ContentBean();
                                            contentBean.setComment(checkListDetail.getText().toString());
                                            contentBean.setPerformance_moudle(performanceModules.get(i));
                                            contentBean.setPerformance_grade(checkPerformanceLists.get(i));
                                            check.add(contentBean);
                                        }
                                        CheckPerformanceBean checkPerformanceBean = new CheckPerformanceBean();
                                        checkPerformanceBean.setContent(check);
                                        // Sends the sheet; the progress dialog opened next is
                                        // closed in onMakeSuccess.
                                        personMakeScorePresenter.makeScore(checkPerformanceBean);
                                        showDialog();

                                    }
                                });
                                contentView.findViewById(R.id.make_soce_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel only closes the popup; the grades stay as
                                        // entered.
                                        customPopWindow.dissmiss();
                                    }
                                });
                            }
                        }
                    });

                }

            });
            // Back behaviour follows the scored flag: a scored sheet leaves directly, an unscored
            // one warns first (see dispatchKeyEvent).
            if(makeScoreBean.getData().isStatus()){
                isReturn = true;
            }else{
                isReturn = false;
            }
            // The title back button applies the same rule as the back key, but without the isFace
            // gate.
            checkListTitle.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (makeScoreBean.getData().isStatus()) {
                        finish();
                    } else {
                        showDialogt();
                    }
                }
            });

    }

    @Override
    public void onMakeSuccess(CheckModuleSuccessBean successBean) {
        // Close the progress dialog and finish, then tell other screens through EventBus that
        // scores changed and the home view should refresh.
        closeDialog();
            finish();
            EventBus.getDefault().post(new MessageEvent("Updates",-1,-1));
            EventBus.getDefault().post(new RefreshHomeFragmentMessage());
    }

    /**
     * Required by the base class and left empty.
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
     * Warns that leaving loses the entered scores. Confirm finishes; cancel or dismissing resets
     * isFace so the back key works again.
     */
    private void showDialogt() {
        new AlertDialog.Builder(this)
                .setMessage("请注意，返回后分数不可保存")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        isFace =true;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isFace =true;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shown when the submit check finds a module without a grade; its button only dismisses it.
     */
    private void showDialogs() {
        new AlertDialog.Builder(this)
                .setMessage("请注意，有模块为打分")
                .setPositiveButton("确定", null)
                .show();
    }


    /**
     * double 保留一位小数位，返回String类型
     *
     * @param value
     * @return
     */
    public static String doubleToString(double value) {
        // The pattern "0.0" gives exactly one decimal, e.g. 7 becomes "7.0" and 8.66 becomes
        // "8.7".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(value);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events are always consumed here. The first one acts and clears isFace, so later
        // back events are ignored until the warning dialog is cancelled or declined.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isFace == true){
                if (isReturn) {
                    finish();
                }else{
                    showDialogt();
                }
                isFace = false;
            }

            return true;
        }
        // Other keys go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }
}
