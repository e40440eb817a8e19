/*
 * Factory for the MixpanelSurvey binding. Its get method reads MixpanelAnalytics and Preferences
 * from their providers and calls AnalyticsModule.provideMixpanelSurvey, which builds a
 * VideoPlayerUXSurvey.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.data.Preferences;

public final class AnalyticsModule_ProvideMixpanelSurveyFactory implements Factory<MixpanelSurvey> {
  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;
  private final Provider<Preferences> preferencesProvider;

  public AnalyticsModule_ProvideMixpanelSurveyFactory(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    // These assertions are skipped unless assertions are enabled, so a null provider is not
    // reliably caught here.
    assert mixpanelAnalyticsProvider != null;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MixpanelSurvey get() {  
    // The module method constructs the survey itself instead of using the VideoPlayerUXSurvey
    // binding, so the object returned here is never that binding's instance.
    return Preconditions.checkNotNull(
        AnalyticsModule.provideMixpanelSurvey(
            mixpanelAnalyticsProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelSurvey> create(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {  
    return new AnalyticsModule_ProvideMixpanelSurveyFactory(
        mixpanelAnalyticsProvider, preferencesProvider);
  }
}
