/*
 * Connects a bottom-row holder to its views: the constructor finds the text switcher and the two
 * tappable rows in the source view, stores the switcher on the holder and sends taps on both rows
 * to the holder's onViewClicked. The row views are kept in fields only so unbind can detach their
 * listeners. unbind then drops every reference and can succeed once.
 */
package com.ixremex.app.p2p.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.homepage.widget.TextSwitcherView;

public class P2pRecyclerViewAdapter$P2pListBottmViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject a second call.
   */
  private P2pRecyclerViewAdapter.P2pListBottmViewHolder target;

  private View infoView;
  private View riskView;

  @UiThread
  public P2pRecyclerViewAdapter$P2pListBottmViewHolder_ViewBinding(P2pRecyclerViewAdapter.P2pListBottmViewHolder target,
      View source) {
    this.target = target;

    target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.ts_p2p_list_item_text_switcher, "field 'mTextSwitcher'", TextSwitcherView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_p2p_list_item_info, "method 'onViewClicked'");
    infoView = view;
    // The debouncing listener drops a second tap that arrives right after the first, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_p2p_list_item_about_risk, "method 'onViewClicked'");
    riskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    P2pRecyclerViewAdapter.P2pListBottmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextSwitcher = null;

    // Listeners are detached before the fields are nulled, since the fields are the only way back
    // to the row views.
    infoView.setOnClickListener(null);
    infoView = null;
    riskView.setOnClickListener(null);
    riskView = null;
  }
}
