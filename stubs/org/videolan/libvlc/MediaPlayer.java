// Stand-in for libvlc 2.x org.videolan.libvlc.MediaPlayer (served libvlc-all is native-only, other API): has no decoder, so play() reports EncounteredError.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class MediaPlayer {

    public static class Event {
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int PositionChanged = 268;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IVLCVout vout = new IVLCVout() {
        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
        }

        @Override
        public void attachViews() {
        }

        @Override
        public void detachViews() {
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }
    };
    private EventListener eventListener;
    private long time;
    private float rate = 1f;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
    }

    /**
     * The error is posted to the main thread, as events come from the player, not from the call.
     */
    public void play() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onEvent(new Event(Event.EncounteredError));
                }
            }
        });
    }

    public void pause() {
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        eventListener = null;
    }

    public boolean isPlaying() {
        return false;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return 0;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
