/*
 * Sends bank-card requests from the UI to a UserBankCardModel and routes each reply to whichever
 * of two view types the presenter was built with. Each constructor sets only one of view and
 * secondView and leaves the other null, so every callback checks both and only the set one
 * receives anything. Card info reaches both kinds of view. Card-check outcomes reach only the
 * Presenter-typed view, and unbind outcomes reach only the View2 view, so calling either method on
 * the other kind of presenter has no visible effect.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.UserBankCardContract;
import com.ixremex.app.user.model.UserBankCardModel;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.UnbindAndChangePhoneBean;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class BankCardPresenter {

    /**
     * Typed as the contract's Presenter interface but used here as the display target. It is null
     * when the View2 constructor was used.
     */
    private UserBankCardContract.Presenter view;
    /**
     * Set only by the View2 constructor; otherwise null.
     */
    private UserBankCardContract.View2 secondView;
    private final UserBankCardModel model;

    public BankCardPresenter(UserBankCardContract.Presenter presenter) {
        this.model = new UserBankCardModel();
        this.view = presenter;
    }

    public BankCardPresenter(UserBankCardContract.View2 view) {
        this.model = new UserBankCardModel();
        this.secondView = view;
    }

    /**
     * Makes one request, and its success or error is forwarded to whichever view field is
     * non-null.
     */
    public void loadUserBankCard(ActivityLifecycleProvider lifecycle) {
        model.fetchBankCardInfo(lifecycle, new ResponseCallback<UserBankCardInfoBean>() {
            @Override
            public void onSuccess(UserBankCardInfoBean result) {
                if (null != view) {
                    view.saveCardInfo(result);
                }
                if (null != secondView) {
                    secondView.showCardInfo(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.loadCardInfo(msg);
                }
                if (null != secondView) {
                    secondView.showMessage(msg);
                }
            }
        });
    }

    /**
     * params goes to the model unchanged. bankCardNum is not sent by this method; it is captured
     * so that both outcomes can be reported together with the number that was checked.
     */
    public void checkBankCard(ActivityLifecycleProvider lifecycle, Map<String, Object> params, final String bankCardNum) {
        model.checkBankCard(lifecycle, params, new ResponseCallback<BankCardCheckBean>() {
            @Override
            public void onSuccess(BankCardCheckBean result) {
                if (null != view) {
                    view.submitBankCard(result, bankCardNum);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.unbindCard(msg, bankCardNum);
                }
            }
        });
    }

    /**
     * Only secondView is notified, so a presenter built with the Presenter constructor drops both
     * the result and the error.
     */
    public void unbindAndChangePhone(ActivityLifecycleProvider lifecycle) {
        model.unbindAndChangePhone(lifecycle, new ResponseCallback<UnbindAndChangePhoneBean>() {
            @Override
            public void onSuccess(UnbindAndChangePhoneBean result) {
                if (null != secondView) {
                    secondView.showUnbindResult(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != secondView) {
                    secondView.showError(msg);
                }
            }
        });
    }
}
