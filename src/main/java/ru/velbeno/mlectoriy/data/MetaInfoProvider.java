/*
 * Read side of the cached meta info: the top tuple meta info, categories, local timestamps and
 * per-category tuple meta info, each returned as an Observable.
 */
package ru.velbeno.mlectoriy.data;

import java.util.List;

import ru.velbeno.mlectoriy.data.content.LocalTimestamp;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.Category;

import rx.Observable;

public interface MetaInfoProvider {
    Observable<ObjectsTupleMetaInfo> getTopTupleMetaInfo();
    Observable<? extends List<? extends Category>> getCategories();
    Observable<LocalTimestamp> getTimestamp();
    /**
     * Uses the same category path key as the store's update method.
     */
    Observable<ObjectsTupleMetaInfo> getCategoryMetaInfo(String categoryGuidPath);
}
