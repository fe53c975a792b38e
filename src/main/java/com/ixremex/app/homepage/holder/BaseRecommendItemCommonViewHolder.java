/*
 * Base holder for a recommended product card placed in a LinearLayout. The constructor inflates
 * the card against the parent, binds views and colors through ButterKnife and tags the root with
 * the bean. bind fills the name, minimum amount, tag chips, preheat mark, term and remaining
 * amount, then lets the subclass update its special labels. Last, it greys the card with the
 * sell-out colors unless the product is open to join or in preheat.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.p2p.model.bean.TitleLabelBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.lib.utils.Utils;

public abstract class BaseRecommendItemCommonViewHolder implements ItemViewHolder {

    protected WealthBean wealth;
    private final View itemView;

    @BindView(R.id.tv_homepage_recommand_wealth_name)
    TextView mTvName; //标的名称

    /**
     * 预热 标识
     */
    @BindView(R.id.iv_item_homepage_recommand_wealth_name_preheat)
    ImageView mIvNamePreheatMark;

    @BindView(R.id.tv_homepage_recommand_wealth_rate)
    TextView mTvRate; //利率

    /**
     * 利率描述
     */
    @BindView(R.id.tv_homepage_recommand_wealth_rate_label)
    TextView mTvRateLabel;

    @BindView(R.id.tv_homepage_recommand_wealth_pay_mode)
    TextView mTvPayMode;  //还款方式

    @BindView(R.id.tv_homepage_recommand_wealth_limit_time)
    TextView mTvLimitTime; //投资期限

    @BindView(R.id.tv_homepage_recommand_wealth_limit_amount)
    TextView mTvLimitAmount;  //起投金额

    /**
     * 标签布局容器
     */
    @BindView(R.id.ll_homepage_item_recommand_wealth_tag_layout)
    LinearLayout mLlTagLayout;

    /**
     * 名称标签容器
     */
    @BindView(R.id.ll_homepage_recommand_wealth_name_labels_parent)
    LinearLayout mLLNameLabels;

    /**
     * 名称标签文字
     */
    @BindView(R.id.tv_homepage_recommand_wealth_name_labels)
    TextView mTvNameLabel;


    /**
     * 剩余金额
     */
    @BindView(R.id.tv_homepage_recommand_wealth_resid_amt)
    TextView mTvResidAmt;

    /**
     * The sell-out colors are resolved once, when the views are bound, and only applySellOutStyle
     * uses them.
     */
    @BindColor(R.color.home_item_sell_out)
    int mSellOutColor;

    @BindColor(R.color.home_item_name_label_sell_out)
    int mNameLabelColor;


    public BaseRecommendItemCommonViewHolder(Context context, WealthBean tgWealth, LinearLayout parent) {

        this.wealth = tgWealth;
        // Inflating with the parent but with attachToRoot false gives the root the parent's layout
        // params without adding it; the caller must add the returned view.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_homepage_recommond_wealth, parent, false);

        ButterKnife.bind(this, itemView);

        itemView.setTag(this.wealth);
    }

    private void bindData() {
        if (wealth != null) {
            mTvName.setText(wealth.prdName);

            // Only a plain digit string is parsed; otherwise the amount text keeps its layout
            // default. Utils.getAmountAndUnit returns an amount and a unit, which are joined ahead
            // of the 起投 suffix.
            if (!TextUtils.isEmpty(wealth.startAmt) && TextUtils.isDigitsOnly(wealth.startAmt)) {
                String[] arr = Utils.getAmountAndUnit(Long.parseLong(wealth.startAmt));
                mTvLimitAmount.setText(String.format("%s%s起投", arr[0], arr[1]));
            }

            if (wealth.labels != null && wealth.labels.size() > 0) {
                // Clearing first stops tags from piling up if bind runs again on the same view.
                mLlTagLayout.removeAllViews();
                mLlTagLayout.setVisibility(View.VISIBLE);
                for (TitleLabelBean label : wealth.labels) {
                    // Labels with empty names are skipped, so a list holding only empty names
                    // leaves the container visible but empty.
                    if (!TextUtils.isEmpty(label.name)) {
                        DetailSpecialtyTextView tv = new DetailSpecialtyTextView(mLlTagLayout.getContext());
                        tv.setTextColor(Color.parseColor("#f4ac5e"));
                        tv.setBackgroundResource(R.drawable.shape_homepage_recommand_wealth_textview_bg);
                        tv.setText(label.name);
                        mLlTagLayout.addView(tv);
                    }
                }
            } else {
                // INVISIBLE keeps the tag row's space in the layout, unlike GONE.
                mLlTagLayout.setVisibility(View.INVISIBLE);
            }


            updatePreheatMark(wealth);

            updateLimitTime(wealth);

            // WealthFormatter.isDigits guards parseLong. When the check fails, the
            // remaining-amount text is left as the layout sets it.
            if (WealthFormatter.isDigits(wealth.residAmt)) {
                String[] arr = Utils.getAmountAndUnitZero(Long.parseLong(wealth.residAmt));
                mTvResidAmt.setText(String.format("剩余金额%s%s可投", arr[0], arr[1]));
            }
        }
    }

    /**
     * 预显示 标签 更新
     *
     * @param wealth
     */
    protected void updatePreheatMark(WealthBean wealth) {
        if (wealth != null) {
            mIvNamePreheatMark.setVisibility(DistWay.PREHEAT.equals(this.wealth.distWay) ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateLimitTime(WealthBean wealth) {
        // A null deadline leaves the term text unchanged.
        if (wealth != null && wealth.deadline != null) {
            String time = wealth.deadline.trim();

            String text;

            // A trimmed numeric deadline is read as days: "30" shows 产品期限 30天 and "0" shows 产品期限
            // 随时赎回. A non-numeric value such as "3个月" is shown as is after the prefix.
            if (Utils.isNumeric(time)) {//- 判断一下 期限是天 还是其他
                if ("0".equals(time)) {
                    //期限为0 时显示“随时赎回”
                    text = "产品期限 随时赎回";
                } else {
                    text = "产品期限 " + time + "天";
                }

            } else {
                text = "产品期限 " + time;
            }

            mTvLimitTime.setText(text);
        }
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void bind() {
        bindData();
        // This subclass hook runs after the shared fields are filled and before the sell-out
        // style, so applySellOutStyle's colors win on any view both of them touch.
        updateSpecialLabels(); //特殊标签更新
        // Any distWay other than JOIN or PREHEAT, null included, is treated as sold out.
        if (!TextUtils.equals(wealth.distWay, DistWay.JOIN) && !TextUtils.equals(wealth.distWay, DistWay.PREHEAT)) {
            applySellOutStyle();
        }

    }


    /**
     * 特殊标签 更新
     */
    abstract void updateSpecialLabels();

    /**
     * This only recolors and nothing restores the normal colors; each holder inflates its own
     * fresh view in the constructor.
     */
    public void applySellOutStyle() {

        mTvRate.setTextColor(mSellOutColor);
        mTvLimitAmount.setTextColor(mSellOutColor);
        mTvLimitTime.setTextColor(mSellOutColor);
        mTvResidAmt.setTextColor(mSellOutColor);
        
        mTvPayMode.setTextColor(mSellOutColor);
        // The pay mode label also swaps its background to the sold-out shape.
        mTvPayMode.setBackgroundResource(R.drawable.shape_label_textview_bg_average_out);
        mTvNameLabel.setTextColor(mNameLabelColor);

    }
}
