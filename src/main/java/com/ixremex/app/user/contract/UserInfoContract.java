package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.UserBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * 登录用户信息
 */

public interface UserInfoContract {
    interface View2 {
        void showUserInfo(UserBean userBean);

        void showError(String errorMsg);

        void showMessage(String msg);
    }

    interface View3 {
        void showUser(UserBean userBean);

        void showMessage(String msg);
    }

    /**
     * Uses FragmentLifecycleProvider; load and refresh take the same argument and differ only by name here.
     */
    interface Presenter {
        void loadUserInfo(FragmentLifecycleProvider observable);

        void refreshUserInfo(FragmentLifecycleProvider observable);

        void start();
    }
}
