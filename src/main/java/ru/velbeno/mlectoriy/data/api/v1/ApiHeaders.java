/*
 * Retrofit request interceptor whose intercept method adds nothing to outgoing requests.
 */
package ru.velbeno.mlectoriy.data.api.v1;

import retrofit.RequestInterceptor;

public class ApiHeaders implements RequestInterceptor {

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
    }

}
