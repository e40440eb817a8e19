/*
 * Factory for MixpanelAnalytics that combines the Application and Preferences from their providers
 * via AnalyticsModule.provideMixpanelAnalytics and throws NullPointerException if that call
 * returns null.
 */
package ru.velbeno.mlectoriy.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.data.Preferences;

public final class AnalyticsModule_ProvideMixpanelAnalyticsFactory implements Factory<MixpanelAnalytics> {
  private final Provider<Application> applicationProvider;
  private final Provider<Preferences> preferencesProvider;

  public AnalyticsModule_ProvideMixpanelAnalyticsFactory(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider) {
    // These assertions are active only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MixpanelAnalytics get() {  
    // Both providers are read on every call and a new MixpanelAnalytics is built each time; this
    // class keeps no instance.
    return Preconditions.checkNotNull(
        AnalyticsModule.provideMixpanelAnalytics(applicationProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelAnalytics> create(Provider<Application> applicationProvider,
      Provider<Preferences> preferencesProvider) {  
    return new AnalyticsModule_ProvideMixpanelAnalyticsFactory(applicationProvider, preferencesProvider);
  }
}
