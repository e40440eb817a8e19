package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum ApiModule_ProvideClientTokenFactory implements Factory<String> {
  INSTANCE;

  @Override
  public String get() {  
    return Preconditions.checkNotNull(
        ApiModule.provideClientToken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {  
    return INSTANCE;
  }
}
