/*
 * Package-private list adapter that shows each content-child entry from the given list as a line
 * of text with its grade in parentheses. The list is only read, never changed, and each row view
 * is recycled through a holder.
 */
package com.mivator.performance.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;

import java.util.List;

class ShowIndexListAdapter extends BaseAdapter {

    // 填充器
    LayoutInflater mInflater;
    Context context;
    private List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean> coreChildList;



    public ShowIndexListAdapter(Context context,List<CheckListDetailShowBean.DataBean.CheckClassifyBean.CheckMoudleBean.ContentChildBean> coreChildList) {
        // 初始化
        this.mInflater = LayoutInflater.from(context);
        this.context=context;
        this.coreChildList=coreChildList;
    }


    @Override
    public int getCount() {
        return coreChildList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; callers that need the entry must index the
        // list themselves.
        return position;
    }

    // 获得唯一标识
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // Inflates and looks up the two TextViews only once per row view; recycled views reuse the
        // holder kept in the tag.
        if (convertView == null)
        {
            holder = new ViewHolder();

            // 使用自定义的index_list_item作为Layout
            convertView = LayoutInflater.from(context).inflate(R.layout.index_list_item, null);

            // 初始化组件
            holder.gist = (TextView)convertView.findViewById(R.id.index_list_item_name);
            holder.score= (TextView) convertView.findViewById(R.id.index_list_item_score);
            // 设置控件集到convertView
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        //给条目赋值
        holder.gist.setText(coreChildList.get(position).getContent());
        // The grade is wrapped in parentheses with the 分 suffix, e.g. grade 3 shows "(3分)".
        holder.score.setText("("+coreChildList.get(position).getGrade()+"分)");
        return convertView;
    }

    //作用：重用convertView;提高效率
    static class ViewHolder
    {
        TextView gist;
        TextView score;
    }
}
