/*
 * Moves money between two accounts, "p2p" and "fix". Both balances are loaded through the
 * presenter each time the screen starts and kept keyed by account type. A typed amount is checked
 * against the source account before the transfer is handed to an H5 deposit page. A swap button
 * animates the two rows past each other and flips overturned, and that flag alone decides the
 * transfer direction. A result from the H5 page can close this screen and pass its result code on.
 */
package com.ixremex.app.user.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.user.contract.AccountManagementContract;
import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.user.model.bean.AccountManagermentBean;
import com.ixremex.app.user.presenter.AccountManagementPresenter;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.widget.CeilingScroll;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferAccountsActivity extends LoadingBaseActivity implements AccountManagementContract.View2 {
    @BindView(R.id.ceiling_scroll)
    CeilingScroll ceiling_scroll;

    @BindView(R.id.iv_overturn)
    View ivOverturn;

    @BindView(R.id.rl_p2p)
    View rlP2p;

    @BindView(R.id.rl_fix)
    View rlFix;

    @BindView(R.id.tv_recharge_post)
    TextView tvRechargePost;

    @BindView(R.id.et_recharge)
    EditText etRecharge;
    //    p2p账户可用余额
    @BindView(R.id.tv_balance_p2p)
    TextView tvBalanceP2p;
    //    fix账户可用余额
    @BindView(R.id.tv_balance_fix)
    TextView tvBalanceFix;
    /**
     * The presenter reports back through showAccount or showError on this activity.
     */
    AccountManagementContract.Presenter presenter = new AccountManagementPresenter(this);
    /**
     * Filled only by showAccount and cleared on each load. It is empty until the first load
     * succeeds, and while the source account is missing a transfer tap does nothing.
     */
    Map<String, AccountBean> accountBeans = new HashMap<>();

//    加载账户信息

    private void loadAccounts() {
        // The loading state is shown after the request is sent; showAccount and showError both
        // hide it.
        presenter.loadAccount(this);
        showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_accounts;
    }

    @Override
    public void initView() {
        // A duration of 0 swaps the rows at once and sets overturned, so a launch with "fix" makes
        // fix the default source account.
        if (TextUtils.equals(getIntent().getStringExtra("key_from"), "fix"))
            animateOverturn(0);
        ceiling_scroll.setName("转账");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the balances are refreshed after returning from the H5 transfer
        // page.
        loadAccounts();
    }

    @Override
    public void initData() {
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The post button is enabled only while the field has text; the amount is still
                // validated when the button is tapped.
                if (charSequence.length() > 0) {
                    tvRechargePost.setEnabled(true);
                } else {
                    tvRechargePost.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // A leading dot gets a "0" in front of it, so a dot typed into the empty field
                // becomes "0.".
                if (!TextUtils.isEmpty(str) && str.startsWith(".")) {
                    editable.insert(0, "0");
                } else {
                    // Limits the input to two decimals. "12.345" has its dot at 2 and 6-2-1 = 3
                    // decimals, so delete(5,6) gives "12.34". Each edit calls the watcher again,
                    // so a pasted "1.23456" loses one extra digit per pass and ends as "1.23".
                    int index;
                    if ((index = str.indexOf(".")) > 0 && (str.length() - index - 1) > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                }
            }
        });
    }

    @Instrumented
    @OnClick({R.id.iv_title_return, R.id.iv_overturn, R.id.tv_recharge_post})
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        String amount;
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                onBackPressed();
                break;
            case R.id.iv_overturn:
                animateOverturn(getResources().getInteger(R.integer.default_anim_duration));
                break;
            case R.id.tv_recharge_post:
                amount = VdsAgent.trackEditTextSilent(etRecharge).toString().trim();
                String fromType, toType;
                // Not overturned means p2p to fix, and overturned means fix to p2p, matching the
                // order the rows show after animateOverturn.
                if (!overturned) {
                    fromType = "p2p";
                    toType = "fix";
                } else {
                    fromType = "fix";
                    toType = "p2p";
                }
                Long amountCent = WealthFormatter.parseAmountToCents(amount);
                // An empty field or a value that is not above zero shows a toast and stops before
                // any balance check.
                if (TextUtils.isEmpty(amount) || amountCent <= 0L) {
                    showToast("请输入正确的转账金额，必须为大于0的数字");
                    return;
                }
                AccountBean fromAccoutBean = accountBeans.get(fromType);
                if (fromAccoutBean != null) {
                    // The parsed amount and availableAmount are compared as plain longs, so both
                    // must be in the same unit. A larger amount puts the formatted balance back
                    // into the field, moves the cursor to its end, and sends nothing.
                    if (amountCent > Long.parseLong(fromAccoutBean.availableAmount)) {
                        showToast("转账金额必须小于等于可用余额");
                        etRecharge.setText(String.valueOf(Utils.formatAmount("###.##", fromAccoutBean.availableAmount)));
                        etRecharge.setSelection(etRecharge.length());
                        return;
                    }
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("transOutAccount", fromType);
                    params.put("transInAccount", toType);
                    // The amount is sent as the same long value that was checked, not as the typed
                    // text.
                    params.put("amount", String.valueOf(amountCent + ""));
                    // Clearing the field fires onTextChanged with length 0, which disables the
                    // post button before the H5 page opens.
                    etRecharge.setText("");
                    // Request code 1 is the value onActivityResult checks for.
                    H5DepositActivity.startDeposit(this, UrlHelper.buildApiUrl("my/account/transfer"), "转账", UrlHelper.toJsonString(params),1);
                }
                break;

        }
    }

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, TransferAccountsActivity.class).putExtra("key_from", from);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    boolean overturned = false;

    private void animateOverturn(int duration) {
        // The row height plus 1 dp, converted to pixels. For example, an item height of 60 px plus
        // 3 px for 1 dp gives a shift of 63 px.
        int rlSize = (int) (getResources().getDimension(R.dimen.transfer_accounts_item_height) + Utils.dip2px(this, 1));
        // From the normal layout, p2p moves down by rlSize and fix moves up by the same amount, so
        // the two rows trade places.
        int rlP2pFrom = 0, rlFixFrom = 0, rlP2pTo = rlSize, rlFixTo = -rlSize, oSize = -rlSize;

        // When already swapped, both rows animate back from their swapped offsets to 0.
        if (overturned) {
            rlFixFrom = oSize;
            rlFixTo = 0;
            rlP2pFrom = rlSize;
            rlP2pTo = 0;
        }

//        旋转按钮
        ObjectAnimator ivOverturnAnimator = ObjectAnimator.ofFloat(ivOverturn, "rotation", 0F, 180F);
        ivOverturnAnimator.setDuration(duration);
        ivOverturnAnimator.start();
        if (ivOverturn != null) {
            // The button stays unclickable for the animation's duration, so a tap cannot start a
            // second swap from offsets that are only part-way through.
            ivOverturn.setClickable(false);
            ivOverturn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ivOverturn != null) {
                        ivOverturn.setClickable(true);
                    }
                }
            }, duration);
        }

//        移动p2p栏
        ObjectAnimator animatorP2p = ObjectAnimator.ofFloat(rlP2p, "translationY", rlP2pFrom, rlP2pTo);
        animatorP2p.setDuration(duration);
        animatorP2p.start();

//        移动fix栏
        ObjectAnimator animatorFix = ObjectAnimator.ofFloat(rlFix, "translationY", rlFixFrom, rlFixTo);
        animatorFix.setDuration(duration);
        animatorFix.start();
        // The flag is flipped only after both animations have started, so the offsets above are
        // read from the state before the swap.
        overturned = !overturned;
    }

//    重写方法显示账户和错误信息

    @Override
    public void showAccount(AccountManagermentBean bean) {
        hideLoading2();
        // Clearing the map first means an account missing from the new response no longer counts
        // as a transfer source.
        accountBeans.clear();
        if (Utils.isCollecNotEmpty(bean.items)) {
            for (AccountBean item : bean.items) {
                if (TextUtils.equals(item.accountType, "p2p")) {
                    tvBalanceP2p.setText(WealthFormatter.formatAmountOrDash(item.availableAmount));
                } else if (TextUtils.equals(item.accountType, "fix")) {
                    tvBalanceFix.setText(WealthFormatter.formatAmountOrDash(item.availableAmount));
                }
                // Every item is stored under its type, not only p2p and fix. A later item of the
                // same type replaces an earlier one.
                accountBeans.put(item.accountType, item);
            }

        }
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(int code, String errorInfo) {
        // On failure the stored balances are left as they were, and the default error view is
        // shown; its retry calls onErrorRetry.
        hideLoading2();
        showDefaultError();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // A retry repeats the same load that onStart performs.
        loadAccounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.start();
    }

    /**
     * 页面需关闭且返回结果带flag时,关闭该页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the H5 transfer request, only when this screen was launched with
        // "isClosePage" set to "close", and only for result code -10608.
        if (1 == requestCode
                && TextUtils.equals(getIntent().getStringExtra("isClosePage"), "close")
                && -10608 == resultCode) {
            String resultData = data.getStringExtra("result_data");
            if (!TextUtils.isEmpty(resultData)) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String flag = (String) jsonObject.optString("flag");
                    if (!TextUtils.isEmpty(flag)) {
                        // A non-empty "flag" in the result JSON passes the same result code to
                        // this screen's caller, along with this screen's own intent, and closes
                        // it.
                        this.setResult(-10608, getIntent());
                        this.finish();
                    }
                } catch (JSONException e) {
                    // Malformed result JSON is only printed, and the screen stays open.
                    e.printStackTrace();
                }
            }
        }
    }
}
