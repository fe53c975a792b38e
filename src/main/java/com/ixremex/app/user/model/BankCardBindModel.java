/*
 * Sends the two bank-card binding calls to WalletApi. addBankCard asks sendBindCardCode for a code
 * using the card and phone details. addBankCardWithDetails sends bindCard with an SMS code, the
 * same details and a transNo. Each call goes through the inherited request together with the
 * lifecycle provider, and an inner callback typed to Integer relays the status or the error to the
 * caller's raw callback.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.contract.BankCardContract;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 绑定新银行卡－数据模型
 */
public class BankCardBindModel extends NetworkModel implements BankCardContract.Model {

    /**
     * The five strings go to sendBindCardCode by position, so swapping two of them, such as
     * bankCardType and bankName, would send each to the other's field.
     */
    @Override
    public void addBankCard(ActivityLifecycleProvider lifecycleProvider, String bankCardName, String bankCardNo, String bankCardType,
                            String bankName, String phoneNo,
                                final ResponseCallback responseCallback) {
      request( createApi(WalletApi.class).sendBindCardCode( bankCardName,  bankCardNo,  bankCardType,  bankName,  phoneNo), lifecycleProvider,
                new ResponseCallback<Integer>(){
                    @Override
                    public void onSuccess(Integer status) {
                        // A null responseCallback is allowed; the status or error is then dropped
                        // without notice.
                        if (responseCallback != null) responseCallback.onSuccess(status);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (responseCallback != null) responseCallback.onError(code, msg);
                    }
                });
    }

    @Override
    public void addBankCardWithDetails(ActivityLifecycleProvider lifecycleProvider, String smsCode, String bankCardName, String bankCardNo, String bankCardType, String bankName, String phoneNo, String transNo, final ResponseCallback responseCallback) {
        // smsCode goes first and transNo last in the bindCard argument list, and the other five
        // keep addBankCard's order.
        request( createApi(WalletApi.class).bindCard(  smsCode,  bankCardName,  bankCardNo,  bankCardType,  bankName,  phoneNo,  transNo), lifecycleProvider,
                new ResponseCallback<Integer>(){
                    @Override
                    public void onSuccess(Integer status) {
                        if (responseCallback != null) responseCallback.onSuccess(status);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (responseCallback != null) responseCallback.onError(code, msg);
                    }
                });
    }
}
