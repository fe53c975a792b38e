/*
 * Serializable introduce row that is also its own click listener, so each inflated row view sends
 * clicks to the bean it shows. A click with an empty url does nothing. Otherwise the bean checks
 * login, then the deny and finished flags, and opens the url through UriRouter or, if that gives
 * no Intent, through an H5Activity. The nested IntroduceViewBinder fills a LinearLayout with one
 * inflated row per non-null bean and can attach each bean as that row's listener.
 */
package com.ixremex.app.wealth.model.bean;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.lib.utils.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 产品信息
 */
public class ProductIntroduceBean implements Serializable, View.OnClickListener {
    private static final long serialVersionUID = -2885901272165424598L;

    /**
     * These flag values are compared with equals against isLogin, isDeny and isFinished, so a null
     * field never matches any of them.
     */
    private static final String KEY_NEED_LOGIN = "Y";
    private static final String KEY_NOT_NEED_LOGIN = "N";
    /**
     * Also used as the deny value when checking isDeny.
     */
    private static final String KEY_FINISHED = "1";
    public String group;
    public String name;
    public String value;
    public String url;
    public String isLogin;
    // "1" 为 Deny；"0" 不 Deny
    public String isDeny;
    // "1" 代表结束；"0" 没结束
    public String isFinished;
    public String finishedMsg; // 结束提示信息
    public String denyMsg; // Deny 提示信息

    /**
     * Order matters: a logged-out user on an isLogin "Y" row goes to LoginActivity before any deny
     * or finished toast. Every later branch starts the same intent, so once deny and finished
     * pass, any isLogin value, including null, opens the url.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = v.getContext();

        if (KEY_NEED_LOGIN.equals(isLogin) && !UserModel.isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // isDeny is checked before isFinished, so a row with both set to "1" shows only denyMsg.
        if (KEY_FINISHED.equals(isDeny)) {
            Toast.makeText(v.getContext(), denyMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (KEY_FINISHED.equals(isFinished)) {
            Toast.makeText(v.getContext(), finishedMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (KEY_NEED_LOGIN.equals(isLogin) && UserModel.isLoggedIn()) {
            context.startActivity(buildIntent(context, url));
            return;
        }
        if (KEY_NOT_NEED_LOGIN.equals(isLogin)) {
            context.startActivity(buildIntent(context, url));
            return;
        }
        context.startActivity(buildIntent(context, url));
    }

    /**
     * Tries UriRouter first; when it returns null, the url is wrapped by UrlHelper.buildH5Url and
     * passed to H5Activity under the "url" extra.
     */
    private Intent buildIntent(@NonNull Context context, @NonNull String url) {
        Intent intent = UriRouter.resolveIntentFromString(context, url);
        if (intent == null) {
            intent = new Intent(context, H5Activity.class);
            intent.putExtra("url", UrlHelper.buildH5Url(url));
        }
        return intent;
    }

    /**
     * Static helper that turns a list of introduce beans into row views inside a given
     * LinearLayout.
     */
    public static class IntroduceViewBinder {
        /**
         * The overloads chain down: a layoutId of 0 selects the default row layout, and listeners
         * are attached unless the caller passes false.
         */
        public static void addIntroduceViews(List<ProductIntroduceBean> productIntrduceBeans, LinearLayout linearLayout) {
            addIntroduceViews(productIntrduceBeans, linearLayout, 0);
        }

        public static void addIntroduceViews(List<ProductIntroduceBean> productIntrduceBeans, LinearLayout linearLayout,
                                             @LayoutRes int layoutId) {
            addIntroduceViews(productIntrduceBeans, linearLayout, layoutId, true);
        }

        public static void addIntroduceViews(List<ProductIntroduceBean> productIntrduceBeans, LinearLayout linearLayout,
                                             @LayoutRes int layoutId, boolean assignOnclickListener) {
            // An empty list leaves the layout untouched and keeps views from an earlier call;
            // otherwise all existing children are removed first, so rebinding does not duplicate
            // rows.
            if (Utils.isCollecNotEmpty(productIntrduceBeans)) {
                linearLayout.removeAllViews();
                for (ProductIntroduceBean itemBean : productIntrduceBeans) {
                    if (itemBean == null) continue;
                    // Once replaced, layoutId keeps the default value for the rest of the loop.
                    if (layoutId == 0) { // 默认样式
                        layoutId = R.layout.wealth_detail_list_item;
                    }
                    // Inflating with attachToRoot false applies the parent's layout params without
                    // adding the view; addView below attaches it. A custom layout must contain
                    // tv_introduce_name and tv_introduce_value TextViews.
                    View view = LayoutInflater.from(linearLayout.getContext()).inflate(layoutId, linearLayout, false);

                    TextView tvIntroduceName = (TextView) view.findViewById(R.id.tv_introduce_name);
                    tvIntroduceName.setText(itemBean.name);
                    TextView tvIntroduceValue = (TextView) view.findViewById(R.id.tv_introduce_value);
                    tvIntroduceValue.setText(itemBean.value);

                    // Without the listener, rows are display-only and the bean's url and flags are
                    // never checked.
                    if (assignOnclickListener) view.setOnClickListener(itemBean);
                    linearLayout.addView(view);
                }
            }
        }
    }

}
