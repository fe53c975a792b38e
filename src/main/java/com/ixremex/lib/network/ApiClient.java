/*
 * Builds and holds one shared Retrofit instance and the OkHttp client behind it. It also offers
 * helpers that bind request observables to activity or fragment lifecycles and threads. configure
 * or setBaseUrl store the base URL with apiPrefix appended. getRetrofit builds Retrofit lazily
 * from that URL, and createService makes service proxies from the shared instance. Registered
 * ResponseCodeInterceptor objects are copied into a client only when that client is built, so they
 * must be registered first to take effect. buildErrorJson produces the JSON error text that
 * interceptors put into IOException messages and that ResponseCallback later decodes.
 */
package com.ixremex.lib.network;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ixremex.lib.gson.converter.GsonConverterFactory;
import com.ixremex.lib.network.cookie.CookieManager2;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.NetConfig;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class ApiClient {

    /**
     * Appended to every base URL when it is stored, so changing it affects only URLs set
     * afterwards. Retrofit needs a base URL that ends in a slash, and this suffix supplies one.
     */
    public static String apiPrefix = "mb-api/";
    private static String baseUrl;

    /**
     * Cached only in the non-logging branch, because the logging branch builds a new client on
     * every call.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Read only in the logging branch. When false, the next client uses getTrustAllSocketFactory
     * and the default hostname verifier instead of NetConfig's socket factory.
     */
    public static boolean netConfigEnabled = true;

    /**
     * Entries are added to the OkHttp chain in list order, after the common-params interceptor
     * and, when logging, the debug interceptor.
     */
    public static ArrayList<ResponseCodeInterceptor> interceptors = new ArrayList<>();

    public static ResponseCodeInterceptor getFirstInterceptor() {
        if (interceptors != null && interceptors.size() > 0) {
            return interceptors.get(0);
        }
        return null;
    }

    public static void addInterceptor(ResponseCodeInterceptor interceptor) {
        if (interceptors != null && interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public static void clearInterceptors() {
        if (interceptors != null) {
            interceptors.clear();
        }
    }

    public static <T> T createService(final Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * The method is synchronized, so the release client is created once. The logging branch
     * returns a fresh client on each call, with Stetho as a network interceptor; Retrofit keeps
     * whichever client it was built with.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (LogUtil.LOGGABLE) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .cookieJar(new CookieManager2())
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new DebugInterceptor());
            if (interceptors != null && interceptors.size() > 0) {
                for (ResponseCodeInterceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (!netConfigEnabled) {
                builder.hostnameVerifier(getTrustAllHostnameVerifier());
                builder.sslSocketFactory(getTrustAllSocketFactory());
            } else {
                builder.sslSocketFactory(NetConfig.getSocketFactory());
            }

            builder.addNetworkInterceptor(new StethoInterceptor());
            return builder.build();
        } else {
            if (okHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .cookieJar(new CookieManager2())
                        .addInterceptor(new CommonParamsInterceptor());
                if (interceptors != null && interceptors.size() > 0) {
                    for (ResponseCodeInterceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
                builder.sslSocketFactory(NetConfig.getSocketFactory());
                okHttpClient = builder.build();
            }
            return okHttpClient;
        }
    }

    /**
     * Passing null key and trust managers to init makes the platform default managers apply. If
     * the setup throws, null is returned.
     */
    public static SSLSocketFactory getTrustAllSocketFactory() {
        try {
            // Use the platform's default trust managers
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            // Create an ssl socket factory with the default trust managers
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static HostnameVerifier getTrustAllHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * volatile so that the lock-free check in getRetrofit sees an instance fully built by another
     * thread.
     */
    static volatile Retrofit retrofit;

    private static Retrofit buildRetrofit(String baseUrl) {
        final OkHttpClient httpClient = getOkHttpClient();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Uses double-checked locking. baseUrl must already be set through setBaseUrl or configure
     * before the first call.
     */
    public static Retrofit getRetrofit() {
        if (retrofit != null) {
            return retrofit;
        } else {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    retrofit = buildRetrofit(baseUrl);
                }
            }
            return retrofit;
        }
    }

    /**
     * Locks the same class monitor as getRetrofit's block and rebuilds at once, so later calls see
     * the new URL and TLS choice. Services created earlier keep the old instance.
     */
    public static synchronized void configure(String baseUrl, boolean enabled) {
        netConfigEnabled = enabled;
        retrofit = null;
        ApiClient.baseUrl = baseUrl + apiPrefix;
        retrofit = buildRetrofit(ApiClient.baseUrl);
    }

    /**
     * Leaves an already built Retrofit untouched. It only matters if getRetrofit has not yet built
     * one.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url + apiPrefix;
    }

    public static <T extends BaseResponse> Observable<T> bindActivity(Observable<T> src, com.trello.rxlifecycle.ActivityLifecycleProvider activity) {
        return bindActivityWithEvent(src, activity, ActivityEvent.DESTROY, true);
    }

    public static <T extends BaseResponse> Observable<T> bindFragment(Observable<T> src, com.trello.rxlifecycle.FragmentLifecycleProvider fragment) {
        return bindFragmentWithEvent(src, fragment, FragmentEvent.DESTROY, true);
    }

    /**
     * The lifecycle binding is applied only when both the provider and the event are non-null.
     * With schedule true, subscription runs on the io scheduler and results arrive on the main
     * thread.
     */
    public static <T extends BaseResponse> Observable<T> bindActivityWithEvent(Observable<T> src, com.trello.rxlifecycle.ActivityLifecycleProvider activity, ActivityEvent lifecycleEvent, boolean schedule) {
        Observable result = src;
        if (activity != null && lifecycleEvent != null) {
            result = src.compose(activity.<T>bindUntilEvent(lifecycleEvent));
        }
        if (schedule) {
            return result.compose((Observable.Transformer<T, ? extends T>) ApiClient.<T>getSchedulerTransformer());
        } else {
            return result;
        }
    }

    public static <T extends BaseResponse> Observable<T> bindFragmentWithEvent(Observable<T> src, com.trello.rxlifecycle.FragmentLifecycleProvider fragment, FragmentEvent lifecycleEvent, boolean schedule) {
        Observable result = src;
        if (fragment != null && lifecycleEvent != null) {
            result = src.compose(fragment.<T>bindUntilEvent(lifecycleEvent));
        }
        if (schedule) {
            return result.compose((Observable.Transformer<T, ? extends T>) ApiClient.<T>getSchedulerTransformer());
        } else {
            return result;
        }
    }

    public static <T> Observable.Transformer<T, T> getSchedulerTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> responseObservable) {
                return responseObservable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * If the exception message is already JSON with errCode, it is returned unchanged, so wrapping
     * an error twice keeps the first one. Otherwise, errCode -1 and errMsg "x" give
     * {"errCode":-1,"errMsg":"x"}, and an empty errMsg falls back to the exception message.
     */
    public static String buildErrorJson(Exception e, int errCode, String errMsg) {
        String msg = e.getMessage();
        if (!TextUtils.isEmpty(msg) && msg.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.has("errCode")) {
                    return msg;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", errCode);
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = msg;
            }
            json.put("errMsg", errMsg);
            return json.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return "unknown";
    }
}
