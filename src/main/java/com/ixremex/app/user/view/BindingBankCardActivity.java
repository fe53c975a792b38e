/*
 * Lets a logged-in user enter a bank card number, has the server check it, and opens
 * BankCardApproveActivity when a usable match is held or a bank was picked by hand. initView
 * creates the presenter and calls loadBankCards, and the presenter answers through the View3
 * callbacks (clearForm, showCheckResult, showBankList, showError, showMessage, showDetail). Those
 * callbacks fill in the holder name, prefill a stored card, open the bank picker or record a check
 * result. cardNumberWatcher puts the digits into groups of four and schedules a check one second
 * after the last edit; ActivityHandler delivers that delayed message to checkCardNumber. The
 * fields checking, bankCardCheck and selectedBank carry state between the check, the picker and
 * goNext.
 */
package com.ixremex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.contract.BankCardContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.BankNameListBean;
import com.ixremex.app.user.presenter.BankCardListPresenter;
import com.ixremex.app.user.widget.BankNameScrollView;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindingBankCardActivity extends LoadingBaseActivity implements BankCardContract.View3 {

  @BindView(R.id.iv_title_return)
  ImageView ivTitleReturn;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_title_right)
  ImageView ivTitleRight;
  @BindView(R.id.tv_binding_bankcard_user)
  TextView tvBindingBankcardUser;
  @BindView(R.id.et_binding_bankcard_banknumber)
  ClearEditText etBindingBankcardBanknumber;
  @BindView(R.id.tv_binding_bankcard_next)
  TextView tvBindingBankcardNext;
  @BindView(R.id.iv_binding_bankcard_logo)
  ImageView ivBindingBankcardLogo;
  @BindView(R.id.rl_bancard_select_show)
  RelativeLayout mBankCardSelectShow;
  @BindView(R.id.rl_binding_bankcard)
  RelativeLayout mBindingBankCard;
  @BindView(R.id.tv_binding_bankcard_bankquota)
  TextView mBankCardQuota;

  @BindView(R.id.rl_picker_show)
  RelativeLayout mPickerShow;
  @BindView(R.id.tv_picker_cancle)
  TextView mPickerCancle;
  @BindView(R.id.tv_picker_sure)
  TextView mPickerSure;
  @BindView(R.id.pickerview)
  BankNameScrollView mPickerView;

  /**
   * Carries the delayed message with what 1 that triggers checkCardNumber; pending messages are
   * dropped on each edit and in onDestroy.
   */
  private ActivityHandler handler;
  private List<BankNameListBean> bankNameList;
  /**
   * Last bank reported by the picker through selectListener; goNext falls back to it when no check
   * result is held.
   */
  private BankNameListBean selectedBank;

  private BankCardContract.Presenter2 presenter;
  /**
   * Latest server check whose bankcardNo equalled the field's digits. It is reset to null on every
   * edit and when a new check starts, so goNext only acts on a result for the current digits.
   */
  private BankCardCheckBean bankCardCheck;

  private String cardNumber = "";
  /**
   * True from checkCardNumber until showCheckResult or showError; while it is true goNext only
   * shows loading.
   */
  private boolean checking = false;

  private TextWatcher cardNumberWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      //格式校正
      String str = s.toString();
      if (TextUtils.isEmpty(str)) {
        str = "";
      } else {
        str = str.replace(" ", "");
      }
      // Reformatting starts at four digits, e.g. "123456789" becomes "1234 5678 9", and "12345678"
      // becomes "1234 5678 " before its trailing space is cut.
      String finalS = "";
      if (str.length() >= 4) {
        // Detached during setText so that setText does not re-enter afterTextChanged; reattached
        // straight after.
        etBindingBankcardBanknumber.removeTextChangedListener(cardNumberWatcher);
        for (int i = 0; i < str.length(); i++) {
          finalS = finalS + str.charAt(i);
          if ((i + 1) % 4 == 0) {  // 每4位插入一个空格
            finalS = finalS + " ";
          }
        }
        if (finalS.endsWith(" ")) {
          finalS = finalS.substring(0, finalS.length() - 1);
        }
        etBindingBankcardBanknumber.setText(TextUtils.isEmpty(finalS) ? "" : finalS);

        etBindingBankcardBanknumber.addTextChangedListener(cardNumberWatcher);
        // setText leaves the cursor at the start, so it is moved to the end of the new text.
        if (!TextUtils.isEmpty(VdsAgent.trackEditTextSilent(etBindingBankcardBanknumber))) {
          etBindingBankcardBanknumber.setSelection(
              VdsAgent.trackEditTextSilent(etBindingBankcardBanknumber).toString().length());
        }
      }

      str = s.toString();
      if (TextUtils.isEmpty(str)) {
        str = "";
      } else {
        str = str.replaceAll(" ", "");
      }
      // Only the last edit can trigger a check: any pending one is cancelled, and a new one is
      // queued only for 16 to 19 digits, e.g. 15 digits queue nothing.
      handler.removeMessages(1);
      if (str.length() > 15 && str.length() < 20) {
        handler.sendEmptyMessageDelayed(1, 1000);
      }

      // The earlier check result, logo and quota text described other digits, so all three are
      // reset.
      bankCardCheck = null;
      ivBindingBankcardLogo.setImageResource(R.drawable.icon_bankcard_placeholder);
      mBankCardQuota.setVisibility(View.GONE);
    }
  };

  /**
   * The financeOrOther extra is read back later and passed on to the approval and real-name
   * screens.
   */
  public static void start(Context context, String financeOrOther) {
    Intent intent = new Intent(context, BindingBankCardActivity.class);
    intent.putExtra("financeOrOther", financeOrOther);
    if (context instanceof Context) {
      VdsAgent.startActivity((Context) context, intent);
    } else {
      context.startActivity(intent);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_binding_bankcard;
  }

  @Override
  public void initView() {
    // The handler is created here because cardNumberWatcher posts to it on every edit.
    handler = new ActivityHandler(this);

    presenter = new BankCardListPresenter(this);
    tvTitle.setText("绑定银行卡");
    ivTitleRight.setVisibility(View.VISIBLE);
    mPickerView.setOnSelectListener(selectListener);

    if (presenter != null) {
      showLoading();
      presenter.loadBankCards(this);
    }
  }

  @Override
  public void initData() {
    etBindingBankcardBanknumber.addTextChangedListener(cardNumberWatcher);
  }

  @OnClick({R.id.iv_title_return, R.id.iv_title_right, R.id.tv_binding_bankcard_next,
      R.id.tv_binding_bankcard_quota, R.id.rl_picker_show, R.id.tv_picker_cancle, R.id.tv_picker_sure})
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.iv_title_return:
        Utils.hideInputMethod(this);
        finish();
        break;
      case R.id.iv_title_right:
        Utils.hideInputMethod(this);
        UserModel.callCustomerService(this);
        break;
      case R.id.tv_binding_bankcard_next:
        goNext();
        break;
      case R.id.tv_binding_bankcard_quota:
        Utils.hideInputMethod(this);
        H5Activity.start(this, UrlHelper.buildH5Url("banklimitstatement.html"));
        break;
      // Tapping the picker backdrop closes it like cancel, leaving selectedBank as it was.
      case R.id.rl_picker_show:
        mPickerShow.setVisibility(View.INVISIBLE);
        break;
      case R.id.tv_picker_cancle:
        mPickerShow.setVisibility(View.INVISIBLE);
        break;
      case R.id.tv_picker_sure:
        mPickerShow.setVisibility(View.INVISIBLE);
        // Confirming only loads the chosen bank's logo from backup1; selectedBank is kept for
        // goNext.
        if (selectedBank != null && !TextUtils.isEmpty(selectedBank.backup1)) {
          Glide.with(this)
              .load(selectedBank.backup1)
              .placeholder(R.drawable.icon_bankcard_placeholder)
              .into(ivBindingBankcardLogo);
        }
        break;
    }
  }

  /**
   * 检测卡号
   */
  private void checkCardNumber() {
    // Reads the field without spaces, clears the old result and sets checking, then sends cardNum;
    // the reply comes to showCheckResult or showError.
    cardNumber = VdsAgent.trackEditTextSilent(etBindingBankcardBanknumber).toString();
    cardNumber = TextUtils.isEmpty(cardNumber) ? "" : cardNumber.replaceAll(" ", "");
    if (presenter != null) {
      bankCardCheck = null;
      checking = true;
      Map<String, Object> params = new HashMap<>();
      params.put("cardNum", cardNumber);
      presenter.loadBankCardsByParams(this, params);
    }
  }

  /**
   * 下一步
   */
  private void goNext() {
    // Order of checks: fewer than 16 digits gives a toast; a check in flight only shows loading; a
    // held result is refused unless usability is "1", goes to approval if its bankcardNo equals
    // the field, else calls loadBankCard with "limits"; without a result, a picked bank with id
    // and name proceeds with the typed number. Otherwise nothing happens.
    Utils.hideInputMethod(this);
    cardNumber = VdsAgent.trackEditTextSilent(etBindingBankcardBanknumber).toString();
    cardNumber = TextUtils.isEmpty(cardNumber) ? "" : cardNumber.replaceAll(" ", "");
    if (cardNumber.length() < 16) {
      showToast((CharSequence) getString(R.string.toast_bankcard_number_error));
      return;
    }
    if (checking) {
      showLoading();
      return;
    }
    // 已经验证卡号，直接跳转下个界面
    if (bankCardCheck != null) {
      //卡号正常
      if (!"1".equals(bankCardCheck.usability)) {
        showToast((CharSequence) "此银行卡不能绑定");
      } else if (!TextUtils.isEmpty(bankCardCheck.bankcardNo)
          && !TextUtils.isEmpty(cardNumber)
          && cardNumber.equals(bankCardCheck.bankcardNo)) {
        Intent intent = new Intent(this, BankCardApproveActivity.class);
        intent.putExtra("bankCardNumber", bankCardCheck.bankcardNo);
        intent.putExtra("financeOrOther", getIntent().getStringExtra("financeOrOther"));
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
      } else if (presenter != null) {
        showLoading();
        presenter.loadBankCard(this, "limits");
      }
      //卡号不正常,或者卡号发生变化时,手动选择
    } else if (selectedBank != null && !TextUtils.isEmpty(selectedBank.bankId) && !TextUtils.isEmpty(selectedBank.bankName)) {
      Intent intent = new Intent(this, BankCardApproveActivity.class);
      intent.putExtra("bankCardNumber", cardNumber);
      intent.putExtra("financeOrOther", getIntent().getStringExtra("financeOrOther"));
      startActivityForResult(intent, 1);
    }
  }

  @Override
  public void showCheckResult(BankCardCheckBean result) {
    // Cleared even for a null result. A null result, or one for digits other than those now in the
    // field, leaves bankCardCheck null and the logo and quota untouched.
    checking = false;
    hideLoading2();

    String current = VdsAgent.trackEditTextSilent(etBindingBankcardBanknumber).toString().replaceAll(" ", "");
    // A late reply for digits the user has since changed fails this comparison and is ignored.
    if (result != null && current.equals(result.bankcardNo)) {
      bankCardCheck = result;
      if (!TextUtils.isEmpty(result.bankId)) {
        Glide.with(this)
            .load(UrlHelper.buildDefaultBankIconUrl(result.bankId))
            .placeholder(R.drawable.icon_bankcard_logo_placeholder)
            .into(ivBindingBankcardLogo);
      }
      // The quota line is shown only for a non-empty limitMsg, and is emptied and hidden
      // otherwise.
      if (!TextUtils.isEmpty(result.limitMsg)) {
        mBankCardQuota.setText(result.limitMsg);
        mBankCardQuota.setVisibility(View.VISIBLE);
      } else {
        mBankCardQuota.setText("");
        mBankCardQuota.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void showBankList(List<BankNameListBean> list) {
    Utils.hideInputMethod(this);
    hideLoading2();
    // A null list leaves the picker closed; otherwise it opens with the first entry selected.
    if (list != null) {
      bankNameList = list;
      mPickerShow.setVisibility(View.VISIBLE);
      mPickerView.setData(bankNameList);
      mPickerView.setSelected(0);
    }
  }

  @Override
  public void showMessage(String message) {
    // Only ends loading; the message itself is not shown.
    hideLoading2();
  }

  @Override
  public void clearForm() {
    // Fills the holder name, then routes: an unverified user gets a dialog leading to
    // RealNameApproveActivity; with no bound card, status "5555" replaces this screen with
    // BankCardApproveActivity, and status "4444" with a stored cardNo prefills that number and
    // checks it.
    hideLoading2();
    if (UserModel.getCurrentUser() != null) {
      showContent();
      if (!TextUtils.isEmpty(UserModel.getCurrentUser().custna)) {
        tvBindingBankcardUser.setText(UserModel.getDisplayName());
      } else {
        tvBindingBankcardUser.setText("");
      }
      // 检查是否已实名认证
      if (!UserModel.getCurrentUser().isRealNameVerified()) {
        final HfaxDialog dialog = new HfaxDialog(this);
        dialog.setMessage(getString(R.string.no_real_name_tip_message));
        dialog.setPositiveButton(getString(R.string.no_real_name_tip_message_sure), new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View v) {
            VdsAgent.onClick(this, v);
            RealNameApproveActivity.start(BindingBankCardActivity.this, getIntent().getStringExtra("financeOrOther"));
          }
        });
        dialog.setNegativeButton(getString(R.string.no_real_name_tip_message_cancel), null);
        if (!(dialog instanceof Dialog)) {
          dialog.show();
        } else {
          VdsAgent.showDialog((Dialog) dialog);
        }
      } else if (!UserModel.getCurrentUser().hasBoundBankCard()) {
        // 检查绑卡审核状态
        if (!TextUtils.isEmpty(UserModel.getCurrentUser().status)
            && "5555".equals(UserModel.getCurrentUser().status)) {
          BankCardApproveActivity.start(this, getIntent().getStringExtra("financeOrOther"), "");
          finish();
          overridePendingTransition(R.anim.in_staying, R.anim.out_staying);
        } else if ("4444".equals(UserModel.getCurrentUser().status) && UserModel.getCurrentUser().appBankInfo != null && !TextUtils.isEmpty(UserModel.getCurrentUser().appBankInfo.cardNo)) {
          // 填充卡号、logo
          String bkcardnum = UserModel.getCurrentUser().appBankInfo.cardNo;
          // With the watcher attached, this setText formats the number and resets the logo to the
          // placeholder, which is why the stored logo is loaded after it.
          etBindingBankcardBanknumber.setText(TextUtils.isEmpty(bkcardnum) ? "" : bkcardnum);
          Glide.with(this).load(UserModel.getCurrentUser().appBankInfo.urlLogo).into(ivBindingBankcardLogo);
          cardNumber = UserModel.getCurrentUser().appBankInfo.cardNo.trim();
          if (presenter != null) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("cardNum", cardNumber);
            // Unlike checkCardNumber, this check leaves checking false and relies on the loading
            // view instead.
            presenter.loadBankCardsByParams(this, params);
          }
          mBankCardSelectShow.setVisibility(View.GONE);
        } else {
          mBankCardSelectShow.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void showError(String message) {
    hideLoading2();
    // A failed request ends any check in flight and falls back to loadBankCard with "limits".
    checking = false;
    if (presenter != null) {
      showLoading();
      presenter.loadBankCard(this, "limits");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (1 == requestCode) {
      // When the approval screen returns result code -10608, this screen closes as well.
      if (-10608 == resultCode) {
        finish();
      }
    }
  }

  @Override
  public void showDetail(String result) {
    hideLoading2();
    Utils.hideInputMethod(this);
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      presenter.start();
    }
    super.onDestroy();
    // Drops any queued check so checkCardNumber does not run after the activity is destroyed.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs each time the screen becomes visible, closing it once no user is logged in.
    if (!UserModel.isLoggedIn()) {
      finish();
    }
  }

  @Override
  protected void onErrorRetry() {
    super.onErrorRetry();
    // Repeats the initial loadBankCards call made in initView.
    if (presenter != null) {
      showLoading();
      presenter.loadBankCards(this);
    }
  }

  /**
   * Records the picker's selection at once; the logo changes only when the picker is confirmed.
   */
  BankNameScrollView.OnSelectListener selectListener = new BankNameScrollView.OnSelectListener() {
    @Override
    public void onSelect(BankNameListBean selectedData) {
      selectedBank = selectedData;
    }
  };

  /**
   * getReferent can give null, so a message arriving after the activity is gone is dropped, as is
   * any message other than 1.
   */
  private static class ActivityHandler extends WeakHandler<BindingBankCardActivity> {
    ActivityHandler(BindingBankCardActivity bindingBankCardActivity) {
      super(bindingBankCardActivity);
    }

    @Override
    public void handleMessage(Message msg) {
      BindingBankCardActivity activity = getReferent();
      if (msg.what != 1) {
        return;
      }
      if (null == activity) {
        return;
      }
      activity.checkCardNumber();
    }

  }
}
