/*
 * Dagger factory that builds a new LectoriyDB on each get() call, pulling a Context and a DBHelper
 * from its two providers at that moment.
 */
package ru.velbeno.mlectoriy.data.content.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LectoriyDB_Factory implements Factory<LectoriyDB> {
  private final Provider<Context> contextProvider;

  private final Provider<DBHelper> dbHelperProvider;

  public LectoriyDB_Factory(
      Provider<Context> contextProvider, Provider<DBHelper> dbHelperProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public LectoriyDB get() {  
    return new LectoriyDB(contextProvider.get(), dbHelperProvider.get());
  }

  /**
   * Static creator that does the same as the constructor.
   */
  public static Factory<LectoriyDB> create(
      Provider<Context> contextProvider, Provider<DBHelper> dbHelperProvider) {  
    return new LectoriyDB_Factory(contextProvider, dbHelperProvider);
  }
}
