package com.lanviza.http;

/**
 * Outcome of a request: onSuccess for a 2xx reply, onFailure otherwise, then always onFinish.
 * Does nothing unless overridden.
 */
public class ResponseCallback {

    public void onSuccess(String response) {
    }

    public void onFailure(Throwable error, String response) {
    }

    public void onFinish() {
    }
}
