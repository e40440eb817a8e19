package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;

public final class BaseFragmentModule_ProvideLifecyclePresentersControllerFactory implements Factory<LifecyclePresentersController> {
  private final BaseFragmentModule module;

  public BaseFragmentModule_ProvideLifecyclePresentersControllerFactory(BaseFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LifecyclePresentersController get() {  
    return Preconditions.checkNotNull(
        module.provideLifecyclePresentersController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecyclePresentersController> create(BaseFragmentModule module) {  
    return new BaseFragmentModule_ProvideLifecyclePresentersControllerFactory(module);
  }
}
