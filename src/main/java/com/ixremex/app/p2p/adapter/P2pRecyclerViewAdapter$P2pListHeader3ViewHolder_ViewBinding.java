/*
 * Wires the sort header holder's four views from the source layout and clears them again in
 * unbind. Only view references are set here. The click listeners on three of these views are
 * attached by the holder's own constructor, which also puts the holder on the event bus.
 */
package com.ixremex.app.p2p.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class P2pRecyclerViewAdapter$P2pListHeader3ViewHolder_ViewBinding implements Unbinder {
  private P2pRecyclerViewAdapter.P2pListHeader3ViewHolder target;

  @UiThread
  public P2pRecyclerViewAdapter$P2pListHeader3ViewHolder_ViewBinding(
      P2pRecyclerViewAdapter.P2pListHeader3ViewHolder target, View source) {
    this.target = target;

    target.mTvHeaderSortHot = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_header_sort_hot, "field 'mTvHeaderSortHot'", TextView.class);
    target.mTvHeaderSortRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_header_sort_rate, "field 'mTvHeaderSortRate'", TextView.class);
    target.mLlHeaderSortLimit = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_header_sort_limit, "field 'mLlHeaderSortLimit'", LinearLayout.class);
    // The sort parent is the container handed to updateItemSortState each time a sort event
    // reaches the holder.
    target.mLlHeaderSortParent = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_header_sort_parent, "field 'mLlHeaderSortParent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    P2pRecyclerViewAdapter.P2pListHeader3ViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderSortHot = null;
    target.mTvHeaderSortRate = null;
    target.mLlHeaderSortLimit = null;
    target.mLlHeaderSortParent = null;
  }
}
