/*
 * Couples a presenter that loads FixedIncomeDetailBean data for a product id and buy flag, under
 * an activity lifecycle, with a view that receives the bean or an error.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.wealth.model.bean.FixedIncomeDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 定期产品详情
 */
public interface FixedIncomeDetailContract {

    interface FixedIncomeDetailView{
        void onFixedIncomeDetailLoaded(FixedIncomeDetailBean bean);

        void onFixedIncomeDetailError(int errorCode, String errorMsg);
    }

    interface FixedIncomeDetailPresenter{
        void start();

        void loadFixedIncomeDetail(ActivityLifecycleProvider lifecycler, String productId, String buyFlag);
    }
}
