/*
 * Describes paged loading of FloatingProfitListBean data ordered by orderType. The presenter
 * starts a first load or a load-more, and the model runs the request under a fragment lifecycle
 * and answers through a ResponseCallback. The view receives a loaded page, an appended page or an
 * error. Unlike FixedContract, it declares no refresh call.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.model.bean.FloatingProfitListBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 *浮盈列表
 */
public interface FloatingProfitListContract {

    interface FloatingProfitListPresenter{
        void start();

        void loadFloatingProfitList(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType);

        void loadMoreFloatingProfitList(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType);

    }

    interface FloatingProfitListModel{
        void requestFloatingProfitList(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType, ResponseCallback<FloatingProfitListBean> callback);
    }


    interface FloatingProfitListView{

        void onFloatingProfitListError(int errorCode, String errorMsg);

        void onFloatingProfitListLoaded(FloatingProfitListBean bean);

        void onFloatingProfitListAppended(FloatingProfitListBean bean);
    }
}
