/*
 * One status presenter with a single load method, and two views: View2 for a UserInfoBean and
 * View3 for a UserStatusBean, each also showing a message string.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.UserInfoBean;
import com.ixremex.app.user.model.bean.UserStatusBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public interface UserStatusContract {
    interface View2 {
        void showUserInfo(UserInfoBean userInfoBean);

        void showMessage(String msg);
    }

    interface View3 {
        void showStatus(UserStatusBean bean);

        void showMessage(String msg);
    }

    interface Presenter {
        void loadStatus(ActivityLifecycleProvider observable);

        void start();
    }
}
