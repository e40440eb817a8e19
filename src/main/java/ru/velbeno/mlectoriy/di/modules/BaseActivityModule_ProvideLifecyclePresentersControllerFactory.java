package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;

public final class BaseActivityModule_ProvideLifecyclePresentersControllerFactory implements Factory<LifecyclePresentersController> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideLifecyclePresentersControllerFactory(BaseActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LifecyclePresentersController get() {  
    return Preconditions.checkNotNull(
        module.provideLifecyclePresentersController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecyclePresentersController> create(BaseActivityModule module) {  
    return new BaseActivityModule_ProvideLifecyclePresentersControllerFactory(module);
  }
}
