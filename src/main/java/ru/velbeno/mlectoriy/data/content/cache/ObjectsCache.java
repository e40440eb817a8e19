/*
 * Serves domain objects by choosing, per data status, between a local read provider, a remote
 * provider and a writable store. getObjectList asks StatusMachine for the object data status and
 * visits it. When valid, it pulls from the remote side only the guids the store lacks, writes
 * them, then reads the whole request from the local side. When expired, it first empties the store
 * and stamps the object timestamp with the current time; when offline, it reads locally only.
 * getObject wraps getObjectList for a single guid, and getBanners goes remote or returns an empty
 * list depending on the meta data status.
 */
package ru.velbeno.mlectoriy.data.content.cache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.ObjectsStore;
import ru.velbeno.mlectoriy.data.content.Local;
import ru.velbeno.mlectoriy.data.content.Remote;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Here we handle data sync
 */
public class ObjectsCache implements ObjectsProvider {
    private final ObjectsProvider localProvider;
    private final ObjectsProvider remoteProvider;
    /**
     * Write side: it reports which requested guids it lacks, receives the fetched objects and is
     * emptied when object data expires.
     */
    private final ObjectsStore objectsStore;
    private final MetaInfoStore metaInfoStore;
    private final StatusMachine statusMachine;

    @Inject
    public ObjectsCache(@Local ObjectsProvider readDatabase,
                        @Remote ObjectsProvider networkApi,
                        ObjectsStore writeDatabase,
                        MetaInfoStore metaInfoStore,
                        StatusMachine statusMachine) {
        this.localProvider = readDatabase;
        remoteProvider = networkApi;
        objectsStore = writeDatabase;
        this.metaInfoStore = metaInfoStore;
        this.statusMachine = statusMachine;
    }

    public @Override <T extends LectoriyObject> Observable<T> getObject(final GuidBox<T> guidBox) {
        // The result is the first element of the list getObjectList emits, so get(0) still needs
        // that list to hold at least one element.
        Utils.debugAssert(guidBox.hasOnlyOne());
        return getObjectList(guidBox).map(new Func1<List<T>, T>() {
            @Override
            public T call(List<T> listOfOne) {
                Utils.debugAssert(!listOfOne.isEmpty());
                return listOfOne.get(0);
            }
        });
    }

    public @Override <T extends LectoriyObject> Observable<? extends List<T>> getObjectList(final GuidBox<T> guidBox) {
        // flatMap starts a fresh branch for each status emission, so every emitted status triggers
        // another fetch and local read.
        return statusMachine.getObjectDataStatus().flatMap(new Func1<DataStatus, Observable<? extends List<T>>>() {
            @Override
            public Observable<? extends List<T>> call(DataStatus dataStatus) {
                return dataStatus.accept(new DataStatus.Visitor<Observable<? extends List<T>>>() {
                    @Override
                    public Observable<? extends List<T>> onValid() {
                        // The count is ignored; chaining on it makes the local read run only after
                        // the fetched objects are stored.
                        return fetchMissingGuids(guidBox).flatMap(new Func1<Integer, Observable<? extends List<T>>>() {
                            @Override
                            public Observable<? extends List<T>> call(Integer integer) {
                                return localProvider.getObjectList(guidBox);
                            }
                        });
                    }

                    @Override
                    public Observable<? extends List<T>> onExpired() {
                        // Clearing first makes every requested guid count as missing in the shared
                        // onValid path, so the whole request is fetched again.
                        objectsStore.clear();
                        metaInfoStore.updateObjectsTimestamp(System.currentTimeMillis());
                        return onValid();
                    }

                    @Override
                    public Observable<? extends List<T>> onOffline() {
                        return localProvider.getObjectList(guidBox);
                    }
                });
            }
        });
    }

    /**
     * Emits how many objects the remote provider returned for the guids the store reports as
     * missing, after storing them; for example, 3 returned objects give 3. A null list stores
     * nothing and gives 0.
     */
    private <T extends LectoriyObject> Observable<Integer> fetchMissingGuids(final GuidBox<T> guidBox) {
        return objectsStore.diffGuidsMissingFromBox(guidBox).flatMap(new Func1<GuidBox<T>, Observable<? extends List<? extends T>>>() {
            @Override
            public Observable<? extends List<? extends T>> call(GuidBox<T> tGuidBox) {
                return remoteProvider.getObjectList(tGuidBox);
            }
        }).flatMap(new Func1<List<? extends T>, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(List<? extends T> fetchedObjects) {
                final Observable<Integer> ret;
                if (fetchedObjects == null)
                    ret = Observable.just(0);
                else {
                    objectsStore.storeLectoriyObjectList(fetchedObjects);
                    ret = Observable.just(fetchedObjects.size());
                }
                return ret;
            }
        });
    }

    public @Override Observable<CategoryTuple> getObjectsByCategory(String categoryGuidPath) {
        // Always throws, whatever the argument.
        throw new IllegalStateException("OBJECTS CACHE not caching CategoryTuple, use META CACHE and construct CategoryTuple by guids");
    }

    public @Override Observable<List<BannerObject>> getBanners() {
        // Banners follow the meta status rather than the object one and are never written to the
        // store: valid and expired both go to the remote provider, and offline gives a new empty
        // list.
        return statusMachine.getMetaDataStatus().flatMap(new Func1<DataStatus, Observable<? extends List<BannerObject>>>() {
            @Override
            public Observable<? extends List<BannerObject>> call(DataStatus dataStatus) {
                return dataStatus.accept(new DataStatus.Visitor<Observable<? extends List<BannerObject>>>() {
                    @Override
                    public Observable<? extends List<BannerObject>> onValid() {
                        return remoteProvider.getBanners();
                    }

                    @Override
                    public Observable<? extends List<BannerObject>> onExpired() {
                        return remoteProvider.getBanners();
                    }

                    @Override
                    public Observable<? extends List<BannerObject>> onOffline() {
                        return Observable.just(new ArrayList<BannerObject>());
                    }
                });
            }
        });
    }
}
