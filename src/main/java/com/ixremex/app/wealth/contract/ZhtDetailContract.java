/*
 * Callbacks a view implements to receive a ZhtDetailBean or an error code and message.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.wealth.model.bean.ZhtDetailBean;

public interface ZhtDetailContract {

    void onZhtDetailLoaded(ZhtDetailBean bean);

    void onZhtDetailError(int errorCode, String errorMsg);
}
