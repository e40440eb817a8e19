package com.lanviza.crash;

/**
 * Installs one default uncaught-exception handler that tells the registered listener and then the
 * handler that was there before. Registering again only swaps the listener, or reinstalls the
 * handler if something replaced it.
 */
public final class SessionRegistry {
    private static ErrorListener listener;
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    private static final Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            try {
                if (listener != null) {
                    listener.onError(throwable);
                }
            } catch (Throwable ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    };

    private SessionRegistry() {
    }

    public static synchronized void register(ErrorListener errorListener) {
        listener = errorListener;
        if (!isRegistered()) {
            if (!installed) {
                previous = Thread.getDefaultUncaughtExceptionHandler();
                installed = true;
            }
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public static boolean isRegistered() {
        return Thread.getDefaultUncaughtExceptionHandler() == handler;
    }
}
