/*
 * Factory for ObjectsListAnalytics. On every get it reads the Analytics delegator from its
 * provider and returns the list analytics through AnalyticsModule.provideObjectsListAnalytics,
 * refusing null.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;

public final class AnalyticsModule_ProvideObjectsListAnalyticsFactory implements Factory<ObjectsListAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsModule_ProvideObjectsListAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ObjectsListAnalytics get() {  
    // Nothing is cached here, so each call goes back to the Analytics provider before asking for
    // the list analytics.
    return Preconditions.checkNotNull(
        AnalyticsModule.provideObjectsListAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsListAnalytics> create(Provider<Analytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideObjectsListAnalyticsFactory(analyticsProvider);
  }
}
