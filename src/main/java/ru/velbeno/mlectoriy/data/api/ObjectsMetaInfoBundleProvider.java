/*
 * Contract for fetching main-screen meta info and per-category tuple meta info as RxJava
 * Observables; RemoteRepository implements it.
 */
package ru.velbeno.mlectoriy.data.api;

import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;

import rx.Observable;

public interface ObjectsMetaInfoBundleProvider {
    Observable<MainMetaInfoBundle> getMainMetaInfoBundle();

    Observable<ObjectsTupleMetaInfo> getObjectsTupleMetaInfoForCategory(String categoryGuidPath);
}
