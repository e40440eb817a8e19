/*
 * Factory for FlurryAnalytics. Its get method fetches the Application and the Flurry key string
 * from their providers, hands both to AnalyticsModule.provideFlurryAnalytics and throws if the
 * result is null.
 */
package ru.velbeno.mlectoriy.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.flurry.FlurryAnalytics;

public final class AnalyticsModule_ProvideFlurryAnalyticsFactory implements Factory<FlurryAnalytics> {
  private final Provider<Application> applicationProvider;
  private final Provider<String> flurryAPIKeyProvider;

  public AnalyticsModule_ProvideFlurryAnalyticsFactory(Provider<Application> applicationProvider,
      Provider<String> flurryAPIKeyProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert flurryAPIKeyProvider != null;
    this.flurryAPIKeyProvider = flurryAPIKeyProvider;
  }

  @Override
  public FlurryAnalytics get() {  
    return Preconditions.checkNotNull(
        AnalyticsModule.provideFlurryAnalytics(applicationProvider.get(), flurryAPIKeyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlurryAnalytics> create(Provider<Application> applicationProvider,
      Provider<String> flurryAPIKeyProvider) {  
    return new AnalyticsModule_ProvideFlurryAnalyticsFactory(applicationProvider, flurryAPIKeyProvider);
  }
}
