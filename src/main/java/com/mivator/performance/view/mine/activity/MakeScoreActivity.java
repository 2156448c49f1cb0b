/*
 * Shows the make_score layout, a formula keypad with digit and operator buttons, a list, a message
 * field and a score. ButterKnife binds the view fields in onCreate, while initData and initEvents
 * are empty, so no click handler is attached to any button here.
 */
package com.mivator.performance.view.mine.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * The earlier formula keypad screen; only its views remain. Nothing opens it:
 * NewMakeScoreActivity edits the formula now.
 */
public class MakeScoreActivity extends BaseActivity {
    /**
     * These fields are filled from the layout by ButterKnife.bind in onCreate.
     */
    TitleBarView makeScoreTitle;
    ListView makeScoreListView;
    EditText msg;
    TextView score;
    Button button1;
    Button button2;
    Button button3;
    Button buttonChu;
    Button buttonAc;
    Button button4;
    Button button5;
    Button button6;
    Button buttonCheng;
    Button buttonBaifen;
    Button button7;
    Button button8;
    Button button9;
    Button buttonJian;
    Button buttonZuo;
    Button button0;
    Button buttonDian;
    Button buttonDengyu;
    Button buttonJia;
    Button buttonYou;
    Button botCancel;
    Button botSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_score);
        // Binding must follow setContentView so that the views exist to be looked up.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }
}
