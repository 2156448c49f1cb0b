/*
 * Screen for picking people to copy, built from two fragments swapped inside one frame. A leader
 * selector is visible from the start, and a member selector is added on first use. Incoming extras
 * seed both fragments, and two tab labels switch between them by showing one and hiding the other.
 * The confirm button gathers both selections into result extras and closes the screen. The
 * listeners use the fragment manager and the fragments, so init must run before any of them fires.
 */
package com.mivator.performance.view.journal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.view.journal.fragment.LeaderSelectFragment;
import com.mivator.performance.view.journal.fragment.MemberSelectFragment;

import java.util.ArrayList;

/**
 *    desc   : 选择抄送人
 */
public class ChoosePersonActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.choose_copy_person_back)
    ImageView chooseCopyPersonBack;
    @BindView(R.id.choose_copy_person_manager)
    TextView chooseCopyPersonManager;
    @BindView(R.id.choose_copy_person_member)
    TextView chooseCopyPersonMember;
    @BindView(R.id.choose_copy_person_fl)
    FrameLayout chooseCopyPersonFl;
    @BindView(R.id.choose_copy_person_confirm)
    TextView chooseCopyPersonConfirm;

    /**
     * Count extra from the starting intent, -1 when absent, passed only to the leader fragment.
     */
    private int selectedDataCount;
    /**
     * List extra from the starting intent, null when absent, passed only to the member fragment.
     */
    private ArrayList<String> selectedData;
    private FragmentManager fragmentManager;
    /**
     * Replaced with a fresh transaction on every tab switch, because a transaction cannot be
     * committed twice.
     */
    private FragmentTransaction fragmentTransaction;
    private LeaderSelectFragment leaderSelectFragment;
    private MemberSelectFragment memberSelectFragment;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

        chooseCopyPersonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //切换Fragment
        chooseCopyPersonMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the member tab: the manager label takes the bg06 background with
                // yellow_11c text, and the member label takes bg07 with white text.
                chooseCopyPersonManager.setBackground(getResources().getDrawable(R.drawable.edit_bg06));
                chooseCopyPersonManager.setTextColor(getResources().getColor(R.color.yellow_11c));
                chooseCopyPersonMember.setBackground(getResources().getDrawable(R.drawable.edit_bg07));
                chooseCopyPersonMember.setTextColor(getResources().getColor(R.color.white));

                fragmentTransaction = fragmentManager.beginTransaction();
                // The member fragment is created in init but only added here, on the first switch.
                // Its "member" tag lets init find it again after the activity is recreated.
                if (!memberSelectFragment.isAdded()) {
                    fragmentTransaction.add(R.id.choose_copy_person_fl,memberSelectFragment,"member");
                }
                if(memberSelectFragment!=null){
                    fragmentTransaction.show(memberSelectFragment);
                    fragmentTransaction.hide(leaderSelectFragment);
                }
                fragmentTransaction.commit();
            }
        });

        chooseCopyPersonManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the member tab styling: the manager label takes bg05 with white text,
                // and the member label takes bg04 with yellow_11c text.
                chooseCopyPersonManager.setBackground(getResources().getDrawable(R.drawable.edit_bg05));
                chooseCopyPersonManager.setTextColor(getResources().getColor(R.color.white));
                chooseCopyPersonMember.setBackground(getResources().getDrawable(R.drawable.edit_bg04));
                chooseCopyPersonMember.setTextColor(getResources().getColor(R.color.yellow_11c));

                fragmentTransaction = fragmentManager.beginTransaction();
                if(leaderSelectFragment!=null){
                    fragmentTransaction.show(leaderSelectFragment);
                    fragmentTransaction.hide(memberSelectFragment);
                }
                fragmentTransaction.commit();
            }
        });

        //确认
        chooseCopyPersonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result mixes sources: ids and names come from the member fragment as lists,
                // and the count comes from the leader fragment as an int. All three go back under
                // these keys with RESULT_OK. This local selectedData shadows the field of the same
                // name.
                ArrayList<String> selectedData = memberSelectFragment.getSelectedData();
                int selectedCount = leaderSelectFragment.getSelectedData();
                ArrayList<String> selectedNameData = memberSelectFragment.getSelectedNameData();//姓名
                LogUtils.e(TAG,"selectedDataCount:"+selectedCount+"\n"+selectedData.toString());
                Intent intent = new Intent();
                intent.putExtra("selectedDataCount",selectedCount);
                intent.putExtra("selectedData",selectedData);
                intent.putExtra("selectedNameData",selectedNameData);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    /**
     * Page-change callbacks left empty; nothing here reacts to paging.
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

    /**
     * setContentView must run before bind so the bound ids exist. Both must run before init, whose
     * transaction adds a fragment into the choose_copy_person_fl frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        selectedDataCount = intent.getIntExtra("selectedDataCount",-1);
        selectedData = intent.getStringArrayListExtra("selectedData");

        //设置Fragment
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments are looked up by tag first, so after recreation the restored instances are
        // reused, not duplicated; on a first launch both lookups return null.
        leaderSelectFragment = (LeaderSelectFragment) fragmentManager.findFragmentByTag("leader");
        memberSelectFragment = (MemberSelectFragment) fragmentManager.findFragmentByTag("member");
        if (memberSelectFragment == null) {
            memberSelectFragment = MemberSelectFragment.newInstance(selectedData);
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Only the leader fragment is added here, so it is the one shown at start. On a first
        // launch, the leader is created with selectedDataCount and added as "leader". The member
        // fragment is built from selectedData but stays unattached until its tab is tapped.
        if (leaderSelectFragment == null) {
            leaderSelectFragment = LeaderSelectFragment.newInstance(selectedDataCount);
            fragmentTransaction.add(R.id.choose_copy_person_fl,leaderSelectFragment,"leader");
        }
        fragmentTransaction.commit();
    }
}
