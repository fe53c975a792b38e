/* Stand-in for the old WeChat open SDK (not served by Maven Central): keeps the image as PNG bytes, so the
   bitmap may be recycled afterwards; only the members this app calls. */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.platformtools.Util;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public final byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = Util.bmpToByteArray(bitmap, false);
    }
}
