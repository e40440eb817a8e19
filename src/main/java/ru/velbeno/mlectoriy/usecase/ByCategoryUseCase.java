/*
 * Loads the CategoryTuple for one category identifier as an Observable.
 */
package ru.velbeno.mlectoriy.usecase;

import ru.velbeno.mlectoriy.domain.CategoryTuple;

import rx.Observable;

public interface ByCategoryUseCase {
    Observable<CategoryTuple> getCategoryTuple(String categoryGuid);
}
