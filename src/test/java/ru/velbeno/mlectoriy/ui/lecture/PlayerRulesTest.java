package ru.velbeno.mlectoriy.ui.lecture;

import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.data.download.LocalDownloadManager;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;
import ru.velbeno.mlectoriy.ui.lecture.player.exo.ExoWrapper;
import ru.velbeno.mlectoriy.utils.PlayerUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LectureHost.FullCursorDownloadManager.class)
public class PlayerRulesTest {

    @Test
    public void gearsRunFromHalfToDoubleSpeed() {
        assertEquals(0.5f, PlayerUtils.getRateByGear(-6), 1e-6);
        assertEquals(1f, PlayerUtils.getRateByGear(0), 1e-6);
        assertEquals(2f, PlayerUtils.getRateByGear(6), 1e-6);
        assertEquals((float) Math.sqrt(2), PlayerUtils.getRateByGear(3), 1e-6);
    }

    @Test
    public void aSpeedTapBeforeThePlayerExistsIsKept() {
        ExoWrapper exo = new ExoWrapper(new PlayerController());
        exo.setGear(2);
        assertEquals(2, exo.getGear());
    }

    @Test
    public void theModelFollowsThePlayersEvents() {
        PlayerController controller = new PlayerController();
        final java.util.List<Integer> states = new java.util.ArrayList<>();
        controller.getPlayerModelSubject().subscribe(m -> {
            if (states.isEmpty() || states.get(states.size() - 1) != m.getState()) {
                states.add(m.getState());
            }
        });
        controller.onMediaPlayerPositionChanged(500);
        controller.onMediaPlayerPlaying();
        controller.onMediaPlayerPositionChanged(1000);
        controller.onMediaPlayerPaused();
        controller.onMediaPlayerPositionChanged(2000);
        controller.onMediaPlayerPlaying();
        controller.onMediaPlayerEndReached();
        controller.onMediaPlayerStopped();
        controller.onHardwareAccelerationError();
        assertEquals(1000, controller.getPlayerModelSubject().getValue().getPlayTime());
        assertEquals(java.util.Arrays.asList(PlayerModel.STOPPED, PlayerModel.PLAYING, PlayerModel.PAUSED,
                PlayerModel.PLAYING, PlayerModel.END_REACHED, PlayerModel.ERROR), states);
    }

    @Test
    public void downloadStatusFollowsTheDownloadManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        LocalDownloadManager local = new LocalDownloadManager(dm);
        File dir = context.getExternalFilesDir(null);
        long id = local.startLoad("http://localhost/files/lecture.mp4", dir.getPath(), "lecture.mp4", "t", "d", true, false);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(dm)).getRequest(id));
        request.setTotalSize(156);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        assertEquals(DownloadStatus.StatusRunning.class, local.checkStatusById(id).getClass());

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(DownloadStatus.StatusFailed.class, local.checkStatusById(id).getClass());
        new FileOutputStream(new File(dir, "lecture.mp4")).close();
        assertEquals(DownloadStatus.StatusSuccess.class, local.checkStatusById(id).getClass());

        request.setStatus(DownloadManager.STATUS_FAILED);
        assertEquals(DownloadStatus.StatusFailed.class, local.checkStatusById(id).getClass());
        local.cancelLoad(id);
        assertEquals(DownloadStatus.StatusEmpty.class, local.checkStatusById(id).getClass());
    }
}
