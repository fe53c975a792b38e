/*
 * Shows the balances for one fund type and routes to the recharge, withdraw, transfer, fund-flow
 * and holdings screens. The type is fix, p2p or non, taken from the key_from extra and defaulting
 * to fix. initView sets the labels and layout for that type, and onStart and the retry hook both
 * call loadAccount, whose presenter reply arrives in showAccount or showError. Recharge, withdraw
 * and transfer each run a UserModel account check first and act only on an empty message with an
 * account present. Every click handler reads fundType, which is settled in initView.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.p2p.view.MyP2pActivity;
import com.ixremex.app.user.contract.AccountBindContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.user.presenter.AccountPresenter;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.widget.CeilingScroll;

import java.util.HashMap;
import java.util.Set;

public class AccountManagementDetailActivity extends LoadingBaseActivity
    implements AccountBindContract.View2 {

  @BindView(R.id.tv_amount) TextView tvAmount;
  @BindView(R.id.tv_invAmountSum) TextView tvInvAmountSum;
  @BindView(R.id.tv_text_invAmountSum) TextView tvTextInvAmountSum;
  @BindView(R.id.tv_profitSum) TextView tvProfitSum;
  @BindView(R.id.tv_text_profitSum) TextView tvTextProfitSum;
  @BindView(R.id.tv_accuEarningSum) TextView tvAccuEarningSum;
  @BindView(R.id.ceiling_scroll) CeilingScroll ceilingScroll;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_that) TextView tvThat;
  @BindView(R.id.root_transfer) View rootTransfer;
  @BindView(R.id.tv_non) View tvNon;

  /**
   * Used when the launching intent has no key_from extra or an empty one.
   */
  private String fundType = "fix";

  AccountBindContract.Presenter presenter = new AccountPresenter(this);

  /**
   * Only fix and p2p get labels, and the transfer handler picks its target type from these keys.
   */
  HashMap<String, String> fundTypeLabels = new HashMap<>();

  @Override protected int getLayoutId() {
    return R.layout.activity_account_management_details;
  }

  @Override public void initView() {
    String stringExtra = getIntent().getStringExtra("key_from");
    if (!TextUtils.isEmpty(stringExtra)) {
      fundType = stringExtra;
    }

    fundTypeLabels.put("fix", "定期");
    fundTypeLabels.put("p2p", "网贷");

    // The default sits with the fix branch, yet "non" still reaches its own case because a switch
    // matches the exact label first. Any unknown type is labelled as fix.
    switch (fundType) {
      case "p2p":
        tvThat.setText("我的网贷");
        ceilingScroll.setName("网贷账户");
        break;
      case "fix":
      default:
        tvThat.setText("我的定期");
        ceilingScroll.setName("定期账户");
        break;
      case "non":
        tvThat.setText("我的零钱");
        ceilingScroll.setName("零钱账户");
        tvTextInvAmountSum.setText("持有资产(元)");
        tvTextProfitSum.setText("昨日收益(元)");

        // The non type hides the transfer block and shows the tvNon view in its place.
        rootTransfer.setVisibility(View.GONE);
        tvNon.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override protected void onStart() {
    super.onStart();
    loadAccount();
  }

  /**
   * Shared by onStart and onErrorRetry so both start the same fetch and loading state.
   */
  void loadAccount() {
    presenter.bindAccount(this, fundType);
    showLoading();
  }

  @Override public void initData() {

  }

  @OnClick @Instrumented public void onClick(final View view) {
    VdsAgent.onClick(this, view);
    switch (view.getId()) {
      case R.id.iv_title_return:
        onBackPressed();
        break;
      case R.id.tv_recharge:
        // 充值
        UserModel.checkDepositSimple(this, "您需要先绑定银行卡\n才能进行充值",
            new UserModel.ResultCallback() {
              // Returns false only when the message is empty and no account exists. A non-empty
              // message is shown as a toast.
              @Override public boolean onResult(String message, boolean hasAccount) {
                boolean b = true;
                if (TextUtils.isEmpty(message)) {
                  if (hasAccount) {
                    // Inserts the account type before the fragment marker: with fix this gives
                    // "recharge.html?accountType=fix#/", which is then passed to UrlHelper.
                    String url = UrlHelper.buildH5Url("recharge.html#/".replace(
                        "#/", "?accountType=" + fundType + "#/"));
                    H5Activity.start(AccountManagementDetailActivity.this, url, "充值");
                  } else {
                    b = false;
                  }
                } else {
                  showToast(message);
                }

                return b;
              }
            });
        break;
      case R.id.tv_withdraw:
        // 取现
        UserModel.checkDepositSimple(this, "您需要先绑定银行卡\n才能进行提现",
            new UserModel.ResultCallback() {
              @Override public boolean onResult(String message, boolean hasAccount) {
                boolean b = true;
                if (TextUtils.isEmpty(message)) {
                  if (hasAccount) {
                    // Withdrawal gets the current fundType, so it acts on the account shown on
                    // this page.
                    WithdrawAmountActivity.start(AccountManagementDetailActivity.this, fundType);
                  } else {
                    b = false;
                  }
                } else {
                  showToast(message);
                }

                return b;
              }
            });
        break;

      case R.id.ll_transfer_accounts:
        // 账户间转账
        final String fromType = fundType;
        // Takes the first label key that differs from the current type, so fix yields p2p and p2p
        // yields fix. For non both keys differ, so the choice follows HashMap iteration order.
        Set<String> keys = fundTypeLabels.keySet();
        String key = "", value = "";
        for (String s : keys) {
          if (!TextUtils.equals(s, fundType)) {
            key = s;
            value = fundTypeLabels.get(s);
            break;
          }
        }
        final String toType = key;
        // Both the source type and the chosen target type are handed to the check, and the prompt
        // names the target's label.
        UserModel.checkDeposit(this, fromType,
            "示例理财平台已接入厦门银行资金存管系统，充值、投资、提现等资金操作均需先开通厦门银行个人存管账户。", toType,
            "您需要关联" + value + "账户，\n才能进行账户间转账。", new UserModel.ResultCallback() {
              @Override public boolean onResult(String message, boolean hasAccount) {
                boolean b = true;
                if (TextUtils.isEmpty(message)) {
                  if (hasAccount) {
                    TransferAccountsActivity.start(AccountManagementDetailActivity.this, fundType);
                  } else {
                    b = false;
                  }
                } else {
                  showToast(message);
                }
                return b;
              }
            });
        break;

      case R.id.ll_capital:
        // Fund flow opens for the current type with no account check.
        FundFlowActivity.start(this, fundType);
        break;

      case R.id.ll_myp2p:
        // 我的
        Intent intent;
        // A fundType other than these three opens nothing.
        switch (fundType) {
          case "p2p":
            intent = new Intent(this, MyP2pActivity.class);
            if (!(this instanceof Context)) {
              startActivity(intent);
            } else {
              VdsAgent.startActivity((Context) this, intent);
            }
            break;
          case "fix":
            intent = new Intent(this, MyRegularActivity.class);
            if (!(this instanceof Context)) {
              startActivity(intent);
            } else {
              VdsAgent.startActivity((Context) this, intent);
            }
            break;
          case "non":
            MyDemandDetailActivity.start(this);
            break;
        }
        break;
    }
  }

  /**
   * Pass the fund type as from. A null or empty value falls back to fix in initView.
   */
  public static void start(Context context, String from) {
    Intent intent = new Intent(context, AccountManagementDetailActivity.class).putExtra(
        "key_from", from);
    if (!(context instanceof Context)) {
      context.startActivity(intent);
    } else {
      VdsAgent.startActivity((Context) context, intent);
    }
  }

  @Override public void showAccount(AccountBean bean) {
    hideLoading2();
    tvAmount.setText(WealthFormatter.formatAmountOrDash(bean.availableAmount));

    // The non type fills its holdings and previous-day figures from accbal and lastpf, matching
    // the labels set in initView. Other types use invAmountSum and profitSum.
    if (fundType.equals("non")) {
      tvInvAmountSum.setText(WealthFormatter.formatAmountOrDash(bean.accbal));
      tvProfitSum.setText(WealthFormatter.formatAmountOrDash(bean.lastpf));
    } else {
      tvInvAmountSum.setText(WealthFormatter.formatAmountOrDash(bean.invAmountSum));
      tvProfitSum.setText(WealthFormatter.formatAmountOrDash(bean.profitSum));
    }

    // Available amount and accumulated earnings use the same fields for every type.
    tvAccuEarningSum.setText(WealthFormatter.formatAmountOrDash(bean.accuEarningSum));
  }

  @Override protected void onErrorRetry() {
    loadAccount();
  }

  @Override public void showError(int code, String error) {
    hideLoading2();
    showDefaultError();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.start();
  }
}
