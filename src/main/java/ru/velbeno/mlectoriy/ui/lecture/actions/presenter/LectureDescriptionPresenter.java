/*
 * Loads lecturers or materials for the guids the view supplies and shows them as cards. onCreate
 * builds the request, onViewCreated shows loading and subscribes, onDestroyView cancels, and retry
 * rebuilds and subscribes again. The view's acceptor decides which visitor branch runs, and only
 * the lecturer and material branches do anything. Results arrive on the main thread, are kept as a
 * cursor for clicks and reach the view through a renderer for their kind. A click opens a lecturer
 * screen, a PDF chooser or an HTML page.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.presenter;

import android.content.Intent;
import android.net.Uri;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.views.renderers.LectoriyObjectsCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.presenter.LecturerCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.presenter.MaterialCardRenderer;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionViewLecture;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class LectureDescriptionPresenter extends LifecycleBasedPresenter {

  @Inject
  public LectureDescriptionPresenter(LifecyclePresentersController lifecyclePresentersController,
                                     ObjectsListUseCase useCase,
                                     LectureDescriptionViewLecture view,
                                     LectureAnalytics lectureAnalytics) {
    super(lifecyclePresentersController);
    this.useCase = useCase;
    this.view = view;
    this.lectureAnalytics = lectureAnalytics;
  }

  private ObjectsListUseCase useCase;

  private Observable<? extends List<? extends LectoriyObject>> objectsObservable;

  /**
   * Only setObjects sets this, so onObjectClicked needs a result to have arrived first. Positions
   * index into the same list the renderer was built from.
   */
  IterableCursor<? extends LectoriyObject> objects;

  private Subscription objectsSubscription = Subscriptions.empty();

  private Subscription downloadStatusSubscription = Subscriptions.empty();

  private Observable<Integer> downloadStatusObservable;

  private LectureDescriptionViewLecture view;

  private LectureAnalytics lectureAnalytics;

  /**
   * On an error it prints the trace and asks the activity mediator for the network failure dialog,
   * passing this presenter. Each emitted list replaces the objects shown.
   */
  private Observer<List<? extends LectoriyObject>> objectsObserver
          = new Observer<List<? extends LectoriyObject>>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      e.printStackTrace();
      view.getActivityMediator().showNetworkFailureDialog(LectureDescriptionPresenter.this);
    }

    @Override
    public void onNext(List<? extends LectoriyObject> objects) {
      setObjects(objects);
    }
  };

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  /**
   * Cancels the current load, builds a fresh observable and subscribes again; the new cached
   * observable starts a new request instead of replaying the old result.
   */
  @Override
  public void retry() {
    unsubscribe();
    initObservables();
    subscribe();
  }

  private void initObservables() {
    final List<String> guids = view.provideGuids();
    // With no guids there is nothing to load: never() emits nothing and never finishes, so the
    // view keeps the loading state set in onViewCreated.
    if (guids.size() < 1) {
      objectsObservable = Observable.never();
    } else {
      view.provideAcceptor().accept(new LectoriyObjectTypeVisitor<Object>() {
        @Override
        public Object onCollection() {
          return null;
        }

        @Override
        public Object onCourse() {
          return null;
        }

        @Override
        public Object onLecture() {
          return null;
        }

        @Override
        public Object onLecturer() {
          // cache() makes the request run once for this observable and replays its result to later
          // subscribers; the result is passed through view.bindObservable before it is stored.
          objectsObservable = view.bindObservable(useCase.getLecturersByGuidList(guids).cache());
          return null;
        }

        @Override
        public Object onMaterial() {
          objectsObservable = view.bindObservable(useCase.getMaterialsByGuidList(guids).cache());
          return null;
        }
      });
    }
  }

  private void subscribe() {
    // The load runs on a new thread and results come back on the Android main thread, where
    // setObjects can touch the view.
    objectsSubscription = objectsObservable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(objectsObserver);
  }

  private void unsubscribe() {
    if (objectsSubscription != null) {
      objectsSubscription.unsubscribe();
    }
    if (downloadStatusSubscription != null) {
      downloadStatusSubscription.unsubscribe();
    }
  }

  @Override
  public void onCreate() {
    initObservables();
  }

  @Override
  public void onViewCreated() {
    view.showLoading();
    subscribe();
  }

  @Override
  public void onDestroyView() {
    unsubscribe();
  }

  public void onObjectClicked(int position) {
    // Moves the cursor to the clicked row so that peek below returns that object.
    objects.moveToPosition(position);
    view.provideAcceptor().accept(new LectoriyObjectTypeVisitor<Object>() {
      @Override
      public Object onCollection() {
        return null;
      }

      @Override
      public Object onCourse() {
        return null;
      }

      @Override
      public Object onLecture() {
        return null;
      }

      @Override
      public Object onLecturer() {
        Lecturer lecturer = (Lecturer) objects.peek();
        view.getActivityMediator().showLecturer(lecturer.guid);
        return null;
      }

      @Override
      public Object onMaterial() {
        Material material = (Material) objects.peek();
        // Materials without a file are ignored. With a file, the open is logged, a PDF goes to a
        // chooser, HTML goes to the view, and any other format does nothing further.
        if (material.file.isPresent()) {
          lectureAnalytics.materialOpened(material.file.get());
          switch (material.format) {
            case PDF:
              openPdf(material.file.get());
              break;
            case HTML:
              view.showHtmlPage(material.file.get());
              break;
          }
        }
        return null;
      }
    });
  }

  private void openPdf(String url) {
    Intent target = new Intent(Intent.ACTION_VIEW);
    target.setDataAndType(Uri.parse(url), "application/pdf");
    // NO_HISTORY keeps the viewer out of the back stack.
    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    // The application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
    // start the chooser from it.
    LectoriyApplication.getContext().startActivity(Intent.createChooser(target,
        UiUtils.getStringById(R.string.open_pdf_action)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  private void setObjects(List<? extends LectoriyObject> objects) {

    // Wraps the list for position-based access in onObjectClicked.
    this.objects = new CursorList<>(objects);

    LectoriyObjectsCardRenderer renderer =
        view.provideAcceptor().accept(new LectoriyObjectTypeVisitor<LectoriyObjectsCardRenderer>() {
          @Override
          public LectoriyObjectsCardRenderer onCollection() {
            return null;
          }

          @Override
          public LectoriyObjectsCardRenderer onCourse() {
            return null;
          }

          @Override
          public LectoriyObjectsCardRenderer onLecture() {
            return null;
          }

          @Override
          public LectoriyObjectsCardRenderer onLecturer() {
            List<Lecturer> lectoriyObjects = new ArrayList<>();
            // Casts each element to the kind the view reported, so the renderer gets a new typed
            // list rather than the cursor.
            for (LectoriyObject object : objects) {
              lectoriyObjects.add((Lecturer) object);
            }
            return new LecturerCardRenderer(lectoriyObjects);
          }

          @Override
          public LectoriyObjectsCardRenderer onMaterial() {
            List<Material> lectoriyObjects = new ArrayList<>();
            for (LectoriyObject object : objects) {
              lectoriyObjects.add((Material) object);
            }
            return new MaterialCardRenderer(lectoriyObjects);
          }
        });
    // For the collection, course and lecture kinds the renderer passed here is null.
    view.setRenderer(renderer);
  }
}
