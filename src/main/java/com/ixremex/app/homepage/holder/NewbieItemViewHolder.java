/*
 * Newbie item holder that reuses its base class and overrides only the extra step, which writes
 * the rate followed by a percent sign.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;

import com.ixremex.app.homepage.model.bean.WealthBean;

public class NewbieItemViewHolder extends BaseNewbieItemCommonViewHolder {

    public NewbieItemViewHolder(Context context, WealthBean wealth) {
        super(context, wealth);
    }

    @Override
    protected void updateExtra() {
        if (wealth != null) {
            // Skipped when wealth is null; if the formatter returns 8.5 the view shows 8.5%.
            mTvNewbieRate.setText(String.format("%s%%", WealthBean.formatAmountWithBonus(
                    "##.##", wealth.annurate, wealth.prtere, wealth.modelflag)));
        }
    }
}
