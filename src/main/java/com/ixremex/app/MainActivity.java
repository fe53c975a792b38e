/*
 * Hosts the three-tab home screen and shows its overlays one at a time: a popup ad, a depository
 * guide dialog, then a top notice from the ad presenter. Every step is driven by the
 * "event.checkshow" EventBus event. checkBBS runs a step only while isActive reports that nothing
 * else is on screen, and each overlay posts the event again when it closes so the next step can
 * run. initView builds the tabs, asks the splash presenter for popup data and routes the launch
 * intent; onNewIntent routes later intents the same way. The lock manager's background time and
 * timer are updated from a home-key and screen-off receiver, onStart and the first onResume.
 */
package com.ixremex.app;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixremex.app.common.contract.BBSContract;
import com.ixremex.app.common.contract.SplashContract;
import com.ixremex.app.common.model.ClientIdReporter;
import com.ixremex.app.common.model.bean.SplashBean;
import com.ixremex.app.common.presenter.AdPresenter;
import com.ixremex.app.common.presenter.SplashPresenter;
import com.ixremex.app.getui.service.GeTuiIntentService;
import com.ixremex.app.getui.service.GeTuiPushService;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.newbieguide.NewbieGuide;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.utils.AppConfigManage;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.LogFloatingWindow;
import com.ixremex.app.utils.PermissionUtils;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.wealth.widget.HfaxDepositoryDialog;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.app.widget.HfaxFragmentTabHost;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * Serves as the view for two presenters: the ad presenter calls showTicket and the splash
 * presenter calls showSplash or showError.
 */
public class MainActivity extends LoadingBaseActivity implements BBSContract.BBSView, SplashContract.SplashView {

    @BindView(R.id.hft_tabhost)
    HfaxFragmentTabHost mTabHost;
    @BindView(R.id.rl_popups)
    View mPopups;
    private LayoutInflater inflater;
    private SplashContract.SplashPresenter splashPresenter;
    /**
     * showSplash fills both URLs; the image URL is cleared once Glide has loaded it, so
     * showPopupAd starts the load only once per splash result, while popupUrl stays as the click
     * target.
     */
    private String popupUrl = "";
    private String popupImageUrl = "";
    /**
     * Array order fixes the tab indices, and selectPage maps page "1" to "3" onto indices 0 to 2.
     */
    private TabEnum[] tabs = {TabEnum.MAIN, TabEnum.WEALTH, TabEnum.MINE};
    /**
     * Updated in onWindowFocusChanged; isActive blocks all overlays while the window lacks focus.
     */
    private boolean hasWindowFocus;
    BBSContract.BBSPresenter adPresenter;
    /**
     * Makes checkLockOnStart run only on the first onResume of this instance.
     */
    private boolean resumed = false;

    /**
     * Registered in initData and unregistered in onDestroy; for ACTION_CLOSE_SYSTEM_DIALOGS, only
     * the "homekey" reason is acted on.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String reasonKey = "reason";
        String homeKey = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_SCREEN_ON is in the filter but matches neither branch, so it does nothing
            // here.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKey)) {
                    // A home press records when the app went to the background and stops the lock
                    // timer, and also dismisses any newbie guide; screen-off does only the lock
                    // bookkeeping.
                    AppConfigManage.setGioOverrideEnabled(true);
                    LockManager.recordBackgroundTime();
                    LockManager.stopLockTimer();
                    NewbieGuide.dismiss();
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                LockManager.recordBackgroundTime();
                LockManager.stopLockTimer();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        // Created first because checkBBS, reached from showSplash through the event, calls
        // adPresenter.checkBBS.
        adPresenter = new AdPresenter(this);
        // The outcome arrives in onRequestPermissionsResult.
        PermissionUtils.requestStoragePermissions(this);
        Utils.initDir(getApplicationContext());
        splashPresenter = new SplashPresenter(this);
        // Passes the last stored popup id; the result comes back through showSplash or showError.
        splashPresenter.loadSplash(this, AppPrefs.getPopupsId(getApplicationContext()));
        inflater = LayoutInflater.from(this);
        // setup must run before any addTab call.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.getTabWidget().setBackgroundResource(R.drawable.homepage_tab_bg);
        // Each TabEnum becomes one tab, tagged by its name, with an indicator built by
        // createTabIndicator at the same index.
        for (int i = 0, len = tabs.length; i < len; i++) {
            TabHost.TabSpec spec = mTabHost.newTabSpec(tabs[i].name).setIndicator(createTabIndicator(i));
            mTabHost.addTab(spec, tabs[i].mClass, null);
        }
        mTabHost.setCurrentTab(0);

        // Replaces the default click handling of the third tab with a plain switch to index 2.
        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabHost.setCurrentTab(2);
            }
        });

        //绑定推送服务
        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);

        // Runs after the tabs exist, because selectPage reads and changes the current tab.
        handleIntent(getIntent());
    }


    @Override
    public void initData() {
        registerScreenReceiver();
        ((HfaxApplication) getApplication()).setUpgradeListener(new HfaxApplication.UpgradeListener() {
            @Override
            public void onUpgradeCreate(UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onUpgradeDestroy(UpgradeInfo upgradeInfo) {
                // While upgrade info exists, isActive blocks the overlay chain, so it is restarted
                // here once the upgrade dialog ends, but only after the home page guide has been
                // shown.
                if (NewbieGuide.isShown("_home_page_")) {
                    EventBusUtils.post("event.checkshow");
                }
            }
        });
    }

    public View getTabView(int position) {
        // Looks up tab_bar_content inside the indicator that createTabIndicator inflated for the
        // given tab index.
        return mTabHost.getTabWidget().getChildTabViewAt(position).findViewById(R.id.tab_bar_content);
    }

    /**
     * 注册屏幕监听
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);//屏幕开启/关闭
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

    /**
     * Does not call super, so nothing is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the IMEI only with READ_PHONE_STATE granted; onStart tries again while Utils.IMEI
        // is still empty.
        if (PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            Utils.getIMEI(getApplicationContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(Utils.IMEI) && PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            Utils.getIMEI(getApplicationContext());
        }
        // Restarted on each start; the home-key receiver and onDestroy stop it.
        LockManager.startLockTimer();
        bindPushAlias();
        LogFloatingWindow.checkAndShow(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            LockManager.checkLockOnStart(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the new extras into the stored intent so later getIntent() readers see them, then
        // routes the new intent.
        getIntent().putExtras(intent);
        handleIntent(intent);
    }

    //tab indicator
    private View createTabIndicator(int position) {
        View view = inflater.inflate(R.layout.main_tab_indicator, null);
        ((ImageView) view.findViewById(R.id.main_tab_indicator_imageview)).setImageResource(tabs[position].imgId);
        ((TextView) view.findViewById(R.id.main_tab_indicator_textview)).setText(tabs[position].name);
        return view;
    }

    /**
     * Routes a deep link or a "page" extra. Either one is removed from the intent before use, so
     * the same intent is not acted on twice.
     */
    private void handleIntent(final Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // Clearing the data makes a later call with the same intent take the extra-only
            // branch.
            intent.setData(null);
            Intent newIntent = UriRouter.resolveIntent(this, uri);
            if (newIntent != null) {
                // A URI whose host is "MainActivity" targets this screen, so only its page extra
                // is applied and no activity is started.
                if (MainActivity.class.getSimpleName().equals(uri.getHost())) {
                    String page = newIntent.getStringExtra("page");
                    if (!TextUtils.isEmpty(page)) {
                        newIntent.removeExtra("page");
                        selectPage(page);
                    }
                } else {
                    startActivity(newIntent);
                }
            }
        } else {
            // Without a URI, the page extra is consumed once and then removed.
            String page = intent.getStringExtra("page");
            if (!TextUtils.isEmpty(page)) {
                intent.removeExtra("page");
                selectPage(page);
            }
        }
    }

    private void selectPage(String page) {
        // Page strings are one-based. Example: page "2" while on tab 1 matches current + 1 and
        // does nothing; on tab 0 it selects index 1. Values other than "1" to "3" are ignored.
        if (!TextUtils.isEmpty(page) && !page.equals(String.valueOf(mTabHost.getCurrentTab() + 1))) {
            switch (page) {
                case "1":
                    mTabHost.setCurrentTab(0);
                    break;
                case "2":
                    mTabHost.setCurrentTab(1);
                    break;
                case "3":
                    mTabHost.setCurrentTab(2);
                    break;
            }
        }
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. Example: a press at t shows the toast; a
        // press at t+1500 finishes, but one at t+2500 shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            overridePendingTransition(0, R.anim.out_to_bottom);
        }
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases what this activity set up: the floating window, the receiver, the lock timer,
        // both presenters and the Glide request manager created in showPopupAd.
        LogFloatingWindow.destroy();
        unregisterReceiver(homeKeyReceiver);
        LockManager.stopLockTimer();
        if (splashPresenter != null) {
            splashPresenter.detach();
        }
        if (adPresenter != null) {
            adPresenter.detach();
        }
        if (glideRequests != null) {
            glideRequests.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Binds the logged-in user's mobile number as push alias. The last bound alias is stored in
     * preferences keyed by the push client id, so binding repeats only when the id is new or the
     * mobile number changed, and is recorded only when bindAlias returns true.
     */
    private void bindPushAlias() {
        if (UserModel.isLoggedIn()) {
            String cid = PushManager.getInstance().getClientid(getApplicationContext());
            if (!TextUtils.isEmpty(cid)) {
                String lastAlias = SPUtils.getString(getApplicationContext(), cid, "");
                if (TextUtils.isEmpty(lastAlias) || !lastAlias.equals(LoginBean.getMobile())) {
                    boolean success = PushManager.getInstance().bindAlias(getApplicationContext(), LoginBean.getMobile());
                    if (success) {
                        LogUtil.w("getui:设置别名成功！");
                        SPUtils.putString(getApplicationContext(), cid, LoginBean.getMobile());
                    }
                }
            }
        }
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        String cid = PushManager.getInstance().getClientid(getApplicationContext());
        if (!TextUtils.isEmpty(cid)) {
            String saveCid = AppPrefs.getGetuiCid(getApplicationContext());
            // The saved value is the client id joined with the member code, so the id is uploaded
            // again when either one changes.
            if (!(cid + LoginBean.getMembcd()).equals(saveCid)) {
                ClientIdReporter clientIdReporter = new ClientIdReporter();
                clientIdReporter.uploadClientId(cid);
            }
        }
    }

    /**
     * first is a zero-based tab index turned into the one-based page string; for example, first =
     * 1 gives "2", which selectPage maps to tab index 1.
     */
    public static void start(Context context, int first, int wealthPage) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", String.valueOf(first + 1));
        intent.putExtra("wealthPage", String.valueOf(wealthPage));
        context.startActivity(intent);
    }

    @Override
    public void showSplash(SplashBean bean) {
        // The id is saved so the next loadSplash passes it. A non-empty image starts the overlay
        // chain, and showPopupAd then loads it.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.id)) {
                AppPrefs.setPopupsId(getApplicationContext(), bean.id);
            }
            if (!TextUtils.isEmpty(bean.img)) {
                popupUrl = bean.url;
                popupImageUrl = bean.img;
                EventBusUtils.post("event.checkshow");
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    /**
     * Kept so onDestroy can stop requests started for the popup image.
     */
    private RequestManager glideRequests;
    /**
     * Set when the popup image has loaded and cleared when showPopupAd makes the popup visible.
     */
    boolean popupPending;

    /**
     * 显示广告
     */
    private boolean showPopupAd() {
        //先查询是否有广告
        if (!TextUtils.isEmpty(popupImageUrl)) {
            ImageView imageView = (ImageView) this.findViewById(R.id.iv_popups_image);
            // Closing hides the popup and continues the chain so the depository guide or notice
            // can follow.
            findViewById(R.id.iv_popups_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopups != null) {
                        mPopups.setVisibility(View.GONE);
                    }
                    EventBusUtils.post("event.checkshow");
                }
            });
            // A tap opens the routed target when popupUrl resolves, then hides the popup and
            // continues the chain in either case.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(popupUrl)) {
                        Intent intent = UriRouter.resolveIntentFromString(MainActivity.this, popupUrl);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    mPopups.setVisibility(View.GONE);
                    EventBusUtils.post("event.checkshow");
                }
            });
            try {
                glideRequests = Glide.with(this);
                glideRequests.load(popupImageUrl).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        popupImageUrl = "";
                        popupPending = true;
                        EventBusUtils.post("event.checkshow");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean show = false;
        if (popupPending) {
            mPopups.setVisibility(View.VISIBLE);
            popupPending = false;
            show = true;
        }
        return show;
    }

    /**
     * 是否显示存管引导
     */
    private boolean checkDepository() {
        if (UserModel.isLoggedIn()) {
            int status = AppPrefs.getShowDepositoryGuide();
            switch (status) {
                case -1:
                    UserModel.runIfDepositReady(this, new Runnable() {
                        @Override
                        public void run() {
                            AppPrefs.setShowDepositoryGuide(0);
                            checkBBS("event.checkshow");
                        }
                    });
                    break;
                case 0:
                    HfaxDepositoryDialog dialog = new HfaxDepositoryDialog(this);
                    dialog.setOpenButton("查看详情", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String cgStatus = AppPrefs.getDepositoryInfoCgStatus();
                            // The guide page path ends with the stored depository status.
                            H5Activity.start(MainActivity.this, UrlHelper.buildH5Url("useraccount.html#/guide/guide/" + cgStatus));
                        }
                    });
                    dialog.show();
                    AppPrefs.setShowDepositoryGuide(1);
                    break;
                default:
                    break;
            }
            return status == 0;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only storage permission denied with no rationale allowed gets a dialog, and the
        // isCheckForbidden flag limits it to one showing. Other denials are only logged.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                            && !ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[i])) {
                        if (!AppPrefs.isCheckForbidden(getApplicationContext())) {
                            HfaxDialog dialog = new HfaxDialog(MainActivity.this);
                            dialog.setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            dialog.setMessage("未授权SD卡读写权限，为了提供完整的服务，建议您在手机设置中进行相应授权");
                            dialog.show();
                            AppPrefs.setCheckForbidden(getApplicationContext());
                        }
                    } else {
                        LogUtil.e("手动拒绝");
                    }
                }
            }
        }
    }

    /**
     * Non-null while a top notice is attached; showTicket adds no second one until hideTopAlert
     * clears it.
     */
    ViewGroup alertView;

    /**
     * 显示顶部提醒
     */
    @Override
    public void showTicket(String ticketDetail) {
        // measure(0, 0) supplies the height, and the notice slides in from minus that height to 0
        // over 300 ms and hides itself after 5000 ms. Today's time is saved under the member code
        // plus "ExpireBBS".
        if (!TextUtils.isEmpty(ticketDetail) && alertView == null && isActive()) {
            alertView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.myalert_top, contentLayout, false);
            TextView tvContent = (TextView) alertView.findViewById(R.id.tv_content);
            tvContent.setText(ticketDetail);
            alertView.measure(0, 0);
            //开启动画
            ObjectAnimator translationY = ObjectAnimator.ofFloat(alertView, "translationY", -alertView.getMeasuredHeight(), 0);
            translationY.setDuration(300);
            translationY.start();
            alertView.postDelayed(hideAlertRunnable, 5000);
            addContentView(alertView, alertView.getLayoutParams());
            alertView.findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5Activity.start(MainActivity.this, UrlHelper.buildH5Url("mycard.html#/ "), false);
                    hideTopAlert();
                }
            });
            SPUtils.putLong(this, LoginBean.getMembcd() + "ExpireBBS", Utils.getTodayTimes());
        }
    }

    /**
     * Reached from the notice button or from hideAlertRunnable. It cancels any pending auto-hide,
     * slides the notice up by its height, and on animation end detaches it and sets alertView to
     * null so a later notice can be added.
     */
    private void hideTopAlert() {
        alertView.removeCallbacks(hideAlertRunnable);
        if (alertView != null) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(alertView, "translationY", 0, -alertView.getMeasuredHeight());
            translationY.setDuration(300);
            translationY.start();
            translationY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (alertView != null) {
                        alertView.setVisibility(View.GONE);
                        ((ViewGroup) alertView.getParent()).removeView(alertView);
                        alertView = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Posted on alertView with a 5000 ms delay by showTicket.
     */
    Runnable hideAlertRunnable = new Runnable() {
        @Override
        public void run() {
            hideTopAlert();
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasWindowFocus = hasFocus;
    }

    /**
     * EventBus subscriber that takes one overlay step per event in a fixed order: popup ad, then
     * depository guide, then the ad presenter's check. A logged-out user only gets the popup step.
     * Events other than "event.checkshow" are ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void checkBBS(String event) {
        switch (event) {
            case "event.checkshow":
                if (isActive()) {
                    if (!showPopupAd()) {
                        if (UserModel.isLoggedIn() && !checkDepository()) {
                            adPresenter.checkBBS(this);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean isActive() {
        // True only when the window is focused, the popup is hidden, no newbie guide is current
        // and no upgrade info is pending. On tab 0 the home guide must already have been shown,
        // and on tab 2 the user guide; on tab 1 neither applies.
        return hasWindowFocus
                && mPopups.getVisibility() == View.GONE
                && NewbieGuide.current ==null
                && !HfaxApplication.hasUpgradeInfo()
                && ((mTabHost.getCurrentTab()!=0) || NewbieGuide.isShown("_home_page_"))
                && ((mTabHost.getCurrentTab()!=2) || NewbieGuide.isShown("_user_"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request code on so the floating log window can react to its own permission
        // screen.
        LogFloatingWindow.onPermissionResult(this, requestCode);
    }

}
