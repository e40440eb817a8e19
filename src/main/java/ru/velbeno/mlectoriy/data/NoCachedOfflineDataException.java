/*
 * Unchecked exception for data that was never cached, leaving nothing to show while offline.
 */
package ru.velbeno.mlectoriy.data;

public class NoCachedOfflineDataException extends IllegalStateException {
    public NoCachedOfflineDataException() {
        super("Tried to get not fetched data while offline, nothing to show");
    }

    public NoCachedOfflineDataException(String detailMessage) {
        super(detailMessage);
    }
}
