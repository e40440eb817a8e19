package ru.velbeno.mlectoriy.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.velbeno.mlectoriy.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.click;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ObjectPagesTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void cardOpensCoursePageWithItsLecturesAndDescription() throws Exception {
        MainActivity activity = start(new Intent());
        click(activity, "Course on Algebra");
        waitText(activity, "Lecture on Algebra 2");
        assertTrue(shown(activity), shown(activity).contains("Add to favorites"));
        // The button takes clicks once the course has loaded.
        waitFor(() -> {
            click(activity, "Description");
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Placeholder course on algebra.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void intentOpensLecturerPage() throws Exception {
        MainActivity activity = start(MainActivity.showLecturer(RuntimeEnvironment.getApplication(), "lr-ben"));
        waitText(activity, "Lecture on Mechanics 1");
        String shown = shown(activity);
        assertTrue(shown, shown.contains("Ben Sample"));
        assertTrue(shown, shown.contains("Description"));
    }
}
