/*
 * ButterKnife binder for TimeLineProgress. It looks up the six timeline text views by id in the
 * source view and assigns them to the target's fields, then builds the name and date lists again
 * from the same ids. Each lookup is required, so a missing id fails at bind time instead of
 * leaving a null field. unbind nulls all eight fields and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.ixremex.app.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class TimeLineProgress_ViewBinding implements Unbinder {
  private TimeLineProgress target;

  @UiThread
  public TimeLineProgress_ViewBinding(TimeLineProgress target, View source) {
    this.target = target;

    target.mTvInvestDate = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_invest_date, "field 'mTvInvestDate'", TextView.class);

    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_start_date, "field 'mTvStartDate'", TextView.class);

    target.mTvIncomeDate = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_income_date, "field 'mTvIncomeDate'", TextView.class);

    target.mTvInvestDateDes = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_invest_date_des, "field 'mTvInvestDateDes'", TextView.class);

    target.mTvStartDateDes = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_start_date_des, "field 'mTvStartDateDes'", TextView.class);

    target.mTvIncomeDateDes = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_income_date_des, "field 'mTvIncomeDateDes'", TextView.class);

    // Looks the three label views up again, so the list holds the same views as the individual
    // fields, in invest, start, income order; setTimelines relies on that order for index i.
    target.getNames = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_my_demand_invest_date_des, "field 'getNames'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_my_demand_start_date_des, "field 'getNames'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_my_demand_income_date_des, "field 'getNames'", TextView.class));

    // Date views in the same order, so getDates.get(i) sits in the same node as getNames.get(i).
    target.getDates = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_my_demand_invest_date, "field 'getDates'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_my_demand_start_date, "field 'getDates'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_my_demand_income_date, "field 'getDates'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineProgress target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvestDate = null;
    target.mTvStartDate = null;
    target.mTvIncomeDate = null;
    target.mTvInvestDateDes = null;
    target.mTvStartDateDes = null;
    target.mTvIncomeDateDes = null;
    target.getNames = null;
    target.getDates = null;
  }
}
