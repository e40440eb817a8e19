// Stand-in for libvlc 2.x org.videolan.libvlc.Media (served libvlc-all is native-only, other API).
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    public Media(LibVLC libVLC, Uri uri) {
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }
}
