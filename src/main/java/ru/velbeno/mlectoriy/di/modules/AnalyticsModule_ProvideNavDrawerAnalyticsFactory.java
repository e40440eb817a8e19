/*
 * Factory for NavDrawerAnalytics. Every get fetches the Analytics delegator from its provider,
 * asks AnalyticsModule.provideNavDrawerAnalytics for the drawer analytics, and throws
 * NullPointerException if that is null.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;

public final class AnalyticsModule_ProvideNavDrawerAnalyticsFactory implements Factory<NavDrawerAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsModule_ProvideNavDrawerAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NavDrawerAnalytics get() {  
    // The delegator is read from the provider on each call, so this class holds no state beyond
    // the provider.
    return Preconditions.checkNotNull(
        AnalyticsModule.provideNavDrawerAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavDrawerAnalytics> create(Provider<Analytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideNavDrawerAnalyticsFactory(analyticsProvider);
  }
}
