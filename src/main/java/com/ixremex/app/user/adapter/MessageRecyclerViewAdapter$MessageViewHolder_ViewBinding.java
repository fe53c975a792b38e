/*
 * Fills the five view fields of a message-list row holder from its layout: title, two read-state
 * views, divider line and time. unbind clears them once, and a second call throws because the
 * target has already been dropped.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class MessageRecyclerViewAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageRecyclerViewAdapter.MessageViewHolder target;

  @UiThread
  public MessageRecyclerViewAdapter$MessageViewHolder_ViewBinding(MessageRecyclerViewAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_message_list_title, "field 'mNoticeTitle'", TextView.class);
    // Plain View lookups skip the type cast that the TextView lookups perform, so any view type
    // under these ids is accepted.
    target.mNoticeReadState = Utils.findRequiredView(source, R.id.v_item_message_read_state, "field 'mNoticeReadState'");
    target.mViewLine = Utils.findRequiredView(source, R.id.v_item_message_line, "field 'mViewLine'");
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_item_message_time, "field 'mMessageTime'", TextView.class);
    target.mNoticeReadState2 = Utils.findRequiredView(source, R.id.v_item_message_read_state2, "field 'mNoticeReadState2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecyclerViewAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mNoticeTitle = null;
    target.mNoticeReadState = null;
    target.mViewLine = null;
    target.mMessageTime = null;
    target.mNoticeReadState2 = null;
  }
}
