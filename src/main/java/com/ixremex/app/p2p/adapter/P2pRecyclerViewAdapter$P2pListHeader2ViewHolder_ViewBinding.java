/*
 * Fills the five view fields of the horizontal-scroll header holder from the source view and casts
 * four of them to their container or text types. unbind drops the target first, so a second call
 * throws, and then nulls each field so the holder keeps no views.
 */
package com.ixremex.app.p2p.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class P2pRecyclerViewAdapter$P2pListHeader2ViewHolder_ViewBinding implements Unbinder {
  private P2pRecyclerViewAdapter.P2pListHeader2ViewHolder target;

  @UiThread
  public P2pRecyclerViewAdapter$P2pListHeader2ViewHolder_ViewBinding(
      P2pRecyclerViewAdapter.P2pListHeader2ViewHolder target, View source) {
    this.target = target;

    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_header3_scroll_view_parent, "field 'mScrollContainer'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item_header3_scroll_view_title, "field 'mTvName'", TextView.class);
    target.mLlParentTitle = Utils.findRequiredViewAsType(source, R.id.ll_zht_item_header_title, "field 'mLlParentTitle'", LinearLayout.class);
    target.mScrollViewParent = Utils.findRequiredViewAsType(source, R.id.hsv_zht_item_header_scroll_view_parent, "field 'mScrollViewParent'", HorizontalScrollView.class);
    // Looked up as a plain View with no cast, since the holder only changes its visibility.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_zht_item_header_line, "field 'mViewLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    P2pRecyclerViewAdapter.P2pListHeader2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means only the first unbind gets past the check above.
    this.target = null;

    target.mScrollContainer = null;
    target.mTvName = null;
    target.mLlParentTitle = null;
    target.mScrollViewParent = null;
    target.mViewLine = null;
  }
}
