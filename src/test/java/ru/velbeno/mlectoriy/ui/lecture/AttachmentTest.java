package ru.velbeno.mlectoriy.ui.lecture;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.Screens;
import ru.velbeno.mlectoriy.ui.lecture.actions.views.LectureDescriptionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = LectureHost.FullCursorDownloadManager.class)
public class AttachmentTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void thePdfSynopsisIsSavedWithTheStoragePermissionAndOpened() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-1");
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // the button acts once the lecture's material has arrived
        waitFor(() -> activity.findViewById(R.id.lecture_sysnopsis_button).performClick()
                && shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(write), Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.synopsis_permission_not_granted), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.lecture_sysnopsis_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        activity.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_GRANTED});
        LectureHost.finishDownload("ma-algebra-synopsis");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath().endsWith("/ma-algebra-synopsis.pdf"));
    }

    @Test
    public void anHtmlMaterialOpensInAWebViewDialog() throws Exception {
        final LectureActivity activity = LectureHost.open("le-algebra-2");
        waitFor(() -> activity.findViewById(R.id.lecture_sysnopsis_button).performClick() && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = (WebView) dialog.findViewById(R.id.web_view);
        assertEquals(TestHost.startApi().getBaseUrl() + "/files/task.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPermissionAskedForBeforeTheScreenWasRecreatedStillStartsTheDownload() throws Exception {
        ActivityController<LectureActivity> screen = Robolectric.buildActivity(LectureActivity.class,
                LectureHost.open("le-algebra-1").getIntent()).setup();
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        waitFor(() -> screen.get().findViewById(R.id.lecture_sysnopsis_button).performClick()
                && shadowOf(screen.get()).getLastRequestedPermission() != null);
        LectureActivity recreated = screen.recreate().get();
        waitFor(() -> recreated.findViewById(R.id.lecture_sysnopsis_button).isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        recreated.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> LectoriyApplication.getAppComponent().provideRepository()
                .getDownloadIdForGuid("ma-algebra-synopsis") != null);
    }

    @Test
    public void aPdfMaterialOfTheLectureDescriptionOpensInAChooser() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                LectureDescriptionFragment.newInstance(Collections.singletonList(new LectoriyObjectLink(
                        "ma-algebra-synopsis", "Synopsis of Algebra 1", LectoriyObjectLink.LinkType.TYPE_MATERIAL))))
                .commit();
        Screens.click(activity, "Synopsis of Algebra 1");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals(TestHost.startApi().getBaseUrl() + "/files/synopsis.pdf", view.getData().toString());
    }
}
