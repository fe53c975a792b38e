/*
 * Fills MainActivity's tab host and popup container from the given root view, failing if either
 * required view is missing. unbind clears both fields and drops the target.
 */
package com.ixremex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.widget.HfaxFragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.hft_tabhost, "field 'mTabHost'", HfaxFragmentTabHost.class);
    target.mPopups = Utils.findRequiredView(source, R.id.rl_popups, "field 'mPopups'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.mPopups = null;
  }
}
