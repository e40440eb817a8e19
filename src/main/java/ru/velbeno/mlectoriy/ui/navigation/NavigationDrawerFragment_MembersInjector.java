/*
 * Fills the fragment's presenter and navDrawerAnalytics fields from two providers, taking a value
 * from each provider on every call. The constructor's null checks run only when Java assertions
 * are enabled, and injectMembers rejects a null fragment with NullPointerException. The two static
 * helpers each set one field from a given provider.
 */
package ru.velbeno.mlectoriy.ui.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final Provider<NavigationPanelPresenter> presenterProvider;
  private final Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider;

  public NavigationDrawerFragment_MembersInjector(Provider<NavigationPanelPresenter> presenterProvider, Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navDrawerAnalyticsProvider != null;
    this.navDrawerAnalyticsProvider = navDrawerAnalyticsProvider;
  }

  /**
   * Static entry point that only forwards both providers to the constructor.
   */
  public static MembersInjector<NavigationDrawerFragment> create(Provider<NavigationPanelPresenter> presenterProvider, Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider) {
      return new NavigationDrawerFragment_MembersInjector(presenterProvider, navDrawerAnalyticsProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navDrawerAnalytics = navDrawerAnalyticsProvider.get();
  }

  public static void injectPresenter(NavigationDrawerFragment instance, Provider<NavigationPanelPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNavDrawerAnalytics(NavigationDrawerFragment instance, Provider<NavDrawerAnalytics> navDrawerAnalyticsProvider) {
    instance.navDrawerAnalytics = navDrawerAnalyticsProvider.get();
  }
}
