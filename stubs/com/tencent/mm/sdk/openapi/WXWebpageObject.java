/* Stand-in for the old WeChat open SDK (not served by Maven Central): holds the page url; only the members
   this app calls. */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public final String webpageUrl;

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
