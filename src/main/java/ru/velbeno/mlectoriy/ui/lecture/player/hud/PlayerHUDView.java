/*
 * Builds the video player's on-screen controls over a SurfaceView. Button taps, seek-bar drags,
 * horizontal swipes on the surface and raw touches all go to one EventsListener, and the host
 * drives the view back through its play, pause, time, loading, rate and visibility setters. Every
 * constructor calls init, which inflates the layout through data binding and wires the click
 * handlers, the swipe-to-seek gesture and the sliding sections panel. Window insets and the host's
 * toolbar and overlay settings feed PlayerDecorationPaddingModel, whose observable totals are
 * handed to the binding. Most handlers call playerListener without a null check, so
 * setPlayerListener must be called before the user can touch the view.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.hud;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Slider;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.databinding.PlayerHudBinding;
import ru.velbeno.mlectoriy.ui.lecture.description.DescriptionByLecturerBannerView;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel;
import ru.velbeno.mlectoriy.ui.lecture.player.Player;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelView;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsView;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class PlayerHUDView extends RelativeLayout {

    private ImageView playPauseButton;
    private View loadingView;
    private View fasterBtn;
    private View slowerBtn;
    private ImageView rateBtn;
    private View back30Btn;
    private TextView playTimeTV;
    private TextView totalTimeTV;
    private View timerBar;
    private Slider seekBar;
    private ImageView fullscreenBtn;
    private TextView infoTV;
    private ImageView frameIV;
    private View controlBar;
    private SurfaceView surface;
    private View speedHint;
    private TextView relativeSeek;
    private ViewGroup surfaceContainer;
    private LinearLayout sectionsContainer;
    private SectionsListView sectionsListView;
    private View sectionsEmptyView;
    private SectionsPanelView sectionsPanelView;
    private DescriptionByLecturerBannerView lectureDescriptionView;
    private ViewGroup aboveScreenContainer;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private SectionsView.SectionsViewListener sectionsListener;

    /**
     * True between showLoading and hideLoading; while it is set, setHUDVisibile leaves the seek
     * bar hidden so the loading indicator takes its place.
     */
    private boolean isLoading = false;
    /**
     * Read on every non-final touch of the surface to decide whether the relative-seek label shows
     * during a swipe; it is set by setRelativeSeekVisible.
     */
    private boolean isRelativeSeekVisible = false;
    /**
     * When true, the control bar lies over the video, so onSizeChanged reports the full height
     * instead of subtracting the bar's height.
     */
    private boolean isControlBarOverlayed = false;

    private EventsListener playerListener;
    private PlayerHudBinding binding;
    /**
     * Created with the view and passed to the binding in init, so its observable paddings are live
     * before any inset arrives.
     */
    private PlayerDecorationPaddingModel decorationPaddingModel = new PlayerDecorationPaddingModel();

    private UiUtils.TopMarginMoveByStatusBarOverlay statusBarOverlayRule = new UiUtils.TopMarginMoveByStatusBarOverlay();
    private UiUtils.TopMarginMoveByCustomHeight toolbarOverlayRule = new UiUtils.TopMarginMoveByCustomHeight();

    private Rect windowInsets = new Rect();

    public PlayerHUDView(Context context) {
        super(context);
        init(context);
    }

    public PlayerHUDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerHUDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Links the toolbar rule to the status-bar rule through withNextRule; init calls it once,
     * after inflation.
     */
    private void connectMarginRules() {
        toolbarOverlayRule.withNextRule(statusBarOverlayRule);
    }

    public SurfaceView getSurfaceView() {
        return surface;
    }

    public void setPlayerListener(EventsListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Inflates the layout attached to this view, so that findViewById in initHUDViews finds the
     * children; the binding must exist before initHUDViews runs.
     */
    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = PlayerHudBinding.inflate(inflater, this, true);
        binding.setDecorationPaddingModel(decorationPaddingModel);
        initHUDViews();
        // A cleared SYSTEM_UI_FLAG_FULLSCREEN bit means the status bar is showing, which is
        // reported as true; a set bit is reported as false. The listener may still be null at this
        // point, hence the checks.
        setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if((visibility & SYSTEM_UI_FLAG_FULLSCREEN) == 0){
                    if(playerListener != null){
                        playerListener.onSystemUiVisibilityChange(true);
                    }
                }
                else{
                    if (playerListener != null){
                        playerListener.onSystemUiVisibilityChange(false);
                    }
                }
            }
        });
        connectMarginRules();
        // Makes the framework deliver window insets to fitSystemWindows below.
        setFitsSystemWindows(true);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        windowInsets.set(insets);
        decorationPaddingModel.readWindowInsets(insets);
        return false;
    }

    public void setLectureDescriptionViewModel(InPlayerLectureDescriptionViewModel lectureDescriptionViewModel){
        if(binding != null){
            binding.lectureDescriptionView.setViewModel(lectureDescriptionViewModel);
        }
    }

    public void setHudViewModel(PlayerHudViewModel playerHudViewModel){
        if(binding != null){
            binding.setHudViewModel(playerHudViewModel);
        }
    }

    /**
     * A null model is ignored; a non-null one gets this view's header and section click handlers
     * before it is bound.
     */
    public void setSectionsPanelViewModel(SectionsPanelViewModel sectionsPanelViewModel){
        if(binding != null && sectionsPanelViewModel != null){
            SectionsPanelViewModel viewModel = addClickListenersToViewModel(sectionsPanelViewModel);
            binding.setSectionsPanelModel(viewModel);
        }
    }

    public void setNextLectureViewModel(InPlayerNextLectureViewModel viewModel){
        if(binding != null && viewModel != null){
            binding.setNextLectureViewModel(viewModel);
        }
    }

    /**
     * Installs the handlers on the given model and returns that same instance.
     */
    private SectionsPanelViewModel addClickListenersToViewModel(SectionsPanelViewModel sectionsPanelViewModel) {
        sectionsPanelViewModel.setOnHeaderClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than EXPANDED, including collapsed, anchored or hidden, expands
                // the panel; only an expanded panel collapses, so the header works as a toggle.
                if(slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED){
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                else{
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });
        sectionsPanelViewModel.setCustomOnSectionClickListener(new SectionsListViewModel.OnSectionClickListener() {
            @Override
            public void onSectionClicked(int section_order) {
                // A chosen section closes the panel and scrolls its content back to the top for
                // the next opening.
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                sectionsPanelView.scrollToUp();
            }
        });
        return sectionsPanelViewModel;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(playerListener != null){
            int finalHeight = h;
            if(!isControlBarOverlayed){
                finalHeight -= controlBar.getHeight();
            }
            playerListener.onSurfaceSizeChanged(w, finalHeight);
        }
    }

    /**
     * Forces the frame image to the full screen width at 16:9; for a width of 1080, 9/16 of it is
     * 607.5, truncated to 607.
     */
    public void hackFrameSize() {
        int w = UiUtils.getScreenWidth();
        int h = (int)(9./16. * w);
        RelativeLayout.LayoutParams frameIVLayoutParams = (RelativeLayout.LayoutParams) frameIV.getLayoutParams();
        frameIVLayoutParams.height = h;
        frameIVLayoutParams.width = w;
        frameIV.requestLayout();
    }

    /**
     * Looks up each child by id and attaches handlers; every click handler calls playerListener
     * directly.
     */
    private void initHUDViews() {
        playPauseButton = (ImageView) findViewById(R.id.hud_play_pause);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onPlayPauseClicked();
            }
        });

        loadingView = findViewById(R.id.hud_loading);

        fasterBtn = findViewById(R.id.hud_faster);
        fasterBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onFasterClicked();
            }
        });

        slowerBtn = findViewById(R.id.hud_slower);
        slowerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onSlowerClicked();
            }
        });
        rateBtn = (ImageView) findViewById(R.id.hud_speed_info);
        rateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onRateResetClicked();
            }
        });
        back30Btn = findViewById(R.id.hud_back30);
        back30Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onBack30Clicked();
            }
        });
        playTimeTV = (TextView) findViewById(R.id.hud_play_time);
        totalTimeTV = (TextView) findViewById(R.id.hud_total_time);
        timerBar = findViewById(R.id.hud_timer_bar);

        seekBar = (Slider) findViewById(R.id.hud_seek);
        // Only user changes are forwarded, so values set by seekTo during playback are not sent
        // back as seeks. newValue is in milliseconds, matching the range set by setTotalTime.
        seekBar.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (fromUser) {
                    playerListener.onSeek(newValue);
                }
            }
        });

        fullscreenBtn = (ImageView) findViewById(R.id.hud_fullscreen);
        fullscreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerListener.onFullscreenClicked();
            }
        });

        infoTV = (TextView) findViewById(R.id.hud_info);
        controlBar = findViewById(R.id.hud_control_bar);
        frameIV = (ImageView) findViewById(R.id.hud_lecture_frame);
        relativeSeek = (TextView) findViewById(R.id.relative_seek_timer);

        surface = (SurfaceView) findViewById(R.id.surface);
        // The gesture listener adds up horizontal scroll distance over one swipe; the touch
        // listener below turns that sum into a seek offset.
        final SurfaceOnGestureListener onGestureListener = new SurfaceOnGestureListener();
        final GestureDetector gestureDetector = new GestureDetector(getContext(), onGestureListener);
        surface.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scroll distance is the previous x minus the new x, so a swipe to the right gives
                // a negative sum and a forward offset of 50 ms per pixel. Example: a 100 px
                // rightward drag sums to -100, giving +5000 ms. The sum is read before this event
                // reaches the detector, so it reflects earlier moves only.
                long ms = -50 * (long) onGestureListener.getSumDistanceX();
                // On lift or cancel, the sum is reset for the next swipe, the label hides and a
                // non-zero offset is sent once; a tap with no scroll sends nothing.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onGestureListener.setSumDistanceX(0);
                    relativeSeek.setVisibility(GONE);
                    if (ms != 0)
                        playerListener.onRelativeSeek(ms);
                } else {
                    relativeSeek.setVisibility(isRelativeSeekVisible ? VISIBLE : GONE);
                    // Shows seconds and tenths: 5000 ms reads "+5:0". For -1250 ms, integer
                    // division gives -1 and -2, and Math.abs turns them into "-1:2".
                    relativeSeek.setText((ms >= 0 ? "+" : "-") + Math.abs(ms / 1000) + ":" + Math.abs((ms % 1000) / 100));
                    // Only non-final events go to the detector, so the up or cancel event is
                    // handled in the branch above instead.
                    gestureDetector.onTouchEvent(event);
                }
                // Consuming every event keeps the stream of moves coming to this listener.
                return  true;
            }
        });
        surfaceContainer = (ViewGroup) findViewById(R.id.surface_container);
        sectionsContainer = (LinearLayout) findViewById(R.id.hud_sections_container);
        sectionsListView = (SectionsListView) findViewById(R.id.hud_sections_list);
        sectionsEmptyView = findViewById(R.id.hud_sections_empty_view);
        // The list shows sectionsEmptyView when it has no sections.
        sectionsListView.setEmptyView(sectionsEmptyView);
        speedHint = findViewById(R.id.hud_speed_hint);
        lectureDescriptionView = (DescriptionByLecturerBannerView) findViewById(R.id.lecture_description_view);
        aboveScreenContainer = (ViewGroup) findViewById(R.id.hud_above_screen_container);
        sectionsPanelView = (SectionsPanelView) findViewById(R.id.hud_sections_panel_view);
        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.hud_sliding_layout);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The container's alpha is 1 - 2.5 × offset: at offset 0.2 it is 0.5, it reaches 0
                // at 0.4 and stays 0 beyond that. The description fades linearly instead, so at
                // offset 0.2 it is 0.8.
                aboveScreenContainer.setAlpha((float) (slideOffset < 0.4 ? 1 - slideOffset * 2.5 : 0));
                lectureDescriptionView.setAlpha(1 - slideOffset);
            }

            @Override
            public void onPanelCollapsed(View panel) {
                // Restores full opacity and clickability once the panel is down, undoing what
                // onPanelExpanded did.
                aboveScreenContainer.setAlpha(1f);
                UiUtils.setAllChildViewsClickable(true, aboveScreenContainer);
                UiUtils.setAllChildViewsClickable(true, lectureDescriptionView);

            }

            @Override
            public void onPanelExpanded(View panel) {
                // With the panel fully open, the covered views are made transparent and
                // non-clickable so taps cannot reach them through the panel.
                aboveScreenContainer.setAlpha(0f);
                UiUtils.setAllChildViewsClickable(false, aboveScreenContainer);
                UiUtils.setAllChildViewsClickable(false, lectureDescriptionView);

            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelHidden(View panel) {
                // A hidden panel restores the views the same way a collapsed one does.
                aboveScreenContainer.setAlpha(1f);
                UiUtils.setAllChildViewsClickable(true, aboveScreenContainer);
                UiUtils.setAllChildViewsClickable(true, lectureDescriptionView);

            }
        });
    }

    /**
     * Slides the sections container back to its laid-out position (translation 0), using the
     * animator's default duration.
     */
    public void showSections() {
        ObjectAnimator animX = ObjectAnimator.ofFloat(sectionsContainer, "translationX", UiUtils.fromDp(0));
        animX.start();
    }

    public void hideSections() {
        // Shifts the container right by sections_width, moving it out of its laid-out place.
        ObjectAnimator animX = ObjectAnimator.ofFloat(sectionsContainer, "translationX", getResources().getDimensionPixelSize(R.dimen.sections_width));
        animX.start();
    }

    /**
     * The button shows the action a tap would take: a pause icon while playing.
     */
    public void play() {
        playPauseButton.setImageResource(R.drawable.ic_pause);
    }

    public void pause() {
        playPauseButton.setImageResource(R.drawable.ic_play);

    }

    public void setFullscreen(boolean isFullscreen) {
        fullscreenBtn.setImageResource(isFullscreen ? R.drawable.ic_minimize : R.drawable.ic_maximize);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden frame takes no layout space.
     */
    public void setFrameVisibile(boolean isVisible) {
        frameIV.setVisibility(isVisible ? VISIBLE : GONE);
        frameIV.requestLayout();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        seekBar.setVisibility(GONE);
        isLoading = true;
    }

    public void hideLoading() {
        // The seek bar copies playTimeTV's visibility, so it returns only if the HUD is currently
        // shown.
        loadingView.setVisibility(INVISIBLE);
        seekBar.setVisibility(playTimeTV.getVisibility());
        isLoading = false;
    }

    /**
     * Tells the padding model whether system bars lie over the player, which switches the
     * status-bar and navigation-bar insets into the totals.
     */
    public void hackDecorationsPadding(boolean isDecorationOverlayed){
        decorationPaddingModel.setIsSystemDecorationOverlayed(isDecorationOverlayed);
    }

    /**
     * Both values feed totalTopPadding; the height counts only while isToolbarOverlayed is true.
     */
    public void hackToolbarPadding(int toolbarHeight, boolean isToolbarOverlayed){
        decorationPaddingModel.setToolbarHeight(toolbarHeight);
        decorationPaddingModel.setIsToolbarOverlayed(isToolbarOverlayed);
    }

    private void handleHints() {
        if (((LectoriyApplication) LectoriyApplication.getContext()).getPreferences().wasVideoSpeedHintShown()) {
            speedHint.setVisibility(View.GONE);
        } else {
            ((LectoriyApplication) LectoriyApplication.getContext()).getPreferences().setVideoSpeedHintShown(true);
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    speedHint.setVisibility(View.GONE);
                }
            };
            handler.postDelayed(r, 5000);
        }
    }

    public void setHintsVisibile(boolean isVisible) {
        speedHint.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The slider range runs from 0 to the duration in milliseconds; the int cast holds durations
     * below Integer.MAX_VALUE ms, about 24.8 days.
     */
    public void setTotalTime(long msTotal) {
        totalTimeTV.setText(UiUtils.formatDuration(msTotal));
        seekBar.setValueRange(0, (int) msTotal, false);
    }

    /**
     * Updates the label on every call but moves the slider only when seekTo's guard allows it.
     */
    public void setPlayTime(long msPlay) {
        playTimeTV.setText(UiUtils.formatDuration(msPlay));
        seekTo(msPlay);
    }

    public void setFrameUrl(String frameUrl) {
        Picasso.with(getContext())
                .load(frameUrl)
                .into(frameIV);
    }


    public void seekTo(long ms) {
        // Skips updates while the user drags or the thumb animates, so playback progress does not
        // pull the thumb from under the finger.
        if (!seekBar.isDragging() && !seekBar.isAnimating())
            seekBar.setValue((int) ms, false);
    }

    /**
     * Play/pause and fullscreen stay enabled; only the seek and rate controls follow the flag.
     */
    public void enable(boolean on) {
        seekBar.setEnabled(on);
        fasterBtn.setEnabled(on);
        slowerBtn.setEnabled(on);
        rateBtn.setEnabled(on);
        back30Btn.setEnabled(on);
    }

    public void setRateGear(int g) {
        // Picks the icon at index Player.MAX_GEAR + g, so gear 0 maps to index MAX_GEAR and
        // negative gears map to lower entries. An index with no resource falls back to
        // ic_speedometer_7. The array is recycled after it is read.
        TypedArray speedometerStates = LectoriyApplication.getContext().getResources().obtainTypedArray(R.array.speedometer_states);
        int speedometerIcId = speedometerStates.getResourceId(Player.MAX_GEAR + g, R.drawable.ic_speedometer_7);
        rateBtn.setImageResource(speedometerIcId);
        speedometerStates.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleMotionEventForVisibility(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleMotionEventForVisibility(event);
        return false;
    }

    /**
     * A down event reports the start of a touch and an up event reports its end; moves and cancel
     * are ignored. A down can be reported twice when both interception and onTouchEvent see it.
     */
    private void handleMotionEventForVisibility(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                playerListener.onTouched(true);
                break;
            case MotionEvent.ACTION_UP:
                playerListener.onTouched(false);
                break;
        }
    }

    public void setHUDVisibile(boolean isVisible) {
        // INVISIBLE keeps these views' space, so the layout does not shift when the HUD toggles.
        View[] views = {playTimeTV, totalTimeTV, timerBar, playPauseButton, controlBar, sectionsContainer, slidingUpPanelLayout};
        for (View v : views) {
            v.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        }
        // While loading, the seek bar stays hidden; hideLoading later restores it from
        // playTimeTV's visibility.
        if (!isLoading)
            seekBar.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setPlayPauseButtonVisible(boolean isVisible){
        int visibility = isVisible ? VISIBLE : INVISIBLE;
        playPauseButton.setVisibility(visibility);
    }

    public void setRelativeSeekVisible(boolean isVisible) {
        isRelativeSeekVisible = isVisible;
        // Turning the label off hides it at once; turning it on takes effect on the next move on
        // the surface.
        if (!isVisible) relativeSeek.setVisibility(View.GONE);
    }

    /**
     * Sets or clears the hide-navigation and fullscreen flags together while keeping the other
     * visibility bits; the listener installed in init reports the resulting change.
     */
    protected void setSystemUiVisible(boolean visible) {
        final int flags = SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN;

        int uiVisibility = getSystemUiVisibility();
        if (visible) {
            uiVisibility = uiVisibility & (~flags);
        } else {
            uiVisibility = uiVisibility | flags;
        }

        setSystemUiVisibility(uiVisibility);
    }

    /**
     * Overlay mode drops the surface's bottom margin to 0 and gives the bar a translucent
     * background so it sits over the video. Otherwise the margin equals the control panel height,
     * so the bar sits below the video. The flag also changes what onSizeChanged reports.
     */
    public void setupOverlay(boolean overlayEnabled) {
        isControlBarOverlayed = overlayEnabled;
        if(overlayEnabled){
            UiUtils.setBottomMargin(surfaceContainer, 0);
            controlBar.setBackgroundResource(R.color.playerBackgroundTransp);
        }
        else{
            UiUtils.setBottomMargin(surfaceContainer, (int) UiUtils.getDimen(R.dimen.player_control_panel_height));
            controlBar.setBackgroundResource(R.color.mainColorLight);
        }
    }

    /**
     * Adds up distanceX over the scroll events of one swipe. It does not reset itself on a new
     * down, so the surface's touch listener clears it on up or cancel.
     */
    class SurfaceOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        private float sumDistanceX = 0;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            sumDistanceX += distanceX;
            return true;
        }

    public float getSumDistanceX() {
        return sumDistanceX;
    }

    public void setSumDistanceX(float sumDistanceX) {
        this.sumDistanceX = sumDistanceX;
    }
    }

    /**
     * Callbacks from the HUD to its host; the view calls them from its handlers and passes times
     * and offsets in milliseconds.
     */
    public interface EventsListener {
        void onPlayPauseClicked();
        void onFasterClicked();
        void onSlowerClicked();
        void onBack30Clicked();
        void onRateResetClicked();
        void onFullscreenClicked();
        void onRelativeSeek(long offsetMs);
        void onSeek(long position);
        void onTouched(boolean isTouchStarted);
        void onSurfaceSizeChanged(int width, int height);
        void onSystemUiVisibilityChange(boolean visible);
    }

    /**
     * Combines inset and toolbar inputs into three observable totals. A callback recomputes each
     * total whenever one of its inputs changes. ObservableInt and ObservableBoolean notify only
     * when the stored value differs, so setting the same value again triggers nothing.
     */
    public static class PlayerDecorationPaddingModel{
        public ObservableInt totalTopPadding = new ObservableInt();
        public ObservableInt totalRightPadding = new ObservableInt();
        public ObservableInt totalBottomPadding = new ObservableInt();

        public ObservableBoolean isToolbarOverlayed = new ObservableBoolean();
        public ObservableBoolean isSystemDecorationOverlayed = new ObservableBoolean();
        public ObservableInt toolbarHeight = new ObservableInt();
        public ObservableInt statusBarHeight = new ObservableInt();
        public ObservableInt navBarRightPadding = new ObservableInt();
        public ObservableInt navBarBottomPadding = new ObservableInt();

        /**
         * Callbacks are registered before any input is set, and all fields start at 0 or false, so
         * the totals start out consistent.
         */
        public PlayerDecorationPaddingModel() {
            makeCallbacksForTotalTopPaddingCalculations();
            makeCallbacksForNavBarPaddingsCalculations();
        }

        private void makeCallbacksForTotalTopPaddingCalculations() {
            Observable.OnPropertyChangedCallback recalculateTopPaddingCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Example: a toolbar of 56 and a status bar of 24 with both overlayed gives
                    // 80; with only system decoration overlayed it gives 24; with neither, 0.
                    int newTopPadding = 0;
                    newTopPadding += isToolbarOverlayed.get() ? toolbarHeight.get() : 0;
                    newTopPadding += isSystemDecorationOverlayed.get() ? statusBarHeight.get() : 0;
                    totalTopPadding.set(newTopPadding);
                }
            };
            isToolbarOverlayed.addOnPropertyChangedCallback(recalculateTopPaddingCallback);
            isSystemDecorationOverlayed.addOnPropertyChangedCallback(recalculateTopPaddingCallback);
            toolbarHeight.addOnPropertyChangedCallback(recalculateTopPaddingCallback);
            statusBarHeight.addOnPropertyChangedCallback(recalculateTopPaddingCallback);
        }

        private void makeCallbacksForNavBarPaddingsCalculations(){
            Observable.OnPropertyChangedCallback recalculateNavBarPaddingsCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Navigation-bar insets count only while system decoration is overlayed;
                    // otherwise both totals are 0. The toolbar inputs are not registered for this
                    // callback because they do not affect these totals.
                    totalRightPadding.set(isSystemDecorationOverlayed.get() ? navBarRightPadding.get() : 0);
                    totalBottomPadding.set(isSystemDecorationOverlayed.get() ? navBarBottomPadding.get() : 0);
                }
            };
            isSystemDecorationOverlayed.addOnPropertyChangedCallback(recalculateNavBarPaddingsCallback);
            navBarBottomPadding.addOnPropertyChangedCallback(recalculateNavBarPaddingsCallback);
            navBarRightPadding.addOnPropertyChangedCallback(recalculateNavBarPaddingsCallback);
        }

        public void setIsToolbarOverlayed(boolean isToolbarOverlayed){
            this.isToolbarOverlayed.set(isToolbarOverlayed);
        }

        public void setIsSystemDecorationOverlayed(boolean isSystemDecorationOverlayed){
            this.isSystemDecorationOverlayed.set(isSystemDecorationOverlayed);
        }

        public void setToolbarHeight(int toolbarHeight){
            this.toolbarHeight.set(toolbarHeight);
        }

        /**
         * Maps the window insets to model inputs: top becomes the status bar height, and right and
         * bottom become the navigation bar paddings; left is not used.
         */
        public void readWindowInsets(Rect windowInsets){
            statusBarHeight.set(windowInsets.top);
            navBarRightPadding.set(windowInsets.right);
            navBarBottomPadding.set(windowInsets.bottom);
        }
    }
}
