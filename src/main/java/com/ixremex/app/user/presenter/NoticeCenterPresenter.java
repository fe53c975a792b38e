/*
 * Backs a message and notice screen through one MessageCenterModel, with each public method mapped
 * to a different model call and view method. One method fetches the notice list. Two methods fetch
 * message pages from a url, deviceIdentity and sequence, one for the first page and one for later
 * pages. A fourth calls the unread-count request and clears the view on success. Every error path
 * shows only the message. start() detaches the view so later replies are dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.MessageCenterContract;
import com.ixremex.app.user.model.MessageCenterModel;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class NoticeCenterPresenter implements MessageCenterContract.Presenter2 {

    private MessageCenterContract.View3 view;
    private final MessageCenterModel model;

    public NoticeCenterPresenter(MessageCenterContract.View3 view) {
        this.model = new MessageCenterModel();
        this.view = view;
    }

    @Override
    public void start() {
        this.view = null;
    }

    /**
     * Fetches the notice center data and shows it through showNotices.
     */
    @Override
    public void markRead(ActivityLifecycleProvider lifecycle) {
        model.fetchNoticeCenter(lifecycle, new ResponseCallback<NoticeCenterBean>() {
            @Override
            public void onSuccess(NoticeCenterBean result) {
                if (null != view) {
                    view.showNotices(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * url, deviceIdentity and sequence go straight to fetchMessageCenter, and the result goes to
     * showMessages.
     */
    @Override
    public void submitMessage(ActivityLifecycleProvider lifecycle, String url, String deviceIdentity, String sequence) {
        model.fetchMessageCenter(lifecycle, url, deviceIdentity, sequence, new ResponseCallback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean result) {
                if (null != view) {
                    view.showMessages(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * Takes the same arguments as submitMessage but uses the paged fetch and reports through
     * showMoreMessages. The caller chooses between first page and next page by which of the two it
     * calls.
     */
    @Override
    public void submitNotice(ActivityLifecycleProvider lifecycle, String url, String deviceIdentity, String sequence) {
        model.fetchMessageCenterPage(lifecycle, url, deviceIdentity, sequence, new ResponseCallback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean result) {
                if (null != view) {
                    view.showMoreMessages(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * Uses a raw ResponseCallback, so the result arrives as Object and is never read. A success
     * only triggers view.clear().
     */
    @Override
    public void deleteMessage(ActivityLifecycleProvider lifecycle) {
        model.fetchUnreadCount(lifecycle, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.clear();
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
