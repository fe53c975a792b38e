/*
 * Tg item holder. The layout is chosen in the constructor: viewOne equal to "1" selects the
 * one-item variant, anything else the standard one. Both layouts must contain all six bound ids.
 * bind writes the product fields, shows the preheat icon, then mutes colours for ended products.
 * The bean is required: neither the constructor nor bind checks it for null.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.p2p.model.bean.TitleLabelBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.DistWay;

public class RecommendItemTgViewHolder implements ItemViewHolder {
    @BindView(R.id.tv_home_fragment_tg_name)
    TextView mTvName;

    @BindView(R.id.tv_home_fragment_tg_rate)
    TextView mTvRate;

    @BindView(R.id.tv_home_fragment_tg_deadline)
    TextView mTvDeadline;

    @BindView(R.id.tv_home_fragment_tg_start_amt)
    TextView mTvStartAmt;

    @BindView(R.id.tv_home_fragment_tg_message)
    TextView mTvMessage;

    @BindView(R.id.iv_home_fragment_tg_preheat)
    ImageView mIvPreheat;

    protected WealthBean wealth;

    private final View itemView;

    /**
     * wealth must not be null, because viewOne is read right away. A null viewOne fails
     * TextUtils.equals and so gets the standard layout.
     */
    public RecommendItemTgViewHolder(Context context, WealthBean wealth, LinearLayout mContainer) {
        this.wealth = wealth;

        if (TextUtils.equals(this.wealth.viewOne, "1")) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_home_fragment_tg_one, mContainer, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_home_fragment_tg, mContainer, false);
        }

        // Binding runs after the layout choice, so the same field names map onto whichever layout
        // was inflated.
        ButterKnife.bind(this, itemView);
        itemView.setTag(this.wealth);
    }

    @Override
    public void bind() {
        mTvName.setText(wealth.prdName);
        mTvRate.setText(String.format("%s%%", WealthBean.formatAmount(wealth.annurate, wealth.prtere, wealth.modelflag)));
        // Parsed only when isDigits accepts it. Otherwise the start-amount view keeps its layout
        // text.
        if (WealthFormatter.isDigits(wealth.startAmt)) {
            mTvStartAmt.setText(String.format("%s%s", WealthFormatter.formatAmountOptional(Long.parseLong(wealth.startAmt)), "元起"));
        }
        mTvDeadline.setText(String.format("%s%s", wealth.deadline, wealth.timeUnit));

        // Labels come from talsun as a single text with no separator. A null list clears the
        // message.
        if (null != wealth.talsun) {
            TitleLabelBean.setLabelText(mTvMessage, wealth.talsun);
        } else {
            mTvMessage.setText("");
        }

        // TextUtils.equals also accepts a null distWay, which simply hides the icon.
        if (TextUtils.equals(DistWay.PREHEAT, wealth.distWay)) {
            mIvPreheat.setVisibility(View.VISIBLE);
        } else {
            mIvPreheat.setVisibility(View.GONE);
        }

        // Last step, so its colours replace the ones from the layout for sold-out, closed and
        // finished items.
        applyMutedColors(wealth);
    }

    @Override
    public View getView() {
        return itemView;
    }

    private void applyMutedColors(WealthBean wealth) {
        if (wealth != null && (DistWay.SOLD_OUT.equals(wealth.distWay)
                || DistWay.CLOSED.equals(wealth.distWay)
                || DistWay.FINISHED.equals(wealth.distWay))) {
            // The rate, deadline and message each get their own colour. The start amount and name
            // keep theirs.
            mTvRate.setTextColor(Color.parseColor("#A9A9A9"));
            mTvDeadline.setTextColor(Color.parseColor("#686868"));
            mTvMessage.setTextColor(Color.parseColor("#B7AB99"));
        }
    }

}
