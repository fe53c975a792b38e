/*
 * Shows a vertical timeline of TimelineBean entries in a RecyclerView. onCreateViewHolder inflates
 * one row layout and registers the adapter itself as the row's click listener. onBindViewHolder
 * stores the row position in the view's tag and fills the dot, connector line, time and message.
 * onClick reads that tag back and passes it to the item listener when one is set. The list given
 * to the constructor is kept by reference, so edits to it appear once the RecyclerView is
 * notified.
 */
package com.ixremex.app.wealth.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.TimelineBean;

import java.util.ArrayList;

/**
 * 确认收益成功 时间线adapter
 */
public class ConfirmIncomeSucceedRecyclerViewAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private ArrayList<TimelineBean> timelines = new ArrayList<>();

    public ConfirmIncomeSucceedRecyclerViewAdapter(ArrayList<TimelineBean> timelines) {
        this.timelines = timelines;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demand_confirm_income_succeed_timeline, parent, false);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is boxed into the tag so onClick can cast it back to int. Rebinding a
        // recycled row overwrites it with the new position.
        holder.itemView.setTag(position);//设置点击效果传参用
        MyViewHolder mHolder = (MyViewHolder)holder;
        TimelineBean bean = timelines.get(position);
        if (bean != null && timelines.size()>0) {
            // The last entry hides its connector line so the timeline ends at the final dot. For
            // example, with 3 entries only position 2 hides it.
            if (position == timelines.size()-1) {
                mHolder.mIvLine.setVisibility(View.GONE);
            } else {
                mHolder.mIvLine.setVisibility(View.VISIBLE);
            }
            // Only a brightFag of exactly "1" shows the filled circle; any other value, null
            // included, shows the empty one.
            if ("1".equals(bean.brightFag)) {
                mHolder.mIvCircle.setImageResource(R.drawable.icon_demand_confirm_income_succeed_circle);
            } else {
                mHolder.mIvCircle.setImageResource(R.drawable.icon_demand_confirm_income_succeed_circle_null);
            }
            mHolder.mTvTime.setText(bean.tlDate);
            mHolder.mTvMsg.setText(bean.tlName);
        }
    }

    @Override
    public int getItemCount() {
        return timelines.size();
    }

    //----------------------------------分割线----------------------------------
    /**
     * ViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView (R.id.iv_item_demand_income_income_succeed_circle)
        ImageView mIvCircle;
        @BindView (R.id.iv_item_demand_confirm_income_succeed_line)
        ImageView mIvLine;
        @BindView (R.id.tv_item_demand_income_income_succeed_time)
        TextView mTvTime;
        @BindView (R.id.tv_item_demand_income_income_succeed_msg)
        TextView mTvMsg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ItemClickListener listener;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // The tag read here is the position written by the most recent onBindViewHolder for
            // this row.
            listener.onItemClick(v, (int)v.getTag());
        }
    }
}
