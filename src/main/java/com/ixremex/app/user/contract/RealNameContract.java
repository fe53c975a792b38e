/*
 * Real-name verification: submitRealName takes the ID card number and the name as separate
 * strings, in that order, and View2 receives a RealNameApproveBean or a message.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.RealNameApproveBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 实名认证
 */

public interface RealNameContract {
    interface Presenter {
        void submitRealName(ActivityLifecycleProvider observable, String idCard, String name);

        void start();
    }

    interface View2 {
        void showResult(RealNameApproveBean realNameApproveBean);

        void showMessage(String message);
    }
}
