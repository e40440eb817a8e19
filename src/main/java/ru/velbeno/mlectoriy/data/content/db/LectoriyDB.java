/*
 * Implements both the object-provider and object-store interfaces on top of an SQLite database
 * reached through DBHelper. Every public read passes one query object to readDatabase, and every
 * write passes one to writeDatabase. Both helpers are synchronized on this instance, so no two of
 * them run at once. getObject and getObjectList wait until subscription to read, and they pick the
 * query from the GuidBox's kind through a type visitor; storeVisitor does the reverse, mapping a
 * domain object to the write query that saves it. diffGuidsMissingFromBox compares a box's guids
 * with those already stored in the matching table.
 */
package ru.velbeno.mlectoriy.data.content.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.ObjectsStore;
import ru.velbeno.mlectoriy.data.content.db.queries.DeleteAllQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.DeleteDownloadIdQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCategoriesQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCollectionQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCollectionsByGuidListQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCollectionsQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCourseQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCoursesByGuidListQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadCoursesQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadDownloadFilePathQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadDownloadIdQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadDownloadedLecturesQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadFavoriteTupleMetaInfoQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadGuidsQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLectureGuidByDownloadIdQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLectureQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLecturerQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLecturersByGuidListQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLecturersQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadLecturesByGuidListQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadMaterialQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadMaterialsByGuidListQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.ReadQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.SetFavoriteQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreCategoriesQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreCollectionQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreCourseQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreDownloadInfoQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreLectureQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreLecturerQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreMaterialQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.StoreObjectsListQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.WriteQuery;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Serves reads and writes for lectures, lecturers, courses, collections, materials, categories,
 * favorites and download info. Each read or write gets the database from the helper and runs one
 * query object. The database is left open, so returned cursors stay usable.
 */
public class LectoriyDB implements ObjectsProvider, ObjectsStore {

    private Context context;
    /**
     * Source of the readable and writable database handles; every query in this class runs on a
     * handle taken from it.
     */
    private DBHelper dbHelper;

    /**
     * Built by dependency injection; LectoriyDB_Factory calls it with the values of its two
     * providers.
     */
    @Inject
    public LectoriyDB(Context ctx, DBHelper helper) {
        context = ctx;
        dbHelper = helper;
    }

    /**
     * The read happens anew for each subscription, on the subscribing thread, and emits one object
     * followed by completion.
     */
    @Override
    public <T extends LectoriyObject> Observable<T> getObject(final GuidBox<T> guidBox) {
        return Observable.create(
                new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {

                        // The box must hold exactly one guid, because readObjectFromDB reads only
                        // the first one.
                        Utils.debugAssert(guidBox.hasOnlyOne());

                        try {
                            // If the subscriber has already unsubscribed, no query runs and no
                            // event is sent, not even completion.
                            if (!subscriber.isUnsubscribed()) {
                                T result = readObjectFromDB(guidBox);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
        );
    }

    /**
     * Emits one list per subscription. The list is a CursorList over the result cursor, and
     * nothing here closes that cursor.
     */
    @Override
    public <T extends LectoriyObject> Observable<? extends List<T>> getObjectList(final GuidBox<T> guidBox) {
        return Observable.create(
                new Observable.OnSubscribe<List<T>>() {
                    @Override
                    public void call(Subscriber<? super List<T>> subscriber) {

                        try {
                            if (!subscriber.isUnsubscribed()) {
                                List<T> result = readObjectListFromDB(guidBox);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
        );
    }

    /**
     * Emits a box of the same kind that holds only the guids not yet present in that kind's table,
     * so only those need fetching.
     */
    @Override
    public <T extends LectoriyObject> Observable<? extends GuidBox<T>> diffGuidsMissingFromBox(@NonNull final GuidBox<T> guidBox) {
        // Observable.just fixes the box at call time, but the map, and with it the database reads,
        // runs on each subscription.
        return Observable.just(guidBox).map(
                new Func1<GuidBox<T>, GuidBox<T>>() {
                    @Override
                    public GuidBox<T> call(final GuidBox<T> guidBox) {
                        return guidBox.accept(
                                new LectoriyObjectTypeVisitor<GuidBox<T>>() {
                                    @Override
                                    public GuidBox<T> onLecture() {
                                        // Example: the box needs {a, b, c} and the lectures table
                                        // holds {b, d}, so the emitted lecture box holds {a, c}.
                                        // If every guid is already saved, the box comes back
                                        // empty.
                                        IterableCursor<String> savedCursor = getSavedLecturesGuids();
                                        Collection<String> savedGuids = new CursorList<>(savedCursor);
                                        Collection<String> neededGuids = guidBox.asCollection();
                                        // removeAll works on the collection returned by
                                        // asCollection, and the remainder is then wrapped in a new
                                        // box of the same kind.
                                        neededGuids.removeAll(savedGuids);
                                        // The cursor is closed only after removeAll, because the
                                        // saved-guid list is built on it.
                                        savedCursor.close();
                                        // The double cast is needed because the visitor knows the
                                        // kind but the compiler cannot tie it to T.
                                        return (GuidBox<T>) (GuidBox) GuidBox.ofLectureGuids(neededGuids);
                                    }

                                    @Override
                                    public GuidBox<T> onLecturer() {
                                        // Same steps as onLecture, checked against the lecturers
                                        // table.
                                        IterableCursor<String> savedCursor = getSavedLecturersGuids();
                                        Collection<String> savedGuids = new CursorList<>(savedCursor);
                                        Collection<String> neededGuids = guidBox.asCollection();
                                        neededGuids.removeAll(savedGuids);
                                        savedCursor.close();
                                        return (GuidBox<T>) (GuidBox) GuidBox.ofLecturerGuids(neededGuids);
                                    }

                                    @Override
                                    public GuidBox<T> onCollection() {
                                        // Same steps as onLecture, checked against the collections
                                        // table.
                                        IterableCursor<String> savedCursor = getSavedCollectionsGuids();
                                        Collection<String> savedGuids = new CursorList<>(savedCursor);
                                        Collection<String> neededGuids = guidBox.asCollection();
                                        neededGuids.removeAll(savedGuids);
                                        savedCursor.close();
                                        return (GuidBox<T>) (GuidBox) GuidBox.ofCollectionGuids(neededGuids);
                                    }

                                    @Override
                                    public GuidBox<T> onCourse() {
                                        // Same steps as onLecture, checked against the courses
                                        // table.
                                        IterableCursor<String> savedCursor = getSavedCoursesGuids();
                                        Collection<String> savedGuids = new CursorList<>(savedCursor);
                                        Collection<String> neededGuids = guidBox.asCollection();
                                        neededGuids.removeAll(savedGuids);
                                        savedCursor.close();
                                        return (GuidBox<T>) (GuidBox) GuidBox.ofCourseGuids(neededGuids);
                                    }

                                    @Override
                                    public GuidBox<T> onMaterial() {
                                        // Same steps as onLecture, checked against the materials
                                        // table.
                                        IterableCursor<String> savedCursor = getSavedMaterialsGuids();
                                        Collection<String> savedGuids = new CursorList<>(savedCursor);
                                        Collection<String> neededGuids = guidBox.asCollection();
                                        neededGuids.removeAll(savedGuids);
                                        savedCursor.close();
                                        return (GuidBox<T>) (GuidBox) GuidBox.ofMaterialGuids(neededGuids);
                                    }
                                }
                        );
                    }
                }
        );
    }

    private <T extends LectoriyObject> T readObjectFromDB(final GuidBox<T> guidBox) {
        Utils.debugAssert(guidBox.hasOnlyOne());
        // Only the first guid from the iterator is used; any others in the box are ignored.
        final String guid = guidBox.iterator().next();
        // The visitor picks the single-object read for the box's kind. The unchecked cast to T
        // relies on that kind matching T.
        return guidBox.accept(new LectoriyObjectTypeVisitor<T>() {
            @Override
            public T onLecture() {
                return (T) readLectureByGuid(guid);
            }

            @Override
            public T onLecturer() {
                return (T) readLecturerByGuid(guid);
            }

            @Override
            public T onCollection() {
                return (T) readCollectionByGuid(guid);
            }

            @Override
            public T onCourse() {
                return (T) readCourseByGuid(guid);
            }

            @Override
            public T onMaterial() {
                return (T) readMaterialByGuid(guid);
            }
        });
    }

    private <T extends LectoriyObject> List<T> readObjectListFromDB(final GuidBox<T> guidBox) {
        // The visitor picks the guid-list query for the box's kind and passes it the whole guid
        // collection.
        IterableCursor<T> cursor = guidBox.accept(new LectoriyObjectTypeVisitor<IterableCursor<T>>() {
            @Override
            public IterableCursor<T> onLecture() {
                return (IterableCursor<T>) (IterableCursor) getLecturesByGuidList(guidBox.asCollection());
            }

            @Override
            public IterableCursor<T> onLecturer() {
                return (IterableCursor<T>) (IterableCursor) getLecturersByGuidList(guidBox.asCollection());
            }

            @Override
            public IterableCursor<T> onCollection() {
                return (IterableCursor<T>) (IterableCursor) getCollectionsByGuidList(guidBox.asCollection());
            }

            @Override
            public IterableCursor<T> onCourse() {
                return (IterableCursor<T>) (IterableCursor) getCoursesByGuidList(guidBox.asCollection());
            }

            @Override
            public IterableCursor<T> onMaterial() {
                return (IterableCursor<T>) (IterableCursor) getMaterialsByGuidList(guidBox.asCollection());
            }
        });

        // The CursorList exposes the cursor as a List. The cursor stays open here, so it is still
        // open for whoever reads the list.
        return new CursorList<>(cursor);
    }

    /**
     * Runs the query inside one transaction. On any exception the error is logged and
     * setTransactionSuccessful is skipped, so endTransaction rolls the changes back. The caller
     * receives no error.
     */
    private synchronized void writeDatabase(WriteQuery query) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            query.execute(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.w("Failed to write data to the DB", e);
        } finally {
            // endTransaction sits in finally so the transaction closes on both paths; it commits
            // only when it was marked successful.
            db.endTransaction();
        }
    }

    /**
     * A RuntimeException from the query is logged and rethrown to the caller. The database is
     * left open, so a returned cursor can still be filled after this method returns.
     */
    private synchronized <T> T readDatabase(ReadQuery<T> query) {
        T result;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            result = query.execute(db);
        } catch (RuntimeException e) {
            Timber.w("Failed to read data from the DB", e);
            throw e;
        }
        return result;
    }

    /**
     * Maps each domain type to the query that saves it. The visitor has no fields, so this one
     * static instance serves every call.
     */
    public static LectoriyObjectVisitor<WriteQuery> storeVisitor = new LectoriyObjectVisitor<WriteQuery>() {

        @Override
        public WriteQuery onLecture(Lecture lecture) {
            return new StoreLectureQuery(lecture);
        }

        @Override
        public WriteQuery onLecturer(Lecturer lecturer) {
            return new StoreLecturerQuery(lecturer);
        }

        @Override
        public WriteQuery onCourse(Course course) {
            return new StoreCourseQuery(course);
        }

        @Override
        public WriteQuery onCollection(LectoriyCollection lectoriyCollection) {
            return new StoreCollectionQuery(lectoriyCollection);
        }

        @Override
        public WriteQuery onMaterial(Material material) {
            return new StoreMaterialQuery(material);
        }
    };

    /**
     * The object's own accept call picks the store query, which then runs in its own transaction.
     */
    @Override
    public void storeLectoriyObject(@NonNull LectoriyObject object) {
        writeDatabase(
                object.accept(storeVisitor)
        );
    }

    @Override
    public void storeLectoriyObjectList(@NonNull List<? extends LectoriyObject> objectList) {
        // An empty list returns before any database handle is opened or any transaction starts.
        if (objectList == null || objectList.isEmpty())
            return;

        // The whole list is written by one query in one transaction, so a failure rolls all of it
        // back.
        writeDatabase(
                new StoreObjectsListQuery(objectList)
        );
    }

    /**
     * Each single-guid read builds the matching query and runs it through readDatabase. A
     * RuntimeException from the query reaches the caller.
     */
    public Lecturer readLecturerByGuid(String guid) {
        return readDatabase(new ReadLecturerQuery(guid));
    }

    public Lecture readLectureByGuid(String guid) {
        return readDatabase(new ReadLectureQuery(guid));
    }

    public Course readCourseByGuid(String guid) {
        return readDatabase(new ReadCourseQuery(guid));
    }

    public LectoriyCollection readCollectionByGuid(String guid) {
        return readDatabase(new ReadCollectionQuery(guid));
    }

    public Material readMaterialByGuid(String guid) {
        return readDatabase(new ReadMaterialQuery(guid));
    }

    /**
     * The filtered reads return a live cursor. This class does not close it, so the caller must do
     * so.
     */
    public IterableCursor<Course> readCourses(Filter filter) {
        return readDatabase(new ReadCoursesQuery(filter));
    }

    public IterableCursor<LectoriyCollection> readCollections(Filter filter) {
        return readDatabase(new ReadCollectionsQuery(filter));
    }

    public IterableCursor<Lecturer> readLecturers(Filter filter) {
        return readDatabase(new ReadLecturersQuery(filter));
    }

    /**
     * The guid-list reads below back readObjectListFromDB, one for each object kind.
     */
    public IterableCursor<Lecturer> getLecturersByGuidList(Collection<String> guids) {
        return readDatabase(new ReadLecturersByGuidListQuery(guids));
    }

    public IterableCursor<Lecture> getLecturesByGuidList(Collection<String> guids) {
        return readDatabase(new ReadLecturesByGuidListQuery(guids));
    }

    public IterableCursor<Course> getCoursesByGuidList(Collection<String> guids) {
        return readDatabase(new ReadCoursesByGuidListQuery(guids));
    }

    public IterableCursor<LectoriyCollection> getCollectionsByGuidList(Collection<String> guids) {
        return readDatabase(new ReadCollectionsByGuidListQuery(guids));
    }

    public IterableCursor<Material> getMaterialsByGuidList(Collection<String> guids) {
        return readDatabase(new ReadMaterialsByGuidListQuery(guids));
    }

    /**
     * The delete and the store run in separate transactions. If the store fails, it is rolled back
     * on its own and the categories table stays empty.
     */
    public void updateCategories(List<? extends Category> categories) {
        deleteCategories();
        writeDatabase(new StoreCategoriesQuery(categories));
    }

    public List<? extends Category> readCategories() {
        return readDatabase(new ReadCategoriesQuery());
    }

    /**
     * Links a lecture guid to a download id and a file path. The reads below then look up one of
     * these values from another.
     */
    public void storeDownloadInfo(String lectureGuid, long downloadId, String filePath) {
        writeDatabase(new StoreDownloadInfoQuery(lectureGuid, downloadId, filePath));
    }

    /**
     * Runs through writeDatabase like every write, so a failure is logged and rolled back without
     * reaching the caller.
     */
    public void removeDownloadId(long downloadId) {
        writeDatabase(new DeleteDownloadIdQuery(downloadId));
    }

    public Long readDownloadId(String lectureGuid) {
        return readDatabase(new ReadDownloadIdQuery(lectureGuid));
    }

    public String readGuidByDownloadId(long downloadId) {
        return readDatabase(new ReadLectureGuidByDownloadIdQuery(downloadId));
    }

    public String readFilePathForGuid(String lectureGuid) {
        return readDatabase(new ReadDownloadFilePathQuery(lectureGuid));
    }

    /**
     * Each of these returns a cursor over the guids stored in one table. diffGuidsMissingFromBox
     * closes it after use.
     */
    public IterableCursor<String> getSavedLecturersGuids() {
        return getGuidsForTable("lecturers");
    }

    public IterableCursor<String> getSavedLecturesGuids() {
        return getGuidsForTable("lectures");
    }

    public IterableCursor<String> getSavedCoursesGuids() {
        return getGuidsForTable("courses");
    }

    public IterableCursor<String> getSavedCollectionsGuids() {
        return getGuidsForTable("collections");
    }

    public IterableCursor<String> getSavedMaterialsGuids() {
        return getGuidsForTable("materials");
    }

    /**
     * The table name comes only from the five fixed names passed by the methods above.
     */
    private IterableCursor<String> getGuidsForTable(String tableName) {
        return readDatabase(new ReadGuidsQuery(tableName));
    }

    /**
     * Always throws IllegalStateException. Per its message, objects here must be requested by guid
     * boxes instead of by category.
     */
    @Override
    public Observable<CategoryTuple> getObjectsByCategory(String categoryGuid) {
        throw new IllegalStateException("DB CAN'T get tuple, ask by guidboxes.");
    }

    /**
     * Always throws IllegalStateException instead of returning an Observable.
     */
    @Override
    public Observable<List<BannerObject>> getBanners() {
        throw new IllegalStateException("DB CAN'T provide banners");
    }

    /**
     * Adds or removes the favorite mark according to isFav, in a single transaction.
     */
    public void setFavorite(LectoriyObject object, boolean isFav) {
        writeDatabase(new SetFavoriteQuery(object, isFav));
    }

    /**
     * Reads favorites meta info in a single query whose result type comes from FavoriteUseCase.
     */
    public FavoriteUseCase.FavoriteTuple getFavoritesMetaInfo() {
        return readDatabase(new ReadFavoriteTupleMetaInfoQuery());
    }

    /**
     * Returns the list that the downloaded-lectures query builds in one read.
     */
    public List<String> getDownloadedLectures() {
        return readDatabase(new ReadDownloadedLecturesQuery());
    }

    /**
     * Empties five tables, each in its own transaction and in this order. A failed delete is
     * logged, and the later deletes still run. The categories table is not touched here.
     */
    @Override
    public void clear() {
        deleteCollections();
        deleteCourses();
        deleteLecturers();
        deleteLectures();
        // Materials has no delete method of its own, so its query is built inline.
        writeDatabase(new DeleteAllQuery("materials"));
    }

    public void deleteCourses() {
        writeDatabase(new DeleteAllQuery("courses"));
    }

    public void deleteCategories() {
        writeDatabase(new DeleteAllQuery("categories"));
    }

    public void deleteLectures() {
        writeDatabase(new DeleteAllQuery("lectures"));
    }

    public void deleteLecturers() {
        writeDatabase(new DeleteAllQuery("lecturers"));
    }

    public void deleteCollections() {
        writeDatabase(new DeleteAllQuery("collections"));
    }
}
