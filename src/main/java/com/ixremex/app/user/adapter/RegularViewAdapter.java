/*
 * Shows a user's fixed-term investment list in a RecyclerView. Position 0 is a summary header with
 * two tabs; the remaining positions are investment cards or a single empty-state row. The view
 * type decides which holder is created, and onBindViewHolder fills each holder from the bean at
 * the same index, with listType choosing between two label wordings on cards. Row clicks reach one
 * ItemClickListener through the position stored as the view's tag. The header talks to the rest of
 * the screen only through EventBus PageState events: it posts its height and tab clicks, and it
 * recolors its tabs when page events arrive.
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
import com.ixremex.app.user.model.bean.InvestmentListBean;
import com.ixremex.app.user.model.bean.PageState;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegularViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Index 0 holds the header's totals, so adapter positions map straight to bean indexes.
     */
    private ArrayList<InvestmentListBean> beans = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * 1 selects the accrual-date wording on cards; any other value selects the investment and
     * repayment wording.
     */
    private int listType = 1;

    public RegularViewAdapter(ArrayList<InvestmentListBean> beans,int type) {
        super();
        this.beans = beans;
        listType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: beans of [header, bean with isEmpty true] gives types 1 and 3. Three beans give
        // 1, 0, 0, because the empty check applies only when there are exactly two entries.
        boolean isEmpty = false;
        if(beans.size() == 2){ // 2 的话是显示空数据
            InvestmentListBean bean2 = beans.get(1);
            if(bean2 != null){
                isEmpty = bean2.isEmpty;
            }
        }
        if(position == 0){
            return 1;
        }else if(isEmpty){
            return 3;
        }
        // The base adapter returns 0, which onCreateViewHolder turns into an investment card.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_regular_header,parent,false);
            viewHolder = new MyRegularHeaderViewHolder(view);
        }else if(viewType == 3){
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_small_layout,parent,false);
            // The empty row is clickable too and reports its position through the same listener.
            emptyView.setOnClickListener(this);
            viewHolder = new EmptyViewHolder(emptyView);
        }else{
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_regular,parent,false);
            inflate.setOnClickListener(this);
            viewHolder = new MineRegularViewHolder(inflate , viewType);
        }
        return viewHolder;
    }

    /**
     * Only cards bound after this call get the new labels; rows already on screen keep theirs
     * until they are rebound.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stores the bind-time position as an Integer tag, which onClick casts back and reports.
        holder.itemView.setTag(position);
        InvestmentListBean listBean = beans.get(position);
        // A null bean skips binding entirely, so a recycled holder keeps its previous content.
        if (listBean != null){
            if (holder instanceof MyRegularHeaderViewHolder){
                MyRegularHeaderViewHolder headerViewHolder = (MyRegularHeaderViewHolder) holder;
                // The header shows accumulated income, due interest and stake, each passed through
                // WealthFormatter.formatAmountOrDash.
                headerViewHolder.tvAccumulativeIncome.setText(WealthFormatter.formatAmountOrDash(listBean.addzpy));
                headerViewHolder.tvDueInInterest.setText(WealthFormatter.formatAmountOrDash(listBean.adexpy));
                headerViewHolder.tvStake.setText(WealthFormatter.formatAmountOrDash(listBean.adysam));
            }else if(holder instanceof MineRegularViewHolder){
                MineRegularViewHolder viewHolder = (MineRegularViewHolder) holder;
                // Labels are rewritten on every bind because holders are recycled and listType can
                // change between binds.
                if (listType == 1){
                    viewHolder.mTvTime1.setText("起息时间");
                    viewHolder.mTvTime2.setText("止息时间");
                    viewHolder.mTvBack.setText("应回金额(元)");
                } else{
                    viewHolder.mTvTime1.setText("投资时间");
                    viewHolder.mTvTime2.setText("回款时间");
                    viewHolder.mTvBack.setText("回款金额(元)");
                }
                viewHolder.mTvTitle.setText(TextUtils.isEmpty(listBean.prdName) ? "" : listBean.prdName);
                viewHolder.mTvTime1Data.setText(TextUtils.isEmpty(listBean.startTime) ? "--" : listBean.startTime);
                viewHolder.mTvTime2Data.setText(TextUtils.isEmpty(listBean.endTime) ? "--" : listBean.endTime);
                viewHolder.mTvBackMoney.setText(WealthFormatter.formatAmountOrDash(listBean.amountDue));
                viewHolder.mTvInvestMoney.setText(WealthFormatter.formatAmountOrDash(listBean.invAmount));
                // Cleared explicitly so a recycled card does not keep another item's payment mode.
                if(!TextUtils.isEmpty(listBean.paymentMode)){
                    viewHolder.mTvPayModeReadMe.setText(listBean.paymentMode);
                }else{
                    viewHolder.mTvPayModeReadMe.setText("");
                }
                // Codes 0, 2, 3, 4, 5 and 7 show borrowStatus on their own background colour; any
                // other code, or an empty one, blanks the label on white. For example, "4" shows
                // borrowStatus on #FAAC44.
                if(!TextUtils.isEmpty(listBean.transt)){
                    switch (listBean.transt){
                        case "0":
                            viewHolder.mTvState.setText(listBean.borrowStatus);
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#FA5644"));
                            break;
                        case "4":
                            viewHolder.mTvState.setText(listBean.borrowStatus);
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#FAAC44"));
                            break;
                        case "2":
                            viewHolder.mTvState.setText(listBean.borrowStatus);
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#BDC3C7"));
                            break;
                        case "3":
                            viewHolder.mTvState.setText(listBean.borrowStatus);
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#439EFF"));
                            break;
                        case "5":
                            viewHolder.mTvState.setText(listBean.borrowStatus);
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#27AE60"));
                            break;
                        case "7":
                            viewHolder.mTvState.setText(listBean.borrowStatus);
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#95a5a6"));
                            break;
                        default:
                            viewHolder.mTvState.setText("");
                            viewHolder.mTvState.setBackgroundColor(Color.parseColor("#ffffff"));
                            break;
                    }
                } else {
                    viewHolder.mTvState.setText("");
                    viewHolder.mTvState.setBackgroundColor(Color.parseColor("#ffffff"));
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
    public void onClick(View v) {
        // The click goes to the GrowingIO agent before the listener runs.
        VdsAgent.onClick(this, v);
        if (listener != null){
            // Every view that uses this listener is tagged in onBindViewHolder, so the cast sees
            // an Integer.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Header holder carrying the totals and the investing and finished tabs.
     */
    public static class MyRegularHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_mine_regular_due_in_interest)
        TextView tvDueInInterest;
        @BindView(R.id.tv_mine_regular_stake)
        TextView tvStake;
        @BindView(R.id.tv_mine_regular_accumulative_income)
        TextView tvAccumulativeIncome;
        @BindView(R.id.v_regular_investting_view)
        View vInvesttingView;
        @BindView(R.id.ll_mine_regular_investting)
        LinearLayout llInvestting;
        @BindView(R.id.v_regular_finish_view)
        View vFinishView;
        @BindView(R.id.ll_mine_regular_finish)
        LinearLayout llFinish;
        @BindView(R.id.tv_regular_investting_text)
        TextView tvInvesttingText;
        @BindView(R.id.tv_regular_finish_text)
        TextView tvFinishText;
        @BindView(R.id.ll_mine_regular_header_view)
        LinearLayout mHeaderView;

        /**
         * Binds views and registers for PageState events. The posted Runnable runs on a later
         * UI-thread pass, after layout, so getHeight does not return the zero it has during
         * construction. That height travels in the event's totalPages field.
         */
        public MyRegularHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
            EventBusUtils.registerIfNeeded(this);
            llInvestting.setOnClickListener(this);
            llFinish.setOnClickListener(this);
            mHeaderView.post(new Runnable(){

                @Override
                public void run() {
                    PageState pageState = new PageState();
                    pageState.setTotalPages(mHeaderView.getHeight());
                    EventBusUtils.post(pageState);
                }
            });
        }

        /**
         * Tab clicks are posted as PageState 1 for investing or 2 for finished. Because this
         * holder is registered too, it receives its own event and recolors through registerEvent.
         */
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()){
                case R.id.ll_mine_regular_investting:
                    EventBusUtils.post(new PageState(1));
                    break;
                case R.id.ll_mine_regular_finish:
                    EventBusUtils.post(new PageState(2));
                    break;
            }
        }

        /**
         * Runs on the main thread. A page other than -1 selects that tab; page -1 with hasMore set
         * unregisters this holder, after which it ignores tab events.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void registerEvent(PageState pageState){
            if(pageState != null){
                if(pageState.getPage() != -1){
                    selectTab(pageState.getPage());
                }else if(pageState.isHasMore()){
                    EventBusUtils.unregister(this);
                }
            }
        }

        /**
         * Page 1 highlights investing in #fa5644 and resets finished to dark text with a white
         * underline. Page 2 does the reverse, and other values change nothing.
         */
        private void selectTab(int page){
            if(page == 1){
                tvInvesttingText.setTextColor(Color.parseColor("#fa5644"));
                vInvesttingView.setBackgroundColor(Color.parseColor("#fa5644"));
                tvFinishText.setTextColor(Color.parseColor("#3D3D3D"));
                vFinishView.setBackgroundColor(Color.parseColor("#ffffff"));
            }else if(page == 2){
                tvInvesttingText.setTextColor(Color.parseColor("#3D3D3D"));
                vInvesttingView.setBackgroundColor(Color.parseColor("#ffffff"));
                tvFinishText.setTextColor(Color.parseColor("#fa5644"));
                vFinishView.setBackgroundColor(Color.parseColor("#fa5644"));
            }
        }
    }

    public static class MineRegularViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_regular_back)
        TextView mTvBack;
        @BindView(R.id.tv_item_regular_back_money)
        TextView mTvBackMoney;
        @BindView(R.id.tv_item_regular_invest)
        TextView mTvInvest;
        @BindView(R.id.tv_item_regular_invest_money)
        TextView mTvInvestMoney;
        @BindView(R.id.tv_item_regular_state)
        TextView mTvState;
        @BindView(R.id.tv_item_regular_time1)
        TextView mTvTime1;
        @BindView(R.id.tv_item_regular_time1_data)
        TextView mTvTime1Data;
        @BindView(R.id.tv_item_regular_time2)
        TextView mTvTime2;
        @BindView(R.id.tv_item_regular_time2_data)
        TextView mTvTime2Data;
        @BindView(R.id.tv_item_regular_pay_mode_readme)
        TextView mTvPayModeReadMe;
        @BindView(R.id.tv_item_regular_title)
        TextView mTvTitle;
        /**
         * Receives the view type from onCreateViewHolder, which is 0 for every card this adapter
         * creates.
         */
        public int itemType = 0;

        public MineRegularViewHolder(View itemView , int type) {
            super(itemView);
            itemType = type;
            ButterKnife.bind(this , itemView);
        }
    }

    /**
     * Holds the empty-state row; onBindViewHolder fills only header and card holders, so nothing
     * is bound here.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
