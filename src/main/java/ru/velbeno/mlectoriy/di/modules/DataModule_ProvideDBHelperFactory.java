/*
 * Builds a DBHelper on each get() by fetching a Context from its provider and handing it to the
 * module. The context is fetched at get() time, not when the factory is created.
 */
package ru.velbeno.mlectoriy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.content.db.DBHelper;

public final class DataModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDBHelperFactory(DataModule module,
      Provider<Context> contextProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBHelper get() {  
    return Preconditions.checkNotNull(
        module.provideDBHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBHelper> create(DataModule module,
      Provider<Context> contextProvider) {  
    return new DataModule_ProvideDBHelperFactory(module, contextProvider);
  }
}
