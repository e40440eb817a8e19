package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RequestInterceptor;

public enum ApiModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  INSTANCE;

  @Override
  public RequestInterceptor get() {  
    return Preconditions.checkNotNull(
        ApiModule.provideRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create() {  
    return INSTANCE;
  }
}
