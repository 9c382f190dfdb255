/*
 * Builds the module's Retrofit for the component. get first pulls a Gson, an OkHttpClient and a
 * call adapter from the three providers, then passes them to provideRetrofit and rejects a null
 * result with a NullPointerException. The static proxyProvideRetrofit does the same with objects
 * the caller already holds. Whether those parts are shared depends on the providers passed in.
 */
package com.zalsavel.institutescrm.web;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<RxJava2CallAdapterFactory> rxAdapterProvider;

    public NetModule_ProvideRetrofitFactory(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<RxJava2CallAdapterFactory> rxAdapterProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.rxAdapterProvider = rxAdapterProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so the providers are asked in the order Gson,
        // OkHttpClient, call adapter, and every get of this factory asks each provider again.
        return Preconditions.checkNotNull(module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), rxAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetModule_ProvideRetrofitFactory create(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<RxJava2CallAdapterFactory> rxAdapterProvider) {
        return new NetModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, rxAdapterProvider);
    }

    public static Retrofit proxyProvideRetrofit(NetModule instance, Gson gson, OkHttpClient okHttpClient, RxJava2CallAdapterFactory rxAdapter) {
        return Preconditions.checkNotNull(instance.provideRetrofit(gson, okHttpClient, rxAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
