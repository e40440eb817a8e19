/*
 * Screen that plays a lecture's YouTube video alongside its description, attachment and favorite
 * buttons, and two section list panels (portrait and wide) that share one SectionsCoreModel.
 * onCreate inflates the layout, starts player initialization and then gives the presenter the
 * lecture guid from the intent. setLecture, setLecturer and setBanner fill the screen.
 * onInitializationSuccess wires the player into the controller, which also receives section clicks
 * through the core model. onResume and configuration changes decide which section panel shows, and
 * the navigation methods start MainActivity.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.databinding.YoutubeActivityBinding;
import ru.velbeno.mlectoriy.di.components.BaseActivityComponent;
import ru.velbeno.mlectoriy.di.modules.YouTubeActivityModule;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.base.activity.BaseNavDrawerActivity;
import ru.velbeno.mlectoriy.ui.lecture.actions.attachment.AttachmentButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.actions.favorite.FavoriteButtonPresenter;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.lecture.description.LectureDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsCoreModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.android.app.AppObservable;

public class YouTubeLectureActivity extends BaseNavDrawerActivity
        implements YouTubePlayer.OnInitializedListener, YouTubeView {
    /**
     * Intent extra keys: the lecture guid is required by readIntent, and the start time in seconds
     * is optional.
     */
    public static final String LECTURE_GUID = "lecture_guid";
    public static final String LECTURE_PLAY_FROM = "play_from";
    public static final String LOG_TAG = "YOU_TUBE_LOG";
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Compared with the string form of the initialization result to tell a missing YouTube service
     * apart from other failures.
     */
    public static final String YOUTUBE_APP_MISSING = "SERVICE_MISSING";

    @Inject
    YouTubePlayerController youTubePlayerController;
    @Inject
    YouTubeLecturePresenter youTubeLecturePresenter;
    @Inject
    AttachmentButtonPresenter attachmentButtonPresenter;
    @Inject
    FavoriteButtonPresenter favoriteButtonPresenter;
    @InjectView(R.id.container)
    FrameLayout container;

    YoutubeActivityBinding activityBinding;
    
    /**
     * Both panel view-models share this core model, so a section chosen in either panel updates
     * the same selection state.
     */
    private  SectionsCoreModel sectionsCoreModel = new SectionsCoreModel();
    private SectionsListViewModel portraitSectionsListViewModel = new SectionsListViewModel(sectionsCoreModel);
    private SectionsListViewModel landscapeSectionsListViewModel = new SectionsListViewModel(sectionsCoreModel);
    private InPlayerLectureDescriptionViewModel lectureDescriptionViewModel
        = new InPlayerLectureDescriptionViewModel();
    /**
     * Listens for player fullscreen changes; see OrientationHandler.
     */
    private OrientationHandler orientationHandler = new OrientationHandler();

    public static Intent getCallingIntent(Context context, Lecture lecture) {
        Intent si = new Intent(context, YouTubeLectureActivity.class);
        si.putExtra(LECTURE_GUID, lecture.guid);
        // CLEAR_TOP closes activities above an existing instance of this screen; NEW_TASK allows
        // starting it from a non-activity context.
        si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        si.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return si;
    }

    public static Intent getCallingIntent(Context context, Lecture lecture, int begin) {
        Intent si = getCallingIntent(context, lecture);
        // The start time is read back in setLecture, which seeks to it once the video is set.
        si.putExtra(LECTURE_PLAY_FROM, begin);
        return si;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because an inflater accepts a factory only once and throws if
        // one is already installed.
        getLayoutInflater().setFactory(this);
        super.onCreate(savedInstanceState);

        // Views are inflated and the player fragment is asked to initialize before the presenter
        // receives the lecture guid.
        initViews();
        readIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies panel visibility for the current configuration on every resume;
        // onConfigurationChanged covers changes made while the screen is running.
        handleConfiguration(getConfig());
    }

    private void readIntent() {
        Intent intent = getIntent();
        // The intent must carry extras; getCallingIntent always puts LECTURE_GUID.
        String guid = intent.getExtras().getString(LECTURE_GUID);
        youTubeLecturePresenter.setLectureGuid(guid);
        youTubeLecturePresenter.setBanner();
    }

    private void initYouTubePlayer() {
        YouTubePlayerFragment playerFragment = (YouTubePlayerFragment) getFragmentManager()
                .findFragmentById(R.id.youtube_fragment);
        // Initialization completes asynchronously through onInitializationSuccess or
        // onInitializationFailure on this activity. The layout must contain R.id.youtube_fragment.
        playerFragment.initialize(YouTubeLectureActivity.YOUTUBE_DEVELOPER_KEY, this);
    }

    private void initViews() {
        activityBinding = YoutubeActivityBinding.inflate(getLayoutInflater(),
                container, true);
        ButterKnife.inject(this);

        initYouTubePlayer();
    }

    /**
     * Called at the end of every setLecture, so the binding is given the view-models only after
     * lecture data has been pushed into them.
     */
    private void setViewModels() {
        lectureDescriptionViewModel.setListener(new LectureDescriptionViewModel.Listener() {
            @Override
            public void onLecturerClicked(String lecturerGuid) {
                showLecturer(lecturerGuid);
            }
        });
        activityBinding.setLectureDescriptionViewModel(lectureDescriptionViewModel);
        activityBinding.setAttachmentButtonVM(attachmentButtonPresenter.getAttachmentViewModel());
        activityBinding.setFavoriteButtonVM(favoriteButtonPresenter.getFavoriteButtonViewModel());
        activityBinding.setPortraitSectionsVM(portraitSectionsListViewModel);
        activityBinding.setLandscapeSectionsVM(landscapeSectionsListViewModel);
    }

    @Override
    public void setLecture(final Lecture lecture) {
        attachmentButtonPresenter.renderOptionalMaterialLinks(lecture.maybeGetMaterialsLink());

        favoriteButtonPresenter.setLecture(lecture);

        youTubePlayerController.setVideo(lecture.getYoutubeVideoId());
        // A lecture opened at a section's time starts there.
        if (getIntent().hasExtra(LECTURE_PLAY_FROM)) {
            // The default 0 is never used, because hasExtra has already been checked.
            youTubePlayerController.seekToSectionBeginTime(getIntent().getIntExtra(LECTURE_PLAY_FROM, 0));
        }
        setDescription(lecture);
        setTitle(lecture);
        // With no sections, null is passed, and hasSections then drives the list, empty view and
        // banner flags in both panels.
        if (lecture != null && lecture.sections.isPresent())
            sectionsCoreModel.setSections(lecture.sections.get());
        else
            sectionsCoreModel.setSections(null);

        // Section taps in either panel reach the player controller through the core model.
        sectionsCoreModel.setListener(youTubePlayerController);


        setViewModels();
    }

    private void setDescription(Lecture lecture) {
        // An absent description becomes an empty string, so earlier text is replaced rather than
        // left.
        if (lecture != null && lecture.description.isPresent())
            lectureDescriptionViewModel.setDescription(lecture.description.get());
        else
            lectureDescriptionViewModel.setDescription("");
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.playback_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setBanner(BannerObject bannerObject) {
        // Only the portrait panel gets the banner. The wide panel keeps a null banner, so it shows
        // its empty view when there are no sections.
        portraitSectionsListViewModel.setBannerObject(bannerObject);
    }

    @Override
    public void setLecturer(Lecturer lecturer) {
        lectureDescriptionViewModel.setLecturer(lecturer);
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        // Ties the observable to this activity through RxAndroid's bindActivity.
        return AppObservable.bindActivity(this, observable);
    }

    private void setTitle(final Lecture lecture) {

        CharSequence subtitle = prepareLectureSubtitle(lecture);

        // The subtitle click opens the first course, or else the first collection; with neither,
        // the click does nothing.
        getToolbarUpdater()
                .withTitle(lecture.title)
                .withSubtitle(subtitle)
                .withUpEnabled()
                .withSubtitleOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lecture.has(lecture.courses))
                            showCourse(lecture.courses.get().get(0).guid);
                        else if (lecture.has(lecture.collections))
                            showCollection(lecture.collections.get().get(0).guid);
                    }
                })
                .update();
    }

    @Nullable
    private CharSequence prepareLectureSubtitle(Lecture lecture) {
        // A course wins over a collection. With neither, the toolbar gets a null subtitle.
        return lecture.has(lecture.courses) ?
                prepareSubtitleWithCourseName(lecture)
                : (lecture.has(lecture.collections) ? prepareSubtitleWithCollectionName(lecture)
                : null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player through the controller once the activity is being destroyed.
        youTubePlayerController.releasePlayer();
    }

    private CharSequence prepareSubtitleWithCourseName(Lecture lecture) {
        String course = lecture.maybeGetCoursesLink().get().get(0).title;
        // An order above zero puts the formatted order before the underlined title. Order 0 gives
        // the from_course text, then ": ", then the underlined title.
        return Html.fromHtml(lecture.order > 0 ? UiUtils.formatLectureOrderForCourse(lecture.order) + "<u>" + course + "</u>" :
                (getString(R.string.from_course) + ": <u>" + course + "</u>"));
    }

    private CharSequence prepareSubtitleWithCollectionName(Lecture lecture) {
        String collection = lecture.maybeGetCollectionsLink().get().get(0).title;
        // Same rule as for courses, using collection formatting and the from_collection text.
        return Html.fromHtml(lecture.order > 0 ? UiUtils.formatLectureOrderForCollection(lecture.order) + "<u>" + collection + "</u>" :
                (getString(R.string.from_collection) + ": <u>" + collection + "</u>"));
    }

    @Override
    protected void makeInjection(BaseActivityComponent baseActivityComponent) {
        // Builds a sub-component around a module that holds this activity, then fills the @Inject
        // fields.
        baseActivityComponent
                .getYouTubeActivityComponent(new YouTubeActivityModule(this))
                .inject(this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {
        // On non-tablets, turning the device to landscape switches the player to fullscreen.
        if (!UiUtils.isTablet())
            youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        youTubePlayerController.setWasRestored(wasRestored);
        youTubePlayerController.setPlayer(youTubePlayer);
        youTubePlayerController.setOnFullscreenListener(orientationHandler);
        // The description is hidden while playing and shown again on stop.
        youTubePlayerController.setPlayerCallback(new YouTubePlayerController.SimplePlayerCallback() {
            @Override
            public void onPlay() {
                lectureDescriptionViewModel.setVisible(false);
            }
            @Override
            public void onStop() {
                lectureDescriptionViewModel.setVisible(true);
            }
        });
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {
        // A null result falls through to the generic playback error toast.
        if (youTubeInitializationResult != null
                && youTubeInitializationResult.toString().equals(YOUTUBE_APP_MISSING)) {
            Toast.makeText(this, R.string.youtube_app_missing, Toast.LENGTH_LONG).show();
        } else {
            showError();
        }

        // Logged in both branches.
        Log.e(LOG_TAG, "youtube player error on init");
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleConfiguration(newConfig);
    }

    private void handleConfiguration(Configuration config) {
        // The wide panel depends only on the two-panel check, and the portrait panel only on
        // orientation. Two panels in landscape shows only the wide panel; one panel in portrait
        // shows only the portrait panel; one panel in landscape hides both.
        boolean isWideEnough = UiUtils.hasTwoPanels();
        showSectionsWidePanel(isWideEnough);

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showSectionPortraitPanel(false);
        } else {
            showSectionPortraitPanel(true);
        } 
    }

    private void showSectionsWidePanel(boolean show) {
        landscapeSectionsListViewModel.setNeedToShow(show);
    }
    
    private void showSectionPortraitPanel(boolean show) {
        portraitSectionsListViewModel.setNeedToShow(show);
    }

    private Configuration getConfig() {
        return getResources().getConfiguration();
    }

    @Override
    public void showLecture(Lecture lecture, int begin) {
        super.showLecture(lecture, begin);
    }

    @Override
    public void showLecturer(String guid) {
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

    /**
     * Leaving fullscreen in landscape on a single-panel screen requests portrait. The request is
     * not cleared anywhere in this class, so the orientation stays fixed afterwards.
     */
    class OrientationHandler implements YouTubePlayer.OnFullscreenListener {
        @Override
        public void onFullscreen(boolean isFullscreen) {
            if (!UiUtils.hasTwoPanels()
                    &&  getConfig().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && !isFullscreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
