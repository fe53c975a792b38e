/*
 * Hosts the main screen: a bottom TabHost whose three tabs each run RootWebViewActivity with a
 * different relative page passed in the "URL" extra, plus a left slide-out drawer menu built with
 * MaterialDrawer. Other screens drive it through broadcasts: onCreate registers eight receivers
 * keyed on custom action strings for hiding and showing the tab bar, pop-up menus, sharing, tab
 * jumps and logout. The registerReceiver override records each receiver so onDestroy can
 * unregister them all. Back handling is layered: a key-up first pops the fragment back stack, then
 * closes the drawer, and only then falls through to the double-press exit in onBackPressed.
 */
package com.ixremex.app;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.ixremex.app.activity.RootWebViewActivity;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目主活动
 */
public class RootActivity extends TabActivity {

    /**
     * Set by the first back press; while true, the next back press goes to the home screen. It is
     * static, so all instances share it and it outlives a recreated activity, while
     * RootWebViewActivity keeps its own separate flag.
     */
    static Boolean exitPressed = false;

    /**
     * Reads versionName from this app's own PackageInfo and falls back to "1.0" when the package
     * manager cannot find the package, so callers get a value instead of an exception.
     */
    final String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0";
    }

    /**
     * Same lookup as getVersionName but returns versionCode, with 0 as the fallback.
     */
    final int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Swaps the fragment into content_layout and pushes it on the back stack that onKeyUp and
     * RootWebViewActivity.onBackPressed pop. commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit throws after onSaveInstanceState, at the cost of losing
     * the transaction if the activity is later restored.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_layout, fragment);
        transaction.addToBackStack("");
        transaction.commitAllowingStateLoss();
    }

    private void openWebView(final RootWebViewActivity webViewActivity) {
        webViewActivity.getWebViewFragment().getWebView()
                .postDelayed(new OpenWebViewRunnable(this, webViewActivity), 1000);
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag, shows the quit hint and schedules ExitResetTask
        // three seconds later. A press while the flag is set starts a new-task HOME intent, so the
        // app is sent to the background rather than finished.
        if (!exitPressed) {
            exitPressed = true;
            Toast.makeText(this, getResources().getString(R.string.quit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ExitResetTask(this), 3000);
        } else {
            Intent backHome = new Intent(Intent.ACTION_MAIN);
            backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backHome.addCategory(Intent.CATEGORY_HOME);
            startActivity(backHome);
        }
    }

    /**
     * Package-visible so helper listeners holding this activity can ask for confirmation; OK runs
     * the given listener, and Cancel has no listener, so it only dismisses.
     */
    final void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(RootActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set first, because findViewById and getTabHost look up views in this
        // layout.
        setContentView(R.layout.activity_root);

        blackView = (LinearLayout) findViewById(R.id.showblackview);

        //配置底部tabHost
        final TabHost tabHost = getTabHost();

        // Each tab runs RootWebViewActivity as embedded content. The anonymous Intent subclass's
        // initializer block adds the page under the "URL" extra that loadUrlFromIntent reads, and
        // the tags "0" to "2" are the tab ids the change listener receives.
        tabHost.addTab(tabHost
                .newTabSpec("0")
                .setIndicator("", getResources().getDrawable(R.drawable.icon_home))
                .setContent(new Intent(this, RootWebViewActivity.class) {
                    {
                        putExtra("URL", "toHfaxapploginAdvertisement.do");
                    }
                }));

        tabHost.addTab(tabHost
                .newTabSpec("1")
                .setIndicator("", getResources().getDrawable(R.drawable.icon_capital))
                .setContent(new Intent(this, RootWebViewActivity.class) {
                    {
                        putExtra("URL", "toHfaxAppFinaceIndex.do" + "?hfax:tabShow");
                    }
                }));

        tabHost.addTab(tabHost
                .newTabSpec("2")
                .setIndicator("", getResources().getDrawable(R.drawable.icon_gift))
                .setContent(new Intent(this, RootWebViewActivity.class) {
                    {
                        putExtra("URL", "toHfaxAppQueryActivity.do" + "?hfax:tabShow");
                    }
                }));

        // Runs after all three addTab calls, so every indicator view exists when it is given the
        // background colour.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.splashcolor);
        }

        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        // findViewById returns the first match in the tab widget, which is the first tab's icon,
        // so only the default tab starts tinted orange.
        final ImageView view = (ImageView) tabHost.getTabWidget().findViewById(android.R.id.icon);
        view.setColorFilter(getResources().getColor(R.color.colororange));

        //设置默认标签
        tabHost.setCurrentTab(0);
        //设置再次点击时动作
        tabHost.getCurrentTabView().setOnClickListener(new TabClickListener(this, tabHost));

        //接收并处理隐藏和显示TabHost的广播
        BroadcastReceiver tabHiddenReceiver = new TabHiddenReceiver(RootActivity.this, tabHost);
        // Registration goes through the overridden registerReceiver below, so this receiver and
        // every later one is recorded for onDestroy.
        IntentFilter filter = new IntentFilter("msgTabHidden");
        registerReceiver(tabHiddenReceiver, filter);

        BroadcastReceiver tabShowReceiver = new TabShowReceiver(RootActivity.this, tabHost);
        IntentFilter tabShowfilter = new IntentFilter("msgTabShow");
        registerReceiver(tabShowReceiver, tabShowfilter);

        //组建抽屉式左窗口菜单
        drawer = new DrawerBuilder(this)
                .withTranslucentStatusBar(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIcon(R.drawable.iconback).withIconColorRes(R.color.gray).withIconTintingEnabled(true).withName("")
                                .withOnDrawerItemClickListener(new HeaderClickListener(this)),
                        new DrawerMenuItem(this, R.string.recharge_text, R.drawable.menu_recharge, "rechargeBundInitChpy.do"),
                        new DrawerMenuItem(this, R.string.withdraw_text, R.drawable.menu_withdraw, "withdrawH5AllinpayInit.do"),
                        new DrawerMenuItem(this, R.string.invest_card_text, R.drawable.menu_invest_card, "toHfaxappInvestCardManage.do"),
                        new DividerDrawerItem(),
                        new DrawerMenuItem(this, R.string.bankcardmanager_text, R.drawable.menu_bankcardmanager, "checkPassword.do"),
                        new DrawerMenuItem(this, R.string.passwordmanager_text, R.drawable.menu_passwordmanager, "toHfaxappPasswordManage.do"),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(R.string.feedback_text).withIcon(R.drawable.menu_feedback)
                                .withOnDrawerItemClickListener(new FeedbackClickListener(this)),
                        new DrawerMenuItem(this, R.string.invitefriends_text, R.drawable.menu_invitefriends, "toHfaxAppInviteFriend.do"),

                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.customerservice_text))
                                .withDescription(getResources().getString(R.string.service_phone))
                                .withIcon(R.drawable.menu_customerservice)
                                .withOnDrawerItemClickListener(new ServiceClickListener(this))
                )
                .withOnDrawerItemClickListener(new DrawerSelectListener(this, tabHost))
                .withActionBarDrawerToggle(false)
                .withOnDrawerListener(new DrawerItemListener(this, this))
                .withStickyFooterDivider(false)
                .withStickyFooterShadow(false)
                .addStickyDrawerItems(new com.mikepenz.materialdrawer.model.interfaces.IDrawerItem[]{
                        new PrimaryDrawerItem().withName(R.string.logout).withSelectable(false).withTextColor(Color.BLACK).withIcon(R.drawable.icon_logout)
                })
                .build()
        ;

        // A clickable slider consumes taps on its empty areas instead of letting them reach the
        // tab content beneath; DrawerToggleListener gets those taps.
        drawer.getSlider().setClickable(true);
        drawer.getSlider().setOnClickListener(new DrawerToggleListener(this));

        //接收并处理显示隐藏弹出菜单的广播
        BroadcastReceiver popUpMenuReceiver = new PopUpMenuReceiver(RootActivity.this);
        IntentFilter popupfilter = new IntentFilter("msgPopUpMenu");
        registerReceiver(popUpMenuReceiver, popupfilter);

        //分享的广播接收器
        BroadcastReceiver shareWindowReceiver = new ShareWindowReceiver(RootActivity.this);
        IntentFilter sharefilter = new IntentFilter("msgPopUpShareWindow");
        registerReceiver(shareWindowReceiver, sharefilter);


        //接收跳转到理财列表的广播
        BroadcastReceiver financialJumpPressed = new FinancialJumpReceiver(RootActivity.this);
        IntentFilter financialfilter = new IntentFilter("msgJumpToFinancial");
        registerReceiver(financialJumpPressed, financialfilter);

        //接收跳转到首页的广播
        BroadcastReceiver tabJumpPressed = new HomeTabReceiver(RootActivity.this);
        IntentFilter tabfilter = new IntentFilter("msgJumpToHomeTab");
        registerReceiver(tabJumpPressed, tabfilter);

        //接收跳转到消息标签的广播
        BroadcastReceiver messageJumpPressed = new MessageTabReceiver(RootActivity.this);
        IntentFilter messagefilter = new IntentFilter("msgJumpToMessageTab");
        registerReceiver(messageJumpPressed, messagefilter);

        //接收退出登录的广播
        BroadcastReceiver logOutReceiver = new LogOutReceiver(RootActivity.this);
        IntentFilter logOutFilter = new IntentFilter("msgLogOut");
        registerReceiver(logOutReceiver, logOutFilter);

    }

    /**
     * Package-private, so listener and receiver classes in this package that hold a RootActivity
     * can reach these fields; both are assigned in onCreate and are null before it runs.
     */
    LinearLayout blackView;
    Drawer drawer;
    /**
     * Every receiver registered through this activity (the eight in onCreate), so that onDestroy
     * can unregister them.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Records the receiver before delegating, so every receiver passed here is unregistered in
        // onDestroy, including ones registered from outside onCreate.
        receivers.add(receiver);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters in registration order before super.onDestroy, so no receiver outlives the
        // activity and keeps a reference to it.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //返回键的处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断当前页面是否有fragment，如有则返回上一级
            if (getFragmentManager().getBackStackEntryCount() != 0) {
                // Returning true consumes the key, so the default handling, which would call
                // onBackPressed and arm the double-press exit, does not run while there is a
                // fragment to unwind.
                getFragmentManager().popBackStack();
                return true;
            }
            //抽屉菜单打开时将其关闭
            if (drawer.isDrawerOpen()) {
                // Checked only once the fragment stack is empty, so a drawer open over a pushed
                // fragment stays open until that fragment is popped.
                drawer.closeDrawer();
                return true;
            }
        }
        // Reached for other keys, or for back when nothing was popped or closed; the default
        // handling then leads to onBackPressed.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.d.a.a_2.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.d.a.a_2.a(this);
    }


    private final int requestCode = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
