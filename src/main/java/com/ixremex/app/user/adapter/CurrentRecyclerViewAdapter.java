/*
 * Feeds a RecyclerView that shows a header with total assets, yesterday's income and accumulated
 * earnings, followed by one row per product with its balance, earnings and two buttons that open
 * other screens. getItemViewType chooses the row kind from the position and the first bean's
 * isEmpty flag. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * from the bean at that position. Amount strings are parsed with Long.parseLong and passed to
 * WealthFormatter.formatAmount only after a digit check; otherwise the text is "--". Button clicks
 * come back to this adapter's onClick, which finds the bean through a position tag written during
 * binding.
 */
package com.ixremex.app.user.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ixremex.app.user.model.bean.MyCurrentListRowsBean;
import com.ixremex.app.user.view.MyCurrentRollOutActivity;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.view.WealthDemandDetailActivity;

import java.util.ArrayList;

@Deprecated
public class CurrentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used only to start activities from onClick.
     */
    private Context context;
    private ArrayList<MyCurrentListRowsBean> beans = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up only after
     * the caller notifies the adapter.
     */
    public CurrentRecyclerViewAdapter(Context context, ArrayList<MyCurrentListRowsBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemViewType(int position) {

        // Reads index 0 on every call, so the list must hold at least one element whenever a type
        // is requested. Because getItemCount returns the list size, an empty list never asks for a
        // type.
        MyCurrentListRowsBean bean = beans.get(0);
        boolean isEmpty = false;
        if (bean != null) {
            isEmpty = bean.isEmpty;
        }

        // Position 0 always gets type 1, the header. Type 2, the empty placeholder, is chosen only
        // for position 1 when the list holds exactly two beans and the first is flagged empty. For
        // example, [header with isEmpty=true, placeholder] yields types 1 and 2. Every other
        // position falls back to the default type 0, a product row.
        if (position == 0) {
            return 1;
        } else if (beans.size() == 2 && isEmpty) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // These type values must match getItemViewType: 1 inflates the header layout, 2 the empty
        // layout, and any other value the product row layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_current_header, parent, false);

            viewHolder = new HeadViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_small_layout, parent, false);
            viewHolder = new EmptyViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_current, parent, false);

            viewHolder = new MyViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // A null bean leaves the holder's views as they were.
        MyCurrentListRowsBean bean = beans.get(position);
        if (bean != null) {


            // EmptyViewHolder matches neither branch, so placeholder rows are bound with nothing.
            if (holder instanceof MyViewHolder) {

                MyViewHolder myHolder = (MyViewHolder) holder;
                // The adapter is the listener for both buttons, and the position tag is how
                // onClick finds the bean. The tag is rewritten on every bind because holders are
                // reused at other positions.
                myHolder.mTvOut.setOnClickListener(this);
                myHolder.mTvOut.setTag(position);
                myHolder.mTvInto.setOnClickListener(this);
                myHolder.mTvInto.setTag(position);
                myHolder.mTvTitle.setText(bean.prodna);
                // Only non-empty, all-digit strings are parsed. "12345" goes to formatAmount,
                // while "-5", "1.5" or null show "--". A digit string too long for a long still
                // makes parseLong throw.
                if (!TextUtils.isEmpty(bean.accbal) && TextUtils.isDigitsOnly(bean.accbal)) {
                    myHolder.mTvCoins.setText(WealthFormatter.formatAmount(Long.parseLong(bean.accbal)));
                } else {
                    myHolder.mTvCoins.setText("--");
                }

                // Yesterday's income appears only when isShow is exactly "1". Any other value
                // shows a fixed placeholder text, whatever lsprft holds.
                if ("1".equals(bean.isShow)) {
                    if (!TextUtils.isEmpty(bean.lsprft) && TextUtils.isDigitsOnly(bean.lsprft)) {
                        myHolder.mTvYesterdayIncome.setText(WealthFormatter.formatAmount(Long.parseLong(bean.lsprft)));
                    } else {
                        myHolder.mTvYesterdayIncome.setText("--");
                    }
                } else {
                    myHolder.mTvYesterdayIncome.setText("计算中");
                }



                if (!TextUtils.isEmpty(bean.tolprf) && TextUtils.isDigitsOnly(bean.tolprf)) {
                    myHolder.mTvAccumulatedEarnings.setText(WealthFormatter.formatAmount(Long.parseLong(bean.tolprf)));

                } else {
                    myHolder.mTvAccumulatedEarnings.setText("--");
                }


            } else if (holder instanceof HeadViewHolder) {

                HeadViewHolder headViewHolder = (HeadViewHolder) holder;

                // The header reads different fields than product rows (sumamt, ysprft and sunint),
                // with the same digit check and "--" fallback.
                if (!TextUtils.isEmpty(bean.sumamt) && TextUtils.isDigitsOnly(bean.sumamt)) {
                    headViewHolder.mTvAssets.setText(WealthFormatter.formatAmount(Long.parseLong(bean.sumamt)));
                } else {
                    headViewHolder.mTvAssets.setText("--");
                }


                // The same isShow gate as product rows, here read from the first bean.
                if ("1".equals(bean.isShow)) {
                    if (!TextUtils.isEmpty(bean.ysprft) && TextUtils.isDigitsOnly(bean.ysprft)) {
                        headViewHolder.mTvYesterdayIncome.setText(WealthFormatter.formatAmount(Long.parseLong(bean.ysprft)));
                    } else {
                        headViewHolder.mTvYesterdayIncome.setText("--");
                    }
                } else {
                    headViewHolder.mTvYesterdayIncome.setText("计算中");
                }
                if (!TextUtils.isEmpty(bean.sunint) && TextUtils.isDigitsOnly(bean.sunint)) {
                    headViewHolder.mTvAccumulatedEarnings.setText(WealthFormatter.formatAmount(Long.parseLong(bean.sunint)));
                } else {
                    headViewHolder.mTvAccumulatedEarnings.setText("--");
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        // Only mTvOut and mTvInto use this listener, and binding always gives both an Integer
        // position tag.
        int position = (int) view.getTag();
        MyCurrentListRowsBean bean = null;
        // A negative tag leaves bean null, so neither branch starts an activity.
        if (position >= 0) {
            bean = beans.get(position);
        }
        switch (view.getId()) {
            // The out button opens MyCurrentRollOutActivity with the bean's product code under the
            // extra key "prodId".
            case R.id.tv_item_current_out:
                // 转出
                if (bean != null) {
                    Intent intent = new Intent(context, MyCurrentRollOutActivity.class);
                    intent.putExtra("prodId", bean.prodcd);
                    // GrowingIO instrumented start
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                }


                break;
            // The in button opens WealthDemandDetailActivity with the same product code under a
            // different key, "productId".
            case R.id.tv_item_current_into:
                // 转入
                if (bean != null) {
                    Intent intent = new Intent(context, WealthDemandDetailActivity.class);
                    intent.putExtra("productId", bean.prodcd);
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Holds only the inflated empty layout; binding writes nothing to it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);


        }


    }

    /**
     * ButterKnife.bind fills these fields from the header layout in the constructor.
     * onBindViewHolder writes only the three value views.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_mine_current_holding_assets)
        TextView mTvAssets;
        @BindView(R.id.tv_item_mine_current_holding_assets_desc)
        TextView mTvAssetsDesc;
        @BindView(R.id.tv_item_mine_current_yesterday_income)
        TextView mTvYesterdayIncome;
        @BindView(R.id.tv_item_mine_current_yesterday_income_desc)
        TextView mTvYesterdayIncomeDesc;
        @BindView(R.id.tv_item_mine_current_accumulated_earnings)
        TextView mTvAccumulatedEarnings;
        @BindView(R.id.tv_item_mine_current_accumulated_earnings_desc)
        TextView mTvAccumulatedEarningsDesc;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * ButterKnife.bind fills the nine views in the constructor. onBindViewHolder writes the title,
     * balance and both earnings values, and wires mTvOut and mTvInto to the adapter's click
     * handler.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_current_title)
        TextView mTvTitle;
        @BindView(R.id.tv_item_current_out)
        TextView mTvOut;
        @BindView(R.id.tv_item_current_into)
        TextView mTvInto;
        @BindView(R.id.tv_item_current_coins)
        TextView mTvCoins;
        @BindView(R.id.tv_item_current_coins_desc)
        TextView mTvCoinsDesc;
        @BindView(R.id.tv_item_current_yesterday_income)
        TextView mTvYesterdayIncome;
        @BindView(R.id.tv_item_current_yesterday_income_desc)
        TextView mTvYesterdayIncomeDesc;
        @BindView(R.id.tv_item_current_accumulated_earnings)
        TextView mTvAccumulatedEarnings;
        @BindView(R.id.tv_item_current_accumulated_earnings_desc)
        TextView mTvAccumulatedEarningsDesc;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
