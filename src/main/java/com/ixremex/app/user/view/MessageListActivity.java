package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.MessageCenterContract;
import com.ixremex.app.user.adapter.MessageRecyclerViewAdapter;
import com.ixremex.app.user.adapter.NoticeRecyclerViewAdapter;
import com.ixremex.app.user.presenter.NoticeCenterPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.lib.App;
import com.ixremex.lib.utils.LogUtil;

import java.util.ArrayList;

/**
 * 消息列表页
 */
public class MessageListActivity extends LoadingBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, MessageCenterContract.View3 {


    /**
     * Bound by MessageListActivity_ViewBinding. These fields are null after unbind, so callbacks
     * that run late must check them before use.
     */
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.rf_message_list_refresh)
    BGARefreshLayout rfMessageListRefresh;
    @BindView(R.id.ll_messagelist_empty)
    LinearLayout mMessageEmpty;


    private Handler handler = new Handler();


    private NoticeRecyclerViewAdapter noticeAdapter;

    private MessageRecyclerViewAdapter messageAdapter;

    private MessageCenterContract.Presenter2 presenter;

    /**
     * "0" selects the notice centre. Any other value, including null when the extra is absent,
     * selects the message centre.
     */
    private String noticeOrMessage = "";

    /**
     * Seeded from noread of the latest first page and lowered as unread messages are opened.
     * Handed back to the caller as "result_data" on exit.
     */
    private int unreadCount = 0;//未读消息数

    private String resultData = "";//处理后返回的数据

    /**
     * The last page received, from either a first-page or a more-page response. Its pageno and
     * totshu drive load-more.
     */
    private MessageCenterBean messageBean = new MessageCenterBean();

    private ArrayList<MessageCenterBean.LoopBean> messageList = new ArrayList<>();

    private NoticeCenterBean noticeBean = new NoticeCenterBean();

    private ArrayList<NoticeCenterBean.LoopBean> noticeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        noticeOrMessage = intent.getStringExtra("noticeOrMessage");
        if ("0".equals(noticeOrMessage)) {
            tvTitle.setText("公告中心");
        } else {
            tvTitle.setText("消息中心");
            tvTitleRight.setText("全部已读");
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        rfMessageListRefresh.setDelegate(this);
        // Must be created before requestData at the end of initView, because requestData does
        // nothing while presenter is null.
        presenter = new NoticeCenterPresenter(this);
        rfMessageListRefresh.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(App.getContext(), true));
        rvMessageList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMessageList.setLayoutManager(layoutManager);
        // Both adapters are built so the code for either mode finds a non-null adapter. Only the
        // one for the current mode is attached.
        noticeAdapter = new NoticeRecyclerViewAdapter(noticeList);
        messageAdapter = new MessageRecyclerViewAdapter(messageList);
        if ("0".equals(noticeOrMessage)) {
            rvMessageList.setAdapter(noticeAdapter);
        } else {
            rvMessageList.setAdapter(messageAdapter);
        }
        requestData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 已经退出，那么退出此页面
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The title back button sets the same result code and extra. Keep both exit paths in step
        // so the caller always gets the unread count.
        resultData = String.valueOf(unreadCount);
        setResult(-10608, getIntent().putExtra("result_data", resultData));
        finish();
        super.onBackPressed();
    }

    /**
     * silent=true skips the loading view. Pull-to-refresh passes it because the refresh header
     * already shows progress.
     */
    public void requestData(boolean silent) {
        if (presenter != null) {
            if (!silent) {
                showLoading();
            }
            if ("0".equals(noticeOrMessage)) {
                presenter.markRead(MessageListActivity.this);
            } else {
                // Always page "1" with page size "10". The response replaces the whole list in
                // showMessages.
                presenter.submitMessage(MessageListActivity.this, "1", "10", "");
            }
        }
    }


    @Override
    public void initData() {
        if ("0".equals(noticeOrMessage)) {
            noticeAdapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position <= noticeList.size()) {
                        MessageContentActivity.start(MessageListActivity.this, noticeList.get(position).id, "0");
                    }
                }
            });
        } else {
            messageAdapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position <= messageList.size()) {
                        // Message detail is opened by headid with type "1". The count drops only
                        // when vieide is "0" and the count is above zero, so it never goes
                        // negative.
                        MessageContentActivity.start(MessageListActivity.this, messageList.get(position).headid, "1");
                        if (unreadCount > 0 && "0".equals(messageList.get(position).vieide))
                            unreadCount--;
                    }
                }
            });
        }
    }


    @OnClick({R.id.iv_title_return, R.id.tv_title_right})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return://返回
                resultData = String.valueOf(unreadCount);
                setResult(-10608, getIntent().putExtra("result_data", resultData));
                finish();
                break;
            case R.id.tv_title_right://已读
                // The loading view stays up until a show callback or showMessage dismisses it.
                presenter.deleteMessage(MessageListActivity.this);
                showLoading();
                break;
        }
    }

    public static void start(Context context, String noticeOrMessage) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("noticeOrMessage", noticeOrMessage);
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Use this when the caller needs the unread count back in "result_data".
     */
    public static void startForResult(Activity activity, String noticeOrMessage, int requestCode) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("noticeOrMessage", noticeOrMessage);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下拉刷新
        requestData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//上拉加载
        // true keeps the load-more footer running until endLoadingMore is called. false ends
        // load-more at once, as in notice mode or before any messages are loaded.
        boolean hasMore = false;
        if (!"0".equals(noticeOrMessage) && messageBean.loop.size() > 0) {//只有在消息中心并且有数据时才可加载
            MessageCenterBean bean = messageBean;
            // totshu is parsed with Integer.parseInt, which throws on non-digits. For example
            // totshu "25" with 25 rows loaded means everything is loaded.
            if (bean != null && messageList.size() == Integer.parseInt(bean.totshu)) {
                // The toast and footer close run 300 ms later. The null checks cover the activity
                // being torn down in that window.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getResources() != null)
                            showToast(getResources().getString(R.string.noMoreData));
                        if (rfMessageListRefresh != null)
                            rfMessageListRefresh.endLoadingMore();
                    }
                }, 300);
                hasMore = true;
            } else {
                // Next page is pageno + 1, for example pageno "2" requests "3".
                int no = 0;
                if (bean != null) {
                    no = Integer.parseInt(bean.pageno);
                }
                if (presenter != null) {
                    presenter.submitNotice(MessageListActivity.this, String.valueOf(no + 1), "10", "");
                }
                hasMore = true;
            }
        }
        return hasMore;
    }

    @Override
    public void showNotices(NoticeCenterBean noticeCenterBean) {
        rfMessageListRefresh.endRefreshing();
        hideLoading2();
        // On an empty response the old rows stay in place under the empty view.
        if (noticeCenterBean == null || noticeCenterBean.loop == null || noticeCenterBean.loop.size() == 0) {
            mMessageEmpty.setVisibility(View.VISIBLE);
        } else {
            if (noticeCenterBean.loop != null) {
                showContent();
                noticeBean = noticeCenterBean;
                noticeList.clear();
                noticeList.addAll(noticeCenterBean.loop);
                noticeAdapter.notifyDataSetChanged();
                mMessageEmpty.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void showMessages(MessageCenterBean messageCenterBean) {
        rfMessageListRefresh.endRefreshing();
        hideLoading2();
        if (messageCenterBean == null || messageCenterBean.loop == null || messageCenterBean.loop.size() == 0) {
            mMessageEmpty.setVisibility(View.VISIBLE);
        } else {
            showContent();
            messageBean = messageCenterBean;
            // noread is read only when it is non-empty and all digits. Otherwise unreadCount keeps
            // its previous value.
            if (!TextUtils.isEmpty(messageBean.noread) && TextUtils.isDigitsOnly(messageBean.noread)) {
                unreadCount = Integer.parseInt(messageBean.noread);
                LogUtil.e("-----" + unreadCount);
            }
            if (messageCenterBean.loop != null) {
                messageList.clear();
                messageList.addAll(messageCenterBean.loop);
                messageAdapter.notifyDataSetChanged();
                mMessageEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showMoreMessages(MessageCenterBean messageCenterBean) {//更多消息
        // Appends without clearing. messageBean is updated so the next load-more starts from this
        // page's pageno.
        rfMessageListRefresh.endLoadingMore();
        if (messageCenterBean != null) {
            messageBean = messageCenterBean;
            if (messageCenterBean.loop != null) {
                messageList.addAll(messageCenterBean.loop);
                messageAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void clear() {
        requestData(false);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading2();
        // The full error page appears only when the current mode's list is empty. Otherwise a
        // toast keeps the loaded rows visible.
        if ((noticeList.isEmpty() && "0".equals(noticeOrMessage))
                || (messageList.isEmpty() && "1".equals(noticeOrMessage)))
            showDefaultError();
        else
            showToast(msg);
        // Both are ended because the failure may belong to either a refresh or a load-more.
        rfMessageListRefresh.endRefreshing();
        rfMessageListRefresh.endLoadingMore();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // A retry reloads the first page with the loading view.
        requestData(false);
    }
}
