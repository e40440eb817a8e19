package ru.velbeno.mlectoriy.ui.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.Page;
import ru.velbeno.mlectoriy.data.api.ConnectInfo;
import ru.velbeno.mlectoriy.di.components.BaseActivityComponent;
import ru.velbeno.mlectoriy.di.modules.BaseActivityModule;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsDelegate;
import ru.velbeno.mlectoriy.ui.base.permissions.ActivityPermissionsRequestHandler;
import ru.velbeno.mlectoriy.ui.base.views.alerts.AlertDialogMessageBuilder;
import ru.velbeno.mlectoriy.ui.base.views.alerts.MessageModel;
import ru.velbeno.mlectoriy.ui.base.views.search.FloatingSearchViewWrapper;
import ru.velbeno.mlectoriy.ui.base.views.search.SearchBar;
import ru.velbeno.mlectoriy.ui.base.views.toolbar.ToolbarActionPanel;
import ru.velbeno.mlectoriy.ui.catalog.views.LectoriySearchView;
import ru.velbeno.mlectoriy.ui.catalog.views.SearchFragment;
import ru.velbeno.mlectoriy.ui.navigation.NavigationDrawerFragment;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

/**
 * Base of every screen: toolbar with the search bar, navigation drawer (left), filter drawer
 * (right) and the container for the screen's content. Dispatches the activity lifecycle to the
 * presenters registered with its controller.
 */
public abstract class BaseNavDrawerActivity extends AppCompatActivity implements ActivityMediator {

    @Inject
    NavDrawerAnalytics navDrawerAnalytics;
    @Inject
    ActivityPermissionsRequestHandler permissionsRequestHandler;
    @Inject
    ActivityPermissionsDelegate permissionsDelegate;

    protected DrawerLayout drawerLayout;
    protected Toolbar toolbar;
    protected ToolbarActionPanel toolbarActionPanel;
    protected FrameLayout container;
    protected View searchContainer;
    protected FloatingSearchViewWrapper searchView;
    protected View navDrawer;
    protected View mainContentView;

    private final BaseFragment.FragmentLifecyclePresentersController presentersController =
            new BaseFragment.FragmentLifecyclePresentersController();
    private final UiUtils.TopMarginMoveByToolbarOverlay toolbarOverlayRule =
            new UiUtils.TopMarginMoveByToolbarOverlay();
    private NavigationDrawerFragment navigationDrawerFragment;
    private Page currentPage;

    protected abstract void makeInjection(BaseActivityComponent baseActivityComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_nav_drawer_activity);
        ButterKnife.inject(this);
        makeInjection(LectoriyApplication.getAppComponent()
                .getBaseActivityComponent(new BaseActivityModule(this, presentersController)));
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, drawerLayout);
        toolbarActionPanel.setActivityMediator(this);
        searchView.setListener(new SearchBar.Listener() {
            @Override
            public void onQuery(String query) {
                searchContainer.setVisibility(searchView.isActivated() ? View.VISIBLE : View.GONE);
                ((SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment))
                        .onQueryTextChange(query);
            }

            @Override
            public void onTTSClicked() {
                Utils.startTextToSpeech(BaseNavDrawerActivity.this, getString(R.string.voice_search),
                        FloatingSearchViewWrapper.SEARCH_VIEW_TTS_REQUEST_CODE);
            }

            @Override
            public void onHomeClicked() {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        // The filter drawer opens only where a screen unlocks it.
        lockFilters(true);
        presentersController.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presentersController.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presentersController.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presentersController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presentersController.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presentersController.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presentersController.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presentersController.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        searchView.checkForTTSRequestResult(requestCode, resultCode, data);
    }

    public ActivityMediator getActivityMediator() {
        return this;
    }

    public LectoriySearchView.SearchStatusListener provideSearchStatusListener() {
        return new LectoriySearchView.SearchStatusListener() {
            @Override
            public void onLoading(boolean isLoading) {
                searchView.showLoading(isLoading);
            }

            @Override
            public void onResultsReady() {
                searchView.setExpanded(true);
            }
        };
    }

    public void hideSearch() {
        searchView.close();
        searchContainer.setVisibility(View.GONE);
    }

    /**
     * Overlayed: the content starts under the toolbar instead of below it.
     */
    protected void setToolbarOverlayed(boolean isOverlayed) {
        toolbarOverlayRule.withOverlayRule(!isOverlayed).apply(0, container);
    }

    @Override
    public void showCatalog() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showLecture(Lecture lecture) {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showLecture(Lecture lecture, int position) {
        showLecture(lecture);
    }

    @Override
    public void showLecturer(String guid) {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showCourse(String guid) {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showCollection(String guid) {
        drawerLayout.closeDrawers();
    }

    @Override
    public void showFilters() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void lockFilters(boolean lock) {
        drawerLayout.setDrawerLockMode(lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
    }

    @Override
    public Page getCurrentPage() {
        return currentPage;
    }

    @Override
    public void showNetworkFailureDialog(final LifecycleBasedPresenter lifecycleBasedPresenter) {
        MessageModel message = new ConnectInfo(this).isOnline() ? MessageModel.onServerCatastrophe()
                : MessageModel.onConnectionUnavailable();
        AlertDialogMessageBuilder.withContextAndMessageModel(this, message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lifecycleBasedPresenter.retry();
                    }
                })
                .show();
    }

    /**
     * Tells the drawer and the toolbar panel which page is shown.
     */
    @Override
    public ActivityMediatorListener getMediatorListener() {
        return new ActivityMediatorListener() {
            @Override
            public void onCatalog() {
                currentPage = Page.MAIN;
                navigationDrawerFragment.onCatalog();
                toolbarActionPanel.onCatalog();
            }

            @Override
            public void onCategory(String guid) {
                currentPage = Page.MAIN;
                navigationDrawerFragment.onCategory(guid);
                toolbarActionPanel.onCategory(guid);
            }

            @Override
            public void onFavorites() {
                currentPage = Page.FAVORITE;
                navigationDrawerFragment.onFavorites();
                toolbarActionPanel.onFavorites();
            }

            @Override
            public void onAbout() {
                currentPage = Page.ABOUT;
                navigationDrawerFragment.onAbout();
                toolbarActionPanel.onAbout();
            }

            @Override
            public void onObjectPage() {
                navigationDrawerFragment.onObjectPage();
                toolbarActionPanel.onObjectPage();
            }

            @Override
            public void onCollections() {
                currentPage = Page.COLLECTIONS_LIST;
                navigationDrawerFragment.onCollections();
                toolbarActionPanel.onCollections();
            }

            @Override
            public void onCourses() {
                currentPage = Page.COURSES_LIST;
                navigationDrawerFragment.onCourses();
                toolbarActionPanel.onCourses();
            }

            @Override
            public void onLectures() {
                currentPage = Page.LECTURES_LIST;
                navigationDrawerFragment.onLectures();
                toolbarActionPanel.onLectures();
            }

            @Override
            public void onLecturers() {
                currentPage = Page.LECTURERS_LIST;
                navigationDrawerFragment.onLecturers();
                toolbarActionPanel.onLecturers();
            }

            @Override
            public void onDownloads() {
                currentPage = Page.DOWNLOADS;
                navigationDrawerFragment.onDownloads();
                toolbarActionPanel.onDownloads();
            }
        };
    }

    /**
     * disabled(): no title, the search bar takes the toolbar. Otherwise the toolbar shows the
     * title, subtitle and, with withUpEnabled(), an up button.
     */
    @Override
    public ToolbarUpdater getToolbarUpdater() {
        return new ToolbarUpdater() {
            private CharSequence title;
            private CharSequence subtitle;
            private boolean isDisabled;
            private boolean isUpEnabled;
            private View.OnClickListener subtitleListener;

            @Override
            public ToolbarUpdater withTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            @Override
            public ToolbarUpdater withSubtitle(CharSequence subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            @Override
            public ToolbarUpdater disabled() {
                isDisabled = true;
                return this;
            }

            @Override
            public ToolbarUpdater withUpEnabled() {
                isUpEnabled = true;
                return this;
            }

            @Override
            public ToolbarUpdater withSubtitleOnClickListener(View.OnClickListener listener) {
                subtitleListener = listener;
                return this;
            }

            @Override
            public void update() {
                searchView.setVisibility(isDisabled ? View.VISIBLE : View.GONE);
                searchView.setHomeEnabled(isDisabled);
                toolbar.setTitle(isDisabled ? null : title);
                toolbar.setSubtitle(isDisabled ? null : subtitle);
                if (isUpEnabled) {
                    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                } else {
                    toolbar.setNavigationIcon(null);
                }
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    View child = toolbar.getChildAt(i);
                    if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), subtitle)) {
                        child.setOnClickListener(subtitleListener);
                    }
                }
            }
        };
    }
}
