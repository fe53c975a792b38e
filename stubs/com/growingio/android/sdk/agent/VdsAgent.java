/* Stand-in for the GrowingIO analytics SDK (not served by Maven Central): nothing is recorded or sent;
   calls that wrap a UI action still perform it. Only the members this app calls. */
package com.growingio.android.sdk.agent;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    public static void setDefaultApplication(Application application) {
    }

    /**
     * The real SDK records the click here, but this stub drops it; as in the SDK, the listener's
     * own code handles the click, not this call.
     */
    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static Editable trackEditTextSilent(EditText editText) {
        return editText.getText();
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor) {
        popup.showAsDropDown(anchor);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        popup.showAsDropDown(anchor, xOffset, yOffset);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
