/*
 * Supplies the WebAPI by passing the Retrofit from its provider into NetModule.provideWebAPI. Each
 * get call repeats that work, and DaggerNetComponent wraps this factory in DoubleCheck so that
 * only one WebAPI is made per component.
 */
package com.zalsavel.institutescrm.web;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideWebAPIFactory implements Factory<WebAPI> {
    private final NetModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideWebAPIFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WebAPI get() {
        return Preconditions.checkNotNull(module.provideWebAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetModule_ProvideWebAPIFactory create(NetModule module, Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideWebAPIFactory(module, retrofitProvider);
    }

    /**
     * Same null check as get, but for a Retrofit the caller supplies directly.
     */
    public static WebAPI proxyProvideWebAPI(NetModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideWebAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
