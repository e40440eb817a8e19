/*
 * Shows the user's downloaded lectures, or an empty-state view when there are none. onCreate reads
 * the list of downloaded lecture guids from the injected use case, so objectsListUseCase must
 * already be set by then. onCreateView inflates the layout and binds the views. onActivityCreated,
 * which runs after both, then fills the container or switches to the empty view.
 */
package ru.velbeno.mlectoriy.ui.downloads;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListFragment;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

public class DownloadsFragment extends BaseFragment {
    @Inject
    ObjectsListUseCase objectsListUseCase;

    @InjectView(R.id.downloads_container)
    ViewGroup container;
    @InjectView(R.id.downloads_empty_view_layout)
    View emptyView;
    /**
     * Loaded once in onCreate and not refreshed anywhere in this class.
     */
    List<String> guids;

    @Override
    protected void makeInjection(BaseFragmentComponent baseFragmentComponent) {
        baseFragmentComponent.inject(this);
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
        // Tells the activity mediator that the downloads screen is the one showing.
        listener.onDownloads();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guids = objectsListUseCase.getDownloadedLectures();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.downloads_layout, container, false);
        // Binds container and emptyView through the view injector; onActivityCreated uses them
        // afterwards.
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    public void onStart() {
        super.onStart();
        LectoriyApplication.legacyAnalytics.savedPageVisit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (guids.size() > 0) {
            // type 1: list of lectures
            Fragment list = ObjectsListFragment.newInstance(ARGUMENT_ACCEPTOR_LECTURES, guids);
            // The child fragment manager nests the list inside this fragment, and replace swaps
            // out whatever the container already holds.
            getChildFragmentManager().beginTransaction().replace(R.id.downloads_container, list).commit();
        }else{
            emptyView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
    }
}
