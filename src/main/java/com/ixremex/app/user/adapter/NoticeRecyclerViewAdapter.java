/*
 * Lists notices, one row per bean. onCreateViewHolder inflates the message-list row and makes this
 * adapter its click listener. onBindViewHolder tags the row with its position and fills a
 * shortened title and the effect time; it also hides the read-state view and the last row's
 * divider. A click forwards that position to the listener set through setListener.
 */
package com.ixremex.app.user.adapter;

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
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;

public class NoticeRecyclerViewAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * The list handed to the constructor replaces this initial empty list.
     */
    private ArrayList<NoticeCenterBean.LoopBean> items = new ArrayList<>();
    private ItemClickListener listener;

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_message_list_title)
        TextView mNoticeTitle;
        @BindView(R.id.v_item_message_read_state)
        View mNoticeReadState;
        @BindView(R.id.v_item_message_line)
        View mViewLine;
        @BindView(R.id.tv_item_message_time)
        TextView mNoticeTime;

        /**
         * The position argument is not stored; onClick uses the tag set during binding instead.
         */
        public NoticeViewHolder(View v, int position) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public NoticeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_list, parent, false);
        // One listener serves every row.
        view.setOnClickListener(this);
        return new NoticeViewHolder(view, viewType);
    }

    public void bindItemViewHolder(final NoticeViewHolder holder, int position) {
        // Each bind re-tags a recycled row, so onClick always reports the row it currently shows.
        holder.itemView.setTag(position);
        NoticeCenterBean.LoopBean newBean = items.get(position);
        if (newBean != null) {
            if (!TextUtils.isEmpty(newBean.subject)) {
                // A subject longer than 18 characters is cut to its first 18 plus "...". A
                // 25-character subject shows 21 characters; one of exactly 18 is shown whole.
                if (newBean.subject.length() > 18)
                    holder.mNoticeTitle.setText(newBean.subject.substring(0, 18) + "...");
                else holder.mNoticeTitle.setText(newBean.subject);
            } else holder.mNoticeTitle.setText("");
            // The read-state indicator is hidden for every notice, whatever its content.
            holder.mNoticeReadState.setVisibility(View.GONE);

            //控制自定义的分割线的显示隐藏
            if (position==getItemCount()-1) holder.mViewLine.setVisibility(View.GONE);
            else holder.mViewLine.setVisibility(View.VISIBLE);
            // Empty times are set to "" explicitly so a recycled row does not keep the previous
            // notice's time.
            if (!TextUtils.isEmpty(newBean.effectTime)) {
                holder.mNoticeTime.setText(newBean.effectTime);
            } else holder.mNoticeTime.setText("");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItemViewHolder((NoticeViewHolder) holder, position);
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

    /**
     * The list is kept by reference, so the caller's later changes appear after a notify.
     */
    public NoticeRecyclerViewAdapter(ArrayList<NoticeCenterBean.LoopBean> items) {
        this.items = items;
    }

    /**
     * Until this is called, clicks are ignored.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        if (this.listener != null) {
            // The Integer tag from bindItemViewHolder is unboxed as the clicked position.
            listener.onItemClick(v, (Integer) v.getTag());


        }
    }
}
