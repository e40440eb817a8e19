/*
 * Immutable holder of three boxed millisecond timestamps that answers two staleness questions:
 * meta data is dirty once a day has passed since its last sync, and objects are dirty when their
 * sync time is behind the server timestamp.
 */
package ru.velbeno.mlectoriy.data.content;

public class LocalTimestamp {
    /**
     * One day: 1000*60*60*24 = 86,400,000 ms, computed in int arithmetic but well under the int
     * limit.
     */
    private static final long META_CACHE_LIFETIME_MS = 1000 * 60 * 60 * 24;
    private static final long META_CACHE_LIFETIME_MS_DEBUG = 10000;

    private final Long serverTimestamp;
    private final Long metaSyncTimestamp;
    private final Long objectSyncTimestamp;

    public LocalTimestamp(Long serverTimestamp, Long metaSyncTimestamp, Long objectSyncTimestamp) {
        this.serverTimestamp = serverTimestamp;
        this.metaSyncTimestamp = metaSyncTimestamp;
        this.objectSyncTimestamp = objectSyncTimestamp;
    }

    public Long getServerTimestamp() {
        return serverTimestamp;
    }

    public Long getMetaSyncTimestamp() {
        return metaSyncTimestamp;
    }

    public Long getObjectSyncTimestamp() {
        return objectSyncTimestamp;
    }

    public boolean isMetaSyncDirty() {
        // Unboxes the Long, so a null metaSyncTimestamp throws NullPointerException; synced at T,
        // this turns true only once now exceeds T + 86,400,000.
        return metaSyncTimestamp + META_CACHE_LIFETIME_MS < System.currentTimeMillis();
    }

    public boolean isObjectSyncDirty() {
        return objectSyncTimestamp < serverTimestamp;
    }
}
