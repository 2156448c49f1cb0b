/*
 * Lets the user pick which direct leader handles an approval step and reports that choice to the
 * hosting activity. Two rows each toggle a check mark, and after any tap at most one mark is
 * visible; initData preselects a mark from the "type" argument. When a MessageEventSave arrives
 * over EventBus, the visible mark decides the type of two work-list beans, which go to the host
 * through FragmentInteraction.process. If no mark is shown, a toast asks for a choice. The host
 * must implement FragmentInteraction, and EventBus registration lasts from onCreateView until
 * onDestroy.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventSave;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargePersonActivity extends BaseFragment {

    private String name;
    /**
     * Version and position are read from the arguments at each save event, not when the fragment
     * starts.
     */
    private int verson;
    private int type;
    private int position;
    private String operator;

    @BindView(R.id.charge_person_right)
    TextView chargePersonRight;
    @BindView(R.id.charge_person_rel)
    RelativeLayout chargePersonRel;
    @BindView(R.id.charge_person_rights)
    TextView chargePersonRights;
    @BindView(R.id.charge_person_rels)
    RelativeLayout chargePersonRels;


    /**
     * Per-row toggle state that each tap on its row flips. It does not always match the mark's
     * visibility, because a tap on the other row can hide this mark without touching this flag.
     */
    private boolean isGou = false;
    private boolean isGous = false;
    private FragmentInteraction listterner;

    Unbinder unbinder;
    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, so the later listterner.process call always has a host to call.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (FragmentInteraction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation, so mark visibility set on it is still
        // there when the view is shown again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.charge_person, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // A view may have only one parent, and the container adds the returned view again.
            parent.removeView(rootView);
        }

        // EventBus throws if the same subscriber registers twice, and onCreateView can run many
        // times over the fragment's life.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Rebinding each time points the fields at the same cached views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initEvent() {

        chargePersonRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From an unset flag, this shows this row's mark and hides the other. From a set
                // flag, it flips this row's mark and still hides the other. Example: tap here
                // (mark on, flag true), then tap the other row (this mark hidden, flag still
                // true), then tap here again: the else branch turns the mark back on and clears
                // the flag.
                if (!isGou) {
                    chargePersonRight.setVisibility(View.VISIBLE);
                    if (chargePersonRights.getVisibility() == View.VISIBLE) {
                        chargePersonRights.setVisibility(View.INVISIBLE);
                    }
                    isGou = true;
                } else {
                    if (chargePersonRight.getVisibility() == View.VISIBLE) {
                        chargePersonRight.setVisibility(View.INVISIBLE);
                    } else {
                        chargePersonRight.setVisibility(View.VISIBLE);
                    }
                    if (chargePersonRights.getVisibility() == View.VISIBLE) {
                        chargePersonRights.setVisibility(View.INVISIBLE);
                    }
                    isGou = false;
                }

            }
        });

        chargePersonRels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first row with the two marks and flags swapped, so any tap on either
                // row leaves the other row's mark hidden.
                if (!isGous) {
                    chargePersonRights.setVisibility(View.VISIBLE);
                    if (chargePersonRight.getVisibility() == View.VISIBLE) {
                        chargePersonRight.setVisibility(View.INVISIBLE);
                    }
                    isGous = true;
                } else {
                    if (chargePersonRights.getVisibility() == View.VISIBLE) {
                        chargePersonRights.setVisibility(View.INVISIBLE);
                    } else {
                        chargePersonRights.setVisibility(View.VISIBLE);
                    }
                    if (chargePersonRight.getVisibility() == View.VISIBLE) {
                        chargePersonRight.setVisibility(View.INVISIBLE);
                    }
                    isGous = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getArguments must return a bundle here. A missing type defaults to 0, which preselects
        // neither mark.
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 0);
        operator = bundle.getString("operator");

        //申请者的直属领导
        if (type == 4) {
            chargePersonRight.setVisibility(View.VISIBLE);
            isGou = true;
        }
        //审批者的直属领导
        if (type == 8) {
            chargePersonRights.setVisibility(View.VISIBLE);
            isGous = true;
        }
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    public interface FragmentInteraction {
        void process(ApprovalProcessSaveBean.WacListBean.WorkListBean workLists ,
                     NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListNew);
    }

    /**
     * Runs on the main thread, so the visibility reads and the host callback happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventSave event) {
        Bundle bundle = this.getArguments();
        verson = bundle.getInt("verson", 0);
        position = bundle.getInt("position", 0);

        // Mark visibility is the selection state read here; the isGou flags play no part.
        if (chargePersonRight.getVisibility() == View.VISIBLE ||
                chargePersonRights.getVisibility() == View.VISIBLE) {
            // Position only chooses between two branches, and each branch builds the same pair of
            // beans.
            if (position != 0) {
                ApprovalProcessSaveBean.WacListBean.WorkListBean workLists = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                workLists.setName(name);
                workLists.setVersion(verson);
                workLists.setComments("");
                if(chargePersonRight.getVisibility() == View.VISIBLE){
                    workLists.setType(4);
                    workLists.setOperator("");
                }

                // The type-8 check runs second, so it overrides type 4 if both marks are visible.
                if (chargePersonRights.getVisibility() == View.VISIBLE) {
                    workLists.setType(8);
                    workLists.setOperator("");
                }

                // The second bean repeats name, version and type, and takes a label naming the
                // chosen leader in place of an operator.
                NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListNew = new NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean();
                workListNew.setName(name);
                workListNew.setVersion(verson);
                workListNew.setComments("");
                if(chargePersonRight.getVisibility() == View.VISIBLE){
                    workListNew.setType(4);
                    workListNew.setOperatorName("申请者的直属领导");
                }

                if (chargePersonRights.getVisibility() == View.VISIBLE) {
                    workListNew.setType(8);
                    workListNew.setOperatorName("当前审批者的直属领导");
                }
                listterner.process(workLists , workListNew);
            } else {
                ApprovalProcessSaveBean.WacListBean.WorkListBean workLists = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
                workLists.setName(name);
                workLists.setVersion(verson);
                workLists.setComments("");
                if(chargePersonRight.getVisibility() == View.VISIBLE){
                    workLists.setType(4);
                    workLists.setOperator("");
                }

                if (chargePersonRights.getVisibility() == View.VISIBLE) {
                    workLists.setType(8);
                    workLists.setOperator("");
                }
                NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListNew = new NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean();
                workListNew.setName(name);
                workListNew.setVersion(verson);
                workListNew.setComments("");
                if(chargePersonRight.getVisibility() == View.VISIBLE){
                    workListNew.setType(4);
                    workListNew.setOperatorName("申请者的直属领导");
                }

                if (chargePersonRights.getVisibility() == View.VISIBLE) {
                    workListNew.setType(8);
                    workListNew.setOperatorName("当前审批者的直属领导");
                }
                listterner.process(workLists , workListNew);
            }
        } else {
            // Shown when neither mark is visible; in that case no bean reaches the host.
            ToastUtils.showLong(mActivity, "请选择主管或指定成员");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering only when the fragment itself is destroyed keeps save events arriving
        // while its view is detached and cached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

}
