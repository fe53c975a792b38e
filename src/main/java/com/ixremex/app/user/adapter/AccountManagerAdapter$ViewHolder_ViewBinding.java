/*
 * Connects an AccountManagerAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each view by id and stores it in the holder's fields, and unbind clears those fields
 * again. The constructor must run before the holder touches its views, and unbind can succeed only
 * once.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class AccountManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountManagerAdapter.ViewHolder target;

  @UiThread
  public AccountManagerAdapter$ViewHolder_ViewBinding(AccountManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llItme = Utils.findRequiredViewAsType(source, R.id.ll_itme, "field 'llItme'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.tvName = null;
    target.tvBalance = null;
    target.llItme = null;
  }
}
