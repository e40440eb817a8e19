/*
 * Factory for LectureAnalytics. Each get asks the Analytics provider for the delegator, returns
 * its lecture analytics through AnalyticsModule.provideLectureAnalytics, and rejects null.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;

public final class AnalyticsModule_ProvideLectureAnalyticsFactory implements Factory<LectureAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsModule_ProvideLectureAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider shows up as an
    // exception in get.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LectureAnalytics get() {  
    return Preconditions.checkNotNull(
        AnalyticsModule.provideLectureAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LectureAnalytics> create(Provider<Analytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideLectureAnalyticsFactory(analyticsProvider);
  }
}
