/*
 * Screen for creating a department under a chosen parent department. initData asks the presenter
 * for the department tree, and once it arrives, tapping the chooser opens
 * ChooseDepartmentActivity, whose pick fills departmentName and partmentId. Submit checks the
 * parent and the name, disables the button and calls the presenter. onSuccess or onError then
 * close the dialog and either finish the screen after posting a refresh event or re-enable the
 * button.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.personnel.AddPartmentPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ChooseDepartmentActivity;
import com.mivator.performance.view.personnel.view.AddPartmnetView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPartmentActivity extends BaseActivity implements AddPartmnetView{

    @BindView(R.id.fragment_personnel_add_partment_title)
    TitleBarView titleBar;
    @BindView(R.id.fragment_personnel_add_partment_edit)
    EditText addPartmentEdit;
    @BindView(R.id.fragment_personnel_add_partment_but)
    Button addPartmentBut;
    private AddPartmentPresenter addPartmentPresenter;
    /**
     * Value of createBy from the userInfo preferences, or "" when absent; it is sent with both the
     * tree request and the create request.
     */
    private String personnel;
    @BindView(R.id.departmentName)
    TextView departmentName;
    @BindView(R.id.chooseDepartment)
    RelativeLayout chooseDepartment;
    private OptionsPickerView pvOptions;
    /**
     * Parallel lists filled by addMenuData: index i of partmentItem is the name of
     * partmentItemBean.get(i).
     */
    private ArrayList<String> partmentItem = new ArrayList<>();
    private ArrayList<PartmentBean.ChildrenBean> partmentItemBean = new ArrayList<>();
    /**
     * Id of the chosen parent; it stays null until onActivityResult receives a pick, and the
     * submit check rejects it while empty.
     */
    private String partmentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personnel_add_partment);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = sp.getString("createBy", "");
        addPartmentPresenter = new AddPartmentPresenter(this, this);
        addPartmentPresenter.onCreate();
    }

    @Override
    protected void initEvents() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addPartmentBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent counts as missing when the label still shows the 请选择 placeholder, is
                // blank, or no id came back from the chooser; TextUtils.isEmpty treats a null
                // partmentId as empty too.
                if (departmentName.getText().toString().trim().equals("请选择") || TextUtils.isEmpty(departmentName.getText().toString().trim()) || TextUtils.isEmpty(partmentId)){
                    ToastUtils.showLong(AddPartmentActivity.this, "上级部门名称不能为空！");
                    return;
                }

                if (addPartmentEdit.getText().toString().trim().equals("")) {
                    ToastUtils.showLong(AddPartmentActivity.this, "部门名称不能为空！");
                    return;
                }

                // Length is counted on the trimmed text in UTF-16 units, so a 10-character name
                // passes and an 11-character one is rejected; surrounding spaces do not count.
                if (addPartmentEdit.getText().toString().trim().length()>10){
                    ToastUtils.showLong(AddPartmentActivity.this, "部门名称不能超过10个字！");
                    return;
                }

                // Only names of 1 to 10 trimmed characters reach this point, so the request always
                // carries the trimmed text.
                if (!addPartmentEdit.getText().toString().trim().equals("") &&
                        addPartmentEdit.getText().toString().trim().length()<11) {
                    // Disabled to block a second submit while the request runs; it is turned
                    // back on when the request fails.
                    addPartmentBut.setEnabled(false);

                    addPartmentPresenter.addpartment(addPartmentEdit.getText().toString().trim(),personnel,partmentId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        addPartmentPresenter.getPartment(personnel);
    }

    @Override
    public void onError(String errorMsg) {
        // Re-enabling undoes the disable done on submit so the user can try again.
        closeDialog();
        ToastUtils.showLong(this, errorMsg);
        addPartmentBut.setEnabled(true);
    }

    @Override
    public void onSuccess(PartmentAddBean partmentAddBean) {
        // The dialog closes before status is checked. When status is false, a toast is shown and
        // the screen stays open with the submit button enabled again.
        closeDialog();
        if (partmentAddBean.isStatus()) {
            ToastUtils.showLong(this,"新增成功！");
            // Subscribers on the default EventBus get the refresh message before this screen
            // closes.
            EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
            finish();
        } else {
            ToastUtils.showLong(this,"新增失败！");
            addPartmentBut.setEnabled(true);
        }
    }

    @Override
    public void onPartmentSuccess(final PartmentBean partmentBean) {
        // The chooser gets its click listener only once the department tree has arrived; until
        // then the shown code sets none on it.
        chooseDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty top-level list shows a toast instead of opening the chooser.
                if (partmentBean.getData() != null && partmentBean.getData().size() > 0) {
                    Intent intent = new Intent(AddPartmentActivity.this,ChooseDepartmentActivity.class);
                    // The whole tree goes out as the "data" extra; request code 300 is the one
                    // onActivityResult matches.
                    intent.putExtra("data",partmentBean);
                    startActivityForResult(intent,300);

                }else {
                    ToastUtils.showLong(getApplicationContext(),"未找到任何部門！");
                }
            }
        });
    }

    /**
     * Walks the tree depth first, appending each node of type 4 to both lists in visit order;
     * children of every node are searched whether or not that node matched. For example, a type-4
     * node A with a type-4 child B adds A, then B. The lists are appended to and never cleared.
     */
    private void addMenuData(List<PartmentBean.ChildrenBean> childrens) {
        if (childrens != null && childrens.size() > 0) {
            for (int i = 0; i < childrens.size() ; i++) {
                if (childrens.get(i).getType() == 4){
                    partmentItem.add(childrens.get(i).getName());
                    partmentItemBean.add(childrens.get(i));
                }
                if (childrens.get(i).getChildren() != null && childrens.get(i).getChildren().size() > 0){
                    addMenuData(childrens.get(i).getChildren());
                }
            }
        }
    }

    /**
     * Empty paging callbacks from the implemented types; this screen does nothing with them.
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
     * This screen takes no action on this result.
     */
    @Override
    public void onAfterSuccess(DeleteJournalModuleBean deleteJournalModuleBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 300:{
                // A cancelled pick or any other request code keeps the previous label and id.
                if (resultCode == RESULT_OK){
                    // The chooser returns the picked node as a Parcelable under "data"; its name
                    // is shown and its _id becomes the parent id sent on submit.
                    PartmentBean.ChildrenBean bean = data.getParcelableExtra("data");
                    departmentName.setText(bean.getName());
                    partmentId = bean.get_id();
                }
            }
            break;
        }
    }

    /**
     * This screen takes no action on this result.
     */
    @Override
    public void onSetSuccess(ProcessResultBean processResultBean) {

    }
}
