/*
 * Read-side contract for content objects, each delivered as an rx Observable: objects grouped
 * under a category path, lists or single objects addressed by a typed GuidBox, and banners. The
 * type parameter of the GuidBox fixes the result type, so a GuidBox<T> yields a T or a list of T.
 */
package ru.velbeno.mlectoriy.data;

import java.util.List;

import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObject;

import rx.Observable;

public interface ObjectsProvider {
	Observable<CategoryTuple> getObjectsByCategory(String categoryGuidPath);
	<T extends LectoriyObject> Observable<? extends List<T>> getObjectList(GuidBox<T> guidBox);
	<T extends LectoriyObject> Observable<T> getObject(GuidBox<T> guidBox);

	Observable<List<BannerObject>> getBanners();
}
