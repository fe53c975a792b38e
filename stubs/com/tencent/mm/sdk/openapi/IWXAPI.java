/* Stand-in for the old WeChat open SDK (not served by Maven Central): WeChat is never found, so nothing is
   registered or sent; only the members this app calls. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
