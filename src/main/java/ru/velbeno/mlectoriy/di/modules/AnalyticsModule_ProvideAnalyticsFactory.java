/*
 * Builds the Analytics binding. On each call, get pulls a FlurryAnalytics and an AnswersAnalytics
 * from their providers, passes them to AnalyticsModule.provideAnalytics and rejects a null result.
 * The class keeps no instance, so every get call produces a new delegator.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.answers.AnswersAnalytics;
import ru.velbeno.mlectoriy.analytics.flurry.FlurryAnalytics;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final Provider<FlurryAnalytics> flurryAnalyticsProvider;
  private final Provider<AnswersAnalytics> answersAnalyticsProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(
      Provider<FlurryAnalytics> flurryAnalyticsProvider,
      Provider<AnswersAnalytics> answersAnalyticsProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside get.
    assert flurryAnalyticsProvider != null;
    this.flurryAnalyticsProvider = flurryAnalyticsProvider;
    assert answersAnalyticsProvider != null;
    this.answersAnalyticsProvider = answersAnalyticsProvider;
  }

  @Override
  public Analytics get() {  
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        AnalyticsModule.provideAnalytics(
            flurryAnalyticsProvider.get(), answersAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(
      Provider<FlurryAnalytics> flurryAnalyticsProvider,
      Provider<AnswersAnalytics> answersAnalyticsProvider) {  
    return new AnalyticsModule_ProvideAnalyticsFactory(
        flurryAnalyticsProvider, answersAnalyticsProvider);
  }
}
