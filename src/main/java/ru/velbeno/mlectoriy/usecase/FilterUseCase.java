/*
 * Sets, clears and observes the current Filter, whose state is emitted through getFilterState.
 */
package ru.velbeno.mlectoriy.usecase;

import ru.velbeno.mlectoriy.domain.Filter;

import rx.Observable;

public interface FilterUseCase {
	public void setFilter(Filter filter);
	public void clearFilters();
	public Observable<Filter> getFilterState();
}
