/*
 * Declares the three roles of the net-loan list screen. The view receives a page or an error, each
 * with the load flag. The presenter takes the paging request and passes that flag through. The
 * model delivers the NetLoansBean through a ResponseCallback.
 */
package com.ixremex.app.p2p.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.model.bean.NetLoansBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * P2P 网贷列表界面
 */

public interface NetLoansContract {
    interface NetLoansView{/**请求到数据之后给V层显示*/void onNetLoansLoaded(NetLoansBean bean, boolean load);
        /**出现错误的时候得到这个方法*/void onError(String msg, boolean load);}
    interface NetLoansPresenter{void loadNetLoans(ActivityLifecycleProvider lifecycle, int subjectStatus, int pageNum, int pageSize, boolean load);
        /**P层和V层断开连接*/void detach();}
    /**加载网贷列表数据，结果通过ResponseCallback返回*/
    interface NetLoansModel{void loadNetLoans(ActivityLifecycleProvider lifecycle, int subjectStatus, int pageNum, int pageSize, ResponseCallback<NetLoansBean> callback);}
}
