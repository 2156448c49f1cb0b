/*
 * Shows the company's department and staff tree for the signed-in user, or a join/create panel
 * when no department id is cached. initData reads the cached user record from the "userInfo"
 * preferences and asks PersonnelFragmentPresenter either for the user's company application status
 * or for the department tree. The results arrive in onApplyCompanyStatusSuccess and
 * onPartmentSuccess, which fill the screen. Long presses on department nodes reach show(), which
 * opens a rename/delete sheet for managers. A refresh event logs in again through LoginPresenter
 * with the stored credentials, rewrites the preferences in onSuccess and then re-runs initData;
 * delete events and a successful department deletion also re-run initData.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.model.entity.home.UpdateMainActivityData;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.ApplyCompanyStatusBean;
import com.mivator.performance.model.entity.personnel.DeletePartmentBean;
import com.mivator.performance.model.entity.personnel.DeletePersonMessage;
import com.mivator.performance.presenter.home.LoginPresenter;
import com.mivator.performance.presenter.personnel.PersonnelFragmentPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.AllPersonSeekActivity;
import com.mivator.performance.view.home.view.AuthCodeView;
import com.mivator.performance.view.home.view.LoginView;
import com.mivator.performance.view.home.view.UploadFileView;
import com.mivator.performance.view.personnel.activity.AddPartmentActivity;
import com.mivator.performance.view.personnel.activity.AddPersonActivity;
import com.mivator.performance.view.personnel.activity.ChangeNameActivity;
import com.mivator.performance.view.personnel.activity.ChangeRootNodeNameActivity;
import com.mivator.performance.view.personnel.activity.CreateCompanyActivity;
import com.mivator.performance.view.personnel.activity.SearchCompanyActivity;
import com.mivator.performance.view.personnel.adapter.PersonInfoAdapter;
import com.mivator.performance.view.personnel.view.PersonnelView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.IconTreeItemHolder;
import com.mivator.performance.view.widget.IconTreeLeafItemHolder;
import com.mivator.performance.view.widget.IconTreeRootItemHolder;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: LoginView, AuthCodeView and UploadFileView let it be
 * passed three times to the LoginPresenter constructor, and PersonnelView receives
 * PersonnelFragmentPresenter results. ShowLongPopWindowListener is the hook that tree item holders
 * call through show() on a long press.
 */
public class PersonnelTreeFragment extends BaseFragment implements LoginView,
        AuthCodeView, UploadFileView, PersonnelView, IconTreeItemHolder.ShowLongPopWindowListener {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.personnel_edit)
    SearchView personnelEdit;
    @BindView(R.id.fragment_personnel)
    View titleBarFragmentPersonnelView;
    @BindView(R.id.expandable_fragment_personnel_search)
    RelativeLayout expandableFragmentPersonnelSearch;
    @BindView(R.id.tree_root_tip)
    TextView treeRootTip;
    @BindView(R.id.tree_root_layout)
    RelativeLayout treeRootLayout;
    //没有树形图时显示的layout
    @BindView(R.id.no_tree_icon)
    ImageView noTreeIcon;
    @BindView(R.id.no_tree_text)
    TextView noTreeText;
    @BindView(R.id.seek_text)
    TextView seekText;
    @BindView(R.id.join_company)
    Button joinCompany;
    @BindView(R.id.create_company)
    Button createCompany;
    @BindView(R.id.no_tree_layout)
    RelativeLayout noTreeLayout;
    @BindView(R.id.personnel_lin)
    LinearLayout personnelLin;
    @BindView(R.id.expandable_fragment_personnel_editView)
    TextView expandableFragmentPersonnelEditView;
    //解绑
    Unbinder unbinder;
    //用户类型
    private int userType;
    /**
     * Inflated only once and reused across onCreateView calls, so the tree and panel state survive
     * while the fragment instance lives; it must be detached from its previous parent before it is
     * returned again.
     */
    private View rootView;
    /**
     * Stays null until the first refresh event creates it, and is stopped and cleared in
     * onDestroyView.
     */
    private LoginPresenter loginPresenter;
    private PersonnelFragmentPresenter personnelFragmentPresenter;
    /**
     * Holds the latest title-bar add menu so that its item clicks can dismiss it; each tap on the
     * add button overwrites it with a new popup.
     */
    private CustomPopWindow popWindow;
    private PersonInfoAdapter personInfoAdapter;
    private String personId;
    /**
     * Flat list of every node, both departments and people, that is handed to the search screen.
     * initData replaces it with an empty list before each department request, and
     * onPartmentSuccess fills it.
     */
    private ArrayList<PartmentBean.ChildrenBean> allPersonList;
    private String userId;
    /**
     * The "createBy" value from preferences, defaulting to "-1", used as the argument of the
     * department request.
     */
    private String personnel;
    /**
     * Last response with a non-empty data list; its top-level entries are the root departments
     * that showUpdateGroupPopWindow compares against.
     */
    private PartmentBean partmentBean;
    private String departmentId;
    /**
     * Read from preferences in onRefreshData and written back unchanged in onSuccess, so the
     * stored password survives the rewrite of the user record.
     */
    private String passWord;
    private boolean isRootNode;// 是否是根节点
    private String partmentId;
    /**
     * Stays null if the package lookup below fails, and is sent that way with the refresh login.
     */
    private String version;
    /**
     * Device model string sent along with the refresh login.
     */
    private String deviceModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps the first inflated layout for later calls, so a view recreation
        // does not build a second copy.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_personnel_tree_layout, container, false);
        }
        // Pairs with the unregister in onDestroyView, so each view lifetime has exactly one
        // EventBus registration for the two @Subscribe methods.
        EventBus.getDefault().register(this);
        // A new presenter is made for each view creation, and onDestroyView stops it.
        personnelFragmentPresenter = new PersonnelFragmentPresenter(mActivity, this);
        personnelFragmentPresenter.onCreate();
        //复用rootView前先从原父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
        Context context = getActivity().getApplicationContext();
        try {
            // Flag 0 asks only for basic package info, which is enough for versionName; on
            // NameNotFoundException the exception is printed and version keeps its old value.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        deviceModel = Build.MODEL;
        return rootView;
    }

    @Override
    protected void initEvent() {

        //加入企业
        joinCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchCompanyActivity.class));
            }
        });
        //创建企业
        createCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, CreateCompanyActivity.class));
            }
        });
        //　点击右上角部门的添加
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu layout is inflated again on every tap, so the two item listeners below
                // always belong to the popup that is currently shown.
                View popView = LayoutInflater.from(mActivity).
                        inflate(R.layout.fragment_personnel_add_popwindow_layout, null);
                popWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(popView)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .setAnimationStyle(R.style.PopupAnimation)
                        .create()
                        .showAsDropDown(view, -(int) mActivity.getResources().getDimension(R.dimen.x180),
                                (int) mActivity.getResources().getDimension(R.dimen.y20));
                //点击添加部门
                popView.findViewById(R.id.fragment_personnel_add_popwindow_item_addDepartment)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog is closed before navigating. The popup is
                                // then dismissed only if it is still showing, so a popup that has
                                // already closed is not dismissed twice.
                                closeDialog();
                                Intent intent = new Intent(mActivity, AddPartmentActivity.class);
                                startActivity(intent);
                                if (popWindow != null) {
                                    if (popWindow.getPopupWindow().isShowing()) {
                                        popWindow.dissmiss();
                                    }
                                }
                            }
                        });
                //点击添加人员
                popView.findViewById(R.id.fragment_personnel_add_popwindow_item_addPerson)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same order as the add-department item: close the dialog, open
                                // the add-person screen, then dismiss the menu if it is still up.
                                closeDialog();
                                Intent intent = new Intent(mActivity, AddPersonActivity.class);
                                startActivity(intent);
                                if (popWindow != null) {
                                    if (popWindow.getPopupWindow().isShowing()) {
                                        popWindow.dissmiss();
                                    }
                                }
                            }
                        });
            }
        });
    }

    //显示删除部门popWindow
    private void showDeleteGroupPopWindow(String parentId) {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.delete_group_popwindow_layout,
                null);
        final CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popView.findViewById(R.id.delete_group_popWindow_confirm).setOnClickListener(new
                                                                                             View.OnClickListener() {
                                                                                                 @Override
                                                                                                 public void onClick(View v) {
                                                                                                     personnelFragmentPresenter.deletePartment(parentId);
                                                                                                     deleteGroupPopWindow.dissmiss();
                                                                                                 }
                                                                                             });
        popView.findViewById(R.id.delete_group_popWindow_cancel).setOnClickListener(new
                                                                                            View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    ToastUtils.showShort(mActivity.getApplicationContext(), "取消");
                                                                                                    deleteGroupPopWindow.dissmiss
                                                                                                            ();
                                                                                                }
                                                                                            });
    }

    //显示编辑部门popWindow
    private void showUpdateGroupPopWindow(final PartmentBean.ChildrenBean
                                                  partmentBean, final String parentId) {
        // Root status is recomputed on every open. It is true when the node's id equals the id of
        // any top-level entry in the stored response; for example, with roots A and B, a long
        // press on A gives true and one on A's sub-department gives false.
        isRootNode = false;
        // Precondition: this.partmentBean is set, which holds because the tree nodes that call
        // back here are built only after onPartmentSuccess stores it. The loop does not stop at a
        // match, which leaves the result the same.
        for (int i = 0; i < this.partmentBean.getData().size(); i++) {
            if (partmentBean.get_id().equals(this.partmentBean.getData().get(i).get_id())) {
                isRootNode = true;
            }
        }
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.update_group_popwindow_layout,
                null);
        // Full-width sheet anchored to the bottom of the window, with the background dimmed while
        // it is open.
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popView.findViewById(R.id.update_group_popWindow_cancel).setOnClickListener(new
                                                                                            View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    updateGroupPopWindow.dissmiss();

                                                                                                }
                                                                                            });
        // The click listener reads isRootNode when it fires; the value was set when this sheet was
        // opened.
        popView.findViewById(R.id.update_group_popWindow_changeGroupName).setOnClickListener(new
                                                                                                     View.OnClickListener() {
                                                                                                         @Override
                                                                                                         public void onClick(View v) {
                                                                                                             closeDialog();
                                                                                                             // Root departments go to ChangeRootNodeNameActivity
                                                                                                             // with only id and name. Other departments go to
                                                                                                             // ChangeNameActivity and also get parentId under the
                                                                                                             // "parentName" key.
                                                                                                             if (isRootNode) {
                                                                                                                 Intent intent = new Intent(mActivity, ChangeRootNodeNameActivity.class);
                                                                                                                 intent.putExtra("id", partmentBean.get_id());
                                                                                                                 intent.putExtra("name", partmentBean.getName());
                                                                                                                 startActivity(intent);
                                                                                                             } else {
                                                                                                                 Intent intent = new Intent(mActivity, ChangeNameActivity
                                                                                                                         .class);
                                                                                                                 intent.putExtra("id", partmentBean.get_id());
                                                                                                                 intent.putExtra("name", partmentBean.getName());
                                                                                                                 intent.putExtra("parentName", parentId);
                                                                                                                 startActivity(intent);
                                                                                                             }
                                                                                                             updateGroupPopWindow.dissmiss();
                                                                                                         }
                                                                                                     });
        // The delete entry is hidden for top-level departments, so only nested departments can be
        // deleted from this sheet.
        if (isRootNode) {
            popView.findViewById(R.id.update_group_popWindow_deleteGroup).setVisibility(View.GONE);
        } else {
            popView.findViewById(R.id.update_group_popWindow_deleteGroup).setVisibility(View.VISIBLE);
            popView.findViewById(R.id.update_group_popWindow_deleteGroup).setOnClickListener(new
                                                                                                     View.OnClickListener() {
                                                                                                         @Override
                                                                                                         public void onClick(View v) {
                                                                                                             // The sheet closes before the staff check, so the
                                                                                                             // toast or the delete request happens with the sheet
                                                                                                             // already gone.
                                                                                                             updateGroupPopWindow.dissmiss();
                                                                                                             //　在删除部门之前，先判断该部门下，是否有员工
                                                                                                             if (searchPersonNode(partmentBean.getChildren())) {
                                                                                                                 ToastUtils.showShort(mActivity.getApplicationContext(), "请先删除该部门里的员工，再删除该部门");
                                                                                                             } else {
                                                                                                                 // The outcome arrives in onDeleteSuccess, which
                                                                                                                 // reloads the screen, or in onDeleteError.
                                                                                                                 personnelFragmentPresenter.deletePartment(partmentBean.get_id());
                                                                                                             }
                                                                                                         }
                                                                                                     });
        }
    }

    //　判断该部门下，是否有员工
    private boolean searchPersonNode(List<PartmentBean.ChildrenBean> children) {
        // Walks the whole subtree and returns true if any node at any depth has type 2, the type
        // that addChildren draws as a person leaf. A null or empty list returns false.
        boolean isExistPerson = false;
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).getChildren() != null) {
                    // The recursive call is the left operand of ||, so it runs for every child
                    // even after a person has already been found; the result is the same either
                    // way.
                    isExistPerson = searchPersonNode(children.get(i).getChildren()) || isExistPerson;
                }
                if (children.get(i).getType() == 2) {
                    isExistPerson = true;
                }
            }
        }
        return isExistPerson;
    }

    @Override
    protected void initData() {
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context
                .MODE_PRIVATE);
        // A fresh list is made before every reload, so the flat list reflects only the department
        // response that follows.
        allPersonList = new ArrayList<>();
        personnel = preferences.getString("createBy", "-1");
        departmentId = preferences.getString("departMentId", "");
        userId = preferences.getString("id", "");
        //1 是管理者
        userType = getArguments().getInt("userType");
        //是管理员　　
        if ((userType & 1) == 1) {
            treeRootTip.setVisibility(View.VISIBLE);

        } else {
            treeRootTip.setVisibility(View.GONE);
        }
        //判断有没有部门
        if (TextUtils.isEmpty(departmentId)) {
            expandableFragmentPersonnelSearch.setVisibility(View.GONE);
            noTreeLayout.setVisibility(View.VISIBLE);
            if ((userType & 1) == 1) {
                // Together with the non-manager branch below, this hides the add button for
                // everyone until a tree arrives. onPartmentSuccess then shows it again for
                // managers only.
                titleBar.getRightImageView().setVisibility(View.INVISIBLE);
            }
            personnelFragmentPresenter.applyCompanyStatus(userId);
        } else {
            expandableFragmentPersonnelSearch.setVisibility(View.VISIBLE);
            personnelFragmentPresenter.getDepartment(personnel);
        }
        personnelLin.setVisibility(View.GONE);
        if ((userType & 1) == 1) {

        } else {
            titleBar.getRightImageView().setVisibility(View.INVISIBLE);
        }
        // Hides the soft keyboard that the search field may have opened, since initData also runs
        // on reloads.
        hintKeyboard();
    }

    /**
     * Delivered on the main thread because initData touches views; a deleted person triggers a
     * full reload of the tree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeletePersonMessage event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in onCreateView, and stopping the
        // presenters ends their requests for this view.
        EventBus.getDefault().unregister(this);
        personnelFragmentPresenter.onStop();
        // The login presenter exists only after a refresh event, hence the null check; clearing it
        // lets the next refresh start from scratch.
        if (loginPresenter != null) {
            loginPresenter.onStop();
            loginPresenter = null;
        }
    }

    @Override
    public void onApplyCompanyStatusSuccess(ApplyCompanyStatusBean applyCompanyStatusBean) {
        // Closes the loading dialog that onRefreshData may have opened, since a refresh with no
        // department ends in this callback.
        closeDialog();
        if (applyCompanyStatusBean.isStatus()) {
            //      status 2 被拒绝 4 在申请中 8 退出
            if (applyCompanyStatusBean.getData().getApply_status() == 4) {
                //在申请中
                noTreeText.setText(applyCompanyStatusBean.getData().getCompany().getName() +
                        "申请中...");
                joinCompany.setVisibility(View.INVISIBLE);
                createCompany.setVisibility(View.INVISIBLE);
            } else if (applyCompanyStatusBean.getData().getApply_status() == 2) {
                //申请被拒绝
                noTreeText.setText("暂未加入\n任何企业或组织");
                joinCompany.setVisibility(View.VISIBLE);
                createCompany.setVisibility(View.VISIBLE);
            } else if (applyCompanyStatusBean.getData().getApply_status() == 8) {
                //申请被删除
                noTreeText.setText("暂未加入\n任何企业或组织");
                joinCompany.setVisibility(View.VISIBLE);
                createCompany.setVisibility(View.VISIBLE);
            } else {
                //申请被通过
                noTreeText.setText("申请已通过");
                joinCompany.setVisibility(View.INVISIBLE);
                createCompany.setVisibility(View.INVISIBLE);
            }
        } else {
            // A false status leaves the panel as it was and only shows a toast.
            ToastUtils.showShort(mActivity.getApplicationContext(), "申请状态请求错误");
        }
    }

    @Override
    public void onPartmentSuccess(PartmentBean partmentBean) {
        // Also ends the loading dialog shown by a refresh whose user has a department.
        closeDialog();
        // Only a response whose tree is drawn is stored, so the root-node test in
        // showUpdateGroupPopWindow matches the tree on screen.
        if (partmentBean.isStatus()) {
            // An empty or null data list changes nothing on screen and shows no message.
            if (partmentBean.getData() != null && partmentBean.getData().size() > 0) {
                this.partmentBean = partmentBean;
                if ((userType & 1) == 1) {
                    titleBar.getRightImageView().setVisibility(View.VISIBLE);
                }
                noTreeLayout.setVisibility(View.GONE);
                // Clearing the container first makes a reload replace the old tree instead of
                // stacking a second one below it.
                treeRootLayout.removeAllViews();
                // TreeNode.root() is the invisible top of the tree. Each top-level department
                // hangs under it with a root holder at depth 0 that reports long presses to this
                // fragment.
                TreeNode node = TreeNode.root();
                TreeNode tmpRoot;
                for (int i = 0; i < partmentBean.getData().size(); i++) {
                    tmpRoot = new TreeNode(partmentBean.getData().get(i)).setViewHolder(new
                            IconTreeRootItemHolder(mActivity, 0, this));
                    // Children of a top-level department start at depth 1, and addChildren adds
                    // one per level below that.
                    addChildren(tmpRoot, partmentBean.getData().get(i).getChildren(), 1);
                    node.addChildren(tmpRoot);
                }
                AndroidTreeView tView = new AndroidTreeView(mActivity, node);
                tView.setDefaultAnimation(false);
                // Animation is off and 2D scrolling is on, so wide, deeply nested trees can be
                // scrolled sideways.
                tView.setUse2dScroll(true);
                View view = tView.getView();
                treeRootLayout.addView(view);
                // Opens the tree to its first level only after the view has been added to the
                // layout.
                tView.expandLevel(1);
                // The list is flattened in depth-first pre-order: for root A with children B (a
                // person) and C (a department holding D), the list becomes A, B, C, D.
                for (int i = 0; i < partmentBean.getData().size(); i++) {
                    allPersonList.add(partmentBean.getData().get(i));
                    addChildrenBean(partmentBean.getData().get(i).getChildren());
                }
                //搜索条点击进入所有人员列表
                seekText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, AllPersonSeekActivity
                                .class);
                        intent.putParcelableArrayListExtra("personBean", allPersonList);
                        startActivity(intent);
                    }
                });
            }
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), "人员信息获取失败");
        }
    }

    /**
     * Adds each child and then its own subtree before moving on to the next sibling, which gives
     * the pre-order used above.
     */
    private void addChildrenBean(List<PartmentBean.ChildrenBean> children) {
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                allPersonList.add(children.get(i));
                if (children.get(i).getChildren() != null && children.get(i).getChildren().size()
                        > 0) {
                    addChildrenBean(children.get(i).getChildren());
                }
            }
        }
    }

    //给树视图增加子节点
    private void addChildren(TreeNode root, List<PartmentBean.ChildrenBean> treeChildrenBeans,
                             int num) {
        // Type 2 nodes get a leaf holder with no listener, so people never open the edit sheet.
        // Type 4 nodes get an item holder with this fragment as listener. The num value is the
        // depth: for example, a department's children are built at 1 and their children at 2.
        if (treeChildrenBeans != null && treeChildrenBeans.size() > 0) {
            TreeNode tmp = null;
            for (int i = 0; i < treeChildrenBeans.size(); i++) {
                if (treeChildrenBeans.get(i).getType() == 2) {
                    tmp = new TreeNode(treeChildrenBeans.get(i))
                            .setViewHolder(new IconTreeLeafItemHolder(mActivity, num));
                } else if (treeChildrenBeans.get(i).getType() == 4) {
                    tmp = new TreeNode(treeChildrenBeans.get(i)).setViewHolder(new
                            IconTreeItemHolder(mActivity, num, this));
                }
                root.addChildren(tmp);
                // Recurses with the node just created as parent and depth plus one, so every
                // nested department and person ends up under its owner.
                if (treeChildrenBeans.get(i).getChildren() != null) {
                    addChildren(tmp, treeChildrenBeans.get(i).getChildren(), num + 1);
                }
            }
        }
    }


    @Override
    public void onSuccess(LoginBean bean) {
        // Rewrites the cached user record from the fresh login. Because commit writes
        // synchronously, initData below reads the new department id and createBy values.
        if (bean.isStatus()) {
            SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context
                    .MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            //记录用户的姓名，账户类型，id，部门id，上级的名字和id
            editor.putString("userName", bean.getData().getUser_name());
            // The password is not part of the response, so the value that onRefreshData read is
            // written back.
            editor.putString("passWord", passWord);
            editor.putInt("userType", bean.getData().getUser_type());
            editor.putString("id", bean.getData().get_id());
            editor.putString("loginName", bean.getData().getLogin_name());
            editor.putString("departMentName", bean.getData().getDepartment().getName());
            editor.putString("departMentId", bean.getData().getDepartment().get_id());
            editor.putString("superiorUserName", bean.getData().getSuperior().getUser_name());
            editor.putString("superiorId", bean.getData().getSuperior().get_id());
            editor.putString("createBy", bean.getData().getCreate_by());
            editor.putInt("is_executive", bean.getData().getIs_executive());
            editor.putString("company", bean.getData().getCompany());
            editor.commit();
            // Tells other subscribers, such as the main screen, that the cached user data changed.
            EventBus.getDefault().post(new UpdateMainActivityData());
        } else {
            // On a failed login the dialog is closed here. On success it stays open until the
            // status or department callback that initData triggers closes it.
            closeDialog();
            Log.d(TAG, "密码或名字错误");
        }
        // The screen reloads whatever the login status, using the new preferences on success and
        // the old ones on failure.
        initData();
    }

    @Override
    public void onError(String errorMessage) {
        // Shared failure path for presenter requests; it closes any loading dialog so the screen
        // does not stay blocked.
        closeDialog();
        ToastUtils.showShort(mActivity, errorMessage);
    }

    @Override
    public void onAuthCodeSuccess(AuthCodeBean authCodeBean) {

    }

    @Override
    public void onAuthCodeError(String errorMessage) {
        ToastUtils.showShort(mActivity, errorMessage);
    }

    @Override
    public void onUploadFileSuccess(UpLoadFileBean upLoadFileBean) {

    }

    @Override
    public void onUploadFileError(String errorMessage) {
        ToastUtils.showShort(mActivity, errorMessage);
    }

    @Override
    public void onDeleteSuccess(DeletePartmentBean deletePartmentBean) {
        // The data field carries the server's message text in both cases; only a successful delete
        // reloads the tree.
        if (deletePartmentBean.isStatus()) {
            ToastUtils.showLong(mActivity, deletePartmentBean.getData());
            initData();
        } else {
            ToastUtils.showLong(mActivity, deletePartmentBean.getData());
        }

    }

    @Override
    public void onDeleteError(String errorMessage) {
        closeDialog();
        ToastUtils.showShort(mActivity, errorMessage);
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {

    }

    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void show(PartmentBean.ChildrenBean partmentBean, String parentId) {
        // Called from tree holders on a long press; users without the manager bit get no sheet at
        // all.
        if ((userType & 1) == 1) {
            showUpdateGroupPopWindow(partmentBean, parentId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshPersonnelFragmentMessage event) {
        // The dialog stays open across the login and the reload that follows it, and is closed by
        // whichever callback ends the chain.
        showDialog();
        // Stops any presenter left from an earlier refresh before replacing it, so only one login
        // presenter is live at a time.
        if (loginPresenter != null) {
            loginPresenter.onStop();
        }
        loginPresenter = new LoginPresenter(mActivity, this, this, this);
        loginPresenter.onCreate();
        //刷新页面
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context
                .MODE_PRIVATE);
        // Logs in again with the stored login name and password, the push service device id, the
        // app version and the device model. The response comes back in onSuccess(LoginBean) or
        // onError.
        String userName = preferences.getString("loginName", null);
        passWord = preferences.getString("passWord", null);
        String registrationID = PushServiceFactory.getCloudPushService().getDeviceId();
        loginPresenter.login(userName, passWord, "2", registrationID, version, deviceModel);
    }
}
