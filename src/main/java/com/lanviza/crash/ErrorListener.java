package com.lanviza.crash;

/**
 * Told of every uncaught exception.
 */
public interface ErrorListener {
    void onError(Throwable throwable);
}
