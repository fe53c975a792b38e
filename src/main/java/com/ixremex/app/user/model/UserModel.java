/*
 * Keeps the signed-in user's state and runs the checks that must pass before account operations.
 * Static helpers read login state from TokenManager and the saved UserBean, and logout clears
 * these along with LoginBean before broadcasting. Instance methods fetch user, unread-count and
 * depository data, saving the user or the depository status locally on success. Each check* helper
 * configures one Check, which chains requests for identity or depository, then the linked account,
 * then the bank card, and reports the first failure through ResultCallback or a dialog.
 */
package com.ixremex.app.user.model;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixremex.app.BaseFragment;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.AccountApi;
import com.ixremex.app.user.api.UserApi;
import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.user.model.bean.DepositoryInfoBean;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.model.bean.UserStatusBean;
import com.ixremex.app.user.view.DepositBindingBankCardActivity;
import com.ixremex.app.user.view.DredgeDepositActivity;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.app.wealth.widget.HfaxDepositoryDialog;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import rx.Observable;

/**
 * 登录用户：登录状态、用户信息、存管检查
 * <p>
 * The session is the token in TokenManager; LoginBean and the per-member UserBean file hold the
 * rest of it.
 */
public class UserModel extends NetworkModel {

    /**
     * showDialog falls back to DEFAULT_DEPOSIT_TIP and DEFAULT_CARD_TIP when a tip is empty, while
     * the checkIdentify helpers fill in DEFAULT_IDENTIFY_TIP themselves.
     */
    private static final String DEFAULT_DEPOSIT_TIP = "示例平台已接入厦门银行资金存管系统，充值、投资、提现等资金操作均需先开通厦门银行个人存管账户。";
    private static final String DEFAULT_IDENTIFY_TIP = "您需要开通银行存管，\n开通后将自动完成实名认证。";
    private static final String DEFAULT_CARD_TIP = "您需要先绑定银行卡\n才能进行该操作。";

    /**
     * 检查结果回调
     */
    public interface ResultCallback {
        /**
         * @param message 请求失败的提示，或交给调用方显示的提示；为空表示没有提示
         * @param success 检查是否通过
         * @return true表示已处理；检查未通过又返回false时，由UserModel弹框引导
         */
        boolean onResult(String message, boolean success);
    }

    // region 登录状态

    public static boolean isLoggedIn() {
        // Logged in only means a non-empty token; getCurrentUser can still be null until the user
        // page has been fetched.
        return !TextUtils.isEmpty(TokenManager.getToken());
    }

    /**
     * 当前用户(最近一次请求到的用户信息)，未登录或未请求过时为null
     */
    public static UserBean getCurrentUser() {
        return UserBean.getUser();
    }

    /**
     * 用户姓名
     */
    public static String getDisplayName() {
        UserBean user = getCurrentUser();
        return user != null ? user.custna : null;
    }

    /**
     * 退出登录：通知服务端，清除本地登录信息并广播
     */
    public static void logout() {
        if (isLoggedIn()) {
            // The result is only logged: it must not open the login or maintenance screen the
            // way NetworkModel does. The key goes with the call, as it is cleared below before the
            // request leaves.
            ApiClient.bindActivity(ApiClient.createService(UserApi.class).logout(TokenManager.getToken()), (ActivityLifecycleProvider) null)
                    .subscribe(new com.ixremex.lib.network.ResponseCallback<BaseResponse<Object>>() {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            LogUtil.w("退出登录请求失败-" + errMsg);
                        }
                    });
        }
        // The user file is named after the member code, so it is cleared before LoginBean.
        UserBean.clear();
        LoginBean.clear();
        TokenManager.clearToken();
        // Sent even when nobody was logged in; only receivers holding the named permission get it.
        HfaxApplication.getContext().sendBroadcast(
                new Intent("com.ixremex.app.logout"), "com.ixremex.app.permission.USER_STATUS_CHANGE");
    }

    /**
     * 密码加密后再提交：MD5(32位小写)
     */
    public static String signParams(String password) {
        return Utils.md5Encode(password);
    }

    // endregion

    // region 用户信息请求

    /**
     * 请求用户信息(我的页面)，成功后保存为当前用户
     */
    public void request(FragmentLifecycleProvider lifecycleProvider, final ResponseCallback<UserBean> callback) {
        // Only a non-null user is saved, but the callback always receives the result, null
        // included. On error nothing is saved, and any user saved earlier stays current.
        request(createApi(UserApi.class).getUserPage(), lifecycleProvider, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                if (user != null) {
                    user.save();
                }
                callback.onSuccess(user);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Same as request, bound to an activity.
     */
    public void fetchUserByActivity(ActivityLifecycleProvider lifecycleProvider, final ResponseCallback<UserBean> callback) {
        // Identical to request apart from the provider type, so a change to one must be made to
        // the other too.
        request(createApi(UserApi.class).getUserPage(), lifecycleProvider, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                if (user != null) {
                    user.save();
                }
                callback.onSuccess(user);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 未读消息数(数字字符串)
     */
    public void fetchUserField(FragmentLifecycleProvider lifecycleProvider, ResponseCallback<String> callback) {
        // Despite sharing a name with the overload below, this takes a fragment and fetches the
        // unread count, not depository data.
        request(createApi(UserApi.class).getUnreadMessageCount(), lifecycleProvider, callback);
    }

    /**
     * 存管信息，同 fetchDepositInfo
     */
    public void fetchUserField(ActivityLifecycleProvider lifecycleProvider, ResponseCallback<DepositoryInfoBean> callback) {
        fetchDepositInfo(lifecycleProvider, callback);
    }

    /**
     * 设置交易密码，password须已加密
     */
    public void updateUserField(String password, ActivityLifecycleProvider lifecycleProvider, ResponseCallback<Object> callback) {
        request(createApi(UserApi.class).resetPassword(password), lifecycleProvider, callback);
    }

    /**
     * 存管信息；存管状态另存一份，供存管引导页使用
     */
    public void fetchDepositInfo(ActivityLifecycleProvider lifecycleProvider, final ResponseCallback<DepositoryInfoBean> callback) {
        request(createApi(UserApi.class).getDepositoryInfo(), lifecycleProvider, new ResponseCallback<DepositoryInfoBean>() {
            @Override
            public void onSuccess(DepositoryInfoBean info) {
                // The status is stored before the callback runs, and null is stored when info is
                // null, so AppPrefs always holds the latest answer.
                AppPrefs.setDepositoryInfoCgStatus(info != null ? info.cgStatus : null);
                callback.onSuccess(info);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 取到存管信息后执行runnable(请求失败则不执行)
     */
    public static void runIfDepositReady(ActivityLifecycleProvider lifecycleProvider, final Runnable runnable) {
        // The runnable runs on any successful response, whatever the depository status is. Errors
        // are dropped, so nothing at all happens on failure.
        new UserModel().fetchDepositInfo(lifecycleProvider, new ResponseCallback<DepositoryInfoBean>() {
            @Override
            public void onSuccess(DepositoryInfoBean info) {
                runnable.run();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    // endregion

    /**
     * 客服热线：确认后打开拨号界面
     */
    public static void callCustomerService(final LoadingBaseActivity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        final String tel = activity.getString(R.string.service_tel);
        HfaxDialog dialog = new HfaxDialog(activity);
        dialog.setMessage("客服热线：" + tel);
        dialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    // region 实名、存管检查

    /**
     * 实名认证检查；未实名时引导开通存管(开通后自动实名)
     */
    public static void checkIdentify(LoadingBaseActivity activity, String tip, ResultCallback callback) {
        Check check = new Check(activity, callback);
        check.identify = true;
        // Identify mode shows the depository dialog on failure, and its own fallback there is the
        // depository text, so the identify default is put in here.
        check.depositTip = TextUtils.isEmpty(tip) ? DEFAULT_IDENTIFY_TIP : tip;
        check.start();
    }

    public static void checkIdentifyFragment(BaseFragment fragment, String tip, ResultCallback callback) {
        // The fragment's activity is cast, so the fragment must be attached to a
        // LoadingBaseActivity. Requests bind to the fragment, while the loading view and dialogs
        // use the activity.
        Check check = new Check((LoadingBaseActivity) fragment.getActivity(), callback);
        check.fragment = fragment;
        check.identify = true;
        check.depositTip = TextUtils.isEmpty(tip) ? DEFAULT_IDENTIFY_TIP : tip;
        check.start();
    }

    /**
     * 存管 + 银行卡；tip为未绑卡时的提示
     */
    public static void checkDepositSimple(LoadingBaseActivity activity, String tip, ResultCallback callback) {
        Check check = new Check(activity, callback);
        // accountType stays null, so the steps are depository and then card. tip only feeds the
        // card dialog; an unopened depository shows the default depository text.
        check.checkCard = true;
        check.cardTip = tip;
        check.start();
    }

    /**
     * 存管 + 银行卡，绑定在fragment上；tip为未开通存管时的提示
     */
    public static void checkDepositPrompt(BaseFragment fragment, LoadingBaseActivity activity, String tip, ResultCallback callback) {
        // depositTip is set and cardTip is not, so an unbound card falls back to DEFAULT_CARD_TIP.
        Check check = new Check(activity, callback);
        check.fragment = fragment;
        check.depositTip = tip;
        check.checkCard = true;
        check.start();
    }

    /**
     * 存管；checkCard为true时再检查银行卡
     */
    public static void checkDepositWithFlag(LoadingBaseActivity activity, String tip, boolean checkCard, ResultCallback callback) {
        Check check = new Check(activity, callback);
        check.depositTip = tip;
        // With checkCard false only the depository is checked; tip is the depository dialog text
        // either way.
        check.checkCard = checkCard;
        check.start();
    }

    /**
     * 存管，检查时不显示加载框
     */
    public static void checkDepositQuiet(LoadingBaseActivity activity, String tip, ResultCallback callback) {
        Check check = new Check(activity, callback);
        // Without showLoading here, hideLoading also skips hideLoading2, keeping the two calls
        // paired.
        check.quiet = true;
        check.depositTip = tip;
        check.start();
    }

    /**
     * 存管 + 关联accountType账户；openType为开通存管时的账户类型
     */
    public static void checkDeposit(LoadingBaseActivity activity, String openType, String depositTip,
                                    String accountType, String accountTip, ResultCallback callback) {
        Check check = new Check(activity, callback);
        check.openType = openType;
        check.depositTip = depositTip;
        // The account step runs only when accountType is non-empty; there is no card step.
        check.accountType = accountType;
        check.accountTip = accountTip;
        check.start();
    }

    /**
     * Same as checkDeposit, but an unlinked account is reported through the callback with
     * accountTip as the message instead of a dialog.
     */
    public static void checkDepositNoDialog(LoadingBaseActivity activity, String openType, String depositTip,
                                            String accountType, String accountTip, ResultCallback callback) {
        Check check = new Check(activity, callback);
        check.openType = openType;
        check.depositTip = depositTip;
        check.accountType = accountType;
        check.accountTip = accountTip;
        // For NO_ACCOUNT, fail then ignores the callback's return value.
        check.accountDialog = false;
        check.start();
    }

    /**
     * 存管 + 关联accountType账户 + 银行卡
     */
    public static void checkDepositWithTip(LoadingBaseActivity activity, String openType, String depositTip,
                                           String accountType, String accountTip, String cardTip, ResultCallback callback) {
        Check check = new Check(activity, callback);
        check.openType = openType;
        check.depositTip = depositTip;
        check.accountType = accountType;
        check.accountTip = accountTip;
        check.checkCard = true;
        // All three steps run. cardTip falls back to the default when empty; accountTip has no
        // fallback.
        check.cardTip = cardTip;
        check.start();
    }

    /**
     * 按顺序检查 实名 或 存管 → 关联账户 → 银行卡，停在第一项未通过处。
     * <p>
     * A request error goes to the callback as (message, false). A failed step first asks the
     * callback with ("", false); only when that returns false is the matching dialog shown.
     */
    private static class Check {
        /**
         * Reasons passed to fail and showDialog. NO_DEPOSIT also stands for "not identified" in
         * identify mode.
         */
        private static final int NO_DEPOSIT = 1;
        private static final int NO_ACCOUNT = 2;
        private static final int NO_CARD = 3;

        private final UserModel model = new UserModel();
        private final LoadingBaseActivity activity;
        private final ResultCallback callback;
        private FragmentLifecycleProvider fragment; // 不为空时请求绑定在fragment上
        private boolean quiet;               // 不显示加载框
        private boolean identify;            // 检查实名，而不是存管
        /**
         * Handed to DredgeDepositActivity.start when the user opens a depository from the dialog;
         * it stays "" unless the caller sets it.
         */
        private String openType = "";        // 开通存管页的账户类型
        private String depositTip;           // 未开通存管(或未实名)的提示
        private String accountType;          // 须已关联的账户，为空不检查
        private String accountTip;
        /**
         * False sends an unlinked account to the callback as (accountTip, false), with no dialog.
         */
        private boolean accountDialog = true;
        private boolean checkCard;
        private String cardTip;

        Check(LoadingBaseActivity activity, ResultCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        /**
         * Each step's success starts the next request, so at most one request runs at a time.
         * Every path ends in exactly one of pass, error or fail, each of which hides the loading
         * view once.
         */
        void start() {
            if (!quiet) {
                activity.showLoading();
            }
            if (identify) {
                load(model.createApi(UserApi.class).getUserStatus(), new ResponseCallback<UserStatusBean>() {
                    @Override
                    public void onSuccess(UserStatusBean status) {
                        // identifyFlag "1" means identified, and that passes at once: the account
                        // and card steps never run in identify mode. A null status or any other
                        // flag counts as not identified.
                        if (status != null && "1".equals(status.identifyFlag)) {
                            pass();
                        } else {
                            fail(NO_DEPOSIT);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        error(errorMessage);
                    }
                });
            } else {
                load(model.createApi(UserApi.class).getDepositoryInfo(), new ResponseCallback<DepositoryInfoBean>() {
                    @Override
                    public void onSuccess(DepositoryInfoBean info) {
                        AppPrefs.setDepositoryInfoCgStatus(info != null ? info.cgStatus : null);
                        // The status is saved before deciding, as fetchDepositInfo does, so later
                        // screens see it even when this check fails.
                        if (info != null && info.isDepositoryOpened()) {
                            checkAccount();
                        } else {
                            fail(NO_DEPOSIT);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        error(errorMessage);
                    }
                });
            }
        }

        private void checkAccount() {
            // A null or empty accountType skips the account step.
            if (TextUtils.isEmpty(accountType)) {
                checkCard();
                return;
            }
            load(model.createApi(AccountApi.class).getAccount(accountType), new ResponseCallback<AccountBean>() {
                @Override
                public void onSuccess(AccountBean account) {
                    // 账户状态 1:正常
                    if (account != null && "1".equals(account.accountStatus)) {
                        checkCard();
                    } else {
                        fail(NO_ACCOUNT);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    error(errorMessage);
                }
            });
        }

        private void checkCard() {
            if (!checkCard) {
                pass();
                return;
            }
            // The card step reuses getUserStatus and treats bindingFlag "1" as bound.
            load(model.createApi(UserApi.class).getUserStatus(), new ResponseCallback<UserStatusBean>() {
                @Override
                public void onSuccess(UserStatusBean status) {
                    if (status != null && "1".equals(status.bindingFlag)) {
                        pass();
                    } else {
                        fail(NO_CARD);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    error(errorMessage);
                }
            });
        }

        /**
         * Lifecycle binding goes to the fragment when one is set, otherwise to the activity.
         */
        private <T> void load(Observable<BaseResponse<T>> observable, ResponseCallback<T> responseCallback) {
            if (fragment != null) {
                model.request(observable, fragment, responseCallback);
            } else {
                model.request(observable, activity, responseCallback);
            }
        }

        private void hideLoading() {
            if (!quiet) {
                activity.hideLoading2();
            }
        }

        private void pass() {
            hideLoading();
            callback.onResult("", true);
        }

        private void error(String message) {
            hideLoading();
            callback.onResult(message, false);
        }

        private void fail(int reason) {
            hideLoading();
            // The only failure that bypasses the callback's choice: with accountDialog false it
            // gets accountTip, and what it returns is not used.
            if (reason == NO_ACCOUNT && !accountDialog) {
                callback.onResult(accountTip, false);
            } else if (!callback.onResult("", false)) {
                showDialog(reason);
            }
        }

        private void showDialog(int reason) {
            // NO_DEPOSIT covers both an unopened depository and, in identify mode, an unverified
            // identity; the final else is NO_CARD.
            if (reason == NO_DEPOSIT) {
                HfaxDepositoryDialog dialog = new HfaxDepositoryDialog(activity);
                dialog.setMessage(TextUtils.isEmpty(depositTip) ? DEFAULT_DEPOSIT_TIP : depositTip);
                dialog.setOpenButton("立即开通", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DredgeDepositActivity.start(activity, openType);
                    }
                });
                dialog.show();
            } else if (reason == NO_ACCOUNT) {
                HfaxDialog dialog = new HfaxDialog(activity);
                // accountTip is shown as given, with no fallback text.
                dialog.setMessage(accountTip);
                dialog.setSingleButton("我知道了", null);
                dialog.show();
            } else {
                HfaxDialog dialog = new HfaxDialog(activity);
                dialog.setMessage(TextUtils.isEmpty(cardTip) ? DEFAULT_CARD_TIP : cardTip);
                dialog.setPositiveButton("去绑卡", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, DepositBindingBankCardActivity.class));
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();
            }
        }
    }

    // endregion
}
