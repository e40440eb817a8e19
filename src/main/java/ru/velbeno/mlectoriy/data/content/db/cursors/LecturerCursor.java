/*
 * Reads lecturer rows into Lecturer objects and writes a lecturer's own columns. peek fills the
 * shared fields through LectoriyObjectCursor.peekBase, then adds name parts and birth and death
 * dates, all optional. toCv writes only the fields that are present, with dates in the API string
 * form that peek parses. Degrees live in their own table, written by DegreeCursor.toCv with the
 * lecturer's guid.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DateUtils;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class LecturerCursor extends LectoriyObjectCursor<Lecturer> {

    public static final String LECTURER_TABLE = "lecturers";
    public static final String LECTURER_GUID = "guid";
    public static final String LASTNAME = "lastname";
    public static final String FIRSTNAME = "firstname";
    public static final String MIDDLENAME = "middlename";
    public static final String BIRTHDAY = "birthday";
    public static final String DEATHDAY = "deathday";

    public static final String LECTURER_VIEW = "lecturer_view";

    public LecturerCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Lecturer peek() {
        Lecturer lecturer = new Lecturer();
        super.peekBase(lecturer);
        // Each name part is optional: a null cell becomes absent.
        lecturer.lastname = Optional.fromNullable(DbUtils.getStringOrNull(this, LASTNAME));
        lecturer.firstname = Optional.fromNullable(DbUtils.getStringOrNull(this, FIRSTNAME));
        lecturer.middlename = Optional.fromNullable(DbUtils.getStringOrNull(this, MIDDLENAME));
        // Dates are parsed by DateUtils.dateFromApiString; a null cell or a null parse result
        // becomes absent.
        lecturer.birthday = Optional.fromNullable(DateUtils.dateFromApiString(
                DbUtils.getStringOrNull(this, BIRTHDAY)));
        lecturer.deathday = Optional.fromNullable(DateUtils.dateFromApiString(
                DbUtils.getStringOrNull(this, DEATHDAY)));
        return lecturer;
    }

    public static ContentValues toCv(Lecturer lecturer) {
        ContentValues cv = new ContentValues();
        // LectoriyObjectCursor.GUID and LECTURER_GUID are the same string, guid, so this is the
        // lecturer table's guid column.
        cv.put(LectoriyObjectCursor.GUID, lecturer.guid);
        // Absent fields are left out of the map, so an update made with it leaves those columns as
        // they are.
        if (lecturer.birthday.isPresent()) {
            cv.put(BIRTHDAY, DateUtils.dateToApiString(lecturer.birthday.get()));
        }
        if (lecturer.deathday.isPresent()) {
            cv.put(DEATHDAY, DateUtils.dateToApiString(lecturer.deathday.get()));
        }
        if (lecturer.lastname.isPresent()) {
            cv.put(LASTNAME, lecturer.lastname.get());
        }
        if (lecturer.firstname.isPresent()) {
            cv.put(FIRSTNAME, lecturer.firstname.get());
        }
        if (lecturer.middlename.isPresent()) {
            cv.put(MIDDLENAME, lecturer.middlename.get());
        }
        return cv;
    }
}
