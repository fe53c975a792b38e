package com.ixremex.lib.network;

import com.ixremex.lib.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 调试用: 打印每个请求和响应 (方法、地址、请求体、状态码、耗时、响应体)。
 * ApiClient adds it only when LogUtil.LOGGABLE is on.
 */
public class DebugInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String log = "--> " + request.method() + " " + request.url();
        RequestBody body = request.body();
        // Multipart bodies (uploads) carry binary parts, so only their presence is logged.
        if (body != null && !(body instanceof MultipartBody)) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log += "\n" + buffer.readUtf8();
        }
        LogUtil.d("http", log);

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        // peekBody copies up to 1 MB and leaves the real body unread for the caller.
        LogUtil.d("http", "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n"
                + response.peekBody(1024 * 1024).string());
        return response;
    }
}
