/*
 * Backs both the meta info store and the meta info provider with two storages: category lists are
 * written to and read from LectoriyDB, while the top tuple meta info, per-category tuple meta info
 * and timestamps go through Preferences. Writes are plain synchronous calls. Each read queries its
 * storage when the method is called and wraps the result with Observable.just, so the observable
 * emits a value captured before anyone subscribes.
 */
package ru.velbeno.mlectoriy.data;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.content.LocalTimestamp;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;
import ru.velbeno.mlectoriy.domain.Category;

import rx.Observable;

public class MetaInfoByPreferencesAndDatabase implements MetaInfoStore, MetaInfoProvider {
    private final Preferences preferences;
    private final LectoriyDB lectoriyDB;

    @Inject
    public MetaInfoByPreferencesAndDatabase(Preferences preferences, LectoriyDB lectoriyDB) {
        this.preferences = preferences;
        this.lectoriyDB = lectoriyDB;
    }

    @Override
    public void updateCategories(List<? extends Category> categories) {
        lectoriyDB.updateCategories(categories);
    }
    @Override
    public void updateTopTupleMetaInfo(ObjectsTupleMetaInfo topTupleMetaInfo) {
        preferences.saveTopTupleMetaInfo(topTupleMetaInfo);
    }

    @Override
    public void updateMetaInfoTimestamp(long serverTimestamp, long freshMetaTimestamp) {
        // The server and meta timestamps are always written together as a pair.
        preferences.updateMetaInfoTimestamp(serverTimestamp, freshMetaTimestamp);
    }

    @Override
    public void updateObjectsTimestamp(long freshObjectsTimestamp) {
        preferences.updateObjectsTimestamp(freshObjectsTimestamp);
    }

    @Override
    public Observable<? extends List<? extends Category>> getCategories() {
        // readCategories runs right away on the calling thread, not when the observable is
        // subscribed.
        return Observable.just(lectoriyDB.readCategories());
    }


    @Override
    public Observable<ObjectsTupleMetaInfo> getTopTupleMetaInfo() {
        // PreferencesImpl returns null when no top tuple was saved, and that value is passed to
        // Observable.just unchanged, unlike the category lookup below.
        ObjectsTupleMetaInfo topTupleMetaInfo = preferences.getTopTupleMetaInfo();
        return Observable.just(topTupleMetaInfo);
    }

    @Override
    public Observable<LocalTimestamp> getTimestamp() {
        // Arguments go in the order server, meta, objects; with PreferencesImpl each part reads 0
        // if it was never written, so a fresh install gives (0, 0, 0).
        LocalTimestamp timestamp = new LocalTimestamp(
                preferences.getServerTimestamp(),
                preferences.getMetaTimestamp(),
                preferences.getObjectsTimestamp());

        return Observable.just(timestamp);
    }

    @Override
    public Observable<ObjectsTupleMetaInfo> getCategoryMetaInfo(String categoryGuidPath) {
        ObjectsTupleMetaInfo categoryTupleMetaInfo =
                preferences.getCategoryTupleMetaInfo(categoryGuidPath);

        // A missing cache entry becomes an error emission with NoCachedOfflineDataException
        // instead of a null item, so subscribers must handle onError.
        return null != categoryTupleMetaInfo ?
                Observable.just(categoryTupleMetaInfo) :
                Observable.error(new NoCachedOfflineDataException());
    }

    @Override
    public void updateCategoryTupleMetaInfo(String categoryGuidPath, ObjectsTupleMetaInfo topTupleMetaInfo) {
        preferences.saveCategoryTupleMetaInfo(categoryGuidPath, topTupleMetaInfo);
    }
}
