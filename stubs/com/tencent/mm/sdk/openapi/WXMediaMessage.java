/* Stand-in for the old WeChat open SDK (not served by Maven Central): a plain message holder; only the
   members this app uses. */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
