package com.galvenia.takbeer.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the Places web service (Interfaces/GoogleMapAPI). The base URL comes from
 * the system property "takbeer.places.url" (it must end with "/"), else Google's own. Callbacks
 * run on the main thread, as Retrofit does on a device (off Dalvik it would use the network thread).
 */
public class APIClient {

    private static final String BASE_URL_PROPERTY = "takbeer.places.url";
    private static final String DEFAULT_BASE_URL = "https://maps.googleapis.com/maps/api/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
