/*
 * Base for the object cursors: defines the columns shared by every object, fills them from the
 * current row in peekBase, and writes them in toCv. A subclass's peek creates its own type and
 * calls peekBase first, then reads its own columns. Writes are split: this toCv covers the shared
 * fields, and each subclass toCv covers its own table's columns. Both maps include the guid.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;
import com.venmo.cursor.IterableCursorWrapper;

import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.utils.DbUtils;
import ru.velbeno.mlectoriy.utils.LangUtils;

public abstract class LectoriyObjectCursor<T extends LectoriyObject> extends IterableCursorWrapper<T> {

    public static final String OBJECT_TABLE = "objects";
    public static final String VERSION = "version";
    public static final String LANG = "lang";
    public static final String GUID = "guid";
    public static final String TITLE = "title";
    public static final String SHORT_TITLE = "short_title";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE = "image";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_GUID_PATH = "category_guid_path";

    protected LectoriyObjectCursor(Cursor cursor) {
        super(cursor);
    }

    protected void peekBase(T object) {
        // Missing guid, title or image become marker strings; version defaults to 1 and language
        // to RU's code.
        object.guid = getString(GUID, "i'm default string in db");
        object.version = getInteger(VERSION, 1);
        object.title = getString(TITLE, "i'm default string in db");
        object.language = LangUtils.Lang.fromCode(getString(LANG, LangUtils.Lang.RU.langCode));
        object.image = getString(IMAGE, "i'm default string in db");
        object.shortTitle = Optional.fromNullable(DbUtils.getStringOrNull(this, SHORT_TITLE));
        object.description = Optional.fromNullable(DbUtils.getStringOrNull(this, DESCRIPTION));

        // The category column may be left out of the query (index below 0) or be null; both give
        // absent, so the marker default is never parsed. Otherwise the string is decoded with
        // DbUtils.CategoryFromString, the counterpart of CategoryToString in toCv.
        if (getColumnIndex(CATEGORY) < 0 || isNull(getColumnIndex(CATEGORY))) {
            object.category = Optional.absent();
        } else {
            object.category = Optional.fromNullable(DbUtils.CategoryFromString(getString(CATEGORY, "i'm default string in db")));
        }
        // Read with default false, so a row without an is_favourite value reads as false.
        object.isFavorite = Optional.fromNullable(getBoolean(FavoriteLinksCursor.IS_FAV, false));
    }

    public static ContentValues toCv(LectoriyObject object) {
        ContentValues cv = new ContentValues();
        cv.put(GUID, object.guid);
        cv.put(VERSION, object.version);
        cv.put(LANG, object.language.langCode);
        cv.put(LectoriyObjectCursor.TITLE, object.title);
        cv.put(IMAGE, object.image);
        // Absent optionals are left out of the map rather than written as null.
        if (object.shortTitle.isPresent()) {
            cv.put(LectoriyObjectCursor.SHORT_TITLE, object.shortTitle.get());
        }
        if (object.description.isPresent()) {
            cv.put(LectoriyObjectCursor.DESCRIPTION, object.description.get());
        }
        // The category is stored twice, serialized whole and its guidPath alone; peekBase reads
        // back only the serialized form.
        if (object.category.isPresent()) {
            cv.put(CATEGORY, DbUtils.CategoryToString(object.category.get()));
            cv.put(CATEGORY_GUID_PATH, object.category.get().guidPath);
        }
        return cv;
    }
}
