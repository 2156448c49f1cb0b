/*
 * Hosts a screen with three tabs: person in charge, member selection and role. Each tab has its
 * own fragment in one container, and the code switches between them with show and hide rather than
 * replace. onCreate reads position, version, type and operator from the launching intent, initData
 * builds the fragments and passes type and operator down, and initEvents wires the tab buttons and
 * the title bar. isTouch records the visible tab, and the title bar's right button uses it to pick
 * which fragment gets position and version and which of three EventBus messages is posted. A
 * fragment hands its selection back through process, which returns it to the caller as the
 * activity result.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.view.home.activity.MessageEventRoleUpdate;
import com.mivator.performance.view.home.activity.MessageEventSave;
import com.mivator.performance.view.home.activity.MessageEventUpdate;
import com.mivator.performance.view.mine.fragment.ChargeRoleFragment;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * The three fragment interaction interfaces let the fragments call back into this activity, and
 * process is the callback implemented here.
 */
public class ApprovalProcessPersonActivity extends BaseFragmentActivity implements ChargePersonActivity.FragmentInteraction,
        MemberSelectActivity.FragmentInteraction, ChargeRoleFragment.FragmentInteraction{

    @BindView(R.id.approval_process_tahce_title)
    TitleBarView tahceTitle;//标题栏
    @BindView(R.id.approval_process_tahce_zhu)
    TextView tahceZhu;//负责人按钮
    @BindView(R.id.approval_process_tahce_member)
    TextView tahceMember;//成员选择按钮
    @BindView(R.id.approval_process_role)
    TextView approvalProcessRole;//角色选择按钮
    /**
     * version, type and operator come from the launching intent and are forwarded to the fragments
     * through argument bundles.
     */
    private int version;
    private int type;
    private String operator;
    /**
     * Assigned only in firstInitFragment, and every tab click handler begins a transaction on it,
     * so the handlers depend on that method having run first.
     */
    private FragmentManager fragmentManager;

    /**
     * Tab codes: 0 is the person in charge, 1 is role and 2 is member; the save button branches on
     * this value.
     */
    private int isTouch = 0;//默认加载负责人的页面

    /**
     * Despite the names, these three fields hold the fragments, which are cast from
     * findFragmentByTag or created in firstInitFragment.
     */
    private ChargePersonActivity chargePersonActivity;
    private MemberSelectActivity memberSelectActivity;
    private ChargeRoleFragment chargeRoleFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Stored only so it can be handed to the active fragment when the user saves.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_process_person);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The role tab is switched to visible here in code.
        approvalProcessRole.setVisibility(View.VISIBLE);
         // Each int extra falls back to 0 when it is missing, and operator is null if the caller
         // did not supply it.
         position = intent.getIntExtra("position", 0);
        version = intent.getIntExtra("version", 0);
        type = intent.getIntExtra("type", 0);
        operator = intent.getStringExtra("operator");
    }


    //初始化fragment
    private void firstInitFragment() {
        fragmentManager = getSupportFragmentManager();
        // Looks up fragments already attached under these tags, so an existing instance is reused
        // instead of a second one being added to the container.
        chargePersonActivity = (ChargePersonActivity) fragmentManager.findFragmentByTag("charge");
        memberSelectActivity = (MemberSelectActivity) fragmentManager.findFragmentByTag("member");
        // The member and role fragments are only created here; each is added to the container the
        // first time its tab is tapped.
        if (memberSelectActivity == null) {
            memberSelectActivity = new MemberSelectActivity();
        }
        chargeRoleFragment = (ChargeRoleFragment) fragmentManager.findFragmentByTag("role");
        if (chargeRoleFragment == null) {
            chargeRoleFragment = new ChargeRoleFragment();
        }
        //fragment切换
        tahceMember.setBackground(getDrawable(R.drawable.edit_bg04));
        // The starting style shows member and role as unselected, which matches the charge tab
        // that is visible first.
        tahceMember.setTextColor(getResources().getColor(R.color.yellow_11c));
        approvalProcessRole.setBackground(getDrawable(R.drawable.edit_bg23));
        approvalProcessRole.setTextColor(getResources().getColor(R.color.yellow_11c));

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only the charge fragment is added up front, and only when no fragment with the "charge"
        // tag exists; the commit runs even if the transaction is empty.
        if (chargePersonActivity == null) {
            chargePersonActivity = new ChargePersonActivity();
            fragmentTransaction.add(R.id.approval_process_tahce_fragment, chargePersonActivity, "charge");
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initEvents() {
        // Tapping the title bar closes the screen without setting a result.
        tahceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //切换到负责人按钮
        tahceZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTouch = 0;
                tahceZhu.setBackground(getDrawable(R.drawable.edit_bg05));
                tahceZhu.setTextColor(getResources().getColor(R.color.white));
                tahceMember.setBackground(getDrawable(R.drawable.edit_bg04));
                tahceMember.setTextColor(getResources().getColor(R.color.yellow_11c));
                approvalProcessRole.setBackground(getDrawable(R.drawable.edit_bg23));
                approvalProcessRole.setTextColor(getResources().getColor(R.color.yellow_11c));
                fragmentTransaction = fragmentManager.beginTransaction();
                if (chargePersonActivity!=null){
                    fragmentTransaction.show(chargePersonActivity);
                    fragmentTransaction.hide(memberSelectActivity);
                    fragmentTransaction.hide(chargeRoleFragment);
                }
                fragmentTransaction.commit();
            }
        });
        //切换到角色按钮
        approvalProcessRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTouch = 1;
                tahceZhu.setBackground(getDrawable(R.drawable.edit_bg06));
                tahceZhu.setTextColor(getResources().getColor(R.color.yellow_11c));
                tahceMember.setBackground(getDrawable(R.drawable.edit_bg04));
                tahceMember.setTextColor(getResources().getColor(R.color.yellow_11c));
                approvalProcessRole.setBackground(getDrawable(R.drawable.edit_bg24));
                approvalProcessRole.setTextColor(getResources().getColor(R.color.white));
                //初始化数据传递给fragment
                Bundle bundle = new Bundle();
                bundle.putInt("verson",version);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type",type);
                bundle1.putString("operator",operator);
                // The role fragment receives type and operator before it is added or shown.
                chargeRoleFragment.setArguments(bundle1);

                fragmentTransaction = fragmentManager.beginTransaction();
                // The isAdded guard adds the role fragment on the first tap only; later taps just
                // show it and hide the other two.
                if (!chargeRoleFragment.isAdded()){
                    fragmentTransaction.add(R.id.approval_process_tahce_fragment, chargeRoleFragment, "role");
                }
                if (chargeRoleFragment!=null){
                    fragmentTransaction.show(chargeRoleFragment);
                    fragmentTransaction.hide(memberSelectActivity);
                    fragmentTransaction.hide(chargePersonActivity);
                }
                fragmentTransaction.commit();
            }
        });
        //切换到成员按钮
        tahceMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTouch = 2;
                tahceZhu.setBackground(getDrawable(R.drawable.edit_bg06));
                tahceZhu.setTextColor(getResources().getColor(R.color.yellow_11c));
                tahceMember.setBackground(getDrawable(R.drawable.edit_bg07));
                tahceMember.setTextColor(getResources().getColor(R.color.white));
                approvalProcessRole.setBackground(getDrawable(R.drawable.edit_bg23));
                approvalProcessRole.setTextColor(getResources().getColor(R.color.yellow_11c));
                //初始化数据传递给fragment
                Bundle bundle = new Bundle();
                bundle.putInt("verson",version);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type",type);
                bundle1.putString("operator",operator);
                memberSelectActivity.setArguments(bundle1);

                fragmentTransaction = fragmentManager.beginTransaction();
                // Same lazy add as the role tab: the member fragment is added to the container
                // once and then only shown on later taps.
                if (!memberSelectActivity.isAdded()){
                    fragmentTransaction.add(R.id.approval_process_tahce_fragment, memberSelectActivity, "member");
                }
                if (memberSelectActivity!=null){
                    fragmentTransaction.show(memberSelectActivity);
                    fragmentTransaction.hide(chargePersonActivity);
                    fragmentTransaction.hide(chargeRoleFragment);
                }
                fragmentTransaction.commit();
            }
        });
        tahceTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the list position and version to whichever fragment is active when the
                // user saves.
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                bundle.putInt("verson",version);
                // Example: after the member tab is tapped, isTouch is 2, so the member fragment
                // gets the bundle and MessageEventUpdate is posted; any value other than 0 and 2,
                // which here is 1, goes to the role branch.
                if (isTouch == 0){//保存修改的负责人
                    chargePersonActivity.setArguments(bundle);
                    EventBus.getDefault().post(new MessageEventSave("save"));
                }else if (isTouch == 2){//保存修改的成员
                    memberSelectActivity.setArguments(bundle);
                    EventBus.getDefault().post(new MessageEventUpdate("update"));
                }else {//保存修改的角色
                    chargeRoleFragment.setArguments(bundle);
                    EventBus.getDefault().post(new MessageEventRoleUpdate("roleUpdate"));
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Must come first because it finds or creates chargePersonActivity, which the next lines
        // give arguments to.
        firstInitFragment();
        int tabCount = position;
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("operator",operator);
        chargePersonActivity.setArguments(bundle);
    }
    @Override
    public void process(ApprovalProcessSaveBean.WacListBean.WorkListBean workLists, NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListShows) {
        Intent intent = new Intent();
        intent.putExtra("workListShows",workListShows);
        intent.putExtra("workLists",workLists);
        // The caller reads both beans back under the "workListShows" and "workLists" extras.
        setResult(RESULT_OK,intent);
        finish();
    }
}
