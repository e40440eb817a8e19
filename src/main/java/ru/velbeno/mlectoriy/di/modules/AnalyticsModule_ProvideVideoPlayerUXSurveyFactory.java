package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.VideoPlayerUXSurvey;
import ru.velbeno.mlectoriy.data.Preferences;

public final class AnalyticsModule_ProvideVideoPlayerUXSurveyFactory implements Factory<VideoPlayerUXSurvey> {
  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;
  private final Provider<Preferences> preferencesProvider;

  public AnalyticsModule_ProvideVideoPlayerUXSurveyFactory(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    assert mixpanelAnalyticsProvider != null;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VideoPlayerUXSurvey get() {  
    return Preconditions.checkNotNull(
        AnalyticsModule.provideVideoPlayerUXSurvey(
            mixpanelAnalyticsProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoPlayerUXSurvey> create(
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {  
    return new AnalyticsModule_ProvideVideoPlayerUXSurveyFactory(
        mixpanelAnalyticsProvider, preferencesProvider);
  }
}
