/*
 * Lets the user pick exactly one superior from everyone under the stored createBy, returning the
 * name and id as the activity result. The list is loaded through PersonnelSelectPresenter;
 * onSuccess flattens the reply with PersonSelectActivity.persons. Each name becomes a SortModel
 * with a pinyin initial, and the list is sorted with PinyinComparator. LeaderSelectAdapter shares
 * the personCheck map with this activity, so ticks made in the list show up when confirm scans
 * that map. The side letter bar jumps to a letter's first entry, and the search box refilters the
 * list as the user types.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.model.personnel.SortModel;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.mine.view.impl.PersonSelectViewImpl;
import com.mivator.performance.view.personnel.adapter.LeaderSelectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PersonSelectViewImpl supplies the view callbacks that PersonnelSelectPresenter reports to.
 */
public class LeaderSelectActivity extends PersonSelectViewImpl{
    /**
     * 选择上级展示
     */
    ListView sortListView;
    /**
     * 右侧字母列表
     */
    SideBar sideBar;
    /**
     * 显示右侧字母提示
     */
    TextView dialog;
    /**
     * 搜索人展示
     */
    ClearEditText mClearEditText;
    /**
     * 选择上级
     */
    Button personBot;
    TextView editView;
    /**
     * 占位布局
     */
    RelativeLayout botRel;


    /**
     * 人名字母
     */
    private List<SortModel> SourceDateList  =new ArrayList<SortModel>();
    /**
     * 汉字转拼音
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * createBy
     */
    private String createBy;
    /**
     * The adapter stays null until the first successful reply; the side bar and the filter both
     * check for that.
     */
    private LeaderSelectAdapter adapter;
    private PersonnelSelectPresenter personnelSelectPresenter;
    /**
     * 筛选出选中的人
     */
    private List<SortModel> selectList = new ArrayList<>();
    /**
     * 存储人人员选中状态
     */
    private Map<SortModel,Boolean> personCheck = new HashMap<>();
    /**
     * 上级
     */
    private String leader;
    /**
     * 上级id
     */
    private String leaderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_all_personnel_layout);
        ButterKnife.bind(this);
        /**
         * 显示底部布局
         */
        botRel.setVisibility(View.VISIBLE);

        personnelSelectPresenter = new PersonnelSelectPresenter(this,this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // While the user touches the side bar, the letter being touched is shown in the dialog
        // text view.
        sideBar.setTextView(dialog);

        /**
         * 获取用户createBy
         */
        SharedPreferences user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        createBy = user.getString("createBy", ""); //第二个参数为缺省值
        // The request goes out as soon as the screen is created. Its reply arrives in onSuccess.
        personnelSelectPresenter.getPerson(createBy);
    }

    @Override
    protected void initEvents() {

        /**
         * 底部确定按钮
         */
        personBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /**
                 * 筛选出map中check为true的持有对象，并加到list里面
                 */
                selectList.clear();
                // Only entries present in personCheck can be chosen. That map is reset in
                // onSuccess and whenever the filter text is not empty.
                for(SortModel key : personCheck.keySet()){
                    if (personCheck.get(key)){
                        selectList.add(key);
                    }
                }
                // Exactly one pick is needed: zero or two or more ticks only show a toast and keep
                // the screen open.
                if (selectList.size() == 0){
                    ToastUtils.showLong(LeaderSelectActivity.this,"请选择上级");

                }else if (selectList.size() >1){
                    ToastUtils.showLong(LeaderSelectActivity.this,"上级只能选一个");
                }else {

                    //遍历
                    for (int i = 0; i < selectList.size(); i++) {
                        leader = selectList.get(i).getName();
                        leaderId = selectList.get(i).getId();

                    }
                    Intent data = new Intent();
                    data.putExtra("leader",leader);
                    data.putExtra("leaderId",leaderId);
                    // The caller receives the "leader" and "leaderId" extras with RESULT_OK.
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        });


        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 设置右侧触摸监听
         */
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                // position is -1 when no adapter exists yet or no entry starts with the touched
                // letter. In both cases the list does not scroll.
                if(position != -1){
                    sortListView.setSelection(position);
                }

            }
        });


        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError(String message) {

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
    public void onSuccess(AllPersonBean allPersonBean) {
        // On a failed reply, the toast is shown and SourceDateList keeps its previous contents.
        if (allPersonBean.isStatus()){
            // The reply lists departments; the people to pick from are their users.
            List<PersonBean.DataBean.UserBean> users = PersonSelectActivity.persons(allPersonBean);
            // name and id are parallel arrays: index i holds the same user in both.
            String name [] = new String[users.size()];
            String id[] = new String[users.size()];
            for (int i = 0; i < users.size(); i++) {
                name[i] = users.get(i).getUser_name();
                id[i] = users.get(i).get_id();
            }
            SourceDateList = filledData(name,id);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            // The adapter receives the same personCheck object, so the false entries added below
            // are visible to it.
            adapter = new LeaderSelectAdapter(this, SourceDateList,personCheck);
            sortListView.setAdapter(adapter);
        }else {
            ToastUtils.showLong(this,"操作失败！");
        }



        // This runs after either branch and marks every entry in SourceDateList unchecked.
        for (int i=0;i<SourceDateList.size();i++){
            personCheck.put(SourceDateList.get(i),false);
        }


    }
    /**
     * 为ListView填充数据
     */
    public static List<SortModel> filledData(String [] date,String []id){
        List<SortModel> mSortList = new ArrayList<SortModel>();

        // id must have at least as many entries as date, because it is read at each index of date.
        for(int i=0; i<date.length; i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            sortModel.setId(id[i]);
            //汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(date[i]);
            // The sort letter is the spelling's first character, upper-cased. For example, "zhang"
            // gives "Z", while a spelling starting with a digit falls to "#". An empty spelling
            // would make substring(0, 1) throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }
    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr){
        List<SortModel> filterDateList = new ArrayList<SortModel>();


        // An empty filter shows SourceDateList again, and personCheck is left unchanged.
        if(TextUtils.isEmpty(filterStr)){
            filterDateList = SourceDateList;
        }else{
            filterDateList.clear();
            // Any non-empty filter clears all ticks. Only the matching entries get new false
            // entries.
            personCheck.clear();
            for(SortModel sortModel : SourceDateList){
                String name = sortModel.getName();
                // A name matches if it contains the typed text, or if its spelling starts with it.
                // Both checks are case-sensitive, so "zh" matches a spelling like "zhangsan" but
                // "ZH" does not.
                if(name.indexOf(filterStr) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr)){
                    filterDateList.add(sortModel);
                }
            }
            for (int i=0;i<filterDateList.size();i++){
                personCheck.put(filterDateList.get(i),false);
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Before the first reply, no adapter exists, and typing changes nothing on screen.
        if (adapter != null) {
            adapter.updateListView(filterDateList,personCheck);
        }
    }

}
