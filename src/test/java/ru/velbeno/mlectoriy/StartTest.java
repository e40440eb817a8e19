package ru.velbeno.mlectoriy;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.velbeno.mlectoriy.ui.MainActivity;

import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StartTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void catalogShowsTheStandInsData() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Lecture on Algebra 1"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Course on Algebra"));
        assertTrue(shown, shown.contains("Collection of Basics"));
        assertTrue(shown, shown.contains("Ada"));
    }
}
