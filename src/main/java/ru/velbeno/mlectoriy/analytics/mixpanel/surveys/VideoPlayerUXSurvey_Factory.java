/*
 * Builds VideoPlayerUXSurvey instances for dagger: each get() takes a MixpanelAnalytics and a
 * Preferences from their providers, constructs the survey and then runs the members injector on
 * it. Whether the dependencies are shared between surveys depends on how those providers are
 * scoped.
 */
package ru.velbeno.mlectoriy.analytics.mixpanel.surveys;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.data.Preferences;

public final class VideoPlayerUXSurvey_Factory implements Factory<VideoPlayerUXSurvey> {
  private final MembersInjector<VideoPlayerUXSurvey> videoPlayerUXSurveyMembersInjector;
  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;
  private final Provider<Preferences> preferencesProvider;

  public VideoPlayerUXSurvey_Factory(
      MembersInjector<VideoPlayerUXSurvey> videoPlayerUXSurveyMembersInjector,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on the first get().
    assert videoPlayerUXSurveyMembersInjector != null;
    this.videoPlayerUXSurveyMembersInjector = videoPlayerUXSurveyMembersInjector;
    assert mixpanelAnalyticsProvider != null;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VideoPlayerUXSurvey get() {
    // Constructor injection comes first, and member injection is then applied to the finished
    // object, which is returned.
    return MembersInjectors.injectMembers(
        videoPlayerUXSurveyMembersInjector,
        new VideoPlayerUXSurvey(mixpanelAnalyticsProvider.get(), preferencesProvider.get()));
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static Factory<VideoPlayerUXSurvey> create(
      MembersInjector<VideoPlayerUXSurvey> videoPlayerUXSurveyMembersInjector,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new VideoPlayerUXSurvey_Factory(
        videoPlayerUXSurveyMembersInjector, mixpanelAnalyticsProvider, preferencesProvider);
  }
}
