package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public enum ApiModule_ProvideEndpointFactory implements Factory<Endpoint> {
  INSTANCE;

  @Override
  public Endpoint get() {  
    return Preconditions.checkNotNull(
        ApiModule.provideEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create() {  
    return INSTANCE;
  }
}
