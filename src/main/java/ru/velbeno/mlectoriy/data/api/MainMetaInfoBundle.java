/*
 * Holder with final fields for the main-screen meta info: the category list, a server timestamp
 * and the top objects tuple meta info. RemoteRepository produces it by mapping the API's main
 * bundle response.
 */
package ru.velbeno.mlectoriy.data.api;

import java.util.List;

import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.Category;

public class MainMetaInfoBundle {
    /**
     * The wildcard lets the mapper pass a list of any Category subtype; the reference is stored as
     * given, not copied.
     */
    private final List<? extends Category> categories;
    /**
     * Boxed Long, so null is a possible value and callers that unbox it must check first.
     */
    private final Long serverTimestampMs;
    private final ObjectsTupleMetaInfo topTupleMetaInfo;

    public MainMetaInfoBundle(List<? extends Category> categories, Long serverTimestamp,
                              ObjectsTupleMetaInfo topTupleMetaInfo) {
        this.categories = categories;
        this.serverTimestampMs = serverTimestamp;
        this.topTupleMetaInfo = topTupleMetaInfo;
    }

    public ObjectsTupleMetaInfo getTopTupleMetaInfo() {
        return topTupleMetaInfo;
    }

    public Long getServerTimestampMs() {
        return serverTimestampMs;
    }

    public List<? extends Category> getCategories() {
        return categories;
    }
}
