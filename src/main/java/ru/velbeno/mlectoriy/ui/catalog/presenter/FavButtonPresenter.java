/*
 * Drives a favorite toggle button from the object that matches a guid. onCreateView must hand over
 * the button before onGuidChanged is called. onGuidChanged first shows a non-favorite model with
 * no listener. It then loads the first object for the guid on a new thread and delivers it on the
 * main thread to the shared observer, which installs a clickable model. Clicking flips the model's
 * flag and passes the new value to the favorite use case, and onDestroyView cancels any pending
 * load and drops the button.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import android.util.Log;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonViewModel;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class FavButtonPresenter extends LifecycleBasedPresenter {
    private ObjectByGuidUseCase objectByGuidUseCase;

    private InfoButtonViewModel currentModelState;
    private Observable<? extends LectoriyObject> observable;
    /**
     * Non-null from the start, so the unsubscribe checks in subscribe and onDestroyView work
     * before any load has been made.
     */
    private Subscription subscription = Subscriptions.empty();
    private InfoButton favButton;
    private FavoriteUseCase favoriteUseCase;
    /**
     * A single observer is reused for every load; each onNext replaces currentModelState and
     * pushes it to favButton, so the button must still be attached when a result arrives.
     */
    private Observer<LectoriyObject> observer = new Observer<LectoriyObject>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // String.valueOf turns a null exception message into the text "null" so Log.e always
            // gets a string.
            Log.e("FavButtonError:", String.valueOf(e.getMessage()));
        }

        @Override
        public void onNext(LectoriyObject lectoriyObject) {
            currentModelState = createViewModel(lectoriyObject);
            favButton.setViewModel(currentModelState);
        }
    };

    @Inject
    public FavButtonPresenter(LifecyclePresentersController lifecyclePresentersController, FavoriteUseCase favoriteUseCase,
                              ObjectByGuidUseCase objectByGuidUseCase ) {
        super(lifecyclePresentersController);
        this.favoriteUseCase = favoriteUseCase;
        this.objectByGuidUseCase = objectByGuidUseCase;
    }

    public void onCreateView(InfoButton favButton){
        this.favButton = favButton;
    }

    @Override
    public void onDestroyView() {
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        this.favButton = null;
    }

    /**
     * The listener captures both this model and the item, so a click toggles the same model
     * instance that the button was given.
     */
    private FavoriteButtonViewModel createViewModel(LectoriyObject item) {
        final FavoriteButtonViewModel favoriteButtonViewModel = new FavoriteButtonViewModel();
        favoriteButtonViewModel.setFavorite(item.isFavorite());
        favoriteButtonViewModel.setListener(new InfoButtonViewModel.Listener() {
            @Override
            public void onClick() {
                changeFavoriteState(favoriteButtonViewModel, item);
            }
        });
        return favoriteButtonViewModel;
    }

    private void changeFavoriteState(FavoriteButtonViewModel model, LectoriyObject object) {
        // The flag is flipped locally before the use case is told, and the new value is what gets
        // stored: a model showing false becomes true and setFavorite(object, true) is called.
        model.setFavorite(!model.isFavorite());
        favoriteUseCase.setFavorite(object, model.isFavorite());
    }

    private void subscribe(){
        // Cancels the previous load so that a late result for an earlier guid cannot overwrite the
        // button after the guid has changed.
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        subscription = observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public <E extends LectoriyObject> void onGuidChanged(GuidBox<E> guid) {
        setUnclickableViewModel();
        // first() keeps only the first emission, so later changes reported by the use case do not
        // refresh the button until the next guid change.
        observable = objectByGuidUseCase.getObjectByGuidBox(guid).first();
        subscribe();
    }

    /**
     * Placeholder shown while loading: favorite is false and no listener is set, so the click has
     * nothing to call until the real object arrives.
     */
    private void setUnclickableViewModel(){
        FavoriteButtonViewModel viewModel = new FavoriteButtonViewModel();
        viewModel.setFavorite(false);
        currentModelState = viewModel;
        favButton.setViewModel(currentModelState);
    }
}
