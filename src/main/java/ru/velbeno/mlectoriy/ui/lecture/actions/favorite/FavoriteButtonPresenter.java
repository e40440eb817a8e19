/*
 * Drives a favorite toggle for one lecture. The constructor builds the view model and routes its
 * clicks to flipFavoriteState. setLecture seeds a BehaviorSubject with the lecture's stored flag,
 * and each value the subject emits is pushed into the view model. From then on the subject, not
 * the lecture, holds the current state, so setLecture must run before the first click.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.favorite;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

public class FavoriteButtonPresenter {

  private Lecture lecture;

  /**
   * Starts as an empty subscription so resubscribe can call it without a null check.
   */
  private Subscription favoriteStateSubscription = Subscriptions.empty();

  private FavoriteUseCase favoriteUseCase;

  private FavoriteButtonViewModel favoriteButtonViewModel;

  private BehaviorSubject<Boolean> hackyFavoriteStateSubject;

  @Inject
  public FavoriteButtonPresenter(FavoriteUseCase favoriteUseCase) {
    this.favoriteUseCase = favoriteUseCase;

    favoriteButtonViewModel = new FavoriteButtonViewModel();
    favoriteButtonViewModel.setListener(new InfoButtonViewModel.Listener() {
      @Override
      public void onClick() {
        flipFavoriteState();
      }
    });
  }

  public FavoriteButtonViewModel getFavoriteButtonViewModel() {
    return favoriteButtonViewModel;
  }

  public void setLecture(Lecture lecture) {
    this.lecture = lecture;
    resubscribe();
  }

  private void resubscribe() {
    if (!favoriteStateSubscription.isUnsubscribed())
      favoriteStateSubscription.unsubscribe();

    // Each lecture gets a fresh subject, and subscribing replays its seed at once, so the button
    // shows the lecture's state before any click.
    hackyFavoriteStateSubject = BehaviorSubject.create(lecture.isFavorite());
    favoriteStateSubscription = hackyFavoriteStateSubject.subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean isFavorite) {
        onFavoriteStateChanged(isFavorite);
      }
    });
  }

  private void flipFavoriteState() {
    // Example: if the subject holds true, setFavorite(lecture, false) is stored, then the subject
    // emits false and the button switches to its add label.
    boolean currentFavoriteState = hackyFavoriteStateSubject.getValue();
    boolean newFavoriteState = !currentFavoriteState;

    favoriteUseCase.setFavorite(lecture, newFavoriteState);
    hackyFavoriteStateSubject.onNext(newFavoriteState);
  }

  private void onFavoriteStateChanged(boolean isFavorite) {
    favoriteButtonViewModel.setFavorite(isFavorite);
  }
}
