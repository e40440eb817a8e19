/*
 * Creates FlurryAnalytics for Dagger injection by taking the Application and the
 * FlurryAPIKey-qualified string from their providers.
 */
package ru.velbeno.mlectoriy.analytics.flurry;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlurryAnalytics_Factory implements Factory<FlurryAnalytics> {
    private final Provider<Application> applicationContextProvider;
    private final Provider<String> apiKeyProvider;

    public FlurryAnalytics_Factory(Provider<Application> applicationContextProvider, Provider<String> apiKeyProvider) {
        // The null checks run only when JVM assertions are enabled; otherwise a null provider
        // fails only when get() calls it.
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert apiKeyProvider != null;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public FlurryAnalytics get() {
        // Each call builds a new FlurryAnalytics, which runs FlurryAgent.init again; the providers
        // are read at this point, not in the constructor.
        return new FlurryAnalytics(applicationContextProvider.get(), apiKeyProvider.get());
    }

    public static Factory<FlurryAnalytics> create(Provider<Application> applicationContextProvider, Provider<String> apiKeyProvider) {
        return new FlurryAnalytics_Factory(applicationContextProvider, apiKeyProvider);
    }
}
