package ru.velbeno.mlectoriy.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.base.views.toolbar.CondensableButton;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;

import server.LectoriyApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.click;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths for the search field
public class SearchTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    /** Taps the toolbar search bar and types the query; returns the search results' view. */
    private static View search(MainActivity activity, String query) {
        EditText text = findEditText(activity.findViewById(R.id.search_view));
        text.requestFocus();
        text.setText(query);
        return activity.findViewById(R.id.search_container);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedQueryShowsTabsByKindAndAResultOpensItsPage() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Course on Algebra");
        View results = search(activity, "algebra");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.search_view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Lectures (2)", pager.getAdapter().getPageTitle(1));
        assertEquals("Courses (1)", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        click(results, "Course on Algebra");
        waitText(activity, "Lecture on Algebra 2");
        assertEquals(View.GONE, results.getVisibility());
        assertTrue(shown(activity), shown(activity).contains("Add to favorites"));
    }

    @Test
    public void sectionResultStartsTheLectureAtTheSectionsTime() throws Exception {
        MainActivity activity = start(new Intent());
        View results = search(activity, "groups");
        click(results, "Groups");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LectureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("le-algebra-1", started.getStringExtra(LectureActivity.LECTURE_GUID));
        assertEquals(5000, started.getIntExtra(LectureActivity.LECTURE_PLAY_FROM, -1));
    }

    @Test
    public void aRecycledResultRowDoesNotKeepTheSubtitleOfTheResultItShowedBefore() throws Exception {
        // the stand-in's data with Ben Sample's degrees left out: his result comes without meta
        JsonObject data = new JsonParser().parse(new FileReader("stubs/data/lectoriy.json")).getAsJsonObject();
        data.getAsJsonArray("lecturers").get(1).getAsJsonObject().remove("degrees");
        File file = File.createTempFile("lectoriy", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        LectoriyApiServer api = new LectoriyApiServer(file, "local-token");
        api.start(0);
        System.setProperty("lectoriy.api.url", api.getBaseUrl());
        try {
            MainActivity activity = start(new Intent());
            View results = search(activity, "mple");
            waitFor(() -> Screens.find(results, "Ben Sample") != null);
            View adaRow = Screens.find(results, "Ada Example");
            while (!(adaRow.getParent() instanceof ListView)) {
                adaRow = (View) adaRow.getParent();
            }
            ListView list = (ListView) adaRow.getParent();
            int ada = list.getPositionForView(adaRow);
            View row = list.getAdapter().getView(ada, null, list);
            assertTrue(TestHost.texts(row).contains("Doctor of Science"));
            list.getAdapter().getView(1 - ada, row, list);
            assertTrue(TestHost.texts(row).contains("Ben Sample"));
            assertFalse(TestHost.texts(row), TestHost.texts(row).contains("Doctor of Science"));
        } finally {
            api.stop();
            TestHost.startApi();
        }
    }

    @Test
    public void blankQueryKeepsTheResultsAndAQueryWithoutResultsShowsTheEmptyView() throws Exception {
        MainActivity activity = start(new Intent());
        View results = search(activity, "groups");
        waitFor(() -> Screens.find(results, "Groups") != null);
        assertNull(Screens.find(results, "Nothing found"));
        search(activity, "   ");
        Thread.sleep(2500);
        waitFor(() -> true);
        assertNull(Screens.find(results, "Nothing found"));
        search(activity, "nothing-like-this");
        waitFor(() -> Screens.find(results, "Nothing found") != null);
        assertNull(Screens.find(results, "Groups"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "w320dp-h2400dp")
    public void onANarrowScreenTheToolbarPanelGivesUpItsLabelsForTheQuery() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Course on Algebra");
        search(activity, "optics");
        EditText field = findEditText(activity.findViewById(R.id.search_view));
        waitFor(() -> field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight() >= field.getPaint().measureText("optics"));
        CondensableButton favorites = (CondensableButton) activity.findViewById(R.id.nav_action_view_favorites);
        assertTrue(favorites.isCondensed() || favorites.isCollapsed());
    }
}
