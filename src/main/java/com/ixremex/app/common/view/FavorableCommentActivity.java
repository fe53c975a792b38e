/*
 * Shows a prompt asking the user to rate the app, and schedules its next appearance with three
 * preference keys: last show date, next show date and interval. showIfDue compares the date from
 * currentShowDate with those keys and launches the activity. onCreate moves the next date one
 * interval ahead, and each button moves it further or sets -1 to stop the prompt. The interval
 * lives in a static field loaded from preferences; setIntervalSeconds changes it after wiping the
 * schedule.
 */
package com.ixremex.app.common.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.lib.utils.SPUtils;

import java.util.Calendar;

/**
 * 邀请用户好评的弹窗
 */
public class FavorableCommentActivity extends LoadingBaseActivity {
    /**
     * Milliseconds between prompts, one day by default; a one-day interval also makes
     * currentShowDate return midnight-aligned dates.
     */
    private static long intervalMillis = SPUtils.getLong(HfaxApplication.getAppContext(), "interval", 86400000L);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.in_zoom,R.anim.normal_zoom);
        final long nowTime = currentShowDate();
        // 记录本次显示日期，默认下次显示日期为一个间隔之后
        SPUtils.putLong(this, "Key_LastShowDate", nowTime);
        SPUtils.putLong(this, "Key_NextShowDate", nowTime + intervalMillis);
    }

    @Override
    public void initData() {

    }

    @Override
    protected View createContentView() {
        return super.createContentView();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.alert_dialog_favorable_comment_layout;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_close, R.id.btn_left, R.id.btn_right})
    public void click(View view) {
        final long nowTime = currentShowDate();
        SPUtils.putLong(this, "Key_LastShowDate", nowTime);
        switch (view.getId()) {
            // Any unlisted id falls through to the close case and waits seven intervals.
            default:
            case R.id.btn_close:
                SPUtils.putLong(this, "Key_NextShowDate", nowTime + intervalMillis * 7);
                break;
            case R.id.btn_left:
                // 点击吐槽，产品反馈界面
                SPUtils.putLong(this, "Key_NextShowDate", nowTime + intervalMillis * 15);
                H5Activity.start(this, UrlHelper.buildH5Url("doc.html#/feedback"));
                break;
            case R.id.btn_right:
                // 去好评，不再显示
                SPUtils.putLong(this, "Key_NextShowDate", -1);
                WealthFormatter.openAppStore(this);
                break;
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.normal_zoom,R.anim.out_zoom);
    }

    public static boolean showIfDue(Context context) {
        long nowTime = currentShowDate();
        long lastTime = SPUtils.getLong(context, "Key_LastShowDate", 0L);
        long showTime = SPUtils.getLong(context, "Key_NextShowDate", 0L);
        if (showTime == -1) {// 不再显示
            return false;
        }
        // Shows when the date is earlier than the last show, or is later than it and has reached
        // the next date. With a one-day interval, a prompt today stores last as 00:00 today and
        // next as 00:00 tomorrow; later today now equals last, so nothing shows, and tomorrow now
        // passes both checks. With no stored keys both read 0, so the first check shows.
        if (nowTime < lastTime || (nowTime > lastTime && nowTime>= showTime)) {
            Context cxt = context.getApplicationContext();
            Intent intent = new Intent(context.getApplicationContext(), FavorableCommentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VdsAgent.startActivity(cxt, intent);
            return true;
        }
        return false;
    }

    public static void setIntervalSeconds(Context context,String seconds) {
        try {
            long sec = Long.parseLong(seconds) * 1000;
            // Only a positive value that differs from the current interval resets the schedule; a
            // non-numeric string is caught and leaves everything unchanged.
            if (sec > 0 && intervalMillis != sec) {
                // clearPreferences also resets the interval to one day, so the new value must be
                // assigned after it.
                clearPreferences(context);
                intervalMillis = sec;
                SPUtils.putLong(context, "interval", intervalMillis);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    public static long getIntervalSeconds() {
        return intervalMillis / 1000;
    }

    private static long currentShowDate() {
        long nowTime;
        if (intervalMillis != 86400000L) {// 间隔时间不等于一天
            nowTime = System.currentTimeMillis();
        } else {
            // Truncating to local midnight makes all times within one day compare equal, which
            // keeps showIfDue from showing twice on the same day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            nowTime = calendar.getTimeInMillis();
        }
        return nowTime;
    }

    public static void resetNextShowDate(Context context) {
        // Only the never-show mark is reset to 0, which lets the next showIfDue call show the
        // prompt; a scheduled date is kept.
        if (SPUtils.getLong(context, "Key_NextShowDate", 0L) == -1) {
            SPUtils.putLong(context, "Key_NextShowDate", 0L);
        }
    }

    public static void clearPreferences(Context context) {
        SPUtils.remove(context, "Key_LastShowDate");
        SPUtils.remove(context, "Key_NextShowDate");
        SPUtils.remove(context, "interval");
        intervalMillis = 86400000L;
    }
}
