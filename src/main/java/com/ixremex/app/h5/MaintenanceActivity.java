/*
 * Shows a maintenance H5 page with its back arrow hidden. Every start posts a finish event. Each
 * start after the first also requests the home page when the network is up; a successful response
 * is taken as the end of maintenance and opens MainActivity before this page finishes, while a
 * failure leaves the page open. finishSelf is empty and canFinish returns false.
 */
package com.ixremex.app.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.MainActivity;
import com.ixremex.app.homepage.api.HomePageApi;
import com.ixremex.app.homepage.model.bean.HomePageBean;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.network.ResponseCallback;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;

public class MaintenanceActivity extends H5Activity {

    /**
     * True until the first onStart, so the initial start skips the probe and only later starts
     * query the home page.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ivTitleReturn != null) {
            ivTitleReturn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted before the first-start check, so the event goes out on every start.
        EventBusUtils.post("_finish_self_");
        if (firstResume) {
            firstResume = false;
            return;
        }
        //返回前台时检测系统维护是否已经结束，结束则跳转回首页

        //若网络已通，向首页发起请求试探维护状态是否已结束
        if (Utils.isConnectNetWork(getApplicationContext())) {
            ApiClient.bindActivity(ApiClient.createService(HomePageApi.class).getHomePage(), this)
                    .subscribe(new ResponseCallback<BaseResponse<HomePageBean>>() {

                @Override
                public void onSuccess(BaseResponse<HomePageBean> data) {
                    LogUtil.d("系统维护已结束，跳转至首页....");
                    MaintenanceActivity activity = MaintenanceActivity.this;
                    Intent intent = new Intent(MaintenanceActivity.this, MainActivity.class);
                    if (!(activity instanceof Context)) {
                        activity.startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) activity, intent);
                    }
                    // Finishing after starting MainActivity removes the maintenance page from the
                    // back stack.
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtil.d("系统还在维护中....");
                }
            });
        }
    }

    public static void startMaintenance(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ctx.getApplicationContext(), MaintenanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        launchDebounced(ctx, intent);
    }

    @Override
    public void finishSelf(String pageTag){
        // 此处使用空实现
    }

    @Override
    protected boolean canFinish() {
        return false;
    }

}
