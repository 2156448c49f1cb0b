/*
 * Shows one person's scoring sheet for a performance module, takes per-item grades and a comment,
 * and submits them. initData reads the module, person and list-position extras plus the stored
 * scoreType, then calls the presenter's getPersonDeatil. onSuccess receives a MakeScoreBean and
 * does three things: it fills the list adapter, shows a total, and wires the adapter's score
 * callback, which in turn installs the submit handler with the latest grades. A confirmed submit
 * goes to makeScore, and onMakeSuccess posts refresh events carrying the group and child positions
 * before closing. Leaving the screen depends on the loaded data's status flag and on the isFace
 * flag, which the back key and the warning dialog share.
 */
package com.mivator.performance.view.performance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mivator.performance.view.home.activity.WindowSoftModeAdjustResizeExecutor;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.performance.adapter.PersonMakeScoreAdapter;
import com.mivator.performance.view.performance.view.impl.PersonMakeScoreViewViewImpl;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PersonMakeScoretActivity extends PersonMakeScoreViewViewImpl {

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
    RelativeLayout rel;
    @BindView(R.id.performance_check_list_ScrollView)
    ScrollView scrollView;

    private PersonMakeScorePresenter personMakeScorePresenter;
    private String performanceMoudle;
    private String passive;
    private String check_persons;
    private String checkPerformance;
    private String checkMoudle;
    /**
     * Running sum of the grades last reported through the adapter's score callback. The
     * confirmation popup reads this field when it opens.
     */
    private double totalGrade;
    /**
     * Reused holder for the single ContentBean that is wrapped and sent on submit.
     */
    private List<CheckPerformanceBean.ContentBean> check = new ArrayList<>();
    private PersonMakeScoreAdapter personMakeScoreAdapter;
    /**
     * group and child are list positions from the launching screen, 0 when the extra is missing.
     * They are only echoed back in the Update MessageEvent after a successful submit.
     */
    private int group;
    private int child;
    /**
     * Set by the submit click: true when some grade is still empty, false when every grade is
     * filled. Only false opens the confirmation popup.
     */
    private boolean ischange = true;
    /**
     * Reassigned from getData().isStatus() on each onSuccess. dispatchKeyEvent finishes directly
     * when it is true and shows the unsaved-score warning when it is false.
     */
    private boolean isReturn = true;//返回成功标识,true为成功，false为失败
    /**
     * Read from the userInfo preferences and handed to the adapter. A value of 2 totals the
     * current grades, 4 totals the previous grades, and anything else, including the -1 default,
     * shows 0.
     */
    private int scoreType;
    /**
     * Gate for the back key. dispatchKeyEvent acts only while it is true and then clears it. Only
     * the warning dialog's negative button and cancel set it back, so repeated back events are
     * ignored in between.
     */
    private boolean isFace = true;
    /**
     * Per-row flags passed to the adapter: true for the first row, false for the rest.
     */
    private List<Boolean> focus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.performance_check_list);
        ButterKnife.bind(this);
        kongBai.setVisibility(View.GONE);
        personMakeScorePresenter = new PersonMakeScorePresenter(this, this);
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);
    }

    @Override
    protected void initEvents() {
        checkListTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // While a finger is down on the comment box, the parent chain is told not to intercept, so
        // the ScrollView does not take drags meant for the EditText's own text. ACTION_UP hands
        // control back, and returning false lets the EditText still handle the touch.
        checkListDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }

    /**
     * Missing group and child extras default to 0, and a missing scoreType defaults to -1, which
     * falls into the "0分" branch of onSuccess.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        performanceMoudle = intent.getStringExtra("performanceMoudle");
        passive = intent.getStringExtra("passive");
        check_persons = intent.getStringExtra("check_persons");
        String personName = intent.getStringExtra("personName");
        group = intent.getIntExtra("group", 0);
        child = intent.getIntExtra("child", 0);
        checkListTitle.setTitleText(personName);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        scoreType = sp.getInt("scoreType", -1);
        personMakeScorePresenter.getPersonDeatil(performanceMoudle, passive, check_persons);

    }

    /**
     * Only when the response status is set is the adapter built or refreshed. Only when the data's
     * own status is set are the total and comment shown. Once an adapter exists, the score
     * callback is installed, and the title back handler is replaced on every call.
     */
    @Override
    public void onSuccess(final MakeScoreBean makeScoreBean) {
        if (makeScoreBean.isStatus()) {
            // Builds one focus flag per grade row: for three rows, focus gets true, false, false.
            for (int i = 0; i < makeScoreBean.getData().getPerformance_grade().size(); i++) {
                if (i == 0) {
                    focus.add(true);
                } else {
                    focus.add(false);
                }
            }
            // The adapter is created once. Later calls only call notifyDataSetChanged and hand it
            // no new list.
            if (personMakeScoreAdapter == null) {
                if (makeScoreBean.getData() != null && makeScoreBean.getData().getPerformance_grade() != null) {
                    personMakeScoreAdapter = new PersonMakeScoreAdapter(this, makeScoreBean.getData().getPerformance_grade(), makeScoreBean.getData(), scoreType, focus);
                    checkListListView.setAdapter(personMakeScoreAdapter);
                }
            } else {
                personMakeScoreAdapter.notifyDataSetChanged();
            }
        }
        ListViewUtils.setListViewHeightBasedOnChildren(checkListListView);
        if (makeScoreBean.getData().isStatus()) {
            List<MakeScoreBean.DataBean.PerformanceGradeBean> performance_grade = makeScoreBean.getData().getPerformance_grade();
            // Total for display, e.g. with scoreType 2 and grades "8" and "7.5", 8 + 7.5 = 15.5,
            // shown as "15.5分". Every grade string must parse as a double, since Double.valueOf
            // throws NumberFormatException otherwise.
            if (scoreType == 2) {
                double totalGrade = 0;
                for (int i = 0; i < performance_grade.size(); i++) {
                    totalGrade += Double.valueOf(performance_grade.get(i).getGrade());
                }
                checkListScore.setText(doubleToString(totalGrade) + "分");
            } else if (scoreType == 4) {
                double previousTotalGrade = 0;
                for (int i = 0; i < performance_grade.size(); i++) {
                    previousTotalGrade += Double.valueOf(performance_grade.get(i).getPrevious_grade());
                }
                checkListScore.setText(doubleToString(previousTotalGrade) + "分");
            } else {
                checkListScore.setText("0分");
            }

            // An empty comment is replaced by the placeholder text instead of leaving the box
            // blank.
            if (makeScoreBean.getData().getComment().equals("")) {
                checkListDetail.setText("暂无");
            } else {
                checkListDetail.setText(makeScoreBean.getData().getComment());
            }
            scrollView.setPadding(0, 0, 0, 0);
            checkListDetail.setFocusable(true);
        }
        // Each time the adapter reports a score, the total is recomputed from scratch. The submit
        // button then gets a new listener that captures this call's gradeList and
        // checkPerformanceList, replacing the previous listener.
        if (personMakeScoreAdapter != null) personMakeScoreAdapter.setScoreListener(new PersonMakeScoreAdapter.OnScoreListener() {
            @Override
            public void onScore(int position, final ArrayList<String> gradeList, final List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> checkPerformanceList) {

                totalGrade = 0;
                // Blank entries count as zero here: grades "5", "" and "3" give 8.0.
                for (int i = 0; i < gradeList.size(); i++) {
                    if (!TextUtils.isEmpty(gradeList.get(i))) {
                        double grade = Double.valueOf(gradeList.get(i));
                        totalGrade += grade;
                    }

                }
                checkListScore.setText(doubleToString(totalGrade) + "分");
                checkListBot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first empty grade shows the missing-score notice and stops the loop.
                        // ischange ends false only when every entry is non-empty. With an empty
                        // gradeList the loop does not run, and ischange keeps its previous value.
                        for (int i = 0; i < gradeList.size(); i++) {
                            if (gradeList.get(i).equals("")) {
                                showDialogta();
                                ischange = true;
                                break;
                            } else {
                                ischange = false;
                            }
                        }
                        if (ischange == false) {
                            View inflate = LayoutInflater.from(PersonMakeScoretActivity.this).inflate(R.layout.make_score_popwindow_layout, null);
                            // The confirmation popup is focusable, ignores outside touches and
                            // dims the background. It shows the same totalGrade as the score text.
                            final CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(PersonMakeScoretActivity.this)
                                    .setView(inflate)
                                    .setFocusable(true)
                                    .setOutsideTouchable(false)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .create()
                                    .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            TextView grade = (TextView) inflate.findViewById(R.id.make_soce_popWindow_grede);
                            grade.setText(doubleToString(totalGrade) + "分");
                            inflate.findViewById(R.id.make_soce_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CheckPerformanceBean.ContentBean checkPerformanceBean = new CheckPerformanceBean.ContentBean();
                                    checkPerformanceBean.setComment(checkListDetail.getText().toString());
                                    checkPerformanceBean.setPerformance_moudle(performanceMoudle);
                                    checkPerformanceBean.setPerformance_grade(checkPerformanceList);
                                    // check is cleared first, so each confirm sends only this
                                    // entry.
                                    check.clear();
                                    check.add(checkPerformanceBean);
                                    CheckPerformanceBean checkPerformanceBean1 = new CheckPerformanceBean();
                                    checkPerformanceBean1.setContent(check);
                                    // makeScore sends the wrapped content. The progress dialog
                                    // opened next is closed by closeDialog in onMakeSuccess.
                                    personMakeScorePresenter.makeScore(checkPerformanceBean1);
                                    showDialog();
                                    deleteGroupPopWindow.dissmiss();
                                }
                            });
                            inflate.findViewById(R.id.make_soce_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteGroupPopWindow.dissmiss();
                                }
                            });
                        }
                    }
                });
            }
        });
        // isReturn mirrors the data status, so the back key and the title button behave alike:
        // status true leaves at once, status false asks for confirmation first.
        if (makeScoreBean.getData().isStatus()) {
            isReturn = true;
        } else {
            isReturn = false;
        }
        // Replaces the plain finish listener set in initEvents, now that the data status is known.
        checkListTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (makeScoreBean.getData().isStatus()) {
                    finish();
                } else {
                    showDialogt();
                }
            }
        });

    }

    /**
     * After a successful submit, the progress dialog closes and the Update event carries back the
     * group and child positions read in initData. A home refresh message is then posted and the
     * screen finishes.
     */
    @Override
    public void onMakeSuccess(CheckModuleSuccessBean checkSuccessBean) {
        closeDialog();
        EventBus.getDefault().post(new MessageEvent("Update", group, child));
        EventBus.getDefault().post(new RefreshHomeFragmentMessage());
        finish();
    }

    /**
     * Warns that leaving drops the entered scores. Confirming finishes the screen, while the
     * negative button and cancelling re-arm isFace so the back key works again.
     */
    private void showDialogt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请注意，返回后分数不可保存")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isFace = true;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isFace = true;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                }).show();
    }

    /**
     * Notice shown when a grade is empty. It has no buttons and leaves the user on the sheet.
     */
    private void showDialogta() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonMakeScoretActivity.this);
        builder.setMessage("请注意，有模块未打分！")
                .show();

    }

    /**
     * Formats with exactly one decimal, using DecimalFormat's default half-even rounding and the
     * default locale's symbols: 7 gives "7.0" and 15.25 gives "15.2".
     */
    public static String doubleToString(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String s = decimalFormat.format(num);
        return s;
    }

    /**
     * Consumes every back key event, down and up alike, so the superclass never handles back. The
     * first event seen while isFace is true acts and clears isFace, which turns the matching up
     * event into a no-op. With isReturn true, finish runs on a Timer 100 ms later; otherwise the
     * unsaved-score warning opens.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (isFace) {
                if (isReturn) {
                    // The Timer cancels itself after calling finish, so its thread ends after this
                    // single task.
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask,100);

                } else {
                    showDialogt();
                }
                isFace = false;

            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
