/*
 * Drives the player screen's HUD from two small state machines: a play state (playing, paused,
 * loading, stopped) and an orientation state (portrait, landscape, fullscreen). Setting either
 * state makes it emit a HUDVisibilityModel into a BehaviorSubject. makeBindings turns that stream
 * into view calls: frame and relative-seek visibility apply at once, while a model hiding the
 * play/pause button waits five seconds, and a newer model cancels that pending hide. View events
 * are forwarded to the callback listener, and touches or the system UI reappearing re-show the HUD
 * and restart the delay. Surface sizing and lifecycle go to SurfaceController.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.hud;

import android.view.SurfaceView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class PlayerHUDController implements PlayerHUD {
    /**
     * Delay in milliseconds before a model that hides the play/pause button reaches the view; it
     * is used by the debounce in makeBindings.
     */
    private final long HIDE_TIMEOUT = 5000;
    private final int BACK_TIME = 30_000;

    private PlayerHUDView playerView;
    private PlayerHUDCallback listener;
    /**
     * Created before the constructor body runs, so its initial StoppedState and PortraitState
     * exist but are not applied until a play or orientation call arrives.
     */
    private ViewModel model = new ViewModel();
    private SurfaceController surfaceController;

    public PlayerHUDController(PlayerHUDView playerView, PlayerHUDCallback listener) {
        this.playerView = playerView;
        this.listener = listener;
        // This anonymous listener reads the field, not the constructor parameter. setListener
        // therefore also redirects surface callbacks.
        this.surfaceController = new SurfaceController(playerView.getSurfaceView(), new SurfaceController.Listener() {
            @Override
            public void onSurfaceChanged(SurfaceView surfaceView) {
                PlayerHUDController.this.listener.onSurfaceChanged(surfaceView);
            }

            @Override
            public void onSurfaceDestroyed() {
                PlayerHUDController.this.listener.onSurfaceDestroyed();
            }
        });

        // Runs last because the bindings dereference listener and playerView, and the subjects'
        // default values (rate gear 0 and an all-visible model) are delivered as soon as they are
        // subscribed.
        makeBindings();
    }

    private void makeBindings() {

        // The total time and frame URL subjects have no initial value, so the view gets nothing
        // from them until setTotalTime or setFrame is called.
        model.totalTimeSubject.subscribe(new Action1<Long>() {
            @Override
            public void call(Long ms) {
                playerView.setTotalTime(ms);
            }
        });

        model.frameImageUrlSubject.subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                playerView.setFrameUrl(url);
            }
        });

        model.rateGearSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer rateGear) {
                playerView.setRateGear(rateGear);
            }
        });

        // The map applies frame and relative-seek visibility synchronously for every model. The
        // debounce then holds hidden models for HIDE_TIMEOUT and passes shown ones at once. A
        // model arriving during the hold replaces the held one, which is how a disturbance cancels
        // an auto-hide.
        model.visibilityModelSubject
                .map(new Func1<HUDVisibilityModel, HUDVisibilityModel>() {
                    @Override
                    public HUDVisibilityModel call(PlayerHUDController.HUDVisibilityModel hudVisibilityModel) {

                        // Frame has no delay
                        playerView.setFrameVisibile(hudVisibilityModel.isFrameVisible);

                        // And so is relative seek bar
                        playerView.setRelativeSeekVisible(hudVisibilityModel.isRelativeSeekVisible);

                        return hudVisibilityModel;
                    }
                })
                .debounce(new Func1<HUDVisibilityModel, Observable<HUDVisibilityModel>>() {
                    @Override
                    public Observable<HUDVisibilityModel> call(HUDVisibilityModel visibilityModel) {
                        // Example: PlayingState.apply emits a model with play/pause off, so it
                        // waits 5000 ms. If the user touches after 3000 ms, onDisturb emits a
                        // shown model that passes immediately, then a new hidden one that starts a
                        // fresh 5000 ms wait.
                        return visibilityModel.isHidden() ? Observable.just(visibilityModel).delay(HIDE_TIMEOUT, TimeUnit.MILLISECONDS)
                                : Observable.just(visibilityModel);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HUDVisibilityModel>() {

                    @Override
                    public void call(HUDVisibilityModel visibilityModel) {
                        // The callback is told about hiding from the play/pause flag alone, via
                        // isHidden.
                        listener.onDecorationsHide(visibilityModel.isHidden());

                        playerView.setHUDVisibile(visibilityModel.isHUDVisible);

                        playerView.setPlayPauseButtonVisible(visibilityModel.isPlayPauseVisible);

                        playerView.setSystemUiVisible(visibilityModel.isSystemUIVisible);
                    }
                });

        playerView.setPlayerListener(new PlayerHUDView.EventsListener() {

            @Override
            public void onPlayPauseClicked() {
                listener.onPlayPauseClick();
            }

            @Override
            public void onFasterClicked() {
                listener.onFasterClick();
            }

            @Override
            public void onRelativeSeek(long ms) {
                listener.onRelativeSeek(ms);
            }

            @Override
            public void onSlowerClicked() {
                listener.onSlowerClick();
            }

            @Override
            public void onBack30Clicked() {
                // Example: playTime 12000 gives -18000, so it seeks to 0; playTime 45000 seeks to
                // 15000. playTime is whatever setPlayTime last stored.
                long time = model.playTime - BACK_TIME;
                if (time < 0) {
                    listener.onSeek(0);
                } else {
                    listener.onSeek(time);
                }
            }

            @Override
            public void onSeek(long ms) {
                listener.onSeek(ms);
            }

            @Override
            public void onRateResetClicked() {
                listener.onResetRateClick();
            }

            @Override
            public void onFullscreenClicked() {
                listener.onFullscreenClick();
            }

            @Override
            public void onSystemUiVisibilityChange(boolean isShown) {

                if (isShown) {
                    // System UI shown: show the HUD and restart auto-hide
                    model.viewPlayState.onDisturb(false);
                }
            }

            // isTouching is not consulted. Every touch event, at its start or end, disturbs with a
            // non-continuous flag, so the HUD shows and the auto-hide delay restarts.
            @Override
            public void onTouched(boolean isTouching) {
                // Player seek controls interfere auto-hide
                model.viewPlayState.onDisturb(false);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                // validate
                if (width == 0 || height == 0)
                    return;

                // Zero sides are rejected above because SurfaceController derives an aspect ratio
                // from these values, and a zero would make it 0, infinite or NaN.
                surfaceController.setScreenSize(width, height);
            }
        });
    }

    /**
     * Portrait places the controls beside the video, keeps the system UI and leaves fullscreen
     * off. While playing or paused, the HUD therefore stays visible and only the play/pause button
     * auto-hides.
     */
    public class PortraitState extends ViewOrientationState {
        public PortraitState() {
            super();
        }

        @Override
        public void apply() {
            // Order matters here: setupOverlay updates model.isOverlayed before shouldHideSystemUI
            // disturbs the play state, whose apply reads both flags. Swapping them would re-derive
            // visibility from the old overlay flag.
            setupOverlay(false);

            shouldHideSystemUI(false);

            setFullscreen(false);
        }
    }

    /**
     * Fullscreen overlays the controls and hides the system UI. While playing or paused, the HUD,
     * system UI and play/pause button all disappear together after the hide delay.
     */
    public class FullscreenState extends ViewOrientationState {
        public FullscreenState() {
            super();
        }

        @Override
        public void apply() {
            setupOverlay(true);

            shouldHideSystemUI(true);

            setFullscreen(true);
        }
    }

    /**
     * Landscape overlays controls that auto-hide during playback, but the system UI stays visible
     * and the view is not switched to fullscreen.
     */
    public class LandscapeState extends ViewOrientationState {
        public LandscapeState() {
            super();
        }

        @Override
        public void apply() {
            setupOverlay(true);

            shouldHideSystemUI(false);

            setFullscreen(false);
        }
    }

    @Override
    public void onPortrait() {
        // Each orientation call builds a new state and applies it at once, even when the
        // orientation has not changed, which also re-shows the HUD in playing or paused state.
        model.setOrientationState(new PortraitState());
    }

    @Override
    public void onFullscreen() {
        model.setOrientationState(new FullscreenState());
    }

    @Override
    public void onLandscape() {
        model.setOrientationState(new LandscapeState());
    }

    @Override
    public void onConfigureSurface(int width, int height, int hal) {
        // 0 skips the format; SurfaceController additionally skips SURFACE_TYPE_NORMAL.
        if (hal != 0)
            surfaceController.setHolderFormat(hal);

        // A zero product means a side is unknown, so no fixed size is set. A later setVideoSize
        // also calls setFixedSize with the video size, so whichever call comes last wins.
        if (width * height != 0)
            surfaceController.setHolderFixedSize(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The layout is recomputed here but changes only after the view has reported a nonzero
        // surface size.
        surfaceController.setVideoSize(width, height);
    }

    @Override
    public void onScreenSizeChanged(int width, int height) {

    }

    @Override
    public boolean onBack() {
        // it's up to system to handle that
        return false;
    }

    @Override
    public void play() {
        playerView.play();

        model.setPlayState(new PlayingState());
    }

    @Override
    public void load() {
        // Loading also starts the view's playback. Unlike PlayingState, it turns the screen-on
        // flag off, shows all controls without auto-hide and ignores disturbances.
        playerView.play();

        model.setPlayState(new LoadingState());
    }

    @Override
    public void pause() {
        playerView.pause();

        model.setPlayState(new PausedState());
    }

    @Override
    public void stop() {
        // Stopping reuses the view's pause, and only the resulting state differs: StoppedState
        // shows the frame image and ignores disturbances.
        playerView.pause();

        model.setPlayState(new StoppedState());
    }

    @Override
    public void showLoading() {
        playerView.showLoading();
    }

    @Override
    public void hideLoading() {
        playerView.hideLoading();
    }

    @Override
    public void setTotalTime(long msTotal) {
        // Goes through a BehaviorSubject, which keeps only the latest value; the subscriber in
        // makeBindings forwards it to the view.
        model.totalTimeSubject.onNext(msTotal);
    }

    @Override
    public void setPlayTime(long msPlay) {
        // Stored directly rather than through a subject: the back-30 handler reads it
        // synchronously, and the view gets every tick without a binding.
        model.playTime = msPlay;
        playerView.setPlayTime(msPlay);
    }

    @Override
    public void enable(boolean on) {
        playerView.enable(on);
    }

    @Override
    public void setListener(PlayerHUDCallback listener) {
        // The view events listener, the visibility chain and the surface listener all read this
        // field at each event, so the swap applies to all three. A null here would make the next
        // forwarded event throw.
        this.listener = listener;
    }

    @Override
    public void setRateGear(int rateGear) {
        model.rateGearSubject.onNext(rateGear);
    }

    @Override
    public void setFrame(String url) {
        model.frameImageUrlSubject.onNext(url);
    }


    /**
     * Orientation states set layout flags and the view mode. They emit no visibility model
     * themselves but make the current play state re-derive one.
     */
    private abstract class ViewOrientationState {
        public abstract void apply();

        protected void shouldHideSystemUI(boolean shouldHide) {
            model.shouldHideSystemUI = shouldHide;
            // Disturbing re-runs the current play state's visibility with the new flags. In
            // LoadingState and StoppedState this does nothing, so their models stay as they were.
            model.viewPlayState.onDisturb(false);
        }

        protected void setupOverlay(boolean isContolOverlayed) {
            model.isOverlayed = isContolOverlayed;
            playerView.setupOverlay(isContolOverlayed);
        }

        protected void setFullscreen(boolean isFullscreen) {
            playerView.setFullscreen(isFullscreen);
        }
    }

    /**
     * Snapshot of which HUD parts should be visible, built new for each emission. The no-argument
     * form shows everything except the relative seek bar.
     */
    public class HUDVisibilityModel {
        boolean isFrameVisible = true;
        boolean isHUDVisible = true;
        boolean isPlayPauseVisible = true;
        boolean isSystemUIVisible = true;

        boolean isRelativeSeekVisible = false;

        public HUDVisibilityModel() {
        }

        public HUDVisibilityModel(boolean isFrameVisible, boolean isHUDVisible, boolean isPlayPauseVisible, boolean isSystemUIVisible, boolean isRelativeSeekVisible) {
            this.isFrameVisible = isFrameVisible;
            this.isHUDVisible = isHUDVisible;
            this.isPlayPauseVisible = isPlayPauseVisible;
            this.isSystemUIVisible = isSystemUIVisible;
            this.isRelativeSeekVisible = isRelativeSeekVisible;
        }

        /**
         * Hidden means only that the play/pause button is off. This flag alone decides whether the
         * debounce delays the model and what onDecorationsHide reports.
         */
        public boolean isHidden() {
            return !isPlayPauseVisible;
        }
    }

    /**
     * State shared by the controller and its state objects: the subjects feeding the view
     * bindings, the last play time, the flags read by play states, and the current play and
     * orientation states.
     */
    private class ViewModel {
        // HUD stuff
        public BehaviorSubject<String> frameImageUrlSubject = BehaviorSubject.create();
        public Long playTime = 0L;
        public BehaviorSubject<Long> totalTimeSubject = BehaviorSubject.create();
        /**
         * Starts at 0, so the view receives gear 0 as soon as it is bound.
         */
        public BehaviorSubject<Integer> rateGearSubject = BehaviorSubject.create(0);

        public BehaviorSubject<HUDVisibilityModel> visibilityModelSubject = BehaviorSubject
                .create(new HUDVisibilityModel());

        // global player view mode.
        // orthogonal with visibility model.
        public boolean isOverlayed = false;
        /**
         * Both flags are written only by orientation states and read only by PlayingState and
         * PausedState.
         */
        public boolean shouldHideSystemUI = false;

        //fsm container state
        public ViewPlayState viewPlayState = new StoppedState();

        public ViewOrientationState viewOrientationState = new PortraitState();

        public ViewModel() {
        }

        public void setPlayState(ViewPlayState state) {
            viewPlayState = state;
            viewPlayState.apply();
        }

        /**
         * apply disturbs the current play state, so an orientation change re-emits visibility
         * through whichever play state was last set.
         */
        public void setOrientationState(ViewOrientationState state) {
            viewOrientationState = state;
            viewOrientationState.apply();
        }
    }

    private abstract class ViewPlayState {
        public abstract void apply();

        public abstract void onDisturb(boolean isDisturbingCountinously);
    }

    public final class PlayingState extends ViewPlayState {
        public PlayingState() {
            super();
        }

        @Override
        public void apply() {
            surfaceController.keepScreenOn(true);

            // Example: in fullscreen both flags are true, so HUD, system UI and play/pause are
            // off; in portrait both are false, so only play/pause is off. Either way the model
            // counts as hidden and reaches the view after HIDE_TIMEOUT.
            boolean isHUDVisible = !model.isOverlayed;
            boolean isSystemUIVisible = !model.shouldHideSystemUI;

            HUDVisibilityModel visibilityModel = new HUDVisibilityModel(false, isHUDVisible, false,
                    isSystemUIVisible, true);
            model.visibilityModelSubject.onNext(visibilityModel);
        }

        @Override
        public void onDisturb(boolean isDisturbingCountinously) {
            // Shows the HUD, system UI and play/pause at once. Unless the disturbance is
            // continuous, apply then emits the resting model, starting a fresh hide delay that the
            // next disturbance cancels. With true, no hide is scheduled until a later apply.
            HUDVisibilityModel visibilityModel = new HUDVisibilityModel(false, true, true, true,
                    true);
            model.visibilityModelSubject.onNext(visibilityModel);

            if (!isDisturbingCountinously)
                apply();
        }
    }

    public final class PausedState extends ViewPlayState {
        public PausedState() {
            super();
        }

        @Override
        public void apply() {
            // Same visibility rules as PlayingState, screen-on included, so a paused video
            // auto-hides its controls as well.
            surfaceController.keepScreenOn(true);

            boolean isHUDVisible = !model.isOverlayed;
            boolean isSystemUIVisible = !model.shouldHideSystemUI;
            HUDVisibilityModel visibilityModel = new HUDVisibilityModel(false, isHUDVisible, false,
                    isSystemUIVisible, true);
            model.visibilityModelSubject.onNext(visibilityModel);
        }

        @Override
        public void onDisturb(boolean isDisturbingCountinously) {
            HUDVisibilityModel visibilityModel = new HUDVisibilityModel(false, true, true, true,
                    true);
            model.visibilityModelSubject.onNext(visibilityModel);

            if (!isDisturbingCountinously)
                apply();
        }
    }

    public final class LoadingState extends ViewPlayState {
        public LoadingState() {
            super();
        }

        @Override
        public void apply() {
            // The screen-on flag is released while loading. The model keeps play/pause visible, so
            // it is not hidden and reaches the view without delay.
            surfaceController.keepScreenOn(false);

            HUDVisibilityModel visibilityModel = new HUDVisibilityModel(false, true, true, true,
                    false);
            model.visibilityModelSubject.onNext(visibilityModel);
        }

        @Override
        public void onDisturb(boolean isDisturbingCountinously) {
            // Ignored because the HUD, play/pause and system UI are already visible in this
            // state's model.
            return;
        }
    }

    public final class StoppedState extends ViewPlayState {
        public StoppedState() {
            super();
        }

        @Override
        public void apply() {
            surfaceController.keepScreenOn(false);

            // The default model shows the frame image and every control except the relative seek
            // bar; disturbances below leave it unchanged.
            HUDVisibilityModel visibilityModel = new HUDVisibilityModel();
            model.visibilityModelSubject.onNext(visibilityModel);
        }

        @Override
        public void onDisturb(boolean isDisturbingCountinously) {
            return;
        }
    }

}
