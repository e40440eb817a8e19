/*
 * Shows a lecture's HTML description above a card list of either its lecturers or its materials,
 * with the mode set by whichever factory built the fragment. The factories pack the guids and an
 * acceptor code into the arguments. onCreate unpacks them into fields before the base class
 * creates, and provideGuids and provideAcceptor then expose those fields through the view
 * interface. setDescription, setRenderer and showHtmlPage fill the screen, and each card click
 * goes to the presenter with its position. The download card is visible only in lecturer mode.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.LectureDescriptionModule;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.ObjectsCardRenderer;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.catalog.views.EntityCard;
import ru.velbeno.mlectoriy.ui.lecture.actions.presenter.LectureDescriptionPresenter;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.android.app.AppObservable;

public class LectureDescriptionFragment extends BaseFragment implements LectureDescriptionViewLecture {

    /**
     * Argument key for the optional description; when the key is absent, getString yields null and
     * the description text is hidden.
     */
    public static final String ARGUMENT_LECTURE_DESCRIPTION = "lecture_description";

    @Inject
    LectureDescriptionPresenter presenter;

    @InjectView(R.id.lecture_description_container)
    ViewGroup container;

    @InjectView(R.id.lecture_description_text)
    TextView descriptionTV;

    @InjectView(R.id.lecture_description_download_card)
    View downloadCard;
    @InjectView(R.id.lecture_description_download_ic)
    ImageView downloadIV;
    @InjectView(R.id.lecture_description_download_text)
    TextView downloadTV;

    @InjectView(R.id.lecture_description_download_progress_bar)
    View downloadBar;

    /**
     * Tells visitors whether the guids name lecturers or materials; set in onCreate from the
     * acceptor code and left null for an unknown code.
     */
    private LectoriyObjectTypeVisitor.Acceptor acceptor;
    /**
     * Guids of the objects to list, read from the arguments; may be empty in lecturer mode, while
     * the material factory rejects an empty list.
     */
    private ArrayList<String> guids;

    private String description;
    /**
     * True only in lecturer mode; onCreateView reads it to show or hide the download card.
     */
    private boolean showDownload = false;

    /**
     * Lecturer mode: a missing or empty link collection becomes an empty guid list instead of
     * failing, and the description key is written only when a description is present. Example: two
     * lecturer links and no description give a two-element guid list, the lecturer acceptor code
     * and no description key.
     */
    public static LectureDescriptionFragment newInstance(Optional<String> description,
            Optional<? extends Collection<LectoriyObjectLink>> lecturerLinks) {
        ArrayList<String> stringGuids;
        if (lecturerLinks.isPresent() && lecturerLinks.get().size() > 0) {
            stringGuids = Utils.linksToGuids(lecturerLinks.get());
        } else {
            stringGuids = new ArrayList<>();
        }
        Bundle args = new Bundle();
        if (description.isPresent()) {
            args.putString(ARGUMENT_LECTURE_DESCRIPTION, description.get());
        }
        args.putInt("acceptor", ARGUMENT_ACCEPTOR_LECTURERS);
        args.putStringArrayList("guids", stringGuids);
        LectureDescriptionFragment fragment = new LectureDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Material mode carries no description and needs at least one link; null or empty input throws
     * IllegalArgumentException before any arguments are built.
     */
    public static LectureDescriptionFragment newInstance(Collection<LectoriyObjectLink> materialLinks) {
        if (materialLinks == null || materialLinks.size() < 1) {
            throw new IllegalArgumentException("Wrong collections of LectoriyObjectLink passed!");
        }
        ArrayList<String> stringGuids = Utils.linksToGuids(materialLinks);
        Bundle args = new Bundle();
        args.putInt("acceptor", ARGUMENT_ACCEPTOR_MATERIALS);
        args.putStringArrayList("guids", stringGuids);
        LectureDescriptionFragment fragment = new LectureDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener mediator) {

    }

    @Override
    protected void makeInjection(BaseFragmentComponent baseFragmentComponent) {
        // The module is given this fragment, so the objects it provides can reach the fragment
        // through the view interface.
        baseFragmentComponent.getLectureDescriptionFragmentComponent(new LectureDescriptionModule(this))
                .inject(this);
    }

    @Override
    public ArrayList<String> provideGuids() {
        return guids;
    }

    @Override
    public LectoriyObjectTypeVisitor.Acceptor provideAcceptor() {
        return acceptor;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so anything the base class runs during
        // creation already sees the guids, description and acceptor.
        Bundle args = getArguments();
        guids = args.getStringArrayList("guids");
        description = args.getString(ARGUMENT_LECTURE_DESCRIPTION);
        // A code that matches neither case leaves acceptor null and showDownload false.
        switch (getArguments().getInt("acceptor")) {
            case ARGUMENT_ACCEPTOR_LECTURERS:
                showDownload = true;
                acceptor = new LectoriyObjectTypeVisitor.Acceptor() {
                    @Override
                    public <T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
                        return visitor.onLecturer();
                    }
                };
                break;
            case ARGUMENT_ACCEPTOR_MATERIALS:
                showDownload = false;
                acceptor = new LectoriyObjectTypeVisitor.Acceptor() {
                    @Override
                    public <T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
                        return visitor.onMaterial();
                    }
                };
                break;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are injected right after inflation, and the download card's visibility is
        // fixed here from the mode chosen in onCreate.
        View view = inflater.inflate(R.layout.lecture_description_fragment, container, false);
        ButterKnife.inject(this, view);
        if (showDownload) {
            downloadCard.setVisibility(View.VISIBLE);
        } else {
            downloadCard.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the description stored in onCreate only now that the views exist, because
        // setDescription writes to descriptionTV.
        setDescription(description);

        downloadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        // Ties the observable to this fragment's lifecycle through RxAndroid's
        // AppObservable.bindFragment.
        return AppObservable.bindFragment(this, observable);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showHtmlPage(String url) {
        // Opens the page in a dialog that holds a WebView, with pinch zoom on but the on-screen
        // zoom buttons hidden, and a loading view shown on page start and hidden on page finish.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.web_view_layout, null, false);
        WebView wv = (WebView) view.findViewById(R.id.web_view);
        final View loading = view.findViewById(R.id.web_view_loading_view);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.INVISIBLE);
                super.onPageFinished(view, url);
            }
        });
        alert.setView(view);
        alert.show();
    }

    @Override
    public void setDescription(String description) {
        // A null description hides the text view entirely; otherwise its HTML markup is rendered
        // as styled text.
        if (description != null) {
            descriptionTV.setText(Html.fromHtml(description));
        } else {
            descriptionTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRenderer(ObjectsCardRenderer renderer) {
        // Each call appends a new card to container, so calling it twice shows two cards; the
        // adapter asks the renderer for counts and views on demand.
        EntityCard entityCard = prepareEntityCard();
        entityCard.setAdapter(new EntityCardAdapter(renderer));
    }

    @Override
    public DownloadStatus.DownloadStatusVisitor<Void> getDownloadStatusVisitorForRendering() {
        return null;
    }

    private EntityCard prepareEntityCard() {
        // Builds a full-width vertical card with no title and a top margin taken from resources,
        // and adds it to container before returning it.
        EntityCard entityCard = new EntityCard(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, (int)
                UiUtils.getDimen(R.dimen.catalog_entity_card_top_margin), 0, 0);
        entityCard.removeTitle();
        entityCard.setVisibility(View.VISIBLE);
        entityCard.setVertical();
        container.addView(entityCard, params);
        return entityCard;
    }

    /**
     * Adapts an ObjectsCardRenderer to the card list: the renderer supplies the count and fills
     * each view, and the adapter adds the click handling.
     */
    private class EntityCardAdapter extends BaseAdapter {

        private ObjectsCardRenderer renderer;

        private EntityCardAdapter(ObjectsCardRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public int getCount() {
            return renderer.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed as objects; positions serve as ids.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and the layout's root must be an
            // ObjectCardView for the cast below to succeed.
            View objectCardView = layoutInflater.inflate(R.layout.catalog_course_view, parent, false);
            objectCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when this view was built is forwarded to the presenter
                    // on click.
                    LectureDescriptionFragment.this.presenter.onObjectClicked(position);
                }
            });
            renderer.renderView((ObjectCardView) objectCardView, position);
            return objectCardView;
        }
    }

}
