package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;

public final class BaseFragmentModule_ProvideActivityContextProviderFactory implements Factory<ActivityContextProvider> {
  private final BaseFragmentModule module;

  public BaseFragmentModule_ProvideActivityContextProviderFactory(BaseFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityContextProvider get() {  
    return Preconditions.checkNotNull(
        module.provideActivityContextProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityContextProvider> create(BaseFragmentModule module) {  
    return new BaseFragmentModule_ProvideActivityContextProviderFactory(module);
  }
}
