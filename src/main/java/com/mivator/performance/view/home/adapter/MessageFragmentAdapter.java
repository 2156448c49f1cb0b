/*
 * Binds the message list. For each bean it loads a round icon through Glide, fills the title, time
 * and company text, and shows an unread badge whose form depends on the read count. Row taps reach
 * this adapter, which forwards the position kept in the row tag to the OnItemClickListener.
 */
package com.mivator.performance.view.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.utils.GlideCircleTransform;

import java.util.ArrayList;

public class MessageFragmentAdapter extends RecyclerView.Adapter<MessageFragmentAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Held by reference as passed in; getItemCount and binding both read it, so its size bounds
     * every bound position.
     */
    private ArrayList<MessageListBean.DataBean> messageList;

    private Context context;

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView time;
        TextView title;
        TextView count;
        TextView content;
        ImageView icon;

        public ViewHolder(View view){
            super(view);
            time = view.findViewById( R.id.message_list_item_time );
            title = view.findViewById( R.id.message_list_item_title );
            count = view.findViewById( R.id.message_list_item_count );
            content = view.findViewById( R.id.message_list_item_content );
            icon = view.findViewById( R.id.message_list_item_iconImage );
        }
    }

    public MessageFragmentAdapter(ArrayList<MessageListBean.DataBean> messageList, Context context ){
        this.messageList = messageList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_list_item_layout,parent, false);
        // One shared click handler for all rows; the position comes from the tag set at bind time.
        view.setOnClickListener(this);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must be reset on each bind, since a recycled view now stands for a different position.
        holder.itemView.setTag(position);
        // The image address is a fixed server prefix joined to the bean's icon path by plain
        // concatenation, with nothing inserted between them. GlideCircleTransform then crops the
        // image before it is placed in the holder's ImageView.
        Glide.with( context ).load("http://oa.example/java/app/show" + messageList.get( position ).getTmt_icon() )
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into( holder.icon );
        holder.title.setText( messageList.get( position ).getTmt_name() );
        holder.time.setText( messageList.get( position ).getCtime() );
        holder.content.setText( messageList.get( position ).getCompanyName() );
        // A positive read count shows the number, and -1 shows the badge holding only two spaces,
        // a mark with no number. Zero or any other negative value hides it, so 4 shows 4, -1 shows
        // the blank badge and -2 hides it.
        if(messageList.get( position ).getReadNum() > 0){
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(String.valueOf( messageList.get( position ).getReadNum()));
        }else if(messageList.get( position ).getReadNum() == -1){
            holder.count.setVisibility( View.VISIBLE );
            holder.count.setText("  ");
        } else{
            holder.count.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public interface OnItemClickListener {
        void onItemClick( int position );
    }
    private OnItemClickListener itemClickListener;

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // The Integer tag unboxes to the bound position; taps are ignored while no listener is
        // registered.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((int) view.getTag());
        }
    }
}
