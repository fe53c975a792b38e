/*
 * Messages and notices for the message center. Presenter takes a month string, while the Model
 * methods take a parameter named page with untyped callbacks. View3 handles lists, with an append
 * path for messages only, while View2 shows a single message or notice detail. Presenter2 takes
 * classTag, page and size as strings for its submits, and its markRead and deleteMessage take no
 * id.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 消息中心
 */

public interface MessageCenterContract {
    interface Model {
        void requestMessages(ActivityLifecycleProvider observable, String page, ResponseCallback call);

        void requestNotices(ActivityLifecycleProvider observable, String page, ResponseCallback call);
    }

    interface Presenter {
        void loadMessages(ActivityLifecycleProvider observable, String month);

        void loadNotices(ActivityLifecycleProvider observable, String month);

        void start();
    }

    interface View2 {
        void showMessageDetail(MessageCenterBean.MessageDetailBean messageBean);

        void showNoticeDetail(NoticeCenterBean.NoticeDetailBean noticeDetailBean);

        void showMessage(String msg);
    }

    interface View3 {
        void showMessages(MessageCenterBean messageCenterBean);

        void showMoreMessages(MessageCenterBean messageCenterBean);

        void showNotices(NoticeCenterBean noticeCenterBean);

        void clear();

        void showMessage(String msg);
    }

    interface Presenter2 {
        void submitMessage(ActivityLifecycleProvider observable, String classTag, String page, String size);

        void submitNotice(ActivityLifecycleProvider observable, String classTag, String page, String size);

        void markRead(ActivityLifecycleProvider observable);

        /**
         * Takes only the lifecycle provider, so this signature does not say which message is
         * deleted.
         */
        void deleteMessage(ActivityLifecycleProvider observable);

        void start();
    }
}
