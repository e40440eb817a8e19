package ru.velbeno.mlectoriy.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {  
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {  
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
