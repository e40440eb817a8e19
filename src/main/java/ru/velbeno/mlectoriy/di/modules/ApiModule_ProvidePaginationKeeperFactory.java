package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;

public enum ApiModule_ProvidePaginationKeeperFactory implements Factory<PaginationKeeper> {
  INSTANCE;

  @Override
  public PaginationKeeper get() {  
    return Preconditions.checkNotNull(
        ApiModule.providePaginationKeeper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaginationKeeper> create() {  
    return INSTANCE;
  }
}
