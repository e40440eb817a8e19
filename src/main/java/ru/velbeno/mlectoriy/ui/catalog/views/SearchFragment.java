/*
 * Shows search results for the text the user types, one pager page per result category. Query text
 * from the search callbacks goes into a BehaviorSubject that is exposed through provideQuery, and
 * results come back through setSearchResults, which builds a SearchPagerAdapter. Each page carries
 * a SearchItemVisitor.Acceptor for its category, and visitors use it to pick that page's list,
 * title, analytics tab, row layout and click target. Loading and ready notices go to a listener
 * taken from the host activity between onAttach and onDetach. The last non-empty results are kept
 * so onViewCreated can rebuild the pager when the view is recreated.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import carbon.widget.PagerTabStrip;
import carbon.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.Tab;
import ru.velbeno.mlectoriy.data.api.v1.pojos.SearchResults;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.SearchViewModule;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.catalog.presenter.SearchViewPresenter;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.subjects.BehaviorSubject;

public class SearchFragment extends BaseFragment implements LectoriySearchView {

    @Inject
    SearchViewPresenter presenter;

    @Inject
    SearchAnalytics searchAnalytics;

    @InjectView(R.id.search_view_pager)
    ViewPager pager;

    @InjectView(R.id.search_view_title_strip)
    PagerTabStrip pagerTabStrip;

    @InjectView(R.id.search_view_progress_bar)
    View progressBar;

    @InjectView(R.id.search_view_empty)
    View emptyView;

    /**
     * Set in onAttach and cleared in onDetach, so every use checks for null; while the fragment is
     * detached, loading and ready notices are dropped.
     */
    LectoriySearchView.SearchStatusListener searchStatusListener;

    /**
     * Starts with an empty string and replays the latest query to each new subscriber of
     * provideQuery, so a subscriber that arrives late still gets the current text.
     */
    private BehaviorSubject<String> querySubject  = BehaviorSubject.create("");
    /**
     * Holds the last non-empty results so onViewCreated can restore them after the view is
     * rebuilt; it is null again after empty results.
     */
    private SearchResults lastSearchResults = null;
    /**
     * Kept so the previous listener can be removed before a new one is added; without that, each
     * page change would be reported to analytics once for every earlier result set.
     */
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a BaseNavDrawerActivity; any other host fails here with
        // ClassCastException.
        searchStatusListener = ((BaseNavDrawerActivity)activity).provideSearchStatusListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchStatusListener = null;
    }

    @Override
    protected void makeInjection(BaseFragmentComponent componentBase) {
        // Builds this fragment's subcomponent with a SearchViewModule around this view, then fills
        // presenter and searchAnalytics.
        componentBase.getSearchFragmentComponent(new SearchViewModule(this)).inject(this);
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener l) {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_view, container, false);
        // Must run before onViewCreated, because setSearchResults uses pager, pagerTabStrip and
        // emptyView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation lastSearchResults is null, so this shows the empty view.
        setSearchResults(lastSearchResults);  // re-attach pager adapter in case configuration changed
    }

    /**
     * Bindings
     */
    @Override
    public Observable<String> provideQuery() {
        return querySubject;
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> o) {
        // RxAndroid's bindFragment delivers on the main thread and drops emissions once the
        // fragment is no longer added.
        return AppObservable.bindFragment(this, o);
    }

    /**
     * Interface methods implementation
     */
    @Override
    public void showLoading() {
        if (searchStatusListener != null) {
            searchStatusListener.onLoading(true);
        }
    }

    @Override
    public void hideLoading() {
        if (searchStatusListener != null) {
            searchStatusListener.onLoading(false);
        }
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
    }


    @Override
    public void setSearchResults(SearchResults searchResults) {
        // Null or empty results show the empty view, clear lastSearchResults and keep the current
        // adapter as it was.
        if (searchResults != null && !searchResults.isEmpty()) {
            if (searchStatusListener != null) {
                searchStatusListener.onResultsReady();
            }

            showEmptyView(false);
            lastSearchResults = searchResults;
            // Each result set gets a new adapter, and the tab strip is then bound to the pager
            // again so its titles match the new pages.
            pager.setAdapter(new SearchPagerAdapter(searchResults));
            pagerTabStrip.setViewPager(pager);
            if (pageChangeListener != null) {
                pager.removeOnPageChangeListener(pageChangeListener);
            }
            // onPageSelected reads the adapter from the pager at call time rather than the one
            // created above, so it always reports a tab of the current adapter; a null adapter is
            // skipped.
            pageChangeListener = new android.support.v4.view.ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    SearchPagerAdapter searchPagerAdapter = (SearchPagerAdapter) pager.getAdapter();
                    if (searchPagerAdapter != null) {
                        Tab tab = searchPagerAdapter.getAnalyticsTab(position);
                        searchAnalytics.onSearchTabVisited(tab);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            pager.addOnPageChangeListener(pageChangeListener);
            UiUtils.pagerTabStripSingleLineHack(pagerTabStrip);
        } else {
            lastSearchResults = null;
            showEmptyView(true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout, so switching between
     * empty and results does not move the other views.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            pagerTabStrip.setVisibility(View.INVISIBLE);
            pager.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            pagerTabStrip.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Search callbacks
     */
    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit and text change both push into the same subject, so submitting text that was
        // already typed emits the same value twice.
        querySubject.onNext(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change emits the full new text, including an empty string when the field is
        // cleared.
        querySubject.onNext(newText);
        return false;
    }


    /**
     * Internal stuff for pagination and adapters
     */
    private class SearchPagerAdapter extends PagerAdapter {

        /**
         * Set once in the constructor and read by the list and title visitors below.
         */
        SearchResults results;

        /**
         * One acceptor for each category whose has check passes; a page's position is its index in
         * this list.
         */
        private List<SearchItemVisitor.Acceptor> pagesAcceptors = new ArrayList<>();

        /**
         * Maps a page's acceptor to that category's result list; no material page is ever added,
         * so onMaterial is not reached here.
         */
        private SearchItemVisitor<? extends List<SearchResults.SearchItem>> getItemsListVisitor = new SearchItemVisitor<List<SearchResults.SearchItem>>() {
            @Override
            public List<SearchResults.SearchItem> onSection() {
                return results.section;
            }

            @Override
            public List<SearchResults.SearchItem> onLecture() {
                return results.lecture;
            }

            @Override
            public List<SearchResults.SearchItem> onLecturer() {
                return results.lecturer;
            }

            @Override
            public List<SearchResults.SearchItem> onCollection() {
                return results.collection;
            }

            @Override
            public List<SearchResults.SearchItem> onCourse() {
                return results.course;
            }

            @Override
            public List<SearchResults.SearchItem> onMaterial() {
                return null;
            }
        };

        /**
         * Each title is a string resource formatted with the category's count, so 3 lectures gives
         * list_lecture formatted with 3.
         */
        private SearchItemVisitor<String> getPageTitleVisitor = new SearchItemVisitor<String>() {
            @Override
            public String onSection() {
                return getString(R.string.list_section, results.section.size());
            }

            @Override
            public String onLecture() {
                return getString(R.string.list_lecture, results.lecture.size());
            }

            @Override
            public String onLecturer() {
                return getString(R.string.list_lecturer, results.lecturer.size());
            }

            @Override
            public String onCollection() {
                return getString(R.string.list_collection, results.collection.size());
            }

            @Override
            public String onCourse() {
                return getString(R.string.list_course, results.course.size());
            }

            @Override
            public String onMaterial() {
                return null;
            }
        };


        /**
         * The order of these checks fixes the tab order: with only lectures and lecturers present,
         * lecture is page 0 and lecturer is page 1.
         */
        private SearchPagerAdapter(SearchResults searchResults) {
            results = searchResults;
            if (results.hasSection()) {
                pagesAcceptors.add(new SearchItemVisitor.Acceptor() {
                    @Override
                    public <T> T accept(SearchItemVisitor<T> visitor) {
                        return visitor.onSection();
                    }
                });
            }
            if (results.hasLecture()) {
                pagesAcceptors.add(new SearchItemVisitor.Acceptor() {
                    @Override
                    public <T> T accept(SearchItemVisitor<T> visitor) {
                        return visitor.onLecture();
                    }
                });
            }
            if (results.hasCourse()) {
                pagesAcceptors.add(new SearchItemVisitor.Acceptor() {
                    @Override
                    public <T> T accept(SearchItemVisitor<T> visitor) {
                        return visitor.onCourse();
                    }
                });
            }
            if (results.hasLecturer()) {
                pagesAcceptors.add(new SearchItemVisitor.Acceptor() {
                    @Override
                    public <T> T accept(SearchItemVisitor<T> visitor) {
                        return visitor.onLecturer();
                    }
                });
            }
            if (results.hasCollection()) {
                pagesAcceptors.add(new SearchItemVisitor.Acceptor() {
                    @Override
                    public <T> T accept(SearchItemVisitor<T> visitor) {
                        return visitor.onCollection();
                    }
                });
            }
        }

        @Override
        public int getCount() {
            return pagesAcceptors.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes pagesAcceptors directly, so it must lie between 0 and getCount()
            // minus 1.
            return pagesAcceptors.get(position).accept(getPageTitleVisitor);
        }

        public Tab getAnalyticsTab(int position) {
            // Uses the visitor held on Tab to turn the page's category into its analytics tab.
            return pagesAcceptors.get(position).accept(Tab.getAnalyticsTabSearchVisitor);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ListView itself as the page key, so comparing identities
            // is enough.
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The same acceptor goes to the list view and its adapter, so the row layout and click
            // handling match the page's category.
            SearchItemVisitor.Acceptor acceptor = pagesAcceptors.get(position);
            final List<SearchResults.SearchItem> items = acceptor.accept(getItemsListVisitor);
            ListView listView = new SearchItemsListView(getActivity(), acceptor, items);
            listView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The page must be added to container before it is returned; destroyItem later removes
            // this same view.
            container.addView(listView);

            return listView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A list page for one category; a row click hands the category's acceptor and the clicked item
     * to the presenter.
     */
    private class SearchItemsListView extends ListView {
        List<SearchResults.SearchItem> items;
        SearchItemVisitor.Acceptor acceptor;

        private SearchItemsListView(Context context, final SearchItemVisitor.Acceptor acceptor, final List<SearchResults.SearchItem> items) {
            super(context);
            this.acceptor = acceptor;
            this.items = items;
            setAdapter(new SearchItemsAdapter(items, acceptor));
            // A transparent selector hides the default row highlight on press.
            setSelector(android.R.color.transparent);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i equals the adapter position here because no header views are added, so it
                    // indexes the same list the adapter shows.
                    presenter.onObjectClicked(acceptor, items.get(i));
                }
            });
        }
    }

    private class SearchItemsAdapter extends BaseAdapter {

        private List<SearchResults.SearchItem> items;

        SearchItemVisitor.Acceptor acceptor;

        private SearchItemsAdapter(List<SearchResults.SearchItem> items, SearchItemVisitor.Acceptor acceptor) {
            this.items = items;
            this.acceptor = acceptor;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable between result sets.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row came from this same adapter, and the layout depends only on the fixed
            // acceptor, so only a missing view needs inflating.
            if (view == null) {
                int layoutId = getItemLayoutResId();
                view = getActivity().getLayoutInflater().inflate(layoutId, viewGroup, false);
            }

            // The cast assumes the root of each chosen card layout is an ObjectCardView.
            ObjectCardView itemView = (ObjectCardView) view;
            renderSearchItemView(itemView, items.get(i));
            return view;
        }

        /**
         * Section and lecture rows use the lecture card layout; lecturer, collection and course
         * rows use the course card layout.
         */
        int getItemLayoutResId() {
            return acceptor.accept(new SearchItemVisitor<Integer>() {
                @Override
                public Integer onSection() {
                    return R.layout.catalog_lecture_view;
                }

                @Override
                public Integer onLecture() {
                    return R.layout.catalog_lecture_view;
                }

                @Override
                public Integer onLecturer() {
                    return R.layout.catalog_course_view;
                }

                @Override
                public Integer onCollection() {
                    return R.layout.catalog_course_view;
                }

                @Override
                public Integer onCourse() {
                    return R.layout.catalog_course_view;
                }

                @Override
                public Integer onMaterial() {
                    return null;
                }
            });
        }

        /**
         * An item with a lecture field shows lecture, title and meta as title and two subtitles,
         * plus any duration; otherwise an item with a duration shows title, duration and meta;
         * otherwise only title and meta. Each text goes through makeSearchHighlight.
         */
        private void renderSearchItemView(ObjectCardView itemView, SearchResults.SearchItem item) {
            itemView.setImage(item.image);

            // set view contents based on which fields are present
            if (item.lecture != null) {
                itemView.setTitle(UiUtils.makeSearchHighlight(item.lecture));
                itemView.setSubtitle(UiUtils.makeSearchHighlight(item.title));
                // A null meta is passed on as null and never reaches makeSearchHighlight.
                itemView.setSubtitle2(item.meta != null ? UiUtils.makeSearchHighlight(item.meta) : null);
                if (item.duration != null) itemView.setDuration(item.duration);
            } else if (item.duration != null) {
                itemView.setTitle(UiUtils.makeSearchHighlight(item.title));
                itemView.setDuration(item.duration);
                itemView.setSubtitle(item.meta != null ? UiUtils.makeSearchHighlight(item.meta) : null);
            } else {  // two-line
                itemView.setTitle(UiUtils.makeSearchHighlight(item.title));
                itemView.setSubtitle(item.meta != null ? UiUtils.makeSearchHighlight(item.meta) : null);
            }
        }
    }

}
