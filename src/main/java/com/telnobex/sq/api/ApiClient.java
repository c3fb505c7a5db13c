/*
 * Builds Retrofit services that use RxJava call adapters and Gson conversion, and caches each in a
 * map keyed by base URL. There is one map per OkHttp client. Callers take the shared instance and
 * then ask for a service. All four getters go through one synchronized builder, so two threads
 * that ask for the same new address get a single service.
 */
package com.telnobex.sq.api;

import com.telnobex.sq.api2.ApiService;
import com.telnobex.sq.config.AppConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit services of api2.ApiService. The default and short-timeout services talk
 * to AppConstants.serverUrl, the refreshed one to AppConstants.baseUrl as it is at the call, and
 * getService(url) to the server the caller names. Each is built once per address and kept.
 */
public class ApiClient {

    private static ApiClient instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Starts from the 30-second client's settings through newBuilder, then lowers all three
     * timeouts to 10 seconds.
     */
    private final OkHttpClient shortTimeoutClient = client.newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Keeping a separate map per client lets one URL hold both a 30-second and a 10-second
     * service; a shared map would hand back whichever was built first.
     */
    private final Map<String, ApiService> services = new HashMap<>();
    private final Map<String, ApiService> shortTimeoutServices = new HashMap<>();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getDefaultService() {
        return getService(AppConstants.serverUrl);
    }

    /**
     * Reads baseUrl at each call. After it changes, the next call builds and caches a service for
     * the new address, and the old service stays in the map.
     */
    public ApiService getRefreshedService() {
        return getService(AppConstants.baseUrl);
    }

    public ApiService getShortTimeoutService() {
        return service(AppConstants.serverUrl, shortTimeoutClient, shortTimeoutServices);
    }

    public ApiService getService(String url) {
        return service(url, client, services);
    }

    private synchronized ApiService service(String url, OkHttpClient httpClient, Map<String, ApiService> built) {
        ApiService service = built.get(url);
        if (service == null) {
            // A null or malformed url throws here from Retrofit's builder before anything is put
            // in the map, so a later call for it tries again.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            built.put(url, service);
        }
        return service;
    }
}
