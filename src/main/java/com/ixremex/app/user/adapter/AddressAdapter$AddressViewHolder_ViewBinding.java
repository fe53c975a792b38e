/*
 * Links an AddressAdapter.AddressViewHolder to its row by finding the mAddressName text and the
 * mNext image by id in the constructor and storing them in the holder; unbind nulls both fields
 * and drops the target.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  @UiThread
  public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.tv_item_address_name, "field 'mAddressName'", TextView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.iv_item_address, "field 'mNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    // The target reference is nulled before the fields, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressName = null;
    target.mNext = null;
  }
}
