/*
 * Builds MetaInfoByPreferencesAndDatabase for dagger, fetching a Preferences and a LectoriyDB from
 * their providers on every get().
 */
package ru.velbeno.mlectoriy.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class MetaInfoByPreferencesAndDatabase_Factory
        implements Factory<MetaInfoByPreferencesAndDatabase> {
  private final Provider<Preferences> preferencesProvider;
  private final Provider<LectoriyDB> lectoriyDBProvider;

  public MetaInfoByPreferencesAndDatabase_Factory(
      Provider<Preferences> preferencesProvider, Provider<LectoriyDB> lectoriyDBProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails on the first
    // get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert lectoriyDBProvider != null;
    this.lectoriyDBProvider = lectoriyDBProvider;
  }

  @Override
  public MetaInfoByPreferencesAndDatabase get() {
    return new MetaInfoByPreferencesAndDatabase(
        preferencesProvider.get(), lectoriyDBProvider.get());
  }

  public static Factory<MetaInfoByPreferencesAndDatabase> create(
      Provider<Preferences> preferencesProvider, Provider<LectoriyDB> lectoriyDBProvider) {
    return new MetaInfoByPreferencesAndDatabase_Factory(preferencesProvider, lectoriyDBProvider);
  }
}
