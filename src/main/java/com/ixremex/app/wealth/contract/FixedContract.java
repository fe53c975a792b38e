/*
 * Defines presenter, model and view roles for a paged FixedBean list ordered by orderType. The
 * presenter offers initial load, load-more and refresh with the same paging arguments, and the
 * model fetches a page through a ResponseCallback. The view has a callback for each of the three
 * outcomes plus one for errors.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.model.bean.FixedBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

public interface FixedContract {

    interface FixedPresenter{
        void start();

        void loadFixed(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType);

        void loadMoreFixed(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType);

        void refreshFixed(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType);
    }

    interface FixedModel{
        void requestFixed(FragmentLifecycleProvider lifecycler, int pageNo, int pageSize, int orderType, ResponseCallback<FixedBean> callback);
    }

    interface FixedView{
        void onFixedLoaded(FixedBean bean);

        void onFixedError(int errorCode, String errorMsg);

        void onFixedAppended(FixedBean bean);

        void onFixedRefreshed(FixedBean bean);
    }
}
