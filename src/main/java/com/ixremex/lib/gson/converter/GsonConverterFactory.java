package com.ixremex.lib.gson.converter;

/**
 * Gson转换器: the JSON converter that ApiClient gives Retrofit. The work is done by Retrofit's
 * converter-gson.
 */
public class GsonConverterFactory {

    public static retrofit2.converter.gson.GsonConverterFactory create() {
        return retrofit2.converter.gson.GsonConverterFactory.create();
    }
}
