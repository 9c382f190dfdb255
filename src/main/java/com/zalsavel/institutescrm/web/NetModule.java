/*
 * Supplies the networking objects as singletons of the component. One Gson, one OkHttpClient and
 * the RxJava 2 call adapter feed a single Retrofit bound to the base URL given at construction,
 * and the WebAPI implementation is created from that Retrofit. The same OkHttpClient also backs
 * the Picasso image loader.
 */
package com.zalsavel.institutescrm.web;

import android.app.Application;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network layer of the newer screens: Retrofit over OkHttp with Gson and RxJava 2, pointed at
 * the CRM server's address.
 */
@Module
public class NetModule {
    private final String baseUrl;

    /**
     * Retrofit's builder rejects a base URL that is not a valid HTTP URL or whose path lacks a
     * trailing slash, so a bad value fails when Retrofit is first provided, not here.
     */
    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    RxJava2CallAdapterFactory provideRxAdapter() {
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, RxJava2CallAdapterFactory rxAdapter) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(rxAdapter)
                .build();
    }

    @Provides
    @Singleton
    WebAPI provideWebAPI(Retrofit retrofit) {
        return retrofit.create(WebAPI.class);
    }

    @Provides
    @Singleton
    Picasso providePicasso(Application application, OkHttpClient okHttpClient) {
        return new Picasso.Builder(application).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }
}
