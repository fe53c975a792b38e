/*
 * Binds each of the ten TextView fields of NetLoansAdapter.VH to its view in an item layout, and
 * later clears them. The constructor looks up every id under the given source view and assigns the
 * match to the holder. unbind then drops the holder reference and nulls those same fields, so it
 * works only once per binding.
 */
package com.ixremex.app.p2p.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class NetLoansAdapter$VH_ViewBinding implements Unbinder{
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private NetLoansAdapter.VH target;

  @UiThread public NetLoansAdapter$VH_ViewBinding(NetLoansAdapter.VH target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing under source or the view is not a
    // TextView, and the quoted field name goes into that error message.
    target.tvSuname = Utils.findRequiredViewAsType(source, R.id.tv_suname, "field 'tvSuname'", TextView.class);
    target.tvBorrowStatus = Utils.findRequiredViewAsType(source, R.id.tv_borrowStatus, "field 'tvBorrowStatus'", TextView.class);
    target.tvBegndt = Utils.findRequiredViewAsType(source, R.id.tv_begndt, "field 'tvBegndt'", TextView.class);
    target.tvBegndtText = Utils.findRequiredViewAsType(source, R.id.tv_begndt_text, "field 'tvBegndtText'", TextView.class);
    target.tvAmountText = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'tvAmountText'", TextView.class);
    target.tvEndtim = Utils.findRequiredViewAsType(source, R.id.tv_endtim, "field 'tvEndtim'", TextView.class);
    target.tvEndtimText = Utils.findRequiredViewAsType(source, R.id.tv_endtim_text, "field 'tvEndtimText'", TextView.class);
    target.tvRemoun = Utils.findRequiredViewAsType(source, R.id.tv_remoun, "field 'tvRemoun'", TextView.class);
    target.tvRemounText = Utils.findRequiredViewAsType(source, R.id.tv_remoun_text, "field 'tvRemounText'", TextView.class);
    target.tvPaymentModeText = Utils.findRequiredViewAsType(source, R.id.tv_paymentMode_text, "field 'tvPaymentModeText'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    NetLoansAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields are nulled, so any repeat call hits the exception above.
    this.target = null;

    target.tvSuname = null;
    target.tvBorrowStatus = null;
    target.tvBegndt = null;
    target.tvBegndtText = null;
    target.tvAmountText = null;
    target.tvEndtim = null;
    target.tvEndtimText = null;
    target.tvRemoun = null;
    target.tvRemounText = null;
    target.tvPaymentModeText = null;
  }
}
