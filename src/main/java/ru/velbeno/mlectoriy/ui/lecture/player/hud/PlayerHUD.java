/*
 * Defines the contract between playback logic and the player screen. The player side pushes times,
 * rate gear, frame image, play state and orientation into a PlayerHUD. The HUD reports user
 * actions and surface lifecycle back through PlayerHUDCallback, and PlayerHUDController is the
 * implementation alongside it.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.hud;

import android.view.SurfaceView;

// Player && player view MVP like interface
public interface PlayerHUD {
    public void setTotalTime(long msTotal);

    public void setPlayTime(long msPlay);

    public void play();

    public void load();

    public void pause();

    public void stop();

    public void showLoading();

    public void hideLoading();

    public boolean onBack();

    public void enable(boolean on);

    public void setListener(PlayerHUDCallback listener);

    public void setRateGear(int rateGear);

    public void setFrame(String url);

    public void onPortrait();

    public void onFullscreen();

    public void onLandscape();

    /**
     * hal is a surface pixel format; the controller skips it when it is 0, and skips the size when
     * width or height is 0.
     */
    public void onConfigureSurface(int width, int height, int hal);

    public void onVideoSizeChanged(int width, int height);

    public void onScreenSizeChanged(int width, int height);

    /**
     * The controller reads its callback field at each event, so a callback set later receives
     * every subsequent event.
     */
    public interface PlayerHUDCallback {
        public void onSeek(long ms);

        public void onRelativeSeek(long ms);

        public void onFasterClick();

        public void onSlowerClick();

        public void onPlayPauseClick();

        public void onResetRateClick();

        public void onFullscreenClick();

        public void onDecorationsHide(boolean isHidden);

        public void onSurfaceChanged(SurfaceView surfaceView);
        public void onSurfaceDestroyed();
    }
}
