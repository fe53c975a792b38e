/*
 * A reply envelope for uploads that adds the uploaded image address; data stays untyped.
 */
package com.ixremex.lib.network;

import java.io.Serializable;

public class UploadResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 8475796887235927818L;

    public String imgUrl;// 上传成功后的地址

}
