/*
 * A single fragment switches between the catalog page, a category and lecturer, course or
 * collection pages by swapping an inner `State` object. Each `show*` call interrupts the old state
 * and installs a new one. The new state is applied at once if the fragment is resumed, or else at
 * the next `onResume`. Applying a state asks the injected presenters for data, toggles the navbar
 * and tells the activity mediator which page is shown. The presenter calls back through the
 * `CatalogView` methods to show loading, errors and the view model. Back presses go to the current
 * state, which routes object pages back to the last category or the catalog.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.CatalogViewModule;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.base.views.content.ContentViewModel;
import ru.velbeno.mlectoriy.ui.base.views.content.LectoriyContentViewImpl;
import ru.velbeno.mlectoriy.ui.base.views.loaders.CustomContentLoadingProgressBar;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CatalogPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.DescriptionButtonPresenter;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FavButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.app.AppObservable;
import rx.functions.Action1;

import timber.log.Timber;

public class CatalogFragment extends BaseFragment implements CatalogView {

    @Inject
    CatalogPresenter presenter;
    @Inject
    FavButtonPresenter favButtonPresenter;
    @Inject
    DescriptionButtonPresenter descriptionButtonPresenter;
    @Inject
    MixpanelSurvey mixpanelSurvey;
    /**
     * Set true whenever a new state is chosen and cleared once `applyState` has run.
     */
    boolean updateOnResumeFlag = false;
    @InjectView(R.id.my_recycle_view)
    LectoriyContentViewImpl contentView;
    @InjectView(R.id.favorite_button)
    InfoButton favoriteButton;
    @InjectView(R.id.progressBar)
    CustomContentLoadingProgressBar progressBar;
    @InjectView(R.id.navbar)
    LinearLayout navbar;
    @InjectView(R.id.description_button)
    InfoButton descriptionButton;
    /**
     * Remembered by `showCategory` and never cleared, so any later object page returns to this
     * category on back.
     */
    private String lastGuidPath;

    /**
     * Starts as the catalog page, so the first `onResume` loads the catalog.
     */
    private State state = new CatalogState();

    /**
     * Each subscription posts to the content view's queue so that the width is read after layout.
     * It emits (object cards per row, small cards per row) and then completes. If the view was
     * reset before the post ran, nothing is emitted and the stream never completes. If the view is
     * already null when subscribing, it reports an error at once.
     */
    private Observable<Pair<Integer, Integer>> numberOfColumnsObservable = Observable.create(new Observable.OnSubscribe<Pair<Integer, Integer>>() {
        @Override
        public void call(final Subscriber<? super Pair<Integer, Integer>> subscriber) {
            if (contentView != null) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contentView != null) {
                            float availableWidth = contentView.getWidth();
                            int  objectsPerRow = UiUtils.getNumberOfColumnsForObjectCard(availableWidth);
                            int  lecturersPerRow = UiUtils.getNumberOfColumnsForSmallCard(availableWidth);
                            subscriber.onNext(new Pair<>(objectsPerRow, lecturersPerRow));
                            subscriber.onCompleted();
                        }
                    }
                });
            } else {
                subscriber.onError(new IllegalStateException("contentView is null!"));
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("On create, instance = " + this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void makeInjection(BaseFragmentComponent baseFragmentComponent) {
        // Fills the `@Inject` fields through a subcomponent that receives this fragment as the
        // view. `onCreateView` needs both button presenters to be set already.
        baseFragmentComponent.getCatalogFragmentComponent(new CatalogViewModule(this)).inject(this);
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
        // The current state chooses which mediator callback fires.
        state.updateActivityMediator(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.catalog_main_page, container, false);
        // Must run before the presenters get the buttons, because it assigns `favoriteButton` and
        // `descriptionButton`.
        ButterKnife.inject(this, root);
        favButtonPresenter.onCreateView(favoriteButton);
        descriptionButtonPresenter.onCreateView(descriptionButton);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current state on every resume, so data is requested again even when the
        // state has not changed.
        applyState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. This is what the column observable's null checks detect after the
        // view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        // Hands the observable to RxAndroid's `AppObservable.bindFragment`, tied to this fragment.
        return AppObservable.bindFragment(CatalogFragment.this, observable);
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.hide();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void renderViewModel(ContentViewModel viewModel) {
        contentView.setViewModel(viewModel);
    }


    @Override
    public void maybeShowSurvey() {
        // Returns null when the fragment is not attached, and the survey is then skipped.
        Activity activity = getActivity();
        if (activity != null) {
            mixpanelSurvey.tryToShowSurvey(activity);
        }
    }

    /**
     * Marks the outgoing state so that its pending asynchronous work, such as the catalog's column
     * measurement, can see it is stale.
     */
    private void interruptState() {
        if (state != null) {
            state.interrupt();
        }
    }

    public void showCatalog() {
        interruptState();
        state = new CatalogState();
        setNeedToApplyState();
    }

    public boolean onBack() {
        // Only the catalog state returns false, leaving the back press to the caller. Every other
        // state navigates and returns true.
        return state.onBackPressed();
    }

    public void showCategory(String guidPath) {
        // Recorded before switching so that object pages opened afterwards can return here.
        lastGuidPath = guidPath;
        interruptState();
        state = new CategoryState(guidPath);
        setNeedToApplyState();
    }

    public void showLecturer(String guid) {
        interruptState();
        state = new LecturerState(guid);
        setNeedToApplyState();
    }

    public void showCourse(String guid) {
        interruptState();
        state = new CourseState(guid);
        setNeedToApplyState();
    }

    public void showCollection(String guid) {
        interruptState();
        state = new CollectionState(guid);
        setNeedToApplyState();
    }

    /**
     * When the fragment is paused, only the last state set is applied on resume, because each call
     * overwrites `state`.
     */
    private void setNeedToApplyState() {
        updateOnResumeFlag = true;
        if (isResumed()) {
            applyState();
        }
    }

    /**
     * Loads data first, then notifies the mediator that `BaseFragment` supplies.
     */
    private void applyState() {
        state.requestForData();
        updateActivityMediator(activityMediator.getMediatorListener());
        updateOnResumeFlag = false;
    }

    /**
     * One screen the fragment can show. Subclasses decide how data is loaded, the mediator
     * callback and back handling.
     */
    private abstract class State {

        private boolean isInterrupted = false;

        public void interrupt() {
            isInterrupted = true;
        }

        public boolean isInterrupted() {
            return isInterrupted;
        }

        public abstract void requestForData();

        public abstract void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener);

        /**
         * @return 'true' if back press was processed, 'false' otherwise
         */
        public abstract boolean onBackPressed();

    }

    private class CatalogState extends State {

        @Override
        public void requestForData() {
            // The navbar with the favorite and description buttons shows only on object pages.
            navbar.setVisibility(View.GONE);
            numberOfColumnsObservable.subscribe(new Action1<Pair<Integer, Integer>>() {
                @Override
                public void call(Pair<Integer, Integer> entry) {
                    // For example, 3 object columns and 2 lecturer columns request 3*2=6 objects
                    // and 2*1=2 lecturers.
                    int objectsToShow = entry.first * CatalogView.NUMBER_OF_OBJECT_ROWS;
                    int lecturersToShow = entry.second * CatalogView.NUMBER_OF_LECTURER_ROWS;
                    // The post runs later, so a state replaced meanwhile must not issue a catalog
                    // request.
                    if (!isInterrupted()) {
                        presenter.onCatalogPageRequest(objectsToShow, lecturersToShow);
                    }
                }
            });
        }

        @Override
        public void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
            listener.onCatalog();
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }
    }

    private class CategoryState extends State {

        private String guidPath;

        public CategoryState(String guidPath) {
            this.guidPath = guidPath;
        }

        @Override
        public void requestForData() {
            navbar.setVisibility(View.GONE);
            presenter.onCategoryRequest(guidPath);
        }

        @Override
        public void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
            listener.onCategory(guidPath);
        }

        @Override
        public boolean onBackPressed() {
            // Back from a category always returns to the catalog.
            showCatalog();
            return true;
        }
    }

    private class LecturerState extends State {

        private String guid;

        public LecturerState(String guid) {
            this.guid = guid;
        }

        @Override
        public void requestForData() {
            navbar.setVisibility(View.VISIBLE);
            presenter.onLecturerRequest(guid);
            // Both buttons get the same lecturer-typed box so they act on this lecturer.
            favButtonPresenter.onGuidChanged(GuidBox.ofLecturerGuid(guid));
            descriptionButtonPresenter.onGuidChanged(GuidBox.ofLecturerGuid(guid));
        }

        @Override
        public void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
            listener.onObjectPage();
        }

        @Override
        public boolean onBackPressed() {
            // With no category seen yet, back goes to the catalog. Otherwise it reopens the last
            // category.
            if (lastGuidPath == null) {
                showCatalog();
            } else {
                showCategory(lastGuidPath);
            }
            return true;
        }
    }

    private class CourseState extends State {

        private String guid;

        public CourseState(String guid) {
            this.guid = guid;
        }

        @Override
        public void requestForData() {
            navbar.setVisibility(View.VISIBLE);
            presenter.onCourseRequest(guid);
            // Course pages type the guid as a course for both buttons.
            favButtonPresenter.onGuidChanged(GuidBox.ofCourseGuid(guid));
            descriptionButtonPresenter.onGuidChanged(GuidBox.ofCourseGuid(guid));
        }

        @Override
        public void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
            listener.onObjectPage();
        }

        @Override
        public boolean onBackPressed() {
            if (lastGuidPath == null) {
                showCatalog();
            } else {
                showCategory(lastGuidPath);
            }
            return true;
        }
    }

    private class CollectionState extends State {

        private String guid;

        public CollectionState(String guid) {
            this.guid = guid;
        }

        @Override
        public void requestForData() {
            navbar.setVisibility(View.VISIBLE);
            presenter.onCollectionRequest(guid);
            // Collection pages type the guid as a collection for both buttons.
            favButtonPresenter.onGuidChanged(GuidBox.ofCollectionGuid(guid));
            descriptionButtonPresenter.onGuidChanged(GuidBox.ofCollectionGuid(guid));
        }

        @Override
        public void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
            listener.onObjectPage();
        }

        @Override
        public boolean onBackPressed() {
            if (lastGuidPath == null) {
                showCatalog();
            } else {
                showCategory(lastGuidPath);
            }
            return true;
        }
    }
}
