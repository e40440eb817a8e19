/*
 * Static helpers for the SQLite storage layer. They flatten a Category into one delimited string
 * and back, read columns that a cursor may lack, and build selection arguments, quoted literal
 * lists and "?" placeholder lists. They also write and read an object's typed link lists in the
 * links table and load a lecture's sections. storeAllObjectLinks and readAllObjectLinks check the
 * same five capability interfaces, so whatever one writes, the other can restore onto an object of
 * the same kind.
 */
package ru.velbeno.mlectoriy.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Optional;
import com.venmo.cursor.IterableCursorWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.GraphLinksCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.SectionCursor;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLinksByGuidQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadQuery;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.HasCollections;
import ru.velbeno.mlectoriy.domain.HasCourses;
import ru.velbeno.mlectoriy.domain.HasLecturers;
import ru.velbeno.mlectoriy.domain.HasLectures;
import ru.velbeno.mlectoriy.domain.HasMaterials;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.Lecture;

public class DbUtils {

    /**
     * Used by both CategoryToString and CategoryFromString; a field that itself contains "###"
     * would split into extra parts when read back.
     */
    private static final String CATEGORY_DELIMETER = "###";
    /**
     * Passed as the fallback value to the wrapper's getString in getStringOrNull.
     */
    public static final String DEFAULT_STRING = "i'm default string in db";

    /**
     * Joins guid, guidPath, title and titlePath in that order, for example "a", "x/a", "T", ""
     * gives "a###x/a###T###". A null field is appended as the text "null".
     */
    public static String CategoryToString(Category category) {
        StringBuilder sb = new StringBuilder();
        sb.append(category.guid)
                .append(CATEGORY_DELIMETER).append(category.guidPath)
                .append(CATEGORY_DELIMETER).append(category.title)
                .append(CATEGORY_DELIMETER).append(category.titlePath);
        return sb.toString();
    }

    public static final Category CategoryFromString(String flat) {
        String[] fields = flat.split(CATEGORY_DELIMETER, -1);
        // A limit of -1 keeps trailing empty fields, so an empty titlePath still yields four
        // parts.
        Utils.debugAssert(fields.length == 4, "wrong flattern category format: " + flat);

        // Field order must match CategoryToString. With fewer than four parts, reading fields[3]
        // throws ArrayIndexOutOfBoundsException.
        return new Category(fields[0], fields[1], fields[2], fields[3]);
    }

    public static String getStringOrNull(IterableCursorWrapper iterableCursorWrapper, String
            columnName) {
        // getColumnIndex returns -1 when the cursor has no such column, which gives null; a
        // present column goes to the wrapper's getString with DEFAULT_STRING as the fallback.
        int columnIndex = iterableCursorWrapper.getColumnIndex(columnName);
        String rawValue;
        rawValue = (columnIndex == -1) ? null : iterableCursorWrapper.getString(columnName, DEFAULT_STRING);
        return rawValue;
    }

    public static Integer getIntegerOrNull(IterableCursorWrapper iterableCursorWrapper, String
            columnName) {
        // Same scheme as getStringOrNull: a missing column gives null, and a present one is read
        // with 0 as the fallback.
        int columnIndex = iterableCursorWrapper.getColumnIndex(columnName);
        Integer rawValue;
        rawValue = (columnIndex == -1) ? null : iterableCursorWrapper.getInteger(columnName, 0);
        return rawValue;
    }

    /**
     * Turns values into SQLite selection arguments through toString, for example args("g1", 5)
     * gives {"g1", "5"}. A null element throws NullPointerException.
     */
    public static String[] args(Object... args) {
        String ret[] = new String[args.length];
        for (int i=0; i<args.length; ++i) {
            ret[i] = args[i].toString();
        }
        return ret;
    }

    /**
     * Each interface is checked separately, so an object that implements several of them has every
     * one of its present link lists written.
     */
    public static void storeAllObjectLinks(SQLiteDatabase db, LectoriyObject object) {
        if (object instanceof HasLectures) {
            storeObjectLinks(db, object, ((HasLectures) object).maybeGetLecturesLink());
        }
        if (object instanceof HasCollections) {
            storeObjectLinks(db, object, ((HasCollections) object).maybeGetCollectionsLink());
        }
        if (object instanceof HasCourses) {
            storeObjectLinks(db, object, ((HasCourses) object).maybeGetCoursesLink());
        }
        if (object instanceof HasLecturers) {
            storeObjectLinks(db, object, ((HasLecturers) object).maybeGetLecturersLink());
        }
        if (object instanceof HasMaterials) {
            storeObjectLinks(db, object, ((HasMaterials) object).maybeGetMaterialsLink());
        }
    }

    public static void storeObjectLinks(SQLiteDatabase db, LectoriyObject object,
                                        Optional<List<LectoriyObjectLink>> maybeLinkList) {
        // An absent list writes nothing. With CONFLICT_REPLACE, an insert that clashes with a
        // unique or primary key replaces the existing row instead of failing.
        if (maybeLinkList.isPresent()) {
            List<LectoriyObjectLink> links = maybeLinkList.get();
            for (LectoriyObjectLink link : links) {
                ContentValues cv = GraphLinksCursor.toCv(object, link);
                db.insertWithOnConflict("links", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * Mirrors storeAllObjectLinks: for each capability interface, one query by the object's guid
     * and link type fills in the matching list.
     */
    public static void readAllObjectLinks(LectoriyObject object, SQLiteDatabase db) {
        if (object instanceof HasLectures) {
            ((HasLectures) object).maybeSetLecturesLink(readObjectLinksForLinkType(object,
                    LectoriyObjectLink.LinkType.TYPE_LECTURE, db));
        }
        if (object instanceof HasCollections) {
            ((HasCollections) object).maybeSetCollectionsLink(readObjectLinksForLinkType(object,
                    LectoriyObjectLink.LinkType.TYPE_COLLECTION, db));
        }
        if (object instanceof HasCourses) {
            ((HasCourses) object).maybeSetCoursesLink(readObjectLinksForLinkType(object,
                    LectoriyObjectLink.LinkType.TYPE_COURSE, db));
        }
        if (object instanceof HasLecturers) {
            ((HasLecturers) object).maybeSetLecturersLink(readObjectLinksForLinkType(object,
                    LectoriyObjectLink.LinkType.TYPE_LECTURER, db));
        }
        if (object instanceof HasMaterials) {
            ((HasMaterials) object).maybeSetMaterialsLink(readObjectLinksForLinkType(object,
                    LectoriyObjectLink.LinkType.TYPE_MATERIAL, db));
        }
    }

    public static Optional<List<LectoriyObjectLink>> readObjectLinksForLinkType(LectoriyObject object, LectoriyObjectLink
            .LinkType linkType, SQLiteDatabase db) {
        ReadQuery<List<LectoriyObjectLink>> query =
                new ReadLinksByGuidQuery(object.guid, linkType);
        // A null query result becomes Optional.absent().
        return Optional.fromNullable(query.execute(db));
    }

    public static void readSections(Lecture lecture, SQLiteDatabase db) {
        // Sections come back ordered by their start column, and the list is sized from the row
        // count.
        Cursor cursor = db.query("sections", null,
                "lecture_guid = ?", DbUtils.args(lecture.guid),
                null, null, "start");
        SectionCursor sectionCursor = new SectionCursor(cursor);
        List<Lecture.Section> sections = new ArrayList<>(cursor.getCount());
        for (Lecture.Section section : sectionCursor) {
            sections.add(section);
        }
        sectionCursor.close();
        // The result is always set as present, so a lecture without rows gets an empty list rather
        // than an absent value.
        lecture.sections = Optional.of(sections);
    }

    /**
     * Builds a comma-separated list of quoted SQL literals, for example ["a", "O'Neil"] gives
     * 'a','O''Neil'. With an empty collection, setLength(-1) throws, so at least one element is
     * required.
     */
    public static String produceArgumentsString(Collection<? extends Object> collection){
        StringBuilder sb = new StringBuilder();
        for (Object s : collection) {
            // quotes are doubled so the value stays an SQL string literal
            sb.append("'").append(s.toString().replace("'", "''")).append("',");
        }
        // Drops the comma left after the last literal.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Gives len question marks separated by commas, for example 3 gives "?,?,?", sized 3*2-1 = 5
     * characters. Zero or a negative len throws.
     */
    public static String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
