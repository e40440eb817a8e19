package com.lanviza.network;

/**
 * Makes the HTTP client for a server address.
 */
public class SessionOptionsFactory {

    public SessionOptionsFactory() {
    }

    public ApiClient create(String baseUrl) {
        return new ApiClient(baseUrl);
    }
}
