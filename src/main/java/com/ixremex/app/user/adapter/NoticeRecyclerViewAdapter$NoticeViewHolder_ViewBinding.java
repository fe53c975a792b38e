/*
 * Fills the four view fields of a notice row holder from its layout, then clears them in unbind.
 * The constructor must run before unbind, which may be called only once; a second call throws
 * because the target is already null.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class NoticeRecyclerViewAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private NoticeRecyclerViewAdapter.NoticeViewHolder target;

  @UiThread
  public NoticeRecyclerViewAdapter$NoticeViewHolder_ViewBinding(NoticeRecyclerViewAdapter.NoticeViewHolder target,
      View source) {
    this.target = target;

    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_message_list_title, "field 'mNoticeTitle'", TextView.class);
    target.mNoticeReadState = Utils.findRequiredView(source, R.id.v_item_message_read_state, "field 'mNoticeReadState'");
    target.mViewLine = Utils.findRequiredView(source, R.id.v_item_message_line, "field 'mViewLine'");
    // The same item time id as the message layout is bound, under a different field name.
    target.mNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_item_message_time, "field 'mNoticeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeRecyclerViewAdapter.NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind hits the check above instead of clearing
    // twice.
    this.target = null;

    target.mNoticeTitle = null;
    target.mNoticeReadState = null;
    target.mViewLine = null;
    target.mNoticeTime = null;
  }
}
