/*
 * Fetches a single detail from a url through a NoticeDetailModel and shows it on a View2.
 * loadMessages calls requestMessages and receives a NoticeCenterBean.NoticeDetailBean, which is
 * shown by showNoticeDetail. loadNotices calls requestNotices and receives a
 * MessageCenterBean.MessageDetailBean, which is shown by showMessageDetail. The method called
 * therefore decides which detail type comes back. Both error paths show only the message.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.MessageCenterContract;
import com.ixremex.app.user.model.NoticeDetailModel;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class NoticeDetailPresenter implements MessageCenterContract.Presenter {

    private final MessageCenterContract.Model model;
    private MessageCenterContract.View2 view;

    public NoticeDetailPresenter(MessageCenterContract.View2 view) {
        this.model = new NoticeDetailModel();
        this.view = view;
    }

    /**
     * Nulls the view so that pending detail replies are ignored.
     */
    @Override
    public void start() {
        this.view = null;
    }

    @Override
    public void loadMessages(ActivityLifecycleProvider lifecycle, String url) {
        model.requestMessages(lifecycle, url, new ResponseCallback<NoticeCenterBean.NoticeDetailBean>() {
            @Override
            public void onSuccess(NoticeCenterBean.NoticeDetailBean result) {
                if (null != view) {
                    view.showNoticeDetail(result);
                }
            }

            // The first parameter holds the status code under another name, and it is unused here.
            @Override
            public void onError(int http, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * The url goes to requestNotices unchanged, and the result is shown as a message detail.
     */
    @Override
    public void loadNotices(ActivityLifecycleProvider lifecycle, String url) {
        model.requestNotices(lifecycle, url, new ResponseCallback<MessageCenterBean.MessageDetailBean>() {
            @Override
            public void onSuccess(MessageCenterBean.MessageDetailBean result) {
                if (null != view) {
                    view.showMessageDetail(result);
                }
            }

            @Override
            public void onError(int http, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
