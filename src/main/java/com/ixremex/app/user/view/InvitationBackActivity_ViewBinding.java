/*
 * Connects InvitationBackActivity's four views to its fields by id and routes clicks on the return
 * icon and the friend entry to the activity's onClick. The two clickable views are also kept in
 * this binding's own fields. That lets unbind remove their listeners after the activity's fields
 * have been nulled.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class InvitationBackActivity_ViewBinding implements Unbinder {
  private InvitationBackActivity target;

  private View viewIvTitleReturn;
  private View viewRlInvitationBackFriend;

  @UiThread
  public InvitationBackActivity_ViewBinding(final InvitationBackActivity target, View source) {
    this.target = target;

    // The same local view is reused for each clickable lookup. It is first found, then cast to the
    // field's type, then given a DebouncingOnClickListener that filters rapid repeated clicks
    // before forwarding to target.onClick.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    viewIvTitleReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invitation_back_friend, "field 'rlInvitationBackFriend' and method 'onClick'");
    target.rlInvitationBackFriend = Utils.castView(view, R.id.rl_invitation_back_friend, "field 'rlInvitationBackFriend'", RelativeLayout.class);
    viewRlInvitationBackFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvInvitationBackChannel = Utils.findRequiredViewAsType(source, R.id.lv_invitation_back_channel, "field 'lvInvitationBackChannel'", ListView.class);
  }

  /**
   * A second call throws IllegalStateException. The listeners are removed after the fields are
   * nulled because each one captures target and would otherwise keep the activity referenced from
   * its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvitationBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.rlInvitationBackFriend = null;
    target.lvInvitationBackChannel = null;

    viewIvTitleReturn.setOnClickListener(null);
    viewIvTitleReturn = null;
    viewRlInvitationBackFriend.setOnClickListener(null);
    viewRlInvitationBackFriend = null;
  }
}
