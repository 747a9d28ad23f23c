/*
 * Builds one shared Retrofit instance and ClientAPI implementation when the class loads, and
 * offers helpers to enqueue a call and to wrap strings and bytes as request bodies. The OkHttp
 * client uses one-minute timeouts and sends each request line and status through LogUtils.
 */
package com.ixvoro.moheng.net;

import com.ixvoro.moheng.Util.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestBuilder {

    /**
     * Read from the moheng.baseUrl system property, with the literal as fallback; it must be
     * declared before RETROFIT, because static fields initialise in order and baseUrl rejects
     * null.
     */
    private static final String BASE_URL = System.getProperty("moheng.baseUrl", "https://api.travelapp.example");

    private static final Retrofit RETROFIT = new Retrofit.Builder().baseUrl(BASE_URL)
            .client(genericClient()).addConverterFactory(GsonConverterFactory.create()).build();

    private static final ClientAPI NET_SERVICE = RETROFIT.create(ClientAPI.class);

    public static ClientAPI getNetService() {
        return NET_SERVICE;
    }

    /**
     * Only enqueues, so the call runs asynchronously and the callback later receives onResponse or
     * onFailure. The same call is returned so the caller can cancel it, and enqueueing a Call a
     * second time throws IllegalStateException.
     */
    public static <T> Call<T> execute(Call<T> call, String tag, SlibCallback<T> callback) {
        call.enqueue(callback);
        return call;
    }

    private static OkHttpClient genericClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(1,
                TimeUnit.MINUTES).readTimeout(
                1,
                TimeUnit.MINUTES).writeTimeout(1,
                TimeUnit.MINUTES);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request()
                        .newBuilder();

                return chain.proceed(requestBuilder.build());
            }
        });

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d("retrofitBack = " + message);
            }
        });
        // request/response bodies carry tokens and login data, so only log the request line and status
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);

        return builder.build();
    }


    /**
     * OkHttp appends charset=utf-8 to a media type that has none and encodes the text as UTF-8.
     */
    public static RequestBody toRequestBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    public static RequestBody toRequestBody(byte[] bytes) {
        return RequestBody.create(MediaType.parse("image/jpeg"), bytes);
    }

    /**
     * Every value becomes a text/plain part; the HashMap keeps no key order, and an empty map
     * gives an empty result.
     */
    public static Map<String, RequestBody> toPartMap(Map<String, String> params) {
        Map<String, RequestBody> partMap = new HashMap<>();
        for (String key : params.keySet()) {
            partMap.put(key, toRequestBody(params.get(key)));
        }
        return partMap;
    }
}
