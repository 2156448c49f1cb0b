/*
 * Builds a score formula from module taps and keypad keys, and returns it in three forms. Every
 * tap appends a three-string part to parts, and join(k) concatenates the k-th string of each part.
 * The same list therefore yields the id formula (0), the grade formula (1) that
 * Calculator.conversion evaluates, and the display text (2) shown in msg. The three module lists
 * are parallel by index, and modulePart, split and the list rows all rely on that. onCreate
 * rebuilds parts from an incoming "formula" with split, so editing continues from the stored
 * formula.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.Calculator;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a check sheet's score formula. The sheet's modules ("moduleList" names, "moduleIdList"
 * ids, "gradeList" grades) are listed; tapping one puts it into the formula, and the keypad adds
 * numbers, + - × ÷, % and brackets. The formula is kept twice: with module ids ("formula") and
 * with their grades ("showText"), whose value is the sheet's total ("resultText"). Confirming
 * returns all three; a formula that can't be worked out is refused.
 */
public class NewMakeScoreActivity extends BaseActivity {
    TitleBarView makeScoreTitle;
    ListView makeScoreListView;
    TextView msg;
    TextView score;
    Button botCancel;
    Button botSure;

    /** Keypad buttons and what each puts into the formula. */
    private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.buttonDian,
            R.id.buttonJia, R.id.buttonJian, R.id.buttonCheng, R.id.buttonChu, R.id.buttonBaifen,
            R.id.buttonZuo, R.id.buttonYou};
    /**
     * Pairs with KEYS by index, so both arrays must keep the same order and length; the listener
     * loop runs over KEYS.length.
     */
    private static final String[] KEY_TEXT = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".",
            "+", "-", "*", "/", "%", "(", ")"};

    /**
     * Parallel lists: index i gives a module's name, its id in moduleIdList and its grade in
     * gradeList.
     */
    private ArrayList<String> moduleList = new ArrayList<>();
    private ArrayList<String> moduleIdList = new ArrayList<>();
    private ArrayList<String> gradeList = new ArrayList<>();
    /** The formula's parts: with ids, with grades, as shown (module names). */
    private List<String[]> parts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_make_score);
        makeScoreTitle = (TitleBarView) findViewById(R.id.make_score_title);
        makeScoreListView = (ListView) findViewById(R.id.make_score_listView);
        msg = (TextView) findViewById(R.id.msg);
        score = (TextView) findViewById(R.id.score);
        botCancel = (Button) findViewById(R.id.make_socre_bot_cancel);
        botSure = (Button) findViewById(R.id.make_socre_bot_sure);
        Intent intent = getIntent();
        // Only moduleList is checked for null; when it is absent all three lists stay empty.
        if (intent.getStringArrayListExtra("moduleList") != null) {
            moduleList = intent.getStringArrayListExtra("moduleList");
            moduleIdList = intent.getStringArrayListExtra("moduleIdList");
            gradeList = intent.getStringArrayListExtra("gradeList");
        }
        // A null formula leaves parts empty, so editing starts from a blank formula.
        split(intent.getStringExtra("formula"));
        show();
        // Without "gradeShow" the score field starts blank.
        if (intent.getStringExtra("gradeShow") != null) {
            score.setText(intent.getStringExtra("gradeShow"));
        }
    }

    /** Cuts a stored formula into parts, recognising the modules by their ids. */
    private void split(String formula) {
        if (formula == null) {
            return;
        }
        int at = 0;
        while (at < formula.length()) {
            // At each position the longest module id that starts there wins, so an id that is a
            // prefix of another does not capture it. With ids "a1" and "a12", the formula "a12+5"
            // gives the parts a12, + and 5.
            int module = -1;
            for (int i = 0; i < moduleIdList.size(); i++) {
                String id = moduleIdList.get(i);
                // Empty ids are skipped because an empty id would match at every position without
                // moving at forward.
                if (!id.isEmpty() && formula.startsWith(id, at)
                        && (module < 0 || id.length() > moduleIdList.get(module).length())) {
                    module = i;
                }
            }
            if (module >= 0) {
                parts.add(modulePart(module));
                at += moduleIdList.get(module).length();
            } else {
                // Any character that begins no module id becomes a one-character part that is the
                // same in all three forms.
                String c = formula.substring(at, at + 1);
                parts.add(new String[]{c, c, c});
                at++;
            }
        }
    }

    private String[] modulePart(int i) {
        // The order is id, grade, name, which join reads as indexes 0, 1 and 2.
        return new String[]{moduleIdList.get(i), gradeList.get(i), moduleList.get(i)};
    }

    private String join(int which) {
        StringBuilder text = new StringBuilder();
        for (String[] part : parts) {
            text.append(part[which]);
        }
        return text.toString();
    }

    private void show() {
        // The display uses module names and swaps * and / for × and ÷; the stored parts keep the
        // ASCII operators that the calculator reads.
        msg.setText(join(2).replace("*", "×").replace("/", "÷"));
    }

    @Override
    protected void initData() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < moduleList.size(); i++) {
            // A module "A" with grade "20" is listed as "A(20分)".
            rows.add(moduleList.get(i) + "(" + gradeList.get(i) + "分)");
        }
        makeScoreListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void initEvents() {
        makeScoreTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        makeScoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows were built one per module in list order, so the row position is also
                // the module's index.
                parts.add(modulePart(position));
                show();
            }
        });
        for (int i = 0; i < KEYS.length; i++) {
            // Each listener captures its own key text, so button i always appends KEY_TEXT[i].
            final String key = KEY_TEXT[i];
            findViewById(KEYS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parts.add(new String[]{key, key, key});
                    show();
                }
            });
        }
        findViewById(R.id.buttonAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AC empties the formula and the shown result; nothing is returned until the user
                // confirms.
                parts.clear();
                show();
                score.setText("");
            }
        });
        findViewById(R.id.buttonDengyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // "=" only displays the value of the grade formula and leaves parts as they
                    // are; an IllegalArgumentException from evaluation becomes a toast, while
                    // other exceptions are not caught.
                    score.setText(String.valueOf(Calculator.conversion(join(1))));
                } catch (IllegalArgumentException e) {
                    ToastUtils.showShort(NewMakeScoreActivity.this, "公式有误，请检查");
                }
            }
        });
        botCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        botSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty formula is refused before any evaluation is tried.
                if (parts.isEmpty()) {
                    ToastUtils.showShort(NewMakeScoreActivity.this, "请编辑公式");
                    return;
                }
                double result;
                try {
                    // The value is recomputed from the current parts rather than read from the
                    // score field, so it holds even when "=" was never pressed.
                    result = Calculator.conversion(join(1));
                } catch (IllegalArgumentException e) {
                    ToastUtils.showShort(NewMakeScoreActivity.this, "公式有误，请检查");
                    return;
                }
                Intent intent = new Intent();
                // The id form is what split reads back when the screen is opened again with this
                // formula.
                intent.putExtra("formula", join(0));
                intent.putExtra("showText", join(1));
                intent.putExtra("resultText", String.valueOf(result));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
