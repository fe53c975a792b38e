/*
 * Withdrawal presenter and view. Checking the amount and initialising take parameter maps, while
 * applying takes only the amount as a string. View2 has a result callback for each of the three
 * steps, an int code error, a message, and a status that takes intentCode together with a phone
 * number.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.CheckWithdrawAmountBean;
import com.ixremex.app.user.model.bean.WithdrawApplyBean;
import com.ixremex.app.user.model.bean.WithdrawInitBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 提现的UI操作接口
 */

public interface WithdrawContract {
    interface View2 {

        void showCheckResult(CheckWithdrawAmountBean checkWithdrawAmountBean);

        void showApplyResult(WithdrawApplyBean withdrawApplyBean);

        void showInitResult(WithdrawInitBean withdrawInitBean);

        void showError(int code, String msg);

        void showMessage(String msg);

        void showStatus(String intentCode, String phone);
    }

    interface Presenter {
        void checkWithdrawAmount(ActivityLifecycleProvider observable, Map<String, Object> params);

        void applyWithdraw(ActivityLifecycleProvider observable, String amount);

        void initWithdraw(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }
}
