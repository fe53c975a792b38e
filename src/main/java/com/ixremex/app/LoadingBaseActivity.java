/*
 * Base screen that places each subclass's content inside a shared frame with a loading view, an
 * error panel whose tap retries, and a title bar whose return button finishes the screen. onCreate
 * builds the frame, inserts the subclass layout, binds ButterKnife fields, then calls initView and
 * initData in that order. A receiver registered in onCreate and unregistered in onDestroy maps
 * login and logout broadcasts onto the onLogin and onLogout hooks. A left-edge fling finishes the
 * screen unless isGestureEnabled returns false.
 */
package com.ixremex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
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
import com.ixremex.app.base.BaseActivity;
import com.ixremex.app.widget.LoadingView;
import com.ixremex.lib.utils.Utils;

public abstract class LoadingBaseActivity extends BaseActivity {
    private Unbinder unbinder;
    private int loadState = 0;
    private boolean hasRequested = false;
    protected LoadingView loadingView;
    protected FrameLayout contentLayout;
    private View errorLayout;
    private TextView messageView;
    private ImageView iconView;
    private TextView titleView;
    /**
     * Created lazily and reused, so repeated showToast calls update one toast's text instead of
     * building a new toast each time.
     */
    private Toast toast;
    private GestureDetector gestureDetector;
    /**
     * Intents without an action are ignored, and actions other than login and logout fall through
     * without any effect.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;

            switch (intent.getAction()) {
                case "com.ixremex.app.login":
                    onLogin();
                    break;
                case "com.ixremex.app.logout":
                    onLogout();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.base_layout);
        loadingView = (LoadingView) findViewById(R.id._base_loading_view);
        contentLayout = (FrameLayout) findViewById(R.id._base_content);
        errorLayout = findViewById(R.id._base_error_layout_parent);
        messageView = (TextView) findViewById(R.id._base_tv_message);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id._base_iv_icon);
        // Retry does nothing until a subclass overrides onErrorRetry.
        findViewById(R.id._base_error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onErrorRetry();
            }
        });
        findViewById(R.id.iv_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        View layout;
        // A non-zero getLayoutId wins; createContentView is consulted only when it returns 0, and
        // a null result leaves the content frame empty.
        if (getLayoutId() != 0) {
            layout = View.inflate(this, getLayoutId(), null);
        } else {
            layout = createContentView();
        }
        if (layout != null) {
            contentLayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Binding runs after the subclass layout is added to contentLayout so that the subclass
        // views can be found.
        unbinder = ButterKnife.bind(this);
        onLoadState(loadState);
        // Must exist before the first touch arrives, since dispatchTouchEvent feeds it without a
        // null check.
        gestureDetector = new GestureDetector(getApplicationContext(), swipeBackListener);
        // Paired with unregisterReceiver in onDestroy, which throws if the receiver was never
        // registered.
        registerLoginReceiver();
        initView();
        initData();
    }

    void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter("com.ixremex.app.logout");
        filter.addAction("com.ixremex.app.login");
        registerReceiver(loginReceiver, filter);
    }

    /**
     * 子类自定义布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 子效自定义View
     */
    protected View createContentView() {
        return null;
    }

    /**
     * init View beyond init Content,include Button Listener ect.
     */

    public abstract void initView();

    /**
     * 子类实现此方法，以保证在setContentView之后执行
     */
    public abstract void initData();

    /**
     * 网络获取数据失败，重试按钮事件
     */
    protected void onErrorRetry() {
    }

    protected void onLogin() {
    }

    protected void onLogout() {
    }

    /**
     * Null or empty messages show nothing.
     */
    protected void showToast(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
            }
            toast.setText(message);
            VdsAgent.showToast(toast);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    protected void onLoadState(int loadState) {
    }

    public void showLoading() {
        showLoadingMessage(null);
    }

    protected void showLoadingMessage(String message) {
        loadingView.setMessage(message);
        loadingView.show();
    }

    public void hideLoading2() {
        loadingView.hide();
    }

    protected void showDefaultError() {
        showErrorMessage(null);
    }

    protected void showErrorMessage(String message) {
        showErrorView(0, message);
    }

    /**
     * With no network, the caller's icon and message are replaced by the no-network text, title
     * and icon. Online, an icon of 0 falls back to the no-network drawable and an empty message
     * falls back to the server-error text, while the activity title set first is kept. For
     * example, showErrorMessage(null) while online shows the server-error text.
     */
    protected void showErrorView(int iconRes, String message) {
        titleView.setText(getTitle());
        if (!Utils.isConnectNetWork(getApplicationContext())) {
            message = getString(R.string.error_no_network_tip_message);
            titleView.setText(getString(R.string.error_title_no_network));
            iconRes = R.drawable.icon_no_network;
        } else {
            if (iconRes == 0)
                iconRes = R.drawable.icon_no_network;
            if (TextUtils.isEmpty(message))
                message = getString(R.string.error_no_server_tip_message);
        }
        messageView.setText(message);
        iconView.setImageResource(iconRes);
        // Only the panel is made visible here; showContent hides it again.
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    //是否启用手势
    protected boolean isGestureEnabled() {
        return true;
    }

    //是否需要在onResume中刷新页面
    protected boolean shouldRefreshOnResume() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, a visible error panel stays up; when online, showContent hides it.
        if (shouldRefreshOnResume()) {
            if (Utils.isConnectNetWork(getApplicationContext())) {
                showContent();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isGestureEnabled()) {
            if (event != null) {
                // The detector's result is ignored, so the normal dispatch below always runs.
                gestureDetector.onTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private GestureDetector.OnGestureListener swipeBackListener = new GestureDetector.SimpleOnGestureListener() {

        // Finishes the screen on a rightward fling that starts within 150 pixels of the left edge,
        // moves faster than 500 px/s, is faster horizontally than vertically, drifts under 100
        // pixels vertically and covers over 100 pixels horizontally. For example, a fling from x
        // 40 to x 300 with 20 pixels of drift at 1200 px/s closes the screen, but the same fling
        // starting at x 200 does not. Returning false never consumes the fling.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) return false;
            if (e1.getX() < 150
                    && velocityX > 0
                    && velocityX > 500
                    && Math.abs(velocityX) > Math.abs(velocityY)
                    && Math.abs(e2.getY() - e1.getY()) < 100
                    && Math.abs(e2.getX() - e1.getX()) > 100) {
                finish();
            }
            return false;
        }
    };


}
