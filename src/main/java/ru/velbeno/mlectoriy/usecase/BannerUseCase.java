/*
 * Three banner streams, one per placement: the category, catalog and section screens.
 */
package ru.velbeno.mlectoriy.usecase;

import ru.velbeno.mlectoriy.domain.BannerObject;

import rx.Observable;

public interface BannerUseCase {
    Observable<BannerObject> getCategoryBanner();
    Observable<BannerObject> getCatalogBanner();
    Observable<BannerObject> getSectionBanner();
}
