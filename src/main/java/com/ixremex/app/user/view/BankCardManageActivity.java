/*
 * Shows the user's bound bank card, or a prompt to add one, and sends card-change and phone-change
 * actions to other screens. Each onStart shows a loading state and asks BankCardPresenter for card
 * data, which returns through showCardInfo, showMessage or showError. showCardInfo picks which
 * panels and tips are visible and saves the bean and reserved mobile that later clicks read.
 * Tapping the more button first fetches unbind/change-phone data. The popup menu opens only when
 * that data arrives in showUnbindResult, and showChangeBankCardDialog reads the data that
 * showUnbindResult saved.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.user.contract.UserBankCardContract;
import com.ixremex.app.user.presenter.BankCardPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UnbindAndChangePhoneBean;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;
import com.ixremex.app.user.widget.UserPopupMenu;
import com.ixremex.app.widget.HfaxDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡管理界面
 */
public class BankCardManageActivity extends LoadingBaseActivity implements UserBankCardContract.View2 {

    /**
     * Visible only while a card is bound. Tapping it starts a presenter request instead of opening
     * the menu right away.
     */
    @BindView(R.id.iv_bankcard_manage_title_more)
    ImageView mMoreBtn;

    /**
     * Card details panel. It is shown only when the loaded data has a non-empty bankcardNo.
     */
    @BindView(R.id.rl_bankcard_manage_show)
    RelativeLayout mBankcard;

    /**
     * Add-card panel. It is shown instead of mBankcard when no card number is returned.
     */
    @BindView(R.id.rl_bankcard_manage_add)
    LinearLayout mAddBankCard;

    @BindView(R.id.iv_bankcard_manage_logo)
    ImageView ivBankcardManageLogo;

    @BindView(R.id.tv_bankcard_manage_bankname)
    TextView tvBankcardManageBankname;

    @BindView(R.id.tv_bankcard_manage_username)
    TextView tvBankcardManageUsername;

    @BindView(R.id.tv_bankcard_manage_banknumber)
    TextView tvBankcardManageBanknumber;

    @BindView(R.id.tv_bankcard_manage_quota)
    TextView tvBankcardManageQuota;

    @BindView(R.id.tv_bankcard_manage_dialog)
    TextView tvBankcardManageDialog;

    @BindView(R.id.ll_bankcard_manage_dialog)
    LinearLayout mBankcardManageDialog;

    @BindView(R.id.tv_bankcard_manage_ischange_dialog)
    TextView mTvIsChangeDialog;

    /**
     * Holds the last non-null result from showCardInfo. onChangeMobileClick reads its
     * cannotChangeMobileMsg.
     */
    private UserBankCardInfoBean bankCardBean;

    /**
     * 当前已绑定手机号码
     */
    private String reservedMobile = "";

    private BankCardPresenter presenter;

    /**
     * Built in initView. showUnbindResult opens it under mMoreBtn.
     */
    private UserPopupMenu morePopup;

    /**
     * Set only by showUnbindResult. Until then showChangeBankCardDialog does nothing.
     */
    private UnbindAndChangePhoneBean changePhoneBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_manage;
    }

    @Override
    public void initView() {
        // Both panels start hidden, so neither appears before showCardInfo has decided which one
        // fits the data.
        mAddBankCard.setVisibility(View.GONE);
        mBankcard.setVisibility(View.GONE);
        morePopup = new UserPopupMenu(this);
        // onStart and the more-button click both check this field for null before calling the
        // presenter.
        presenter = new BankCardPresenter(this);
    }

    @Override
    public void initData() {

    }

    @OnClick
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.iv_bankcard_manage_title_help:
                H5Activity.start(this, UrlHelper.buildH5Url("help-bk.html"), false);
                break;
            case R.id.iv_bankcard_manage_title_more:
                if (presenter != null) {
                    // The loading state ends in showUnbindResult or showError, one of which then
                    // opens the menu or shows a toast.
                    showLoading();
                    presenter.unbindAndChangePhone(this);
                }
                break;
            case R.id.rl_add_bankcard_btn:
                Intent intent = new Intent(this, DepositBindingBankCardActivity.class);
                VdsAgent.startActivity(this, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before going to the bank's card-change page, but only when the saved
     * unbind data allows it. Without saved data it does nothing. When a change is not allowed, it
     * shows the server's reason, or nothing if that reason is empty.
     */
    public void showChangeBankCardDialog() {
        if (changePhoneBean != null) {
            if (changePhoneBean.canUnbind()) {
                HfaxDialog dialog = new HfaxDialog(this);
                dialog.setMessage("您将前往厦门银行变更银行卡，是否前往更换？");
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The card number and mobile phone are sent as empty strings. They are
                        // serialized to JSON and passed to the H5 deposit page along with the API
                        // URL.
                        Map<String, Object> params = new HashMap<>();
                        params.put("cardNumber", "");
                        params.put("mobilePhone", "");
                        H5DepositActivity.startDeposit(BankCardManageActivity.this, UrlHelper.buildApiUrl("my/setting/personal/bind-and-change-card"), "", UrlHelper.toJsonString(params));
                    }
                });
                dialog.setNegativeButton(getString(R.string.no_real_name_tip_message_cancel), null);
                VdsAgent.showDialog(dialog);
            } else if (!TextUtils.isEmpty(changePhoneBean.cannotChangeBankCardMsg)) {
                showToast(changePhoneBean.cannotChangeBankCardMsg);
            }
        }
    }

    /**
     * A non-empty cannotChangeMobileMsg blocks the change and is shown as a toast. Otherwise,
     * including when no card data has loaded yet, the change screen opens with the current
     * reserved mobile and request code 1. onActivityResult checks for that same code.
     */
    public void onChangeMobileClick() {
        if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.cannotChangeMobileMsg)) {
            showToast(bankCardBean.cannotChangeMobileMsg);
        } else {
            ChangeReservedMobileActivity.start(BankCardManageActivity.this, reservedMobile, 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running on every onStart reloads the card each time the screen becomes visible again, so
        // changes made on the screens it opens appear on return.
        if (presenter != null) {
            showLoading();
            presenter.loadUserBankCard(this);
        }
    }

    @Override
    public void showCardInfo(UserBankCardInfoBean param) {
        hideLoading2();
        showContent();
        if (param != null) {
            bankCardBean = param;
            if (TextUtils.isEmpty(param.bankcardNo)) {
                mAddBankCard.setVisibility(View.VISIBLE);
                mMoreBtn.setVisibility(View.GONE);
                mBankcard.setVisibility(View.GONE);
            } else {
                mAddBankCard.setVisibility(View.GONE);
                mMoreBtn.setVisibility(View.VISIBLE);
                mBankcard.setVisibility(View.VISIBLE);
                // Tip rules, in order. A non-empty checkMsg is shown as plain text. An empty or
                // "1" isChangeCard hides both tip views. Any other value, such as "0", shows the
                // customer-service tip.
                if(!TextUtils.isEmpty(param.checkMsg)){
                    showChangeCardTip(param.checkMsg);
                }else if(TextUtils.isEmpty(param.isChangeCard)||"1".equals(param.isChangeCard)){
                    mTvIsChangeDialog.setVisibility(View.GONE);
                    mBankcardManageDialog.setVisibility(View.GONE);
                }else {
                    showChangeCardTip("");
                }

                tvBankcardManageUsername.setText(TextUtils.isEmpty(param.realName) ? "" : param.realName);
                tvBankcardManageBankname.setText(TextUtils.isEmpty(param.bankName) ? "" : param.bankName);
                tvBankcardManageBanknumber.setText(TextUtils.isEmpty(param.bankcardNo) ? "" : param.bankcardNo);

                if (!TextUtils.isEmpty(param.bankLimitInfo)) {
                    tvBankcardManageQuota.setText("限额：" + param.bankLimitInfo);
                } else {
                    tvBankcardManageQuota.setText("");
                }

                // The logo is requested only when a card BIN is present. Otherwise the image view
                // keeps whatever it showed before.
                if (!TextUtils.isEmpty(param.bankcardBin)) {
                    Glide.with(this)
                            .load(UrlHelper.buildBankIconUrl(param.bankcardBin, true))
                            .placeholder(R.drawable.icon_bankcard_logo_placeholder)
                            .into(ivBankcardManageLogo);
                }
                // Updated only in the bound-card branch, so when no card is bound the previous
                // number stays for onChangeMobileClick.
                reservedMobile = param.mobile;//获取绑定后的手机号码
            }
        }
    }

    /**
     * 银行卡绑定信息提示
     */
    private void  showChangeCardTip(String msg){
        // A non-empty message shows the bound-card tip and hides mTvIsChangeDialog. An empty one
        // builds the text with a tappable service phone number.
        if(!TextUtils.isEmpty(msg)){
            //已绑定银行卡的信息提示
            mBankcardManageDialog.setVisibility(View.VISIBLE);
            mTvIsChangeDialog.setVisibility(View.GONE);
            tvBankcardManageDialog.setText(msg);
        }else{
            // 为空，判断为非绑卡人员提示的提示
            mTvIsChangeDialog.setVisibility(View.VISIBLE);
            mBankcardManageDialog.setVisibility(View.VISIBLE);
            String tel = getString(R.string.service_tel);
            // The phone number is appended to the end of the message, and indexOf then finds its
            // first occurrence.
            String str = getString(R.string.bankcard_manage_nochangeCard_dialog) + getString(R.string.service_tel);
            int startIndex = str.indexOf(tel);
            SpannableString sp = new SpannableString(str);
            // For a 20-character prefix and a 12-character number, startIndex is 20 and the span
            // covers 20 to 32. When the prefix is empty, startIndex is 0 and no span is added, so
            // the number is not tappable.
            if (startIndex > 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.click_text_color));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        UserModel.callCustomerService(BankCardManageActivity.this);
                    }
                };
                sp.setSpan(clickableSpan, startIndex, startIndex + tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
            // highlight stops the tapped text from being tinted.
            tvBankcardManageDialog.setHighlightColor(Color.TRANSPARENT);
            tvBankcardManageDialog.setMovementMethod(LinkMovementMethod.getInstance());
            tvBankcardManageDialog.setText(sp);
        }
    }

    /**
     * Unlike showError, this also switches the screen to its default error state.
     */
    @Override
    public void showMessage(String message) {
        hideLoading2();
        showDefaultError();
        showToast(message);
    }

    @Override
    public void showUnbindResult(UnbindAndChangePhoneBean data) {
        hideLoading2();
        if (data != null) {
            changePhoneBean = data;
            if (morePopup != null) {
                morePopup.showBankCardMenu(mMoreBtn);
            }
        }
    }

    @Override
    public void showError(String message) {
        hideLoading2();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result -10608 is handled. BindTicketActivity also returns
        // -10608, with a "result_data" extra. The "msg" field inside the JSON in that extra is
        // shown when it is non-empty, and invalid JSON is only logged.
        if (1 == requestCode && -10608 == resultCode) {
            String msg = data.getStringExtra("result_data");
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String msgStr = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msgStr)) {
                        showToast(msgStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
