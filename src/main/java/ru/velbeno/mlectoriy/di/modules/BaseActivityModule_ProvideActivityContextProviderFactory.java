package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;

public final class BaseActivityModule_ProvideActivityContextProviderFactory implements Factory<ActivityContextProvider> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideActivityContextProviderFactory(BaseActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityContextProvider get() {  
    return Preconditions.checkNotNull(
        module.provideActivityContextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityContextProvider> create(BaseActivityModule module) {  
    return new BaseActivityModule_ProvideActivityContextProviderFactory(module);
  }
}
