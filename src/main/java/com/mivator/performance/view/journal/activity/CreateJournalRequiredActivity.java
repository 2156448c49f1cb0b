/*
 * Editor for one template field's required flag, opened by CreateJournalModuleActivity.start under
 * request code 500. On create it reads name, position and isRequired from the launching intent,
 * shows the name and sets the switch to match. Confirm returns RESULT_OK with the position
 * unchanged and isRequired as 1 or 0 from the switch. The back image only finishes without setting
 * a result, so the caller's RESULT_OK check skips it.
 */
package com.mivator.performance.view.journal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;

/**
 * 字段属性编辑
 */
public class CreateJournalRequiredActivity extends BaseActivity {

    ImageView createJournalRequiredBack;
    TextView createJournalRequiredName;
    Switch createJournalRequiredSwitch;
    TextView createJournalRequiredConfirm;


    /**
     * Kept only so it can be passed back unchanged; the caller uses it to find the entry in its
     * list.
     */
    private int position;
    private int isRequired;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_journal_required);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        String name = getIntent().getStringExtra("name");
        // Position and isRequired fall back to 0 when the caller did not put them.
        position = getIntent().getIntExtra("position", 0);
        isRequired = getIntent().getIntExtra("isRequired", 0);
        createJournalRequiredName.setText("编辑字段属性：" + name);
        // Only the value 1 turns the switch on; any other value leaves it off.
        if (isRequired == 1) {
            createJournalRequiredSwitch.setChecked(true);
        } else {
            createJournalRequiredSwitch.setChecked(false);
        }
    }

    @Override
    protected void initEvents() {
        // 关闭
        createJournalRequiredBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 确定
        createJournalRequiredConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the same position that came in, so the caller updates the entry it
                // opened.
                intent.putExtra("position", position);
                if (createJournalRequiredSwitch.isChecked()) {
                    intent.putExtra("isRequired", 1);
                } else {
                    intent.putExtra("isRequired", 0);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The page callbacks are left empty; this screen does not react to them.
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
