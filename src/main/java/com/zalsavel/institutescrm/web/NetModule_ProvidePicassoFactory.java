/*
 * Supplies a Picasso instance by asking NetModule.providePicasso for one built from the
 * Application and the OkHttp client. get resolves both providers on every call and does not cache
 * the result, so single-instance behaviour must come from a wrapping provider. If the module
 * returns null, get throws NullPointerException with a fixed message.
 */
package com.zalsavel.institutescrm.web;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidePicassoFactory implements Factory<Picasso> {
    private final NetModule module;
    private final Provider<Application> appProvider;
    private final Provider<OkHttpClient> clientProvider;

    public NetModule_ProvidePicassoFactory(NetModule module, Provider<Application> appProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Picasso get() {
        return Preconditions.checkNotNull(module.providePicasso(appProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetModule_ProvidePicassoFactory create(NetModule module, Provider<Application> appProvider, Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvidePicassoFactory(module, appProvider, clientProvider);
    }

    /**
     * Static path for callers that already hold the arguments. It applies the same null check
     * without going through providers.
     */
    public static Picasso proxyProvidePicasso(NetModule instance, Application app, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.providePicasso(app, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
