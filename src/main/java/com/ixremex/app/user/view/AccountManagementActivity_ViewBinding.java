/*
 * Connects the account list activity to its layout. The constructor looks up the title, the list
 * and the return button, failing if any one is absent, and forwards return clicks through a
 * debouncing listener to the activity's onClick. unbind reverses this and may run only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View titleReturnView;

  @UiThread
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    AccountManagementActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mListview = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
