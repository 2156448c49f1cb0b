/*
 * Lets the user pick who assesses a template, from exactly one of three options: the assessed
 * person's direct leader, specific members, or self-assessment. Each option has its own fragment
 * in one shared container, and the tab clicks swap which fragment is shown and restyle the three
 * tabs. The earlier choice arrives in the starting intent as a numeric code plus id lists and is
 * handed to the fragments so they start preselected. On save the three selections are checked so
 * only one option is in use. The code, the chosen ids and names, and the incoming rawCheckPersons
 * list then go back with RESULT_OK.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.fragment.MemberSelectFragment;
import com.mivator.performance.view.mine.fragment.CheckModuleLeaderSelectFragment;
import com.mivator.performance.view.mine.fragment.CheckModuleSelfSelectFragment;

import java.util.ArrayList;

//选择考核人activity
public class CheckModuleChoosePersonActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate, so these fields are package-visible and not final.
     */
    ImageView chooseCopyPersonBack;
    TextView chooseCopyPersonConfirm;
    TextView chooseCopyPersonTitle;
    TextView chooseCopyPersonManager;
    TextView chooseCopyPersonMember;
    TextView chooseCopyOnlyMember;
    FrameLayout chooseCopyPersonFl;


    //选人fragment
    private MemberSelectFragment memberSelectFragment;

    //被考核人上级选人框
    private CheckModuleLeaderSelectFragment leaderSelectFragment;
    //自我评价选择框
    private CheckModuleSelfSelectFragment selfSelectFragment;
    //启动activity带回来的id数据
    private ArrayList<String> selectedData;

    //保存之前所选id;
    private ArrayList<String> rawSelectId = new ArrayList<>();
    //带回来的判断代表的标志
    private int selectedDataCount;
    //带回来的判断代表的标志
    private int selfSelectCount;

    //fragment
    private FragmentTransaction fragmentTransaction;
    //fragment管理栈
    private FragmentManager fragmentManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person);
        ButterKnife.bind(this);
        // init reads the views and the intent, so it must run after setContentView and bind.
        init();
    }

    private void init() {
        chooseCopyOnlyMember.setVisibility(View.VISIBLE);
        chooseCopyPersonTitle.setText("选择考核人");
        chooseCopyPersonConfirm.setText("保存");
        Intent intent = getIntent();
        // Both counters read the same extra, which carries the code this screen itself returns: 1
        // for leader, 4 for self, and 2 for members.
        selectedDataCount = intent.getIntExtra("selectedDataCount", -1);
        selfSelectCount = intent.getIntExtra("selectedDataCount", -1);
        // Each code becomes 0 for preselected or -1 for not, the value passed to that fragment's
        // newInstance. An incoming 4 gives selectedDataCount -1 and selfSelectCount 0, so only the
        // self option starts selected; a missing extra gives -1 for both.
        if (selectedDataCount == 1) {
            selectedDataCount = 0;
        }else {
            selectedDataCount = -1;
        }
        if (selfSelectCount == 4){
            selfSelectCount = 0;
        }else {
            selfSelectCount = -1;
        }
        selectedData = intent.getStringArrayListExtra("personListId");
        rawSelectId = intent.getStringArrayListExtra("rawCheckPersons");
        fragmentManager = getSupportFragmentManager();
        //开启一个事务
        fragmentTransaction = fragmentManager.beginTransaction();
        // Looking up by tag reuses fragments the manager already holds, for example after the
        // activity is recreated, instead of stacking duplicates in the container.
        leaderSelectFragment = (CheckModuleLeaderSelectFragment) fragmentManager.findFragmentByTag("leader");
        // 成员选择框
        memberSelectFragment = (MemberSelectFragment) fragmentManager.findFragmentByTag("member");
        if (memberSelectFragment == null) {
            // The member fragment is only created here; it joins the container the first time the
            // members tab is clicked.
            memberSelectFragment = MemberSelectFragment.newInstance(selectedData);
        }
        selfSelectFragment = (CheckModuleSelfSelectFragment) fragmentManager.findFragmentByTag("self");
        if (selfSelectFragment == null) {
            selfSelectFragment = CheckModuleSelfSelectFragment.newInstance(selfSelectCount);
        }
        fragmentManager = getSupportFragmentManager();
        //开启一个事务
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only the leader fragment is attached at start, so it is what the container shows first;
        // a leader fragment found by tag is left in place.
        if (leaderSelectFragment == null) {
            leaderSelectFragment = CheckModuleLeaderSelectFragment.newInstance(selectedDataCount);
            fragmentTransaction.add(R.id.choose_copy_person_fl, leaderSelectFragment, "leader");
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        //返回
        chooseCopyPersonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //直属成员
        chooseCopyPersonMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCopyPersonManager.setBackground(getResources().getDrawable(R.drawable.edit_bg06));
                chooseCopyPersonManager.setTextColor(getResources().getColor(R.color.yellow_11c));
                chooseCopyPersonMember.setBackground(getResources().getDrawable(R.drawable.edit_bg07));
                chooseCopyPersonMember.setTextColor(getResources().getColor(R.color.white));
                chooseCopyOnlyMember.setBackground(getResources().getDrawable(R.drawable.edit_bg23));
                chooseCopyOnlyMember.setTextColor(getResources().getColor(R.color.yellow_11c));
                // A committed transaction cannot be reused, so each click starts a new one.
                fragmentTransaction = fragmentManager.beginTransaction();
                // Added on first use only, because adding a fragment that is already added makes
                // the transaction fail.
                if (!memberSelectFragment.isAdded()) {
                    fragmentTransaction.add(R.id.choose_copy_person_fl, memberSelectFragment, "member");
                }
                if (memberSelectFragment != null) {
                    // Showing one fragment and hiding the other two keeps a single option visible
                    // in the shared container.
                    fragmentTransaction.show(memberSelectFragment);
                    fragmentTransaction.hide(selfSelectFragment);
                    fragmentTransaction.hide(leaderSelectFragment);
                }
                fragmentTransaction.commit();
            }
        });

        //本人上级
        chooseCopyPersonManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCopyPersonManager.setBackground(getResources().getDrawable(R.drawable.edit_bg05));
                chooseCopyPersonManager.setTextColor(getResources().getColor(R.color.white));
                chooseCopyPersonMember.setBackground(getResources().getDrawable(R.drawable.edit_bg04));
                chooseCopyPersonMember.setTextColor(getResources().getColor(R.color.yellow_11c));
                chooseCopyOnlyMember.setBackground(getResources().getDrawable(R.drawable.edit_bg23));
                chooseCopyOnlyMember.setTextColor(getResources().getColor(R.color.yellow_11c));
                fragmentTransaction = fragmentManager.beginTransaction();
                // The leader fragment is in the container from init onward, so this tab only
                // changes visibility.
                if (leaderSelectFragment != null) {
                    fragmentTransaction.show(leaderSelectFragment);
                    fragmentTransaction.hide(selfSelectFragment);
                    fragmentTransaction.hide(memberSelectFragment);
                }
                fragmentTransaction.commit();
            }
        });

        //仅自己
        chooseCopyOnlyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCopyOnlyMember.setBackground(getResources().getDrawable(R.drawable.edit_bg24));
                chooseCopyOnlyMember.setTextColor(getResources().getColor(R.color.white));
                chooseCopyPersonManager.setBackground(getResources().getDrawable(R.drawable.edit_bg06));
                chooseCopyPersonManager.setTextColor(getResources().getColor(R.color.yellow_11c));
                chooseCopyPersonMember.setBackground(getResources().getDrawable(R.drawable.edit_bg04));
                chooseCopyPersonMember.setTextColor(getResources().getColor(R.color.yellow_11c));
                fragmentTransaction = fragmentManager.beginTransaction();
                if (!selfSelectFragment.isAdded()) {
                    fragmentTransaction.add(R.id.choose_copy_person_fl, selfSelectFragment, "self");
                }
                if (selfSelectFragment != null) {
                    fragmentTransaction.show(selfSelectFragment);
                    fragmentTransaction.hide(leaderSelectFragment);
                    fragmentTransaction.hide(memberSelectFragment);
                }
                fragmentTransaction.commit();
            }
        });

        // 确认选择之后 ，更改当前选项。
        chooseCopyPersonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直属成员
                ArrayList<String> selectId = memberSelectFragment.getSelectedData();
                // The leader and self fragments report 0 when their option is chosen, and the
                // member fragment reports its chosen names, so a non-empty list means members were
                // picked.
                ArrayList<String> selectData =memberSelectFragment.getSelectedNameData();
                int managerSelect = leaderSelectFragment.getSelectedData();
                int onlySelfSelect = selfSelectFragment.getSelectedData();

                //  判断是否选定了 其中两个或三个选项
                if ((managerSelect == 0 && selectData.size() != 0 && onlySelfSelect == 0) ||
                        (managerSelect == 0 && selectData.size() != 0) ||
                        (managerSelect == 0 && onlySelfSelect == 0) ||
                        (selectData.size() != 0 && onlySelfSelect == 0)) {
                    // Reached for any mix of two or more options. Leader 0 with no members and
                    // self -1 passes, while leader 0 with two members shows this message and
                    // returns without a result.
                    ToastUtils.showLong(CheckModuleChoosePersonActivity.this, "上级和具体考核人只能选一种");
                    return;
                }
                int selected;
                // For leader (1) and self (4) the id list is emptied and the names list holds only
                // a label, so the caller gets a label in place of people.
                if (managerSelect == 0) {
                    selected = 1;
                    selectId.clear();
                    selectData.clear();
                    selectData.add("被考核人的直属领导");
                } else if (onlySelfSelect == 0) {
                    selected = 4;
                    selectId.clear();
                    selectData.clear();
                    selectData.add("自我评价");
                } else {
                    // Also reached when no option is chosen, which returns code 2 with empty
                    // lists.
                    selected = 2;
                }
                LogUtils.e(TAG, "selectedDataCount:" + selected+"\n"+selectId.toString());
                //返回选择结果
                Intent intent = new Intent();
                intent.putExtra("selectedDataCount", selected);
                intent.putExtra("userIdList", selectId);
                intent.putExtra("userList", selectData);
                intent.putExtra("rawSelectId", rawSelectId);
                // With RESULT_OK set here, the intent reaches the starting activity's
                // onActivityResult once finish runs.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
