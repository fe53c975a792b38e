/*
 * Bank card adding, checking and listing. Model.addBankCard and addBankCardWithDetails share the
 * core fields; the second adds bankName and branchAddress and takes openId where the first takes
 * paymentId. Model2 checks a card either by its number or by a parameter map.
 * Presenter.bindBankCard takes all the detail fields in one call, and View3 adds a bank name list
 * and a detail string to what View2 offers.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.BankNameListBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;
import java.util.Map;

/**
 * 银行卡验证/绑定等相关接口
 */

public interface BankCardContract {
    interface Model {
        /**
         * Every callback in Model is an untyped ResponseCallback, so the signature does not fix
         * the result type.
         */
        void addBankCard(ActivityLifecycleProvider observable, String userId, String bankCode, String bankCardNumber, String phoneNumber, String paymentId, ResponseCallback call);

        void addBankCardWithDetails(ActivityLifecycleProvider observable, String bankName, String branchAddress, String userId, String bankCode, String bankCardNumber, String phoneNumber, String openId, ResponseCallback call);
    }

    interface Model2 {
        void requestBankCheck(ActivityLifecycleProvider observable, String cardNo, ResponseCallback call);

        void requestBankCheckWithParams(ActivityLifecycleProvider observable, Map<String, Object> params, ResponseCallback call);
    }

    interface Presenter {
        /**
         * The argument order differs from Model.addBankCardWithDetails: bankName and branchAddress
         * come last here, so a presenter that forwards this call must reorder them.
         */
        void bindBankCard(ActivityLifecycleProvider observable, String userId, String bankCode, String bankCardNumber, String phoneNumber, String paymentId, String bankName, String branchAddress);

        void checkBankCard(ActivityLifecycleProvider observable, String userId, String bankCode, String bankCardNumber, String phoneNumber, String paymentId);

        void submitBankCard(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }

    interface Presenter2 {
        void loadBankCard(ActivityLifecycleProvider observable, String cardNo);

        void loadBankCards(ActivityLifecycleProvider observable);

        void loadBankCardsByParams(ActivityLifecycleProvider observable, Map<String, Object> cardNo);

        void start();
    }

    interface View2 {
        void showCheckResult(BankCardCheckBean bean);

        void clearForm();

        void hideLoading();

        void showError(String code);

        void showMessage(String msg);
    }

    interface View3 {
        void showCheckResult(BankCardCheckBean bean);

        void showBankList(List<BankNameListBean> bankListBean);

        void showError(String code);

        void showMessage(String msg);

        void showDetail(String detail);

        void clearForm();
    }
}
