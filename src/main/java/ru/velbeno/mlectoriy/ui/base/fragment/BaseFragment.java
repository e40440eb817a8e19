/*
 * Links each fragment to its host activity as an ActivityMediator, builds a per-fragment Dagger
 * component in onCreate, and forwards lifecycle callbacks to the presenters held in a
 * FragmentLifecyclePresentersController. The controller is passed to BaseFragmentModule, and the
 * subclass finishes injection in its makeInjection override. Later callbacks reach the presenters
 * after the matching super call, and on resume the subclass is handed the mediator's listener.
 */
package ru.velbeno.mlectoriy.ui.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.di.components.AppComponent;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.components.DaggerBaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.BaseFragmentModule;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.FragmentView;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;

/**
 *  Base class for all fragments in the project
 */
public abstract class BaseFragment extends Fragment implements FragmentView {

    /**
     * Keys for the arguments Bundle; only ARGUMENT_IS_NESTED is read in this class, by isNested.
     */
    public final static String ARGUMENT_IS_NESTED = "isNested";
    public final static String ARGUMENT_GUIDS = "guids";
    public final static String ARGUMENT_ACCEPTOR = "acceptor";

    /**
     * Int codes 0 to 4, one per object kind, to pair with the ARGUMENT_ACCEPTOR key.
     */
    public final static int ARGUMENT_ACCEPTOR_COURSES = 0;
    public final static int ARGUMENT_ACCEPTOR_LECTURES = 1;
    public final static int ARGUMENT_ACCEPTOR_LECTURERS = 2;
    public final static int ARGUMENT_ACCEPTOR_COLLECTIONS = 3;
    public final static int ARGUMENT_ACCEPTOR_MATERIALS = 4;

    /**
     * Set from the host activity in onAttach and null before it.
     */
    protected ActivityMediator activityMediator;

    /**
     * Built in onCreate from the application context rather than the activity.
     */
    protected LayoutInflater layoutInflater;

    private FragmentLifecyclePresentersController presentersController;

    /**
     * The controller exists from construction, so it is ready when onCreate passes it into
     * BaseFragmentModule.
     */
    public BaseFragment() {
        presentersController = new FragmentLifecyclePresentersController();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ActivityMediator.
        this.activityMediator = ((ActivityMediator) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The support library throws IllegalStateException when a nested fragment asks to be
        // retained, so only top-level fragments keep their instance across configuration changes.
        setRetainInstance(!isNested());
        // getActivity() is set here because onAttach has already run.
        layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
        makeInjection();
    }

    /**
     * Combines the app-wide component with a module built from this fragment and its presenters
     * controller, then hands the result to the subclass.
     */
    private void makeInjection() {
        AppComponent appComponent = LectoriyApplication.getAppComponent();
        BaseFragmentComponent baseFragmentComponent = DaggerBaseFragmentComponent
                .builder()
                .appComponent(appComponent)
                .baseFragmentModule(new BaseFragmentModule(this, presentersController))
                .build();
        makeInjection(baseFragmentComponent);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenters receive onCreate here, not in the fragment's onCreate, so any registered
        // while makeInjection ran are already in the list.
        presentersController.onCreate();
        // Presenters see the view after onCreate and before their state is restored.
        // savedInstanceState is null on first creation and is passed on as is.
        presentersController.onViewCreated();
        presentersController.onRestoreInstanceState(savedInstanceState);
    }

    protected abstract void makeInjection(BaseFragmentComponent baseFragmentComponent);

    /**
     * Returns false when there are no arguments or the key is missing; for example, arguments
     * holding isNested=true give true, so onCreate turns retain-instance off.
     */
    protected boolean isNested() {
        Bundle bundle = getArguments();
        return bundle != null ? getArguments().getBoolean(ARGUMENT_IS_NESTED, false) : false;
    }

    @Override
    public ActivityMediator getActivityMediator() {
        return activityMediator;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presentersController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presentersController.onResume();
        // Runs after the presenters resume and relies on onAttach having set activityMediator.
        updateActivityMediator(activityMediator.getMediatorListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        presentersController.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presentersController.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presentersController.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presentersController.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenters write into the same Bundle after the base Fragment has saved its own state.
        presentersController.onSaveInstanceState(outState);
    }

    protected abstract void updateActivityMediator(ActivityMediator.ActivityMediatorListener activityMediator);

    /**
     * {@link LifecyclePresentersController} for {@link Fragment}
     */
    public static class FragmentLifecyclePresentersController implements LifecyclePresentersController {

        /**
         * Kept in registration order, which is the order every callback is delivered in; the same
         * presenter added twice is called twice.
         */
        List<LifecycleBasedPresenter> presenters = new LinkedList<>();

        @Override
        public void registerPresenter(LifecycleBasedPresenter presenter) {
            presenters.add(presenter);
        }

        @Override
        public void unregisterPresenter(LifecycleBasedPresenter presenter) {
            // Removes only the first equal entry and does nothing if the presenter is absent;
            // changing the list while one of the loops below runs makes its iterator throw
            // ConcurrentModificationException.
            presenters.remove(presenter);
        }

        public void onCreate() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onCreate();
            }
        }

        public void onStart() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onStart();
            }
        }

        public void onResume() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onResume();
            }
        }

        public void onPause() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onPause();
            }
        }

        public void onStop() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onStop();
            }
        }

        public void onDestroy() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onDestroy();
            }
        }

        public void onViewCreated() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onViewCreated();
            }
        }

        public void onDestroyView() {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onDestroyView();
            }
        }

        public void onRestoreInstanceState(Bundle savedInstanceState) {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onRestoreInstanceState(savedInstanceState);
            }
        }

        /**
         * Called from the fragment's onSaveInstanceState with the outgoing Bundle, which each
         * presenter receives in turn.
         */
        public void onSaveInstanceState(Bundle savedInstanceState) {
            for (LifecycleBasedPresenter presenter : presenters) {
                presenter.onSaveInstanceState(savedInstanceState);
            }
        }

    }
}
