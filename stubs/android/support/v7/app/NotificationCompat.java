// Stand-in for android.support.v7.app.NotificationCompat (gone from support 28): hands on to the v4 builder and the media-compat MediaStyle.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }

    public static class MediaStyle extends android.support.v4.media.app.NotificationCompat.MediaStyle {
    }
}
