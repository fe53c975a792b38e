package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

/**
 * Binds the title bar and the three real-name fields. Only the return icon gets a click handler,
 * and it calls onClick() to finish the activity.
 */
public class UserNameActivity_ViewBinding implements Unbinder {
  private UserNameActivity target;

  private View returnView;

  @UiThread
  public UserNameActivity_ViewBinding(final UserNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUsernameName = Utils.findRequiredViewAsType(source, R.id.tv_username_name, "field 'tvUsernameName'", TextView.class);
    target.mUserIdType = Utils.findRequiredViewAsType(source, R.id.tv_username_idtype, "field 'mUserIdType'", TextView.class);
    target.tvUsernameId = Utils.findRequiredViewAsType(source, R.id.tv_username_id, "field 'tvUsernameId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNameActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.tvUsernameName = null;
    target.mUserIdType = null;
    target.tvUsernameId = null;

    // The listener captures the activity. Removing it stops the view from reaching the activity
    // after unbind.
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
