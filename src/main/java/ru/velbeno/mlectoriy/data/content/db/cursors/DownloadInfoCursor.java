/*
 * Records downloads per lecture. toCv stores a lecture guid with its download id and file path,
 * and peek reads a row back into a DownloadInfoEntity. peek may return null for an unusable row,
 * so code iterating this cursor must handle null elements.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.venmo.cursor.IterableCursorWrapper;

public class DownloadInfoCursor extends IterableCursorWrapper<DownloadInfoCursor.DownloadInfoEntity> {

    public static final String DOWNLOAD_ID_TABLE = "downloads";
    public static final String DOWNLOAD_ID = "id";
    // it's a FK to lecture's guid
    public static final String LECTURE_GUID = "guid";
    public static final String FILEPATH = "filepath";

    public DownloadInfoCursor(Cursor cursor) {
        super(cursor);
    }

    public static ContentValues toCv(String guid, long downloadId, String filepath) {
        ContentValues cv = new ContentValues();
        cv.put(LECTURE_GUID, guid);
        cv.put(DOWNLOAD_ID, downloadId);
        cv.put(FILEPATH, filepath);
        return cv;
    }

    @Override
    public DownloadInfoEntity peek() {
        // -1 marks a missing download id, and null marks a missing guid; either one makes peek
        // return null instead of an entity. For example, a row with id 42 and a null guid gives
        // null. A missing file path is still accepted.
        Long downloadId = getLong(DOWNLOAD_ID, -1L);
        String lectureGuid = getString(LECTURE_GUID, null);
        String filePath = getString(FILEPATH, null);
        if ((downloadId == -1L) || (lectureGuid == null)) {
            return null;
        }

        return new DownloadInfoEntity(lectureGuid, downloadId, filePath);
    }

    /**
     * A plain holder for one download row. filePath may be null because peek passes it through
     * unchecked.
     */
    public static class DownloadInfoEntity {

        public String guid;
        public Long id;
        @Nullable
        public String filePath;

        public DownloadInfoEntity(String guid, Long id, String filePath) {
            this.guid = guid;
            this.id = id;
            this.filePath = filePath;
        }
    }
}
