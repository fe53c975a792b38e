/*
 * User bank card presenter and view. Unlike most contracts here, the Presenter methods take no
 * lifecycle provider and there is no start(). unbindCard and submitBankCard each require a
 * password string.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.UnbindAndChangePhoneBean;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;

public interface UserBankCardContract {

    interface Presenter {
        void submitBankCard(BankCardCheckBean bean,String pwd);

        void saveCardInfo(UserBankCardInfoBean bean);

        void loadCardInfo(String userId);

        void unbindCard(String userId,String pwd);

    }

    interface View2 {
        void showCardInfo(UserBankCardInfoBean bean);

        void showUnbindResult(UnbindAndChangePhoneBean bean);

        void showError(String errorMsg);

        void showMessage(String msg);
    }

}
