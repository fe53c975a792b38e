/*
 * Feeds a product list RecyclerView from a shared list of page beans, choosing one of five row
 * layouts for each item from its itemType and distWay. onCreateViewHolder inflates the layout and
 * makes the matching holder; onBindViewHolder puts the adapter position on the row view as its tag
 * and lets the holder fill itself. Taps on banner and product rows come back to onClick, which
 * turns the tag into a position for the ItemClickListener. Taps on the three sort controls instead
 * post a CodeNameBean, which every sort header on the event bus receives until release
 * unsubscribes them.
 */
package com.ixremex.app.p2p.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.base.BindableViewHolder;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.homepage.widget.TextSwitcherView;
import com.ixremex.app.p2p.model.bean.CodeNameBean;
import com.ixremex.app.p2p.model.bean.P2pListBean;
import com.ixremex.app.p2p.model.bean.SortNum;
import com.ixremex.app.p2p.model.bean.TitleLabelBean;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.view.WealthZhtIncomeDetailActivity;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so one listener instance serves the rows and the sort controls
 * alike; onClick tells them apart by view id.
 */
public class P2pRecyclerViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Optional; when it is null, row taps are reported to VdsAgent and otherwise ignored.
     */
    private ItemClickListener clickListener;
    /**
     * The constructor replaces this with the caller's list, so the caller must notify the adapter
     * after changing that list.
     */
    private ArrayList<P2pListBean.PageBean> pages = new ArrayList<>();
    /**
     * The sort headers made so far. Each stays on the event bus until release.
     */
    private final ArrayList<BindableViewHolder<P2pListBean.PageBean>> sortHeaders = new ArrayList<>();

    /**
     * The cast holds because createItemViewHolder only ever returns BindableViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the given list itself, not a copy, so item count and items always come from the
     * caller's current list.
     */
    public P2pRecyclerViewAdapter(ArrayList<P2pListBean.PageBean> pages) {
        this.pages = pages;
    }

    /**
     * Item types 3 to 6 map to the view type of the same number. Any other item becomes a product
     * row: 0, the RecyclerView.Adapter default, when distWay is REGULAR or PREHEAT, and 2 for any
     * other distWay or a null item. Example: itemType 5 gives 5 whatever its distWay; itemType 1
     * with distWay PREHEAT gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        P2pListBean.PageBean item = pages.get(position);
        if (item == null) {
            return 2;
        }

        // 3: banner, 4: horizontal scroll list, 5: sort header, 6: bottom
        if (3 == item.itemType) {
            return 3;
        }

        if (4 == item.itemType) {
            return 4;
        }

        if (5 == item.itemType) {
            return 5;
        }

        if (6 == item.itemType) {
            return 6;
        }

        // Types 0 and 2 both reach the product-row branch in createItemViewHolder, so this split
        // only keeps them in separate recycling pools.
        if (!DistWay.REGULAR.equals(item.distWay) && !DistWay.PREHEAT.equals(item.distWay)) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * Inflates the layout for a view type without attaching it to the parent, which RecyclerView
     * does itself. Only banner and product row views get this adapter as their click listener.
     */
    public BindableViewHolder<P2pListBean.PageBean> createItemViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder<P2pListBean.PageBean> holder;
        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p2p_list_header1_layout, parent, false);
            view.setOnClickListener(this);
            holder = new P2pListHeader1ViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p2p_list_header2_layout, parent, false);
            holder = new P2pListHeader2ViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p2p_list_header3_layout, parent, false);
            // The holder puts itself on the event bus and points its three sort controls at this
            // adapter.
            holder = new P2pListHeader3ViewHolder(view, this);
            // Recorded so release can take this header off the event bus later.
            sortHeaders.add(holder);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p2p_list_bottom_layout, parent, false);
            holder = new P2pListBottmViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_p2p_list, parent, false);
            view.setOnClickListener(this);
            holder = new P2pListViewHolder(view);
        }
        return holder;
    }

    public void bindViewHolder(BindableViewHolder<P2pListBean.PageBean> holder, int position) {
        // The tag is set before the null check, so even a null item's row reports its position
        // when tapped.
        holder.itemView.setTag(position);

        P2pListBean.PageBean item = pages.get(position);
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The three sort controls are matched by id and post codes 0, 1 and 2 for hot, rate and
        // limit. Every other view is a banner or product row.
        switch (view.getId()) {
            case R.id.tv_wealth_p2p_header_sort_hot:
                EventBusUtils.post(new CodeNameBean(0));
                break;

            case R.id.tv_wealth_p2p_header_sort_rate:
                EventBusUtils.post(new CodeNameBean(1));
                break;

            case R.id.ll_wealth_p2p_header_sort_limit:
                EventBusUtils.post(new CodeNameBean(2));
                break;

            default:
                // The cast relies on bindViewHolder having put an Integer position tag on each row
                // this adapter listens to.
                if (clickListener != null) {
                    clickListener.onItemClick(view, (Integer) view.getTag());
                }
                break;
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes the sort headers off the event bus, once the list's screen is destroyed.
     */
    public void release() {
        // Unregisters each sort header recorded by createItemViewHolder, which stops sendClick
        // events from reaching the holders of a list that is gone.
        for (BindableViewHolder<P2pListBean.PageBean> header : sortHeaders) {
            EventBusUtils.unregister(header);
        }
    }

    /**
     * Product row holder. It saves the starting colours, the label background and the null-icon
     * visibility of the inflated views, so that bind can undo sold-out styling that a recycled
     * holder may carry over from an earlier item.
     */
    public static class P2pListViewHolder extends BindableViewHolder<P2pListBean.PageBean> {

        @BindView(R.id.iv_item_wealth_p2p_null_icon)
        ImageView mIvNullIcon;
        @BindView(R.id.tv_item_wealth_p2p_title)
        TextView mtvTitle;
        @BindView(R.id.ll_item_wealth_p2p_title_parent)
        LinearLayout mLlTitleParent;
        @BindView(R.id.ll_item_wealth_p2p_title_labels_parent)
        LinearLayout mLlTitleLabels;
        @BindView(R.id.iv_item_wealth_p2p_title_labels_parent_preheat)
        ImageView mIvPreheat;
        @BindView(R.id.tv_item_wealth_p2p_rate)
        TextView mTvRate;
        @BindView(R.id.tv_item_wealth_p2p_rate_me)
        TextView mTvRateMe;
        @BindView(R.id.tv_item_wealth_p2p_day)
        TextView mTvDay;
        @BindView(R.id.tv_item_wealth_p2p_start_money)
        TextView mTvStartMoney;
        @BindView(R.id.tv_item_wealth_p2p_balance_money)
        TextView mTvBalanceMoney;
        @BindView(R.id.ll_item_wealth_p2p_label_parent)
        LinearLayout mLabelParent;
        @BindView(R.id.tv_item_wealth_p2p_label4)
        TextView mTvLabel4;

        /**
         * These three ints come from colour resources through the binding class, not from views.
         */
        @BindColor(R.color.wealth_list_sell_out)
        int mColorSellOut;
        @BindColor(R.color.wealth_list_title)
        int mColorTitle;
        @BindColor(R.color.home_item_name_label_sell_out)
        int mNameLabelColor;

        /**
         * Starting text colours of the row's texts, read once after binding; bind puts them back
         * for each item.
         */
        private final ColorStateList mRateColors;
        private final ColorStateList mRateMeColors;
        private final ColorStateList mDayColors;
        private final ColorStateList mStartMoneyColors;
        private final ColorStateList mBalanceMoneyColors;
        private final ColorStateList mLabel4Colors;
        /**
         * The payment-mode label's starting background, put back by bind because setSellOutStyle
         * replaces it.
         */
        private final Drawable mLabel4Background;
        /**
         * Starting visibility of the null icon, which setSellOutStyle forces to VISIBLE.
         */
        private final int mNullIconVisibility;

        P2pListViewHolder(View itemView) {
            super(itemView);
            // Must run before the reads below, since it sets the views they read from.
            ButterKnife.bind(this, itemView);
            mRateColors = mTvRate.getTextColors();
            mRateMeColors = mTvRateMe.getTextColors();
            mDayColors = mTvDay.getTextColors();
            mStartMoneyColors = mTvStartMoney.getTextColors();
            mBalanceMoneyColors = mTvBalanceMoney.getTextColors();
            mLabel4Colors = mTvLabel4.getTextColors();
            mLabel4Background = mTvLabel4.getBackground();
            mNullIconVisibility = mIvNullIcon.getVisibility();
        }

        @Override
        public void bind(P2pListBean.PageBean pageBean) {
            mLabelParent.setVisibility(View.GONE);

            mtvTitle.setText(pageBean.prdName);
            // Resets the row colours and the null icon, since setSellOutStyle may have changed
            // them for an earlier item in this holder.
            mtvTitle.setTextColor(mColorTitle);
            mIvNullIcon.setVisibility(mNullIconVisibility);
            mTvRate.setTextColor(mRateColors);
            mTvRateMe.setTextColor(mRateMeColors);
            mTvDay.setTextColor(mDayColors);
            mTvStartMoney.setTextColor(mStartMoneyColors);
            mTvBalanceMoney.setTextColor(mBalanceMoneyColors);
            mTvLabel4.setTextColor(mLabel4Colors);
            mTvLabel4.setBackgroundDrawable(mLabel4Background);

            // Rebuilds the title labels from talsun; for a sold-out item, setSellOutStyle later
            // recolours whatever children this leaves in mLlTitleLabels.
            TitleLabelBean.fillLabelLayout(mLlTitleLabels, pageBean.talsun);

            mIvPreheat.setVisibility(DistWay.PREHEAT.equals(pageBean.distWay) ? View.VISIBLE : View.GONE);

            // Requested after the title labels and preheat icon change, since both alter what the
            // title row holds.
            mLlTitleParent.requestLayout();
            // Adds a percent sign after formatAmount's result; for example, a result of 8.5 shows
            // as 8.5%.
            mTvRate.setText(String.format("%s%%", WealthBean.formatAmount(pageBean.annurate, pageBean.prtere, pageBean.modelflag)));
            if (!TextUtils.isEmpty(pageBean.paymentMode)) {
                mTvLabel4.setVisibility(View.VISIBLE);
                mTvLabel4.setText(pageBean.paymentMode);
            } else {
                mTvLabel4.setVisibility(View.GONE);
            }
            // Joins deadline and timeUnit and skips empty parts; for example, 30 and d give 30d,
            // and two empty values leave the text blank.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(pageBean.deadline)) {
                stringBuilder.append(pageBean.deadline);
            }
            if (!TextUtils.isEmpty(pageBean.timeUnit)) {
                stringBuilder.append(pageBean.timeUnit);
            }
            mTvDay.setText(stringBuilder.toString());
            // Only a non-empty, digits-only string reaches parseLong. Otherwise the text view is
            // cleared.
            if (!TextUtils.isEmpty(pageBean.startAmt) && TextUtils.isDigitsOnly(pageBean.startAmt)) {
                // The first two entries of the returned array are joined and followed by a fixed
                // suffix.
                String[] amountAndUnit = Utils.getAmountAndUnit(Long.parseLong(pageBean.startAmt));
                mTvStartMoney.setText(String.format("%s%s\u8d77\u6295", amountAndUnit[0], amountAndUnit[1]));
            } else {
                mTvStartMoney.setText("");
            }

            // The remaining amount follows the same digits-only rule, but goes through
            // getAmountAndUnitZero and gets a fixed prefix.
            if (!TextUtils.isEmpty(pageBean.residAmt) && TextUtils.isDigitsOnly(pageBean.residAmt)) {
                String[] amountAndUnit1 = Utils.getAmountAndUnitZero(Long.parseLong(pageBean.residAmt));
                mTvBalanceMoney.setText(String.format("\u5269\u4f59\u91d1\u989d%s%s", amountAndUnit1[0], amountAndUnit1[1]));
            } else {
                mTvBalanceMoney.setText("");
            }
            List<TitleLabelBean> labels = pageBean.labels;
            // Cleared on every bind so labels from the holder's previous item do not pile up.
            mLabelParent.removeAllViews();
            if (labels != null && labels.size() > 0) {
                mLabelParent.setVisibility(View.VISIBLE);
                for (TitleLabelBean temp : labels) {
                    // Labels with an empty name are skipped, so the parent can be visible while
                    // holding fewer views than there are labels.
                    if (!TextUtils.isEmpty(temp.name)) {
                        DetailSpecialtyTextView textView = new DetailSpecialtyTextView(mLabelParent.getContext());
                        textView.setTextColor(Color.parseColor("#ffa94c"));
                        textView.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_bg);
                        textView.setText(temp.name);
                        mLabelParent.addView(textView);
                    }
                }
            } else {
                mLabelParent.setVisibility(View.GONE);
            }
            // Sold-out styling runs last, so it overrides both the colours put back above and the
            // label colours just set.
            if (DistWay.isSellOut(pageBean.distWay)) {
                if (mLabelParent.getChildCount() > 0) {
                    for (int index = 0, size = mLabelParent.getChildCount(); index < size; index++) {
                        TextView child = (TextView) mLabelParent.getChildAt(index);
                        child.setTextColor(mColorSellOut);
                        child.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_sell_out_bg);
                    }
                }
                setSellOutStyle();
            }
        }

        /**
         * Applies the sold-out colour to the row's texts and shows the null icon; the next bind
         * undoes each change. Each title label's background is taken as a GradientDrawable, and
         * its fill colour is replaced.
         */
        private void setSellOutStyle() {
            mtvTitle.setTextColor(mColorSellOut);
            mTvRate.setTextColor(mColorSellOut);
            mTvRateMe.setTextColor(mColorSellOut);
            mIvNullIcon.setVisibility(View.VISIBLE);
            mTvDay.setTextColor(mColorSellOut);
            mTvStartMoney.setTextColor(mColorSellOut);
            mTvBalanceMoney.setTextColor(mColorSellOut);
            mTvLabel4.setTextColor(mColorSellOut);
            mTvLabel4.setBackgroundResource(R.drawable.shape_label_textview_bg_average_out);
            for (int index = 0, size = mLlTitleLabels.getChildCount(); index < size; index++) {
                GradientDrawable background = (GradientDrawable) ((TextView) mLlTitleLabels.getChildAt(index)).getBackground();
                background.setColor(Color.parseColor("#D0D2D7"));
            }
        }
    }

    /**
     * Sort header. It has no data to bind; it stays on the event bus and marks the chosen sort
     * control whenever a sort tap is posted.
     */
    public static class P2pListHeader3ViewHolder extends BindableViewHolder<P2pListBean.PageBean> {

        @BindView(R.id.tv_wealth_p2p_header_sort_hot)
        TextView mTvHeaderSortHot;
        @BindView(R.id.tv_wealth_p2p_header_sort_rate)
        TextView mTvHeaderSortRate;
        @BindView(R.id.ll_wealth_p2p_header_sort_limit)
        LinearLayout mLlHeaderSortLimit;

        P2pListHeader3ViewHolder(View itemView, P2pRecyclerViewAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered here, so each header the adapter creates stays subscribed until the
            // adapter's release.
            EventBusUtils.registerIfNeeded(this);

            // Taps go to the adapter, which turns them into sort codes and posts them back here
            // through the event bus.
            mTvHeaderSortHot.setOnClickListener(adapter);
            mTvHeaderSortRate.setOnClickListener(adapter);
            mLlHeaderSortLimit.setOnClickListener(adapter);
        }

        @BindView(R.id.ll_wealth_p2p_header_sort_parent)
        LinearLayout mLlHeaderSortParent;

        @Override
        public void bind(P2pListBean.PageBean pageBean) {
        }

        /**
         * Runs on the main thread because it changes views. The code is used as an index into
         * SortNum.sSortItem, so it must be valid there; the adapter posts only 0, 1 or 2.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void sendClick(CodeNameBean bean) {
            if (bean != null) {
                P2pListBean.updateItemSortState(SortNum.sSortItem[bean.getCode()].getId(), mLlHeaderSortParent);
            }
        }
    }

    /**
     * Horizontal strip of products. bind rebuilds one child view for each zhtList entry, and the
     * holder handles taps on those children itself through their PageBean tags.
     */
    static class P2pListHeader2ViewHolder extends BindableViewHolder<P2pListBean.PageBean> implements View.OnClickListener {

        @BindView(R.id.ll_item_header3_scroll_view_parent)
        LinearLayout mScrollContainer;
        @BindView(R.id.tv_item_header3_scroll_view_title)
        TextView mTvName;
        @BindView(R.id.ll_zht_item_header_title)
        LinearLayout mLlParentTitle;
        @BindView(R.id.hsv_zht_item_header_scroll_view_parent)
        HorizontalScrollView mScrollViewParent;
        @BindView(R.id.view_zht_item_header_line)
        View mViewLine;

        private final LayoutInflater inflater;

        P2pListHeader2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept so each bind can inflate children without looking up an inflater again.
            inflater = LayoutInflater.from(itemView.getContext());
        }

        @Override
        public void bind(P2pListBean.PageBean pageBean) {
            // Returns early and leaves the previous children in place when the bean or its scroll
            // data is missing.
            if (pageBean == null || pageBean.p2pItemScrollData == null)
                return;
            mTvName.setText(pageBean.p2pItemScrollData.title);
            ArrayList<P2pListBean.PageBean> zhtList = pageBean.p2pItemScrollData.zhtList;
            // Children are removed before new ones are added, so a rebind replaces the strip
            // rather than adding to it.
            mScrollContainer.removeAllViews();
            if (zhtList != null && !zhtList.isEmpty()) {
                mLlParentTitle.setVisibility(View.VISIBLE);
                mScrollViewParent.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
                for (P2pListBean.PageBean item : zhtList) {
                    View childView = inflater.inflate(R.layout.item_homepage_invest, mScrollContainer, false);
                    // The tag is the product itself; onClick reads it back to decide which screen
                    // to open.
                    childView.setTag(item);
                    childView.setOnClickListener(this);

                    TextView mTvRate;
                    TextView mTvPercent;
                    TextView mTvMessage;
                    TextView mTvStartMoney;
                    TextView mTvDays;
                    TextView mTvResidAmont;
                    ImageView mIvPreheat;

                    mTvRate = (TextView) childView.findViewById(R.id.tv_home_fragment_invest_rate);
                    mTvPercent = (TextView) childView.findViewById(R.id.tv_home_fragment_invest_rate_percent);
                    mTvMessage = (TextView) childView.findViewById(R.id.tv_home_fragment_invest_message);
                    mTvStartMoney = (TextView) childView.findViewById(R.id.tv_home_fragment_invest_start_money);
                    mTvDays = (TextView) childView.findViewById(R.id.tv_home_fragment_invest_days);
                    mTvResidAmont = (TextView) childView.findViewById(R.id.tv_home_fragment_invest_resid_amt);
                    mIvPreheat = (ImageView) childView.findViewById(R.id.iv_home_fragment_invest_preheat);

                    mTvRate.setText(WealthBean.formatAmount(item.annurate, item.prtere, item.modelflag));

                    // Without a digits-only start amount the view keeps its inflated text, since
                    // each child is inflated fresh.
                    if (WealthFormatter.isDigits(item.startAmt)) {
                        mTvStartMoney.setText(String.format("%s%s", WealthFormatter.formatAmountOptional(Long.parseLong(item.startAmt)), "\u5143\u8d77"));
                    }

                    // A missing deadline or timeUnit is shown as empty text.
                    mTvDays.setText(String.format("%s%s", TextUtils.isEmpty(item.deadline) ? "" : item.deadline,
                            TextUtils.isEmpty(item.timeUnit) ? "" : item.timeUnit));

                    if (item.labels != null) {
                        TitleLabelBean.setLabelTextWithSeparator(mTvMessage, item.labels, "\u00B7");
                    } else {
                        mTvMessage.setText("");
                    }

                    // PREHEAT shows the preheat icon and gives the rate texts alpha 0x80; a
                    // REGULAR tg or novice item shows its own icon and keeps the layout colours;
                    // any other item hides the icon and uses the same colour at alpha 0xFF.
                    // Sold-out, full and ended items are then greyed below, which overrides the
                    // rate colours chosen here.
                    if (DistWay.PREHEAT.equals(item.distWay)) {
                        mIvPreheat.setImageResource(R.drawable.icon_wealth_list_preheat);
                        mIvPreheat.setVisibility(View.VISIBLE);
                        mTvRate.setTextColor(Color.parseColor("#80FA5644"));
                        mTvPercent.setTextColor(Color.parseColor("#80FA5644"));
                    } else {
                        if (DistWay.REGULAR.equals(item.distWay) && "tg".equals(item.prdType)) {
                            mIvPreheat.setImageResource(R.drawable.icon_wealth_list_tg);
                            mIvPreheat.setVisibility(View.VISIBLE);
                        } else if (DistWay.REGULAR.equals(item.distWay) && "novice".equals(item.prdType)) {
                            mIvPreheat.setImageResource(R.drawable.icon_wealth_list_new_hand);
                            mIvPreheat.setVisibility(View.VISIBLE);
                        } else {
                            mIvPreheat.setVisibility(View.GONE);
                            mTvRate.setTextColor(Color.parseColor("#FFFA5644"));
                            mTvPercent.setTextColor(Color.parseColor("#FFFA5644"));
                        }
                    }

                    if (DistWay.SOLD_OUT.equals(item.distWay) || DistWay.FULL.equals(item.distWay) || DistWay.ENDED.equals(item.distWay)) {
                        int gray = Color.parseColor("#A9A9A9");
                        mTvRate.setTextColor(gray);
                        mTvPercent.setTextColor(gray);
                        mTvResidAmont.setTextColor(gray);
                        mTvMessage.setTextColor(Color.parseColor("#B7AB99"));
                        mTvStartMoney.setTextColor(Color.parseColor("#636363"));
                    }

                    mScrollContainer.addView(childView);
                }

                // pad short lists with a trailing empty item
                if (zhtList.size() <= 2) {
                    View emptyView = inflater.inflate(R.layout.item_p2p_list_scroll_bottom_empty, mScrollContainer, false);
                    mScrollContainer.addView(emptyView);
                }

            } else {
                mLlParentTitle.setVisibility(View.GONE);
                mScrollViewParent.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Views whose tag is missing or is not a PageBean are ignored.
            if (v.getTag() == null || !(v.getTag() instanceof P2pListBean.PageBean)) {
                return;
            }
            P2pListBean.PageBean item = (P2pListBean.PageBean) v.getTag();
            if (item == null) {
                return;
            }
            // The tap is tracked before navigation, even when the router string resolves to no
            // intent.
            AnalyticsUtils.trackEvent("android_smart_list_click");
            // A non-empty router string takes priority, and if it resolves to no intent nothing
            // opens. Items without one open the income detail screen by prdType and prdId.
            if (!TextUtils.isEmpty(item.router)) {
                Intent intent = UriRouter.resolveIntentFromString(v.getContext(), item.router);
                if (intent != null) {
                    Context context = v.getContext();
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                }
            } else {
                WealthZhtIncomeDetailActivity.start(v.getContext(), item.prdType, item.prdId);
            }
        }
    }

    /**
     * Banner row; bind loads imgUrl into the image view with a placeholder and no animation.
     */
    public static class P2pListHeader1ViewHolder extends BindableViewHolder<P2pListBean.PageBean> {

        @BindView(R.id.iv_wealth_p2p_banner)
        ImageView mIvBannerView;

        P2pListHeader1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(P2pListBean.PageBean pageBean) {
            if (!TextUtils.isEmpty(pageBean.imgUrl)) {
                Glide.with(mIvBannerView.getContext())
                        .load(pageBean.imgUrl)
                        .placeholder(R.drawable.wealth_demand_item_banner)
                        .dontAnimate()
                        .into(mIvBannerView);
            }
        }
    }

    /**
     * Footer row with two tappable areas whose taps the binding class sends to onViewClicked; bind
     * has nothing to fill.
     */
    public static class P2pListBottmViewHolder extends BindableViewHolder<P2pListBean.PageBean> {

        @BindView(R.id.ts_p2p_list_item_text_switcher)
        TextSwitcherView mTextSwitcher;

        private List<String> labels = new ArrayList<>();

        public P2pListBottmViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(P2pListBean.PageBean pageBean) {
        }

        @OnClick({R.id.rl_p2p_list_item_info, R.id.rl_p2p_list_item_about_risk})
        public void onViewClicked(View view) {
            // The info area opens an H5 page. The risk area needs a signed-in user: a signed-out
            // tap opens the login screen and returns, so the risk test page opens only on a later
            // tap after login.
            switch (view.getId()) {
                case R.id.rl_p2p_list_item_info:
                    H5Activity.start(view.getContext(), UrlHelper.buildH5Url("sunshine.html#/"));
                    break;
                case R.id.rl_p2p_list_item_about_risk:
                    if (!UserModel.isLoggedIn()) {
                        Intent intent = new Intent(view.getContext(), LoginActivity.class);
                        try {
                            Context context = view.getContext();
                            if (!(context instanceof Context)) {
                                context.startActivity(intent);
                            } else {
                                VdsAgent.startActivity(context, intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    H5Activity.start(view.getContext(), UrlHelper.buildH5Url("risktest.html#/:org"));
                    break;
                default:
                    break;
            }
        }
    }
}
