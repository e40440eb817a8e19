package ru.velbeno.mlectoriy.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

/** Test helpers for the screens: start MainActivity, wait for and click shown texts. */
public final class Screens {

    private Screens() {
    }

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void waitText(final Activity activity, final String text) throws Exception {
        waitFor(() -> shown(activity).contains(text));
    }

    /** Waits for the text, then clicks the nearest clickable view or list row holding it. */
    public static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(final View root, final String text) throws Exception {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!(view.getParent() instanceof AdapterView) && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
