/*
 * Builds the row view for a department node in a TreeNode tree. createNodeView inflates a row,
 * indents its expand icon by the node's level and shows the department name. It widens the name
 * after layout, and a click on the row passes that node's bean to the FinishListener. toggle then
 * swaps the icon between the expanded and collapsed images.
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

public class DepartmentTreeItemHolder extends TreeNode.BaseNodeViewHolder<PartmentBean.ChildrenBean> {
    /**
     * Left indent in pixels for each level: level 3 gives a 150 px margin before the icon.
     */
    private final int PADDING = 50;
    private Context context;
    private TextView tvValue;
    private ImageView ivIcon;
    private int level;
    private DepartmentTreeRootItemHolder.FinishListener finishListener;

    public DepartmentTreeItemHolder(Context context, int level, DepartmentTreeRootItemHolder.FinishListener finishListener) {
        super(context);
        this.context = context;
        this.level = level;
        this.finishListener = finishListener;
    }

    @Override
    public View createNodeView(TreeNode node, final PartmentBean.ChildrenBean value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvValue = (TextView) view.findViewById(R.id.node_value);
        ivIcon = (ImageView) view.findViewById(R.id.node_icon);
        RelativeLayout.LayoutParams ivIconLp = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
        // The top margin is the y30 dimension in pixels, truncated to an int.
        ivIconLp.setMargins(level * PADDING, (int) context.getResources().getDimension(R.dimen.y30), 0, 0);
        ivIcon.setLayoutParams(ivIconLp);
        // Appending an empty string makes a null name show as the text null.
        tvValue.setText(value.getName() + "");
        // After the first layout pass the text width is stretched to the screen width minus its
        // left offset, unless it is already wider than the screen.
        tvValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams layoutParams = tvValue.getLayoutParams();
                // Example: on a 1080 px screen, a WRAP_CONTENT (-2) width with the text starting
                // at 150 becomes 930.
                layoutParams.width = layoutParams.width > width ? layoutParams.width : width - tvValue.getLeft();
                tvValue.setLayoutParams(layoutParams);
                // Once is enough: new layout params ask for another layout, which would call this again.
                tvValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean passed is the one this row was built for, captured as final.
                finishListener.finish(value);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // ivIcon is the field set by the latest createNodeView call, so toggle must come after one
        // and changes that row's icon.
        ivIcon.setImageResource(active ? R.mipmap.expand : R.mipmap.contract);
    }

    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }
}
