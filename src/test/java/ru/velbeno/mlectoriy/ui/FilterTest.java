package ru.velbeno.mlectoriy.ui;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.ui.catalog.views.FilterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.start;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FilterTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    /** Opens the filter drawer of the activity and waits for its category rows. */
    private static MainActivity openFilters(MainActivity activity) throws Exception {
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        activity.showFilters();
        // Stands in for the frames that move the drawer.
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        View filters = activity.findViewById(R.id.filter_drawer);
        waitFor(() -> Screens.find(filters, "Physics") != null && Screens.find(filters, "History") != null);
        return activity;
    }

    private static MainActivity openFilters() throws Exception {
        return openFilters(start(new Intent()));
    }

    private static CheckBox box(MainActivity activity, String category) {
        View row = (View) Screens.find(activity.findViewById(R.id.filter_drawer), category).getParent();
        return (CheckBox) row.findViewById(R.id.filter_view_checkbox);
    }

    @Test
    public void chosenCategoriesAreKeptAndShownInEveryFilterDrawer() throws Exception {
        MainActivity first = openFilters();
        assertTrue(Screens.find(first.findViewById(R.id.filter_drawer), "Categories") != null);
        box(first, "History").performClick();

        MainActivity second = openFilters();
        waitFor(() -> box(second, "History").isChecked());
        assertFalse(box(second, "Physics").isChecked());
        box(second, "History").performClick();

        // Nothing chosen clears the filter: nothing checked.
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
        openFilters(third.get());
        assertFalse(box(third.get(), "History").isChecked());
        box(third.get(), "History").performClick();
        // An open drawer follows a choice made in another.
        waitFor(() -> box(second, "History").isChecked());

        // Recreated: one tree, the choice kept.
        third.recreate();
        openFilters(third.get());
        assertEquals(1, ((ViewGroup) third.get().findViewById(R.id.filter_drawer)).getChildCount());
        assertTrue(box(third.get(), "History").isChecked());
    }

    @Test
    public void aFilterArrivingBeforeTheCategoriesLetsTheTreeShow() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        FilterFragment fragment = (FilterFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.filter_drawer);
        Filter filter = new Filter();
        filter.addCategory(new Category("cat-history", "cat-history", "History", "History"));
        fragment.setFilter(filter);
        controller.start().resume();
        openFilters(controller.get());
    }
}
