/*
 * Wraps NoticeMessageApi calls for the notice list, the message list and updateMessageRead. Two
 * methods share the message-list call, and fetchUnreadCount passes on the Integer from
 * updateMessageRead. Each method hands its call to the inherited request with the activity
 * lifecycle provider and relays success or error to the caller's raw callback. When that callback
 * is null, the result is dropped.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.NoticeMessageApi;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * Model for notices and messages
 */
public class MessageCenterModel extends NetworkModel {

    /**
     * getNoticeList takes no paging arguments; the whole NoticeCenterBean is forwarded.
     */
    public void fetchNoticeCenter(ActivityLifecycleProvider lifecycleProvider,
                                  final ResponseCallback callback) {
        request(createApi(NoticeMessageApi.class).getNoticeList(), lifecycleProvider,
                new ResponseCallback<NoticeCenterBean>() {
                    @Override
                    public void onSuccess(NoticeCenterBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }

    public void fetchMessageCenter(ActivityLifecycleProvider lifecycleProvider, String pageSize, String pageNum, String msgType,
                                   final ResponseCallback callback) {
        // pageSize, pageNum and msgType are strings passed straight through in that order, so a
        // swap of pageSize and pageNum would not be caught by the compiler.
        request(createApi(NoticeMessageApi.class).getMessageList(pageSize, pageNum, msgType), lifecycleProvider,
                new ResponseCallback<MessageCenterBean>() {
                    @Override
                    public void onSuccess(MessageCenterBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }

    public void fetchMessageCenterPage(ActivityLifecycleProvider lifecycleProvider, String pageSize, String pageNum, String msgType,
                                   final ResponseCallback callback) {
        // Makes the same getMessageList call with the same arguments as fetchMessageCenter and
        // forwards the MessageCenterBean the same way, so the two behave identically.
        request(createApi(NoticeMessageApi.class).getMessageList(pageSize, pageNum, msgType), lifecycleProvider,
                new ResponseCallback<MessageCenterBean>() {
                    @Override
                    public void onSuccess(MessageCenterBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }

    public void fetchUnreadCount(ActivityLifecycleProvider lifecycleProvider,
                                 final ResponseCallback callback) {
        // The count comes from updateMessageRead, and the Integer it returns goes to the caller
        // unchanged.
        request(createApi(NoticeMessageApi.class).updateMessageRead(), lifecycleProvider,
                new ResponseCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (callback != null) callback.onSuccess(count);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }
}
