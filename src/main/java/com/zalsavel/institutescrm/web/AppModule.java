package com.zalsavel.institutescrm.web;

import android.app.Application;

import dagger.Module;

/**
 * The application, for the component; no provider of it is used yet.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
