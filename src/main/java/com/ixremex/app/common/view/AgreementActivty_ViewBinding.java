/*
 * ButterKnife binding for AgreementActivty: the constructor looks up the content TextView and the
 * three buttons and routes each button's debounced clicks to target.onClick, which switches on the
 * view id; unbind detaches the listeners and drops the references.
 */
package com.ixremex.app.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class AgreementActivty_ViewBinding implements Unbinder {
  private AgreementActivty target;

  private View btnLeftView;

  private View btnRightView;

  private View ivCloseView;

  @UiThread
  public AgreementActivty_ViewBinding(final AgreementActivty target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a layout lacking any of the four ids makes binding fail.
    target.p2pAgreementContent = Utils.findRequiredViewAsType(source, R.id.p2p_agreement_content, "field 'p2pAgreementContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivty target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.p2pAgreementContent = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
