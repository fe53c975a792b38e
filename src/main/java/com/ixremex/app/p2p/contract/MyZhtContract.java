/*
 * Declares the view and presenter roles of the zht transaction detail screen. The presenter loads
 * by transq and reports to the view either the bean or an error message.
 */
package com.ixremex.app.p2p.contract;

import com.ixremex.app.p2p.model.bean.MyZhtDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 我的zht交易详情界面
 */

public interface MyZhtContract {
    interface MyZhtView{/**展示当前界面的数据*/void onDetailLoaded(MyZhtDetailBean db);
        /**请求失败*/void onError(String msg);}
    interface MyZhtPresenter{void loadDetail(ActivityLifecycleProvider lifecycle,String transq);
        /**P层和V层断开连接*/void detach();}
}
