/*
 * Contract for a search screen. It takes query-text and close events from a support SearchView,
 * exposes the query as an rx Observable, accepts SearchResults and reports loading. The nested
 * visitor adds a section case to the object-type visitor, and Acceptor lets each search item
 * dispatch itself to that visitor.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.support.v7.widget.SearchView;

import ru.velbeno.mlectoriy.data.api.v1.pojos.SearchResults;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.LoadingView;

import rx.Observable;

public interface LectoriySearchView extends SearchView.OnQueryTextListener, SearchView.OnCloseListener, LoadingView {
    Observable<String> provideQuery();

    void setSearchResults(SearchResults searchResults);

    @Override
    ActivityMediator getActivityMediator();

    public interface SearchStatusListener {
        void onLoading(boolean isLoading);

        void onResultsReady();
    }

    public static interface SearchItemVisitor<T> extends LectoriyObjectTypeVisitor<T> {
        T onSection();

        public static interface Acceptor {
            <T> T accept(SearchItemVisitor<T> visitor);
        }
    }
}
