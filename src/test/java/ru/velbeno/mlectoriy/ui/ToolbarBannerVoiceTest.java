package ru.velbeno.mlectoriy.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.ui.base.views.search.FloatingSearchViewWrapper;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ToolbarBannerVoiceTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    /** The background colour the panel gave a toolbar button. */
    private static int color(MainActivity activity, int id) {
        LayerDrawable ripple = (LayerDrawable) activity.findViewById(id).getBackground();
        return ((ColorDrawable) ripple.getDrawable(0)).getColor();
    }

    @Test
    public void toolbarButtonsOpenTheirPagesAndShowWhichIsSelected() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Course on Algebra");
        int selected = activity.getResources().getColor(R.color.lectoriyColorPrimaryDarkSelected);

        activity.findViewById(R.id.nav_action_view_favorites).performClick();
        waitText(activity, "No favorites yet");
        assertEquals(selected, color(activity, R.id.nav_action_view_favorites));
        assertEquals(0, color(activity, R.id.nav_action_view_downloads));

        activity.findViewById(R.id.nav_action_view_downloads).performClick();
        waitText(activity, "No downloaded lectures");
        assertEquals(0, color(activity, R.id.nav_action_view_favorites));
        assertEquals(selected, color(activity, R.id.nav_action_view_downloads));

        NavigationTest.clickRow(activity, "Catalog");
        waitText(activity, "Course on Algebra");
        assertEquals(0, color(activity, R.id.nav_action_view_downloads));
    }

    private static ImageBanner banner(View view) {
        if (view instanceof ImageBanner && view.getVisibility() == View.VISIBLE) {
            return (ImageBanner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageBanner found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void catalogBannerOpensItsLinkAndStaysClosedForAWeek() throws Exception {
        MainActivity activity = start(new Intent());
        View root = activity.getWindow().getDecorView();
        waitFor(() -> banner(root) != null);
        banner(root).findViewById(R.id.banner_view).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/files/banner.html"));

        banner(root).findViewById(R.id.close_banner_button).performClick();
        assertNull(banner(root));
        NavigationTest.clickRow(activity, "Favorites");
        waitText(activity, "No favorites yet");
        NavigationTest.clickRow(activity, "Catalog");
        waitText(activity, "Course on Algebra");
        assertNull(banner(root));

        // A week after closing, the banner is back.
        ((LectoriyApplication) activity.getApplication()).getPreferences()
                .setBannerClosedAt(System.currentTimeMillis() - 7 * 24 * 3600 * 1000L - 1000, BannerObject.CATALOG);
        NavigationTest.clickRow(activity, "Favorites");
        waitText(activity, "No favorites yet");
        NavigationTest.clickRow(activity, "Catalog");
        waitFor(() -> banner(root) != null);
    }

    @Test
    public void micStartsTheRecognizerAndItsResultIsSearched() throws Exception {
        MainActivity activity = start(new Intent());
        waitText(activity, "Course on Algebra");
        activity.findViewById(R.id.menu_tts).performClick();

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(12, asked.requestCode);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("groups"))));
        View results = activity.findViewById(R.id.search_container);
        waitFor(() -> Screens.find(results, "Groups") != null);
        assertEquals("groups", ((FloatingSearchViewWrapper) activity.findViewById(R.id.search_view)).getText().toString());
    }
}
