/*
 * Screen that loads the company's department list and lets the user pick a department from a
 * bottom pop-up opened by tapping the title bar. The pick becomes the title and is saved to
 * preferences. onCreate binds the views and builds the presenter. initData then asks that
 * presenter for departments, and it answers through onSuccess or onError. The bottom button opens
 * AddCheckListDetailActivity and closes this screen.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.presenter.mine.AddCheckListPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.PartmentAdapter;
import com.mivator.performance.view.mine.view.impl.AddCheckListViewImpl;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

public class AddCheckListActivity extends AddCheckListViewImpl {

    @BindView(R.id.add_check_list_title)
    TitleBarView listTitle;
    @BindView(R.id.add_check_list_bot)
    Button lheckListBot;
    private PartmentAdapter partmentAdapter;
    private AddCheckListPresenter addCheckListPresenter;
    private ListView listView;

    private String partmentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_check_list);
        ButterKnife.bind(this);
        // initData dereferences this field, so it must be assigned before initData runs.
        addCheckListPresenter = new AddCheckListPresenter(this, this);


    }

    @Override
    protected void initEvents() {
        // Finishing right after starting the detail screen takes this screen off the back stack,
        // so going back from the detail screen does not return here.
        lheckListBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCheckListActivity.this, AddCheckListDetailActivity.class);
                startActivity(intent);
                finish();
            }
        });
        listTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The company id is read from the "createBy" key of the userInfo preferences. When the key
        // is missing, an empty string is sent to the presenter.
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        String companyId = userInfo.getString("createBy", "");
        addCheckListPresenter.getPartment(companyId);

    }

    @Override
    public void onSuccess(final PartmentBean partmentBean) {

        // The title becomes clickable only after the departments have loaded. Each later success
        // replaces the listener with one bound to the newer list.
        listTitle.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a fresh layout and adapter, so the pop-up always lists the
                // partmentBean captured by this callback.
                View popWindowView = LayoutInflater.from(AddCheckListActivity.this).inflate(R.layout.select_partment, null);
                partmentAdapter = new PartmentAdapter(AddCheckListActivity.this, partmentBean.getData());
                listView = (ListView) popWindowView.findViewById(R.id.select_partment_listview);
                listView.setAdapter(partmentAdapter);
                // The pop-up is shown full width at the bottom of the decor view with the
                // background dimmed. The final reference is kept so the item listener can dismiss
                // it.
                final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(AddCheckListActivity.this)
                        .setView(popWindowView)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .setAnimationStyle(R.style.PopupAnimationBotttom)
                        .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .enableBackgroundDark(true)
                        .create()
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // position is used directly as an index into getData(), the list given to
                        // the adapter. For example, tapping the third row reads get(2) for both
                        // the id and the title.
                        partmentId = partmentBean.getData().get(position).get_id();
                        listTitle.setTitleText(partmentBean.getData().get(position).getName());
                        SharedPreferences partInfo = getSharedPreferences("partInfo", MODE_PRIVATE);
                        SharedPreferences.Editor edit = partInfo.edit();
                        // The chosen id is stored under "partmentId" in the partInfo preferences.
                        // commit writes synchronously before the pop-up is dismissed.
                        edit.putString("partmentId", partmentId);
                        edit.commit();
                        updateGroupPopWindow.dissmiss();
                    }
                });
            }
        });
    }

    /**
     * Page-change callbacks are left empty, so paging events have no effect on this screen.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onError(String message) {
        // Any open progress dialog is closed before the message is shown as a short toast through
        // the application context.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }
}
