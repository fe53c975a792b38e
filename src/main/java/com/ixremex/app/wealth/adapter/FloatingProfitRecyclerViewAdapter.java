/*
 * Shows floating-profit products in a RecyclerView, with one row layout. Items whose distWay is
 * "3" get view type 2, and the holder applies the sold-out style once, when it is created. All
 * other items, and null entries, use the default type. bindItemViewHolder fills the title icon,
 * minimum and maximum rates, an optional rate increase, days, start and remaining amounts and up
 * to three fixed feature labels, and it tags the row with its position. onClick passes that
 * position to the ItemClickListener.
 */
package com.ixremex.app.wealth.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.FloatingProfitListBean;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

/**
 * 浮动收益
 */
public class FloatingProfitRecyclerViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The constructor replaces this empty list with the caller's reference. Counts and bindings
     * always read the caller's current list.
     */
    private ArrayList<FloatingProfitListBean.PageBean> items = new ArrayList<>();//可见数据
    private ItemClickListener itemClickListener;


    /**
     * Holder for one row. RecyclerView reuses holders only within one view type, so only distWay
     * "3" rows are bound to a holder that ran applySellOutStyle.
     */
    public static class FixedIncomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_wealth_floating_profit_null_icon)
        ImageView mIvNullIcon;
        @BindView(R.id.tv_item_wealth_floating_profit_title)
        TextView mTvTitle;
        @BindView(R.id.iv_item_wealth_floating_profit_title_icon)
        ImageView mIvTitleIcon;

        @BindView(R.id.tv_item_wealth_floating_profit_min_rate)
        TextView mTvMinRate;
        @BindView(R.id.tv_item_wealth_floating_profit_center)
        TextView mTvCenter;
        @BindView(R.id.tv_item_wealth_floating_profit_max_rate)
        TextView mTvMaxRate;
        @BindView(R.id.tv_item_wealth_floating_profit_rate_add)
        TextView mTvRateAdd;
        @BindView(R.id.iv_item_wealth_floating_profit_rate_add)
        ImageView mIvRateAddIcon;

        @BindView(R.id.tv_item_wealth_floating_profit_day)
        TextView mTvDay;
        @BindView(R.id.tv_item_wealth_floating_profit_start_money)
        TextView mTvStartMoney;
        @BindView(R.id.tv_item_wealth_floating_profit_balance_money)
        TextView mTvBalanceMoney;

        @BindView(R.id.ll_item_wealth_floating_profit_label_parent)
        LinearLayout mLabelParent;
        @BindView(R.id.tv_item_wealth_floating_profit_label1)
        TextView mTvLabel1;
        @BindView(R.id.tv_item_wealth_floating_profit_label2)
        TextView mTvLabel2;
        @BindView(R.id.tv_item_wealth_floating_profit_label3)
        TextView mTvLabel3;

        @BindColor(R.color.wealth_list_sell_out)
        int mColorSellOut;

        private View rootView;

        public FixedIncomeViewHolder(View itemView, int viewType) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            if (viewType == 2) {// 售罄
                applySellOutStyle();
            }
        }


        /**
         * 售罄样式
         */
        public void applySellOutStyle() {
            // Unlike the fixed-income list, the labels here are static layout views. So their
            // sold-out color and background are set once, here, together with the other text.
            mTvTitle.setTextColor(mColorSellOut);
            mTvMinRate.setTextColor(mColorSellOut);
            mTvCenter.setTextColor(mColorSellOut);
            mTvMaxRate.setTextColor(mColorSellOut);
            mTvRateAdd.setTextColor(mColorSellOut);
            mIvNullIcon.setVisibility(View.VISIBLE);
            mTvDay.setTextColor(mColorSellOut);
            mTvStartMoney.setTextColor(mColorSellOut);
            mTvBalanceMoney.setTextColor(mColorSellOut);
            mTvLabel1.setTextColor(mColorSellOut);
            mTvLabel2.setTextColor(mColorSellOut);
            mTvLabel3.setTextColor(mColorSellOut);
            mTvLabel1.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_sell_out_bg);
            mTvLabel2.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_sell_out_bg);
            mTvLabel3.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_sell_out_bg);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is where this adapter builds all of its
        // holders.
        bindItemViewHolder((FixedIncomeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FixedIncomeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_floating_profit, parent, false);
        // One listener, the adapter, serves every row. The position tag set in bindItemViewHolder
        // tells the rows apart.
        itemView.setOnClickListener(this);
        return new FixedIncomeViewHolder(itemView, viewType);
    }

    /**
     * The position tag is set before the null check, so a null entry still reports its position on
     * click. The label container is hidden for it, and the other views keep what the reused holder
     * last showed.
     */
    public void bindItemViewHolder(FixedIncomeViewHolder viewHolder, int position) {
        //noinspection ConstantConditions
        viewHolder.itemView.setTag(position);

        FloatingProfitListBean.PageBean pageBean = items.get(position);
        // The container is hidden first on every bind. A reused row then shows it only if one of
        // this item's three features is non-empty.
        viewHolder.mLabelParent.setVisibility(View.GONE);
        if (pageBean != null) {
            viewHolder.mTvTitle.setText(pageBean.productName);
            // 标题图标
            if (!TextUtils.isEmpty(pageBean.distWay) && "2".equals(pageBean.distWay)) {
                // Only distWay "2" shows the title icon. INVISIBLE keeps the icon's space in the
                // layout for all other items.
                viewHolder.mIvTitleIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvTitleIcon.setVisibility(View.INVISIBLE);
            }

            // annualRate and mixrat are shown as given, with a percent sign appended and no other
            // formatting.
            viewHolder.mTvMinRate.setText(pageBean.annualRate + "%");
            viewHolder.mTvMaxRate.setText(pageBean.mixrat + "%");

            // The increase shows only when modelflag is "1" and prtere parses above zero. prtere
            // "1.5" with distWay "1" or "2" shows "+1.5%" with the award icon, and with distWay
            // "3" it shows the _null icon. Any other distWay, or prtere "0", makes both views
            // INVISIBLE.
            if ("1".equals(pageBean.modelflag) && !TextUtils.isEmpty(pageBean.prtere)) {
                // Float.parseFloat throws NumberFormatException when prtere is not a number. The
                // catch logs it and hides the increase, and the rest of the row is still bound.
                try {
                    if (Float.parseFloat(pageBean.prtere) > 0) {
                        viewHolder.mTvRateAdd.setVisibility(View.VISIBLE);
                        viewHolder.mIvRateAddIcon.setVisibility(View.VISIBLE);
                        if ("3".equals(pageBean.distWay)) {
                            viewHolder.mTvRateAdd.setText("+" + pageBean.prtere + "%");
                            viewHolder.mIvRateAddIcon.setImageResource(R.drawable.icon_item_wealth_floating_profit_award_null);
                        } else if ("2".equals(pageBean.distWay)
                                || "1".equals(pageBean.distWay)) {
                            viewHolder.mTvRateAdd.setText("+" + pageBean.prtere + "%");
                            viewHolder.mIvRateAddIcon.setImageResource(R.drawable.icon_item_wealth_floating_profit_award);
                        } else {
                            viewHolder.mTvRateAdd.setVisibility(View.INVISIBLE);
                            viewHolder.mIvRateAddIcon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        viewHolder.mTvRateAdd.setVisibility(View.INVISIBLE);
                        viewHolder.mIvRateAddIcon.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.mTvRateAdd.setVisibility(View.INVISIBLE);
                    viewHolder.mIvRateAddIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.mTvRateAdd.setVisibility(View.INVISIBLE);
                viewHolder.mIvRateAddIcon.setVisibility(View.INVISIBLE);
            }

            // 锁定期
            viewHolder.mTvDay.setText(pageBean.deadline + "天");

            // 起投
            if (!TextUtils.isEmpty(pageBean.begAmount) && TextUtils.isDigitsOnly(pageBean.begAmount)) {
                // isDigitsOnly returns true for "", so the isEmpty check keeps empty amounts away
                // from Long.parseLong. Signs and decimal points fail isDigitsOnly, and the line is
                // cleared.
                String[] amountAndUnit = Utils.getAmountAndUnit(Long.parseLong(pageBean.begAmount));
                // The first two entries of the returned array are joined ahead of the suffix.
                viewHolder.mTvStartMoney.setText(amountAndUnit[0] + amountAndUnit[1] + "起投");
            } else {
                viewHolder.mTvStartMoney.setText("");
            }

            // 剩余可投
            if (!TextUtils.isEmpty(pageBean.leftInvestAmount) && TextUtils.isDigitsOnly(pageBean.leftInvestAmount)) {
                // The remaining amount uses getAmountAndUnitZero, not the helper used for the
                // start amount.
                String[] amountAndUnit = Utils.getAmountAndUnitZero(Long.parseLong(pageBean.leftInvestAmount));
                viewHolder.mTvBalanceMoney.setText("剩余可投" + amountAndUnit[0] + amountAndUnit[1]);
            } else {
                viewHolder.mTvBalanceMoney.setText("");
            }

            // 标签
            if (!TextUtils.isEmpty(pageBean.feature)) {
                // isShown also checks the ancestors, so it can be false for a container that is
                // already VISIBLE. Setting VISIBLE again in that case changes nothing.
                if (!viewHolder.mLabelParent.isShown()) {
                    viewHolder.mLabelParent.setVisibility(View.VISIBLE);
                }
                // Each slot is shown or set to GONE on its own, so a missing feature collapses
                // just its slot. A non-empty feature3 alone still makes the container visible.
                viewHolder.mTvLabel1.setVisibility(View.VISIBLE);
                viewHolder.mTvLabel1.setText(pageBean.feature);
            } else {
                viewHolder.mTvLabel1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pageBean.feature2)) {
                if (!viewHolder.mLabelParent.isShown()) {
                    viewHolder.mLabelParent.setVisibility(View.VISIBLE);
                }
                viewHolder.mTvLabel2.setVisibility(View.VISIBLE);
                viewHolder.mTvLabel2.setText(pageBean.feature2);
            } else {
                viewHolder.mTvLabel2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pageBean.feature3)) {
                if (!viewHolder.mLabelParent.isShown()) {
                    viewHolder.mLabelParent.setVisibility(View.VISIBLE);
                }
                viewHolder.mTvLabel3.setVisibility(View.VISIBLE);
                viewHolder.mTvLabel3.setText(pageBean.feature3);
            } else {
                viewHolder.mTvLabel3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FloatingProfitRecyclerViewAdapter(ArrayList<FloatingProfitListBean.PageBean> items) {
        super();
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Only distWay "3" maps to type 2.
        FloatingProfitListBean.PageBean pageBean = items.get(position);
        if (pageBean != null) {
            // 售罄
            if ("3".equals(pageBean.distWay)) {
                return 2;
            }
        }

        // Every other item, and any null entry, gets super's default type and the normal style.
        return super.getItemViewType(position);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching it.
        VdsAgent.onClick(this, v);
        // A click with no listener set does nothing. The tag holds the position from the row's
        // last bind.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    public void setItemClickListener(ItemClickListener listener) {
        // The listener may be replaced at any time, because onClick reads this field on every
        // click.
        itemClickListener = listener;
    }

}
