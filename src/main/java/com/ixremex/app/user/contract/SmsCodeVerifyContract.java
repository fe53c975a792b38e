/*
 * View-only contract that shows a message or an SmsCodeBean.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.SmsCodeBean;

public interface SmsCodeVerifyContract {
    interface View2 {
        void showMessage(String msg);

        void showSmsCode(SmsCodeBean bean);
    }
}
