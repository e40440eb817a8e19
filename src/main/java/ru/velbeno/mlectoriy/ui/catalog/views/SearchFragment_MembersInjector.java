/*
 * Fills the two injected fields of a SearchFragment from Dagger providers. injectMembers rejects a
 * null fragment with NullPointerException and then asks each provider for a value on every call,
 * while the static helpers each set one field. The constructor's asserts check the providers only
 * when Java assertions are enabled, and create is a factory for the same injector.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.ui.catalog.presenter.SearchViewPresenter;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchViewPresenter> presenterProvider;
  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  public SearchFragment_MembersInjector(Provider<SearchViewPresenter> presenterProvider, Provider<SearchAnalytics> searchAnalyticsProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert searchAnalyticsProvider != null;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is set before searchAnalytics, and whether each get returns a new or a shared
    // instance depends on the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.searchAnalytics = searchAnalyticsProvider.get();
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchViewPresenter> presenterProvider, Provider<SearchAnalytics> searchAnalyticsProvider) {  
      return new SearchFragment_MembersInjector(presenterProvider, searchAnalyticsProvider);
  }

  public static void injectPresenter(SearchFragment instance, Provider<SearchViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSearchAnalytics(SearchFragment instance, Provider<SearchAnalytics> searchAnalyticsProvider) {
    instance.searchAnalytics = searchAnalyticsProvider.get();
  }
}
