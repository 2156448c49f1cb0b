/*
 * Builds the row for a person at the bottom of the department tree. The name label is indented by
 * level and shows at most the last two characters of the name, while the value label shows the
 * full name. A click opens PersonDetailActivity with the person's id. After the first layout the
 * value label is widened toward the screen's right edge, and because leaves have no sub-nodes,
 * toggle does nothing.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.view.personnel.activity.PersonDetailActivity;

public class IconTreeLeafItemHolder extends TreeNode.BaseNodeViewHolder<PartmentBean.ChildrenBean> {

    /**
     * Pixels of indent per level, the same step as in IconTreeItemHolder.
     */
    private final int PADDING = 50;
    private Context context;
    private int level;
    private TextView tvText;
    private TextView tvValue;

    public IconTreeLeafItemHolder(Context context, int level) {
        super(context);
        this.context = context;
        this.level = level;
    }

    @Override
    public View createNodeView(TreeNode node, final PartmentBean.ChildrenBean value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_leaf_icon_node, null, false);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvText = (TextView) view.findViewById(R.id.node_name);
        // The cast needs node_name to sit in a RelativeLayout; at level 3 it gets a 150 px left
        // margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvText.getLayoutParams();
        layoutParams.setMargins(level * PADDING, (int) context.getResources().getDimension(R.dimen.y30), 0, 0);
        tvText.setLayoutParams(layoutParams);
        String name = value.getName();
        // Names longer than two characters keep only their last two, so "ABCDE" shows as "DE"; a
        // null name would throw here.
        if (name.length() > 2) {
            String nameString = name.substring(name.length() - 2, name.length());
            tvText.setText(nameString);
        } else {
            tvText.setText(name);
        }
        tvValue.setText("" + name);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonDetailActivity.class);
                // The person's id travels in the intent extras under the "id" key.
                intent.putExtra("id", value.get_id());
                context.startActivity(intent);
            }
        });
        //动态设置名字tv得宽度
        tvValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //屏幕宽度
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams layoutParams = tvValue.getLayoutParams();
                // On a 720 px screen with the label starting at 150 px this gives 570, while a
                // width already larger than the screen is kept.
                layoutParams.width = layoutParams.width > screenWidth ? layoutParams.width : screenWidth - tvValue.getLeft();
                tvValue.setLayoutParams(layoutParams);
                // Once is enough: new layout params ask for another layout, which would call this again.
                tvValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }

    /**
     * Empty because a leaf row has no expand icon to switch.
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
