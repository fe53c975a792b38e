package com.ixremex.app.user.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    private ArrayList<MessageCenterBean.LoopBean> items = new ArrayList<>();
    private ItemClickListener listener;

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_message_list_title)
        TextView mNoticeTitle;
        @BindView(R.id.v_item_message_read_state)
        View mNoticeReadState;
        @BindView(R.id.v_item_message_line)
        View mViewLine;
        @BindView(R.id.tv_item_message_time)
        TextView mMessageTime;
        @BindView(R.id.v_item_message_read_state2)
        View mNoticeReadState2;
        public int position = 0;
        private int timeLeft;
        private int titleRight;
        private boolean timeLaidOut=false;
        private boolean titleLaidOut =false;

        /**
         * Each posted runnable runs after its view is laid out, and the later of the two compares
         * edges. If the time's left edge is less than 70 px from the title's right edge, the
         * unread dot moves to mNoticeReadState2. Example: title right 500, time left 550, gap 50,
         * so the alternate dot is shown. This runs once per holder, not on each rebind.
         */
        public MessageViewHolder(View v, int position) {
            super(v);
            this.position = position;
            ButterKnife.bind(this, v);
            mNoticeTitle.post(new Runnable() {
                @Override
                public void run() {
                    titleRight = mNoticeTitle.getRight();
                    titleLaidOut =true;
                    if (timeLaidOut && mNoticeReadState.getVisibility()==View.VISIBLE) {
                        // A zero edge counts as not measured. The gap check is then skipped and
                        // the main dot stays.
                        if (timeLeft!=0&&titleRight!=0&&(timeLeft-titleRight)<70) {
                            timeLaidOut=false;
                            mNoticeReadState2.setVisibility(View.VISIBLE);
                            mNoticeReadState.setVisibility(View.GONE);
                        }else {
                            mNoticeReadState.setVisibility(View.VISIBLE);
                            mNoticeReadState2.setVisibility(View.GONE);
                        }
                    }
                }
            });
            mMessageTime.post(new Runnable() {
                @Override
                public void run() {
                    timeLeft = mMessageTime.getLeft();
                    timeLaidOut =true;
                    if (titleLaidOut && mNoticeReadState.getVisibility()==View.VISIBLE) {
                        if (timeLeft!=0&&titleRight!=0&&(timeLeft-titleRight)<70) {
                            titleLaidOut=false;
                            mNoticeReadState2.setVisibility(View.VISIBLE);
                            mNoticeReadState.setVisibility(View.GONE);
                        }else {
                            mNoticeReadState.setVisibility(View.VISIBLE);
                            mNoticeReadState2.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    public MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_list, parent, false);
        view.setOnClickListener(this);
        return new MessageViewHolder(view, viewType);
    }

    public void bindItemViewHolder(final MessageViewHolder holder, int position) {
        // The tag holds the position that onClick uses to find and mark the bean.
        holder.itemView.setTag(position);
        MessageCenterBean.LoopBean newBean = items.get(position);
        if (newBean != null) {
            if (!TextUtils.isEmpty(newBean.headli)) {
                // Titles longer than 18 characters are cut to the first 18 plus "...". A
                // 25-character title shows 18 characters and the ellipsis.
                if (newBean.headli.length() > 18)
                    holder.mNoticeTitle.setText(newBean.headli.substring(0, 18) + "...");
                else holder.mNoticeTitle.setText(newBean.headli);
            } else holder.mNoticeTitle.setText("");
            // Only "0" counts as unread. Null or any other value binds as read.
            if ("0".equals(newBean.vieide)) {//0未读，1已读
                holder.mNoticeTitle.setTextColor(Color.parseColor("#3d3d3d"));
                // For unread rows only the main dot is set here. mNoticeReadState2 keeps whatever
                // the layout check in the holder left.
                holder.mNoticeReadState.setVisibility(View.VISIBLE);
            } else {
                holder.mNoticeTitle.setTextColor(Color.parseColor("#a9a9a9"));
                holder.mNoticeReadState.setVisibility(View.GONE);
                // Read rows hide both dots.
                holder.mNoticeReadState2.setVisibility(View.GONE);
            }
            //控制自定义的分割线的显示隐藏
            if (position==getItemCount()-1) holder.mViewLine.setVisibility(View.GONE);
            else holder.mViewLine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newBean.setime)) {
                holder.mMessageTime.setText(newBean.setime);
            } else holder.mMessageTime.setText("");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MessageRecyclerViewAdapter(ArrayList<MessageCenterBean.LoopBean> items) {
        this.items = items;
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Rows change only when a listener is set. The view and the bean are then both marked
        // read, so a later rebind keeps the row grey.
        VdsAgent.onClick(this,v);
        if (this.listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
            ((TextView)v.findViewById(R.id.tv_item_message_list_title))
                    .setTextColor( Color.parseColor("#a9a9a9"));
            v.findViewById(R.id.v_item_message_read_state).setVisibility(View.GONE);
            v.findViewById(R.id.v_item_message_read_state2).setVisibility(View.GONE);
            // This changes the bean in the list given to the constructor, so the caller's list
            // also sees vieide "1".
            items.get((Integer) v.getTag()).vieide="1";
        }
    }
}
