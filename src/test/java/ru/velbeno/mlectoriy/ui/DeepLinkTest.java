package ru.velbeno.mlectoriy.ui;

import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DeepLinkTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    private static MainActivity link(String path) {
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lectoriy.example" + path)));
    }

    @Test
    public void objectLinksOpenTheirPages() throws Exception {
        MainActivity collection = link("/collection/cl-basics");
        waitText(collection, "Lecture on Geometry 1");
        assertTrue(shown(collection), shown(collection).contains("Add to favorites"));
        MainActivity course = link("/course/co-history");
        waitText(course, "Lecture on History 2");
        MainActivity lecturer = link("/lecturer/lr-cleo");
        waitText(lecturer, "Cleo Placeholder");
    }

    @Test
    public void lectureLinkStartsTheLectureScreen() throws Exception {
        MainActivity activity = link("/lecture/le-mechanics-2");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LectureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("le-mechanics-2", started.getStringExtra(LectureActivity.LECTURE_GUID));
    }

    @Test
    public void otherLinksOpenTheCatalog() throws Exception {
        waitText(link("/lectures"), "Popular Courses");
        waitText(link("/course"), "Popular Courses");
        waitText(link("/news/today"), "Popular Courses");
    }

    @Test
    public void unknownGuidShowsTheServerFailureDialog() throws Exception {
        MainActivity activity = link("/course/co-nothing");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The server is not responding. Try again later"));
    }

    @Test
    public void actionExtraIsHandledOnceNotOnEveryResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.showCatalogPage(RuntimeEnvironment.getApplication(), MainActivity.CATALOG_EXTRA_DOWNLOADS)).setup();
        MainActivity activity = controller.get();
        waitText(activity, "No downloaded lectures");
        NavigationTest.clickRow(activity, "Catalog");
        waitText(activity, "Popular Courses");
        controller.pause().resume();
        waitText(activity, "Popular Courses");
        assertFalse(shown(activity), shown(activity).contains("No downloaded lectures"));
    }
}
