package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

public final class ApiModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Client> clientProvider;
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  public ApiModule_ProvideRestAdapterFactory(Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<RequestInterceptor> requestInterceptorProvider) {  
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public RestAdapter get() {  
    return Preconditions.checkNotNull(
        ApiModule.provideRestAdapter(
            endpointProvider.get(), clientProvider.get(), requestInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(Provider<Endpoint> endpointProvider,
      Provider<Client> clientProvider, Provider<RequestInterceptor> requestInterceptorProvider) {  
    return new ApiModule_ProvideRestAdapterFactory(
        endpointProvider, clientProvider, requestInterceptorProvider);
  }
}
