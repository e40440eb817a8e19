package ru.velbeno.mlectoriy.di.modules;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.data.api.v1.ApiHeaders;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;
import ru.velbeno.mlectoriy.di.named.ClientToken;

/**
 * API base URL and client token are settings: system properties lectoriy.api.url and
 * lectoriy.api.token, defaulting to R.string.api_url and R.string.api_token.
 */
@Module
public class ApiModule {

    private static String setting(String property, int defaultResId) {
        return System.getProperty(property, LectoriyApplication.getContext().getString(defaultResId));
    }

    @Provides @Singleton @ClientToken
    static String provideClientToken() {
        return setting("lectoriy.api.token", R.string.api_token);
    }

    @Provides @Singleton
    static Endpoint provideEndpoint() {
        return Endpoints.newFixedEndpoint(setting("lectoriy.api.url", R.string.api_url));
    }

    @Provides @Singleton
    static PaginationKeeper providePaginationKeeper() {
        return new PaginationKeeper();
    }

    /**
     * Hands every response header to the pagination keeper.
     */
    @Provides @Singleton
    static Client provideClient(OkHttpClient okHttpClient, final PaginationKeeper paginationKeeper) {
        final Client client = new OkClient(okHttpClient);
        return new Client() {
            @Override
            public Response execute(Request request) throws IOException {
                Response response = client.execute(request);
                for (Header header : response.getHeaders()) {
                    paginationKeeper.handleHeader(header);
                }
                return response;
            }
        };
    }

    @Provides @Singleton
    static RequestInterceptor provideRequestInterceptor() {
        return new ApiHeaders();
    }

    @Provides @Singleton
    static RestAdapter provideRestAdapter(Endpoint endpoint, Client client, RequestInterceptor requestInterceptor) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setConverter(new GsonConverter(new Gson()))
                .build();
    }

    @Provides @Singleton
    static MobileLectoriy provideMobileLectoriy(RestAdapter restAdapter) {
        return restAdapter.create(MobileLectoriy.class);
    }
}
