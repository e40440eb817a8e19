package ru.velbeno.mlectoriy.di.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;

public final class ApiModule_ProvideClientFactory implements Factory<Client> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<PaginationKeeper> paginationKeeperProvider;

  public ApiModule_ProvideClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<PaginationKeeper> paginationKeeperProvider) {  
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert paginationKeeperProvider != null;
    this.paginationKeeperProvider = paginationKeeperProvider;
  }

  @Override
  public Client get() {  
    return Preconditions.checkNotNull(
        ApiModule.provideClient(okHttpClientProvider.get(), paginationKeeperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Client> create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<PaginationKeeper> paginationKeeperProvider) {  
    return new ApiModule_ProvideClientFactory(okHttpClientProvider, paginationKeeperProvider);
  }
}
