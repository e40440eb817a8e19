/*
 * Fills SectionsListView's lectureAnalytics field from a Provider. create wraps the constructor.
 * injectMembers rejects a null target with a NullPointerException before assigning. The static
 * injectLectureAnalytics performs the same assignment without that null check.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;

public final class SectionsListView_MembersInjector implements MembersInjector<SectionsListView> {
  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  public SectionsListView_MembersInjector(Provider<LectureAnalytics> lectureAnalyticsProvider) {
    assert lectureAnalyticsProvider != null;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
  }

  public static MembersInjector<SectionsListView> create(
      Provider<LectureAnalytics> lectureAnalyticsProvider) {
    return new SectionsListView_MembersInjector(lectureAnalyticsProvider);
  }

  @Override
  public void injectMembers(SectionsListView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether each view receives the same analytics instance
    // depends on the provider.
    instance.lectureAnalytics = lectureAnalyticsProvider.get();
  }

  public static void injectLectureAnalytics(
      SectionsListView instance, Provider<LectureAnalytics> lectureAnalyticsProvider) {
    instance.lectureAnalytics = lectureAnalyticsProvider.get();
  }
}
