/*
 * An abstract OkHttp interceptor that reports each request and a result code to subclasses. It
 * calls onRequest before proceeding. It then calls onResponse with a quoted errCode found in a
 * plain-text body, or with "s" plus the HTTP status. Transport failures are reported with a null
 * response and then rethrown. The body is buffered and read from a copy, so the response returned
 * downstream can still be read.
 */
package com.ixremex.lib.network;

import com.ixremex.lib.utils.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ResponseCodeInterceptor implements Interceptor  {
    public abstract void onRequest(Request request);
    /**
     * On failure, response is null and code is "-1" for a timeout, or otherwise the exception
     * message, which can be null.
     */
    public abstract void onResponse(Request request, Response response, String code);
    // Hook for subclasses, empty by default
    public void recordRequest(String index, String uri, long time, String code){

    }
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // A null chain yields null without calling either hook.
        if(chain!=null) {
            Request request = chain.request();
            onRequest(request);
            Response response = null;
            try{
                response = chain.proceed(request);
            }catch (IOException e){
                if(e instanceof SocketTimeoutException) onResponse(request, null, ""+ BaseResponse.NETWORK_ERROR);
                else onResponse(request, null, e.getMessage());
                throw e;
            }
            String body = null;
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // Compressed bodies are not decoded, so body stays null and the code comes from the
            // HTTP status.
            if (!isEncoded(response.headers())) {
                okio.BufferedSource source = responseBody.source();
                // Loads the whole body into memory. Reading from a clone leaves the buffer intact
                // for later consumers.
                source.request(Long.MAX_VALUE);
                okio.Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        // This return and the one below skip onResponse, so subclasses get no
                        // result for such responses.
                        return response;
                    }
                }
                if (!isPlainText(buffer)) {
                    return response;
                }
                // An unknown length (-1) is still read; only an explicit zero skips reading.
                if (contentLength != 0) {
                    body = buffer.clone().readString(charset);
                }
            }
            String errCode = parseErrCode(body);
            // For example, HTTP 200 with no quoted errCode gives "s200".
            if(errCode==null) errCode = "s"+response.code();
            LogUtil.d("-=-=-=-=code:"+errCode);
            onResponse(request, response, errCode);
            return response;
        }
        return null;
    }

    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Checks at most 16 code points from the first 64 bytes. Any control character other than
     * whitespace means binary. A multi-byte character cut off at the 64-byte boundary throws
     * EOFException, which gives false.
     */
    static boolean isPlainText(okio.Buffer buffer) throws EOFException {
        boolean flag = false;
        try {
            okio.Buffer prefix = new okio.Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    flag = true;
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException eof) {
            flag = false;
        }
        return flag;
    }

    private static String parseErrCode(String body) {
        String result = null;
        if(body!=null) {
            try {
                // Matches only quoted digits: "errCode": "510007" gives "510007". An unquoted
                // "errCode":0 does not match, so the caller falls back to the HTTP status.
                String regex = "\"errCode\":\\s*\"(-?\\d+)\"";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(body);
                if (matcher.find()) {
                    result = matcher.group(1);
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
