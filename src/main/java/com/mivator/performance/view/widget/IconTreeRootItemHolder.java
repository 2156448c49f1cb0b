/*
 * Builds the top row of the department tree with the same layout as the leaf rows, but the name
 * label shows a fixed background image instead of initials and gets no indent. The value label
 * shows the name with a count in brackets. A click collapses or expands the node through the
 * library's tView, and a long press passes the department to the shared listener with an empty
 * parent name. After the first layout the value label is widened toward the screen edge, and
 * toggle does nothing, so the row has no state icon.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentBean;

public class IconTreeRootItemHolder extends TreeNode.BaseNodeViewHolder<PartmentBean.ChildrenBean> {

    private Context context;
    private int level;
    private TextView tvText;
    private TextView tvValue;

    private IconTreeItemHolder.ShowLongPopWindowListener showLongPopWindowListener;

    public IconTreeRootItemHolder(Context context, int level, IconTreeItemHolder.ShowLongPopWindowListener
            showLongPopWindowListener) {
        super(context);
        this.context = context;
        this.level = level;
        this.showLongPopWindowListener = showLongPopWindowListener;
    }

    @Override
    public View createNodeView(TreeNode node, final PartmentBean.ChildrenBean value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the full-width, content-height params below are the row's
        // only params.
        final View view = inflater.inflate(R.layout.layout_leaf_icon_node, null, false);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvText = (TextView) view.findViewById(R.id.node_name);
        // The name label shows only this image, since no text is set on it.
        tvText.setBackgroundResource(R.mipmap.jiagou);
        String name = value.getName();
        // A root named Head Office with 30 people shows "Head Office (30)".
        tvValue.setText(name + " (" + value.getCount() + ")");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.isExpanded()) {
                    IconTreeRootItemHolder.this.tView.collapseNode(node);

                } else {
                    IconTreeRootItemHolder.this.tView.expandNode(node);
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The empty string stands in the parent-name slot because the root has nothing
                // above it.
                showLongPopWindowListener.show(value, "");
                // The long press is consumed, so lifting the finger doesn't also toggle expansion.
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
                // Widens the label to reach the screen edge after the first layout.
                layoutParams.width = layoutParams.width > screenWidth ? layoutParams.width : screenWidth - tvValue.getLeft();
                tvValue.setLayoutParams(layoutParams);
                // Once is enough: new layout params ask for another layout, which would call this again.
                tvValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }

    /**
     * Nothing to switch, because this layout has no expand or contract icon.
     */
    @Override
    public void toggle(boolean active) {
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
}
