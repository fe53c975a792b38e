/*
 * Password reset: resetPassword takes five strings in a fixed order, password, repeat, phone, code
 * and classTag; View2 only shows a message or clears.
 */
package com.ixremex.app.user.contract;

import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 重置密码
 */

public interface ResetPasswordContract {
    interface View2 {
        void showMessage(String msg);

        void clear();
    }

    interface Presenter {
        void resetPassword(ActivityLifecycleProvider observable, String loginPwd, String reLoginPwd, String phone,
                           String code, String classTag);

        void start();
    }
}
