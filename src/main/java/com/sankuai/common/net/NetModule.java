package com.sankuai.common.net;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import org.apache.http.client.HttpClient;

/**
 * The injector's bindings for the network tasks: the application, its package info and one
 * HttpClient made by {@link HttpClientProvider}, which the tasks get in their static fields.
 */
public class NetModule extends AbstractModule {
    private final Application application;

    public NetModule(Application application) {
        this.application = application;
    }

    @Override
    protected void configure() {
        bind(Application.class).toInstance(application);
        bind(HttpClient.class).toProvider(HttpClientProvider.class).in(Singleton.class);
        requestStaticInjection(NetAsyncTask.class);
    }

    @Provides
    PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
    }
}
