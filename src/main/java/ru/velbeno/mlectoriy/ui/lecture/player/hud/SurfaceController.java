/*
 * Sizes a SurfaceView so video keeps its own aspect ratio inside the reported screen area, and
 * relays the surface holder's lifecycle to a Listener. The constructor registers the controller on
 * the holder. setVideoSize and setScreenSize each store a size and recompute the layout, which
 * waits until a screen size has arrived. destroy drops the holder, after which holder operations
 * and layout recalculation do nothing.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.hud;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class SurfaceController implements SurfaceHolder.Callback {
    private SurfaceHolder holder;

    private Listener listener;

    private SurfaceView surfaceView;

    /**
     * Defaults to 1600 by 900, so a screen size alone already lays out a 16:9 surface.
     * screenParams stays null until setScreenSize.
     */
    private VideoParams videoParams = new VideoParams(16 * 100, 9 * 100);
    private VideoParams screenParams;

    // 16:9 aspect ratio
    public static final double FIXED_AR = 16d / 9d;

    public SurfaceController(SurfaceView surfaceView, Listener listener) {
        this.surfaceView = surfaceView;

        this.holder = surfaceView.getHolder();
        holder.addCallback(this);

        this.listener = listener;
    }

    public void setVideoSize(int width, int height) {
        videoParams = new VideoParams(width, height);
        inscribeSurface();
    }

    public void setScreenSize(int width, int height) {
        screenParams = new VideoParams(width, height);
        inscribeSurface();
    }

    private void inscribeSurface() {
        if (videoParams == null || screenParams == null || surfaceView == null || holder == null) {
            return;
        }

        double screenAR = screenParams.getAspectRatio();
        double videoAR = videoParams.getAspectRatio();

        int width = screenParams.width;
        int height = screenParams.height;

        // Example: a 1600x800 video (ratio 2) on a 1080x1920 screen keeps width 1080 and gets
        // height 540. On a 2400x1000 screen (ratio 2.4) it keeps height 1000 and gets width 2000.
        // The casts truncate.
        if (screenAR < videoAR) {
            // Screen is taller than video need to
            // downscale
            height = (int) (width / videoAR);
        } else {
            width = (int) (height * videoAR);
        }

        // The buffer is fixed at the video's pixel size, and the system scales it to the view size
        // set below.
        holder.setFixedSize(videoParams.width, videoParams.height);
        Log.d("LectureActivity", "recalculated: w = " + width + ", h = " + height);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        surfaceView.setLayoutParams(lp);

        // Posting queues the layout request on the view's message queue, so it runs after the
        // current callback finishes.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                surfaceView.requestLayout();
            }
        });
    }

    public void keepScreenOn(boolean isOn) {
        if (holder != null)
            holder.setKeepScreenOn(isOn);
    }

    /**
     * SURFACE_TYPE_NORMAL is skipped as well as a null holder, so that value never reaches
     * setFormat.
     */
    public void setHolderFormat(int hal) {
        if (holder != null)
            if (hal != SurfaceHolder.SURFACE_TYPE_NORMAL)
                holder.setFormat(hal);
    }

    public void setHolderFixedSize(int width, int height) {
        if (holder != null)
            holder.setFixedSize(width, height);
    }

    /**
     * After this, each method that checks holder does nothing, and inscribeSurface returns early.
     */
    public void destroy() {
        holder = null;
    }

    /**
     * Creation and later changes both report through onSurfaceChanged with the view, so the
     * listener treats a new surface and a resized one the same way.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("LectureActivity", "surfaceCreated");
        listener.onSurfaceChanged(surfaceView);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("LectureActivity", "surfaceChanged");
        listener.onSurfaceChanged(surfaceView);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("LectureActivity", "surfaceDestroyed");
        listener.onSurfaceDestroyed();
    }

    private class VideoParams {
        int width;
        int height;

        private VideoParams(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Double division: a zero height yields infinity, or NaN if width is also zero, rather
         * than throwing.
         */
        public double getAspectRatio() {
            return (double) width / (double) height;
        }
    }

    public interface Listener {
        public void onSurfaceChanged(SurfaceView surfaceView);

        public void onSurfaceDestroyed();
    }
}
