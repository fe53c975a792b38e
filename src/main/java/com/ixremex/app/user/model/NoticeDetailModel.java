/*
 * Loads one detail item by id for the detail page, implementing MessageCenterContract.Model.
 * requestMessages calls getNoticeDetail and yields a NoticeCenterBean.NoticeDetailBean.
 * requestNotices calls getMessageDetail and yields a MessageCenterBean.MessageDetailBean. Both
 * pass the id unchanged, go through the inherited request with the activity lifecycle provider,
 * and relay the bean or error to the caller's raw callback when it is not null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.NoticeMessageApi;
import com.ixremex.app.user.contract.MessageCenterContract;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * Model for 信息详情 页面
 */
public class NoticeDetailModel extends NetworkModel implements MessageCenterContract.Model {

    /**
     * The id goes to getNoticeDetail, so the caller's callback receives a
     * NoticeCenterBean.NoticeDetailBean, not a message bean.
     */
    @Override
    public void requestMessages(ActivityLifecycleProvider lifecycleProvider, String id,
                                final ResponseCallback callback) {
        request(createApi(NoticeMessageApi.class).getNoticeDetail(id), lifecycleProvider,
                new ResponseCallback<NoticeCenterBean.NoticeDetailBean>() {
                    @Override
                    public void onSuccess(NoticeCenterBean.NoticeDetailBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void requestNotices(ActivityLifecycleProvider lifecycleProvider, String id,
                               final ResponseCallback callback) {
        // Here the id goes to getMessageDetail, and the callback receives a
        // MessageCenterBean.MessageDetailBean.
        request(createApi(NoticeMessageApi.class).getMessageDetail(id), lifecycleProvider,
                new ResponseCallback<MessageCenterBean.MessageDetailBean>() {
                    @Override
                    public void onSuccess(MessageCenterBean.MessageDetailBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }
}
