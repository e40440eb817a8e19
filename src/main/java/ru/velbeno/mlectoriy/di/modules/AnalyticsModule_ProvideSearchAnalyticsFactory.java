/*
 * Factory for SearchAnalytics. Each get fetches the Analytics delegator, obtains its search
 * analytics via AnalyticsModule.provideSearchAnalytics, and throws NullPointerException if that
 * returns null.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;

public final class AnalyticsModule_ProvideSearchAnalyticsFactory implements Factory<SearchAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsModule_ProvideSearchAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchAnalytics get() {  
    // The provider is queried anew on every call; this class keeps only the provider itself.
    return Preconditions.checkNotNull(
        AnalyticsModule.provideSearchAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchAnalytics> create(Provider<Analytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideSearchAnalyticsFactory(analyticsProvider);
  }
}
