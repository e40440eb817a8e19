// Stand-in for libvlc 2.x org.videolan.libvlc.IVLCVout (served libvlc-all is native-only, other API).
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {

    interface Callback {
        void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);

        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);

        void onHardwareAccelerationError(IVLCVout vlcVout);
    }

    void setVideoView(SurfaceView videoSurfaceView);

    void attachViews();

    void detachViews();

    void addCallback(Callback callback);

    void removeCallback(Callback callback);
}
