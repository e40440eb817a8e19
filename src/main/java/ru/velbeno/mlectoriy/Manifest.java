/*
 * Holds the media content control permission string under Manifest.permission.
 */
package ru.velbeno.mlectoriy;

public final class Manifest {
    public static final class permission {
        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";
    }
}
