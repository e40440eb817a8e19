package ru.velbeno.mlectoriy.data;

import java.util.List;

import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.Category;

/**
 * This storage is used to temporarily hold down meta info about timestamps, top object tuple,
 * categories and category objects.
 */

public interface MetaInfoStore {
    void updateCategories(List<? extends Category> categories);
    void updateTopTupleMetaInfo(ObjectsTupleMetaInfo topTupleMetaInfo);
    void updateCategoryTupleMetaInfo(String categoryGuidPath, ObjectsTupleMetaInfo topTupleMetaInfo);
    /**
     * The server and meta timestamps are always written together. The objects timestamp is updated
     * on its own by updateObjectsTimestamp.
     */
    void updateMetaInfoTimestamp(long serverTimestamp, long freshMetaTimestamp);
    void updateObjectsTimestamp(long freshObjectsTimestamp);
}
