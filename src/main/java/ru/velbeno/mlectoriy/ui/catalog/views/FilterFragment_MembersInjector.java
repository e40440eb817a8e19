/*
 * Fills FilterFragment's presenter field from a Provider. injectMembers rejects a null fragment
 * and then assigns the result of the provider's get(); the static injectPresenter does the same
 * assignment without the null check.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.ui.catalog.presenter.FilterPresenter;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<FilterPresenter> presenterProvider;

  public FilterFragment_MembersInjector(Provider<FilterPresenter> presenterProvider) {  
    // This assert runs only when assertions are enabled; otherwise a null provider fails later, on
    // the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FilterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FilterFragment> create(Provider<FilterPresenter> presenterProvider) {  
    return new FilterFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(FilterFragment instance, Provider<FilterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
