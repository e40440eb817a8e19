/*
 * Models a download as one of four states: failed with a reason, empty, running with byte counts,
 * or successful with a path, URI string and size. The states have no getters. Callers read them
 * only through accept, which calls the one visitor method matching the subclass and passes that
 * state's fields. Adding a state therefore means adding a visitor method and handling it in every
 * visitor.
 */
package ru.velbeno.mlectoriy.data.download;

public abstract class DownloadStatus {
    public abstract <T> T accept(DownloadStatusVisitor<T> visitor);

    public static class StatusFailed extends DownloadStatus {

        /**
         * Either a DownloadManager reason or a fixed code set by LocalDownloadManager when the
         * row's columns are null or the file is missing.
         */
        private int reason;

        public StatusFailed(int reason) {
            this.reason = reason;
        }

        @Override
        public <T> T accept(DownloadStatusVisitor<T> visitor) {
            return visitor.onFailed(reason);
        }
    }
    public static class StatusEmpty extends DownloadStatus {

        @Override
        public <T> T accept(DownloadStatusVisitor<T> visitor) {
            return visitor.onEmpty();
        }
    }
    public static class StatusRunning extends DownloadStatus {
        /**
         * Paused and pending downloads also arrive as this state, so both counts can be zero
         * before any data arrives.
         */
        private long bytesLoaded;
        private long bytesTotal;

        public StatusRunning(long bytesLoaded, long bytesTotal) {
            this.bytesLoaded = bytesLoaded;
            this.bytesTotal = bytesTotal;
        }

        @Override
        public <T> T accept(DownloadStatusVisitor<T> visitor) {
            return visitor.onRunning(bytesLoaded, bytesTotal);
        }
    }

    public static class StatusSuccess extends DownloadStatus {

        /**
         * LocalDownloadManager fills this from the local filename column and uriString from the
         * local URI column. A file found in the repository uses its path and its file URI.
         */
        private String path;
        private String uriString;
        private long bytes;

        public StatusSuccess(String path, String uriString, long bytes) {
            this.path = path;
            this.uriString = uriString;
            this.bytes = bytes;
        }

        @Override
        public <T> T accept(DownloadStatusVisitor<T> visitor) {
            return visitor.onSuccess(path, uriString, bytes);
        }
    }

    public interface DownloadStatusVisitor<T> {
        T onEmpty();
        T onFailed(int reason);
        T onRunning(long bytesLoaded, long bytesTotal);
        T onSuccess(String path, String uri, long bytes);
    }


}
