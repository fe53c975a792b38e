/*
 * Drives the screen that opens or activates a depository account. On creation it asks
 * BankCardPresenter for the user's card info, and saveCardInfo lays out the form from it:
 * read-only identity and card when the account needs activation, otherwise fixed or editable name,
 * ID and card fields. A typed card number is grouped in fours, and once it holds 16 to 19 digits
 * and typing pauses for a second, DepositHandler sends it for checking; the result arrives in
 * submitBankCard or unbindCard through bankCardCheck and isChecking. submit checks the form
 * against this shared state and opens H5DepositActivity with request code 1, whose reply
 * onActivityResult reads.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.UserBankCardContract;
import com.ixremex.app.user.adapter.IdCardTypeAdapter;
import com.ixremex.app.user.presenter.BankCardPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.DepositoryInfoBean;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.app.widget.CeilingScroll;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DredgeDepositActivity extends LoadingBaseActivity implements UserBankCardContract.Presenter {

    /**
     * Posts the delayed card check (what 1) and the delayed return home (what 2). onDestroy clears
     * both.
     */
    private WeakHandler handler;

    private BankCardPresenter presenter;
    /**
     * Goes between the bank name and the limit text in mLimitInfo, for example "bankName" + this +
     * "limitInfo".
     */
    private String limitSeparator = " | 限额 ";
    /**
     * 最近一次校验的银行卡号
     */
    private String checkedCardNo = "";
    /**
     * True from checkBankCard until submitBankCard or unbindCard answers. While it is true, submit
     * only shows loading and sends nothing.
     */
    private boolean isChecking = false;
    /**
     * Sent as idCardTypeNo. It stays "10" unless the user picks from the ID type popup or submit
     * copies the server's value for a verified user.
     */
    private String idCardTypeNo = "10"; //选择的证件类型
    /**
     * Replaced by a non-empty "key_from" extra in initViews and sent with both the create and the
     * activate request.
     */
    private String accountType = "p2p";
    /**
     * Digits currently in the card field. Check callbacks compare the checked number's length with
     * it so that errors for a number already edited stay silent.
     */
    private int cardNumLength = 0;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_dredge_deposit_next)
    TextView mNextBtn;
    @BindView(R.id.et_deposit_username)
    ClearEditText mETUsername;
    @BindView(R.id.tv_deposit_username)
    TextView mTVUserName;
    @BindView(R.id.et_deposit_idcard)
    ClearEditText mETIdcard;
    @BindView(R.id.tv_deposit_user_id)
    TextView mTVUserId;
    @BindView(R.id.et_deposit_bankcard_number)
    ClearEditText mETBankcard;
    @BindView(R.id.tv_deposit_bankcard_number)
    TextView mTVBankCard;
    @BindView(R.id.et_deposit_phone)
    ClearEditText mETDepositPhone;
    @BindView(R.id.tv_deposit_phone)
    TextView mTvDepositPhone;
    @BindView(R.id.cb_select_deposit_protocol)
    CheckBox mSelectProtocol;
    @BindView(R.id.ceiling_scroll)
    CeilingScroll mCeilingScroll;
    @BindView(R.id.iv_deposit_bank_card)
    ImageView mBankCardImage;
    @BindView(R.id.tv_deposit_bankcard_limit_info)
    TextView mLimitInfo;
    @BindView(R.id.tv_deposit_user_idtype)
    TextView mTVUserIdType;
    @BindView(R.id.iv_deposit_bankcard_question)
    ImageView mIVBankCardQuestion;
    @BindView(R.id.iv_deposit_user_idtype_more)
    ImageView mIdTypeMore;
    @BindView(R.id.ll_deposit_select_idtype)
    LinearLayout mShowIdTypeList;


    /**
     * Refreshed in every onStart. When it reports an opened account, submit sends the user home
     * instead of submitting.
     */
    private DepositoryInfoBean depositoryInfo;
    /**
     * Result of the last card check. It is null while a check is pending and again after any edit
     * to the card field, so a debit or usability verdict only applies to an unchanged number.
     */
    private BankCardCheckBean bankCardCheck;
    /**
     * Set by saveCardInfo. Most branches in submit, canUseCard and isRealNameVerified read it, and
     * isRealNameVerified needs it to be non-null.
     */
    private UserBankCardInfoBean bankCardInfo;

    @BindView(R.id.tv_deposit_protocol)
    TextView mProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dredge_deposit;
    }

    @Override
    public void initView() {
        // The presenter is created first and the fetch is started before initViews. The loading
        // view stays up until saveCardInfo or loadCardInfo hides it.
        AnalyticsUtils.trackEvent("andrV3_3_page_createDeposit");
        handler = new DepositHandler(this);
        presenter = new BankCardPresenter(this);
        showLoading();
        presenter.loadUserBankCard(this);

        initViews();
        //先标记
        if (AppPrefs.getShowDepositoryGuide() == 0) {
            AppPrefs.setShowDepositoryGuide(-1);
        }
    }

    @Override
    public void initData() {
        // Formatting and debounced checks start only once this listener is attached. Text set
        // later by saveCardInfo also goes through it.
        mETBankcard.addTextChangedListener(cardNumberWatcher);
    }

    /**
     * Holds the activity weakly, so a message that fires after the activity is gone finds a null
     * referent and does nothing.
     */
    private static class DepositHandler extends WeakHandler<DredgeDepositActivity> {

        DepositHandler(DredgeDepositActivity dredgeDepositActivity) {
            super(dredgeDepositActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            DredgeDepositActivity activity = getReferent();
            // msg.obj carries the space-free card number captured when the message was posted, not
            // the field's current text.
            if (msg.what == 1) { //检测银行卡信息
                String cardNo = String.valueOf(msg.obj);
                if (activity != null) {
                    activity.checkBankCard(cardNo);
                }
            } else if (msg.what == 2) {
                if (activity != null) {
                    // Sent 3 seconds after submit finds the account already opened. It opens
                    // MainActivity and closes this screen.
                    MainActivity.start(activity, 0, -1);
                    activity.finish();
                }
            }
        }
    }

    /**
     * 银行卡格式和检测
     */

    private TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Spaces are stripped first so the grouping below always starts from bare digits,
            // whatever the field held.
            String bankCard = WealthFormatter.removeSpaces(editable.toString());
            cardNumLength = bankCard.length();

            StringBuilder formatBuilder = new StringBuilder();
            // Shorter input is left as typed. For 4 or more characters a space follows every
            // fourth one and the trailing space is trimmed, so 16 digits such as 1234567890123456
            // become "1234 5678 9012 3456".
            if (bankCard.length() >= 4) {
                // The listener is detached around setText. Otherwise setText would call
                // afterTextChanged again and loop.
                mETBankcard.removeTextChangedListener(cardNumberWatcher);
                for (int i = 0; i < bankCard.length(); i++) {
                    formatBuilder.append(bankCard.charAt(i));
                    if ((i + 1) % 4 == 0) {
                        formatBuilder.append(" ");
                    }
                }
                String result = formatBuilder.toString().trim();
                mETBankcard.setText(result);
                // setText resets the cursor, so it is moved to the end to keep typing in place.
                mETBankcard.setSelection(result.length());
                mETBankcard.addTextChangedListener(cardNumberWatcher);

            }

            // Lengths 16 to 19 schedule a check. Removing any pending what 1 first makes each
            // keystroke restart the one-second wait, so only the number the user pauses on is
            // checked.
            if (bankCard.length() > 15 && bankCard.length() < 20) {
                handler.removeMessages(1);
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = bankCard;
                handler.sendMessageDelayed(msg, 1 * 1000);
            }

            // Any edit makes the previous check result stale, so its verdict, bank icon and limit
            // line are dropped until a new check answers.
            bankCardCheck = null; //清空银行卡信息
            mBankCardImage.setVisibility(View.GONE);
            mLimitInfo.setVisibility(View.GONE);


        }
    };


    private void initViews() {
        // A missing or empty "key_from" keeps accountType at its default "p2p".
        String from = getIntent().getStringExtra("key_from");
        if (!TextUtils.isEmpty(from)) {
            accountType = from;
        }
        // 标题set
        mCeilingScroll.setName("开通存管账户");
        // 银行限额Title设置
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("银行限额");
        tvTitleRight.setTextColor(getResources().getColor(R.color.click_text_color));
        // Starts with editable name and ID fields and no bank info showing. saveCardInfo switches
        // these once card info arrives.
        mBankCardImage.setVisibility(View.GONE);
        mLimitInfo.setVisibility(View.GONE);
        mETUsername.setVisibility(View.VISIBLE);
        mETIdcard.setVisibility(View.VISIBLE);
        mTVUserId.setVisibility(View.GONE);
        mTVUserName.setVisibility(View.GONE);
    }

    //增加Button事件
    @OnClick({R.id.iv_title_return, R.id.tv_title_right, R.id.tv_dredge_deposit_next, R.id.iv_deposit_bankcard_question, R.id.ll_deposit_select_idtype})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                Utils.hideInputMethod(this);//隐藏键盘
                // 点击银行限额H5
                H5Activity.start(this, UrlHelper.buildH5Url("banklimitstatement.html"));
                break;

            //点击标题栏返回的监听事件finish()
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);//隐藏键盘
                finish();
                break;
            case R.id.ll_deposit_select_idtype:
                // The popup needs the loaded list, so taps before card info arrives, or with one
                // type or fewer, do nothing.
                if (null != bankCardInfo && bankCardInfo.idCardTypeList != null && bankCardInfo.idCardTypeList.size() > 1) { // 证件类型小于2,就不显示下拉列表
                    showIdTypeList();
                }
                break;
            case R.id.iv_deposit_bankcard_question:
                showCardQuestionDialog();
                break;
            case R.id.tv_dredge_deposit_next:
                Utils.hideInputMethod(this);//隐藏键盘
                submit();
                break;
            default:
                break;
        }
    }

    private void showCardQuestionDialog() {
        final HfaxDialog dialog = new HfaxDialog(DredgeDepositActivity.this);
        String tel = getString(R.string.service_tel);
        // The service number is appended to the message, so indexOf normally finds it at the end
        // and the span covers just that number.
        String msg = getString(R.string.dredge_deposit_bankcard_question_dialog) + tel;
        int start = msg.indexOf(tel);
        SpannableString spannableString = new SpannableString(msg);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setColor(getResources().getColor(R.color.click_text_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Tapping the number calls customer service and closes the dialog. The single
                // button only dismisses it.
                UserModel.callCustomerService(DredgeDepositActivity.this);
                dialog.dismiss();
            }
        };
        spannableString.setSpan(clickableSpan, start, start + tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setMessage(spannableString);
        dialog.setSingleButton("我知道了",
                getResources().getColor(R.color.click_text_color), null);
        dialog.show();
    }

    /**
     * 开通存管账户
     */
    private void submit() {
        // Name and ID stay empty when bankCardInfo is null, and then none of the name, ID or
        // card-length checks below run.
        String username = "";
        String idCard = "";
        String bankCard = WealthFormatter.removeSpaces(mETBankcard.getText().toString());
        String phone = mETDepositPhone.getText().toString().trim();

        if (bankCardInfo != null) {
            if (isRealNameVerified()) {
                username = bankCardInfo.realName;
                idCard = bankCardInfo.idCardNo;
                // A verified user's server-side ID type overrides any earlier popup choice.
                idCardTypeNo = bankCardInfo.idCardTypeNo;
            } else {
                username = mETUsername.getText().toString();
                idCard = mETIdcard.getText().toString();
                // Names of 2 to 30 characters pass. Any failed field shows a toast and ends the
                // submit.
                if (username.length() < 2 || username.length() > 30) {
                    showToast(getString(R.string.toast_real_name_error));
                    return;
                }
                if (!Utils.isIDCartNO(idCard)) {
                    showToast(getString(R.string.toast_id_number_error));
                    return;
                }
            }

            if (!bankCardInfo.needActivate()) {
                // Length is only enforced when card and mobile are editable, that is when
                // cardAndMobileCanEdit is anything but "0".
                if (!TextUtils.equals("0", bankCardInfo.cardAndMobileCanEdit) && bankCard.length() < 16) { // 可编辑且输入的银行卡号长度小于16
                    showToast(getString(R.string.toast_bankcard_number_error));
                    return;
                }
                if (!TextUtils.isEmpty(bankCardInfo.bankcardNo) && TextUtils.equals("0", bankCardInfo.cgStatus) && TextUtils.equals("0", bankCardInfo.cardAndMobileCanEdit)) { // 已有卡号且不可编辑
                    // In this case the card field is hidden and the stored number is shown
                    // instead, so that stored number is the one submitted.
                    bankCard = bankCardInfo.bankcardNo;
                }
            }
        }
        // The order matters. A bad phone stops everything. A check still running only shows
        // loading and does not submit. A card whose last check says it is not a debit card is refused.
        // An already opened account goes home after 3 seconds. Only then is a request sent.
        if (!Utils.isMobileNO(phone)) {
            showToast(getString(R.string.toast_phone_error));
        } else if (isChecking) {
            showLoading();
        } else if (bankCardCheck != null && !bankCardCheck.isDebitCard()) { // 检查正在输入的卡号是贷记卡，是贷记卡提醒用户不能开通
            showToast(getString(R.string.dredge_deposit_bankcard_type_dialog));
        } else if (depositoryInfo != null && depositoryInfo.isDepositoryOpened() && handler != null) { // 已开通存管
            showToast("您已开通存管，即将返回APP首页");
            // Sends what 2, which DepositHandler handles by going home.
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            AnalyticsUtils.trackEvent("andrV3_3_button_next_click");
            // Activation sends only mobile and accountType. Identity and card are already known on
            // the server side.
            if (bankCardInfo != null && bankCardInfo.needActivate()) { // 激活存管账户
                Map<String, Object> parms = new HashMap<>();
                parms.put("mobile", phone);
                parms.put("accountType", accountType);

                String params = UrlHelper.toJsonString(parms);
                // Request code 1 is the one onActivityResult looks for.
                H5DepositActivity.startDeposit(this, UrlHelper.buildApiUrl("my/depository/account/activate"), "", params, 1);
            } else { //开户
                // canUseCard decides whether the card number may be sent. A failed decision only
                // shows a toast.
                if (canUseCard(bankCard)) { //可替换卡号或可修改手机号时，卡号校验过
                    Map<String, Object> parms = new HashMap<>();
                    parms.put("realName", username);
                    parms.put("idCardTypeNo", idCardTypeNo);
                    parms.put("idCardNo", idCard);
                    parms.put("cardNumber", bankCard);
                    parms.put("mobile", phone);
                    parms.put("accountType", accountType);

                    String params = UrlHelper.toJsonString(parms);
                    H5DepositActivity.startDeposit(this, UrlHelper.buildApiUrl("my/depository/account/create"), "", params, 1);
                } else {
                    showToast(getString(R.string.check_bankcard_dialog_error));
                }
            }
        }
    }

    /**
     * True in three cases. The first is when the last check found the card usable ("1") and both
     * the checked and the typed number equal the number it returned. The second is when the
     * account is not opened (cgStatus "0"), editing is allowed, and the typed number equals the
     * stored one, which has usability "1". The third is when the account is not opened and editing
     * is not allowed, so the stored card is used as is.
     */
    private boolean canUseCard(String inputCard) {
        return (bankCardCheck != null && "1".equals(bankCardCheck.usability) && TextUtils.equals(checkedCardNo, bankCardCheck.bankcardNo) && TextUtils.equals(inputCard, checkedCardNo)) ||
                (bankCardInfo != null && TextUtils.equals("0", bankCardInfo.cgStatus) && TextUtils.equals("1", bankCardInfo.cardAndMobileCanEdit) && TextUtils.equals(inputCard, bankCardInfo.bankcardNo) && TextUtils.equals("1", bankCardInfo.usability)) ||
                (bankCardInfo != null && TextUtils.equals("0", bankCardInfo.cgStatus) && TextUtils.equals("0", bankCardInfo.cardAndMobileCanEdit));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the H5 flow, so submit sees a current
        // depository state.
        new UserModel().fetchDepositInfo(this, new ResponseCallback<DepositoryInfoBean>() {
            @Override
            public void onSuccess(DepositoryInfoBean data) {
                // Non-null data replaces the old value and null clears it. An error keeps whatever
                // was fetched before.
                depositoryInfo = null;
                if (data != null) {
                    depositoryInfo = data;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void saveCardInfo(UserBankCardInfoBean bankCard) {
        // A null result only removes the loading view. The content is not shown and bankCardInfo
        // stays unchanged.
        hideLoading2();
        if (bankCard == null) {
            return;
        }
        showContent();

        bankCardInfo = bankCard;

        // Activation shows the stored name, ID type, ID and card as read-only text with the card
        // help icon. The bank icon and limit line appear only when their fields are present.
        if (bankCard.needActivate()) { // 激活存管账户
            mETUsername.setVisibility(View.GONE);
            mETIdcard.setVisibility(View.GONE);
            mTVUserId.setVisibility(View.VISIBLE);
            mTVUserName.setVisibility(View.VISIBLE);
            mTVUserName.setText(TextUtils.isEmpty(bankCard.realName) ? "" : bankCard.realName);
            mTVUserIdType.setTextColor(Color.parseColor("#CACACA")); //证件类型字体不能编辑
            mIdTypeMore.setVisibility(View.GONE);
            mTVUserIdType.setText(TextUtils.isEmpty(bankCard.idCardTypeName) ? "" : bankCard.idCardTypeName);
            mTVUserId.setText(TextUtils.isEmpty(bankCard.idCardNo) ? "" : bankCard.idCardNo);
            mTVBankCard.setVisibility(View.VISIBLE);
            mETBankcard.setVisibility(View.GONE);
            mTVBankCard.setText(bankCard.bankcardNo);
            mIVBankCardQuestion.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bankCard.bankcardBin)) {
                Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(bankCard.bankcardBin)).placeholder(R.drawable.icon_bankcard_logo_placeholder).into(mBankCardImage);
                mBankCardImage.setVisibility(View.VISIBLE);
            } else {
                mBankCardImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bankCard.bankLimitInfo) && !TextUtils.isEmpty(bankCard.bankName)) {
                mLimitInfo.setText(String.format("%s%s%s", bankCard.bankName, limitSeparator, bankCard.bankLimitInfo));
                mLimitInfo.setVisibility(View.VISIBLE);
            } else {
                mLimitInfo.setText("");
                mLimitInfo.setVisibility(View.GONE);
            }

        } else {
            // isRealNameVerified also greys or darkens the ID type text as a side effect.
            if (isRealNameVerified()) { // 已实名认证
                mETUsername.setVisibility(View.GONE);
                mETIdcard.setVisibility(View.GONE);
                mTVUserId.setVisibility(View.VISIBLE);
                mTVUserName.setVisibility(View.VISIBLE);
                mIdTypeMore.setVisibility(View.GONE);
                mTVUserName.setText(bankCard.realName);
                mTVUserIdType.setText(bankCard.idCardTypeName);
                mTVUserId.setText(bankCard.idCardNo);

            } else {
                mETUsername.setVisibility(View.VISIBLE);
                mETIdcard.setVisibility(View.VISIBLE);
                mTVUserId.setVisibility(View.GONE);
                mTVUserName.setVisibility(View.GONE);
                // The first listed type is shown as the default. With a single type no dropdown
                // arrow is shown and " :" is added after the name.
                if (bankCard.idCardTypeList != null && !bankCard.idCardTypeList.isEmpty()) { // 取接口数据，证件类型setText
                    if (bankCard.idCardTypeList.size() > 1) {
                        mTVUserIdType.setText(TextUtils.isEmpty(bankCard.idCardTypeList.get(0).idCardTypeName) ? "" : bankCard.idCardTypeList.get(0).idCardTypeName);
                        mIdTypeMore.setVisibility(View.VISIBLE);
                    } else {
                        mTVUserIdType.setText(TextUtils.isEmpty(bankCard.idCardTypeList.get(0).idCardTypeName) ? "" : bankCard.idCardTypeList.get(0).idCardTypeName + " :");
                        mIdTypeMore.setVisibility(View.GONE);
                    }
                }
            }
            // Starts from the editable card layout. Only an unopened account (cgStatus "0") with a
            // stored number changes it below.
            mTVBankCard.setVisibility(View.GONE);
            mETBankcard.setVisibility(View.VISIBLE);
            mIVBankCardQuestion.setVisibility(View.GONE);
            if (TextUtils.equals("0", bankCard.cgStatus)) { // 未开通
                if (!TextUtils.isEmpty(bankCard.bankcardNo)) { // 已有卡号
                    if (TextUtils.equals("0", bankCard.cardAndMobileCanEdit)) { // 卡号手机号不可编辑
                        mTVBankCard.setVisibility(View.VISIBLE);
                        mIVBankCardQuestion.setVisibility(View.VISIBLE);
                        mETBankcard.setVisibility(View.GONE);
                        mTVBankCard.setText(bankCard.bankcardNo);
                    } else { // 卡号手机号可编辑
                        mTVBankCard.setVisibility(View.GONE);
                        mIVBankCardQuestion.setVisibility(View.GONE);
                        mETBankcard.setVisibility(View.VISIBLE);
                        // The stored number goes through cardNumberWatcher, so a 16 to 19 digit
                        // number is grouped and checked like typed input.
                        mETBankcard.setText(bankCard.bankcardNo);
                    }
                }
                if (!TextUtils.isEmpty(bankCard.mobile)) {
                    // When editing is not allowed the phone field is cleared rather than filled
                    // with the stored mobile.
                    if (TextUtils.equals("0", bankCard.cardAndMobileCanEdit)) {
                        mETDepositPhone.setText("");
                    } else {
                        mETDepositPhone.setText(bankCard.mobile);
                    }
                } else {
                    mETDepositPhone.setText("");
                }
                if (!TextUtils.isEmpty(bankCard.bankcardBin)) {
                    Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(bankCard.bankcardBin)).placeholder(R.drawable.icon_bankcard_logo_placeholder).into(mBankCardImage);
                    mBankCardImage.setVisibility(View.VISIBLE);
                } else {
                    mBankCardImage.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bankCard.bankLimitInfo) && !TextUtils.isEmpty(bankCard.bankName)) {
                    mLimitInfo.setText(String.format("%s%s%s", bankCard.bankName, limitSeparator, bankCard.bankLimitInfo));
                    mLimitInfo.setVisibility(View.VISIBLE);
                } else {
                    mLimitInfo.setText("");
                    mLimitInfo.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isRealNameVerified() {
        // Counts as verified only when name, ID type name and ID number are all non-empty. A null
        // bankCardInfo throws here.
        boolean isRealName = !TextUtils.isEmpty(bankCardInfo.realName) && !TextUtils.isEmpty(bankCardInfo.idCardTypeName) && !TextUtils.isEmpty(bankCardInfo.idCardNo);
        if (isRealName) {
            mTVUserIdType.setTextColor(Color.parseColor("#CACACA")); //证件类型字体不能编辑
        } else {
            mTVUserIdType.setTextColor(Color.parseColor("#3D3D3D")); //证件类型字体可以编辑
        }
        return isRealName;
    }

    /**
     * 显示证件类型的列表
     */
    private void showIdTypeList() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindowView = mLayoutInflater.inflate(R.layout.popup_deposit_idtype_list, null);
        ListView mIdTypeList = (ListView) popupWindowView.findViewById(R.id.popup_idtype_list);
        // The adapter gets the same list that onItemClick indexes into, so positions match
        // entries.
        IdCardTypeAdapter mIdTypeAdapter = new IdCardTypeAdapter(DredgeDepositActivity.this, bankCardInfo.idCardTypeList);
        mIdTypeList.setAdapter(mIdTypeAdapter);
        // 创建一个PopuWidow对象
        final PopupWindow mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);//外部点击隐藏

        mIdTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the index, then saves both the number that submit sends and the visible
                // name.
                if (null != bankCardInfo.idCardTypeList && bankCardInfo.idCardTypeList.size() > position) {
                    idCardTypeNo = bankCardInfo.idCardTypeList.get(position).idCardTypeNo;
                    mTVUserIdType.setText(TextUtils.isEmpty(bankCardInfo.idCardTypeList.get(position).idCardTypeName) ? "" : bankCardInfo.idCardTypeList.get(position).idCardTypeName);
                }
                mPopupWindow.dismiss();
            }
        });

        // 设置好参数之后再show
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops the popup below the ID type row, moved left by 10 dp and up by 45 dp.
        mPopupWindow.showAsDropDown(mShowIdTypeList, -Utils.dip2px(this, 10), -Utils.dip2px(this, 45));
    }

    @Override
    public void loadCardInfo(String s) {
        // Failure of the initial load. With no card info yet the whole screen shows the default
        // error with retry, otherwise a toast is shown and the current form is kept.
        hideLoading2();
        if (bankCardInfo == null) {
            showDefaultError();
        } else {
            showToast(s);
        }
    }

    @Override
    public void submitBankCard(BankCardCheckBean card, String inputCard) {
        // Clearing isChecking lets the next submit go past the loading-only branch.
        isChecking = false;
        hideLoading2();
        if (card != null) {
            bankCardCheck = card;
            // The bank icon URL is built from bankId here, while saveCardInfo uses bankcardBin.
            if (!TextUtils.isEmpty(card.bankId)) {
                Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(card.bankId)).placeholder(R.drawable.icon_bankcard_logo_placeholder).into(mBankCardImage);
                mBankCardImage.setVisibility(View.VISIBLE);
            } else {
                mBankCardImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(card.limitMsg) && !TextUtils.isEmpty(card.bankName)) {
                if (!card.isDebitCard()) {
                    // For a card that is not a debit card the label after the separator is left out.
                    mLimitInfo.setText(String.format("%s%s%s", card.bankName, " | ", card.limitMsg));
                } else {
                    mLimitInfo.setText(String.format("%s%s%s", card.bankName, limitSeparator, card.limitMsg));
                }
                mLimitInfo.setVisibility(View.VISIBLE);
            } else {
                mLimitInfo.setText("");
                mLimitInfo.setVisibility(View.GONE);
            }
        } else {
            // A null result only warns when the checked number's length still matches the field. A
            // check of 16 digits that returns after the user typed a 17th stays silent.
            if (inputCard != null && inputCard.length() == cardNumLength) {
                showToast(getString(R.string.check_bankcard_dialog_error));
            }
        }
    }

    @Override
    public void unbindCard(String s, String inputCard) {
        // The error path of a card check. It also ends the pending state, and shows its message
        // under the same length rule as submitBankCard.
        isChecking = false;
        hideLoading2();
        if (inputCard != null && inputCard.length() == cardNumLength) {
            showToast(s);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending checks and the delayed trip home so none of them run after the screen is
        // gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        // Repeats the initial load from initView after the default error screen.
        if (presenter != null) {
            showLoading();
            presenter.loadUserBankCard(this);
        }
    }

    /**
     * The from value becomes accountType when it is non-empty.
     */
    public static void start(Context context, String from) {
        Intent starter = new Intent(context, DredgeDepositActivity.class);
        starter.putExtra("key_from", from);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies from the deposit page (request code 1) with this result code are read.
        // Other results are ignored.
        if (1 == requestCode && -10608 == resultCode) {
            String resultData = data.getStringExtra("result_data");
            if (!TextUtils.isEmpty(resultData)) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String flag = jsonObject.optString("flag");
                    String txMsg = jsonObject.optString("msg");
                    // Flag "1" with a message shows it, and flags "0", "2" and "3" close the
                    // screen. Any other flag, or "1" without a message, leaves the form as it is.
                    if (TextUtils.equals("1", flag) && !TextUtils.isEmpty(txMsg)) {
                        showToast(txMsg);
                    } else if (TextUtils.equals("0", flag) || TextUtils.equals("2", flag) || TextUtils.equals("3", flag)) {
                        finish();
                    }
                } catch (JSONException e) {
                    // Malformed result JSON is only logged and the screen stays open.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 校验输入的银行卡号
     */
    private void checkBankCard(String cardNum) {
        // The stripped number is kept so canUseCard can match it against the check response and
        // the current input.
        checkedCardNo = TextUtils.isEmpty(cardNum) ? "" : WealthFormatter.removeSpaces(cardNum);
        if (presenter != null) {
            // The old result is cleared before the request, so a check that fails leaves no
            // earlier verdict behind. If presenter is null, only checkedCardNo changes.
            bankCardCheck = null; //清空银行卡信息
            isChecking = true;
            Map<String, Object> params = new HashMap<>();
            params.put("cardNum", checkedCardNo);
            presenter.checkBankCard(this, params, checkedCardNo);
        }
    }
}
