/*
 * Runs a text search and emits the matching SearchResults as an Observable.
 */
package ru.velbeno.mlectoriy.usecase;

import ru.velbeno.mlectoriy.data.api.v1.pojos.SearchResults;

import rx.Observable;

public interface SearchUseCase {
	Observable<SearchResults> getSearchResults(String query);
}
