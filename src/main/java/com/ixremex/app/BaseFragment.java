/*
 * Base for fragments that wrap a subclass's content view in a shared shell with an error panel,
 * and that pass login and logout broadcasts to overridable hooks. onCreateView builds the shell
 * once. It fills the shell with the subclass layout or with createCustomView's result, binds
 * ButterKnife, then calls initViews and then initData. Later calls return the same cached tree
 * after detaching it from its old parent. The showNoData and showNetworkError methods fill the
 * panel's text and icon and show it, while showContentView and the visibility-hint path hide it
 * again.
 */
package com.ixremex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.lib.ui.BasicFragment;
import com.ixremex.lib.utils.Utils;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends BasicFragment
{
    /**
     * Cached shell; once set, onCreateView reuses it instead of inflating again, so initViews and
     * initData run only for the first view creation of this instance.
     */
    protected View rootView;

    private FrameLayout contentLayout; // 正文内容布局
    /**
     * These view fields stay null until onCreateView has run, so the show* methods and
     * showContentView need the view to exist first.
     */
    private View errorLayoutParent; // 错误提示布局
    private TextView messageText; // 错误消息
    private ImageView iconImage; // 错误图标

    /**
     * Set only when a content view was added; stays null if getLayoutId returns 0 and
     * createCustomView returns null, which is why onDestroy checks it.
     */
    protected Unbinder unbinder; // ButterKnife unbinder
    /**
     * Keeps a repeated onCreate from registering twice and tells onDestroy whether there is
     * anything to unregister.
     */
    private boolean receiverRegistered = false; // 登录及注销的receiver是否已注册
    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroy drops every queued
     * callback so none runs after the fragment is destroyed.
     */
    protected final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both actions go to the same loginReceiver, which tells them apart by action string.
        if (getContext() != null && !receiverRegistered)
        {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter("com.ixremex.app.logout");
            filter.addAction("com.ixremex.app.login");
            getContext().registerReceiver(loginReceiver, filter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Only the first call inflates and initialises; every later call skips straight to
        // detaching and returning the cached tree.
        if (rootView == null)
        {
            // 创建父布局，加入错误提示视图
            rootView = inflater.inflate(R.layout.base_layout, container, false);
            contentLayout = (FrameLayout) rootView.findViewById(R.id._base_content);
            errorLayoutParent = rootView.findViewById(R.id._base_error_layout_parent);
            messageText = (TextView) rootView.findViewById(R.id._base_tv_message);
            iconImage = (ImageView) rootView.findViewById(R.id._base_iv_icon);

            // 隐藏标题栏，点击错误页时重试
            rootView.findViewById(R.id.rl_title_layout).setVisibility(View.GONE);
            // Taps on the error panel go to onErrorRetry, which does nothing unless a subclass
            // overrides it.
            rootView.findViewById(R.id._base_error_layout).setOnClickListener(new View.OnClickListener()
            {
                @Override
                @Instrumented
                public void onClick(View v)
                {
                    VdsAgent.onClick(this, v);
                    onErrorRetry();
                }
            });

            // 加入正文内容
            View contentView;

            // A non-zero layout id wins and 0 selects createCustomView. For example, getLayoutId()
            // returning 0 with createCustomView() returning null leaves the content area empty and
            // skips binding and both init hooks.
            int layoutId = getLayoutId();
            if (layoutId != 0)
                contentView = inflater.inflate(layoutId, container, false);
            else
                contentView = createCustomView();

            if (contentView != null)
            {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentLayout.addView(contentView, params);

                // Binding targets the content view only, so bound ids must be in the subclass
                // layout, not the shell. initViews runs after binding so bound fields are ready,
                // and initData runs last.
                unbinder = ButterKnife.bind(this, contentView);
                initViews();
                initData();
            }

        }
        if (rootView != null)
        {
            // The cached tree may still be attached to the container of an earlier view, and a
            // view that has a parent cannot be added again. Only rootView is taken out of it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Used only when getLayoutId returns 0; returning null leaves the fragment with just the
     * shell.
     */
    protected View createCustomView()
    {
        return null;
    }

    // Toast
    protected void showToast(String message)
    {
        // Null or empty messages are ignored. One Toast is reused across calls, so a new message
        // replaces the text of the one already showing instead of queueing another toast.
        if (!TextUtils.isEmpty(message))
        {
            if (toast == null)
                toast = Toast.makeText(getContext(), "", Toast.LENGTH_LONG);
            toast.setText(message);
            VdsAgent.showToast(toast);
        }
    }

    private Toast toast;

    /**
     * Acts only when the host is a LoadingBaseActivity; when detached or in any other activity it
     * does nothing.
     */
    public void requireLogin()
    {
        if(getActivity() != null && getActivity() instanceof LoadingBaseActivity) {
            ((LoadingBaseActivity) getActivity()).showLoading();
        }
    }

    public void requireLoginOnly(){
        if(getActivity() != null && getActivity() instanceof LoadingBaseActivity) {
            ((LoadingBaseActivity) getActivity()).hideLoading2();
        }
    }

    /**
     * 错误点击
     */
    protected void onErrorRetry()
    {

    }

    /**
     * 显示无数据错误
     */
    protected void showNoDataError()
    {
        showNoData(getString(R.string.error_no_data_tip_message));
    }

    /**
     * 显示无数据错误
     *
     * @param message 提示消息
     */
    protected void showNoData(String message)
    {
        // Icon 0 means the default no-data drawable, chosen in showNoDataView.
        showNoDataView(0, message);
    }

    /**
     * 显示无数据错误提示视图
     *
     * @param icon    图标资源
     * @param message 提示消息
     */
    protected void showNoDataView(int icon, String message)
    {
        // A null message becomes empty text. The panel is shown, but the content layout is not
        // hidden here.
        if (TextUtils.isEmpty(message))
            message = "";
        messageText.setText(message);

        if (icon == 0)
            icon = R.drawable.icon_no_data;
        iconImage.setImageResource(icon);

        errorLayoutParent.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络错误信息
     */
    protected void showNetworkError()
    {
        showNetworkErrorMessage(null);
    }

    /**
     * 显示网络错误信息
     *
     * @param message 提示消息
     */
    protected void showNetworkErrorMessage(String message)
    {
        showNetworkErrorView(0, message);
    }

    /**
     * 显示网络错误提示视图
     *
     * @param icon    图标资源
     * @param message 提示消息
     */
    protected void showNetworkErrorView(int icon, String message)
    {
        // Offline, the caller's icon and message are both replaced by the no-network ones, so a
        // custom message passed while offline is never shown. Online, only missing values are
        // filled: icon 0 gets the no-network icon and an empty message gets the server-error text.
        if (!Utils.isConnectNetWork(getContext())) // 没网络
        {
            message = getString(R.string.error_no_network_tip_message);
            icon = R.drawable.icon_no_network;
        } else // 有网络
        {
            if (icon == 0)
                icon = R.drawable.icon_no_network;
            if (TextUtils.isEmpty(message))
                message = getString(R.string.error_no_server_tip_message);
        }

        messageText.setText(message);
        iconImage.setImageResource(icon);

        errorLayoutParent.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正文视图
     */
    protected void showContentView()
    {
        // Only swaps the panels; it does not reload any data.
        contentLayout.setVisibility(View.VISIBLE);
        errorLayoutParent.setVisibility(View.GONE);
    }

    /**
     * 可见且有网络时是否收起错误页并显示正文
     */
    protected boolean isLazyLoadEnabled()
    {
        // Return false to stop loadDataIfVisible from hiding the error panel when the page becomes
        // visible.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The hint can arrive before onCreateView, which is why loadDataIfVisible checks
        // contentLayout for null.
        super.setUserVisibleHint(isVisibleToUser);

        // 判断viewpager中的页面是否滑到可见页
        loadDataIfVisible(isVisibleToUser);
    }

    /**
     * View可见且有网络时显示正文
     */
    protected void loadDataIfVisible(boolean isVisibleToUser)
    {
        // All four must hold: visible, view built, lazy load enabled and network connected.
        // Otherwise the panels are left as they are.
        if (isVisibleToUser && contentLayout != null && isLazyLoadEnabled() && Utils.isConnectNetWork(getContext()))
        {
            // 收起错误页，显示正文
            showContentView();
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregisters only what onCreate registered; clearing the flag first keeps a repeated
        // onDestroy from unregistering twice.
        if (getContext() != null && receiverRegistered)
        {
            receiverRegistered = false;
            getContext().unregisterReceiver(loginReceiver);
        }

        if (unbinder != null)
            unbinder.unbind();

        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected boolean isEmptyText(String str)
    {
        return TextUtils.isEmpty(str);
    }

    /**
     * Empty hook called from loginReceiver on the main thread while the receiver is registered,
     * between onCreate and onDestroy.
     */
    protected void onLogout()
    {
    }

    protected void onLogin()
    {
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the two registered actions reach here; any other action falls through with no
            // effect.
            switch (intent.getAction())
            {
                case "com.ixremex.app.logout":
                    onLogout();
                    break;
                case "com.ixremex.app.login":
                    onLogin();
                    break;
            }
        }
    };


    /**
     * 获取Layout
     *
     * @return Layout ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化并加载数据
     */
    protected abstract void initData();

}
