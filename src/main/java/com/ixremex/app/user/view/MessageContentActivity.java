/*
 * Shows one message or notice in full. start() passes a contentId and a messageId. A messageId of
 * "0" loads through loadMessages; any other value, null included, loads through loadNotices. The
 * presenter answers with showMessageDetail, showNoticeDetail, or showMessage on error.
 * onErrorRetry repeats the same choice from the same extras, and leaving with back may show a
 * rating prompt for a repayment title.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.common.view.FavorableCommentActivity;
import com.ixremex.app.user.contract.MessageCenterContract;
import com.ixremex.app.user.presenter.NoticeDetailPresenter;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;

public class MessageContentActivity extends LoadingBaseActivity implements MessageCenterContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message_content_title)
    TextView tvMessageContentTitle;
    @BindView(R.id.tv_message_content_time)
    TextView tvMessageContentTime;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    private MessageCenterContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagecontent;
    }

    @Override
    public void initView() {
        tvTitle.setText("正文");
        presenter = new NoticeDetailPresenter(this);
        if (presenter != null) {
            showLoading();
            // "0".equals is used so a missing messageId falls to the notice branch instead of
            // throwing.
            String contentId = getIntent().getStringExtra("contentId");
            String messageId = getIntent().getStringExtra("messageId");
            if ("0".equals(messageId)) {
                presenter.loadMessages(this, contentId);
            } else {
                presenter.loadNotices(this, contentId);
            }

        }
        // Scrolling movement lets long message text scroll inside the TextView.
        tvMessageContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    /**
     * Bound to the title return view; it goes through onBackPressed so the rating check there also
     * runs.
     */
    @OnClick
    public void onClick() {
        onBackPressed();
    }

    public static void start(Context context, String contentId, String messageId) {
        Intent intent = new Intent(context, MessageContentActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("messageId", messageId);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * A null result only hides the loading view; otherwise subject, content and effectTime fill
     * the three text views.
     */
    @Override
    public void showNoticeDetail(NoticeCenterBean.NoticeDetailBean dataBeen) {
        hideLoading2();
        if (dataBeen != null) {
            showContent();
            tvMessageContentTitle.setText(dataBeen.subject);
            tvMessageContent.setText(dataBeen.content);
            tvMessageContentTime.setText(dataBeen.effectTime);
        }
    }

    /**
     * Unlike notices, each field is applied only when non-empty, so an empty headli keeps whatever
     * title the view already shows.
     */
    @Override
    public void showMessageDetail(MessageCenterBean.MessageDetailBean dataBeen) {
        hideLoading2();
        if (dataBeen != null) {
            showContent();
//        headli   标题
//        setime   发送时间
//        conten   消息正文
            if (!TextUtils.isEmpty(dataBeen.headli)) {
                tvMessageContentTitle.setText(dataBeen.headli);
            }
            if (!TextUtils.isEmpty(dataBeen.setime)) {
                tvMessageContentTime.setText(dataBeen.setime);
            }
            if (!TextUtils.isEmpty(dataBeen.conten)) {
                tvMessageContent.setText(dataBeen.conten);
            }
        }
    }

    /**
     * Errors show the default error view as well as the toast.
     */
    @Override
    public void showMessage(String data) {
        hideLoading2();
        showDefaultError();
        showToast(data);
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.start();
        }
        super.onDestroy();
    }

    /**
     * 网络刷新
     */
    @Override
    protected void onErrorRetry() {
        // Repeats the loading choice from initView using the same intent extras.
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            String contentId = getIntent().getStringExtra("contentId");
            String messageId = getIntent().getStringExtra("messageId");
            if ("0".equals(messageId)) {
                presenter.loadMessages(this, contentId);
            } else {
                presenter.loadNotices(this, contentId);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The title is read from the view that the detail callbacks filled; only the exact text
        // "项目还款" calls FavorableCommentActivity.showIfDue.
        if ("项目还款".equals(tvMessageContentTitle.getText().toString())){
            FavorableCommentActivity.showIfDue(this);
        }
    }
}
