/*
 * Edits a department's name and parent. The launching intent supplies the department id, current
 * name and parent name. The parent row opens ChooseDepartmentActivity with the creator's
 * department tree, and the save button sends the edited id, trimmed name and picked parent id
 * through ChangeNamePresenter. initData requests that tree, and onPartmentSuccess wires the parent
 * row with the reply. Saving disables the button; onError enables it again, while onSuccess posts
 * a RefreshPersonnelFragmentMessage and closes.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.presenter.personnel.ChangeNamePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ChooseDepartmentActivity;
import com.mivator.performance.view.personnel.view.ChangeNameView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseActivity implements ChangeNameView {

    TitleBarView titleBar;
    EditText changeGroupNameEdit;
    Button changeGroupNameBut;
    private ChangeNamePresenter changeNamePresenter;
    private OptionsPickerView pvOptions;
    /**
     * paetmentId is the department being edited, taken from the intent. partmentId is the parent
     * picked in the chooser and stays null until one is picked, which is what savePartName gets
     * when only the name changes.
     */
    private String name, parentName, paetmentId, partmentId, personnel;
    private ArrayList<String> partmentItem = new ArrayList<>();
    private ArrayList<PartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    TextView changeDepartmentName;
    RelativeLayout changeChooseDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personnel_change_group_name);
        ButterKnife.bind(this);
        changeNamePresenter = new ChangeNamePresenter(this, this);
        changeNamePresenter.onCreate();
    }

    @Override
    protected void initEvents() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeNameActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        // Absent extras give null; the empty checks below then leave the layout's own text in
        // place.
        paetmentId = intent.getStringExtra("id");//这个部门id可以编辑
        name = intent.getStringExtra("name");
        parentName = intent.getStringExtra("parentName");
        if (!TextUtils.isEmpty(name)) {
            changeGroupNameEdit.setText(name);
        }
        if (!TextUtils.isEmpty(parentName)) {
            changeDepartmentName.setText(parentName);
        }
        changeGroupNameBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks saving when the parent label still shows its placeholder or is blank, or
                // when no edited department id arrived.
                if (changeDepartmentName.getText().toString().trim().equals("请选择") || TextUtils.isEmpty(changeDepartmentName.getText().toString().trim()) || TextUtils.isEmpty(paetmentId)) {
                    ToastUtils.showLong(ChangeNameActivity.this, "上级部门名称不能为空！");
                    return;
                }
                if (changeGroupNameEdit.getText().toString().trim().equals("")) {
                    ToastUtils.showLong(ChangeNameActivity.this, "部门名称不能为空！");
                    return;
                }
                // Length is of the trimmed text: 10 characters pass, 11 are rejected.
                if (changeGroupNameEdit.getText().toString().trim().length() > 10) {
                    ToastUtils.showLong(ChangeNameActivity.this, "部门名称不能超过10个字！");
                    return;
                }
                if (!changeGroupNameEdit.getText().toString().trim().equals("") && changeGroupNameEdit.getText().toString().trim().length() < 11) {
                    // Disabled before the request so repeated taps send nothing more; only onError
                    // enables it again, since onSuccess closes the screen.
                    changeGroupNameBut.setEnabled(false);
                    changeNamePresenter.savePartName(paetmentId, changeGroupNameEdit.getText().toString().trim(), partmentId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = preferences.getString("createBy", "");
        // The reply comes through onPartmentSuccess; until then the parent row has no click
        // listener.
        changeNamePresenter.getPartment(personnel);
    }

    @Override
    public void onPartmentSuccess(final PartmentBean partmentBean) {
        changeChooseDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (partmentBean.getData() != null && partmentBean.getData().size() > 0) {
                    Intent intent = new Intent(ChangeNameActivity.this, ChooseDepartmentActivity.class);
                    intent.putExtra("data", partmentBean);
                    // Besides the tree, the chooser gets the edited department's id and a contacts
                    // value of 1.
                    intent.putExtra("id", paetmentId);
                    intent.putExtra("contacts", 1);

                    startActivityForResult(intent, 300);
                } else {
                    ToastUtils.showLong(getApplicationContext(), "未找到任何部門！");
                }
            }
        });
    }


    /**
     * Walks the tree depth-first, parents before children, appending type-4 names and beans to
     * partmentItem and partmentItemBean at matching indexes; the lists are never cleared, so each
     * call adds to what is there.
     */
    private void addMenuData(List<PartmentBean.ChildrenBean> listData) {
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getType() == 4) {
                    if (!paetmentId.equals(listData.get(0).get_id())) {
                        partmentItem.add(listData.get(i).getName());
                        partmentItemBean.add(listData.get(i));
                    }
                }
                if (listData.get(i).getChildren() != null && listData.get(i).getChildren().size() > 0) {
                    addMenuData(listData.get(i).getChildren());
                }
            }
        }
    }

    @Override
    public void onError(String s) {
        // Re-enabled first so a failed save can be retried; an empty message shows no toast.
        changeGroupNameBut.setEnabled(true);
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.showLong(ChangeNameActivity.this, s);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 300:
                // Only a confirmed pick changes the label and partmentId; cancelling keeps the
                // previous parent.
                if (resultCode == RESULT_OK) {
                    PartmentBean.ChildrenBean deBean = data.getParcelableExtra("data");
                    String departmentNameresult = deBean.getName();
                    changeDepartmentName.setText(departmentNameresult);
                    partmentId = deBean.get_id();
                }

                break;
        }
    }
    @Override
    public void onSuccess(ChangePartmentBean changePartmentBean) {
        // The reply's contents are not checked: any call here refreshes the personnel list and
        // closes the screen.
        EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
        finish();
    }

    /**
     * Page callbacks required by a supertype; nothing happens here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
