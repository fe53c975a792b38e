/*
 * Adds every non-empty common parameter from Utils to each outgoing request as a header, and logs
 * the request URL.
 */
package com.ixremex.lib.network;

import android.text.TextUtils;

import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        //Get request builder
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a header that already has the same name ends
        // up sent twice.
        for(Map.Entry<String, String> entry : Utils.getCommonParams().entrySet()){
            if(!TextUtils.isEmpty(entry.getValue())) builder.addHeader(entry.getKey(), entry.getValue());
        }
        //Create new request with common params
        Request request = builder.build();
        if(request!=null && request.url() != null){
            LogUtil.d("http", request.url().toString());
        }
        //Continue with new request
        return chain.proceed(request);
    }
}
