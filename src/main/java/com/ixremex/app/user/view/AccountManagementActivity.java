/*
 * Lists the user's accounts and opens a detail screen for the chosen one. Each onStart asks the
 * presenter to load accounts and shows loading. The presenter answers through showAccount, which
 * refills the list in place, or through showError, which shows the default error and whose retry
 * reloads. Tapping a row first runs a deposit-account check through UserModel, and the detail page
 * opens only when that check reports an account with no message.
 */
package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.AccountManagerAdapter;
import com.ixremex.app.user.contract.AccountManagementContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.user.model.bean.AccountManagermentBean;
import com.ixremex.app.user.presenter.AccountManagementPresenter;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountManagementActivity extends LoadingBaseActivity
    implements AccountManagementContract.View2 {

  @BindView(R.id.tv_title) TextView tvTitle;

  @BindView(R.id.lv_list) ListView mListview;

  /**
   * Backs the adapter. showAccount changes this list in place rather than replacing it, so the
   * adapter built from it sees the new rows after notifyDataSetChanged.
   */
  List<AccountBean> accountList = new ArrayList<>();

  BaseAdapter adapter = new AccountManagerAdapter(accountList);

  AccountManagementContract.Presenter presenter = new AccountManagementPresenter(this);

  @Override protected int getLayoutId() {
    return R.layout.activity_account_management;
  }

  @Override public void initData() {

  }

  @Override public void initView() {
    tvTitle.setText("账户管理");
    mListview.setAdapter(adapter);
    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override @Instrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Declared final so the callback below can use it. The same value is passed to the check
        // twice, as both the first and the fourth argument.
        final String accountType = accountList.get(position).accountType;
        String message =
            "您的" + accountList.get(position).accountName + "尚未关联一账通，无法进行该操作。";
        UserModel.checkDepositNoDialog(AccountManagementActivity.this, accountType,
            "示例理财平台已接入厦门银行资金存管系统，充值、投资、提现等资金操作均需先开通厦门银行个人存管账户。", accountType, message,
            new UserModel.ResultCallback() {
              // An empty message with an account opens the detail page for this type, and a
              // non-empty message is shown as a toast. The callback returns false only for an
              // empty message with no account, and true in every other case.
              @Override public boolean onResult(String message, boolean hasAccount) {
                boolean b = true;
                if (TextUtils.isEmpty(message)) {
                  if (hasAccount) {
                    AccountManagementDetailActivity.start(AccountManagementActivity.this,
                        accountType);
                  } else {
                    b = false;
                  }
                } else {
                  showToast(message);
                }

                return b;
              }
            });
      }
    });
  }

  /**
   * Reloads on every start, so returning from the detail page refreshes the list.
   */
  @Override protected void onStart() {
    super.onStart();
    presenter.loadAccount(this);
    showLoading();
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, AccountManagementActivity.class);
    if (!(activity instanceof Context)) {
      activity.startActivity(intent);
    } else {
      VdsAgent.startActivity((Context) activity, intent);
    }
  }

  @Override public void showAccount(AccountManagermentBean bean) {
    hideLoading2();
    // Clearing before the emptiness check means a null or empty item list leaves no rows showing
    // rather than stale ones.
    accountList.clear();
    if (Utils.isCollecNotEmpty(bean.items)) {
      accountList.addAll(bean.items);
    }
    adapter.notifyDataSetChanged();
  }

  @OnClick @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    switch (view.getId()) {
      case R.id.iv_title_return:
        onBackPressed();
        break;
    }
  }

  /**
   * Retry hook of the base activity. It reloads through the presenter but, unlike onStart, does
   * not call showLoading.
   */
  @Override protected void onErrorRetry() {
    presenter.loadAccount(this);
  }

  @Override public void showError(int code, String error) {
    showDefaultError();
    hideLoading2();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.start();
  }
}
