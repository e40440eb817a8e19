/*
 * Serves categories, top-level tuple meta info, per-category tuple meta info and sync timestamps.
 * Each public method asks the StatusMachine for the meta data status and routes every emitted
 * status through a DataStatus visitor. Expired reads go to the remote provider, and offline reads
 * go straight to the local provider. Valid reads try the local provider and fall back to the
 * remote one when it errors or emits null. Every remote result is written into the MetaInfoStore
 * through a doOnNext side effect before the value reaches the caller.
 */
package ru.velbeno.mlectoriy.data.content.cache;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.NoCachedOfflineDataException;
import ru.velbeno.mlectoriy.data.api.MainMetaInfoBundle;
import ru.velbeno.mlectoriy.data.api.ObjectsMetaInfoBundleProvider;
import ru.velbeno.mlectoriy.data.content.Local;
import ru.velbeno.mlectoriy.data.content.LocalTimestamp;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.Category;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Singleton scope means the lock and the injected collaborators are shared by all users of this
 * instance.
 */
@Singleton
public class MetaInfoCache implements MetaInfoProvider {
    private final MetaInfoStore metaInfoStore;
    private final StatusMachine statusMachine;
    private final MetaInfoProvider localProvider;
    /**
     * Remote source that supplies the full bundle for categories, the top tuple and timestamps,
     * and supplies per-category tuples for getCategoryMetaInfo.
     */
    private final ObjectsMetaInfoBundleProvider remoteBundleProvider;
    /**
     * Taken only by maybeFetchBlocking; the public read paths never lock.
     */
    private final ReentrantLock cacheUpdateLock = new ReentrantLock();

    @Inject
    public MetaInfoCache(@Local MetaInfoProvider localProvider, ObjectsMetaInfoBundleProvider remoteBundleProvider, MetaInfoStore metaInfoStore, StatusMachine statusMachine) {
        this.localProvider = localProvider;
        this.remoteBundleProvider = remoteBundleProvider;
        this.metaInfoStore = metaInfoStore;
        this.statusMachine = statusMachine;
    }

    /**
     * Expired fetches and stores the bundle, then emits its categories. Offline emits the local
     * categories as they arrive, null included. Valid reads the local list, but turns a null list
     * into NoCachedOfflineDataException; that error, or any other local error, switches to a
     * remote fetch.
     */
    @Override
    public Observable<? extends List<? extends Category>> getCategories() {
        return statusMachine.getMetaDataStatus()
                .flatMap(new Func1<DataStatus, Observable<? extends List<? extends Category>>>() {
                    @Override
                    public Observable<? extends List<? extends Category>> call(DataStatus dataStatus) {
                        return dataStatus.accept(new DataStatus.Visitor<Observable<? extends List<? extends Category>>>() {
                            @Override
                            public Observable<? extends List<? extends Category>> onExpired() {
                                return fetchMetaInfoBundle()
                                        .map(new Func1<MainMetaInfoBundle, List<? extends Category>>() {
                                            @Override
                                            public List<? extends Category> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                                return mainMetaInfoBundle.getCategories();
                                            }
                                        });
                            }

                            @Override
                            public Observable<? extends List<? extends Category>> onOffline() {
                                return localProvider.getCategories();
                            }

                            @Override
                            public Observable<? extends List<? extends Category>> onValid() {
                                // onErrorResumeNext takes the fallback Observable as an argument,
                                // so fetchMetaInfoBundle() is called while this branch is built,
                                // but the fallback is only subscribed, and its bundle stored,
                                // after the local chain errors.
                                return localProvider.getCategories()
                                        .flatMap(new Func1<List<? extends Category>, Observable<? extends List<? extends Category>>>() {
                                            @Override
                                            public Observable<? extends List<? extends Category>> call(List<? extends Category> t) {
                                                // Turning null into an error sends an empty local
                                                // cache down the same remote fallback as a real read
                                                // failure.
                                                return t == null ? Observable.<List<? extends Category>>error(new NoCachedOfflineDataException("Meta data must not be null")) : Observable.just(t);
                                            }
                                        })
                                        .onErrorResumeNext(fetchMetaInfoBundle()
                                                .map(new Func1<MainMetaInfoBundle, List<? extends Category>>() {
                                                    @Override
                                                    public List<? extends Category> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                                        return mainMetaInfoBundle.getCategories();
                                                    }
                                                }));
                            }
                        });
                    }
                });

    }

    /**
     * Same three-way routing as getCategories, mapped to the bundle's top tuple meta info; the
     * valid path likewise treats a null local value as missing and refetches.
     */
    @Override
    public Observable<ObjectsTupleMetaInfo> getTopTupleMetaInfo() {
        return statusMachine.getMetaDataStatus().flatMap(new Func1<DataStatus, Observable<ObjectsTupleMetaInfo>>() {
            @Override
            public Observable<ObjectsTupleMetaInfo> call(DataStatus dataStatus) {
                return dataStatus.accept(new DataStatus.Visitor<Observable<ObjectsTupleMetaInfo>>() {
                    @Override
                    public Observable<ObjectsTupleMetaInfo> onExpired() {
                        return fetchMetaInfoBundle()
                                .map(new Func1<MainMetaInfoBundle, ObjectsTupleMetaInfo>() {
                                    @Override
                                    public ObjectsTupleMetaInfo call(MainMetaInfoBundle mainMetaInfoBundle) {
                                        return mainMetaInfoBundle.getTopTupleMetaInfo();
                                    }
                                });
                    }

                    @Override
                    public Observable<ObjectsTupleMetaInfo> onOffline() {
                        return localProvider.getTopTupleMetaInfo();
                    }

                    @Override
                    public Observable<ObjectsTupleMetaInfo> onValid() {
                        return localProvider.getTopTupleMetaInfo()
                                .flatMap(new Func1<ObjectsTupleMetaInfo, Observable<ObjectsTupleMetaInfo>>() {
                                    @Override
                                    public Observable<ObjectsTupleMetaInfo> call(ObjectsTupleMetaInfo t) {
                                        return t == null ? Observable.<ObjectsTupleMetaInfo>error(new NoCachedOfflineDataException("Meta data must not be null")) : Observable.just(t);
                                    }
                                })
                                .onErrorResumeNext(fetchMetaInfoBundle()
                                        .map(new Func1<MainMetaInfoBundle, ObjectsTupleMetaInfo>() {
                                            @Override
                                            public ObjectsTupleMetaInfo call(MainMetaInfoBundle mainMetaInfoBundle) {
                                                return mainMetaInfoBundle.getTopTupleMetaInfo();
                                            }
                                        }));
                    }
                });
            }
        });
    }

    /**
     * Timestamps are never read from the bundle itself: the expired and fallback paths fetch and
     * store the bundle, then read the timestamp back from localProvider.
     */
    @Override
    public Observable<LocalTimestamp> getTimestamp() {
        return statusMachine.getMetaDataStatus().flatMap(new Func1<DataStatus, Observable<LocalTimestamp>>() {
            @Override
            public Observable<LocalTimestamp> call(DataStatus dataStatus) {
                return dataStatus.accept(new DataStatus.Visitor<Observable<LocalTimestamp>>() {
                    @Override
                    public Observable<LocalTimestamp> onExpired() {
                        // doOnNext in fetchMetaInfoBundle runs before this flatMap, so the local
                        // read starts only after updateMetaInfoTimestamp has been called with the
                        // fresh server and device times.
                        return fetchMetaInfoBundle().flatMap(new Func1<MainMetaInfoBundle, Observable<LocalTimestamp>>() {
                            @Override
                            public Observable<LocalTimestamp> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                return localProvider.getTimestamp();
                            }
                        });
                    }

                    @Override
                    public Observable<LocalTimestamp> onOffline() {
                        // No null check here, so a null timestamp from the local provider is
                        // emitted as it is.
                        return localProvider.getTimestamp();
                    }

                    @Override
                    public Observable<LocalTimestamp> onValid() {
                        return localProvider.getTimestamp()
                                .flatMap(new Func1<LocalTimestamp, Observable<LocalTimestamp>>() {
                                    @Override
                                    public Observable<LocalTimestamp> call(LocalTimestamp t) {
                                        return t == null ? Observable.<LocalTimestamp>error(new NoCachedOfflineDataException("Meta data must not be null")) : Observable.just(t);
                                    }
                                })
                                .onErrorResumeNext(fetchMetaInfoBundle().flatMap(new Func1<MainMetaInfoBundle, Observable<LocalTimestamp>>() {
                                    @Override
                                    public Observable<LocalTimestamp> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                        return localProvider.getTimestamp();
                                    }
                                }));
                    }
                });
            }
        });
    }

    /**
     * Acquires cacheUpdateLock on the calling thread, then subscribes. The emitted Boolean is true
     * only when the status was expired and a bundle was fetched and stored; it is false for
     * offline and valid.
     */
    private void maybeFetchBlocking() {
        cacheUpdateLock.lock();

        statusMachine.getMetaDataStatus().flatMap(new Func1<DataStatus, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(DataStatus dataStatus) {
                return dataStatus.accept(new DataStatus.Visitor<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> onExpired() {
                        return fetchMetaInfoBundle().flatMap(new Func1<MainMetaInfoBundle, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                return Observable.just(true);
                            }
                        });
                    }

                    @Override
                    public Observable<Boolean> onOffline() {
                        return Observable.just(false);
                    }

                    @Override
                    public Observable<Boolean> onValid() {
                        return Observable.just(false);
                    }
                });
            }
        })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        cacheUpdateLock.unlock();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cacheUpdateLock.unlock();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        cacheUpdateLock.unlock();
                    }
                });
    }

    /**
     * Generic form of the routing used by the public getters, taking the local read as a ready
     * Observable. The synchronized modifier covers only building this chain; the flatMap stages
     * and fetches run later, when the result is subscribed. On the valid path the same local
     * Observable may be subscribed twice: first directly, then again after the fallback fetch.
     */
    private synchronized <T> Observable<T> wrapByDataStatus(final Observable<T> local) {
        return statusMachine.getMetaDataStatus().flatMap(new Func1<DataStatus, Observable<T>>() {
            @Override
            public Observable<T> call(DataStatus dataStatus) {
                return dataStatus.accept(new DataStatus.Visitor<Observable<T>>() {
                    @Override
                    public Observable<T> onExpired() {
                        // The bundle itself is dropped; it matters only for its store side effect
                        // before local is subscribed.
                        return fetchMetaInfoBundle().flatMap(new Func1<MainMetaInfoBundle, Observable<T>>() {
                            @Override
                            public Observable<T> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                return local;
                            }
                        });
                    }

                    @Override
                    public Observable<T> onOffline() {
                        return local;
                    }

                    @Override
                    public Observable<T> onValid() {
                        return local
                                .flatMap(new Func1<T, Observable<T>>() {
                                    @Override
                                    public Observable<T> call(T t) {
                                        return t == null ? Observable.<T>error(new NoCachedOfflineDataException("Meta data must not be null")) : Observable.just(t);
                                    }
                                })
                                .onErrorResumeNext(fetchMetaInfoBundle().flatMap(new Func1<MainMetaInfoBundle, Observable<T>>() {
                                    @Override
                                    public Observable<T> call(MainMetaInfoBundle mainMetaInfoBundle) {
                                        return local;
                                    }
                                }));
                    }
                });
            }
        });
    }

    /**
     * Wraps the remote bundle request so that each emitted bundle is written to the store
     * (categories, top tuple, timestamps) before any downstream operator sees it; errors pass
     * through without touching the store.
     */
    private Observable<? extends MainMetaInfoBundle> fetchMetaInfoBundle() {
        return remoteBundleProvider.getMainMetaInfoBundle()
                .doOnNext(new Action1<MainMetaInfoBundle>() {
                    @Override
                    public void call(MainMetaInfoBundle mainMetaInfoBundle) {
                        metaInfoStore.updateCategories(mainMetaInfoBundle.getCategories());
                        metaInfoStore.updateTopTupleMetaInfo(mainMetaInfoBundle.getTopTupleMetaInfo());
                        // The second argument is the device clock at the moment the bundle is
                        // received, stored next to the server's own timestamp.
                        metaInfoStore.updateMetaInfoTimestamp(mainMetaInfoBundle.getServerTimestampMs(), System.currentTimeMillis());
                    }
                });
    }

    /**
     * Per-category variant that never uses the main bundle: remote reads go through
     * getObjectsTupleMetaInfoForCategory and are stored under the same categoryGuidPath they were
     * requested with.
     */
    @Override
    public Observable<ObjectsTupleMetaInfo> getCategoryMetaInfo(final String categoryGuidPath) {
        return statusMachine.getMetaDataStatus()
                .flatMap(new Func1<DataStatus, Observable<ObjectsTupleMetaInfo>>() {
                    @Override
                    public Observable<ObjectsTupleMetaInfo> call(final DataStatus dataStatus) {
                        return dataStatus.accept(new DataStatus.Visitor<Observable<ObjectsTupleMetaInfo>>() {
                            @Override
                            public Observable<ObjectsTupleMetaInfo> onValid() {
                                // Local first; a null result or a local error falls back to the
                                // remote per-category request, whose result is then stored.
                                return localProvider.getCategoryMetaInfo(categoryGuidPath)
                                        .flatMap(new Func1<ObjectsTupleMetaInfo, Observable<ObjectsTupleMetaInfo>>() {
                                            @Override
                                            public Observable<ObjectsTupleMetaInfo> call(ObjectsTupleMetaInfo t) {
                                                return t == null ? Observable.<ObjectsTupleMetaInfo>error(new NoCachedOfflineDataException("Meta data must not be null")) : Observable.just(t);
                                            }
                                        })
                                        .onErrorResumeNext(remoteBundleProvider.getObjectsTupleMetaInfoForCategory(categoryGuidPath)
                                                .doOnNext(new Action1<ObjectsTupleMetaInfo>() {
                                                    @Override
                                                    public void call(ObjectsTupleMetaInfo objectsTupleMetaInfo) {
                                                        metaInfoStore.updateCategoryTupleMetaInfo(categoryGuidPath, objectsTupleMetaInfo);
                                                    }
                                                }));
                            }

                            @Override
                            public Observable<ObjectsTupleMetaInfo> onExpired() {
                                // Expired skips the local read entirely and always goes to the
                                // remote provider.
                                return remoteBundleProvider.getObjectsTupleMetaInfoForCategory(categoryGuidPath)
                                        .doOnNext(new Action1<ObjectsTupleMetaInfo>() {
                                            @Override
                                            public void call(ObjectsTupleMetaInfo objectsTupleMetaInfo) {
                                                metaInfoStore.updateCategoryTupleMetaInfo(categoryGuidPath, objectsTupleMetaInfo);
                                            }
                                        });
                            }

                            @Override
                            public Observable<ObjectsTupleMetaInfo> onOffline() {
                                // Offline has no null check, so whatever the local provider emits,
                                // null included, reaches the caller.
                                return localProvider.getCategoryMetaInfo(categoryGuidPath);
                            }
                        });
                    }
                });
    }
}
