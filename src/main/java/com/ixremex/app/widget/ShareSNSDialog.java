/*
 * Bottom dialog that offers sharing to WeChat friends, the WeChat timeline or SMS. Each button
 * asks the ShareProvider for a ShareBean of the matching ShareType, then dismisses the dialog. For
 * WeChat, an image share, or a link share with a thumbUrl, first loads that URL through Glide
 * while loadingDialog is shown, stores the bitmap in shareBean.img and then calls shareToWx.
 * Otherwise shareToWx runs directly and builds and sends the WeChat request. The shareBean field
 * carries the data from onClick to the asynchronous Glide callbacks.
 */
package com.ixremex.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.annotations.Expose;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.lib.utils.LogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.Serializable;

public class ShareSNSDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Layout used by onCreate when contentView is null.
     */
    private int layoutResId = R.layout.dialog_share_sns;

    private IWXAPI wxApi;

    private ShareBean shareBean;
    private ShareProvider shareProvider;

    private View contentView;

    /**
     * Shown by onLoadStarted in loadAndShare and dismissed when the load succeeds, fails or is
     * cleared.
     */
    private LoadingDialog loadingDialog;

    public ShareSNSDialog(Context context) {
        super(context, R.style.ShareSNSDialogStyle);
        // The WeChat client and loading dialog are created here, before onCreate, so both exist by
        // the time any button is clicked.
        initViews();
    }

    private void initViews() {
        registerWxApp(getContext());
        loadingDialog = new LoadingDialog(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        } else {
            setContentView(layoutResId);
        }
        Window window = getWindow();
        // Anchors the dialog window at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Must come after setContentView, because the button ids are looked up in the content that
        // call installs.
        bindClickListeners();
    }

    /**
     * 注册微信app
     */
    private void registerWxApp(Context context) {
        // Creates the WeChat API client and registers the app id; shareToWx calls wxApi on the
        // client created here.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void bindClickListeners() {
        findViewById(R.id.share_weixin).setOnClickListener(this); // 微信好友
        findViewById(R.id.share_weixin_timeline).setOnClickListener(this); // 微信朋友圈
        findViewById(R.id.share_message).setOnClickListener(this); // 短信
        findViewById(R.id.cancel).setOnClickListener(this); // 取消
    }

    public void setShareProvider(ShareProvider shareProvider) {
        this.shareProvider = shareProvider;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.share_weixin:
                if (shareProvider != null) {
                    // The provider is asked at click time, so it can return different data for
                    // each target.
                    shareBean = shareProvider.getShareBean(ShareType.TO_FRIENDS);
                    if (shareBean != null) {
                        // An image share needs the bitmap at url, and a link share loads thumbUrl
                        // only for its thumbnail. A link without thumbUrl goes straight to
                        // shareToWx, which takes a resource icon instead.
                        if (ShareBean.SHARE_CATEGORY_IMAGE.equals(shareBean.category)) { // 分享图片
                            loadAndShare(shareBean.url);
                        } else if (!TextUtils.isEmpty(shareBean.thumbUrl))  {
                            loadAndShare(shareBean.thumbUrl);
                        } else {
                            shareToWx(shareBean);
                        }
                    } else {
                        LogUtil.e("分享数据不能为空");
                    }

                } else {
                    LogUtil.e("清先设置分享回调的listener：OnShareListner");
                }
                // Dismissed in every branch, including when nothing was shared.
                dismiss();
                break;
            case R.id.share_weixin_timeline:
                if (shareProvider != null) {
                    shareBean = shareProvider.getShareBean(ShareType.TO_FRIEND_CIRCLE);
                    if (shareBean != null) {
                        // Same choice as for friends. The WeChat scene is later taken from the
                        // bean's own type, not from the button clicked.
                        if (ShareBean.SHARE_CATEGORY_IMAGE.equals(shareBean.category)) { // 分享图片
                            loadAndShare(shareBean.url);
                        } else if (!TextUtils.isEmpty(shareBean.thumbUrl))  {
                            loadAndShare(shareBean.thumbUrl);
                        } else {
                            shareToWx(shareBean);
                        }
                    } else {
                        LogUtil.e("分享数据不能为空");
                    }
                } else {
                    LogUtil.e("清先设置分享回调的listener：OnShareListner");
                }
                dismiss();
                break;
            case R.id.share_message:
                if (shareProvider != null) {
                    shareBean = shareProvider.getShareBean(ShareType.TO_MESSAGE);
                    // The url is appended directly, with no separator. For example, content 'Look:
                    // ' and url 'u' give 'Look: u'.
                    if (shareBean != null && !TextUtils.isEmpty(shareBean.content)) {
                        shareBySms(shareBean.content + shareBean.url);
                    } else {
                        LogUtil.e("清先设置分享回调的listener：OnShareListner");
                    }
                } else {
                    LogUtil.e("清先设置分享回调的listener：OnShareListner");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 短信分享
     */
    private void shareBySms(String shareContent) {
        // An empty smsto: address leaves the recipient for the user to choose, and the sms_body
        // extra prefills the text.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", shareContent);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            VdsAgent.startActivity(getContext(), intent);
        }
    }

    /**
     * Target passed to the provider; shareToWx maps TO_FRIENDS and TO_FRIEND_CIRCLE to WeChat
     * scenes.
     */
    public enum ShareType {
        TO_FRIENDS("friends"), TO_FRIEND_CIRCLE("friendsLine"), TO_MESSAGE("message");
        String name;
        ShareType(String name) {
            this.name = name;
        }

        public String getValue() {
            return name;
        }
    }

    /**
     * Share data returned by the provider. Category 'image' selects an image share, and any other
     * value, null included, selects a link share. img is filled in by loadAndShare and recycled by
     * shareToWx once the message is built.
     */
    public static class ShareBean implements Serializable {
        private static final long serialVersionUID = 1094534269943027813L;

        private static final String SHARE_CATEGORY_URL = "url";
        private static final String SHARE_CATEGORY_IMAGE = "image";

        @Expose
        Bitmap img;
        @Expose
        public ShareType type;
        public String category;
        public String title;
        public String content;
        public String url;
        public String thumbUrl;
        @Expose
        public int thumbResId;

        /**
         * Defaults to TO_FRIENDS. onClick never changes type, so the provider's value decides the
         * WeChat scene.
         */
        public ShareBean() {
            this(ShareType.TO_FRIENDS);
        }

        public ShareBean(ShareType type) {
            this.type = type;
        }
    }

    private void shareToWx(ShareBean shareBean) {
        if (shareBean != null) {
            if (wxApi != null) {
                registerWxApp(getContext());
            }

            // When WeChat is not installed, a toast is shown and nothing is sent.
            if (!wxApi.isWXAppInstalled()) {
                VdsAgent.showToast(Toast.makeText(getContext(), "未安装微信，请先安装", Toast.LENGTH_SHORT));
                return;
            }

            WXMediaMessage.IMediaObject imgObj = null;
            WXMediaMessage msg = new WXMediaMessage();

            //分享图片
            if (ShareBean.SHARE_CATEGORY_IMAGE.equals(shareBean.category)) {
                imgObj = new WXImageObject(shareBean.img);
                // The thumbnail goes separately as bytes, scaled down by toThumbData.
                msg.thumbData = toThumbData(shareBean.img);
            } else { //分享链接
                imgObj = new WXWebpageObject(shareBean.url);

                msg.title = shareBean.title;

                // A failure while building the thumbnail is only printed, and the message is still
                // sent.
                try {
                    if (shareBean.img != null) {
                        msg.thumbData = toThumbData(shareBean.img);
                    } else if (shareBean.thumbResId != 0){
                        // For a link share the thumbnail comes from img, then thumbResId, then the
                        // app icon, in that order.
                        msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getContext().getResources(), shareBean.thumbResId), true);
                    } else {
                        msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_hfax_app), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (shareBean.img != null) {
                // Recycled only after the image object and thumbnail have been built from it.
                shareBean.img.recycle();
            }
            msg.mediaObject = imgObj;
            msg.description = shareBean.content;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // The current time in milliseconds serves as the transaction id of the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            if (ShareType.TO_FRIEND_CIRCLE == shareBean.type) {
                // 判断是否支持分享到朋友圈
                if (wxApi.getWXAppSupportAPI() < 0x21020001)  {
                    VdsAgent.showToast(Toast.makeText(getContext(), "您安装的微信版本不支持分享到朋友圈，请升级您的微信", Toast.LENGTH_SHORT));
                    return;
                }
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (ShareType.TO_FRIENDS == shareBean.type) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            wxApi.sendReq(req);
        }
    }

    private void loadAndShare(String url) {
        // An empty url does nothing, and no share is sent.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap img, GlideAnimation<? super Bitmap> transition) {
                            loadingDialog.dismiss();
                            // Copying lets shareToWx recycle its own bitmap without touching the
                            // one Glide delivered. A null config falls back to ARGB_8888.
                            shareBean.img = img.copy(img.getConfig() != null ? img.getConfig() : Bitmap.Config.ARGB_8888, false);
                            shareToWx(shareBean);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            VdsAgent.showDialog(loadingDialog);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            loadingDialog.dismiss();
                            // 非图片分享时，图片加载失败仍然分享
                            if (!ShareBean.SHARE_CATEGORY_IMAGE.equals(shareBean.category)) {
                                // For an image share a failed load ends silently, with nothing
                                // sent.
                                shareToWx(shareBean);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable errorDrawable) {
                            // Dismissed here too, so the loading dialog doesn't stay up when the
                            // request is cleared.
                            loadingDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * 生成微信分享缩略图，最长边不超过150
     */
    private byte[] toThumbData(Bitmap bmp) {
        byte[] thumbData = null;
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        int maxSize = 150;

        if (height > maxSize || width > maxSize) {
            // The scale makes the longer side 150. For example, 600x300 gives a scale of 4 and a
            // 150x75 bitmap, and 300x900 gives a scale of 6 and a 50x150 bitmap.
            float scale = (float) Math.max(width, height) / (float) maxSize;
            Bitmap b = Bitmap.createScaledBitmap(bmp, (int) (width / scale),(int) ( height / scale), true);
            thumbData = Util.bmpToByteArray(b, true);
            b.recycle();
        } else {
            // Bitmaps no larger than 150 on either side are encoded unscaled.
            thumbData = Util.bmpToByteArray(bmp, true);
        }
        return thumbData;
    }

    /**
     * Supplies the share data for each target on click. If it is not set, the WeChat and SMS
     * buttons only log an error and dismiss.
     */
    public interface ShareProvider {
        ShareBean getShareBean(ShareType type);
    }
}
