/*
 * Shows a benefit-wallet list in a RecyclerView where position 0 is always a summary header,
 * followed by product rows or a single empty placeholder. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the item at
 * that position, so the first item carries the summary amounts. Taps on rows and the placeholder
 * reach an ItemClickListener through the adapter's onClick, using the position stored in the view
 * tag. The header holder exchanges EventBus PageState events, posting its height and tab choices
 * and recoloring its tabs from events it receives.
 */
package com.ixremex.app.user.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.BenefitWalletListBean;
import com.ixremex.app.user.model.bean.PageState;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BenefitWalletViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {
    /**
     * The list is kept by reference, and getItemViewType, onBindViewHolder and getItemCount all
     * index into it, with item 0 read as the header.
     */
    private ArrayList<BenefitWalletListBean> items = new ArrayList<>();
    private ItemClickListener listener;
    private int layoutType = 1;

    public BenefitWalletViewAdapter(ArrayList<BenefitWalletListBean> items, int layoutType) {
        this.items = items;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 applies only when the list has exactly two entries and the second is non-null
        // with isEmpty set. For example, size 2 with items[1].isEmpty true gives types 1 and 3,
        // while size 3 gives 1, 0, 0 because the base class returns 0.
        boolean isEmpty = false;
        if (items.size() == 2 && items.get(1) != null) {
            isEmpty = items.get(1).isEmpty;
        }
        return position == 0 ? 1 : (isEmpty ? 3 : super.getItemViewType(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mineTreasureViewHolder = null;
        // The header root gets no adapter click listener because its tabs handle their own clicks.
        if (viewType == 1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_mine_benefit_wallet_header, parent, false);
            mineTreasureViewHolder = new MyBenefitWalletHeaderViewHolder(v1);
        } else if (viewType == 3) {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_small_layout, parent, false);
            // The placeholder is clickable and reports its tag position, 1, to the listener just
            // like a row.
            v2.setOnClickListener(this);
            mineTreasureViewHolder = new EmptyViewHolder(v2);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_benefit_wallet,
                    parent, false);
            v.setOnClickListener(this);
            // Any type other than 1 and 3, which in practice is 0 from the base class, becomes a
            // product row, and viewType is passed on to the holder.
            mineTreasureViewHolder = new MineBenefitWalletViewHolder(v, viewType);
        }
        return mineTreasureViewHolder;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The tag is set for every holder type, so onClick can cast it to Integer for both rows
        // and the placeholder.
        viewHolder.itemView.setTag(position);
        BenefitWalletListBean item = items.get(position);
        // A null item leaves the recycled view as previously bound, and the placeholder has
        // nothing to fill beyond the tag.
        if (item != null) {
            if (viewHolder instanceof MyBenefitWalletHeaderViewHolder) {
                MyBenefitWalletHeaderViewHolder myBenefitWalletHeaderViewHolder = (MyBenefitWalletHeaderViewHolder) viewHolder;
                // The header reads its three summary amounts from the same bean type as the rows,
                // using the fields adysam, addzpy and adexpy.
                myBenefitWalletHeaderViewHolder.tvStake.setText(WealthFormatter.formatAmountOrDash(item.adysam));
                myBenefitWalletHeaderViewHolder.tvAccumulativeIncome.setText(WealthFormatter.formatAmountOrDash
                        (item.addzpy));
                myBenefitWalletHeaderViewHolder.tvInterest.setText(WealthFormatter.formatAmountOrDash(item.adexpy));
            } else if (viewHolder instanceof MineBenefitWalletViewHolder) {
                MineBenefitWalletViewHolder mineBenefitWalletViewHolder = (MineBenefitWalletViewHolder) viewHolder;
                // Every text is set on each bind, with "" or "--" for empty values, so a recycled
                // row never shows the previous product's data.
                mineBenefitWalletViewHolder.mTvTitle.setText(TextUtils.isEmpty(item.prdName) ? "" : item.prdName);
                mineBenefitWalletViewHolder.mTvStartDay.setText(TextUtils.isEmpty(item.startTime) ? "--" : item
                        .startTime);
                mineBenefitWalletViewHolder.mTvDateDue.setText(TextUtils.isEmpty(item.endTime) ? "--" : item.endTime);
                mineBenefitWalletViewHolder.mTvInvestMoney.setText(WealthFormatter.formatAmountOrDash(item.invAmount));
                mineBenefitWalletViewHolder.mTvBackMoney.setText(WealthFormatter.formatAmountOrDash(item.amountDue));
                if (!TextUtils.isEmpty(item.paymentMode)) {
                    mineBenefitWalletViewHolder.mTvPaymentMethod.setText(item.paymentMode);
                } else {
                    mineBenefitWalletViewHolder.mTvPaymentMethod.setText("--");
                }
                // A channel name both shows mVChannelView and fills the title hint; without one,
                // the view is hidden and the hint cleared.
                if (!TextUtils.isEmpty(item.channelName)) {
                    mineBenefitWalletViewHolder.mVChannelView.setVisibility(View.VISIBLE);
                    mineBenefitWalletViewHolder.mTvTitleHint.setText(item.channelName);
                } else {
                    mineBenefitWalletViewHolder.mVChannelView.setVisibility(View.GONE);
                    mineBenefitWalletViewHolder.mTvTitleHint.setText("");
                }
                //状态
                if (!TextUtils.isEmpty(item.transt)) {
                    // Known transt codes show borrowStatus on a fixed background color per code.
                    // An unknown code falls to default and, like an empty transt, blanks the text
                    // and resets the background, so recycled rows lose stale status colors.
                    switch (item.transt) {
                        case "0":
                            mineBenefitWalletViewHolder.mTvState.setText(item.borrowStatus);
                            mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#FA5644"));
                            break;
                        case "2":
                            mineBenefitWalletViewHolder.mTvState.setText(item.borrowStatus);
                            mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#CDCDCD"));
                            break;
                        case "3":
                            mineBenefitWalletViewHolder.mTvState.setText(item.borrowStatus);
                            mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#439EFF"));
                            break;
                        case "5":
                            mineBenefitWalletViewHolder.mTvState.setText(item.borrowStatus);
                            mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#2FBC42"));
                            break;
                        case "7":
                            mineBenefitWalletViewHolder.mTvState.setText(item.borrowStatus);
                            mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#95a5a6"));
                            break;
                        default:
                            mineBenefitWalletViewHolder.mTvState.setText("");
                            mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#ffffff"));
                            break;
                    }
                } else {
                    mineBenefitWalletViewHolder.mTvState.setText("");
                    mineBenefitWalletViewHolder.mTvState.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                //最后一项不显示横线
                if (position == items.size() - 1) {
                    mineBenefitWalletViewHolder.mVLine.setVisibility(View.GONE);
                } else {
                    mineBenefitWalletViewHolder.mVLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick is called first, then the position stored in the tag by
        // onBindViewHolder is forwarded; with no listener set, the tap is ignored.
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the placeholder layout with no bound fields; only its itemView tag and click listener
     * matter.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holder that registers itself on EventBus when built and both posts and receives
     * PageState events.
     */
    public static class MyBenefitWalletHeaderViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        @BindView(R.id.tv_mine_benefit_wallet_stake)
        TextView tvStake;
        @BindView(R.id.tv_mine_benefit_accumulative_income)
        TextView tvAccumulativeIncome;
        @BindView(R.id.tv_mine_benefit_wallet_interest)
        TextView tvInterest;
        @BindView(R.id.v_benefit_wallet_investting_view)
        View vInvesttingView;
        @BindView(R.id.ll_mine_benefit_wallet_investting)
        LinearLayout llInvestting;
        @BindView(R.id.v_benefit_wallet_finish_view)
        View vFinishView;
        @BindView(R.id.ll_mine_benefit_wallet_finish)
        LinearLayout llFinish;
        @BindView(R.id.tv_benefit_wallet_investting_text)
        TextView tvInvesttingText;
        @BindView(R.id.tv_benefit_wallet_finish_text)
        TextView tvFinishText;
        @BindView(R.id.ll_mine_benefit_wallet_header_view)
        LinearLayout mHeaderView;

        public MyBenefitWalletHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registration lets registerEvent receive PageState posts, including those from this
            // holder's own tab clicks, and recolor the tabs.
            EventBusUtils.registerIfNeeded(this);
            llInvestting.setOnClickListener(this);
            llFinish.setOnClickListener(this);
            // Before layout getHeight returns 0, so the read is deferred with post to a later turn
            // of the UI queue. The height then travels in the totalPages slot of a new PageState.
            mHeaderView.post(new Runnable() {
                @Override
                public void run() {
                    PageState pageState = new PageState();
                    pageState.setTotalPages(mHeaderView.getHeight());
                    EventBusUtils.post(pageState);
                }
            });
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Tab 1 is llInvestting and tab 2 is llFinish; while this holder is registered, its
            // own post comes back through registerEvent and recolors the tabs.
            switch (v.getId()) {
                case R.id.ll_mine_benefit_wallet_investting:
                    EventBusUtils.post(new PageState(1));
                    break;
                case R.id.ll_mine_benefit_wallet_finish:
                    EventBusUtils.post(new PageState(2));
                    break;
                default:
                    break;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void registerEvent(PageState pageState) {
            if (null != pageState) {
                if (pageState.getPage() != -1) {
                    updateTabs(pageState.getPage());
                } else {
                    if (pageState.isHasMore()) {
                        EventBusUtils.unregister(this);
                    }
                }
            }
        }

        /**
         * Page 1 gives the investing tab's text and view the highlight color and mutes the finish
         * tab, page 2 does the reverse, and any other page changes nothing.
         */
        private void updateTabs(int page) {
            if (page == 1) {
                tvInvesttingText.setTextColor(Color.parseColor("#fa5644"));
                vInvesttingView.setBackgroundColor(Color.parseColor("#fa5644"));

                tvFinishText.setTextColor(Color.parseColor("#a9a9a9"));
                vFinishView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (page == 2) {
                tvInvesttingText.setTextColor(Color.parseColor("#a9a9a9"));
                vInvesttingView.setBackgroundColor(Color.parseColor("#ffffff"));

                tvFinishText.setTextColor(Color.parseColor("#fa5644"));
                vFinishView.setBackgroundColor(Color.parseColor("#fa5644"));
            }
        }
    }

    /**
     * Product row holder whose ten views ButterKnife binds in the constructor; onBindViewHolder
     * sets every one of them on each bind.
     */
    public static class MineBenefitWalletViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_benefit_wallet_title)
        TextView mTvTitle;
        @BindView(R.id.tv_item_benefit_wallet_title_hint)
        TextView mTvTitleHint;
        @BindView(R.id.v_item_benefit_wallet_channel)
        View mVChannelView;
        @BindView(R.id.tv_item_benefit_wallet_state)
        TextView mTvState;
        @BindView(R.id.tv_item_benefit_wallet_time1_data)
        TextView mTvStartDay;
        @BindView(R.id.tv_item_benefit_wallet_invest_money)
        TextView mTvInvestMoney;
        @BindView(R.id.tv_item_benefit_wallet_time2_data)
        TextView mTvDateDue;
        @BindView(R.id.tv_item_benefit_wallet_back_money)
        TextView mTvBackMoney;
        @BindView(R.id.tv_item_benefit_wallet_payment_method)
        TextView mTvPaymentMethod;
        @BindView(R.id.v_benefit_wallet_line)
        View mVLine;

        public MineBenefitWalletViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
