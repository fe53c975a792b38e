/*
 * Backs a subscription screen in an activity with two models: a UserModel that fetches user data
 * and a WinkingProductModel that subscribes to a demand item and confirms income on a product.
 * Each request passes the activity lifecycle provider through and sends success to its own view
 * method. All three failures share onSubscribeError. start() clears the view so that replies
 * arriving later are dropped.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.wealth.contract.SubscribeContract.SubscribeModel;
import com.ixremex.app.wealth.contract.SubscribeContract.SubscribePresenter;
import com.ixremex.app.wealth.contract.SubscribeContract.SubscribeView;
import com.ixremex.app.wealth.model.WinkingProductModel;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeWinkingBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class IncomeSubscribePresenterImpl implements SubscribePresenter {
    /**
     * Held through the SubscribeModel contract, so a different implementation needs a change only
     * in the constructor.
     */
    private SubscribeModel repository;
    private SubscribeView view;
    private UserModel userModel;

    public IncomeSubscribePresenterImpl(SubscribeView view) {
        this.view = view;
        this.repository = new WinkingProductModel();
        this.userModel = new UserModel();
    }

    @Override
    public void loadUserInfo(ActivityLifecycleProvider lifecycle) {
        // A failed user fetch is also reported through onSubscribeError, so the view sees it the
        // same way as a failed subscription.
        userModel.fetchUserByActivity(lifecycle, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                if (view != null) {
                    view.onUserSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onSubscribeError(code, message);
                }
            }
        });
    }

    @Override
    public void subscribeDemand(ActivityLifecycleProvider lifecycle, String demandCode, String amount, String gesturePwd, String mobileCode) {
        // The amount travels as a String and, with the gesture password and mobile code, goes to
        // the model unchanged; nothing is parsed or checked here.
        repository.requestDemandSubscribe(lifecycle, demandCode, amount, gesturePwd, mobileCode, new ResponseCallback<DemandSubscribeBean>() {
            @Override
            public void onSuccess(DemandSubscribeBean response) {
                if (view != null) {
                    view.onDemandSubscribeSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onSubscribeError(code, message);
                }
            }
        });
    }

    @Override
    public void confirmIncomeWinking(ActivityLifecycleProvider lifecycle, String productCode, String amount) {
        // Success arrives as a ConfirmIncomeWinkingBean on its own view method, while failure
        // shares onSubscribeError with the other two requests.
        repository.requestConfirmIncomeWinking(lifecycle, productCode, amount, new ResponseCallback<ConfirmIncomeWinkingBean>() {
            @Override
            public void onSuccess(ConfirmIncomeWinkingBean response) {
                if (view != null) {
                    view.onConfirmIncomeWinkingSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onSubscribeError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        // Only the view is dropped; neither model is released here.
        view = null;
    }
}
