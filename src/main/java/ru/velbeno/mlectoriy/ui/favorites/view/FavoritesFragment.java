/*
 * Shows favorite courses, lectures, lecturers and collections as pager tabs, or an empty view when
 * there are none. onViewCreated subscribes a FavSubscriber, bound to this fragment, to the use
 * case's favorite tuple. Each tuple is stored in the shared field tuple. When the tuple's count is
 * above zero, a new FavPagerAdapter is built, and it reads that same field for its tab order,
 * titles and lists. onDestroyView cancels the subscription.
 */
package ru.velbeno.mlectoriy.ui.favorites.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import carbon.widget.PagerTabStrip;
import carbon.widget.ViewPager;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListFragment;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

import rx.Subscriber;
import rx.android.app.AppObservable;

public class FavoritesFragment extends BaseFragment {
    @Inject
    FavoriteUseCase favoriteUseCase;

    @InjectView(R.id.favorites_tabs_layout)
    View tabLayout;
    @InjectView(R.id.favorites_view_pager)
    ViewPager pager;
    @InjectView(R.id.favorites_view_title_strip)
    PagerTabStrip tabStrip;
    @InjectView(R.id.favorites_empty_view_layout)
    View favoritesEmptyView;

    /**
     * Kept so that onDestroyView can unsubscribe it; onViewCreated replaces it each time a view is
     * created.
     */
    Subscriber<FavoriteUseCase.FavoriteTuple> favoriteTupleSubscriber;
    /**
     * The latest emitted tuple, written in onNext and read by every FavPagerAdapter method, so it
     * must be set before an adapter is constructed.
     */
    FavoriteUseCase.FavoriteTuple tuple;

    @Override
    protected void makeInjection(BaseFragmentComponent baseFragmentComponent) {
        baseFragmentComponent.inject(this);
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
        listener.onFavorites();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.favorites_page_layout, container, false);
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favoriteTupleSubscriber = new FavSubscriber();
        // bindFragment observes on the Android main thread and stops delivery once the fragment is
        // no longer added, so onNext may touch the views.
        AppObservable.bindFragment(this, favoriteUseCase.getFavoriteTuple())
                .subscribe(favoriteTupleSubscriber);
    }

    @Override
    public void onStart() {
        super.onStart();
        LectoriyApplication.legacyAnalytics.favoritePageVisit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further tuples from reaching views of the destroyed layout. The field is null only
        // if no view was ever created.
        if (favoriteTupleSubscriber != null) {
            favoriteTupleSubscriber.unsubscribe();
        }
    }

    /**
     * Completion and errors are ignored, so a failed load changes neither the pager nor the empty
     * view. The annotation has Frodo log this subscriber's events.
     */
    @RxLogSubscriber
    private class FavSubscriber extends Subscriber<FavoriteUseCase.FavoriteTuple> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(FavoriteUseCase.FavoriteTuple favoriteTuple) {
            tuple = favoriteTuple;
            // A fresh adapter is built for each tuple so the tabs follow the latest favorites.
            // Hiding the empty view undoes an earlier empty result.
            if (tuple.getCount() > 0) {
                pager.setAdapter(new FavPagerAdapter());
                tabStrip.setViewPager(pager);
                favoritesEmptyView.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                favoritesEmptyView.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one tab per category the tuple reports, in the fixed order courses, lectures,
     * lecturers, collections. Each tab is an empty domain object used only as a type tag for the
     * visitors. For example, lectures plus collections gives tabs [Lecture, LectoriyCollection],
     * so position 1 is the collections tab.
     */
    private class FavPagerAdapter extends FragmentStatePagerAdapter {

        List<LectoriyObject> tabs = new ArrayList<LectoriyObject>();

        private FavPagerAdapter() {
            super(getChildFragmentManager());
            if (tuple.hasCourses()) tabs.add(new Course());
            if (tuple.hasLectures()) tabs.add(new Lecture());
            if (tuple.hasLecturers()) tabs.add(new Lecturer());
            if (tuple.hasCollections()) tabs.add(new LectoriyCollection());
        }

        @Override
        public int getCount() {
            // The pager asks for positions 0 to getCount()-1 and getItem indexes tabs with them,
            // so the tuple's count has to equal the number of tabs added in the constructor.
            return tuple.getCount();
        }

        @Override
        public Fragment getItem(int position) {
            // list types: 0 courses, 1 lectures, 2 lecturers, 3 collections
            return tabs.get(position).accept(new LectoriyObjectTypeVisitor<Fragment>() {
                // Each branch pairs the acceptor constant for its type with the tuple's matching
                // list.
                @Override
                public Fragment onLecture() {
                    return ObjectsListFragment.newInstance(ARGUMENT_ACCEPTOR_LECTURES, tuple.lectures);
                }

                @Override
                public Fragment onLecturer() {
                    return ObjectsListFragment.newInstance(ARGUMENT_ACCEPTOR_LECTURERS, tuple.lecturers);
                }

                @Override
                public Fragment onCollection() {
                    return ObjectsListFragment.newInstance(ARGUMENT_ACCEPTOR_COLLECTIONS, tuple.collections);
                }

                @Override
                public Fragment onCourse() {
                    return ObjectsListFragment.newInstance(ARGUMENT_ACCEPTOR_COURSES, tuple.courses);
                }

                // Material is never added to tabs, so this adapter does not reach this branch.
                @Override
                public Fragment onMaterial() {
                    return null;
                }
            });
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).accept(new LectoriyObjectTypeVisitor<CharSequence>() {
                @Override
                public CharSequence onLecture() {
                    // The title is a format resource filled with the list size; for example, three
                    // favorite lectures gives list_lecture formatted with 3.
                    int count = tuple.lectures.size();
                    return getResources().getString(R.string.list_lecture, count);
                }

                @Override
                public CharSequence onLecturer() {
                    int count = tuple.lecturers.size();
                    return getResources().getString(R.string.list_lecturer, count);
                }

                @Override
                public CharSequence onCollection() {
                    int count = tuple.collections.size();
                    return getResources().getString(R.string.list_collection, count);
                }

                @Override
                public CharSequence onCourse() {
                    int count = tuple.courses.size();
                    return getResources().getString(R.string.list_course, count);
                }

                @Override
                public CharSequence onMaterial() {
                    return null;
                }
            });
        }

        /**
         * Returning null skips saving page fragment states, so a restored pager starts from newly
         * created fragments.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
