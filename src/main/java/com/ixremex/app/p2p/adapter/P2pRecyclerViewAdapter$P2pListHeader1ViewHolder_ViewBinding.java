/*
 * Binds the banner holder's one image view: the constructor finds it by id in the source view and
 * stores it on the holder, and unbind clears it again. A missing view makes the lookup fail, and a
 * second unbind throws because the target is already null.
 */
package com.ixremex.app.p2p.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class P2pRecyclerViewAdapter$P2pListHeader1ViewHolder_ViewBinding implements Unbinder {
  private P2pRecyclerViewAdapter.P2pListHeader1ViewHolder target;

  @UiThread
  public P2pRecyclerViewAdapter$P2pListHeader1ViewHolder_ViewBinding(P2pRecyclerViewAdapter.P2pListHeader1ViewHolder target,
      View source) {
    this.target = target;

    target.mIvBannerView = Utils.findRequiredViewAsType(source, R.id.iv_wealth_p2p_banner, "field 'mIvBannerView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    P2pRecyclerViewAdapter.P2pListHeader1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBannerView = null;
  }
}
