/*
 * Backs a bank-card screen with two request paths through BankCardModel and one through UserModel.
 * A mobile number yields a bank-name list for showBankList. A parameter map yields a check result
 * for showCheckResult. A user fetch resets the form on success. Each call picks its own View3
 * method for failures. start() sets the view to null so late callbacks do nothing.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.BankCardContract;
import com.ixremex.app.user.model.BankCardBindModel;
import com.ixremex.app.user.model.BankCardModel;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.BankNameListBean;
import com.ixremex.app.user.model.bean.UserBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;
import java.util.Map;

public class BankCardListPresenter implements BankCardContract.Presenter2 {

    private BankCardContract.View3 view;
    /**
     * The model fields are final and created once per presenter; only view is reassigned.
     */
    private final UserModel userModel;
    private final BankCardContract.Model2 bankCardCheckModel;
    private final BankCardContract.Model bankCardModel;


    public BankCardListPresenter(BankCardContract.View3 view) {
        userModel = new UserModel();
        bankCardCheckModel = new BankCardModel();
        bankCardModel = new BankCardBindModel();
        this.view = view;
    }

    @Override
    public void loadBankCard(ActivityLifecycleProvider lifecycle, String mobileNumber) {
        // Whatever list the model returns, including an empty one, goes to showBankList
        // unfiltered, so the view decides how to show no banks.
        bankCardCheckModel.requestBankCheck(lifecycle, mobileNumber, new ResponseCallback<List<BankNameListBean>>() {
            @Override
            public void onSuccess(List<BankNameListBean> bankNameListBeen) {
                if (null != view) {
                    view.showBankList(bankNameListBeen);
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
    public void loadBankCards(ActivityLifecycleProvider lifecycle) {
        // The fetched UserBean is not passed on; success only clears the form. Failure goes to
        // showDetail rather than showMessage.
        userModel.fetchUserByActivity(lifecycle, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                if (null != view) {
                    view.clearForm();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showDetail(errorMessage);
                }
            }
        });
    }

    @Override
    public void start() {
        // No method reassigns view afterwards, so this presenter stays detached.
        this.view = null;
    }

    /**
     * Same check request as BankCardBindPresenter.submitBankCard, but failures go to
     * showError instead of showMessage.
     */
    @Override
    public void loadBankCardsByParams(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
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
                    view.showError(errorMessage);
                }
            }
        });
    }
}
