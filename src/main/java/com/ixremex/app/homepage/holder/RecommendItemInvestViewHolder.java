/*
 * Holder for the investment template. The constructor inflates the layout, binds the eight views
 * and tags the root with the bean. bind then writes the name, rate, start amount, deadline and
 * labels, and sets the preheat icon and rate colours. After that, applyMutedColors can override
 * several colours for ended products. The order matters: the muted pass runs last, so its colours
 * win.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.p2p.model.bean.TitleLabelBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.DistWay;

/**
 * 模板：投资理财
 */
public class RecommendItemInvestViewHolder implements ItemViewHolder {

    @BindView(R.id.tv_home_fragment_invest_name)
    TextView mTvName;

    @BindView(R.id.tv_home_fragment_invest_rate)
    TextView mTvRate;

    @BindView(R.id.tv_home_fragment_invest_rate_percent)
    TextView mTvRatePercent;

    @BindView(R.id.tv_home_fragment_invest_message)
    TextView mTvMessage;

    @BindView(R.id.tv_home_fragment_invest_start_money)
    TextView mTvStartAmt;

    @BindView(R.id.tv_home_fragment_invest_days)
    TextView mTvDeadline;

    @BindView(R.id.tv_home_fragment_invest_resid_amt)
    TextView mResidAmt;

    @BindView(R.id.iv_home_fragment_invest_preheat)
    ImageView mIvPreheat;

    private WealthBean wealth;
    private final View itemView;

    /**
     * The bean is stored as given. Everything in bind is skipped if it is null.
     */
    public RecommendItemInvestViewHolder(Context context, WealthBean wealth1, LinearLayout mContainer) {
        this.wealth = wealth1;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_homepage_invest, mContainer, false);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this.wealth);
    }

    @Override
    public void bind() {
        if (wealth != null) {
            mTvName.setText(wealth.prdName);
            mTvRate.setText(WealthBean.formatAmount(wealth.annurate, wealth.prtere, wealth.modelflag));
            // The start amount is parsed only when WealthFormatter.isDigits accepts it. Otherwise
            // the view keeps its layout text, because no else branch clears it.
            if (WealthFormatter.isDigits(wealth.startAmt)) {
                mTvStartAmt.setText(String.format("%s%s", WealthFormatter.formatAmountOptional(Long.parseLong(wealth.startAmt)), "元起"));
            }
            // No null checks here, unlike the detail holder: String.format writes null parts as
            // the text null.
            mTvDeadline.setText(String.format("%s%s", wealth.deadline, wealth.timeUnit));

            // Labels are joined with a middle dot into one TextView. With no labels the text is
            // cleared.
            if (wealth.labels != null) {
                TitleLabelBean.setLabelTextWithSeparator(mTvMessage, wealth.labels, "·");
            } else {
                mTvMessage.setText("");
            }

            // Preheat shows the icon and uses the same red with alpha 0x80. Every other status
            // hides the icon and uses the fully opaque red.
            if (DistWay.PREHEAT.equals(wealth.distWay)) {
                mIvPreheat.setVisibility(View.VISIBLE);
                mTvRate.setTextColor(Color.parseColor("#80FA5644"));
                mTvRatePercent.setTextColor(Color.parseColor("#80FA5644"));
            } else {
                mIvPreheat.setVisibility(View.GONE);
                mTvRate.setTextColor(Color.parseColor("#FFFA5644"));
                mTvRatePercent.setTextColor(Color.parseColor("#FFFA5644"));
            }

            // Must stay after the preheat block. For a sold-out item the rate is first set to
            // opaque red, then replaced here by grey.
            applyMutedColors(wealth);
        }
    }

    @Override
    public View getView() {
        return this.itemView;
    }

    /**
     * Only sold-out, closed and finished statuses change anything. Otherwise the colours set by
     * bind, or by the layout, remain.
     */
    private void applyMutedColors(WealthBean wealth) {
        if (wealth != null && (DistWay.SOLD_OUT.equals(wealth.distWay)
                || DistWay.CLOSED.equals(wealth.distWay)
                || DistWay.FINISHED.equals(wealth.distWay))) {
            int mutedPrimary = Color.parseColor("#A9A9A9");

            // The rate, percent sign and remaining amount share one grey. The message and start
            // amount each get their own colour.
            mTvRate.setTextColor(mutedPrimary);
            mTvRatePercent.setTextColor(mutedPrimary);
            mResidAmt.setTextColor(mutedPrimary);
            mTvMessage.setTextColor(Color.parseColor("#B7AB99"));
            mTvStartAmt.setTextColor(Color.parseColor("#636363"));
        }
    }
}
