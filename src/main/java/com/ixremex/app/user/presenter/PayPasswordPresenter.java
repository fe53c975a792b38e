/*
 * Sends five strings through CardBindModel.submitBinding. On success it tells the View2 to clear;
 * on failure it shows the message. start() sets the view to null, so a response that arrives later
 * does nothing.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.ResetPasswordContract;
import com.ixremex.app.user.model.CardBindModel;
import com.ixremex.app.user.model.LoginModel2;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class PayPasswordPresenter implements ResetPasswordContract.Presenter {
    private ResetPasswordContract.View2 view;
    private final LoginModel2 payPasswordModel;
    private final CardBindModel bankModel;


    public PayPasswordPresenter(ResetPasswordContract.View2 view) {
        payPasswordModel = new LoginModel2();
        bankModel = new CardBindModel();
        this.view = view;
    }

    @Override
    public void resetPassword(ActivityLifecycleProvider lifecycle, String bankCode, String pwd1, String pwd2, String pwdCurrent, String tradePassword) {
        // Argument order matters: bankCode, pwd1, pwd2, pwdCurrent and tradePassword are all
        // Strings, so a swap compiles and sends values in the wrong positions.
        bankModel.submitBinding(lifecycle, bankCode, pwd1, pwd2, pwdCurrent, tradePassword,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        if (null != view) {
                            // The untyped success result is ignored; clearing the view is the only
                            // reaction.
                            view.clear();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (null != view) {
                            view.showMessage(errorMessage);
                        }
                    }
                });
    }

    @Override
    public void start() {
        this.view = null;
    }


}
