/*
 * Connects ChangeReservedMobileActivity's three annotated fields to views in the inflated layout.
 * Clicks on the return icon and the next button are sent to onViewClicked. unbind clears all of
 * this once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class ChangeReservedMobileActivity_ViewBinding implements Unbinder {
  private ChangeReservedMobileActivity target;

  private View viewTitleReturn;

  private View viewChangeMobileNext;

  @UiThread
  public ChangeReservedMobileActivity_ViewBinding(final ChangeReservedMobileActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mMobileBefore = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile_before, "field 'mMobileBefore'", TextView.class);
    target.mMobileNew = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_new, "field 'mMobileNew'", ClearEditText.class);
    // The return icon and next button have no field in the activity. They are kept here only so
    // unbind can remove their debounced listeners.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onViewClicked'");
    viewTitleReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_mobile_next, "method 'onViewClicked'");
    viewChangeMobileNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeReservedMobileActivity target = this.target;
    // unbind throws if called again after the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMobileBefore = null;
    target.mMobileNew = null;

    viewTitleReturn.setOnClickListener(null);
    viewTitleReturn = null;
    viewChangeMobileNext.setOnClickListener(null);
    viewChangeMobileNext = null;
  }
}
