/*
 * Hosts three tabs, each running SDKDevelopActivity on its own web page, and steers them from tab
 * taps, a stored push message and EventBus events. onCreate registers for events, starts the
 * permission requests that gate PushManager initialization, then builds the tabs; onDestroy
 * unregisters. A tab change reloads the selected page through loadUrlAndClearHistory on the
 * SDKDevelopActivity found behind the current tab view. The exception is the logged-out
 * user-center tab, which opens SDKLoginActivity instead. onStop stamps "startTime", and onResume
 * compares that stamp against the TIMEOUT manifest metadata to send the app back to the recommend
 * tab after a long absence.
 */
package com.ixremex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.data.manager.PushMessageRecorder;
import com.ixremex.app.event.CurrentTabEvent;
import com.ixremex.app.event.TabShowOrHiddenEvent;
import com.ixremex.app.sdkdevelop.SDKDevelopActivity;
import com.ixremex.app.service.GeTuiPushService;
import com.ixremex.app.service.PushMessageBean;
import com.ixremex.common.SingletonApplication;
import com.ixremex.common.util.AppInfo;
import com.ixremex.common.util.EventBusUtils;
import com.ixremex.common.util.JsonUtils;
import com.ixremex.hfaxsdk.tools.CallBackBean;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class RootActivity extends TabActivity {
    /**
     * Assigned in initTabs; the event handlers and refreshCurrentTab use it afterwards.
     */
    private TabHost tabHost;
    /**
     * 切换到当前的tab时是否清除网页的历史记录
     */
    private boolean clearHistory = true;

    /**
     * 切换到tab2时是否跳过一次加载，已登录时初始化的tab2已设置了url
     */
    private boolean skipTab2Load = true;

    /**
     * 定位权限是否等待SD卡和手机识别码权限请求结束后再请求
     */
    private boolean locationRequestPending = false;

    /**
     * 获取Context指向的window对应的Activity
     */
    private Activity getActivityFromView(View v) {
        // Null is returned when the reflective lookup below throws.
        Activity activity = null;
        if (Build.VERSION.SDK_INT < 24) {
            activity = (Activity) v.getContext();
        } else {
            // From API 24 a view's context may be a DecorContext rather than the Activity. Its
            // private mPhoneWindow field holds the window, and that window's getContext() returns
            // the Activity.
            if (v.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
                try {
                    Field mPhoneWindow = v.getContext().getClass().getDeclaredField("mPhoneWindow");
                    mPhoneWindow.setAccessible(true);
                    Object phoneWindow = mPhoneWindow.get(v.getContext());
                    activity = (Activity) phoneWindow.getClass().getMethod("getContext").invoke(phoneWindow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity = (Activity) v.getContext();
            }
        }
        return activity;
    }

    private void initTabs() {
        tabHost = getTabHost();
        // Each tab id is its position as a string, "0" to "2". onTabChanged compares ids with
        // child indexes, so ids and add order must stay in step. The extras are set in the
        // anonymous Intent subclass's instance initializer.
        tabHost.addTab(tabHost.newTabSpec("0").setIndicator("", getResources().getDrawable(R.drawable.icon_home)).setContent(new Intent(this, SDKDevelopActivity.class) {
            {
                putExtra("url", PushMessageRecorder.getInstance().getUrl("toHfaxapploginAdvertisement.do"));
                putExtra("state", "hfax_app");
            }
        }));
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("", getResources().getDrawable(R.drawable.icon_capital)).setContent(new Intent(this, SDKDevelopActivity.class) {
            {
                putExtra("url", PushMessageRecorder.getInstance().getUrl("invEnyryList.do?hfax:tabShow"));
                putExtra("state", "hfax_app");
            }
        }));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator("", getResources().getDrawable(R.drawable.icon_gift)).setContent(new Intent(this, SDKDevelopActivity.class) {
            {
                // The login state at build time decides tab 2's first page. Logged out, it gets an
                // empty url and skipTab2Load false, so the first visit loads. Logged in, the
                // user-center url is preloaded and skipTab2Load is true, so the first switch does
                // not load it again.
                if (!PushMessageRecorder.INSTANCE.isLogin()) {
                    putExtra("url", "");
                    skipTab2Load = false;
                } else {
                    putExtra("url", PushMessageRecorder.getInstance().getUrl("userCenter.do?hfax:tabShow"));
                    skipTab2Load = true;
                }
                putExtra("state", "hfax_app");
            }
        }));

        //按屏幕高度设置Tab标签的背景和高度
        for (int i = 0; i < this.getTabWidget().getChildCount(); i++) {
            this.getTabWidget().getChildAt(i).setBackgroundResource(R.color.splashcolor);
            // Indicator height scales with display height. A 1920-pixel display gives 1920 * 35 /
            // 480 = 140 pixels; integer division truncates any remainder.
            this.getTabWidget().getChildAt(i).getLayoutParams().height = getWindowManager().getDefaultDisplay().getHeight() * 35 / 480;
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < getTabWidget().getChildCount(); i++) {
                    ImageView imageView = ((ImageView) getTabWidget().getChildAt(i).findViewById(android.R.id.icon));
                    // Only the icon whose index equals the selected tab id is tinted; all others
                    // are cleared.
                    if (tabId != null && tabId.equals(String.valueOf(i))) {
                        imageView.setColorFilter(getResources().getColor(R.color.colororange_press));
                    } else {
                        imageView.clearColorFilter();
                    }
                }
                // Activity hosting the newly current tab. Each branch below casts it to
                // SDKDevelopActivity.
                Activity activity = getActivityFromView(getTabHost().getCurrentView());
                if (tabId != null) {
                    switch (tabId) {
                        case "0":
                            ((SDKDevelopActivity) activity).loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("queryRecommenList.do?hfax:tabShow"));
                            break;
                        case "1":
                            ((SDKDevelopActivity) activity).loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("invEnyryList.do?hfax:tabShow"));
                            break;
                        case "2":
                            // Logged out: the tab's page is blanked and the login screen opens on
                            // top with isTab3 true. skipTab2Load is cleared so a later logged-in
                            // visit reloads.
                            if (!PushMessageRecorder.INSTANCE.isLogin()) {
                                skipTab2Load = false;
                                ((SDKDevelopActivity) activity).loadUrlAndClearHistory("");
                                Intent intent = new Intent(RootActivity.this, SDKLoginActivity.class);
                                intent.putExtra("url", PushMessageRecorder.getInstance().getUrl("toHfaxappLoginInit.do"));
                                intent.putExtra("isTab3", true);
                                intent.putExtra("state", "hfax_app");
                                startActivity(intent);
                            } else {
                                // Consumes the one-time skip set in initTabs, so the preloaded
                                // user-center page is kept only on the first visit.
                                if (skipTab2Load) {
                                    skipTab2Load = false;
                                } else {
                                    ((SDKDevelopActivity) activity).loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("userCenter.do?hfax:tabShow"));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        ((ImageView) getTabWidget().findViewById(android.R.id.icon)).setColorFilter(getResources().getColor(R.color.colororange_press));

        tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the tab that is already current reloads its default page. Otherwise
                // setCurrentTab switches, and onTabChanged does the loading.
                if (tabHost.getCurrentTab() == 0) {
                    Activity activity = getActivityFromView(getTabHost().getCurrentView());
                    ((SDKDevelopActivity) activity).loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("queryRecommenList.do?hfax:tabShow"));
                } else {
                    tabHost.setCurrentTab(0);
                }
            }
        });

        tabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (tabHost.getCurrentTab() == 1) {
                    Activity activity = getActivityFromView(getTabHost().getCurrentView());
                    ((SDKDevelopActivity) activity).loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("invEnyryList.do?hfax:tabShow"));
                } else {
                    tabHost.setCurrentTab(1);
                }
            }
        });

        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (tabHost.getCurrentTab() == 2) {
                    Activity activity = getActivityFromView(getTabHost().getCurrentView());
                    ((SDKDevelopActivity) activity).loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("userCenter.do?hfax:tabShow"));
                } else {
                    tabHost.setCurrentTab(2);
                }
            }
        });

        //根据推送消息打开对应的页面和tab
        String pushMessage = PushMessageRecorder.getInstance().getPushMessage();
        PushMessageBean pushMessageBean = null;
        // The stored push message is JSON. An empty string means no push, and tab 0 is shown.
        if (!TextUtils.isEmpty(pushMessage)) {
            pushMessageBean = JsonUtils.fromJson(pushMessage, PushMessageBean.class);
        }

        if (pushMessageBean != null) {
            // A push URL opens in a separate SDKDevelopActivity above the tabs, independent of the
            // tab selected next.
            if (!TextUtils.isEmpty(pushMessageBean.getPHPushNotificationKeyUrl())) {
                Intent intent = new Intent(RootActivity.this, SDKDevelopActivity.class);
                intent.putExtra("url", pushMessageBean.getPHPushNotificationKeyUrl());
                startActivity(intent);
            }
            String tabIndex = pushMessageBean.getPHPushNotificationKeyTabIndex();
            if (TextUtils.isEmpty(tabIndex)) {
                tabHost.setCurrentTab(0);
            } else {
                // The tab index is a decimal string, e.g. "2" selects the user-center tab. A
                // non-numeric value makes parseInt throw NumberFormatException.
                tabHost.setCurrentTab(Integer.parseInt(tabIndex));
            }
        } else {
            tabHost.setCurrentTab(0);
        }

        // Cleared so the same push is not replayed. It also lets onResume's timeout check, which
        // runs only with no pending push message, apply again.
        PushMessageRecorder.getInstance().setPushMessage("");
    }

    /**
     * 切换到用户中心页面
     */
    private void showUserCenterTab(String tabUrl) {
        // First restores the tab bar through the show event. setCurrentTab then fires onTabChanged
        // if the tab differs, which already loads the default page. The lines below then load
        // tabUrl, or reload the default when tabUrl is empty.
        notifyTabShown();
        getTabHost().setCurrentTab(2);
        SDKDevelopActivity sdkDevelopActivity = (SDKDevelopActivity) getActivityFromView(getTabHost().getCurrentView());
        if (!TextUtils.isEmpty(tabUrl)) {
            sdkDevelopActivity.openUrl(tabUrl);
        } else {
            sdkDevelopActivity.loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("userCenter.do?hfax:tabShow"));
        }
    }

    /**
     * 切换到推荐/首页
     */
    private void showRecommendTab(String tabUrl) {
        // Same sequence as showUserCenterTab, for tab 0 and its recommend list page.
        notifyTabShown();
        getTabHost().setCurrentTab(0);
        SDKDevelopActivity sdkDevelopActivity = (SDKDevelopActivity) getActivityFromView(getTabHost().getCurrentView());
        if (!TextUtils.isEmpty(tabUrl)) {
            sdkDevelopActivity.openUrl(tabUrl);
        } else {
            sdkDevelopActivity.loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("queryRecommenList.do?hfax:tabShow"));
        }
    }

    /**
     * 刷新当前页的界面
     */
    private void refreshCurrentTab() {
        // Acts only when no fragment is on the back stack. It reloads the current tab's default
        // page and skips the reload when the activity or tabHost is null.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() == 0) {
            SDKDevelopActivity activity = (SDKDevelopActivity) getActivityFromView(getTabHost().getCurrentView());
            if (tabHost != null && activity != null) {
                if (tabHost.getCurrentTab() == 0) {
                    activity.loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("queryRecommenList.do?hfax:tabShow"));
                }
                if (tabHost.getCurrentTab() == 1) {
                    activity.loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("invEnyryList.do?hfax:tabShow"));
                }
                if (tabHost.getCurrentTab() == 2) {
                    activity.loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("userCenter.do?hfax:tabShow"));
                }
            }
        }
    }

    /**
     * 切换到投资/理财页面
     */
    private void showInvestTab(String tabUrl) {
        // Same sequence as showUserCenterTab, for tab 1 and its invest list page.
        notifyTabShown();
        getTabHost().setCurrentTab(1);
        SDKDevelopActivity sdkDevelopActivity = (SDKDevelopActivity) getActivityFromView(getTabHost().getCurrentView());
        if (!TextUtils.isEmpty(tabUrl)) {
            sdkDevelopActivity.openUrl(tabUrl);
        } else {
            sdkDevelopActivity.loadUrlAndClearHistory(PushMessageRecorder.getInstance().getUrl("invEnyryList.do?hfax:tabShow"));
        }
    }

    /**
     * 发送tab显示事件
     */
    private void notifyTabShown() {
        HashMap<String, Object> rootGoToTabShow = new HashMap<>();
        // onMessageTabShowOrHidden reads this key and, for "show", gives the tab bar its
        // wrap-content height back.
        rootGoToTabShow.put("showOrHidden", "show");
        EventBusUtils.post(new TabShowOrHiddenEvent(rootGoToTabShow));
    }

    /**
     * 检查权限
     */
    private void checkPermissionsAndInitPush() {
        boolean hasWriteStoragePermission;
        boolean hasReadPhoneStatePermission;
        boolean hasAccessCoarseLocationPermission;
        boolean hasAccessFineLocationPermission;

        PackageManager pkm = getPackageManager();
        hasWriteStoragePermission = (pkm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        hasReadPhoneStatePermission = (pkm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        hasAccessCoarseLocationPermission = (pkm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        hasAccessFineLocationPermission = (pkm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED);

        // Push is initialized right away only when storage and phone state need no request, which
        // is always the case below M. Otherwise onRequestPermissionsResult initializes it.
        boolean needStoragePhone = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!hasWriteStoragePermission || !hasReadPhoneStatePermission);
        if (needStoragePhone) {
            requestStoragePhonePermissions();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        }

        // 定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!hasAccessCoarseLocationPermission || !hasAccessFineLocationPermission)) {
            // Both permission groups use request code 0. While storage/phone is still outstanding,
            // the location request waits in locationRequestPending and is sent from
            // onRequestPermissionsResult.
            if (needStoragePhone) {
                locationRequestPending = true;
            } else {
                requestLocationPermissions();
            }
        }
    }

    /**
     * 请求SD卡读写权限和获取手机识别码的权限
     */
    private void requestStoragePhonePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, 0);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        // Registered before initTabs, so events posted during setup or later from the tab pages
        // reach the subscriber methods.
        EventBusUtils.register(this);
        checkPermissionsAndInitPush();
        initTabs();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;

        // Back first pops the fragment back stack; default key handling runs only when that stack
        // is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }

        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCurrentTab(CurrentTabEvent currentTabEvent) {
        HashMap<String, Object> currentTab = currentTabEvent.getTabData();
        String currentTabName = (String) currentTab.get("currentTab");
        // A missing "clearHistory" key means true.
        if (!currentTab.containsKey("clearHistory")) {
            clearHistory = true;
        } else {
            clearHistory = (Boolean) currentTab.get("clearHistory");
        }
        // "currentTab" holds "tab0", "tab1" or "tab2", and the URL to open sits under the key of
        // the same name. For example, {"currentTab":"tab1","tab1":""} shows the invest tab with
        // its default list. An empty name refreshes the current tab; any other name does nothing.
        if (!TextUtils.isEmpty(currentTabName)) {
            switch (currentTabName) {
                case "tab0":
                    showRecommendTab((String) currentTab.get("tab0"));
                    break;
                case "tab1":
                    showInvestTab((String) currentTab.get("tab1"));
                    break;
                case "tab2":
                    showUserCenterTab((String) currentTab.get("tab2"));
                    break;
                default:
                    break;
            }
        } else {
            refreshCurrentTab();
        }
    }

    /**
     * Tab显示与隐藏的监听
     *
     * @param tabShowOrHidden
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTabShowOrHidden(TabShowOrHiddenEvent tabShowOrHidden) {
        HashMap<String, Object> showOrHiddenData = tabShowOrHidden.getTabShowData();
        String showOrHidden = (String) showOrHiddenData.get("showOrHidden");
        // "show" sets the height to WRAP_CONTENT, any other non-empty value collapses the tab bar
        // to height 0, and an empty or missing value changes nothing. The widget's layout params
        // are cast to RelativeLayout params.
        if (!TextUtils.isEmpty(showOrHidden)) {
            RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) tabHost.getTabWidget().getLayoutParams();
            if (showOrHidden.equals("show")) {
                tabParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                tabParams.height = 0;
            }
            this.getTabWidget().setLayoutParams(tabParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is shared by the storage/phone and location requests, so both results arrive
        // here.
        if (requestCode == 0) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Push is initialized in both branches, whether or not both permissions were
                // granted.
                PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            } else {
                PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            }
            // The deferred location request is sent once the first result is in. Clearing the flag
            // first means the location result itself does not request again.
            if (locationRequestPending) {
                locationRequestPending = false;
                requestLocationPermissions();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes AppInfo and copies its share id into CallBackBean on every return to this
        // screen.
        AppInfo.refresh();
        CallBackBean.mIsOpenBackPressed = true;
        //更新共享ID
        CallBackBean.shareID = AppInfo.getShareId();

        // Runs only after an onStop has stamped startTime and when no push message is pending.
        if (SingletonApplication.getPreferences().contains("startTime") && TextUtils.isEmpty(PushMessageRecorder.getInstance().getPushMessage())) {
            long currentTime = System.currentTimeMillis();

            long startTime = SingletonApplication.getPreferences().getLong("startTime", 0);

            int timeOut = 0;
            try {
                Application application = SingletonApplication.getInstance();
                ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                // TIMEOUT is read as minutes. getInt gives 0 for a missing key, and missing
                // metadata throws inside the try, leaving 0, so any positive elapsed time then
                // triggers the reset.
                timeOut = applicationInfo.metaData.getInt("TIMEOUT");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, TIMEOUT 5 gives 5 * 1000 * 60 = 300000 ms, so an absence longer than
            // five minutes resets.
            if ((currentTime - startTime) > timeOut * 1000 * 60) {
                // Pops at most one fragment back-stack entry before the tab switch.
                if (getFragmentManager().getBackStackEntryCount() != 0) {
                    getFragmentManager().popBackStack();
                }

                // Same event shape that onMessageCurrentTab handles: an empty tab0 URL shows the
                // recommend tab with its default page.
                HashMap<String, Object> currentTabMap = new HashMap<String, Object>();
                currentTabMap.put("currentTab", "tab0");
                currentTabMap.put("tab0", "");

                EventBusUtils.post(new CurrentTabEvent(currentTabMap));
            }

            SharedPreferences.Editor editor = SingletonApplication.getPreferences().edit();
            // Removed so each stamp serves one resume only; the next onStop writes a fresh one.
            editor.remove("startTime");
            editor.apply();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences.Editor editor = SingletonApplication.getPreferences().edit();
        // Written on every stop and read, then removed, by the next onResume.
        editor.putLong("startTime", System.currentTimeMillis());
        editor.apply();
    }
}
