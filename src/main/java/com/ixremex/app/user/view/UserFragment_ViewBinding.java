package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;
import com.ixremex.app.user.widget.UserFragmentGridView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.app.widget.TextViewAlternateBold;

/**
 * Connects UserFragment's view fields and click handlers to the inflated layout. unbind may run
 * only once, and a second call throws.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View messageView;

  private View questionView;

  private View assetsManagementView;

  private View managerView;

  private View topupView;

  private View withdrawView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing from the layout or the view has another type,
    // so the layout and the field types must match.
    target.brlMineRefresh = Utils.findRequiredViewAsType(source, R.id.brl_mine_refresh, "field 'brlMineRefresh'", BGARefreshLayout.class);
    target.tvMineMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_number, "field 'tvMineMessageNumber'", TextView.class);
    target.cbMineAmountShow = Utils.findRequiredViewAsType(source, R.id.cb_mine_amount_show, "field 'cbMineAmountShow'", CheckBox.class);
    target.tvMineTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_mine_total_assets, "field 'tvMineTotalAssets'", TextView.class);
    target.tvMineExpectedReturn = Utils.findRequiredViewAsType(source, R.id.tv_mine_expected_return, "field 'tvMineExpectedReturn'", TextViewAlternateBold.class);
    target.tvMineExistAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_exist_amount_money, "field 'tvMineExistAmountMoney'", TextViewAlternateBold.class);
    target.tvMineUsableAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_usable_amount_money, "field 'tvMineUsableAmountMoney'", TextViewAlternateBold.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_mine_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    // iv_mine_message is both a field and a click target. It is kept in messageView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = Utils.castView(view, R.id.iv_mine_message, "field 'mMessage'", ImageView.class);
    messageView = view;
    // Debounced: while one click is handled, further clicks on any debounced view are dropped
    // until the main thread loop runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_mine_scrollview, "field 'mScrollView'", HfaxScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'mTitle'", TextView.class);
    target.mTitleLine = Utils.findRequiredView(source, R.id.v_userfragment_title_line, "field 'mTitleLine'");
    target.mListMenuLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_fragment_listmenu, "field 'mListMenuLayout'", LinearLayout.class);
    target.mUsableAmountWhy = Utils.findRequiredViewAsType(source, R.id.iv_usable_amount_why, "field 'mUsableAmountWhy'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.rv_userfragment, "field 'mGridView'", UserFragmentGridView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userfragment_userphone, "field 'mTvUserPhone'", TextView.class);
    target.mTvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_mine_fragment_tip, "field 'mTvMoneyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userfragment_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userfragment_assets_management, "method 'onClick'");
    assetsManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userfragment_manager, "method 'onClick'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userfragment_topup, "method 'onClick'");
    topupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userfragment_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeated unbind fails fast. Then every field is nulled, which is
   * why UserFragment checks views in delayed callbacks.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brlMineRefresh = null;
    target.tvMineMessageNumber = null;
    target.cbMineAmountShow = null;
    target.tvMineTotalAssets = null;
    target.tvMineExpectedReturn = null;
    target.tvMineExistAmountMoney = null;
    target.tvMineUsableAmountMoney = null;
    target.mTitleLayout = null;
    target.mMessage = null;
    target.mScrollView = null;
    target.mTitle = null;
    target.mTitleLine = null;
    target.mListMenuLayout = null;
    target.mUsableAmountWhy = null;
    target.mGridView = null;
    target.mTvUserPhone = null;
    target.mTvMoneyTip = null;

    // Each listener captures target. Removing them stops the detached views from holding the
    // fragment.
    messageView.setOnClickListener(null);
    messageView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    assetsManagementView.setOnClickListener(null);
    assetsManagementView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    topupView.setOnClickListener(null);
    topupView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
