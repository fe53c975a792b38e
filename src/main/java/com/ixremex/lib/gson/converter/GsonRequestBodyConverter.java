package com.ixremex.lib.gson.converter;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * The content type and charset that the Gson converter writes JSON request bodies with (the same
 * as Retrofit's converter-gson), so ParamsToQueryInterceptor can recognise and build such bodies.
 */
public class GsonRequestBodyConverter {

    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public static final Charset utf8 = Charset.forName("UTF-8");
}
