/*
 * Builds a new AnalyticsDelegator on every get() call from one Flurry and one Answers tracker
 * taken from the stored providers. create wraps the constructor for use wherever a Factory is
 * expected.
 */
package ru.velbeno.mlectoriy.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.answers.AnswersAnalytics;
import ru.velbeno.mlectoriy.analytics.flurry.FlurryAnalytics;

public final class AnalyticsDelegator_Factory implements Factory<AnalyticsDelegator> {
  private final Provider<FlurryAnalytics> flurryAnalyticsProvider;

  private final Provider<AnswersAnalytics> answersAnalyticsProvider;

  public AnalyticsDelegator_Factory(
      Provider<FlurryAnalytics> flurryAnalyticsProvider,
      Provider<AnswersAnalytics> answersAnalyticsProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails on the first
    // get().
    assert flurryAnalyticsProvider != null;
    this.flurryAnalyticsProvider = flurryAnalyticsProvider;
    assert answersAnalyticsProvider != null;
    this.answersAnalyticsProvider = answersAnalyticsProvider;
  }

  @Override
  public AnalyticsDelegator get() {
    // Nothing is cached here, so two get() calls yield two separate delegators.
    return new AnalyticsDelegator(flurryAnalyticsProvider.get(), answersAnalyticsProvider.get());
  }

  public static Factory<AnalyticsDelegator> create(
      Provider<FlurryAnalytics> flurryAnalyticsProvider,
      Provider<AnswersAnalytics> answersAnalyticsProvider) {
    return new AnalyticsDelegator_Factory(flurryAnalyticsProvider, answersAnalyticsProvider);
  }
}
