/*
 * Shows the department hierarchy passed in the launching intent as a fully expanded tree and
 * returns the department the user picks. initData reads the intent extras, builds TreeNode objects
 * level by level through one of two recursive helpers, and adds the tree view to the layout
 * container. Row holders receive this activity as their FinishListener, so a pick comes back
 * through finish(ChildrenBean), which sets the result and closes the screen.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.view.widget.DepartmentTreeItemHolder;
import com.mivator.performance.view.widget.DepartmentTreeRootItemHolder;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.List;

public class ChooseDepartmentActivity extends BaseActivity implements DepartmentTreeRootItemHolder.FinishListener {
    RelativeLayout chooseDepartmentTreeLayout;
    TitleBarView fragmentPersonnelChangeGroupTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_department);
        // Fills the two view fields through ChooseDepartmentActivity_ViewBinding; they are null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        fragmentPersonnelChangeGroupTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private PartmentBean partmentBean;
    private String departmentId;
    /**
     * Stays -1 when the intent has no contacts extra, which selects the unfiltered build.
     */
    private int contacts;

    @Override
    protected void initData() {
        partmentBean = getIntent().getParcelableExtra("data");
        departmentId = getIntent().getStringExtra("id");
        contacts = getIntent().getIntExtra("contacts", -1);
        // Cleared first so a repeated initData does not stack a second tree in the container.
        chooseDepartmentTreeLayout.removeAllViews();
        TreeNode root = TreeNode.root();
        TreeNode firstParent;
        // 将树形结构的数据向节点添加（先第一层节点）
        for (int i = 0; i < partmentBean.getData().size(); i++) {
            // Top-level entries use the root holder at depth 0 and are never filtered, even in the
            // contacts build.
            firstParent = new TreeNode(partmentBean.getData().get(i)).setViewHolder(new DepartmentTreeRootItemHolder(this, 0, this));
            PartmentBean.ChildrenBean childrenBean = partmentBean.getData().get(i);
            if (contacts != -1) {
                // 添加子节点
                addChildrenContacts(firstParent, childrenBean.getChildren(), 1);
            } else {
                // 添加子节点
                addChildren(firstParent, childrenBean.getChildren(), 1);
            }
            root.addChildren(firstParent);
        }

        /******** 初始化Tree控件属性并添加到容器中去 ********/
        AndroidTreeView treeView = new AndroidTreeView(this, root);
        treeView.setDefaultAnimation(false);
        treeView.setUse2dScroll(true);
        chooseDepartmentTreeLayout.addView(treeView.getView());
        treeView.expandAll();
    }

    // 递归生成子节点
    private void addChildrenContacts(TreeNode parent, List<PartmentBean.ChildrenBean> itemList, int depth) {
        TreeNode secondoParent;
        // 判断是否有子节点，递归生成
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                // 没有部门id或key值一样时跳过
                if (TextUtils.isEmpty(departmentId) || departmentId.equals(itemList.get(i).get_id())) {
                    continue;
                }
                // Depth grows by one per recursion level and is passed to each row holder.
                secondoParent = new TreeNode(itemList.get(i)).setViewHolder(new DepartmentTreeItemHolder(this, depth, this));
                parent.addChildren(secondoParent);
                if (itemList.get(i).getChildren() != null) {// 判断是否有子节点
                    addChildrenContacts(secondoParent, itemList.get(i).getChildren(), depth + 1);
                }
            }
        }
    }

    // 递归生成子节点
    private void addChildren(TreeNode parent, List<PartmentBean.ChildrenBean> itemList, int depth) {
        TreeNode secondoParent;
        // 判断是否有子节点，递归生成
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                secondoParent = new TreeNode(itemList.get(i)).setViewHolder(new DepartmentTreeItemHolder(this, depth, this));
                parent.addChildren(secondoParent);
                if (itemList.get(i).getChildren() != null) {// 判断是否有子节点
                    addChildren(secondoParent, itemList.get(i).getChildren(), depth + 1);
                }
            }
        }
    }

    @Override
    public void finish(PartmentBean.ChildrenBean childrenBean) {
        Intent intent = new Intent();
        intent.putExtra("data", childrenBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Left empty; nothing on this screen reacts to page changes.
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
