/*
 * Builds the row for a department that has sub-nodes in a tree view from the com.unnamed.b.atv
 * library. The row's icon is indented by level, and its label shows the name with a count in
 * brackets. A click collapses or expands the node through the library's tView, and a long press
 * hands the department and its parent's name to a ShowLongPopWindowListener. toggle changes
 * ivIcon, so it relies on createNodeView having set it first.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentBean;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<PartmentBean.ChildrenBean> {

    /**
     * Pixels of indent per tree level, so level 2 gives the icon a 100 px left margin.
     */
    private final int PADDING = 50;
    private Context context;
    private ImageView ivIcon;
    private int level;
    private TextView tvValue;

    private ShowLongPopWindowListener showLongPopWindowListener;

    public IconTreeItemHolder(Context context, int level, ShowLongPopWindowListener showLongPopWindowListener) {
        super(context);
        this.context = context;
        this.level = level;
        this.showLongPopWindowListener = showLongPopWindowListener;
    }


    @Override
    public View createNodeView(TreeNode node, PartmentBean.ChildrenBean value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout's own root params, so the next lines give
        // the row full width and content height.
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);

        tvValue = (TextView) view.findViewById(R.id.node_value);
        ivIcon = (ImageView) view.findViewById(R.id.node_icon);
        // The cast needs the icon's parent in the layout to be a RelativeLayout, and the top
        // margin comes from the y30 dimension.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
        layoutParams.setMargins(level * PADDING, (int) context.getResources().getDimension(R.dimen.y30), 0, 0);
        ivIcon.setLayoutParams(layoutParams);
        // A department named Sales with 12 members shows as "Sales (12)".
        tvValue.setText(value.getName() + " (" + value.getCount() + ")");
        // The parent is read once, when the row is built, and its value must be a ChildrenBean; if
        // that value is null, the long press fails when it asks for the name.
        final PartmentBean.ChildrenBean parentValue = (PartmentBean.ChildrenBean) node.getParent().getValue();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.isExpanded()) {
                    IconTreeItemHolder.this.tView.collapseNode(node);
                } else {
                    IconTreeItemHolder.this.tView.expandNode(node);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongPopWindowListener.show(value, parentValue.getName());
                // Returning true consumes the long press, so lifting the finger does not
                // fire the click or toggle the node.
                return true;
            }
        });

        //动态设置名字tv得宽度
        tvValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //屏幕宽度
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams layoutParams = tvValue.getLayoutParams();
                // WRAP_CONTENT and MATCH_PARENT are negative, so the first pass sets the width to
                // screen width minus the label's left, e.g. 1080 - 200 = 880.
                layoutParams.width = layoutParams.width > screenWidth ? layoutParams.width : screenWidth - tvValue.getLeft();
                tvValue.setLayoutParams(layoutParams);
                // Once is enough: new layout params ask for another layout, which would call this again.
                tvValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return view;
    }

    /**
     * true shows the expand icon and false the contract icon; the change goes to the icon of the
     * last row this holder built.
     */
    @Override
    public void toggle(boolean active) {
        ivIcon.setImageResource(active ? R.mipmap.expand : R.mipmap.contract);
    }

    /**
     * 数据类
     */
    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    /**
     * 长按部门显示popupWindow监听
     */
    public interface ShowLongPopWindowListener {
        void show(PartmentBean.ChildrenBean value, String parent);
    }
}
