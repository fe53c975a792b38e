/*
 * Builds a full-screen share popup in code and turns a tap on one of its three targets into a
 * WeChat webpage message or an SMS draft. Every text comes from the shareValues map given at
 * construction. The constructor sizes the window and builds the views. onClick compares the tapped
 * view with the three stored item views to pick a target, calls shareToWx or shareBySms, and then
 * dismisses the window in every case. The map is only read here.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixremex.lib.utils.Utils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.Map;

/**
 * 分享弹窗：微信好友、微信朋友圈、短信。
 * The values come from the page's share url: "title", "content", "url", "smscontent" and "friend"
 * (the line shown on the WeChat timeline; the title is used when it is empty). It fills the screen
 * over a dimmed backdrop; tapping the backdrop or "取消" closes it, and so does every share.
 */
public class AppShareWindow extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private final Map<String, String> shareValues;

    /**
     * Held only so onClick can tell the three targets apart by identity; any other view that
     * reaches onClick, the backdrop or the cancel text, just falls through to dismiss.
     */
    private TextView friendsView;
    private TextView timelineView;
    private TextView smsView;

    public AppShareWindow(Context context, Map<String, String> shareValues) {
        super(context);
        this.context = context;
        this.shareValues = shareValues;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key events, including back, instead of the activity below
        // it.
        setFocusable(true);
        // Transparent, so the only visible backdrop is the dimmed root view built in
        // createContentView.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(createContentView());
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        // The backdrop itself is a click target; since it is none of the three items, a tap on it
        // reaches only the dismiss at the end of onClick.
        root.setOnClickListener(this);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel itself do not reach the backdrop.
        panel.setClickable(true);
        // Anchored at the bottom of the full-screen frame, so the panel sits at the screen's foot
        // with the dim above it.
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Row height is 72dp converted to pixels; the three items split its width equally.
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 72)));
        friendsView = addItem(row, "微信好友");
        timelineView = addItem(row, "朋友圈");
        smsView = addItem(row, "短信");

        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // Divider height is 1 pixel, not 1dp.
        panel.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(16);
        cancelView.setTextColor(0xff666666);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setOnClickListener(this);
        panel.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 48)));
        return root;
    }

    private TextView addItem(LinearLayout row, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(14);
        item.setTextColor(0xff333333);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(this);
        // Zero width with weight 1 gives each item an equal third of the row.
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    @Override
    public void onClick(View v) {
        if (v == friendsView) {
            shareToWx(SendMessageToWX.Req.WXSceneSession, shareValues.get("title"));
        } else if (v == timelineView) {
            // Example: friend is empty or absent, so the timeline post takes title; with friend
            // set, that line replaces the title while content stays the description.
            String friend = shareValues.get("friend");
            shareToWx(SendMessageToWX.Req.WXSceneTimeline,
                    TextUtils.isEmpty(friend) ? shareValues.get("title") : friend);
        } else if (v == smsView) {
            // SMS uses only its own text key; title, content and url are not added to it.
            shareBySms(shareValues.get("smscontent"));
        }
        // The backdrop, "取消" and every share close the window.
        dismiss();
    }

    /**
     * 分享网页到微信好友或朋友圈
     */
    private void shareToWx(int scene, String title) {
        // A new API object is created and registered on every share, so no WeChat state is kept
        // between clicks.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without WeChat installed, a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断是否支持分享到朋友圈
        if (scene == SendMessageToWX.Req.WXSceneTimeline && wxApi.getWXAppSupportAPI() < 0x21020001) {
            // Only the timeline scene is gated by the version check, and it returns before any
            // message is built; session shares skip it.
            Toast.makeText(context, "您安装的微信版本不支持分享到朋友圈，请升级您的微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        // The shared link is the url value; title and content become the card's text.
        msg.mediaObject = new WXWebpageObject(shareValues.get("url"));
        msg.title = title;
        msg.description = shareValues.get("content");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * 短信分享
     */
    private void shareBySms(String smsContent) {
        // The smsto: address carries no number, so the user picks recipients in the messaging app;
        // the text rides in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", smsContent);
        // The context is the application, so the messaging app starts in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the intent, nothing starts and no message is shown; the window
        // still closes from onClick.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
