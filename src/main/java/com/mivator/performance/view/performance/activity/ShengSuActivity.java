/*
 * Lets the user appeal a performance check, or appeal again, by choosing graded modules and
 * entering a reason. initData reads check_sheet, id and type from the starting intent and the user
 * id from the userInfo preferences. The module row opens ShengSuModuleSelectActivity, whose result
 * fills the name, id and score lists shown in the gist list. Submitting checks that a module was
 * chosen and that the text is not empty. It then sends an AppealBean through ShengSuPresenter when
 * type is 申诉, or an AppealAgainBean through BoHuiAppealPrestenter otherwise. The presenters report
 * back through onSuccess, onAgainSuccess and onAgainError, which either end the screen or show the
 * error.
 */
package com.mivator.performance.view.performance.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.AppealAgainBean;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.AppealBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.performance.BoHuiAppealPrestenter;
import com.mivator.performance.presenter.performance.ShengSuPresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.activity.ShengSuModuleSelectActivity;
import com.mivator.performance.view.performance.adapter.ShengSuGistAdapter;
import com.mivator.performance.view.performance.view.BoHuiAppealView;
import com.mivator.performance.view.performance.view.impl.ShengSuViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

public class ShengSuActivity extends ShengSuViewImpl implements BoHuiAppealView {

    @BindView(R.id.sheng_su_title) TitleBarView shengSuTitle;
    @BindView(R.id.sheng_su_edit) EditText shengSuEdit;
    @BindView(R.id.sheng_su_bot) Button shengSuBot;
    @BindView(R.id.sheng_su_designate) RelativeLayout shengSuDesignate;
    @BindView(R.id.sheng_su_gist_list) ListView shengSuGistList;
    /**
     * moduleName, moduleId and scoreList are parallel lists for the chosen modules. Each
     * module-selection result replaces them as a whole, and they are passed to the gist adapter;
     * moduleId also supplies the grades sent with the appeal.
     */
    private ArrayList<String> moduleName = new ArrayList<>();
    private ArrayList<String> moduleId = new ArrayList<>();
    private ArrayList<String> scoreList = new ArrayList<>();
    private ShengSuGistAdapter shengSuGistAdapter;
    private String check_sheet;
    private String type;
    private String id;
    private ShengSuPresenter shengSuPresenter;
    private String appealUser;
    private BoHuiAppealPrestenter boHuiAppealPrestenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the focused appeal text box visible when the soft
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.sheng_su);
        ButterKnife.bind(this);

        // The two presenters split the work: ShengSuPresenter sends first appeals, and
        // BoHuiAppealPrestenter sends repeat appeals.
        shengSuPresenter = new ShengSuPresenter(this,this);
        boHuiAppealPrestenter = new BoHuiAppealPrestenter(this,this);
    }

    @Override
    protected void initEvents() {
        shengSuDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShengSuActivity.this, ShengSuModuleSelectActivity.class);
                i.putExtra("check_sheet",check_sheet);
                i.putExtra("id",id);
                // Request code 1 is the one onActivityResult matches to read the chosen modules
                // back.
                startActivityForResult(i, 1);
            }
        });

        shengSuBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The module check runs before the text check, so when neither is filled in only
                // the module prompt appears.
                if(moduleId.size() == 0){//如果没有选择模块
                    showDialogts();
                    return;
                }else{
                    if(shengSuEdit.getText().toString().equals("")){
                        showDialogt();
                        return;
                    }else{
                        if(moduleId.size() == 0 || shengSuEdit.getText().toString().equals("")){
                            return;
                        }else{
                            // Any type other than 申诉 is treated as a repeat appeal. The repeat
                            // path stores the user id as reply_user, where the first appeal stores
                            // it as appeal_user.
                            if (type.equals("申诉")){//申诉
                                AppealBean appealBean = new AppealBean();
                                appealBean.setAppeal_performance_grade (moduleId);
                                appealBean.setAppeal_user (appealUser);
                                appealBean.setCheck_performance (id);
                                appealBean.setContent (shengSuEdit.getText().toString());
                                shengSuPresenter.shengSu(appealBean);
                            }else{
                                AppealAgainBean appealAgainBean = new AppealAgainBean();
                                appealAgainBean.setContent(shengSuEdit.getText().toString());
                                appealAgainBean.setAppeal_performance_grade(moduleId);
                                appealAgainBean.setCheck_performance(id);
                                appealAgainBean.setReply_user(appealUser);//指定用户id
                                boHuiAppealPrestenter.appealAgain(appealAgainBean);
                            }
                        }
                    }
                }

            }
        });
        shengSuTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        check_sheet = intent.getStringExtra("check_sheet");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The current user's id comes from the userInfo preferences and is sent with either kind
        // of appeal.
        appealUser = sharedPreferences.getString("id","");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Backing out of the module screen yields a non-OK result, so the existing selection and
        // list are left untouched.
        if (resultCode == RESULT_OK) {//RESULT_OK为Activity系统常量，状态码为-1，表示此页面下的内容操作成功将data返回到上一页面，如果是用回退按钮返回的则不存在数据。回退按钮的状态码是0.
            switch (requestCode) {
                case 1://模块选择页面返回
                    // Clearing first also empties the lists the previous adapter holds, before the
                    // new lists from the intent replace these fields.
                    moduleName.clear();
                    moduleId.clear();
                    scoreList.clear();
                    //获取子activity的名字集合
                    moduleName = intent.getStringArrayListExtra("moduleName");
                    //获取子Activity的模块id集合
                    moduleId = intent.getStringArrayListExtra("moduleId");
                    //获取子Activity的模块分数
                    scoreList = intent.getStringArrayListExtra("scoreList");
                    shengSuGistList.setVisibility(View.VISIBLE);
                    // A new adapter is built on every result, because the list fields now point at
                    // the intent's new lists.
                    shengSuGistAdapter = new ShengSuGistAdapter(ShengSuActivity.this,ShengSuActivity.this,moduleName,moduleId,scoreList);
                    shengSuGistList.setAdapter(shengSuGistAdapter);
                    //根据子项设置列表高度
                    ListViewUtils.setListViewHeightBasedOnChildren(shengSuGistList);
                    break;
            }
        }
    }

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
    public void onSuccess(CheckModuleSuccessBean successBean) {
        // Disabling the button blocks a second submit while the activity is finishing; the empty
        // OK result tells the caller the appeal went through.
        shengSuBot.setEnabled(false);
        setResult(RESULT_OK,new Intent());
        finish();
    }

    private void showDialogt(){
        new android.app.AlertDialog.Builder(ShengSuActivity.this)
                .setMessage("申诉内容不能为空！").show();
    }

    private void showDialogts(){
        new android.app.AlertDialog.Builder(ShengSuActivity.this)
                .setMessage("请选择需要申诉的模块！").show();
    }

    @Override
    public void onSuccess(SearchAppealDetailBean bean) {

    }

    @Override
    public void onAgainSuccess(AppealAgainSuccessBean bean) {
        // Unlike the first appeal, no result is set here, so the caller receives the default
        // RESULT_CANCELED.
        ToastUtils.showLong(ShengSuActivity.this,"再申诉成功");
        finish();
    }

    @Override
    public void onAgainError(String errorMsg) {
        // Closes the dialog from the base view, then shows the presenter's message.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),errorMsg);
    }

    //List 回调 刷新界面
    @Override
    public void refreshCoreList() {
        // moduleName can be null when a selection result carried no name list, and the refresh is
        // skipped in that case.
        if (moduleName != null){
            if (shengSuGistAdapter == null){
                shengSuGistList.setAdapter(shengSuGistAdapter);
            }else{
                shengSuGistAdapter.notifyDataSetChanged();
            }
            // When rows are left, the list is resized to fit them; at zero rows it is hidden
            // instead.
            if (moduleName.size()!=0){
                //根据子项设置列表高度
                ListViewUtils.setListViewHeightBasedOnChildren(shengSuGistList);
            }else{
                shengSuGistList.setVisibility(View.GONE);//如果删除到没有数据 就从界面清除
            }
        }
    }
}
