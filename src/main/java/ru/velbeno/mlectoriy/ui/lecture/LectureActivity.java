/*
 * Hosts the playback page for one lecture. It reads a lecture guid from its launch intent and
 * hands it to the injected PlayerPresenter, then receives the lecture back through the LectureView
 * callbacks. The first setLecture call builds a DerMeisterImpl mediator with an OrientationHandler
 * and a PlayerHUDController; later lectures only update them. Media reaches the player through a
 * chain: LectureUriUpdater picks the streaming or downloaded uri, UriPermissionsController checks
 * read permission, and DerMeisterImpl sets the uri on the PlayerController. Player model updates
 * drive a PlayerState machine and configuration changes drive an OrientationState machine.
 */
package ru.velbeno.mlectoriy.ui.lecture;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.VideoPlayerUXSurvey;
import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.databinding.LectureActivityBinding;
import ru.velbeno.mlectoriy.di.components.BaseActivityComponent;
import ru.velbeno.mlectoriy.di.modules.PlayerViewModule;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.LectureView;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsRequestCodes;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResultObserver;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.download.DownloadButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel;
import ru.velbeno.mlectoriy.ui.lecture.description.LectureDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.lecture.player.Player;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerPresenter;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerService;
import ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUD;
import ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDController;
import ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView;
import ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsCoreModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel;
import ru.velbeno.mlectoriy.ui.lecture.youtube.YouTubeLectureActivity;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LectureActivity extends BaseNavDrawerActivity implements LectureView {

    /**
     * These are the intent extra keys. LECTURE_GUID is required by readIntent; LECTURE_PLAY_FROM
     * is optional and is read as -1 when absent.
     */
    public static final String LECTURE_GUID = "lecture_guid";
    public static final String LECTURE_PLAY_FROM = "play_from";
    public static final String TAG = "LectureActivity";

    @Inject PlayerPresenter presenter;
    @Inject LectureAnalytics lectureAnalytics;
    @Inject public VideoPlayerUXSurvey playerUXSurvey;
    @Inject PlayerController playerController;
    @Inject LectureUriProvider lectureUriProvider;
    @Inject AttachmentButtonPresenter attachmentButtonPresenter;
    @Inject FavoriteButtonPresenter favoriteButtonPresenter;
    @Inject DownloadButtonPresenter downloadButtonPresenter;


    /**
     * Created by the first setComponents call, together with orientationHandler and playerHUD. The
     * lifecycle methods skip the mediator while it is still null.
     */
    private DerMeisterImpl mediator;
    private OrientationHandler orientationHandler;
    private PlayerHUDView playerHUDView;
    /**
     * Declared as the base type but built as the in-player subclass; setViewModels relies on that
     * when it casts the field for the binding.
     */
    private LectureDescriptionViewModel lectureDescriptionViewModel = new InPlayerLectureDescriptionViewModel();
    private InPlayerNextLectureViewModel nextLectureViewModel = new InPlayerNextLectureViewModel();

    /**
     * A single sections model is shared by both list view models and the panel view model, so a
     * time update or section change made through it reaches all three.
     */
    private SectionsCoreModel sectionsCoreModel = new SectionsCoreModel();
    private SectionsListViewModel landscapeSectionsListViewModel = new SectionsListViewModel(sectionsCoreModel);
    private SectionsListViewModel portraitSectionsListViewModel = new SectionsListViewModel(sectionsCoreModel);
    private SectionsPanelViewModel sectionsPanelViewModel = new SectionsPanelViewModel(sectionsCoreModel);
    private PlayerHudViewModel playerHudViewModel = new PlayerHudViewModel();

    LectureActivityBinding activityBinding;

    private View playerContent;
    private View lectureActionPanel;
    private View loadingBar;
    private View loadingCurtain;

    private PlayerHUD playerHUD;


    /**
     * Guid of the lecture this page was started for. showLecture compares against it to decide
     * whether to open another page.
     */
    private String currentLectureGuid;
    /**
     * Start position taken from the intent, or -1 when none was given. The first play in Stopped
     * consumes it and resets it to -1.
     */
    private int playFrom;

    /**
     * Only the lecture's guid travels in the intent, not the lecture object.
     */
    public static Intent getCallingIntent(Context context, Lecture lecture) {
        Intent intent = new Intent(context, LectureActivity.class);
        intent.putExtra(LECTURE_GUID, lecture.guid);
        // prevents many activities to spawn in stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets callers that are not activities start this page from their own context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    /**
     * Same intent with a start position added. For example, begin 90000 makes the first play in
     * Stopped seek to 90000 ms.
     */
    public static Intent getCallingIntent(Context context, Lecture lecture, int begin) {
        Intent intent = getCallingIntent(context, lecture);
        intent.putExtra(LECTURE_PLAY_FROM, begin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are inflated and looked up before the guid reaches the presenter, so later
        // callbacks that use them find them in place.
        setContent();

        readIntent();
    }

    /**
     * Starts PlayerService with the current guid and the init action. The player state machine
     * calls this each time playback begins from Loading, Stopped or EndReached, but not when it
     * resumes from Paused.
     */
    private void initPlayerService() {
        Intent intent = new Intent(this, PlayerService.class);
        intent.putExtra("LECTORIY_PLAYER_SERVICE_LECTURE_GUID", currentLectureGuid);
        intent.setAction("LECTORIY_PLAYER_SERVICE_ACTION_INIT");
        startService(intent);
    }

    @Override
    protected void makeInjection(BaseActivityComponent activityComponent) {
        // The lecture subcomponent is created with a PlayerViewModule that holds this activity,
        // and then fills the @Inject fields declared above.
        activityComponent.getLectureActivityComponent(new PlayerViewModule(this)).inject(this);
    }

    private void setContent() {
        // Inflates the layout into the base activity's container; the last argument true attaches
        // it there.
        activityBinding = LectureActivityBinding.inflate(getLayoutInflater(), container, true);
        initViews();
    }

    private void initViews() {
        lectureActionPanel = findViewById(R.id.lecture_action_panel);
        playerContent = findViewById(R.id.player_container);
        // The cast requires the R.id.player view in the layout to be a PlayerHUDView; any other
        // view type throws ClassCastException here.
        playerHUDView = (PlayerHUDView) findViewById(R.id.player);
        loadingBar = findViewById(R.id.loading_bar);
        loadingCurtain = findViewById(R.id.loading_curtain);
    }

    /**
     * Runs only once, from the first setComponents call, after orientationHandler has been
     * assigned.
     */
    private void setViewModels() {
        lectureDescriptionViewModel.setListener(new LectureDescriptionViewModel.Listener() {
            @Override
            public void onLecturerClicked(String lecturerGuid) {
                showLecturer(lecturerGuid);
            }
        });
        // update video player params due to sections list change visibility
        portraitSectionsListViewModel.isViewVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Passes the list's current isNeedToShow value. The handler uses it to choose
                // between aspect-ratio sizing and full-height sizing for the player.
                if (orientationHandler != null) {
                    orientationHandler.updatePlayerLayoutParamsBecauseOfHeightChange(portraitSectionsListViewModel.isNeedToShow.get());
                }
            }
        });

        // The button view models come from the injected presenters, so each presenter updates its
        // own part of the binding.
        activityBinding.setDonwloadButtonVM(downloadButtonPresenter.getDownloadButtonViewModel());
        activityBinding.setAttachmentButtonVM(attachmentButtonPresenter.getAttachmentViewModel());
        activityBinding.setFavoriteButtonVM(favoriteButtonPresenter.getFavoriteButtonViewModel());
        // The cast holds because the field is initialised with an
        // InPlayerLectureDescriptionViewModel and is never reassigned in this class.
        activityBinding.setLectureDescriptionVM((InPlayerLectureDescriptionViewModel) lectureDescriptionViewModel);
        activityBinding.setNextLectureViewModel(nextLectureViewModel);
        activityBinding.setSectionsPanelVM(sectionsPanelViewModel);
        activityBinding.setLandscapeSectionsVM(landscapeSectionsListViewModel);
        activityBinding.setPortraitSectionsVM(portraitSectionsListViewModel);
        activityBinding.setHudViewModel(playerHudViewModel);
    }


    /**
     * On every call, the lecture goes to the three action-button presenters. The method then
     * either builds the player machinery for the first lecture or passes the new lecture to the
     * existing mediator.
     */
    private void setComponents(Lecture lecture) {

        downloadButtonPresenter.setLecture(lecture);
        attachmentButtonPresenter.renderOptionalMaterialLinks(lecture.maybeGetMaterialsLink());
        favoriteButtonPresenter.setLecture(lecture);

        if (mediator == null) {
            // The mediator is created first because OrientationHandler and PlayerHUDController
            // both take it as an argument; the mediator is then registered as the HUD's listener.
            mediator = new DerMeisterImpl();
            orientationHandler = new OrientationHandler(mediator);
            playerHUD = new PlayerHUDController(playerHUDView, mediator);
            playerHUD.setListener(mediator);

            // setAll starts the uri chain for the lecture and subscribes to player model updates.
            // It stores the handler and HUD, so it must run after they are created.
            mediator.setAll(lecture, orientationHandler, (PlayerHUDController) playerHUD, lectureUriProvider);

            // A null lecture, or a lecture without sections, clears the sections model by passing
            // null.
            if (lecture != null && lecture.sections.isPresent()) {
                sectionsCoreModel.setSections(lecture.sections.get());
            } else {
                sectionsCoreModel.setSections(null);
            }
            sectionsCoreModel.setListener(mediator);

            setViewModels();

        } else { // changed lecture in existing activity
            // onLectureUpdate rewinds the player to 0 and feeds the new lecture to the uri
            // provider. The view models and sections set up on the first call are left as they
            // are.
            mediator.onLectureUpdate(lecture);
        }
    }




    /*
     * hide or show toolbar ON TOP of a player, not as a part of layout construction
     */
    private void hideToolbar(boolean hide) {
        // Moves the toolbar up by twice its height so it is fully off screen; for example, a 56 px
        // toolbar animates to translationY -112. A value of 0 brings it back.
        float newY = hide ? -1 * 2 * toolbar.getHeight() : 0;
        ObjectAnimator.ofFloat(toolbar, "translationY", newY).start();
    }

    @Override
    protected void setToolbarOverlayed(final boolean isOverlayed) {
        super.setToolbarOverlayed(isOverlayed);
        // The background is semi-transparent while the toolbar overlays the player, and the dark
        // main color otherwise.
        toolbar.setBackgroundColor(isOverlayed ? getResources().getColor(R.color.playerBackgroundTransp)
                : getResources().getColor(R.color.mainColorDark));
        // Posted so the toolbar's measured height is read after the pending layout pass, not
        // before it.
        toolbar.post(new Runnable() {
                @Override
                public void run() {
                    playerHUDView.hackToolbarPadding(toolbar.getMeasuredHeight(), isOverlayed);
                }
            });

    }

    private void readIntent() {
        Intent intent = getIntent();
        // getExtras must not be null. getCallingIntent always puts the guid, and the start
        // position defaults to -1 (none given).
        String guid = intent.getExtras().getString(LECTURE_GUID);
        playFrom = intent.getExtras().getInt(LECTURE_PLAY_FROM, -1);
        if (intent.hasExtra(LECTURE_PLAY_FROM)) {

        }
        Log.d(TAG, "Lecture guid = " + guid);
        currentLectureGuid = guid;
        // The presenter's results come back through setLecture and the other LectureView methods
        // below.
        presenter.setLectureGuid(guid);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles configuration changes itself instead
        // of being recreated. The mediator passes the new configuration on to OrientationHandler.
        Log.d(TAG, "OnConfigChanged");
        super.onConfigurationChanged(newConfig);
        if (mediator != null) {
            mediator.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "OnResume");
        super.onResume();
        // The mediator is null until the first setLecture. setLecture calls mediator.onResume
        // itself to make up for any resume that came earlier.
        if (mediator != null) {
            mediator.onResume();
        }
        // Logged on every resume, including returns from other pages.
        LectoriyApplication.legacyAnalytics.lecturePageVisit(currentLectureGuid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediator != null) {
            // The mediator detaches the player surface while the page is paused.
            mediator.onPause();
        }
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "OnStart");
        super.onStart();
        if (mediator != null) {
            mediator.onStart();
        }
    }
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        getActivityMediator().getMediatorListener().onObjectPage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "OnStop");
        if (mediator != null) {
            mediator.onStop();
        }
        // Ends the timed analytics event whenever the page stops; showLecture also ends it before
        // opening a different lecture.
        lectureAnalytics.onTimedEventEnd();
    }

    @Override
    public ActivityMediator getActivityMediator() {
        return this;
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "OnDestroy");
        super.onDestroy();
        if (mediator != null) {
            // The mediator drops its player model subscription here.
            mediator.onDestroy();
        }
        playerUXSurvey.onPlaybackStopped();
    }


    @Override
    public void onBackPressed() {
        // The mediator always detaches the surface first. OrientationHandler then reports whether
        // it consumed the back press, which only FullscreenState does, by leaving fullscreen. The
        // default back behaviour runs only when it was not consumed.
        if (mediator != null) {
            mediator.onBackPressed();
        }
        boolean isOnBackHandledBySomeone = false;
        if (orientationHandler != null) {
            isOnBackHandledBySomeone = orientationHandler.onBack();
        }
        if (!isOnBackHandledBySomeone) {
            super.onBackPressed();
        }
    }

    /*
     * Managing presented lectures
     */
    @Override
    public void showLecture(Lecture lecture) {
        super.showLecture(lecture);
        // Nothing new opens for the lecture already shown. A different guid ends the timed event,
        // records the opening, and starts a new page: the YouTube activity or this one, depending
        // on the video type.
        if (!currentLectureGuid.equals(lecture.guid)) {
            lectureAnalytics.onTimedEventEnd();
            lectureAnalytics.lectureOpened(lecture.guid);
            if (lecture.getVideoType() == "YOUTUBE_VIDEO") {
                startActivity(YouTubeLectureActivity.getCallingIntent(this, lecture));
            } else {
                startActivity(getCallingIntent(this, lecture));
            }
        }
    }

    @Override
    public void showLecture(Lecture lecture, int begin) {
        super.showLecture(lecture, begin);

    }

    /*
     * Navigation to other pages
     */

    @Override
    public void showLecturer(String guid) {
        // Each navigation call starts an intent built by one of MainActivity's static helpers.
        startActivity(MainActivity.showLecturer(this, guid));
    }

    @Override
    public void showCourse(String guid) {
        startActivity(MainActivity.showCourse(this, guid));
    }

    @Override
    public void showCollection(String guid) {
        startActivity(MainActivity.showCollection(this, guid));
    }


    @Override
    public void showCatalog() {
        startActivity(MainActivity.showCatalogPage(this, 0));
    }

    @Override
    public void showCategory(String guidPath) {
        startActivity(MainActivity.showCategory(this, guidPath));
    }



    @Override
    public void showFavorites() {
        startActivity(MainActivity.showCatalogPage(this, 5));
    }

    @Override
    public void showDownloads() {
        startActivity(MainActivity.showCatalogPage(this, 6));
    }

    @Override
    public void showAbout() {
        startActivity(MainActivity.showCatalogPage(this, 8));
    }






    /*
     * Calls from Presenter
     */
    @Override
    public void setLecture(Lecture lecture) {


        // The order matters. setComponents creates playerHUD and mediator on the first call, so
        // setFrame and mediator.onResume must come after it.
        setTitle(lecture);
        setDescription(lecture);
        setComponents(lecture);
        playerHUD.setFrame(lecture.image);

        // The activity's onResume skipped the mediator while it was null. This call applies the
        // orientation layout and attaches the surface now that the mediator exists, and it runs
        // again for each later lecture.
        mediator.onResume();
    }



    private void setDescription(Lecture lecture) {
        // A null lecture or a missing description sets an empty string, so text from a previous
        // lecture does not remain.
        if (lecture != null && lecture.description.isPresent()) {
            lectureDescriptionViewModel.setDescription(lecture.description.get());
        } else {
            lectureDescriptionViewModel.setDescription("");
        }
    }

    @Override
    public void setLecturer(Lecturer lecturer) {
        lectureDescriptionViewModel.setLecturer(lecturer);
    }

    /**
     * The listener captures this lecture, so a click opens it through showLecture, which opens
     * nothing if its guid is the current one.
     */
    @Override
    public void setNextLecture(final Lecture nextLecture) {
        nextLectureViewModel.setLecture(nextLecture);
        nextLectureViewModel.setOnNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLecture(nextLecture);
            }
        });
    }

    @Override
    public void setBannerObject(BannerObject bannerObject) {
        // Only the portrait sections list receives the banner.
        portraitSectionsListViewModel.setBannerObject(bannerObject);
    }

    @Override
    public <T> rx.Observable<T> bindObservable(rx.Observable<T> observable) {
        // Ties the observable to this activity through RxAndroid's AppObservable; the mediator's
        // player model subscription is made through this method.
        return AppObservable.bindActivity(this, observable);
    }




    @Override
    public void showLoading() {
        // Shown immediately, while hiding is delayed.
        loadingBar.setVisibility(View.VISIBLE);
        loadingCurtain.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        Handler handler = new Handler();
        // Hides the bar and the curtain 300 ms later, using a Handler on the calling thread's
        // looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
                loadingCurtain.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    public void showRetry() {
        Timber.d("show retry");
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }



    /**
     * Sets the title and subtitle through the toolbar updater. Clicking the subtitle opens the
     * first course or, failing that, the first collection; with neither, the click does nothing.
     */
    private void setTitle(final Lecture lecture) {
        CharSequence subtitle = prepareLectureSubtitle(lecture);
        getToolbarUpdater()
                .withTitle(lecture.title)
                .withSubtitle(subtitle)
                .withUpEnabled()
                .withSubtitleOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lecture.has(lecture.courses)) {
                            showCourse(lecture.courses.get().get(0).guid);
                        } else if (lecture.has(lecture.collections)) {
                            showCollection(lecture.collections.get().get(0).guid);
                        }
                    }
                })
                .update();
    }

    @Nullable
    private CharSequence prepareLectureSubtitle(Lecture lecture) {
        // A course takes precedence over a collection; with neither, the subtitle is null.
        return lecture.has(lecture.courses) ? prepareSubtitleWithCourseName(lecture) :
                lecture.has(lecture.collections) ? prepareSubtitleWithCollectionName(lecture) : null;
    }

    private CharSequence prepareSubtitleWithCourseName(Lecture lecture) {
        // Called only after lecture.has(lecture.courses) returns true; the first course link
        // supplies the name.
        String courseName = lecture.maybeGetCoursesLink().get().get(0).title;
        // Html.fromHtml renders the <u> tags as an underlined name. A positive order puts the
        // formatted order in front of the name; otherwise the from_course string and a colon go in
        // front.
        return Html.fromHtml(lecture.order > 0?
                UiUtils.formatLectureOrderForCourse(lecture.order) + "<u>" + courseName + "</u>" :
                getString(R.string.from_course) + ": <u>" + courseName + "</u>");
    }
    private CharSequence prepareSubtitleWithCollectionName(Lecture lecture) {
        // Built the same way as the course subtitle, but from the first collection link and the
        // collection strings.
        String collectionName = lecture.maybeGetCollectionsLink().get().get(0).title;
        return Html.fromHtml(lecture.order > 0?
                UiUtils.formatLectureOrderForCollection(lecture.order) + "<u>" + collectionName + "</u>" :
                getString(R.string.from_collection) + ": <u>" + collectionName + "</u>");
    }




    /**
     * Lays out the page for portrait, landscape and fullscreen through the OrientationState
     * objects below. The current state is replaced by the states themselves and by
     * onFullscreenClick.
     */
    private class OrientationHandler {

        /**
         * A ratio of 16:9, about 1.778. A 1080 px wide container gives a 607 px video area before
         * the control panel height is added.
         */
        private static final double ASPECT_RATIO = 16d/9d;
        /**
         * A single runnable is reused, so removeCallbacks can cancel a pending layout update
         * before the next one is posted.
         */
        private LayoutUpdatingRunnable layoutUpdatingRunnable = new LayoutUpdatingRunnable();
        private Handler handler = new Handler();
        private DerMeister mediator;

        /**
         * Theme colors to restore when leaving the overlay layout. navBarColor is refreshed from
         * the window in makeCustomStatusBarColor.
         */
        @ColorInt private int statusBarColor = UiUtils.getStatusBarThemeColor();
        @ColorInt private int navBarColor = UiUtils.getNavBarThemeColor();

        private OrientationState state;
        private UiUtils.TopMarginMoveByStatusBarOverlay statusBarOverlayRule = new UiUtils.TopMarginMoveByStatusBarOverlay();

        private OrientationHandler(DerMeister derMeister) {
            mediator = derMeister;
            // Starts in PortraitState. The first apply call switches to LandscapeState by itself
            // if the configuration is landscape.
            state = new PortraitState();
        }

        /**
         * Re-applies the current state to the current resources configuration; the mediator calls
         * this on every onResume.
         */
        public void update() {
            apply(getConfig());
        }

        public void apply(Configuration newConfig) {
            Log.d(TAG, "orientation handler, config: " + newConfig);
            state.apply(newConfig);
        }

        /**
         * Debounced by 300 ms. Each call cancels the pending update and stores its own value, so
         * only the latest value counts. For example, calls with true and then false inside that
         * window run once with false, which sizes the player to the full available height.
         */
        public void updatePlayerLayoutParamsBecauseOfHeightChange(boolean isPortraitSectionsVisible) {
            handler.removeCallbacks(layoutUpdatingRunnable);
            layoutUpdatingRunnable.setIsPortraitSectionsVisible(isPortraitSectionsVisible);
            handler.postDelayed(layoutUpdatingRunnable, 300);
        }

        public void onHideDecorations(boolean hide) {
            state.hideDecorations(hide);
        }

        /**
         * True - if we were fullscreen
         * False - if not fullscreen
         * @return true if it was handled, false if wasn't handled
         */
        public boolean onBack() {
            return state.onBack(this);
        }



        /**
         * Entering always switches to FullscreenState. Leaving picks PortraitState or
         * LandscapeState from the configuration at that moment.
         */
        public void onFullscreenClick() {
            boolean wasFullscreen = state instanceof FullscreenState;
            Configuration config = getConfig();
            boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
            state = !wasFullscreen ? new FullscreenState() : portrait ? new PortraitState() : new LandscapeState();
            state.apply(getConfig());
        }






        /*
        private methods to implement state machine
         */

        private void lockFullscreen(boolean needToLock) {
            // Fullscreen locks the screen to landscape, and every other state releases the lock.
            if (needToLock) {
                UiUtils.lockOrientationLandscape(LectureActivity.this);
            } else {
                UiUtils.unlockOrientation(LectureActivity.this);
            }
        }

        private Configuration getConfig() {
            return getResources().getConfiguration();
        }


        // moves toolbar, drawer and player content according to the status bar overlay rule
        private void hackDecorationsPadding(boolean isLayoutNoLimits) {
            statusBarOverlayRule.withOverlayRule(isLayoutNoLimits).apply(0, toolbar);
            statusBarOverlayRule.withOverlayRule(isLayoutNoLimits).apply(0, navDrawer);
            playerHUDView.hackDecorationsPadding(isLayoutNoLimits);
        }

        private void showSectionsWidePanel(boolean needToShow) {
            landscapeSectionsListViewModel.setNeedToShow(needToShow);
        }

        /**
         * Lay content out under the system status bar and navigation bar or not,
         * and make the bars custom colored when content is under them
         * @param normalLayout content stays within the system bars
         */
        private void setWindowFlags(boolean normalLayout) {
            // Only the two layout flags change, and other visibility bits already set on the view
            // are kept. These flags lay the content out behind the status and navigation bars
            // without hiding the bars.
            int vis = mainContentView.getSystemUiVisibility();
            if (normalLayout) {
                vis &= ~(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            mainContentView.setSystemUiVisibility(vis);
            // custom colors for bars when content goes under them
            makeCustomStatusBarColor(!normalLayout);
        }

        private void makeCustomStatusBarColor(boolean make) {
            // The bar color APIs exist only from Lollipop on; on older versions the bars are left
            // unchanged.
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();

                // Refreshed from the window before use, unless the window shows the overlay color.
                int currentNavBarColor = window.getNavigationBarColor();
                // Without this check, leaving the overlay layout would record the overlay color as
                // the color to restore.
                if (currentNavBarColor != ContextCompat.getColor(LectureActivity.this, R.color.playerBackgroundDoubleDarkTransp)) {
                    navBarColor = currentNavBarColor;
                }
                // The bars are recolored only when the product of the two stored colors is
                // nonzero, so a stored color of 0 leaves both bars as they are.
                int bottomShift = statusBarColor*navBarColor;
                if (bottomShift != 0) {
                    if (make) {
                        // The window paints colors set by setStatusBarColor and
                        // setNavigationBarColor only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                        // set.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(ContextCompat.getColor(LectureActivity.this, R.color.playerBackgroundDoubleDarkTransp));
                        window.setNavigationBarColor(ContextCompat.getColor(LectureActivity.this, R.color.playerBackgroundDoubleDarkTransp));
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(statusBarColor);
                        window.setNavigationBarColor(navBarColor);
                    }
                }
            }
        }


        private void showLectureActionPanel(boolean show) {
            lectureActionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void wantToShowSectionsPortraitIfPossible(boolean want) {
            portraitSectionsListViewModel.setNeedToShow(want);
        }

        private void wantToShowSectionsPanelIfPossible(boolean need) {
            sectionsPanelViewModel.setNeedToShow(need);
        }




        /**
         * With the portrait sections list hidden, the player takes the container's height; with
         * the list shown, the player keeps 16:9 plus its control panel.
         */
        private void handlePlayerLayoutRules(boolean listIsHidden) {
            if (listIsHidden) {
                fixPlayerHeightByAvailableHeight();
            } else {
                fixPlayerHeightByAspectRatio();
            }
        }

        private void fixPlayerHeightByAspectRatio() {
            final ViewGroup.LayoutParams params = playerHUDView.getLayoutParams();
            // Posted so that playerContent has been measured by the time the runnable runs. params
            // is the view's live LayoutParams object, and setLayoutParams makes the change take
            // effect.
            playerContent.post(new Runnable() {
                @Override
                public void run() {
                    int width = playerContent.getMeasuredWidth();
                    // For example, a width of 1080 gives 1080 / 1.778 = 607.5, which is cast down
                    // to 607 before the control panel height is added.
                    int height = (int) (width  / ASPECT_RATIO);
                    height += UiUtils.getDimen(R.dimen.player_control_panel_height);
                    params.height = height;
                    playerHUDView.setLayoutParams(params);
                }
            });
        }

        private void fixPlayerHeightByAvailableHeight() {
            final ViewGroup.LayoutParams params = playerHUDView.getLayoutParams();
            playerContent.post(new Runnable() {
                @Override
                public void run() {
                    // The player fills the container's whole measured height.
                    params.height = playerContent.getMeasuredHeight();
                    playerHUDView.setLayoutParams(params);
                }
            });
        }


        /*
         * State machine over portrait, landscape and fullscreen modes.
         * Each state is responsible for:
         * - switching to the state matching the orientation from the configuration
         * - orientation lock and player layout calculation
         * - window flags and decorations padding
         * - which panels and toolbars are shown
         */

        private abstract class OrientationState {

            /**
             * Every concrete state implements decoration hiding and back handling, and may
             * override apply to switch to another state.
             */
            public abstract void hideDecorations(boolean needToHide);
            public abstract boolean onBack(OrientationHandler orientationHandler);

            /**
             * Shared layout step. It decides whether to show the wide sections panel from the
             * screen size, then queues a debounced player resize using the portrait list's current
             * need-to-show value, so subclasses set that value before calling super.
             */
            public void apply(Configuration config) {
                screenSizeDependingDecisions();
                updatePlayerLayoutParamsBecauseOfHeightChange(portraitSectionsListViewModel.isNeedToShow.get());
            }

            protected final void screenSizeDependingDecisions() {
                boolean hasSpaceForTwoPanels = UiUtils.hasTwoPanels();
                showSectionsWidePanel(hasSpaceForTwoPanels);
            }
        }


        private class PortraitState extends OrientationState {
            @Override
            public void apply(Configuration config) {
                // Every orientation other than landscape keeps this state. Landscape hands over by
                // replacing state and applying the new one.
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    state = new LandscapeState();
                    state.apply(config);
                } else {
                    // Set before super.apply so the queued resize reads true and sizes the player
                    // by aspect ratio.
                    wantToShowSectionsPortraitIfPossible(true);
                    super.apply(config);
                    lockFullscreen(false);
                    setWindowFlags(true);
                    showLectureActionPanel(true);
                    wantToShowSectionsPanelIfPossible(false);
                    setToolbarOverlayed(false);
                    hackDecorationsPadding(false);
                    playerHUD.onPortrait();
                }
            }

            @Override
            public void hideDecorations(boolean needToHide) {
                // Portrait always keeps the toolbar visible, whatever needToHide says.
                hideToolbar(false);
            }

            @Override
            public boolean onBack(OrientationHandler orientationHandler) {
                // Returning false lets the activity's default back behaviour run.
                return false;
            }
        }

        private class LandscapeState extends OrientationState {
            @Override
            public void apply(Configuration config) {
                // Mirrors PortraitState: only a portrait configuration switches away, so an
                // undefined orientation stays in landscape.
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    state = new PortraitState();
                    state.apply(config);
                } else {
                    // Set before super.apply so the queued resize reads false and gives the player
                    // the full available height.
                    wantToShowSectionsPortraitIfPossible(false);
                    super.apply(config);
                    lockFullscreen(false);
                    setWindowFlags(true);
                    showLectureActionPanel(true);
                    wantToShowSectionsPanelIfPossible(false);
                    setToolbarOverlayed(false);
                    hackDecorationsPadding(false);
                    playerHUD.onLandscape();
                    // Posted so the HUD's size measured after this layout is what reaches
                    // onPlayerAreaChanged, and from there the HUD's onScreenSizeChanged.
                    playerContent.post(new Runnable() {
                        @Override
                        public void run() {
                            int w = playerHUDView.getMeasuredWidth();
                            int h = playerHUDView.getMeasuredHeight();
                            mediator.onPlayerAreaChanged(w, h);
                        }
                    });
                }
            }

            @Override
            public void hideDecorations(boolean needToHide) {
                hideToolbar(false); // No hiding toolbar here
            }

            @Override
            public boolean onBack(OrientationHandler orientationHandler) {
                return false;
            }
        }
        private class FullscreenState extends OrientationState {
            @Override
            public void apply(Configuration config) {
                // There is no orientation check, so fullscreen survives configuration changes
                // until onFullscreenClick or a back press leaves it.
                super.apply(config);
                lockFullscreen(true);
                // Overrides the wide-panel decision made in super.apply.
                showSectionsWidePanel(false);
                setWindowFlags(false);
                showLectureActionPanel(false);
                wantToShowSectionsPortraitIfPossible(false);
                wantToShowSectionsPanelIfPossible(false);
                setToolbarOverlayed(true);
                hackDecorationsPadding(true);
                playerHUD.onFullscreen();
                // The player area reported is the full screen size, not the size of a measured
                // view.
                int w = UiUtils.getScreenWidth();
                int h = UiUtils.getScreenHeight();
                mediator.onPlayerAreaChanged(w, h);
            }

            @Override
            public void hideDecorations(boolean needToHide) {
                // The toolbar slides away with the other decorations, and an open drawer is closed
                // whenever decorations are hidden.
                hideToolbar(needToHide);
                if (needToHide) {
                    drawerLayout.closeDrawers();
                }
            }

            @Override
            public boolean onBack(OrientationHandler orientationHandler) {
                // Back leaves fullscreen through the same toggle as the fullscreen button, and the
                // press is reported as handled.
                orientationHandler.onFullscreenClick();
                return true;
            }
        }




        /**
         * Holds the value from the latest updatePlayerLayoutParamsBecauseOfHeightChange call. run
         * inverts it because handlePlayerLayoutRules takes whether the list is hidden.
         */
        private class LayoutUpdatingRunnable implements Runnable {
            private boolean isPortraitSectionsVisible;

            public void setIsPortraitSectionsVisible(boolean isPortraitSectionsVisible) {
                this.isPortraitSectionsVisible = isPortraitSectionsVisible;
            }

            @Override
            public void run() {
                handlePlayerLayoutRules(!isPortraitSectionsVisible);
            }
        }
    }

    /**
     * Hub between the HUD, the sections, the uri chain and the PlayerController. HUD and section
     * events are routed to the current PlayerState, player model updates switch that state, and
     * each uri passed on by the chain becomes the player's media.
     */
    private class DerMeisterImpl implements DerMeister, PlayerHUD.PlayerHUDCallback, LectureUriProvider.UriUpdateListener, SectionsCoreModel.Listener {

        private OrientationHandler orientationHandler;
        private PlayerHUD playerHUD;
        private LectureUriProvider lectureUriProvider;
        private PlaybackSpeedController playbackSpeedController;
        private PlayerState playerState;
        private PlayerModel playerModel;

        private Subscription playerStateSubscription = Subscriptions.empty();
        /**
         * False until the first uri arrives; onUriUpdate uses it to tell a first media source from
         * a replacement.
         */
        private boolean hasMedia;

        /**
         * Called once, from setComponents. The listener is set before the lecture, so the first
         * uri found reaches onUriUpdate.
         */
        public void setAll(Lecture lecture, OrientationHandler orientationHandler, PlayerHUDController playerHUD, LectureUriProvider lectureUriProvider) {
            this.orientationHandler = orientationHandler;
            this.playerHUD = playerHUD;
            this.lectureUriProvider = lectureUriProvider;
            lectureUriProvider.setListener(this);
            lectureUriProvider.setLecture(lecture);
            playbackSpeedController = new PlaybackSpeedController(playerHUD, playerController);
            // Only the first call creates and applies the initial Stopped state at 0 ms.
            if (playerState == null) {
                playerState = new Stopped(0);
                playerState.apply();
            }
            // Any earlier player model subscription is dropped, so only one observer feeds
            // playerState.
            if (!playerStateSubscription.isUnsubscribed()) {
                playerStateSubscription.unsubscribe();
            }
            playerStateSubscription = bindObservable(playerController.getPlayerModelSubject()).subscribe(playerStateObserver);
        }



        @Override
        public void onResume() {
            // Re-applies the orientation layout and gives the controller the HUD's current
            // surface.
            orientationHandler.update();
            playerController.attachSurface(playerHUDView.getSurfaceView());
        }

        @Override
        public void onPause() {
            playerController.detachSurface();
        }

        @Override
        public void onStart() {

        }
        @Override
        public void onStop() {

        }
        @Override
        public void onDestroy() {
            if (!playerStateSubscription.isUnsubscribed()) {
                playerStateSubscription.unsubscribe();
            }
        }
        @Override
        public void onBackPressed() {
            // The surface is detached on every back press, including one that only leaves
            // fullscreen.
            playerController.detachSurface();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            orientationHandler.apply(newConfig);
        }


        @Override
        public void onSurfaceChanged(SurfaceView newSurface) {
            // The HUD reports when its surface is replaced or destroyed, and the controller is
            // attached or detached to match.
            playerController.attachSurface(newSurface);
        }

        @Override
        public void onSurfaceDestroyed() {
            playerController.detachSurface();
        }

        @Override
        public void setMedia(Uri media) {
            // Called from onUriUpdate whenever the uri chain passes on a uri.
            playerController.setMedia(media);
        }

        @Override
        public void onLectureUpdate(Lecture lecture) {
            // Rewinds before the new lecture's uri is looked up; the current PlayerState is not
            // changed here.
            playerController.seekTo(0);
            lectureUriProvider.setLecture(lecture);
        }

        @Override
        public void onPlayerAreaChanged(int w, int h) {
            playerHUD.onScreenSizeChanged(w, h);
        }

        /**
         * Turns a relative jump into an absolute target; for example, at 60000 ms a delta of
         * -10000 targets 50000. Of the states, only Paused clamps negative targets.
         */
        @Override
        public void onRelativeSeek(long deltaMs) {
            playerState.handleSeek(playerController.getPlayTime() + deltaMs);
        }

        @Override
        public void onPlayPauseClick() {
            playerState.onPlayPauseClick();
        }

        @Override
        public void onFasterClick() {
            playbackSpeedController.onFasterClick();
        }
        @Override
        public void onSlowerClick() {
            playbackSpeedController.onSlowerClick();
        }
        @Override
        public void onResetRateClick() {
            playbackSpeedController.onResetClick();
        }

        @Override
        public void onSeek(long ms) {
            // The HUD shows the target time even in Stopped and EndReached, whose handleSeek
            // ignores it.
            playerState.handleSeek(ms);
            playerHUD.setPlayTime(ms);
        }

        @Override
        public void onFullscreenClick() {
            orientationHandler.onFullscreenClick();
        }

        @Override
        public void onDecorationsHide(boolean hiding) {
            orientationHandler.onHideDecorations(hiding);
        }

        @Override
        public void seekToSectionBeginTime(long ms) {
            // Section taps take the same path as a seek from the HUD.
            onSeek(ms);
        }

        @Override
        public void onUriUpdate(Uri uri) {
            // A later uri is a new source of this lecture (a finished download): go on where it was.
            final long at = playerController.getPlayTime();
            final boolean playing = playerState instanceof Playing;
            // Resumes only when existing media is being replaced while in Playing or Paused. For
            // example, when playing at 120000 ms, the new uri is set and Stopped(120000) then
            // plays from 120000. The first uri never resumes.
            boolean resume = hasMedia && (playing || playerState instanceof Paused);
            hasMedia = true;
            setMedia(uri);
            if (resume) {
                // Runs after the reset model has gone through its states.
                playerContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // If playFrom is still set at this point, Stopped's click uses it in place
                        // of the saved position.
                        playerState = new Stopped(at);
                        if (playing) {
                            playerState.onPlayPauseClick();
                        }
                    }
                });
            }
        }


        /**
         * Turns each PlayerModel into calls on the current PlayerState; errors from the stream are
         * only printed.
         */
        private Observer<PlayerModel> playerStateObserver =  new Observer<PlayerModel>() {

            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(final PlayerModel model) {
                // acceptOnUpdate receives the previously seen model, so the visitor hears about
                // changes relative to it; on the first update that model is null.
                model.acceptOnUpdate(playerModel, new PlayerModel.Visitor() {
                    @Override
                    public void onStateUpdated(@PlayerModel.State int newState) {
                        // Each case calls the current state, which may replace playerState with a
                        // new state and apply it.
                        switch (newState) {
                            case PlayerModel.LOADING:
                                playerState.onLoading(model.getPlayTime());
                                break;
                            case PlayerModel.PLAYING:
                                playerState.onPlaying();
                                break;
                            case PlayerModel.PAUSED:
                                playerState.onPaused();
                                break;
                            case PlayerModel.STOPPED:
                                playerState.onStopped(model.getPlayTime());
                                break;
                            case PlayerModel.END_REACHED:
                                playerState.onEndReached();
                                break;
                            case PlayerModel.ERROR:
                                playerState.onError();
                                break;
                        }
                    }

                    @Override
                    public void onPlayTimeUpdated(long newPlayTime) {
                        playerState.onMediaPlayerPositionChanged(newPlayTime);
                    }

                    @Override
                    public void onVideoSizeUpdated(int newVideosHeight, int newVideoWidth) {
                        playerState.onVideoSizeChanged(model.getVideoWidth(), model.getVideoHeight());
                    }

                    @Override
                    public void onRateChangabiltyUpdated(boolean isRateChangeEnableNow) {
                        playerHudViewModel.setIsRateControlsVisible(isRateChangeEnableNow);
                    }
                });
                // Stored after the visitor runs, so the next update is compared with this one.
                playerModel = model;
            }
        };


        /**
         * The default transitions build the matching state and apply it. Paused, Playing and
         * EndReached override the transition into themselves with a no-op, so a repeated report
         * does not re-apply them, while Stopped and Loading are rebuilt on a repeat.
         */
        private abstract class PlayerState {

            public void onPlaying() {
                playerState = new Playing();
                playerState.apply();
            }
            public void onPaused() {
                playerState = new Paused();
                playerState.apply();
            }
            public void onStopped(long seek) {
                playerState = new Stopped(seek);
                playerState.apply();
            }
            public void onLoading(long seek) {
                playerState = new Loading(seek);
                playerState.apply();
            }
            public void onEndReached() {
                playerState = new EndReached();
                playerState.apply();
            }
            /**
             * The default position handling updates the HUD time and the sections model, which
             * notifies the section view models.
             */
            public void onMediaPlayerPositionChanged(long newPositionInMs) {
                playerHUD.setPlayTime(newPositionInMs);
                sectionsCoreModel.updateTime(newPositionInMs); // update all subscribers
            }
            /**
             * An error does not change the state; it only records an analytics event and shows a
             * short toast.
             */
            public void onError() {
                lectureAnalytics.onPlayerErrorRecreating();
                Toast.makeText(LectureActivity.this, R.string.playback_error, Toast.LENGTH_SHORT).show();
            }

            public void onVideoSizeChanged(int w, int h) {
                playerHUD.onVideoSizeChanged(w, h);
            }

            abstract void apply();
            abstract void onPlayPauseClick();
            abstract void handleSeek(long ms);

        }

        private class Paused extends PlayerState {

            private Paused() { }

            @Override
            void apply() {
                playerHUD.pause();
                playerHUD.hideLoading();
                lectureDescriptionViewModel.setVisible(false);
                playerUXSurvey.onPlaybackStopped();
                nextLectureViewModel.setNeedToShow(false);
            }

            @Override
            void onPlayPauseClick() {
                // Only asks the controller to play; the switch to Playing happens when the model
                // reports PLAYING.
                playerController.play();
            }

            @Override void handleSeek(long ms) {
                // Negative targets are clamped, so -3000 becomes 0. The HUD view's time is also
                // set directly.
                if (ms < 0) {
                    ms = 0;
                }
                playerController.seekTo(ms);
                playerHUDView.setPlayTime(ms);
            }

            @Override
            public void onPaused() { } // we've already handled it, we're in paused state

        }


        private class Playing extends PlayerState {

            private Playing() {}

            @Override
            void apply() {
                playerHUD.hideLoading();
                playerHUD.play();
                // The total time is read from the controller each time this state is entered.
                playerHUD.setTotalTime(playerController.getTotalTime());
                playerHUD.enable(true);
                lectureDescriptionViewModel.setVisible(false);
                nextLectureViewModel.setNeedToShow(false);
                playerUXSurvey.onPlaybackStarted();
            }

            @Override
            void onPlayPauseClick() {
                playerController.pause();
            }

            @Override
            void handleSeek(long ms) {
                // The target is passed straight to the controller, without clamping.
                playerController.seekTo(ms);
            }

            @Override
            public void onPlaying() { } // we've already handled it, we're in playing state
        }


        /**
         * Waits for playback to begin. seekMs is the position to jump to once it does, and seeks
         * made in the meantime only replace that position.
         */
        private class Loading extends PlayerState {

            private long seekMs;

            public Loading(long seek) {
                seekMs = seek;
            }

            @Override void apply() {
                playerHUD.showLoading();
                playerHUD.load();
                playerHUD.enable(true);
                // The lecture description is visible while loading or stopped, and hidden while
                // playing, paused or at the end.
                lectureDescriptionViewModel.setVisible(true);
                nextLectureViewModel.setNeedToShow(false);
                playerUXSurvey.onTriedToStartPlayback();
            }

            @Override void onPlayPauseClick() {
                // Pressing play/pause while loading drops to Stopped and keeps the target
                // position, without calling the controller.
                playerState = new Stopped(seekMs);
                playerState.apply();
            }

            @Override void handleSeek(long ms) {
                seekMs = ms;
            }

            @Override
            public void onPlaying() {
                LectoriyApplication.legacyAnalytics.playbackStarted();
                initPlayerService();
                playerState = new Playing();
                playerState.apply();
                // The seek runs after apply, once the model has reported PLAYING. For example, a
                // Stopped state at 45000 that passes through Loading seeks to 45000 here.
                playerController.seekTo(seekMs); // seek once playback has started
            }
        }

        /**
         * Remembers the last reported position in seekMs, so a later play, or a move into Loading,
         * resumes from it.
         */
        private class Stopped extends PlayerState {

            private long seekMs;

            private Stopped(long seek) {
                seekMs = seek;
            }

            @Override void apply() {
                playerHUD.hideLoading();
                playerHUD.enable(false);
                playerHUD.stop();
                nextLectureViewModel.setNeedToShow(false);
                lectureDescriptionViewModel.setVisible(true);
                playerUXSurvey.onPlaybackStopped();
            }

            @Override void onPlayPauseClick() {
                // the first play starts at the intent's position (a section opened from search)
                if (playFrom >= 0) seekMs = playFrom;
                // Reset so the intent's position applies only to the first play. With play_from
                // 90000, the first play starts at 90000 and later plays use seekMs.
                playFrom = -1;
                playerController.play();
                // The seek follows the play call. The Loading state that follows carries the same
                // position through onLoading.
                playerController.seekTo(seekMs);
            }

            @Override void handleSeek(long ms) {
            }

            @Override
            public void onPlaying() {
                super.onPlaying();
                // The base onPlaying switches to Playing first; the service is started afterwards.
                initPlayerService();
            }

            @Override
            public void onMediaPlayerPositionChanged(long newPositionInMs) {
                super.onMediaPlayerPositionChanged(newPositionInMs);
                seekMs = newPositionInMs;
            }

            @Override
            public void onLoading(long seek) {
                // keep the last known position instead of the reported one
                playerState = new Loading(seekMs);
                playerState.apply();
            }
        }

        /**
         * Rewinds the displayed time and the sections to 0, and shows the next-lecture view until
         * play is pressed again.
         */
        private class EndReached extends PlayerState {

            private EndReached() { }

            @Override void apply() {
                playerHUD.setPlayTime(0);
                sectionsCoreModel.updateTime(0);
                playerHUD.hideLoading();
                playerHUD.enable(false);
                playerHUD.stop();
                lectureDescriptionViewModel.setVisible(false);
                nextLectureViewModel.setNeedToShow(true);
                playerUXSurvey.onPlaybackStopped();
            }

            @Override void onPlayPauseClick() {
                playerController.play();
                // Replays the lecture from its start.
                playerController.seekTo(0);

            }

            @Override
            void handleSeek(long ms) {
            }

            @Override
            public void onPlaying() {
                super.onPlaying();
                initPlayerService();
            }

            @Override
            public void onEndReached() { } // already handling it

            @Override
            public void onMediaPlayerPositionChanged(long newPositionInMs) { } // we don't need to update it because we're not playing

        }

    }

    /**
     * Second stage of the uri chain. A uri is passed on to the listener only once read permission
     * for it is held, and the PermissionsResolver is asked for that permission when it is missing.
     */
    public static class UriPermissionsController extends LifecycleBasedPresenter {

        private LectureUriProvider.UriUpdateListener uriUpdateListener;
        private Uri uri;
        private PermissionsResolver permissionsResolver;
        private Subscription permissionsSubscribtion = Subscriptions.empty();
        private Context appContext;

        @Inject
        public UriPermissionsController(PermissionsResolver permissionsResolver, LifecyclePresentersController lifecyclePresentersController, Context appContext) {
            super(lifecyclePresentersController);
            this.permissionsResolver = permissionsResolver;
            this.appContext = appContext;
        }

        /**
         * The uri is stored so that onResume can subscribe again for a permission result that
         * arrives after a stop.
         */
        public void setUri(Uri uri) {
            this.uri = uri;
            checkUriPermissions(uri);
        }

        public void setListener(LectureUriProvider.UriUpdateListener listener) {
            this.uriUpdateListener = listener;
        }

        private void checkUriPermissions(final Uri uri) {
            if (permissionsResolver.hasPermissionToReadUri(uri)) {
                sayUriIsOk(uri);
            } else { // need to get permissions
                resubscribeForPermissions(uri);
                // Subscribes before asking, so the observer is in place when the result comes
                // back. The first argument matches the 0 given to forRequestCode in subscribe.
                permissionsResolver.requestPermissions(0, PermissionsRequestCodes.LECTURE_PERMISSIONS);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // onStop drops the permission subscription, so it is renewed here for the last uri;
            // nothing happens if no uri has been set yet.
            if (uri != null) {
                resubscribeForPermissions(uri);
            }
        }
        @Override
        public void onStop() {
            super.onStop();
            unsubscribe();
        }

        /*
         * Subscription For permissions results
         */

        private void resubscribeForPermissions(Uri uri) {
            // Ensures there is never more than one permission subscription at a time.
            unsubscribe();
            subscribe(uri);
        }

        private void subscribe(final Uri uri) {
            PermissionsResultObserver uriPermissionsObserver
                    = PermissionsResultObserver.forRequestCode(0)
                    .onGranted(new Action0() {
                        @Override
                        public void call() {
                            sayUriIsOk(uri);
                        }
                    })
                    .onYellNotGranted(new Action0() {
                        @Override
                        public void call() {
                            UiUtils.toast(R.string.error_storage_permission);
                        }
                    });
            permissionsSubscribtion = permissionsResolver.subscribeForPermissionsResults(uriPermissionsObserver);
        }
        private void unsubscribe() {
            if (permissionsSubscribtion != null && !permissionsSubscribtion.isUnsubscribed()) {
                permissionsSubscribtion.unsubscribe();
            }
        }

        private void sayUriIsOk(Uri uri) {
            // With no listener set, the uri is dropped.
            if (uriUpdateListener != null) {
                uriUpdateListener.onUriUpdate(uri);
            }
        }
    }

    /*
     * Chooses between the streaming uri and the downloaded file uri of a lecture
     */
    public static class LectureUriUpdater extends LifecycleBasedPresenter {

        /**
         * Stored so that onStart can resubscribe and the status visitor can read lecture.video.
         */
        private Lecture lecture;
        private DownloadObjectUseCase downloadObjectUseCase;
        private UriHolder uriHolder = new UriHolder();

        private Subscription updateSubscription = Subscriptions.empty();

        @Inject
        public LectureUriUpdater(DownloadObjectUseCase downloadObjectUseCase, LifecyclePresentersController lifecyclePresentersController) {
            super(lifecyclePresentersController);
            this.downloadObjectUseCase = downloadObjectUseCase;
        }

        public void setListener(LectureUriProvider.UriUpdateListener listener) {
            uriHolder.setListener(listener);
        }

        /**
         * Stores the lecture and restarts the download status subscription for it; a null lecture
         * only cancels the old subscription.
         */
        public void setLecture(Lecture lecture) {
            this.lecture = lecture;
            resubscribe(lecture);
        }

        private void resubscribe(Lecture lecture) {
            unsubscribeFromUpdates();
            if (lecture != null) {
                subscribeForUpdates(lecture);
            }
        }

        private void subscribeForUpdates(Lecture lecture) {
            if (updateSubscription == null || updateSubscription.isUnsubscribed()) {
                // Status updates are observed on the main thread and dispatched to
                // checkStatusVisitor.
                updateSubscription = downloadObjectUseCase.getDownloadStatusObservable(lecture.guid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DownloadStatus>() {
                            @Override
                            public void call(DownloadStatus downloadStatus) {
                                downloadStatus.accept(checkStatusVisitor);
                            }
                        });
            }
        }

        private void unsubscribeFromUpdates() {
            if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
                updateSubscription.unsubscribe();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Restarts status updates for the stored lecture, which onStop had cancelled.
            resubscribe(lecture);
        }
        @Override
        public void onStop() {
            super.onStop();
            unsubscribeFromUpdates();
        }

        /**
         * Every status except success selects the streaming uri from lecture.video, which is null
         * when the lecture has none and is then dropped by UriHolder. Success selects the
         * downloaded file's uri.
         */
        private DownloadStatus.DownloadStatusVisitor<Void> checkStatusVisitor = new DownloadStatus.DownloadStatusVisitor<Void>() {
            @Override
            public Void onFailed(int failureReason) {
                uriHolder.updateUri(lecture.video == null ? null : Uri.parse(lecture.video));
                return null;
            }

            @Override
            public Void onEmpty() {
                uriHolder.updateUri(lecture.video == null ? null : Uri.parse(lecture.video));
                return null;
            }

            @Override
            public Void onRunning(long bytesLoaded, long totalSize) {
                // Called for each progress report, but UriHolder forwards the streaming uri only
                // the first time.
                uriHolder.updateUri(lecture.video == null ? null : Uri.parse(lecture.video));
                return null;
            }

            @Override
            public Void onSuccess(String filepath, String fileUri, long totalSize) {
                uriHolder.updateUri(Uri.parse(fileUri));
                return null;
            }
        };

        /**
         * Drops nulls and repeats of the last forwarded uri. For a lecture with a video url, the
         * statuses running, running, success produce two calls: the streaming uri, then the file
         * uri.
         */
        private class UriHolder {
            Uri lastUpdatedUri;
            LectureUriProvider.UriUpdateListener listener;

            public void setListener(LectureUriProvider.UriUpdateListener listener) {
                this.listener = listener;
            }

            public void updateUri(Uri newUri) {
                if (newUri != null && !newUri.equals(lastUpdatedUri)) {
                    lastUpdatedUri = newUri;
                    if (listener != null) {
                        listener.onUriUpdate(lastUpdatedUri);
                    }
                }
            }
        }
    }

    /**
     * Wires the chain together: the uri chosen by the updater goes to the permissions controller,
     * and the uri the controller approves goes to the listener set here.
     */
    public static class LectureUriProvider {

        private LectureUriUpdater uriUpdater;
        private UriPermissionsController uriPermissionsController;

        public void setListener(UriUpdateListener listener) {
            // The listener sits at the end of the chain, on the permissions controller.
            uriPermissionsController.setListener(listener);
        }

        public void setLecture(Lecture lecture) {
            uriUpdater.setLecture(lecture);
        }

        @Inject
        public LectureUriProvider(LectureUriUpdater uriUpdater, UriPermissionsController uriPermissionsController) {
            this.uriUpdater = uriUpdater;
            this.uriPermissionsController = uriPermissionsController;
            // The wiring happens in the constructor, so the chain is complete before setListener
            // or setLecture can be called.
            wireUpThings();
        }

        private void wireUpThings() {
            uriUpdater.setListener(new UriUpdateListener() {
                @Override
                public void onUriUpdate(Uri uri ) {
                    uriPermissionsController.setUri(uri);
                }
            });
        }

        /**
         * Receives each uri the chain passes on; DerMeisterImpl implements it.
         */
        interface UriUpdateListener {
            void onUriUpdate(Uri uri);
        }


    }



    /**
     * The calls the activity and OrientationHandler make on the mediator: lifecycle forwarding,
     * configuration changes, media and lecture changes, and the player area size.
     */
    private interface DerMeister {
        void onResume();
        void onPause();
        void onStart();
        void onStop();
        void onDestroy();
        void onBackPressed();

        void onConfigurationChanged(Configuration newConfig);


        void setMedia(Uri media);
        void onLectureUpdate(Lecture newLecture);
        void onPlayerAreaChanged(int w, int h);
    }

    /**
     * Changes the player's speed gear within Player.MIN_GEAR and Player.MAX_GEAR, and mirrors the
     * new gear on the HUD.
     */
    private class PlaybackSpeedController {
        private PlayerHUD hud;
        private Player player;

        public PlaybackSpeedController(PlayerHUD playerHUD, Player player) {
            this.hud = playerHUD;
            this.player = player;
        }

        public void onFasterClick() {
            int currentGear = player.getGear();
            Timber.d("getgear = " + currentGear);
            // At MAX_GEAR the gear stays unchanged, but the survey still records that the control
            // was used.
            if (currentGear < Player.MAX_GEAR) {
                currentGear++;
                player.setGear(currentGear);
                hud.setRateGear(currentGear);
            }
            playerUXSurvey.onPlayerRateControlUsed();
        }
        public void onSlowerClick() {
            int currentGear = player.getGear();
            Timber.d("getgear = " + currentGear);
            // Stops at MIN_GEAR; slower clicks are not reported to the survey.
            if (currentGear > Player.MIN_GEAR) {
                currentGear--;
                player.setGear(currentGear);
                hud.setRateGear(currentGear);
            }
        }
        public void onResetClick() {
            // Gear 0 is set directly, without reading the current gear.
            player.setGear(0);
            hud.setRateGear(0);
        }
    }
}
