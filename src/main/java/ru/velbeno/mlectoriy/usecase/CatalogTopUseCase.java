/*
 * Supplies the catalog's top objects as an ObjectsTuple and the category list, both as
 * Observables.
 */
package ru.velbeno.mlectoriy.usecase;

import java.util.List;

import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;

import rx.Observable;

public interface CatalogTopUseCase {
    Observable<ObjectsTuple> getTopTuple(int count);
    Observable<? extends List<? extends Category>> getCategories();
}
