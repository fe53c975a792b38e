/*
 * Wires HelpCenterActivity to its layout. The constructor looks up each annotated view in the
 * source hierarchy, casts it to the field's type and assigns it to the activity. For the six
 * clickable ids it also attaches a listener that forwards to the activity's onClick. Those
 * clickable views are kept in this object's own fields so unbind can detach their listeners.
 * unbind may run only once, and after it the activity's view fields are null.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and also the null check that detects a second unbind.
   */
  private HelpCenterActivity target;

  /**
   * Kept only so unbind can remove the listener; the two plain text views have no such field
   * because no listener is set on them.
   */
  private View faqView;

  private View hotlineView;

  private View officialWxView;

  private View checkVerView;

  private View feedbackView;

  private View titleReturnView;

  /**
   * Must run on the UI thread. A missing id or a wrong view type makes ButterKnife throw, and the
   * description string names the field and method in that error.
   */
  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_helpcenter_faq, "field 'rlHelpcenterFaq' and method 'onClick'");
    target.rlHelpcenterFaq = Utils.castView(view, R.id.rl_helpcenter_faq, "field 'rlHelpcenterFaq'", RelativeLayout.class);
    faqView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helpcenter_hotline, "field 'rlHelpcenterHotline' and method 'onClick'");
    target.rlHelpcenterHotline = Utils.castView(view, R.id.rl_helpcenter_hotline, "field 'rlHelpcenterHotline'", RelativeLayout.class);
    hotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helpcenter_officialwx, "field 'rlHelpcenterOfficialwx' and method 'onClick'");
    target.rlHelpcenterOfficialwx = Utils.castView(view, R.id.rl_helpcenter_officialwx, "field 'rlHelpcenterOfficialwx'", RelativeLayout.class);
    officialWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.tvHelpcenterVersion = Utils.findRequiredViewAsType(source, R.id.tv_helpcenter_version, "field 'tvHelpcenterVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_helpcenter_checkver, "field 'rlHelpcenterCheckver' and method 'onClick'");
    target.rlHelpcenterCheckver = Utils.castView(view, R.id.rl_helpcenter_checkver, "field 'rlHelpcenterCheckver'", RelativeLayout.class);
    checkVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helpcenter_feedback, "field 'rlHelpcenterFeedback' and method 'onClick'");
    target.rlHelpcenterFeedback = Utils.castView(view, R.id.rl_helpcenter_feedback, "field 'rlHelpcenterFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHelpcenterFaq = null;
    target.rlHelpcenterHotline = null;
    target.rlHelpcenterOfficialwx = null;
    target.tvHelpcenterVersion = null;
    target.rlHelpcenterCheckver = null;
    target.rlHelpcenterFeedback = null;
    target.ivTitleReturn = null;
    target.tvTitle = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    faqView.setOnClickListener(null);
    faqView = null;
    hotlineView.setOnClickListener(null);
    hotlineView = null;
    officialWxView.setOnClickListener(null);
    officialWxView = null;
    checkVerView.setOnClickListener(null);
    checkVerView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
