package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.UserBean;
import com.trello.rxlifecycle.b_2;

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
     * Uses b_2; load and refresh take the same argument and differ only by name here.
     */
    interface Presenter {
        void loadUserInfo(b_2 observable);

        void refreshUserInfo(b_2 observable);

        void start();
    }
}
