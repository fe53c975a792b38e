/*
 * Submits a login parameter map through LoginModel and passes the returned LoginBean to showLogin,
 * or the failure message to showMessage. start() sets the view to null, after which both callbacks
 * skip it.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.QuickLoginContract;
import com.ixremex.app.user.model.LoginModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class LoginPresenter implements QuickLoginContract.Presenter {

    private QuickLoginContract.View2 view;
    private final LoginModel loginModel;


    public LoginPresenter(QuickLoginContract.View2 view) {
        this.view = view;
        loginModel = new LoginModel();
    }

    @Override
    public void loginQuick(ActivityLifecycleProvider lifecycle,Map<String, Object> params) {
        // The map goes to the model without inspection here, and on failure only errorMessage
        // reaches the view.
        loginModel.login(lifecycle, params, new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if ( null != view){
                    view.showLogin(loginBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if ( null != view){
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
