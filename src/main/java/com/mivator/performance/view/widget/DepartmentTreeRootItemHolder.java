/*
 * Builds the row view for a department node in a TreeNode tree, using the leaf layout. The row has
 * a name label with a fixed background image beside the department's name, and the name is widened
 * after the first layout. A click on the row passes the node's bean to the FinishListener. toggle
 * has no body, so the row looks the same whether expanded or collapsed.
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

public class DepartmentTreeRootItemHolder extends TreeNode.BaseNodeViewHolder<PartmentBean.ChildrenBean> {
    private Context context;
    private TextView tvValue;
    private TextView tvText;
    private int level;
    private FinishListener finishListener;

    public DepartmentTreeRootItemHolder(Context context, int level, FinishListener finishListener) {
        super(context);
        this.context = context;
        this.level = level;
        this.finishListener = finishListener;
    }

    @Override
    public View createNodeView(TreeNode node, final PartmentBean.ChildrenBean value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_leaf_icon_node, null, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvText = (TextView) view.findViewById(R.id.node_name);
        tvText.setBackgroundResource(R.mipmap.jiagou);
        String name = value.getName();
        // Appending an empty string makes a null name show as the text null.
        tvValue.setText(name + "");
        // Runs after the first layout pass. The value text is widened to reach the screen's right
        // edge, unless it is already wider than the screen.
        tvValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams layoutParams = tvValue.getLayoutParams();
                // Example: on a 720 px screen, a WRAP_CONTENT (-2) width with the text starting at
                // 200 becomes 520; a fixed width above 720 is kept.
                layoutParams.width = layoutParams.width > width ? layoutParams.width : width - tvValue.getLeft();
                tvValue.setLayoutParams(layoutParams);
                // Once is enough: new layout params ask for another layout, which would call this again.
                tvValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishListener comes from the constructor and must be non-null by the time the
                // row is clicked.
                finishListener.finish(value);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    /**
     * Callback that both tree holders use to report which department's bean was clicked.
     */
    public interface FinishListener{
        void finish(PartmentBean.ChildrenBean value);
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
