/*
 * Splits paged demand list loading into three roles. The presenter takes page number and size
 * requests, and the model performs them and answers through a ResponseCallback. The view receives
 * a first page, an appended page for load-more, or an error.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.model.bean.DemandListBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

public interface DemandListContract {

    interface DemandListPresenter {
        void start();
        void loadDemandList(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize);
        void loadMoreDemandList(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize);
    }

    /**
     *描述1：pageNo为请求页码，pageSize为每页展示数量
     */
    interface DemandListModel {
        void requestDemandList(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, ResponseCallback<DemandListBean> callback);
    }

    interface DemandListView {
        void onDemandListLoaded(DemandListBean bean);
        void onDemandListError(int erroCode, String errorMsg);
        /**
         *描述1：上拉加载更多
         */
        void onDemandListAppended(DemandListBean bean);
    }
}
