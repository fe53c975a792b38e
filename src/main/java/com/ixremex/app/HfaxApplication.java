/*
 * Sets up the application once per process. onCreate assigns shared API values, the logging flag
 * and the network client. It then starts crash reporting with upgrade handling, analytics and the
 * chat SDK, records the app version and loads a custom font. The upgrade dialog callbacks fill the
 * dialog layout from the UpgradeInfo and forward create and destroy events to the UpgradeListener
 * most recently set. Static getters expose the font and whether upgrade info was present when
 * crash reporting started.
 */
package com.ixremex.app;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.stetho.Stetho;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ixremex.app.common.view.FavorableCommentActivity;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.SobotChatUtils;
import com.ixremex.app.utils.VersionComparator;
import com.ixremex.app.utils.log.NetworkLogListener;
import com.ixremex.lib.BaseApplication;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用Application
 */
public class HfaxApplication extends BaseApplication
{


    /**
     * Null until onCreate finishes; getDinTypeface returns null if called earlier.
     */
    private static Typeface dinTypeface = null;

    public static Typeface getDinTypeface() {
        return dinTypeface;
    }


    @Override
    public void onCreate()
    {
        //埋点
        VdsAgent.setDefaultApplication(this);
        super.onCreate();
        Utils.API_VERSION = "1.3";
        // Because logging is set off here, the Stetho branch below and the stack trace in
        // checkVersionChange do not run.
        LogUtil.LOGGABLE = false;
        ApiClient.setBaseUrl(UrlHelper.baseUrl);
        // Clearing first keeps the network log interceptor from sitting next to any interceptors
        // the client already held.
        ApiClient.clearInterceptors();
        ApiClient.addInterceptor(new NetworkLogListener());
        Utils.U_ID = LoginBean.getUsguid();

        initBugly();
        initGrowingIO();
        SobotChatUtils.initSobotSdk(this);
        checkVersionChange();
        if (LogUtil.LOGGABLE) {
            Stetho.initializeWithDefaults(this);
        }
        dinTypeface=Typeface.createFromAsset(getAssets(),"dinmittelschrift.ttf");
    }

    /**
     * 检测版本号变化(仅指版本名称),初始化版本化变化需要初始化的信息
     */
    private void checkVersionChange() {
        String oldVersion = SPUtils.getString(getApplicationContext(),
                "versionName", "");
        String newVersion = Utils.APP_VERSION;
        // Runs only when the stored version name differs from the current one. An empty stored
        // value, as on first run, only records the version. For example, stored 1.0 and current
        // 1.1 call onVersionChanged and then store 1.1.
        if (!TextUtils.equals(oldVersion, newVersion)) {
            try {

                if (!TextUtils.isEmpty(oldVersion)) {
                    onVersionChanged();
                }
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    e.printStackTrace();
                }
            } finally {
                // Written in finally, so the new version is stored even if onVersionChanged
                // throws; the change is then not acted on again.
                SPUtils.putString(getApplicationContext(),
                        "versionName", newVersion);
            }
        }
    }

    private void onVersionChanged() {
        FavorableCommentActivity.resetNextShowDate(this);
    }

    private void initGrowingIO() {
        //初始化数据平台sdk
        GrowingIO.startWithConfiguration(this, new Configuration()
                //开启ID映射功能
                .useID()
                //设置渠道号
                .setChannel(Utils.CHANNEL)
                //开启全埋点
                .trackAllFragments()
        );
        //用户身份标示
        AnalyticsUtils.setUserIdentity();
    }

    private void initBugly() {
        // 获取当前包名
        String packageName = getApplicationContext().getPackageName();
        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // appChannel：应用发布渠道
        // appPackageName：应用的包名
        strategy.setAppChannel(Utils.CHANNEL);
        // The reported version is the name followed by the code in parentheses, e.g. 2.0(15).
        strategy.setAppVersion(Utils.APP_VERSION + "(" + Utils.getVersionCode(this) + ")");
        strategy.setAppPackageName(Utils.getAppPackageName(this));
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                Map<String, String> map = new LinkedHashMap<>();
                // Adds the WebView crash message under the x5crashInfo key to every crash report.
                String x5CrashInfo = WebView.getCrashExtraMessage(getApplicationContext());
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    // Returns a fixed extra-data payload, or null if encoding fails.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // 配置bugly组件参数
        // 自定义App升级对话框
        Beta.upgradeDialogLayoutId = R.layout.manual_upgrade_layout;
        // The upgrade dialog may appear only over MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // Upgrade downloads go to the public Downloads directory.
        Beta.storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener() {
            @Override
            public void onCreate(Context context, View view, Object o) {
                handleCreate(context, view, (UpgradeInfo) o);
            }

            @Override
            public void onStart(Context context, View view, Object o) {
                handleStart(context, view, (UpgradeInfo) o);
            }

            @Override
            public void onResume(Context context, View view, Object o) {
                handleResume(context, view, (UpgradeInfo) o);
            }

            @Override
            public void onPause(Context context, View view, Object o) {
                handlePause(context, view, (UpgradeInfo) o);
            }

            @Override
            public void onStop(Context context, View view, Object o) {
                handleStop(context, view, (UpgradeInfo) o);
            }

            @Override
            public void onDestroy(Context context, View view, Object o) {
                handleDestroy(context, view, (UpgradeInfo) o);
            }

            public void handleCreate(Context context, View view, UpgradeInfo info) {
                // 布局创建时的回调
                if (upgradeListener != null) {
                    upgradeListener.onUpgradeCreate(info);
                }
            }

            public void handleStart(Context context, View view, UpgradeInfo info) {
                // 布局显示时的回调
            }

            // Runs on each resume of the dialog. With null info it returns before changing any
            // view. A newer version shows the big layout with the version in tv_upgrade_version;
            // otherwise it shows the small layout with the version in tv_upgrade_title.
            public void handleResume(Context context, View view, UpgradeInfo info) {
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_upgrade_version);
                RelativeLayout rlBigUpgrade = (RelativeLayout) view.findViewById(R.id.rl_big_upgrade);
                LinearLayout llSmallUpgrade = (LinearLayout) view.findViewById(R.id.ll_small_upgrade);
                TextView tvUpgradeVersion = (TextView) view.findViewById(R.id.tv_upgrade_title);

                if (info == null) {
                    return;
                }
                if (VersionComparator.isNewerVersion(info.versionName)) {
                    tvTitle.setText("V " + info.versionName);
                    rlBigUpgrade.setVisibility(View.VISIBLE);
                    llSmallUpgrade.setVisibility(View.GONE);
                } else {
                    rlBigUpgrade.setVisibility(View.GONE);
                    llSmallUpgrade.setVisibility(View.VISIBLE);
                    tvUpgradeVersion.setText("V " + info.versionName);
                }

                // 强制升级时隐藏取消按钮
                if (2 == info.upgradeType) {
                    ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_upgrade_cancel_image);
                    ivCancel.setVisibility(View.GONE);
                }
            }

            public void handlePause(Context context, View view, UpgradeInfo info) {
                // 布局切换到后台时的回调
            }

            public void handleStop(Context context, View view, UpgradeInfo info) {
                // 布局消失时的回调
            }

            public void handleDestroy(Context context, View view, UpgradeInfo info) {
                // 布局销毁时的回调
                if (upgradeListener != null) {
                    upgradeListener.onUpgradeDestroy(info);
                }
            }
        };
        // Captured once, before Bugly.init; hasUpgradeInfo reports this stored value, and nothing
        // in this class refreshes it.
        upgradeInfo = Beta.getUpgradeInfo();


        // The app id is read from the manifest meta-data entry BUGLY_APP_ID.
        Bugly.init(getApplicationContext(), Utils.getMetaData(getApplicationContext(), "BUGLY_APP_ID"), false, strategy);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    private static UpgradeInfo upgradeInfo;

    public static boolean hasUpgradeInfo() {
        return upgradeInfo != null;
    }

    public interface UpgradeListener {
        void onUpgradeCreate(UpgradeInfo info);

        void onUpgradeDestroy(UpgradeInfo info);
    }

    /**
     * Holds one listener; setting another replaces it, and null stops forwarding.
     */
    private UpgradeListener upgradeListener;

    public void setUpgradeListener(UpgradeListener Listener) {
        upgradeListener = Listener;
    }

    /**
     * Returns the first line of the process's cmdline file, trimmed, which also strips its
     * trailing NUL characters. Any read failure returns null, which initBugly treats as an upload
     * process.
     */
    private static String readProcessName(int pid) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String readLine = in.readLine();
            String processName = readLine;
            if (!TextUtils.isEmpty(readLine)) {
                processName = readLine.trim();
            }
            return processName;
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }
}
