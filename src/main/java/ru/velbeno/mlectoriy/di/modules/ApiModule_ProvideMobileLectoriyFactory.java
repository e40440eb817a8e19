package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;

public final class ApiModule_ProvideMobileLectoriyFactory implements Factory<MobileLectoriy> {
  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideMobileLectoriyFactory(Provider<RestAdapter> restAdapterProvider) {  
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MobileLectoriy get() {  
    return Preconditions.checkNotNull(
        ApiModule.provideMobileLectoriy(restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MobileLectoriy> create(Provider<RestAdapter> restAdapterProvider) {  
    return new ApiModule_ProvideMobileLectoriyFactory(restAdapterProvider);
  }
}
