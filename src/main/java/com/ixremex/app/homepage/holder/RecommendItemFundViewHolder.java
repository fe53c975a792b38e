/*
 * Fund item holder. The constructor inflates the fund layout and binds its three text fields with
 * ButterKnife. bind then copies the rate, investment type name and description from the wealth
 * bean. The caller adds getView() to the container.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.wealth.WealthFormatter;

/**
 * 模板：基金
 */
public class RecommendItemFundViewHolder implements ItemViewHolder {
    @BindView(R.id.tv_home_fragment_fund_rate)
    TextView mRate;
    @BindView(R.id.tv_home_fragment_fund_invest_type_name)
    TextView mInvestTypeName;
    @BindView(R.id.tv_home_fragment_fund_desc)
    TextView mFund_desc;

    /**
     * May be null; bind then leaves every view unchanged.
     */
    protected WealthBean wealth;

    private View itemView;

    public RecommendItemFundViewHolder(Context context, WealthBean wealth, LinearLayout container) {
        this.wealth = wealth;
        // attachToRoot is false: the view gets the container's layout params but is not added to
        // it. ButterKnife.bind must run after this inflate, since the fields stay null until then.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_home_fragment_fund, container, false);
        ButterKnife.bind(this, itemView);
        // The bean is kept as the view's tag, so any code holding the view can read it back with
        // getTag.
        itemView.setTag(this.wealth);
    }

    @Override
    public void bind() {
        if (wealth != null) {
            mRate.setText(String.format("%s%%", WealthFormatter.emptyIfNull(wealth.annurate)));
            mInvestTypeName.setText(wealth.fundInvestTypeName);
            mFund_desc.setText(wealth.fundDesc);
        }

    }

    @Override
    public View getView() {
        return this.itemView;
    }
}
