package ru.velbeno.mlectoriy.ui;

import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.click;
import static ru.velbeno.mlectoriy.ui.Screens.shown;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class AboutTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    @Test
    public void aboutPageShowsTheTeamAndAMembersContactsDialog() throws Exception {
        MainActivity activity = start(new Intent());
        NavigationTest.clickRow(activity, "About");
        waitText(activity, "Team");
        assertTrue(shown(activity), shown(activity).contains("Отец-основатель и идеолог"));

        click(activity, "Мария Смирнова");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Contacts"));
        dialog.findViewById(R.id.contacts_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("member2@mail.example", mail.getData().getSchemeSpecificPart());
    }
}
