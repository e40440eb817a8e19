/*
 * Builds DBHelper instances from a context provider and then passes each new instance through a
 * members injector.
 */
package ru.velbeno.mlectoriy.data.content.db;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DBHelper_Factory implements Factory<DBHelper> {
  private final MembersInjector<DBHelper> dBHelperMembersInjector;

  private final Provider<Context> contextProvider;

  /**
   * The asserts only act when Java assertions are enabled.
   */
  public DBHelper_Factory(
      MembersInjector<DBHelper> dBHelperMembersInjector, Provider<Context> contextProvider) {
    assert dBHelperMembersInjector != null;
    this.dBHelperMembersInjector = dBHelperMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A new DBHelper is created on every call, and the injector's returned instance is what callers
   * receive.
   */
  @Override
  public DBHelper get() {
    return MembersInjectors.injectMembers(
        dBHelperMembersInjector, new DBHelper(contextProvider.get()));
  }

  public static Factory<DBHelper> create(
      MembersInjector<DBHelper> dBHelperMembersInjector, Provider<Context> contextProvider) {
    return new DBHelper_Factory(dBHelperMembersInjector, contextProvider);
  }
}
