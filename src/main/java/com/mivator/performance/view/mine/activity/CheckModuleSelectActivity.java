/*
 * Lets the user name an assessment classification and tick one or more assessment modules, then
 * returns the result to the calling activity. initData reads the user's createBy value and asks
 * the presenter for the module list, and it reads the existing classification lists and a mode
 * from the intent. onSuccess fills the shared isCheck map and sets up the list adapter. The
 * confirm button reads that map, builds one classification, adds it or replaces an existing one,
 * and sends everything back with RESULT_OK.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.CheckClassifysBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.presenter.performance.CheckModuleSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckModuleSelectAdapter;
import com.mivator.performance.view.mine.view.impl.CheckModuleSelectViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckModuleSelectActivity extends CheckModuleSelectViewImpl {
    TitleBarView selectTitle;
    EditText selectName;
    ListView selectListView;
    Button selectBot;
    private CheckModuleSelectPresenter checkModuleSelectPresenter;
    private CheckModuleSelectAdapter checkModuleSelectAdapter;
    private GetCheckModuleBean getCheckModuleBean;
    /**
     * Maps a row index in the module list to its ticked state; the adapter gets this same map
     * object, so ticks made in the list show up here.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    private List<Integer> selectList = new ArrayList<>();
   private ArrayList<String>moduleList=new ArrayList<>();
    private ArrayList<String>moduleIdList=new ArrayList<>();
    private ArrayList<String>gradeList=new ArrayList<>();
    /**
     * Classifications holding only name and module ids, read from the "checkClassify" extra and
     * returned as "checkClassifyList".
     */
    private ArrayList<AddCheckListDetailBean.CheckClassifyBean>checkClassifyList;
    /**
     * Full classifications (name, module names, ids, grades, total), read from the
     * "checkClassifys" extra and returned as "checkClassifysList".
     */
    private ArrayList<CheckClassifysBean>checkClassifysList;
    private int grades;
    /**
     * Mode from the intent: 2 edits the classification at position, any other value adds a new
     * one.
     */
    private int type;
    private int position;
    private ArrayList<String>personList=new ArrayList<>();
    private ArrayList<String>personListId=new ArrayList<>();
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.check_module_select);
        ButterKnife.bind(this);
        // The presenter gets this activity both as context and as the view that receives
        // onSuccess.
        checkModuleSelectPresenter=new CheckModuleSelectPresenter(this,this);

    }

    @Override
    protected void initEvents() {
        selectBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The working lists are emptied first so that a click which fails validation and
                // is then retried does not carry over earlier entries.
                selectList.clear();
                moduleList.clear();
                moduleIdList.clear();
                gradeList.clear();
                for (Integer key : isCheck.keySet()) {
                    // Unboxing cannot hit null here because onSuccess only ever puts true or
                    // false.
                    if (isCheck.get(key)) {
                        selectList.add(key);
                    }
                }
                //保存到模块列表中
                if (selectName.getText().toString().equals("")){
                    ToastUtils.showLong(CheckModuleSelectActivity.this,"请填写分类名称");
                    return;
                }
               if (selectList.size()==0){
                   ToastUtils.showLong(CheckModuleSelectActivity.this,"请选择考核模块");
                   return;
               }
                // Each ticked index is turned into the module's name, id and grade, taken from the
                // same row of the fetched data, so the three lists stay aligned by position.
                for (int i = 0; i <selectList.size(); i++) {
                    int n=selectList.get(i);
                    moduleList.add(getCheckModuleBean.getData().get(n).getName());
                    moduleIdList.add(getCheckModuleBean.getData().get(n).get_id());
                    gradeList.add(getCheckModuleBean.getData().get(n).getGrades());
                }
                // Adds up the grade strings, for example "10" and "25" give 35; a grade that is
                // not an integer makes parseInt throw.
                for (int i = 0; i < gradeList.size(); i++) {
                    grades=Integer.parseInt(gradeList.get(i))+grades;
                }
                String grade=String.valueOf(grades);
                // Both branches build the same two objects; they differ only in appending them
                // versus replacing the entries at position.
                if (type!=2){
                    CheckClassifysBean c=new CheckClassifysBean();
                    c.setName(selectName.getText().toString());
                    c.setTotalGrade(grade);
                    c.setCheck_moudle(moduleList);
                    c.setMoudleId(moduleIdList);
                    c.setGrade(gradeList);
                    // When the caller passed no list, a new one is started so the first
                    // classification can still be returned.
                    if (checkClassifysList==null){
                        checkClassifysList=new ArrayList<>();
                        checkClassifysList.add(c);
                    }else {
                        checkClassifysList.add(c);
                    }
                    AddCheckListDetailBean.CheckClassifyBean a=new AddCheckListDetailBean.CheckClassifyBean();
                    a.setName(selectName.getText().toString());
                    // The short form keeps only the name and module ids, not names or grades.
                    a.setCheck_moudle(moduleIdList);
                    if (checkClassifyList==null){
                        checkClassifyList=new ArrayList<>();
                        checkClassifyList.add(a);
                    }else {
                        checkClassifyList.add(a);
                    }
                }else {
                    CheckClassifysBean c=new CheckClassifysBean();
                    c.setName(selectName.getText().toString());
                    c.setTotalGrade(grade);
                    c.setCheck_moudle(moduleList);
                    c.setMoudleId(moduleIdList);
                    c.setGrade(gradeList);
                    // Editing assumes both incoming lists exist and have an entry at position;
                    // otherwise set throws.
                    checkClassifysList.set(position,c);
                    AddCheckListDetailBean.CheckClassifyBean a=new AddCheckListDetailBean.CheckClassifyBean();
                    a.setName(selectName.getText().toString());
                    a.setCheck_moudle(moduleIdList);
                    checkClassifyList.set(position,a);
                }
                Intent intent=new Intent();
                intent.putExtra("checkClassifysList",checkClassifysList);
                intent.putExtra("checkClassifyList",checkClassifyList);
                // The person lists are passed back exactly as they arrived from the caller.
                intent.putStringArrayListExtra("personLists",personList);
                intent.putStringArrayListExtra("personListIds",personListId);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        selectTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with back sets no result, so the caller gets RESULT_CANCELED and its
                // lists stay unchanged.
                finish();
            }
        });



    }

    @Override
    protected void initData() {

        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The module request is keyed by the stored "createBy" value, with an empty string when it
        // was never saved.
        checkModuleSelectPresenter.getCheckMoule(sp.getString("createBy",""));
        Intent intent=getIntent();
        checkClassifyList=intent.getParcelableArrayListExtra("checkClassify");
        checkClassifysList=intent.getParcelableArrayListExtra("checkClassifys");
         personList=intent.getStringArrayListExtra("personList");
         personListId=intent.getStringArrayListExtra("personListId");
         // Both type and position default to 0 when the caller does not send them, which means add
         // mode at index 0.
         type=intent.getIntExtra("type",0);
         position=intent.getIntExtra("position",0);
         if (type==2){
             // In edit mode the name box is filled from the stored classification; its module
             // ticks are restored later in onSuccess.
             selectName.setText(checkClassifysList.get(position).getName());

         }

    }

    @Override
    public void onSuccess(GetCheckModuleBean getCheckModuleBean) {
        this.getCheckModuleBean=getCheckModuleBean;
        closeDialog();
        if (getCheckModuleBean.isStatus()){
            if (checkModuleSelectAdapter==null){
                // The adapter is created only on the first response and is handed the isCheck map,
                // which is filled below after the adapter is set.
                checkModuleSelectAdapter=new CheckModuleSelectAdapter(this,isCheck,getCheckModuleBean.getData());
                selectListView.setAdapter(checkModuleSelectAdapter);
            }else {
                checkModuleSelectAdapter.notifyDataSetChanged();
            }
        }
        if (type==2){
            // Every row is first marked false, then rows whose id matches an id of the edited
            // classification are set true; for ids ["a","c"] and data rows a, b, c the map becomes
            // {0:true, 1:false, 2:true}.
            for (int j = 0; j < getCheckModuleBean.getData().size(); j++) {
                isCheck.put(j, false);
            }
            for (int i = 0; i <checkClassifysList.get(position).getMoudleId().size() ; i++) {
                for (int k = 0; k <getCheckModuleBean.getData().size() ; k++) {
                    if (getCheckModuleBean.getData().get(k).get_id().equals(checkClassifysList.get(position).getMoudleId().get(i))){
                        isCheck.put(k, true);
                    }
                }
            }
        }else {
            // When adding, every row starts unticked.
            for (int i = 0; i <getCheckModuleBean.getData().size() ; i++) {
                isCheck.put(i, false);
            }

        }


    }

    /**
     * The page callbacks do nothing here.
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
