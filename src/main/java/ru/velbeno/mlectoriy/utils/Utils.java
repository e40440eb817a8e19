/*
 * Static helpers used across the app: debug-only assertions, null-safe emptiness checks for lists
 * and Guava Optionals, reading a whole stream into a string, turning link collections into lists
 * of their guid strings, launching Android intents (view a URL, email, store page, speech
 * recognition), and rounding a time value into coarse steps. The methods do not depend on one
 * another, apart from rateApp using tryStartActivity. The only shared state is the constant step
 * table read by discreteTime.
 */
package ru.velbeno.mlectoriy.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.google.common.base.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class Utils {
    /**
     * Is this build debug version
     */
    public static boolean isDebug() {
        return false;
    }

    /**
     * Assertion available only in debug builds
     */
    public static void debugAssert(boolean cond) {
        // The condition is evaluated by the caller even when isDebug returns false, so it should
        // have no side effects.
        if (isDebug() && !cond) {
            throw new AssertionError();
        }
    }

    /**
     * Assertion available only in debug builds
     */
    public static void debugAssert(boolean cond, String msg) {
        if (isDebug() && !cond) {
            throw new AssertionError(msg);
        }
    }

    public static <T> boolean hasNonEmptyOptionalList(Optional<List<T>> optionalList) {
        // The null check must come before isPresent, so a null Optional yields false instead of
        // throwing.
        return optionalList != null && optionalList.isPresent() && hasNonEmptyList(optionalList.get());
    }

    public static <T> boolean hasNonEmptyList(List<T> list) {
        return list != null && list.size() > 0;
    }

    public static String readFileAsString(InputStream stream) throws IOException {
        byte[] bytes;
        try {
            // available() is only an estimate, so it just sizes the first buffer, which is at
            // least 4096 bytes.
            int size = stream.available();
            if (size < 4096) {
                size = 4096;
            }
            bytes = new byte[size];
            int index = 0;
            while (true) {
                // Keeps at least 4096 free bytes before each read by doubling. With a 4096-byte
                // buffer, after a 100-byte read 3996 bytes are free, so it grows to 8192.
                if (bytes.length - index < 4096) {
                    byte[] array = new byte[bytes.length << 1];
                    System.arraycopy(bytes, 0, array, 0, index);
                    bytes = array;
                }
                int r = stream.read(bytes, index, bytes.length - index);
                // read returns -1 at end of stream; a zero-length read also ends the loop.
                if (r <= 0) {
                    break;
                }
                index += r;
            }
            // Bytes are decoded with the platform default charset.
            return new String(bytes, 0, index);
        } finally {
            // The stream is closed even when reading throws, so callers must not use it
            // afterwards.
            stream.close();
        }
    }

    public static ArrayList<String> linksToGuids(Collection<? extends LectoriyObjectLink> links) {
        ArrayList<String> stringGuids = new ArrayList<String>(links.size());
        for (LectoriyObjectLink mLink : links) {
            stringGuids.add(mLink.guid);
        }
        return stringGuids;
    }

    public static ArrayList<String> optionalLinksToGuids(Optional<? extends Collection<? extends LectoriyObjectLink> > links) {
        ArrayList<String> stringGuids;
        // An absent Optional gives an empty list rather than null.
        if (!links.isPresent()) {
            stringGuids = new ArrayList<String>();
        } else {
            stringGuids = new ArrayList<String>(links.get().size()*2);
            for (LectoriyObjectLink mLink : links.get()) {
                stringGuids.add(mLink.guid);
            }
        }
        return stringGuids;
    }

    public static boolean assertLinksOfType(Collection<? extends LectoriyObjectLink> links, LectoriyObjectLink.LinkType type) {
        for (LectoriyObjectLink link : links) {
            // An empty collection passes. A link whose linkType is null throws
            // NullPointerException here.
            if (!link.linkType.equals(type)) {
                return false;
            }
        }
        return true;
    }

    public static void startActionView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        context.startActivity(emailIntent);
    }

    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme opens the store app. If no activity handles it, the https page is
        // tried instead.
        intent.setData(Uri.parse("market://details?id=ru.velbeno.mlectoriy"));
        if (!tryStartActivity(intent, context)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.velbeno.mlectoriy"));
            // If neither intent can be handled, nothing is shown to the user.
            if (!tryStartActivity(intent, context)) {
            }
        }
    }

    private static boolean tryStartActivity(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static final int[] timeDiscrete = new int[] {
            1, 2, 3, 5, 8, 13, 21, 34, 55
    };

    /**
     * Small values snap up to the next step in the table; larger ones round down to coarser
     * multiples. For example, 4 gives 5, 100 gives 90 (multiple of 30), 450 gives 420 (multiple of
     * 60), 1000 gives 900 (multiple of 300), and 2000 gives 1800 (multiple of 600).
     */
    public static int discreteTime(float time) {
        if (time <= 55) {
            for (int t: timeDiscrete) {
                if (time <= t) {
                    return t;
                }
            }
            return 0;
        }
        if (time <= 60*5) {
            return (int)time / 30 * 30;
        }
        if (time <= 60*10) {
            return (int)time / 60 * 60;
        }
        if (time <= 60*30) {
            return (int)time / (60 * 5) * (60 * 5);
        }
        return (int)time / (60 * 10) * (60 * 10);
    }

    public static boolean isMeaningfulString(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * uptimeMillis stops during deep sleep, so use these values only to measure intervals within
     * one boot.
     */
    public static Long getTimestamp() {
        // *NOT* System.currentTimeMillis - it does *NOT* grow monotonically!
        return SystemClock.uptimeMillis();
    }


    public static void startTextToSpeech(Activity context, String prompt, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        Locale locale = Locale.getDefault();
        // Builds a tag such as "en-US", or only the language, such as "en", when the locale has no
        // country.
        String languageTag = locale.getCountry().length() > 0
                ? locale.getLanguage() + "-" + locale.getCountry() : locale.getLanguage();
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);

        try {
            // The recognized text comes back through the activity's onActivityResult with this
            // requestCode.
            context.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException a) {
            Toast t =
                    Toast.makeText(context, context.getString(R.string.speech_not_supported),
                            Toast.LENGTH_SHORT);
            t.show();
        }
    }
}
