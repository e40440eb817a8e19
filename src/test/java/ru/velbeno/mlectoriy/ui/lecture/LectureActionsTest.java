package ru.velbeno.mlectoriy.ui.lecture;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.lecture.LectureHost.model;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = {LectureHost.FullCursorDownloadManager.class, LectureHost.NoFileUriGrants.class})
public class LectureActionsTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void theFavouriteButtonToggles() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        final View button = activity.findViewById(R.id.lecture_favorite_button);
        assertTrue(texts(button).contains("Add to favorites"));
        button.performClick();
        waitFor(() -> texts(button).contains("Remove from favorites"));
        FavoriteUseCase favourites = LectoriyApplication.getAppComponent().provideFavoriteUseCase();
        assertEquals(Arrays.asList("le-algebra-1"), favourites.getFavoriteTuple().toBlocking().first().lectures);
        button.performClick();
        waitFor(() -> texts(button).contains("Add to favorites"));
    }

    @Test
    public void aDownloadFinishedWhilePlayingGoesOnFromTheLocalFile() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        final View button = activity.findViewById(R.id.lecture_download_button);
        activity.findViewById(R.id.hud_play_pause).performClick();
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING && model(activity).getPlayTime() > 1000);
        button.performClick();
        waitFor(() -> texts(button).contains("Cancel download"));
        assertEquals(View.VISIBLE, button.findViewById(R.id.fake_button_loading).getVisibility());

        File local = LectureHost.finishDownload("le-algebra-1");
        waitFor(() -> texts(button).contains("Delete download"));
        // the local file may be read only with the storage permission
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        long before = activity.playerController.getPlayTime();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // playback goes on from the local file where it was
        waitFor(() -> model(activity).getState() == PlayerModel.PLAYING && model(activity).getPlayTime() > 0);
        assertTrue(activity.playerController.getPlayTime() >= before);

        button.performClick();
        waitFor(() -> texts(button).equals("Download\n"));
        assertFalse(local.exists());
    }
}
