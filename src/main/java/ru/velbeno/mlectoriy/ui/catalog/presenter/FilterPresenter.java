/*
 * Keeps a filter view and the stored filter state in step in both directions. onCreate builds both
 * view-bound streams and subscribes to categories at once, while onViewCreated subscribes to
 * filter state, so onCreate must run before onViewCreated. User edits arrive through
 * onFilterChanged, which writes to the filter use case and raises echoEffect, so that the next
 * state emission is treated as the echo of that write and is not pushed back into the view.
 * onDestroyView cancels both subscriptions.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterView;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.FilterUseCase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FilterPresenter extends LifecycleBasedPresenter implements FilterView.FilterViewListener {

    private FilterView filterView;
    private CatalogTopUseCase categoriesUseCase;
    private FilterUseCase filterUseCase;

    private Observable<Filter> filterObservable;
    private Subscription filterSubscription;
    private Observable<? extends List<? extends Category>> categoryObservable;
    private Subscription categorySubscription;

    /**
     * True from a user edit until the next filter emission, which is then skipped. Example: the
     * user picks two categories, so echoEffect becomes true and setFilter runs; the resulting
     * emission only resets the flag, and a later external clear is shown normally.
     */
    private boolean echoEffect = false;

    @Inject
    public FilterPresenter(LifecyclePresentersController lifecyclePresentersController,
                           CatalogTopUseCase categoriesUseCase, FilterUseCase filterUseCase, FilterView filterView) {
        super(lifecyclePresentersController);
        this.categoriesUseCase = categoriesUseCase;
        this.filterUseCase = filterUseCase;
        this.filterView = filterView;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void retry() {

    }

    @Override
    public void onCreate() {
        // Filter state is read on a new thread and delivered on the main thread, and
        // bindObservable ties the stream to the view before anyone subscribes.
        filterObservable = filterView.bindObservable(
                filterUseCase.getFilterState()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()));

        // cache() lets the category list be replayed to later subscribers without running the use
        // case again.
        categoryObservable = filterView.bindObservable(categoriesUseCase.getCategories().cache());

        categorySubscription = categoryObservable.subscribe(new Observer<List<? extends Category>>() {
            @Override
            public void onCompleted() {
                // Releases the subscription once the category stream has finished, since no
                // further lists will come.
                categorySubscription.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<? extends Category> categories) {
                // The raw List cast lets the wildcard-typed list be passed to setCategories.
                filterView.setCategories((List) categories);

            }
        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onViewCreated() {
        filterSubscription = filterObservable.subscribe(new Observer<Filter>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Filter filter) {
                Timber.d("on nex filter =  " + filter);
                if (echoEffect) {
                    echoEffect = false;
                } else{
                    // A cleared filter is shown as the shared Filter.emptyFilter rather than as
                    // the emitted object.
                    if (filter.isCleared()) {
                        filterView.setFilter(Filter.emptyFilter);
                    } else {
                        filterView.setFilter(filter);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions must exist here, which holds only after onCreate and onViewCreated
        // have both run.
        filterSubscription.unsubscribe();
        categorySubscription.unsubscribe();
    }

    @Override
    public void onFilterChanged(Filter filter) {
        Timber.d("OnFilterChanged");
        for (Category category : filter.categories){
            Timber.d(category.guidPath);
        }
        echoEffect = true;
        // An edit with no categories is sent as clearFilters instead of storing an empty filter,
        // which later comes back as a cleared emission.
        if (filter.categories.size() < 1){
            filterUseCase.clearFilters();
        } else {
            filterUseCase.setFilter(filter);
        }
    }

}
