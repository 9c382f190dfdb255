/*
 * Gives the component the module's OkHttpClient through get or the static
 * proxyProvideOkHttpClient, both rejecting null with the shown message. Because get calls
 * provideOkHttpClient anew each time, two direct calls build two clients; sharing one depends on
 * whoever wraps this factory.
 */
package com.zalsavel.institutescrm.web;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;

    public NetModule_ProvideOkHttpClientFactory(NetModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetModule_ProvideOkHttpClientFactory create(NetModule module) {
        return new NetModule_ProvideOkHttpClientFactory(module);
    }

    public static OkHttpClient proxyProvideOkHttpClient(NetModule instance) {
        return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
