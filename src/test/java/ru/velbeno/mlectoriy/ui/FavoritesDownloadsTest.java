package ru.velbeno.mlectoriy.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;

import static org.junit.Assert.assertEquals;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.click;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FavoritesDownloadsTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    /**
     * Clicks the object page's favourite button until it flips; until the object has loaded the
     * button shows "Add" and takes no clicks.
     */
    private static void flipFavorite(MainActivity activity, String from, String to) throws Exception {
        waitText(activity, from);
        waitFor(() -> {
            if (shown(activity).contains(from)) {
                click(activity, from);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown(activity).contains(to);
        });
    }

    @Test
    public void favouritesAddedOnObjectPagesFillTheFavouritesTabsAndGoAway() throws Exception {
        MainActivity activity = start(MainActivity.showCourse(RuntimeEnvironment.getApplication(), "co-algebra"));
        flipFavorite(activity, "Add to favorites", "Remove from favorites");
        activity.showLecturer("lr-ben");
        flipFavorite(activity, "Add to favorites", "Remove from favorites");

        NavigationTest.clickRow(activity, "Favorites");
        waitFor(() -> shown(activity).contains("Course on Algebra"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.favorites_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Lecturers (1)", pager.getAdapter().getPageTitle(1));

        // A listed favourite opens its page, where it can be removed.
        click(activity, "Course on Algebra");
        flipFavorite(activity, "Remove from favorites", "Add to favorites");
        activity.showLecturer("lr-ben");
        flipFavorite(activity, "Remove from favorites", "Add to favorites");
        NavigationTest.clickRow(activity, "Favorites");
        waitText(activity, "No favorites yet");
    }

    @Test
    public void downloadsPageListsDownloadedLecturesOrItsEmptyView() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Lecture on Algebra 1");
        NavigationTest.clickRow(activity, "Downloaded");
        waitText(activity, "No downloaded lectures");

        LectoriyApplication.getAppComponent().provideRepository()
                .saveDownloadInfo("le-algebra-1", 1L, "/tmp/lecture.wav");
        NavigationTest.clickRow(activity, "Catalog");
        NavigationTest.clickRow(activity, "Downloaded");
        waitFor(() -> !shown(activity).contains("No downloaded lectures")
                && shown(activity).contains("Lecture on Algebra 1")
                && !shown(activity).contains("Lecture on Algebra 2"));
    }
}
