package ru.velbeno.mlectoriy.data;

import android.support.annotation.NonNull;

import java.util.List;

import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObject;

import rx.Observable;

/**
 * This store is used to temporarily hold down data about objects itself.
 */
public interface ObjectsStore {
    /**
     * Object arguments are annotated NonNull, so implementations may use them without null checks.
     */
    void storeLectoriyObject(@NonNull LectoriyObject object);
    void storeLectoriyObjectList(@NonNull List<? extends LectoriyObject> objectList);
	<T extends LectoriyObject> Observable<? extends GuidBox<T>> diffGuidsMissingFromBox(@NonNull GuidBox<T> guidBox);

	void clear();
}
