/*
 * Couples a presenter that loads FloatingProfitDetailBean data for a product id and buy flag,
 * under an activity lifecycle, with a view that receives that bean or an error code and message.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.wealth.model.bean.FloatingProfitDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 *浮盈产品详情契约
 */
public interface FloatingProfitDetailContract {

    interface FloatingProfitDetailView{
        void onFloatingProfitDetailLoaded(FloatingProfitDetailBean bean);

        void onFloatingProfitDetailError(int errorCode, String errorMsg);
    }

    interface FloatingProfitDetailPresenter{
        void start();

        void loadFloatingProfitDetail(ActivityLifecycleProvider lifecycler, String productId, String buyFlag);
    }
}
