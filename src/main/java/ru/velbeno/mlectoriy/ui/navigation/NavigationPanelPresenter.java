/*
 * Loads the top-level catalog categories through CatalogTopUseCase, hands them to a
 * NavigationPanelView and keeps the latest list for getCategories. onCreate builds the stream,
 * onViewCreated subscribes with loading shown, onDestroyView unsubscribes, and retry replaces the
 * stream and subscribes again. onCreate must come before onViewCreated, or categoryObservable is
 * still null when makeSubscription subscribes.
 */
package ru.velbeno.mlectoriy.ui.navigation;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class NavigationPanelPresenter extends LifecycleBasedPresenter {

    private Observable<? extends List<? extends Category>> categoryObservable;
    /**
     * Starts as an empty subscription so onDestroyView and retry can unsubscribe before anything
     * was subscribed.
     */
    private Subscription categorySubscription = Subscriptions.empty();
    /**
     * Null until the first onNext, and an error leaves it unchanged.
     */
    private List<? extends Category> categories;
    private CatalogTopUseCase catalogTopUseCase;

    private NavigationPanelView navigationPanelView;

    @Inject
    public NavigationPanelPresenter(LifecyclePresentersController lifecyclePresentersController,
                                    CatalogTopUseCase catalogTopUseCase,
                                    NavigationPanelView navigationPanelView) {
        super(lifecyclePresentersController);
        this.catalogTopUseCase = catalogTopUseCase;
        this.navigationPanelView = navigationPanelView;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate() {
        // cache() runs the use case once and replays its result to every later subscription, such
        // as those from a recreated view; retry builds a fresh one.
        categoryObservable = navigationPanelView.bindObservable(catalogTopUseCase.getCategories().cache());
    }

    /**
     * Loading is shown before subscribing. hideLoading runs when data arrives or an error is
     * logged.
     */
    private void makeSubscription() {
        navigationPanelView.showLoading();
        categorySubscription = categoryObservable.subscribe(new Observer<List<? extends Category>>() {
            @Override public void onCompleted() {}

            @Override public void onError(Throwable e) {
                Timber.e(e.getLocalizedMessage());
                navigationPanelView.hideLoading();
            }

            @Override public void onNext(List<? extends Category> categories) {
                // Stored before rendering, so the view can look categories up as soon as they are
                // shown.
                NavigationPanelPresenter.this.categories = categories;
                navigationPanelView.renderCategories(categories);
                navigationPanelView.hideLoading();
            }
        });
    }

    @Override
    public void onViewCreated() {
        makeSubscription();
    }

    @Override
    public void onDestroyView() {
        // Stops delivery to a view that is going away, while the cached stream stays for the next
        // onViewCreated.
        categorySubscription.unsubscribe();
    }

    @Override
    public void retry() {
        // Cancels a load that is still running so its result cannot render after the new one.
        if(!categorySubscription.isUnsubscribed())
            categorySubscription.unsubscribe();

        categoryObservable = navigationPanelView.bindObservable(catalogTopUseCase.getCategories().cache());
        makeSubscription();
    }

    public List<? extends Category> getCategories() {
        return categories;
    }
}
