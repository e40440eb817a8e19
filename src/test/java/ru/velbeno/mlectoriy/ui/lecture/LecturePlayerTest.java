package ru.velbeno.mlectoriy.ui.lecture;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerService;

import ru.velbeno.mlectoriy.ui.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.lecture.LectureHost.model;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = LectureHost.FullCursorDownloadManager.class)
public class LecturePlayerTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void playsOnExoAndTheControlsActOnIt() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING && model(activity).getPlayTime() > 1000);
        assertEquals(20000, activity.playerController.getTotalTime());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PlayerService.ACTION_INIT, service.getAction());
        assertEquals("le-algebra-1", service.getStringExtra(PlayerService.LECTURE_GUID));

        activity.findViewById(R.id.hud_faster).performClick();
        activity.findViewById(R.id.hud_faster).performClick();
        activity.findViewById(R.id.hud_slower).performClick();
        assertEquals(1, activity.playerController.getGear());
        activity.findViewById(R.id.hud_speed_info).performClick();
        assertEquals(0, activity.playerController.getGear());

        activity.findViewById(R.id.hud_back30).performClick();
        assertTrue(activity.playerController.getPlayTime() < 1000);
        Screens.click(activity, "Introduction to algebra");
        assertTrue(activity.playerController.getPlayTime() < 1000);

        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PAUSED);
    }

    @Test
    public void theEndOffersTheNextLecture() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING);
        activity.playerController.seekTo(19900);
        waitFor(() -> model(activity).getState() == PlayerModel.END_REACHED);
        waitFor(() -> activity.findViewById(R.id.next_lecture_view).isShown());
        activity.findViewById(R.id.image_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("le-algebra-2", next.getStringExtra(LectureActivity.LECTURE_GUID));
    }

    @Test
    public void fullscreenAndRotation() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        View actions = activity.findViewById(R.id.lecture_action_panel);
        activity.findViewById(R.id.hud_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, actions.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertTrue(!activity.isFinishing());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        final View portraitSections = activity.findViewById(R.id.lecture_sections_portrait_layout);
        assertTrue(texts(portraitSections).contains("Introduction to algebra"));
        activity.onConfigurationChanged(landscape);
        waitFor(() -> !texts(portraitSections).contains("Introduction to algebra"));
    }

    @Test
    public void theLecturerBannerOpensTheLecturer() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        waitFor(() -> activity.findViewById(R.id.lecturer_name).isShown());
        activity.findViewById(R.id.lecturer_name).performClick();
        Intent lecturer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), lecturer.getComponent().getClassName());
        assertTrue(lecturer.getExtras().toString().contains("lr-ada"));
    }

    @Test
    public void aLectureExoCannotReadFallsBackToMediaPlayer() throws Exception {
        LectureHost.hostReadsWav();
        final LectureActivity activity = LectureHost.open("le-mechanics-2");
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING);
        assertTrue(!model(activity).isRateChangable());
        assertEquals(20000, activity.playerController.getTotalTime());
    }

    @Test
    public void pausingTheScreenDetachesTheSurface() throws Exception {
        LectureHost.hostReadsWav();
        final LectureActivity activity = LectureHost.open("le-mechanics-2");
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING);
        // without its surface the MediaPlayer back end releases the player
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertEquals(PlayerModel.STOPPED, model(activity).getState());
    }

    @Test
    public void mediaNoPlayerCanReadEndsInThePlaybackError() throws Exception {
        LectureHost.hostCannotReadWav();
        final LectureActivity activity = LectureHost.open("le-mechanics-2");
        // Exo can't read the WAV, the host's MediaPlayer plays it and then fails, VLC fails: no stop or end between
        final java.util.List<String> models = new java.util.ArrayList<>();
        activity.playerController.getPlayerModelSubject().subscribe(m -> {
            String state = m.getState() + (m.isRateChangable() ? " rate" : "");
            if (models.isEmpty() || !models.get(models.size() - 1).equals(state)) {
                models.add(state);
            }
        });
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.ERROR);
        assertEquals("[5 rate, 2 rate, 2, 3, 2, 2 rate, 7 rate]", models.toString());
        assertEquals(activity.getString(R.string.playback_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLectureOpenedAtASectionStartsThere() throws Exception {
        LectureHost.hostReadsWav();
        final LectureActivity earlier = LectureHost.open("le-mechanics-2");
        earlier.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(earlier).getState() == PlayerModel.PLAYING && model(earlier).getPlayTime() > 2000);
        earlier.onBackPressed(); // going back releases the MediaPlayer back end: stopped at about 2 s
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class)
                .putExtra(LectureActivity.LECTURE_GUID, "le-mechanics-2").putExtra(LectureActivity.LECTURE_PLAY_FROM, 10000);
        final LectureActivity activity = LectureHost.start(LectureActivity.class, intent);
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING && model(activity).getPlayTime() >= 10000);
        assertTrue(activity.playerController.getPlayTime() < 12000);
    }

    @Test
    public void theNotificationControlsActOnThePlayer() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING && model(activity).getPlayTime() > 1000);
        final PlayerService service = Robolectric.buildService(PlayerService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1).get();
        final NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Lecture on Algebra 1", shown.extras.getString(Notification.EXTRA_TITLE));

        activity.playerController.seekTo(15000);
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertTrue(activity.playerController.getPlayTime() < 6000);
        service.onStartCommand(shadowOf(shown.actions[1].actionIntent).getSavedIntent(), 0, 3);
        waitFor(() -> model(activity).getState() == PlayerModel.PAUSED);
        waitFor(() -> "Play".equals(shadowOf(notifications).getAllNotifications().get(0).actions[1].title.toString()));
    }
}
