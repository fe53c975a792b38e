/*
 * Loads and updates user data through one UserModel for either of two view types. Each constructor
 * fills exactly one of view or authView and leaves the other null. The load callbacks try both
 * fields, so results reach whichever view was supplied. refreshUserInfo reports only to authView,
 * and uploadUserInfo hands the caller's own callback to the model. start() sets both views to
 * null.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.UserInfoContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UserBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

public class UserInfoPresenter implements UserInfoContract.Presenter {

    /**
     * Set only by the View3 constructor; null when the View2 constructor was used.
     */
    private UserInfoContract.View3 view;
    /**
     * Set only by the View2 constructor; null when the View3 constructor was used.
     */
    private UserInfoContract.View2 authView;
    private UserModel userModel;

    public UserInfoPresenter(UserInfoContract.View3 view) {
        this.view = view;
        userModel = new UserModel();
    }

    public UserInfoPresenter(UserInfoContract.View2 view) {
        this.authView = view;
        userModel = new UserModel();
    }

    /**
     * Uses the FragmentLifecycleProvider request but reports to both views in the same way as the ActivityLifecycleProvider overload below.
     */
    @Override
    public void loadUserInfo(FragmentLifecycleProvider rxLifecycle) {
        userModel.request(rxLifecycle, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                if (null != view) {
                    view.showUser(userBean);
                }
                if (null != authView) {
                    authView.showUserInfo(userBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showMessage(errorMessage);
                }
                if (null != authView) {
                    authView.showMessage(errorMessage);
                }
            }
        });

    }

    /**
     * Overload taking ActivityLifecycleProvider. It calls fetchUserByActivity but fans results out exactly like the
     * overload above.
     */
    public void loadUserInfo(ActivityLifecycleProvider lifecycle) {
        userModel.fetchUserByActivity(lifecycle, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                if (null != view) {
                    view.showUser(userBean);
                }
                if (null != authView) {
                    authView.showUserInfo(userBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showMessage(errorMessage);
                }
                if (null != authView) {
                    authView.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void refreshUserInfo(FragmentLifecycleProvider rxLifecycle) {
        // The success result is a String routed to authView.showError, not to showMessage. A
        // presenter built with a View3 shows nothing on either outcome.
        userModel.fetchUserField(rxLifecycle, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != authView) {
                    authView.showError(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != authView) {
                    authView.showMessage(errorMessage);
                }
            }
        });
    }

    public void uploadUserInfo(String authValue, ActivityLifecycleProvider rxLifecycle, ResponseCallback<Object> responseCallback) {
        // Bypasses both views: the caller's callback goes straight to the model, so start() does
        // not affect its delivery.
        userModel.updateUserField(authValue, rxLifecycle, responseCallback);
    }

    @Override
    public void start() {
        // Both fields are cleared because either one may be the view in use.
        this.view = null;
        this.authView = null;
    }

}
