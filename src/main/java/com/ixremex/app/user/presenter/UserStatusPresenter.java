/*
 * Fetches user status and user info through UserStatusModel, each for a different view type. The
 * View3 constructor sets statusView, which only loadStatus reports to. The View2 constructor sets
 * view, which only loadUserInfo reports to. Calling the method meant for the other view shows
 * nothing, because its field is null and each callback checks it. start() clears both fields.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.UserStatusContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.UserStatusModel;
import com.ixremex.app.user.model.bean.UserInfoBean;
import com.ixremex.app.user.model.bean.UserStatusBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class UserStatusPresenter implements UserStatusContract.Presenter {

    private UserStatusContract.View3 statusView;
    private UserStatusContract.View2 view;
    private UserStatusModel statusModel;
    private UserModel userModel;

    public UserStatusPresenter(UserStatusContract.View3 view) {
        this.statusView = view;
        statusModel = new UserStatusModel();
        userModel = new UserModel();
    }

    public UserStatusPresenter(UserStatusContract.View2 view) {
        this.view = view;
        statusModel = new UserStatusModel();
        userModel = new UserModel();
    }

    @Override
    public void start() {
        // Both are cleared because the presenter does not record which constructor ran.
        this.statusView = null;
        this.view = null;
    }

    @Override
    public void loadStatus(ActivityLifecycleProvider lifecycle) {
        // Reports only to statusView, so on a presenter built with a View2 the response is
        // dropped.
        statusModel.fetchUserStatus(lifecycle, new ResponseCallback<UserStatusBean>() {
            @Override
            public void onSuccess(UserStatusBean userStatusBean) {
                if (null != statusView) {
                    statusView.showStatus(userStatusBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != statusView) {
                    statusView.showMessage(errorMessage);
                }
            }
        });

    }

    public void loadUserInfo(ActivityLifecycleProvider lifecycle) {
        // Has no @Override, so it is reached only through the concrete class. It goes through
        // statusModel, not userModel.
        statusModel.fetchUserInfo(lifecycle, new ResponseCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (null != view) {
                    view.showUserInfo(userInfo);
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

}
