/*
 * Runs a navigation drawer: a list with a fixed header row, then favorites, downloads and catalog
 * rows, category rows filled in later, and an about row last. The presenter loads categories and
 * calls renderCategories, which splices them in after the catalog row while the presenter keeps
 * the list for lookups. A click turns a list position into an activityMediator call. The listener
 * callbacks (onCatalog, onFavorites, onCategory and the rest) map the screen now shown back to the
 * checked row. Positions count the header, so the catalog is position 3 and categories start at 4,
 * and resolvePositionClicked and onCategory must agree on that layout.
 */
package ru.velbeno.mlectoriy.ui.navigation;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.NavDrawerModule;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.base.views.loaders.CustomContentLoadingProgressBar;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.android.app.AppObservable;

import timber.log.Timber;

public class NavigationDrawerFragment extends BaseFragment implements NavigationPanelView, ActivityMediator.ActivityMediatorListener {

    /**
     * Bundle key under which the checked list position survives recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Row constants are ListView positions with the header at 0, and CLEAR_SELECTION makes
     * updateCurrentSelection uncheck every row.
     */
    private static final int CLEAR_SELECTION = -1;
    private static final int MY_LECTORIY_ROW = 0;
    private static final int FAVORITES_ROW = 1;
    private static final int DOWNLOADS_ROW = 2;
    private static final int CATALOG_ROW = 3;

    @InjectView(R.id.navigation_panel_list)ListView mDrawerListView;
    @InjectView(R.id.navigation_panel_progress_bar)CustomContentLoadingProgressBar progressBar;

    private DrawerAdapter mDrawerListAdapter;

    private View mFragmentContainerView;

    /**
     * Starts at 0, the header row. Showing a screen outside the drawer sets it to -1, so the next
     * click on any row counts as a change.
     */
    private int mCurrentSelectedPosition = 0;
    private boolean mFromSavedInstanceState;
    private boolean mUserLearnedDrawer;

    @Inject NavigationPanelPresenter presenter;
    /**
     * Becomes 1 once makeHeaderView adds the header, and adapter index plus headerOffset gives the
     * list position.
     */
    private int headerOffset = 0;

    /**
     * Null until setUp, which is why isDrawerOpen and selectItem check it.
     */
    private DrawerLayout mDrawerLayout;

    @Inject
    NavDrawerAnalytics navDrawerAnalytics;

    public NavigationDrawerFragment() {}

    @Override
    protected void makeInjection(BaseFragmentComponent baseFragmentComponent) {
        // Hands this fragment to NavDrawerModule and fills presenter and navDrawerAnalytics, and
        // presenter must be set before onCreate calls presenter.onCreate.
        baseFragmentComponent
                .getNavigationDrawerFragmentComponent(new NavDrawerModule(this))
                .inject(this);
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener activityMediatorListener) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Reads false when the preference was never written.
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        // On recreation the position saved by onSaveInstanceState is restored, and onCreateView
        // checks that row again.
        if (savedInstanceState != null) {
            Timber.d("savedInstanceState != null");
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }

        // Only builds the presenter's category stream, and the presenter subscribes later in its
        // onViewCreated.
        presenter.onCreate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_navigation_drawer,
                container,
                false);

        ButterKnife.inject(this, view);

        // The header goes in before setAdapter, which ListView requires on Android versions before
        // KitKat.
        makeHeaderView();

        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // Adapter order gives list positions 1 favorites, 2 downloads, 3 catalog, 4 a blank
        // placeholder and 5 about, and renderCategories later swaps the placeholder for category
        // rows.
        mDrawerListAdapter = new DrawerAdapter();
        // The last argument is the indent level, and getView pads each level by 20dp.
        mDrawerListAdapter.add(R.drawable.ic_favorite, R.string.favorites, 1);
        mDrawerListAdapter.add(R.drawable.ic_downloaded_folder, R.string.downloaded, 1);
        mDrawerListAdapter.add(R.drawable.ic_nav_home, R.string.catalog, 0);
        mDrawerListAdapter.addEmptyRow();
        mDrawerListAdapter.add(R.drawable.ic_nav_about, R.string.about, 0);
        mDrawerListView.setAdapter(mDrawerListAdapter);
        // Checks the restored position, or the header when nothing was saved.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);

        return view;
    }

    private void makeHeaderView() {
        // The header reuses the drawer_item layout, and passing the list as parent with attach
        // false keeps its layout params.
        View view = layoutInflater.inflate(R.layout.drawer_item, mDrawerListView, false);
        TextView text = (TextView) view.findViewById(R.id.drawer_item_text);
        text.setText(R.string.my_lectoriy);
        // Null data and isSelectable false add the header as a row that is not selectable.
        mDrawerListView.addHeaderView(view, null, false);
        headerOffset = 1;
    }

    public boolean isDrawerOpen() {
        // Stays false until setUp has supplied a layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * The container is found through getActivity(), so the activity's layout must already hold
     * fragmentId. Until this runs, clicks cannot close the drawer.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    }

    private void selectItem(int position) {
        // A click on the row already checked does nothing, not even closing the drawer.
        if (mCurrentSelectedPosition != position) {
            mCurrentSelectedPosition = position;
            if (mDrawerListView != null) {
                mDrawerListView.setItemChecked(position, true);
            }
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }
            // Navigation starts only after the drawer has been told to close.
            resolvePositionClicked(position);
        }
    }

    private void resolvePositionClicked(int pos) {
        // rows is the list's full row count, header included. With 2 categories the adapter holds
        // favorites, downloads, catalog, c0, c1 and about, so the count is 6, rows is 7 and
        // position 6 is about.
        int rows = mDrawerListAdapter.getCount() + headerOffset;
        switch (pos) {
            case MY_LECTORIY_ROW:
                break;
            case FAVORITES_ROW:
                activityMediator.showFavorites();
                break;
            case DOWNLOADS_ROW:
                activityMediator.showDownloads();
                break;
            case CATALOG_ROW:
                activityMediator.showCatalog();
                break;
            default:
                // The last row is about whether the blank placeholder or the categories sit before
                // it.
                if (pos == rows - 1) {
                    activityMediator.showAbout();
                } else {
                    // The category index is position minus 4, so in the example above position 5
                    // gives index 1. Before categories arrive, position 4 is the placeholder and
                    // getCategories() is null, so nothing happens.
                    int catPos = pos - 1 - CATALOG_ROW;
                    if(presenter.getCategories() != null && presenter.getCategories().size() > catPos) {
                        Category category = presenter.getCategories().get(pos - 1 - CATALOG_ROW);
                        activityMediator.showCategory(category.guidPath);
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    private void updateCurrentSelection(int pos) {
        mCurrentSelectedPosition = pos;
        // A negative position unchecks every row instead of checking one.
        if (pos < 0) {
            mDrawerListView.clearChoices();
        } else if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        }
    }

    public NavigationPanelPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onCatalog() {
        // Screens that have their own row check it, and the other callbacks below clear the
        // selection.
        updateCurrentSelection(CATALOG_ROW);
    }

    @Override
    public void onCourses() {
        updateCurrentSelection(CLEAR_SELECTION);
    }

    @Override
    public void onLectures() {
        updateCurrentSelection(CLEAR_SELECTION);
    }

    @Override
    public void onLecturers() {
        updateCurrentSelection(CLEAR_SELECTION);
    }

    @Override
    public void onCollections() {
        updateCurrentSelection(CLEAR_SELECTION);
    }

    @Override
    public void onObjectPage() {
        updateCurrentSelection(CLEAR_SELECTION);
    }

    @Override
    public void onFavorites() {
        updateCurrentSelection(FAVORITES_ROW);
    }

    @Override
    public void onDownloads() {
        updateCurrentSelection(DOWNLOADS_ROW);
    }

    @Override
    public void onAbout() {
        updateCurrentSelection(CLEAR_SELECTION);
    }

    @Override
    public void onCategory(String guidPath) {
        // Checks the row whose category has this guidPath, and leaves the selection as it was
        // while no categories are loaded. The loop does not stop at a match, so a later duplicate
        // guidPath wins.
        List<? extends Category> cats = presenter.getCategories();
        if(cats != null) {
            for (int i = 0; i < cats.size(); i++) {
                if (guidPath.equals(cats.get(i).guidPath)) {
                    // categories follow the catalog row, shifted by the header
                    updateCurrentSelection(i + CATALOG_ROW + 1);
                }
            }
        }
    }

    @Override
    public void renderCategories(List<? extends Category> categories) {
        // Dropping the blank placeholder lets the categories sit directly between the catalog and
        // about rows.
        mDrawerListAdapter.removeEmptyRows();
        // CATALOG_ROW - headerOffset is the catalog's adapter index, 2. Categories go in at 3, 4
        // and onward, which are list positions 4 and onward, matching resolvePositionClicked.
        mDrawerListAdapter.addCategories(categories, CATALOG_ROW - headerOffset);
        // Makes the ListView read the new count and rows again.
        mDrawerListAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        // Ties the presenter's stream to this fragment through RxAndroid, so results arrive on the
        // main thread while the fragment is added.
        return AppObservable.bindFragment(this, observable);
    }

    @Override
    public void showLoading() {
        // The presenter calls this and hideLoading around each category load.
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

    }

    /**
     * Adapter over a flat list of rows, each showing an icon and either literal text or a string
     * resource, indented by its level.
     */
    private class DrawerAdapter extends BaseAdapter {
        private class ViewHolder {
            ImageView image;
            TextView text;
        }

        public class DrawerItem {
            int iconResource, textResource, level;
            /**
             * When text is set, getView uses it instead of textResource.
             */
            CharSequence text;

            private DrawerItem(int iconResource, CharSequence text, int level) {
                this.iconResource = iconResource;
                this.text = text;
                this.level = level;
            }

            private DrawerItem(int iconResource, int textResource, int level) {
                this.iconResource = iconResource;
                this.textResource = textResource;
                this.level = level;
            }
        }

        List<DrawerItem> items = new ArrayList<>();

        public void add(int iconResource, int textResource, int level) {
            items.add(new DrawerItem(iconResource, textResource, level));
        }

        public void add(int iconResource, CharSequence text, int level) {
            items.add(new DrawerItem(iconResource, text, level));
        }

        /**
         * One shared blank row: icon 0 and text resource 0 render an empty row. DrawerItem keeps
         * Object equality, so removeEmptyRows finds this exact instance.
         */
        private final DrawerItem EMPTY_ROW = new DrawerItem(0,0,0);

        public void addEmptyRow() {
            items.add(EMPTY_ROW);
        }

        public void removeEmptyRows() {
            // remove(Object) drops only the first occurrence, and onCreateView adds the
            // placeholder once.
            items.remove(EMPTY_ROW);
        }

        /**
         * Inserts category rows in order right after index after, and categories must be non-null.
         * With after 2 and three categories they fill indices 3, 4 and 5 and push the later rows
         * down; they have no icon and level 1.
         */
        public void addCategories(List<? extends Category> categories, int after) {
            int i = after;
            for (Category category : categories) {
                items.add(++i, new DrawerItem(0, category.title, 1));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when categories are inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates with the application context rather than the activity.
            LayoutInflater from = LayoutInflater.from(LectoriyApplication.getContext());
            // A recycled row is reused, and the ViewHolder in its tag avoids repeating
            // findViewById.
            if (convertView == null) {
                convertView = from.inflate(R.layout.drawer_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.drawer_item_icon);
                holder.text = (TextView) convertView.findViewById(R.id.drawer_item_text);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            DrawerItem item = items.get(position);
            holder.image.setImageResource(item.iconResource);
            if (item.text != null) {
                holder.text.setText(item.text);
            } else {
                // Resource id 0, as on the blank row, throws NotFoundException, and the row then
                // shows no text.
                try {
                    holder.text.setText(item.textResource);
                } catch (Resources.NotFoundException e){
                    holder.text.setText(null);
                }
            }
            // Each level adds 20dp of left padding, so level 1 rows start 20dp in and level 0 rows
            // have none.
            convertView.setPadding((int) (item.level * UiUtils.fromDp(20f)), 0, 0, 0);
            return convertView;
        }
    }
}
