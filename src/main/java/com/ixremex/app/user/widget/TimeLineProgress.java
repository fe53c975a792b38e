/*
 * A LinearLayout that inflates a three-node timeline layout into itself, binds its name and date
 * text views, and fills them from a list of TimelineBean entries. Entry i goes to node i, in
 * invest, start, income order. A null or empty list hides the whole view.
 */
package com.ixremex.app.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.wealth.model.bean.TimelineBean;

import java.util.List;

/**
 * 时间轴进度视图，显示各节点名称与日期
 */

public class TimeLineProgress extends LinearLayout {

    @BindView(R.id.tv_my_demand_invest_date)
    TextView mTvInvestDate;
    @BindView(R.id.tv_my_demand_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_my_demand_income_date)
    TextView mTvIncomeDate;
    @BindView(R.id.tv_my_demand_invest_date_des)
    TextView mTvInvestDateDes;
    @BindView(R.id.tv_my_demand_start_date_des)
    TextView mTvStartDateDes;
    @BindView(R.id.tv_my_demand_income_date_des)
    TextView mTvIncomeDateDes;
    /**
     * The order here fixes which node each list index maps to; these are the same views as the
     * single fields above.
     */
    @BindViews({R.id.tv_my_demand_invest_date_des,R.id.tv_my_demand_start_date_des,R.id.tv_my_demand_income_date_des})
    public List<TextView> getNames;
    @BindViews({R.id.tv_my_demand_invest_date,R.id.tv_my_demand_start_date,R.id.tv_my_demand_income_date})
    public List<TextView> getDates;

    public TimeLineProgress(Context context) {
        super(context);
        initView(context);
    }

    public TimeLineProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeLineProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the layout params are given explicitly when the view is
        // added.
        View view = View.inflate(context, R.layout.wealth_my_demand_detail_date_progress, null);
        this.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Binds against the inflated child, where the ids live.
        ButterKnife.bind(this,view);
    }

    public void setTimelines(List<TimelineBean> timelines){
        if (timelines != null && timelines.size() > 0){
            this.setVisibility(VISIBLE);
            int size = timelines.size();
            // Supports at most three entries, one per bound view; a fourth would index past the
            // lists. With fewer entries, the remaining nodes keep their previous text.
            for (int i = 0; i < size; i++) {
                TimelineBean timeline = timelines.get(i);
                getNames.get(i).setText(timeline.tlName);
                getDates.get(i).setText(timeline.tlDate);
            }
        }else {
            this.setVisibility(GONE);
        }
    }
}
