/*
 * Fills a recommended detail item on top of the shared base holder, which owns the view fields and
 * the wealth bean. Two hooks are overridden: special labels, which also sets the rate, its caption
 * and the payment mode; and limit time. The sell-out style adds greyed label chips after the base
 * style runs.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.p2p.model.bean.TitleLabelBean;

public class RecommendItemDetailViewHolder extends BaseRecommendItemCommonViewHolder {

    public RecommendItemDetailViewHolder(Context context, WealthBean wealth, LinearLayout container) {
        super(context, wealth, container);
    }

    @Override
    void updateSpecialLabels() {
        if (wealth != null) {
            // name label
            TitleLabelBean.fillLabelLayout(mLLNameLabels, wealth.talsun);
            // The percent sign is appended here, so the formatter output must not already contain
            // one.
            mTvRate.setText(String.format("%s%%", WealthBean.formatAmount(wealth.annurate, wealth.prtere, wealth.modelflag)));
            mTvRateLabel.setText("约定年化利率");
            // An empty or null payment mode hides the view with GONE, so it takes no space in the
            // row.
            if (!TextUtils.isEmpty(wealth.paymentMode)) {
                mTvPayMode.setVisibility(View.VISIBLE);
                mTvPayMode.setText(wealth.paymentMode);
            } else {
                mTvPayMode.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void updateLimitTime(WealthBean wealth) {
        if (wealth != null) {
            // Null parts are skipped, so a missing deadline or unit leaves a shorter text instead
            // of the word null; deadline 90 with unit 天 gives 90天.
            StringBuilder countLine = new StringBuilder();
            if (null != wealth.deadline) {
                countLine.append(wealth.deadline);
            }
            if (null != wealth.timeUnit) {
                countLine.append(wealth.timeUnit);
            }

            mTvLimitTime.setText(countLine.toString());
        }
    }

    @Override
    public void applySellOutStyle() {
        super.applySellOutStyle();

        // Runs after super, so these chip colours are applied last. Each child of the label layout
        // must be a TextView whose background is a GradientDrawable, or the casts throw
        // ClassCastException.
        for (int i = 0; i < mLLNameLabels.getChildCount(); i++) {
            TextView v = (TextView) mLLNameLabels.getChildAt(i);
            GradientDrawable gradientDrawable = (GradientDrawable) v.getBackground();
            gradientDrawable.setColor(Color.parseColor("#D0D2D7"));
        }
    }
}
