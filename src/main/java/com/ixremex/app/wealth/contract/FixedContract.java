package com.ixremex.app.wealth.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.model.bean.FixedBean;
import com.trello.rxlifecycle.b_2;

/**
 * Fixed-product list with three entry points: load, load more and refresh. All take the same
 * paging and orderType arguments, and the model serves all three with one request method.
 */
public interface FixedContract {

    interface FixedPresenter{
        void start();

        void loadFixed(b_2 lifecycler, int pageNo, int pageSize, int orderType);

        void loadMoreFixed(b_2 lifecycler, int pageNo, int pageSize, int orderType);

        void refreshFixed(b_2 lifecycler, int pageNo, int pageSize, int orderType);
    }

    interface FixedModel{
        void requestFixed(b_2 lifecycler, int pageNo, int pageSize, int orderType, ResponseCallback<FixedBean> callback);
    }

    interface FixedView{
        void onFixedLoaded(FixedBean bean);

        void onFixedError(int errorCode, String errorMsg);

        void onFixedAppended(FixedBean bean);

        void onFixedRefreshed(FixedBean bean);
    }
}
