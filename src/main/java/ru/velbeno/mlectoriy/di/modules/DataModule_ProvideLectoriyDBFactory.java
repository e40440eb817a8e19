/*
 * Builds a LectoriyDB from a Context and a DBHelper, both fetched from their providers only when
 * get() runs. A null result from the module becomes a NullPointerException carrying the message
 * below.
 */
package ru.velbeno.mlectoriy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.content.db.DBHelper;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

public final class DataModule_ProvideLectoriyDBFactory implements Factory<LectoriyDB> {
  private final DataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DBHelper> dbHelperProvider;

  public DataModule_ProvideLectoriyDBFactory(DataModule module,
      Provider<Context> contextProvider,
      Provider<DBHelper> dbHelperProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public LectoriyDB get() {  
    // Java evaluates arguments left to right, so the context is obtained before the helper; each
    // call builds a new database object, because the factory stores nothing.
    return Preconditions.checkNotNull(
        module.provideLectoriyDB(contextProvider.get(), dbHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LectoriyDB> create(DataModule module,
      Provider<Context> contextProvider,
      Provider<DBHelper> dbHelperProvider) {  
    return new DataModule_ProvideLectoriyDBFactory(module, contextProvider, dbHelperProvider);
  }
}
