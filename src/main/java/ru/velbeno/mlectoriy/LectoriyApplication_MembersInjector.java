/*
 * Fills a LectoriyApplication's preferences and analytics fields, taking one value from each
 * stored provider on every call. create is a static shortcut to the constructor.
 */
package ru.velbeno.mlectoriy;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.data.Preferences;

public final class LectoriyApplication_MembersInjector implements MembersInjector<LectoriyApplication> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public LectoriyApplication_MembersInjector(
      Provider<Preferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider is
    // stored and throws on its first get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LectoriyApplication> create(
      Provider<Preferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    return new LectoriyApplication_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LectoriyApplication instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the same Preferences comes back depends on
    // the provider.
    instance.preferences = preferencesProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
