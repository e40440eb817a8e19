/*
 * Keeps an info button's view model in step with the description of the currently selected object.
 * onCreateView must hand over the button before onGuidChanged runs. Each GUID change first shows
 * an empty model, then loads the object on a new thread and takes its first emission on the main
 * thread. From that object it builds a model whose click opens a dialog with the description
 * rendered from HTML. A new GUID cancels the previous load, and onDestroyView cancels it and drops
 * the button.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import android.app.AlertDialog;
import android.text.Html;
import android.util.Log;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.DescriptionButtonViewModel;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class DescriptionButtonPresenter extends LifecycleBasedPresenter {

  private ObjectByGuidUseCase objectByGuidUseCase;
  private ActivityContextProvider contextProvider;

  private InfoButton infoButton;

  private Observable<? extends LectoriyObject> observable;
  /**
   * Starts as an empty subscription so the field is never null and the unsubscribe checks need no
   * null test.
   */
  private Subscription subscription = Subscriptions.empty();
  private InfoButtonViewModel currentModelState;

  @Inject
  public DescriptionButtonPresenter(LifecyclePresentersController lifecyclePresentersController,
                                    ObjectByGuidUseCase objectByGuidUseCase,
                                    ActivityContextProvider contextProvider) {
    super(lifecyclePresentersController);
    this.objectByGuidUseCase = objectByGuidUseCase;
    this.contextProvider = contextProvider;
  }

  public void onCreateView(InfoButton infoButton) {
    this.infoButton = infoButton;
  }

  @Override
  public void onDestroyView() {
    // Cancelled before the button is cleared so a late result is not delivered to onNext, which
    // dereferences the button.
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    infoButton = null;
  }

  /**
   * Creates ViewModel from LectoriyObject, that will be shown in selected InfoButton on this view
   */
  private DescriptionButtonViewModel createViewModel(final LectoriyObject lectoriyObject) {
    DescriptionButtonViewModel model = new DescriptionButtonViewModel();

    // Without a description no listener is set, leaving the button unclickable like the
    // placeholder model.
    if (lectoriyObject.description.isPresent()) {
      model.setListener(new InfoButtonViewModel.Listener() {
        @Override
        public void onClick() {
          showDescriptionDialog(Html.fromHtml(lectoriyObject.description.get()));
        }
      });
    }

    return model;
  }

  /**
   * Method showing Alert Dialog with provided String
   */
  private void showDescriptionDialog(CharSequence description) {
    // The dialog is built from the activity context each time it is shown.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.contextProvider.getActivityContext());

    builder
        .setMessage(description)
        .create()
        .show();
  }

  /**
   * Receives loaded objects and updates ViewModel of infoButton
   */
  private Observer<LectoriyObject> observer = new Observer<LectoriyObject>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      // Failures are only logged, so the button keeps the unclickable placeholder; String.valueOf
      // turns a null message into the text "null".
      Log.e("DescriptionButtonError:", String.valueOf(e.getMessage()));
    }

    @Override
    public void onNext(LectoriyObject lectoriyObject) {
      currentModelState = createViewModel(lectoriyObject);
      infoButton.setViewModel(currentModelState);
    }
  };

  /**
   * Unsubscribes from previous observable if needed and subscribes to current observable
   */
  private void subscribe() {
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    // Loads off the main thread but delivers on it, because onNext updates the button's view.
    subscription = observable
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Method receiving GuidBox and changing observable for current view
   */
  public <E extends LectoriyObject> void onGuidChanged(GuidBox<E> guidBox) {
    setUnclickableViewModel();
    // first() keeps only the first emitted object; if the source completes without one, the error
    // goes to onError and is logged.
    observable = objectByGuidUseCase.getObjectByGuidBox(guidBox).first();
    subscribe();
  }

  /**
   * Creates and sets a view model for unclickable infoButton. It is used to clear the view from
   * previous state while loading new objects
   */
  private void setUnclickableViewModel() {
    DescriptionButtonViewModel model = new DescriptionButtonViewModel();
    currentModelState = model;
    infoButton.setViewModel(currentModelState);
  }
}
