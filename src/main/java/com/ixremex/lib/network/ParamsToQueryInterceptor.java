/*
 * For POST requests, turns form fields and URL query parameters into one JSON body and removes
 * those parameters from the URL. A JSON body with content passes through unchanged. Every failure
 * except a final-call socket timeout is rethrown as an IOException whose message is
 * ApiClient.buildErrorJson output, which ResponseCallback decodes into a code and message.
 */
package com.ixremex.lib.network;

import com.google.gson.Gson;
import com.ixremex.lib.gson.converter.GsonRequestBodyConverter;
import com.ixremex.lib.utils.LogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamsToQueryInterceptor implements Interceptor {

    private Gson gson = new Gson();
    private static final MediaType jsonType = GsonRequestBodyConverter.mediaType;
    private static final Charset charset = GsonRequestBodyConverter.utf8;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if("POST".equalsIgnoreCase(request.method())) {
            Map<String, String> params = new HashMap<>();
            RequestBody body = request.body();
            if(body!=null){
                if(body.contentLength() > 0){
                    // MediaType equality compares the whole type, parameters included, so only a
                    // body typed exactly like the converter's output is passed through. Otherwise,
                    // only FormBody fields are collected.
                    if(jsonType.equals(body.contentType())){
                        try{
                            return chain.proceed(request);
                        }catch (Exception e){
                            e.printStackTrace();
                            if(LogUtil.LOGGABLE) {
                                throw new IOException(ApiClient.buildErrorJson(e, -1, e.getMessage()));
                            }
                            throw new IOException(ApiClient.buildErrorJson(e, -1, BaseResponse.SERVER_ERR));
                        }

                    }else  if(body instanceof FormBody){
                        FormBody formBody = (FormBody) body;
                        for(int i=0; i<formBody.size(); i++){
                            params.put(formBody.name(i), formBody.value(i));
                        }
                    }
                }
            }
            // Query values are added after form fields, so they win on a clash. For example, form
            // a=1 with query a=2 gives {"a":"2"}.
            for(int i=0; i< request.url().querySize(); i++){
                String key = request.url().queryParameterName(i);
                String val = request.url().queryParameterValue(i);
                params.put(key, val);
            }
            if(params.size() > 0){
                // Removes the listed characters from the whole JSON text, including inside
                // parameter values.
                String jsonParam = gson.toJson(params).replaceAll(" ", "").replaceAll(" ", "");
                HttpUrl.Builder builder = request.url().newBuilder();
                for(Map.Entry<String, String> p : params.entrySet()){
                    builder.removeAllQueryParameters(p.getKey());
                }
                // Replaces the original body whenever any parameter was found, even a body that
                // supplied none of them, such as one of unknown length.
                request = request.newBuilder().url(builder.build()).method(request.method(), RequestBody.create(jsonType, jsonParam.getBytes(charset))).build();
            }
        }
        try{
            return chain.proceed(request);
        }catch (Exception e){
            e.printStackTrace();
            // Timeouts are rethrown unchanged so that ResponseCallback can show its
            // network-timeout message instead of a parsed error.
            if(e instanceof SocketTimeoutException){
                throw e;
            }
            if(LogUtil.LOGGABLE) {
                throw new IOException(ApiClient.buildErrorJson(e, -1, e.getMessage()));
            }
            throw new IOException(ApiClient.buildErrorJson(e, -1, BaseResponse.SERVER_ERR));
        }
    }
}
