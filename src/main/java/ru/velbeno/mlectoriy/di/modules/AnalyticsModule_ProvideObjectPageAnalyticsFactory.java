/*
 * Factory for ObjectPageAnalytics. Each get pulls the Analytics delegator from its provider,
 * passes it to AnalyticsModule.provideObjectPageAnalytics and rejects a null result with
 * NullPointerException.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;

public final class AnalyticsModule_ProvideObjectPageAnalyticsFactory implements Factory<ObjectPageAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsModule_ProvideObjectPageAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    // This assertion is enforced only when assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ObjectPageAnalytics get() {  
    return Preconditions.checkNotNull(
        AnalyticsModule.provideObjectPageAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectPageAnalytics> create(Provider<Analytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideObjectPageAnalyticsFactory(analyticsProvider);
  }
}
