/*
 * Shows fixed-income products in a RecyclerView, with one inflated row per entry of the caller's
 * list. getItemViewType gives normal and directed items the default type. Every other item,
 * including a null entry, gets type 2, and the holder is styled as sold out once, when it is
 * created. bindItemViewHolder fills the title badges, rate text, repayment label, days, amounts
 * and feature labels from the entry at that position, and stores the position as the row tag.
 * onClick reads that tag back and hands it, with the view, to the registered ItemClickListener.
 */
package com.ixremex.app.wealth.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.ixremex.app.wealth.model.bean.FixedBean;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 固收
 */
public class FixedIncomeRecyclerViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The constructor replaces this empty list with the caller's own reference. Later changes the
     * caller makes to that list are what the adapter counts and binds.
     */
    private ArrayList<FixedBean.PageBean> items = new ArrayList<>();//可见数据
    private ItemClickListener itemClickListener;


    /**
     * Holds the views of one row. RecyclerView only reuses a holder for rows of the same view
     * type. So the sold-out styling applied in the constructor stays valid for every row later
     * bound to that holder.
     */
    public static class FixedIncomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_wealth_fixed_income_null_icon)
        ImageView mIvNullIcon;
        @BindView(R.id.tv_item_wealth_fixed_income_title)
        TextView mTvTitle;
        @BindView(R.id.im_item_wealth_fixed_income_new)
        ImageView mIvTitleNew;
        @BindView(R.id.iv_item_wealth_fixed_income_new_mark)
        ImageView mIvTitleMark;
        @BindView(R.id.tv_item_wealth_fixed_income_rate)
        TextView mTvRate;
        @BindView(R.id.tv_item_wealth_fixed_income_rate_me)
        TextView mTvRateMe;
        @BindView(R.id.tv_item_wealth_fixed_income_day)
        TextView mTvDay;
        @BindView(R.id.tv_item_wealth_fixed_income_start_money)
        TextView mTvStartMoney;
        @BindView(R.id.tv_item_wealth_fixed_income_balance_money)
        TextView mTvBalanceMoney;
        @BindView(R.id.ll_item_wealth_fixed_income_label_parent)
        LinearLayout mLabelParent;
        @BindView(R.id.tv_item_wealth_fixed_income_label4)
        TextView mTvLabel4;

        /**
         * Sold-out text color, filled in by the generated binding together with the views.
         */
        @BindColor(R.color.wealth_list_sell_out)
        int mColorSellOut;


        public FixedIncomeViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // viewType comes from getItemViewType, which returns 2 for every entry that is neither
            // normal nor directed.
            if (viewType == 2) {// 售罄
                applySellOutStyle();
            }
        }

        /**
         * 售罄样式
         */
        public void applySellOutStyle() {
            // None of these changes is undone during binding. That is why the style is only
            // applied to holders created for type 2.
            mTvTitle.setTextColor(mColorSellOut);
            mTvRate.setTextColor(mColorSellOut);
            mTvRateMe.setTextColor(mColorSellOut);
            mIvNullIcon.setVisibility(View.VISIBLE);
            mTvDay.setTextColor(mColorSellOut);
            mTvStartMoney.setTextColor(mColorSellOut);
            mTvBalanceMoney.setTextColor(mColorSellOut);
            mTvLabel4.setTextColor(mColorSellOut);
            mTvLabel4.setBackgroundResource(R.drawable.shape_label_textview_bg_average_out);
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
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_fixed_income, parent, false);
        // The adapter is the click listener for every row. onClick tells rows apart by the
        // position tag set during binding.
        itemView.setOnClickListener(this);
        return new FixedIncomeViewHolder(itemView, viewType);
    }

    /**
     * The position tag is set before the null check, so a click reports a position even for a null
     * entry. A null entry leaves every other view as it was.
     */
    public void bindItemViewHolder(FixedIncomeViewHolder viewHolder, int position) {
        //noinspection ConstantConditions
        viewHolder.itemView.setTag(position);

        FixedBean.PageBean pageBean = items.get(position);
        if (pageBean != null) {
            viewHolder.mTvTitle.setText(pageBean.prdName);
            // 新标
            String prdType = pageBean.prdType;
            // novice and tg products each show a badge, and distway "3" selects the _null drawable
            // variant. Any other product type hides the badge, which also clears a badge left on a
            // reused holder.
            if ("novice".equals(prdType)) {
                viewHolder.mIvTitleNew.setVisibility(View.VISIBLE);
                if ("3".equals(pageBean.distway)) {//售罄
                    viewHolder.mIvTitleNew.setImageResource(R.drawable.icon_wealth_fixed_income_list_new_null);
                } else {
                    viewHolder.mIvTitleNew.setImageResource(R.drawable.icon_wealth_fixed_income_list_new);
                }
            } else if ("tg".equals(prdType)) {
                viewHolder.mIvTitleNew.setVisibility(View.VISIBLE);
                if ("3".equals(pageBean.distway)) {//售罄
                    viewHolder.mIvTitleNew.setImageResource(R.drawable.icon_wealth_fixed_income_list_new_special_null);
                } else {
                    viewHolder.mIvTitleNew.setImageResource(R.drawable.icon_wealth_fixed_income_list_new_special);
                }
            } else {
                viewHolder.mIvTitleNew.setVisibility(View.GONE);
            }

            // 定向标
            if (DistWay.DIRECTED.equals(pageBean.distway)) {
                // Directed products show the mark and all others hide it. Both branches are needed
                // because holders are reused.
                viewHolder.mIvTitleMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvTitleMark.setVisibility(View.GONE);
            }

            // 收益率
            StringBuilder builder = new StringBuilder();//收益率
            // Start of the rate-increase text inside the rate string. It is only used when
            // modelflag is "1".
            int startIndex = 0;
            // For modelflag "0" the text is the annual rate alone. For "1", a non-empty prtere is
            // appended: annurate 8 and prtere 2 give "8% + 2%". Any other modelflag leaves the
            // builder empty, so the rate view shows an empty string.
            if ("0".equals(pageBean.modelflag)) {
                builder.append(pageBean.annurate).append("%");
            } else if ("1".equals(pageBean.modelflag)) {
                if (!TextUtils.isEmpty(pageBean.prtere)) {//有加息
                    builder.append(pageBean.annurate).append("%").append(" + ").append(pageBean.prtere).append("%");
                } else {
                    builder.append(pageBean.annurate).append("%");
                }
                // For "8% + 2%" indexOf gives 3. It gives -1 when no increase was appended, and
                // the span check below skips that case.
                startIndex = builder.indexOf("+");//加息开始位置
            }
            SpannableString string = new SpannableString(builder.toString());
            if ("1".equals(pageBean.modelflag) && startIndex >= 0) {
                // The span runs from the plus sign to the end, here indices 3 to 7 ("+ 2%"). That
                // part is shown at 16 dip, and the base rate keeps the view's own text size.
                string.setSpan(new AbsoluteSizeSpan(16, true), startIndex, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.mTvRate.setText(string);

            // 还款方式
            if (!TextUtils.isEmpty(pageBean.paymentMode)) {
                // A non-empty paymentMode fills label 4. Otherwise the label is set to GONE so a
                // reused row does not keep the previous item's text.
                viewHolder.mTvLabel4.setVisibility(View.VISIBLE);
                viewHolder.mTvLabel4.setText(pageBean.paymentMode);
            } else {
                viewHolder.mTvLabel4.setVisibility(View.GONE);
            }

            // 锁定期
            viewHolder.mTvDay.setText(String.format("%s天", pageBean.deadline));

            // 起投
            if (!TextUtils.isEmpty(pageBean.startAmt) && TextUtils.isDigitsOnly(pageBean.startAmt)) {
                // isDigitsOnly returns true for "", so the isEmpty check keeps empty amounts away
                // from Long.parseLong. Signs and decimal points fail isDigitsOnly, and the line is
                // cleared.
                String[] amountAndUnit = Utils.getAmountAndUnit(Long.parseLong(pageBean.startAmt));
                // The first two entries of the helper's returned array are joined in order, ahead
                // of the fixed suffix.
                viewHolder.mTvStartMoney.setText(String.format("%s%s起投", amountAndUnit[0], amountAndUnit[1]));
            } else {
                viewHolder.mTvStartMoney.setText("");
            }

            // 剩余可投
            if (!TextUtils.isEmpty(pageBean.residAmt) && TextUtils.isDigitsOnly(pageBean.residAmt)) {
                // The remaining amount goes through getAmountAndUnitZero, not the getAmountAndUnit
                // helper used for the start amount.
                String[] amountAndUnit = Utils.getAmountAndUnitZero(Long.parseLong(pageBean.residAmt));
                viewHolder.mTvBalanceMoney.setText(String.format("剩余可投%s%s", amountAndUnit[0], amountAndUnit[1]));
            } else {
                viewHolder.mTvBalanceMoney.setText("");
            }

            // 标签
            List<LabelsBean> features = pageBean.labels;
            // Labels are rebuilt on every bind. Removing the old children first stops a reused row
            // from collecting labels from earlier items.
            viewHolder.mLabelParent.removeAllViews();
            // A null or empty list hides the container. Null or nameless entries are skipped, so
            // the container can be visible and still hold no labels.
            if (features != null && features.size() > 0) {
                viewHolder.mLabelParent.setVisibility(View.VISIBLE);
                for (LabelsBean feature : features) {
                    if (feature != null && !TextUtils.isEmpty(feature.name)) {
                        // A new label view is created per bind, with the list's normal orange text
                        // color and background.
                        DetailSpecialtyTextView label = new DetailSpecialtyTextView(viewHolder.mLabelParent.getContext());
                        label.setTextColor(Color.parseColor("#ffa94c"));
                        label.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_bg);
                        label.setText(feature.name);
                        viewHolder.mLabelParent.addView(label);
                    }
                }
            } else {
                viewHolder.mLabelParent.setVisibility(View.GONE);
            }
            // 售罄
            if (DistWay.SOLD_OUT.equals(pageBean.distway)) {
                // The sold-out recoloring runs here, after the labels exist. They are new views
                // that the holder-level sold-out style never reached.
                if (viewHolder.mLabelParent.getChildCount() > 0) {
                    for (int k = 0, z = viewHolder.mLabelParent.getChildCount(); k < z; k++) {
                        TextView label = (TextView) viewHolder.mLabelParent.getChildAt(k);
                        label.setTextColor(viewHolder.mColorSellOut);
                        label.setBackgroundResource(R.drawable.shape_label_textview_wealth_list_sell_out_bg);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, so items must not be null.
        return items.size();
    }

    public FixedIncomeRecyclerViewAdapter(ArrayList<FixedBean.PageBean> items) {
        super();
        // Stores the caller's list reference as it is passed in.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Normal and directed items return super's default type. Anything else, including a null
        // entry, returns 2 and so gets a sold-out holder.
        FixedBean.PageBean pageBean = items.get(position);
        if (pageBean != null) {
            // 正常样式 || 定向标
            if (DistWay.NORMAL.equals(pageBean.distway) || DistWay.DIRECTED.equals(pageBean.distway)) {
                return super.getItemViewType(position);
            }
            // 售罄
            return 2;
        }

        return 2;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching it.
        VdsAgent.onClick(this, v);
        // Without a listener the click is dropped. The tag holds the position the row had when it
        // was last bound.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    public void setItemClickListener(ItemClickListener listener) {
        // The listener can be set or replaced at any time, since onClick reads this field on each
        // click.
        itemClickListener = listener;
    }
}
