/*
 * Drives three bank-card requests over two models. A check request goes through BankCardModel, and
 * its BankCardCheckBean goes to showCheckResult. Two add requests go through BankCardBindModel and
 * return untyped results. On the add paths the success payload is ignored, and the view is only
 * told to clear its form or hide loading. Failures go to showMessage, except on the addBankCard
 * path, which uses showError. Every callback reads the single view field, which start() sets to
 * null to stop delivery.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.BankCardContract;
import com.ixremex.app.user.model.BankCardBindModel;
import com.ixremex.app.user.model.BankCardModel;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class BankCardBindPresenter implements BankCardContract.Presenter {

    /**
     * Both model fields are final and created in the constructor, so only view changes over the
     * presenter's life.
     */
    private final BankCardContract.Model bankCardModel;
    private final BankCardContract.Model2 bankCardCheckModel;

    private BankCardContract.View2 view;

    public BankCardBindPresenter(BankCardContract.View2 view) {
        bankCardModel = new BankCardBindModel();
        bankCardCheckModel = new BankCardModel();
        this.view = view;
    }

    @Override
    public void start() {
        this.view = null;
    }

    @Override
    public void submitBankCard(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // params is passed straight to the model, so its keys are whatever the caller builds.
        bankCardCheckModel.requestBankCheckWithParams(lifecycle, params, new ResponseCallback<BankCardCheckBean>() {
            @Override
            public void onSuccess(BankCardCheckBean bankCardCheckBean) {
                if (null != view) {
                    view.showCheckResult(bankCardCheckBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void checkBankCard(ActivityLifecycleProvider lifecycle, String bankCode, String cardNo, String idCard, String setType, String relatedMobile) {
        // Uses a raw ResponseCallback, so the success payload arrives as an Object and is never
        // inspected. Success here means only that the model called onSuccess.
        bankCardModel.addBankCard(lifecycle, bankCode, cardNo, idCard, setType, relatedMobile, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.clearForm();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showError(errorMessage);
                }
            }
        });
    }

    @Override
    public void bindBankCard(ActivityLifecycleProvider lifecycle, String bankCode, String userName, String userId, String cardNumber, String validTime, String mobileNumber, String verifyCode) {
        // Seven String values go to the model in this order. Because they share a type, swapping
        // two arguments still compiles and sends values in the wrong positions.
        bankCardModel.addBankCardWithDetails(lifecycle, bankCode, userName, userId, cardNumber, validTime, mobileNumber, verifyCode, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (null != view) {
                    // Success only hides loading. The form is not cleared on this path, unlike the
                    // addBankCard path above.
                    view.hideLoading();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showMessage(errorMessage);
                }
            }
        });
    }

}
