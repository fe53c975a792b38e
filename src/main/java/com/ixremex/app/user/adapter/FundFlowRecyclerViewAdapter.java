/*
 * Shows a list of cash-flow records, one row per bean. onCreateViewHolder inflates a row, makes
 * this adapter its click listener and binds its views. onBindViewHolder tags the row with its
 * position and fills the texts: operation, booked date, balance and a coloured transaction amount.
 * onClick reads that tag back and forwards it to the item listener when one is present.
 */
package com.ixremex.app.user.adapter;

import android.content.Context;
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
import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

public class FundFlowRecyclerViewAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * Holds the list passed to the constructor, so later changes by the caller appear after the
     * adapter is notified.
     */
    private ArrayList<MineCashRecordBean.RowsBean> rows = new ArrayList<>();
    private ItemClickListener listener;

    public static class MineFundFlowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_fund_flow_oprttp)
        TextView mTvFundFlowOprttp;
        @BindView(R.id.tv_item_fund_flow_trastm)
        TextView mTvFundFlowTrastm;
        @BindView(R.id.tv_item_fund_flow_avalbl)
        TextView mTvFundFlowAvalbl;
        @BindView(R.id.tv_item_fund_flow_coctam)
        TextView mTvFundFlowCoctam;
        @BindView(R.id.v_fundflow_item_line)
        View mLine;
        /**
         * Set from the view type passed at creation, which is 0 here because getItemViewType
         * defers to the base class.
         */
        public int position = 0;

        public MineFundFlowViewHolder(View v, int position) {
            super(v);
            this.position = position;
            ButterKnife.bind(this, v);
        }
    }

    public MineFundFlowViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_fund_flow, parent, false);
        // One listener serves all rows; onClick tells them apart by the position tag set in
        // bindItemViewHolder.
        view.setOnClickListener(this);
        return new MineFundFlowViewHolder(view, viewType);
    }

    public void bindItemViewHolder(final MineFundFlowViewHolder holder, int position) {
        // A recycled holder is re-tagged on every bind, so the tag always matches the row it
        // currently shows.
        holder.itemView.setTag(position);
        final MineCashRecordBean.RowsBean rowsBean = rows.get(position);
        if (rowsBean != null) {
            //控制自定义的分割线的显示隐藏
            if (position==getItemCount() - 1) {
                holder.mLine.setVisibility(View.GONE);
            }else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
            holder.mTvFundFlowOprttp.setText(TextUtils.isEmpty(rowsBean.oprttp) ? "" : rowsBean.oprttp);
            holder.mTvFundFlowTrastm.setText(TextUtils.isEmpty(rowsBean.bookedDate) ? "" : rowsBean.bookedDate);
            // A balance that fails the digit check shows "__" instead of a formatted number.
            holder.mTvFundFlowAvalbl.setText(WealthFormatter.isDigits(rowsBean.accontbl)?Utils.formatAmount("##,##0.00",rowsBean.accontbl):"__");
            // Status "7" and "8" are tested before the sign of the amount. Such rows show the
            // amount with no "+" and in grey tones, whatever its sign.
            if (!TextUtils.isEmpty(rowsBean.status)&& "7".equals(rowsBean.status)) {
                holder.mTvFundFlowCoctam.setText(WealthFormatter.isDigits(rowsBean.txnMoney)?Utils.formatAmount("##,##0.00",rowsBean.txnMoney):"");
                holder.mTvFundFlowCoctam.setTextColor(Color.parseColor("#686868"));
            }else if (!TextUtils.isEmpty(rowsBean.status)&& "8".equals(rowsBean.status)){
                holder.mTvFundFlowCoctam.setText(WealthFormatter.isDigits(rowsBean.txnMoney)?Utils.formatAmount("##,##0.00",rowsBean.txnMoney):"");
                holder.mTvFundFlowCoctam.setTextColor(Color.parseColor("#A9A9A9"));
            }else if (!TextUtils.isEmpty(rowsBean.txnMoney)) {
                // A minus sign marks an outgoing amount. substring(1) drops the first character
                // before the digit check, so "-50.00" is checked as "50.00" and shown in green.
                if (rowsBean.txnMoney.contains("-")) {
                    holder.mTvFundFlowCoctam.setText(WealthFormatter.isDigits(rowsBean.txnMoney.substring(1))?Utils.formatAmount("##,##0.00",rowsBean.txnMoney):"");
                    holder.mTvFundFlowCoctam.setTextColor(Color.parseColor("#27AE60"));
                } else {
                    // Other amounts get a "+" prefix and are shown in red; an amount that fails
                    // the digit check shows only "+".
                    holder.mTvFundFlowCoctam.setText("+"+(WealthFormatter.isDigits(rowsBean.txnMoney)?Utils.formatAmount("##,##0.00",rowsBean.txnMoney):""));
                    holder.mTvFundFlowCoctam.setTextColor(Color.parseColor("#FA5644"));
                }
            }else
                holder.mTvFundFlowCoctam.setText("");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItemViewHolder((MineFundFlowViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FundFlowRecyclerViewAdapter(ArrayList<MineCashRecordBean.RowsBean> rows, Context
            context) {
        this.rows = rows;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent records the click before the listener runs.
        VdsAgent.onClick(this,v);
        // Without a listener a click does nothing. Otherwise the Integer tag set in
        // bindItemViewHolder is passed as the position.
        if (this.listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

}
