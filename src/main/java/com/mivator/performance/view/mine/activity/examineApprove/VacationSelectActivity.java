/*
 * Lets the user tick vacation types and returns the chosen names and ids to the caller. onCreate
 * reads the previously chosen lists from the launching intent and asks the presenter for the
 * vacation types tied to the stored createBy value. onSuccess keeps the response, gives isCheck
 * one false flag per row index, then sets true each row whose id is in the incoming id list. The
 * right title button turns the true flags back into matching name and id lists and finishes with
 * RESULT_OK. The left button finishes with the default cancelled result.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.VacationBean;
import com.mivator.performance.model.entity.process.VacationSelectBean;
import com.mivator.performance.presenter.process.VacationSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.VacationSelectAdapter;
import com.mivator.performance.view.mine.view.VacationSelectView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VacationSelectActivity extends BaseActivity implements VacationSelectView {

    @BindView(R.id.vacation_select_title)
    TitleBarView title;
    @BindView(R.id.vacation_select_listView)
    ListView listView;


    /**
     * Both lists are replaced in onCreate by the caller's extras. Index i in vacationList and in
     * vacationIdList refers to the same vacation.
     */
    private ArrayList<String> vacationList = new ArrayList<>();
    private ArrayList<String> vacationIdList = new ArrayList<>();
    private VacationSelectPresenter vacationSelectPresenter;
    private VacationBean vacationBean;
    /**
     * Maps a row index to its checked flag and is handed to the adapter when the adapter is
     * created. Its keys are positions in vacationBean.getData().
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    /**
     * Holds the checked row indices and is rebuilt on each confirm.
     */
    private List<Integer> selectList = new ArrayList<>();
    private VacationSelectAdapter vacationSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vacation_select);
        ButterKnife.bind(this);
        vacationSelectPresenter = new VacationSelectPresenter(this,this);
        Intent i = getIntent();
        vacationList = i.getStringArrayListExtra("vacationList");
        vacationIdList = i.getStringArrayListExtra("vacationIdList");
        // The request starts here in onCreate; initData is left empty.
        String s = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("createBy", "");

        VacationSelectBean vacationSelectBean = new VacationSelectBean();
        vacationSelectBean.setCreateBy(s);
        showDialog();
        vacationSelectPresenter.vacationSelect(vacationSelectBean);
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists are cleared first so that a repeated confirm does not append to
                // the previous result.
                selectList.clear();
                vacationList.clear();
                vacationIdList.clear();
                // HashMap iteration order is not guaranteed, so the returned lists follow the
                // map's order, not necessarily the row order.
                for (Integer key  : isCheck.keySet()) {
                    if (isCheck.get(key)){
                        selectList.add(key);
                    }
                }
                // Each checked index k takes the display name and the id from the same row, which
                // keeps the two lists aligned. For example, checking rows 0 and 2 yields two names
                // and two ids, both at positions 0 and 1.
                for (int j = 0; j < selectList.size(); j++) {
                    int k = selectList.get(j);
                    vacationList.add(vacationBean.getData().get(k).getDisplayName());
                    vacationIdList.add(vacationBean.getData().get(k).getId());
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("vacationList",vacationList);
                intent.putStringArrayListExtra("vacationIdList",vacationIdList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * These page-change callbacks do nothing. They are present only because a supertype declares
     * them.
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
    public void onSuccess(VacationBean vacationBean) {
        closeDialog();
        if (vacationBean.isStatus()){
            // The response is kept for the confirm handler, which indexes its data by the row
            // numbers in isCheck.
            this.vacationBean = vacationBean;
            // The adapter is created on the first success only; later successes just redraw it.
            if (vacationSelectAdapter == null) {
                vacationSelectAdapter = new VacationSelectAdapter(this, isCheck, vacationBean.getData());
                listView.setAdapter(vacationSelectAdapter);
            } else {
                vacationSelectAdapter.notifyDataSetChanged();
            }
            // Every row is reset to unchecked before the loop below re-marks the incoming
            // selection.
            for (int i = 0; i < vacationBean.getData().size(); i++) {
                isCheck.put(i,false);
            }
            // Pre-check the vacations that were already selected
            for (int j = 0; j < vacationIdList.size(); j++) {
                // Each incoming id is compared with every row. For example, incoming ids ["5"] and
                // a row at index 2 whose id is "5" set isCheck at key 2 to true.
                for (int k = 0; k < vacationBean.getData().size(); k++) {
                    if ((vacationBean.getData().get(k).getId()).equals(vacationIdList.get(j))){
                        isCheck.put(k,true);
                    }
                }
            }

        }
        else {
            // On a false status the server's message is shown, and isCheck keeps whatever it held
            // before.
            ToastUtils.showLong(this,vacationBean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        // The dialog is closed and the error message is shown.
        closeDialog();
        ToastUtils.showLong(this,msg);
    }
}
