/*
 * Hands the component the module's RxJava 2 call adapter factory through get or the static
 * proxyProvideRxAdapter. Both call provideRxAdapter and throw with the given message if it
 * returned null.
 */
package com.zalsavel.institutescrm.web;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideRxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
    private final NetModule module;

    public NetModule_ProvideRxAdapterFactory(NetModule module) {
        this.module = module;
    }

    @Override
    public RxJava2CallAdapterFactory get() {
        // Each get calls the module again, and provideRxAdapter calls create, so each call returns
        // a new adapter factory unless a caching provider wraps this one.
        return Preconditions.checkNotNull(module.provideRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetModule_ProvideRxAdapterFactory create(NetModule module) {
        return new NetModule_ProvideRxAdapterFactory(module);
    }

    public static RxJava2CallAdapterFactory proxyProvideRxAdapter(NetModule instance) {
        return Preconditions.checkNotNull(instance.provideRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
