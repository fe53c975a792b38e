/*
 * Base holder for the newbie product card. The constructor inflates the card layout, binds its
 * text views through ButterKnife and tags the root with the bean. bind first fills the rate label,
 * the term and the buy button text from the bean, then calls the subclass's updateExtra.
 * Subclasses may also override updateRateLabel and updateLimit to change those parts.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.wealth.model.bean.DistWay;

import java.text.DecimalFormat;

/**
 * 新手标item holder
 */

public abstract class BaseNewbieItemCommonViewHolder implements ItemViewHolder {

    protected WealthBean wealth;
    private final View itemView;

    @BindView(R.id.tv_homepage_wealth_newbie_rate)
    TextView mTvNewbieRate; //利率
    @BindView(R.id.tv_homepage_wealth_newbie_limit)
    TextView mTvNewbieLimit;  //期限
    @BindView(R.id.tv_homepage_wealth_newbie_limit_unit)
    TextView mTvNewbieLimitUnit;

    /**
     * 利率描述
     */
    @BindView(R.id.tv_rate_label)
    TextView mRateLabel;
    @BindView(R.id.tv_homepage_wealth_newbie_btn)
    TextView mTvBuy;  //购买按钮


    private DecimalFormat decimalFormat = new DecimalFormat("##,##0.##");

    public BaseNewbieItemCommonViewHolder(Context context, WealthBean wealth) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_homepage_newbie_wealth, null);
        this.wealth = wealth;

        // This must follow the inflate, because ButterKnife looks up the annotated views inside
        // itemView and every later update dereferences them.
        ButterKnife.bind(this, itemView);

        itemView.setTag(wealth);

    }


    /**
     * 更新 [立即加入] 文字
     */
    private void updateBuyButton() {

        if (wealth != null) {
            updateRateLabel();
            updateLimit(wealth);
            // Any distWay other than join, upcoming or preheat leaves the button text as the
            // layout sets it.
            if (DistWay.JOIN.equals(wealth.distWay)) {
                mTvBuy.setText("立即加入");
            } else if (DistWay.UPCOMING.equals(wealth.distWay)) {
                mTvBuy.setText("即将开抢");
            } else if (DistWay.PREHEAT.equals(wealth.distWay)) {

                // Preheat shows the upcoming text only while the remaining time is a positive
                // digit string, such as "300". "0", an empty value or a non-digit value falls back
                // to the join text. isDigitsOnly also keeps a sign or letters away from parseLong.
                if (!TextUtils.isEmpty(wealth.preheatRemainTime)
                        && TextUtils.isDigitsOnly(wealth.preheatRemainTime)
                        && Long.parseLong(wealth.preheatRemainTime) > 0) {
                    mTvBuy.setText("即将开抢");
                } else {
                    mTvBuy.setText("立即加入");
                }

            }


        }
    }

    /**
     * 新手标描述文字：约定年化利率
     */
    protected void updateRateLabel() {
        mRateLabel.setText("约定年化利率");
    }

    protected void updateLimit(WealthBean wealth) {

        if (wealth != null) {

            mTvNewbieLimit.setText(wealth.deadline);

            // An empty or null unit defaults to days.
            if (TextUtils.isEmpty(wealth.timeUnit)) {
                mTvNewbieLimitUnit.setText("天");
            } else {
                mTvNewbieLimitUnit.setText(wealth.timeUnit);
            }

        }

    }

    protected abstract void updateExtra();

    @Override
    public void bind() {
        // The base text is set first, so updateExtra can add to it or replace it.
        updateBuyButton();
        updateExtra();
    }

    @Override
    public View getView() {
        return itemView;
    }

}
