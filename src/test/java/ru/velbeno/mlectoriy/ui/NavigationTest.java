package ru.velbeno.mlectoriy.ui;

import android.content.Intent;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.click;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NavigationTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    /** Clicks the drawer row showing the text; returns its list position. */
    static int clickRow(MainActivity activity, String text) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.navigation_panel_list);
        waitFor(() -> Screens.find(list, text) != null);
        int position = list.getPositionForView(Screens.find(list, text));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        return position;
    }

    @Test
    public void drawerRowsSwitchPagesAndKeepTheSelection() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Course on Algebra");
        ListView list = (ListView) activity.findViewById(R.id.navigation_panel_list);

        int physics = clickRow(activity, "Physics");
        waitFor(() -> !shown(activity).contains("Course on Algebra"));
        assertTrue(shown(activity), shown(activity).contains("Course on Mechanics"));
        assertEquals(physics, list.getCheckedItemPosition());

        int favorites = clickRow(activity, "Favorites");
        waitFor(() -> !shown(activity).contains("Course on Mechanics"));
        assertEquals(favorites, list.getCheckedItemPosition());

        int catalog = clickRow(activity, "Catalog");
        waitText(activity, "Course on Algebra");
        assertEquals(catalog, list.getCheckedItemPosition());
    }

    @Test
    public void aPageLeftBeforeItLoadedDoesNotShowOverTheNextOne() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Course on Algebra");
        activity.showLecturer("lr-ben");
        clickRow(activity, "Catalog");
        waitText(activity, "Course on Algebra");
        // The lecturer page would have started loading 500 ms after it was asked for.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            assertFalse(shown(activity).contains("Ben Sample"));
        }
    }

    @Test
    public void backOnAPageWhoseLectureWasOpenedReturnsToTheCatalog() throws Exception {
        MainActivity activity = start(new Intent());
        click(activity, "Course on Algebra");
        waitFor(() -> !shown(activity).contains("Popular Courses"));
        click(activity, "Lecture on Algebra 2");
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        waitText(activity, "Popular Courses");
    }
}
