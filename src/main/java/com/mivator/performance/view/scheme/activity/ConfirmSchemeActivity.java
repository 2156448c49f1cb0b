/*
 * Runs the screen for creating or editing a check scheme: the user enters a name, picks a period
 * through a spinner and picks check sheets in ChooseCheckSheetActivity, then confirm hands the
 * data to SchemePresenter, which answers through the success and error callbacks below. An intent
 * extra "checkScheme" switches the screen into edit mode and pre-fills it. Period values and
 * spinner positions are translated both ways: position 1 is period 4, position 2 is period 2 and
 * position 3 is period 1. The sheet ids sent on confirm come from the edited scheme until the
 * picker returns a result, and from the picker after that.
 */
package com.mivator.performance.view.scheme.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.scheme.adapter.CheckSheetsAdapter;
import com.mivator.performance.view.scheme.view.impl.SchemeViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmSchemeActivity extends SchemeViewImpl {

    @BindView(R.id.text_scheme_cycle_input)
    TextView text_scheme_cycle_input;

    @BindView(R.id.spinner_scheme_cycle)
    Spinner spinner_scheme_cycle;

    @BindView(R.id.list_check_sheets)
    ListView list_check_sheets;

    @BindView(R.id.confirm_button)
    Button confirmButton;

    @BindView(R.id.button_check_sheet)
    TextView addCheckSheet;

    @BindView(R.id.edit_scheme_name)
    EditText editSchemeName;

    @BindView(R.id.titleBar_confirm_scheme)
    TitleBarView titleBarView;

    /**
     * Id of the scheme being edited; set only in edit mode.
     */
    private String updateSchemeId;

    private Integer period;

    private Integer spinnerValue;

    private CheckSheetsAdapter checkSheetsAdapter;

    private SchemePresenter schemePresenter = new SchemePresenter(this, this);

    /**
     * Sheet ids handed to the picker and sent when adding; replaced wholesale by each picker
     * result.
     */
    private ArrayList<String> sheetIdList = new ArrayList<>();

    /**
     * Labels handed to the picker; onCreate does not fill it, so in edit mode it stays empty until
     * the first picker result.
     */
    private ArrayList<String> listCheckSheetDatas = new ArrayList<>();

    /**
     * False until the spinner's first selection callback has run.
     */
    private Boolean spinnerFlag = false;

    private ArrayList<String> updateInitIdList = new ArrayList<>();

    /**
     * Null means create mode, 1 means edit mode.
     */
    private Integer updateFlag;

    /**
     * Null until a picker result arrives; it decides which id list an edit sends.
     */
    private Integer updateCheckSheetFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_check_scheme_confirm);
        ButterKnife.bind(this);

        // Whether this extra is present is the only thing that decides between create and edit
        // mode.
        CheckSchemeBean.DataBean checkScheme = (CheckSchemeBean.DataBean) getIntent().getSerializableExtra("checkScheme");

        if (checkScheme != null) {
            updateFlag = 1;//设置为更新状态
            updateSchemeId = checkScheme.get_id();
            editSchemeName.setText(checkScheme.getName());
            spinnerValue = checkScheme.getPeriod();
            // Shows the label for the stored period; a period other than 1, 2 or 4 leaves the text
            // unchanged.
            switch (checkScheme.getPeriod()) {
                case 1:
                    text_scheme_cycle_input.setText("每周");
                    break;
                case 2:
                    text_scheme_cycle_input.setText("每月");
                    break;
                case 4:
                    text_scheme_cycle_input.setText("每年");
                    break;
            }

            // period value -> spinner position
            switch (checkScheme.getPeriod()) {
                case 1:
                    spinnerValue = 3;
                    break;
                case 2:
                    spinnerValue = 2;
                    break;
                case 4:
                    spinnerValue = 1;
                    break;

            }

            // With period 2 this selects position 2, which confirm maps back to period 2.
            spinner_scheme_cycle.setSelection(spinnerValue);

            if (checkScheme.getCheck_sheet() != null) {
                List<String> checkSheetList = new ArrayList<>();

                for (CheckSchemeBean.DataBean.CheckSheetBean sheet : checkScheme.getCheck_sheet()) {
                    // Each row label is the department name, a dash and the sheet name.
                    checkSheetList.add(sheet.getDept_id().getName() + "-" + sheet.getName());
                    updateInitIdList.add(sheet.get_id());
                    // After the loop both fields point to the same list, so the picker receives
                    // the scheme's existing ids.
                    sheetIdList = updateInitIdList;
                }
                // The adapter gets that same id list object.
                checkSheetsAdapter = new CheckSheetsAdapter(this, this, checkSheetList, updateInitIdList);
                list_check_sheets.setAdapter(checkSheetsAdapter);
            }
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvents() {
        text_scheme_cycle_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner_scheme_cycle.performClick();
            }
        });

        spinner_scheme_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored even on the skipped first call, so confirm always sees
                // the spinner's current position.
                spinnerValue = position;

                // the first call comes from the initial layout, not from the user
                if (spinnerFlag == false) {
                    spinnerFlag = true;
                } else {
                    // Position 0 is the prompt entry; the other positions use the same labels as
                    // the period mapping in onCreate.
                    switch (position) {
                        case 0:
                            text_scheme_cycle_input.setText("请选择考核周期");
                            break;
                        case 1:
                            text_scheme_cycle_input.setText("每年");
                            break;
                        case 2:
                            text_scheme_cycle_input.setText("每月");
                            break;
                        case 3:
                            text_scheme_cycle_input.setText("每周");
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spinner position -> period value
                switch (spinnerValue) {
                    case 1:
                        period = 4;
                        break;
                    case 2:
                        period = 2;
                        break;
                    case 3:
                        period = 1;
                        break;
                }
                // The checks run in order (name, then period, then sheets), and only the first one
                // that fails shows its toast.
                if (editSchemeName.getText().toString().equals("")) {
                    ToastUtils.showLong(ConfirmSchemeActivity.this, "请输入方案名称");
                } else if (period == null) {
                    ToastUtils.showLong(ConfirmSchemeActivity.this, "请选择考核周期");
                } else {
                    // A new scheme needs at least one picked sheet. An edit checks the list it
                    // will send: updateInitIdList until a picker result arrives, then sheetIdList.
                    if (updateFlag == null) {
                        if (sheetIdList.size() == 0) {
                            ToastUtils.showLong(ConfirmSchemeActivity.this, "考核表不能为空");
                            return;
                        }
                    } else {
                        if ((updateCheckSheetFlag == null ? updateInitIdList : sheetIdList).size() == 0) {
                            ToastUtils.showLong(ConfirmSchemeActivity.this, "考核表不能为空");
                            return;
                        }
                    }

                    if (updateFlag == null) {
                        // The creator id comes from the private "userInfo" preferences and is null
                        // when that key is missing.
                        schemePresenter.addCheckScheme(editSchemeName.getText().toString(), period, sheetIdList, getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", null));
                    } else {
                        schemePresenter.updateCheckScheme(updateSchemeId, editSchemeName.getText().toString(), period,
                                updateCheckSheetFlag == null ? updateInitIdList : sheetIdList);
                    }
                }
            }
        });

        addCheckSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current labels and ids go to the picker so it can show what is already
                // chosen; request code 1 is the one onActivityResult accepts.
                Intent intent = new Intent(ConfirmSchemeActivity.this, ChooseCheckSheetActivity.class);
                intent.putStringArrayListExtra("listCheckSheetDatas", listCheckSheetDatas);
                intent.putStringArrayListExtra("sheetIdList", sheetIdList);
                startActivityForResult(intent, 1);
            }
        });

        titleBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The empty pager callbacks below exist only because the base type declares them.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, and cancelled results, are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            listCheckSheetDatas = data.getStringArrayListExtra("checkSheetList");
            sheetIdList = data.getStringArrayListExtra("sheetIdList");

            // Both branches give the adapter the returned id list; the empty case passes a new
            // empty label list.
            if (listCheckSheetDatas.size() != 0) {
                checkSheetsAdapter = new CheckSheetsAdapter(ConfirmSchemeActivity.this, this, listCheckSheetDatas, sheetIdList);
            } else {
                checkSheetsAdapter = new CheckSheetsAdapter(ConfirmSchemeActivity.this, this, new ArrayList<String>(), sheetIdList);
            }

            list_check_sheets.setAdapter(checkSheetsAdapter);
            // From now on an edit sends the picker's ids instead of the scheme's original ones.
            updateCheckSheetFlag = 1;
        }
    }

    /**
     * The screen closes only on success; on an error it stays open so the user can submit again.
     */
    @Override
    public void getAddSheetsSuccess(AddCheckSchemeBean addCheckSchemeBean) {
        ToastUtils.showLong(this, "新增考核方案成功");
        finish();
    }

    @Override
    public void getAddSheetsError(String error) {
        ToastUtils.showShort(this, "新增考核方案失败");
    }

    @Override
    public void updateCheckSchemeSuccess(UpdateCheckSchemeBean body) {
        ToastUtils.showLong(this,"更新考核方案成功");
        finish();
    }

    @Override
    public void updateCheckSchemeError(String error) {
        ToastUtils.showShort(this, "更新考核方案失败");
    }

    /**
     * Redraws the sheet list after a row was removed and shows a deletion toast; nothing happens
     * when listCheckSheetDatas is null.
     */
    @Override
    public void refreshCoreList(){
        if (listCheckSheetDatas != null){
            if (checkSheetsAdapter == null){
                list_check_sheets.setAdapter(checkSheetsAdapter);
            }else {
                checkSheetsAdapter.notifyDataSetChanged();
            }
            ToastUtils.showLong(this,"删除成功");
        }
    }
}
