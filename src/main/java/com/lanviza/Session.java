package com.lanviza;

/**
 * A started session: the server token and the address its events go to.
 */
public final class Session {
    private final String token;
    private final String endpointAddress;

    public Session(String token, String endpointAddress) {
        this.token = token;
        this.endpointAddress = endpointAddress;
    }

    public String getToken() {
        return token;
    }
}
