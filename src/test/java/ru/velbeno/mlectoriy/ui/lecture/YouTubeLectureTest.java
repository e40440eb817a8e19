package ru.velbeno.mlectoriy.ui.lecture;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayerFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLectureActivity;

import ru.velbeno.mlectoriy.ui.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class YouTubeLectureTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    /** Starts the screen and waits until the lecture's video is cued on the stand-in player. */
    private static YouTubePlayerFragment.Player cued(YouTubeLectureActivity activity) throws Exception {
        final YouTubePlayerFragment.Player player = ((YouTubePlayerFragment) activity.getFragmentManager()
                .findFragmentById(R.id.youtube_fragment)).getPlayer();
        waitFor(() -> "placeholder".equals(player.getVideoId()));
        return player;
    }

    @Test
    public void theVideoIsCuedAndSectionsSeek() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mlectoriy://lectoriy/lecture/le-optics-1"));
        Intent intent = LectureHost.started(Robolectric.buildActivity(MainActivity.class, link).setup().get());
        final YouTubeLectureActivity activity = Robolectric.buildActivity(YouTubeLectureActivity.class, intent).setup().get();
        YouTubePlayerFragment.Player player = cued(activity);
        assertEquals(0, player.getCurrentTimeMillis());
        assertTrue(texts(activity.findViewById(R.id.lecture_favorite_button)).contains("Add to favorites"));
        // the lecture has no material, so no synopsis button
        assertEquals(View.GONE, activity.findViewById(R.id.lecture_sysnopsis_button).getVisibility());
        waitFor(() -> texts(activity.findViewById(R.id.lecture_sections_portrait_layout)).contains("Lenses"));
        Screens.click(activity, "Lenses");
        assertEquals(30000, player.getCurrentTimeMillis());
    }

    @Test
    public void aLectureOpenedAtASectionStartsThere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeLectureActivity.class)
                .putExtra(YouTubeLectureActivity.LECTURE_GUID, "le-optics-1").putExtra(YouTubeLectureActivity.LECTURE_PLAY_FROM, 30000);
        YouTubePlayerFragment.Player player = cued(Robolectric.buildActivity(YouTubeLectureActivity.class, intent).setup().get());
        assertEquals(30000, player.getCurrentTimeMillis());
    }
}
