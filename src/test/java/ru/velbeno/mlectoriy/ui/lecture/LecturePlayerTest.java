package ru.velbeno.mlectoriy.ui.lecture;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;

import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = LectureHost.FullCursorDownloadManager.class)
public class LecturePlayerTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void playPauseSeek() throws Exception {
        ShadowLog.stream = System.out;
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        System.out.println(texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> activity.playerController.getPlayerModelSubject().getValue().getState() == PlayerModel.PLAYING);
    }
}
