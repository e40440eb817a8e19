/*
 * Hosts the navigation-drawer screen and routes each request into one content container. Factory
 * intents carry an action code and, where needed, a guid; on resume the activity reads them, or a
 * data URI path such as '/course/abc', and dispatches to a show method, then clears what it used
 * so the same intent acts only once. Catalog, category, lecturer, course and collection pages all
 * reuse one tagged CatalogFragment, while favorites, downloads and about replace it with a
 * back-stack entry. Every show method first clears that back stack, and isCatalogShowing tells
 * onBackPressed whether the catalog fragment should handle the press first. Lectures open in a
 * separate activity chosen by video type.
 */
package ru.velbeno.mlectoriy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.di.components.BaseActivityComponent;
import ru.velbeno.mlectoriy.di.modules.MainActivityPresenterModule;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.about.AboutFragment;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogFragment;
import ru.velbeno.mlectoriy.ui.downloads.DownloadsFragment;
import ru.velbeno.mlectoriy.ui.favorites.view.FavoritesFragment;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLectureActivity;
import ru.velbeno.mlectoriy.ui.pages.view.MainActivityView;

public class MainActivity extends BaseNavDrawerActivity implements MainActivityView {

    /**
     * Intent extra key holding one of the CATALOG_EXTRA_* codes; -1 is read as no action, so no
     * code may use that value.
     */
    private static final String CATALOG_EXTRA_ACTION = "catalog_extra";

    /**
     * Action codes that handleIntent switches on; a code not listed there falls to the default
     * branch and shows the catalog.
     */
    public static final int CATALOG_EXTRA_CATALOG = 0;
    public static final int CATALOG_EXTRA_COURSE = 1;
    public static final int CATALOG_EXTRA_COLLECTION = 4;
    public static final int CATALOG_EXTRA_FAVORITES = 5;
    public static final int CATALOG_EXTRA_DOWNLOADS = 6;
    public static final int CATALOG_EXTRA_LECTURER = 7;
    public static final int CATALOG_EXTRA_ABOUT = 8;
    public static final int CATALOG_EXTRA_CATEGORY = 9;

    /**
     * Keys for the guid that goes with the matching action code in the factory intents below.
     */
    private static final String CATALOG_EXTRA_COURSE_GUID = "catalog_course";
    private static final String CATALOG_EXTRA_COLLECTION_GUID = "catalog_collection";

    private static final String CATALOG_EXTRA_LECTURER_GUID = "catalog_lecturer";

    private static final String CATALOG_EXTRA_CATEGORY_GUID_PATH = "category_guid_path";

    private static final String BOTTOM_TAG = "bottom";

    private static final String TOP_TAG = "top";
    /**
     * Tag under which the single CatalogFragment is stored; every catalog-type method looks it up
     * by this tag so the same instance is reused.
     */
    private static final String CATALOG_FRAGMENT_TAG = "catalog_fragment";

    @Inject
    MainActivityPresenter mainActivityPresenter;

    @Inject
    MixpanelAnalytics mixpanel;

    @Inject
    ObjectPageAnalytics objectPageAnalytics;

    @Inject
    ObjectsListAnalytics objectsListAnalytics;

    @Inject
    SearchAnalytics searchAnalytics;

    /**
     * True while the container shows the CatalogFragment; the catalog-type show methods set it and
     * favorites, downloads and about clear it, and onBackPressed reads it to decide whether the
     * catalog fragment gets the press first.
     */
    private boolean isCatalogShowing = false;

    /**
     * These factories build explicit intents to this activity; the action code and any guid are
     * read back in handleIntent once the activity resumes fragments.
     */
    public static Intent showCatalogPage(Context source, int action_extra) {
        Intent intent = new Intent(source, MainActivity.class);
        intent.putExtra(CATALOG_EXTRA_ACTION, action_extra);
        return intent;
    }

    public static Intent showLecturer(Context source, String guid) {
        Intent intent = new Intent(source, MainActivity.class);
        intent.putExtra(CATALOG_EXTRA_ACTION, CATALOG_EXTRA_LECTURER);
        intent.putExtra(CATALOG_EXTRA_LECTURER_GUID, guid);
        return intent;
    }

    public static Intent showCourse(Context source, String guid) {
        Intent intent = new Intent(source, MainActivity.class);
        intent.putExtra(CATALOG_EXTRA_ACTION, CATALOG_EXTRA_COURSE);
        intent.putExtra(CATALOG_EXTRA_COURSE_GUID, guid);
        return intent;
    }

    public static Intent showCollection(Context source, String guid) {
        Intent intent = new Intent(source, MainActivity.class);
        intent.putExtra(CATALOG_EXTRA_ACTION, CATALOG_EXTRA_COLLECTION);
        intent.putExtra(CATALOG_EXTRA_COLLECTION_GUID, guid);
        return intent;
    }

    public static Intent showCategory(Context source, String guidPath) {
        Intent intent = new Intent(source, MainActivity.class);
        intent.putExtra(CATALOG_EXTRA_ACTION, CATALOG_EXTRA_CATEGORY);
        intent.putExtra(CATALOG_EXTRA_CATEGORY_GUID_PATH, guidPath);
        return intent;
    }

    @Override
    protected void makeInjection(BaseActivityComponent baseActivityComponent) {
        baseActivityComponent.getMainActivityComponent(new MainActivityPresenterModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the container, and
        // building the catalog again would replace that restored state.
        if (savedInstanceState == null) {
            showCatalog();

        }
        getToolbarUpdater().disabled().update();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Intent intent = getIntent();
        // Runs on every resume, but handleIntent clears the data URI or removes the action extra
        // once it acts, so one intent triggers navigation only once; a plain launch with neither
        // does nothing here.
        if (isIntentWithUri(intent) || intent.getIntExtra(CATALOG_EXTRA_ACTION, -1) != -1) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mixpanel.flush();
    }

    @Override
    public void onBackPressed() {
        // Precedence: an open drawer closes first, then an active search closes, then the catalog
        // fragment may handle its own in-page navigation; default back handling runs only when
        // none of these apply or the fragment reports it did not handle the press.
        if (drawerLayout != null &&
                (drawerLayout.isDrawerOpen(Gravity.LEFT) || drawerLayout.isDrawerOpen(Gravity.RIGHT))) {
            drawerLayout.closeDrawers();
        } else if (searchView.isActivated()) {
            hideSearch();
        } else if (isCatalogShowing) {
            CatalogFragment catalogFragment = ((CatalogFragment) getSupportFragmentManager().findFragmentByTag(CATALOG_FRAGMENT_TAG));
            if (catalogFragment != null) {
                boolean wasHandled = catalogFragment.onBack();
                if (!wasHandled) {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    public boolean isIntentWithUri(Intent intent) {
        return intent != null && intent.getData() != null;
    }

    private void handleIntentWithUri(Intent intent) {
        // Only the path is used; the data is cleared at once so a later resume does not process
        // the URI again.
        String action = intent.getData().getPath();
        intent.setData(null);

        // Example: path '/course/abc' splits into '', 'course', 'abc', giving key 'course' and
        // value 'abc'; '/course' or '/' give two or fewer parts and open the main catalog, and
        // since split drops trailing empty parts, '/course/' behaves like '/course'.
        String[] parsedUri = action.split("/");

        if (parsedUri.length <= 2) {
            handleIntentPath("main", null);
        } else {
            handleIntentPath(parsedUri[1], parsedUri[2]);
        }
    }

    private void handleIntentPath(String key, @Nullable String value) {
        // A null value sends any key, including the 'main' marker, to the catalog.
        if (key == null || value == null) {
            showCatalog();
        } else {
            if (key.equals("course")) {
                showCourse(value);
            } else if (key.equals("lecturer")) {
                showLecturer(value);
            } else if (key.equals("lecture")) {
                // The catalog is shown first so it sits under the lecture; the presenter receives
                // only the guid.
                showCatalog();
                mainActivityPresenter.showLecture(value);
            } else if (key.equals("collection")) {
                showCollection(value);
            } else {
                showCatalog();
            }
        }
    }

    private void handleIntent(Intent intent) {
        if (isIntentWithUri(intent)) {
            handleIntentWithUri(intent);
        } else {
            int actionExtra = intent.getIntExtra(CATALOG_EXTRA_ACTION, -1);
            // Removed so later resumes of the same intent don't repeat the action.
            intent.removeExtra(CATALOG_EXTRA_ACTION);
            // The guid extras are read after the action code is removed; they stay on the intent,
            // but without the code onResumeFragments no longer dispatches it.
            switch (actionExtra) {
                case CATALOG_EXTRA_CATALOG:
                    showCatalog();
                    break;
                case CATALOG_EXTRA_COLLECTION:
                    showCollection(intent.getStringExtra(CATALOG_EXTRA_COLLECTION_GUID));
                    break;
                case CATALOG_EXTRA_FAVORITES:
                    showFavorites();
                    break;
                case CATALOG_EXTRA_DOWNLOADS:
                    showDownloads();
                    break;
                case CATALOG_EXTRA_COURSE:
                    showCourse(intent.getStringExtra(CATALOG_EXTRA_COURSE_GUID));
                    break;
                case CATALOG_EXTRA_ABOUT:
                    showAbout();
                    break;
                case CATALOG_EXTRA_LECTURER:
                    showLecturer(intent.getStringExtra(CATALOG_EXTRA_LECTURER_GUID));
                    break;
                case CATALOG_EXTRA_CATEGORY:
                    showCategory(intent.getStringExtra(CATALOG_EXTRA_CATEGORY_GUID_PATH));
                    break;
                default:
                    showCatalog();
                    break;
            }
        }
    }


    @Override
    public void showCatalog() {
        super.showCatalog();
        // Pops every back-stack entry first, so a favorites, downloads or about page added with
        // addToBackStack is removed before the catalog is shown.
        clearPagesHistory();
        // Find-or-create: the tagged fragment is reused when present so its state is kept;
        // otherwise a new one replaces the container without a back-stack entry, so it becomes the
        // base page.
        FragmentManager fragmentManager = getSupportFragmentManager();
        CatalogFragment catalogFragment = ((CatalogFragment) fragmentManager.findFragmentByTag(CATALOG_FRAGMENT_TAG));
        if (catalogFragment == null) {
            catalogFragment = new CatalogFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, catalogFragment, CATALOG_FRAGMENT_TAG)
                    .commit();
        }
        catalogFragment.showCatalog();
        isCatalogShowing = true;
    }

    @Override
    public void showCategory(String guidPath) {
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        CatalogFragment catalogFragment = ((CatalogFragment) fragmentManager.findFragmentByTag(CATALOG_FRAGMENT_TAG));
        if (catalogFragment == null) {
            catalogFragment = new CatalogFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, catalogFragment, CATALOG_FRAGMENT_TAG)
                    .commit();
        }
        catalogFragment.showCategory(guidPath);
        isCatalogShowing = true;
    }

    @Override
    public void showLecture(Lecture lecture) {
        // Identity comparison works because getVideoType returns the constant reference itself;
        // YouTube URLs open the YouTube player activity, and every other type, including no video,
        // opens LectureActivity.
        if (lecture.getVideoType() == Lecture.YOUTUBE_VIDEO) {
            startActivity(YouTubeLectureActivity.getCallingIntent(this, lecture));
        } else {
            startActivity(LectureActivity.getCallingIntent(this, lecture));
        }
    }

    @Override
    public void showLecture(Lecture lecture, int seekPosition) {
        // Same choice as above, with the seek position passed on to whichever activity opens.
        if (lecture.getVideoType() == Lecture.YOUTUBE_VIDEO) {
            startActivity(YouTubeLectureActivity.getCallingIntent(this, lecture, seekPosition));
        } else {
            startActivity(LectureActivity.getCallingIntent(this, lecture, seekPosition));
        }
    }

    @Override
    public void showLecturer(String guid) {
        // Lecturer, course and collection pages follow the same steps: superclass hook, hide
        // search, clear history, then find-or-create the catalog fragment and hand it the guid.
        super.showLecturer(guid);
        hideSearch();
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        CatalogFragment catalogFragment = ((CatalogFragment) fragmentManager.findFragmentByTag(CATALOG_FRAGMENT_TAG));
        if (catalogFragment == null) {
            catalogFragment = new CatalogFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, catalogFragment, CATALOG_FRAGMENT_TAG)
                    .commit();
        }
        catalogFragment.showLecturer(guid);
        isCatalogShowing = true;
    }

    @Override
    public void showCourse(String guid) {
        super.showCourse(guid);
        hideSearch();
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        CatalogFragment catalogFragment = ((CatalogFragment) fragmentManager.findFragmentByTag(CATALOG_FRAGMENT_TAG));
        if (catalogFragment == null) {
            catalogFragment = new CatalogFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, catalogFragment, CATALOG_FRAGMENT_TAG)
                    .commit();
        }
        catalogFragment.showCourse(guid);
        isCatalogShowing = true;
    }

    @Override
    public void showCollection(String guid) {
        super.showCollection(guid);
        hideSearch();
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        CatalogFragment catalogFragment = ((CatalogFragment) fragmentManager.findFragmentByTag(CATALOG_FRAGMENT_TAG));
        if (catalogFragment == null) {
            catalogFragment = new CatalogFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, catalogFragment, CATALOG_FRAGMENT_TAG)
                    .commit();
        }
        catalogFragment.showCollection(guid);
        isCatalogShowing = true;
    }

    private void clearPagesHistory() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the immediate variant
        // finishes before the caller builds its next transaction.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        hideSearch();
    }

    @Override
    public void showFavorites() {
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment favoritesFragment =
                new FavoritesFragment();
        // Added to the back stack so a back press pops this page and restores the content it
        // replaced; the history was just cleared, so at most one such page is stacked.
        fragmentManager.beginTransaction()
                .replace(R.id.container, favoritesFragment)
                .addToBackStack(null)
                .commit();
        // Back presses now skip the catalog fragment and go straight to the default handling.
        isCatalogShowing = false;
    }

    @Override
    public void showDownloads() {
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment downloadsFragment =
                new DownloadsFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.container, downloadsFragment)
                .addToBackStack(null)
                .commit();
        isCatalogShowing = false;
    }

    @Override
    public void showAbout() {
        clearPagesHistory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment aboutFragment = new AboutFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.container, aboutFragment)
                .addToBackStack(null)
                .commit();
        isCatalogShowing = false;
    }
}
