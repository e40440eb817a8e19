/*
 * Shows the about screen: a vertical card listing a fixed team built statically, buttons for a
 * feedback email, a group page and rating the app, and a background view sized to a fixed aspect
 * ratio. Team members are Lecturer subclasses, so the lecturer card renderer can draw them, with
 * each member's post shown as a degree. Tapping a member opens ContactsDialog with that member's
 * list index, and the dialog reads the same static crew list by that index, so list order is what
 * links the adapter to the dialog. Views are bound in onCreateView and configured in
 * onViewCreated.
 */
package ru.velbeno.mlectoriy.ui.about;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.ObjectsCardRenderer;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.catalog.presenter.LecturerCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.views.EntityCard;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

public class AboutFragment extends BaseFragment {

    public static final String feedBackEmail = "dev@mail.example";
    public static final String vkUrl = "https://social.example/about-group";
    /**
     * Shared by every fragment and dialog instance; its order defines the positions the adapter
     * passes to ContactsDialog, so reordering or removing entries changes which member a tap
     * opens.
     */
    public static List<CrewMember> crew = new ArrayList<>(3);

    static {
        // Arguments follow the constructor order: name, drawable, post, then the vk, linkedIn,
        // email and facebook links.
        crew.add(
                new CrewMember("Иван Петров",
                        R.drawable.pustovoy_taras,
                        "Отец-основатель и идеолог",
                        "https://social.example/member1",
                        "https://profiles.example/member1",
                        "member1@mail.example",
                        "https://friends.example/member1")
        );
        crew.add(
                new CrewMember(
                        "Мария Смирнова",
                        R.drawable.manaenkova_anna,
                        "Руководитель отдела разработки, backend",
                        "https://social.example/member2",
                        "https://profiles.example/member2",
                        "member2@mail.example",
                        "https://friends.example/member2")
        );
        crew.add(
                new CrewMember(
                        "Павел Соколов",
                        R.drawable.gryazin_dmitriy,
                        "Андроид-разработчик",
                        "https://social.example/member3",
                        "https://profiles.example/member3",
                        "member3@mail.example",
                        "https://friends.example/member3")
        );
        // This member has no linkedIn or facebook link; those nulls make ContactsDialog leave the
        // matching buttons untouched.
        crew.add(
                new CrewMember(
                        "Олег Козлов",
                        R.drawable.karlov_vladislav,
                        "Андроид-разработчик",
                        "https://social.example/member4",
                        null,
                        "member4@mail.example",
                        null
                )
        );
    }

    /**
     * Filled by ButterKnife.inject in onCreateView; all five bound fields are null before that
     * call.
     */
    @InjectView(R.id.about_crew)
    EntityCard crewCard;

    @InjectView(R.id.contacts_feedback_email)
    Button feedbackBtn;

    @InjectView(R.id.contacts_vk_group)
    Button vkBtn;

    @InjectView(R.id.contacts_rate_us)
    Button rateUsBtn;

    /**
     * Kept as a plain View because only its size is changed at runtime, by fixZachotkaBackground.
     */
    @InjectView(R.id.about_zachotka)
    View zachotka;

    @Override
    protected void makeInjection(BaseFragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
        listener.onAbout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned view itself.
        View v = inflater.inflate(R.layout.about, container, false);
        // Must run here, because onViewCreated, which comes next in the lifecycle, reads every
        // bound field.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setCrewCard();
        setButtons();
        fixZachotkaBackground();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setCrewCard() {
        crewCard.setVertical();
        crewCard.setTitle(getString(R.string.team));
        crewCard.setMoreBtnTextOnly();

        // The renderer gets a fresh copy of crew in the same order, so adapter position n is crew
        // index n.
        ObjectsCardRenderer<Lecturer> renderer = new LecturerCardRenderer(getCrewAsLecturers());
        ((LecturerCardRenderer) renderer).setWithDegrees(true);
        crewCard.setAdapter(new CrewViewAdapter(renderer));
        // The card's show-all action opens the team site instead of listing more members.
        crewCard.setShowAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLectoriyTeamSite();
            }
        });
    }

    private void setButtons() {
        feedbackBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.sendEmail(getActivity(), feedBackEmail);
                    }
                }
        );
        vkBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActionView(getActivity(), vkUrl);
                    }
                }
        );
        rateUsBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.rateApp(getActivity());
                    }
                }
        );
    }

    // Keeps the background at a 1080x588 aspect ratio across the full screen width
    private void fixZachotkaBackground() {
        final int width = UiUtils.getScreenWidth();
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 588, and a
        // width of 720 gives 588*720/1080 = 392, with any remainder truncated.
        final int height = 588 * width / 1080;
        zachotka.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Copies crew into a List<Lecturer>, because a List<CrewMember> cannot be assigned to
     * List<Lecturer> under Java generics; the copy keeps crew's order, which the adapter's
     * positions depend on.
     */
    private List<Lecturer> getCrewAsLecturers() {
        List<Lecturer> lecturers = new ArrayList<>();
        lecturers.addAll(crew);
        return lecturers;
    }

    /**
     * pos is a crew index; the dialog is shown through the child fragment manager under the tag
     * contacts.
     */
    private void onCrewMemberClicked(int pos) {
        ContactsDialog
                .newInstance(pos)
                .show(getChildFragmentManager(), "contacts");
    }

    private void goToLectoriyTeamSite() {
        Utils.startActionView(
                getActivity(),
                CrewMember.TEAM_SITE_URL
        );
    }

    /**
     * Fits a team member into the Lecturer shape: the name goes in title, the post becomes the
     * only degree and the drawable id becomes an image URI, while the four contact links are extra
     * fields that may be null.
     */
    public static class CrewMember extends Lecturer {

        public static final String TEAM_SITE_URL = "http://site.example/team";

        public String vk;
        public String linkedIn;
        public String email;
        public String facebook;

        public CrewMember(
                String name,
                int imgRes,
                String post,
                String vk,
                String linkedIn,
                String email,
                String facebook
        ) {
            this.title = name;
            setPostAsDegree(post);
            this.vk = vk;
            this.linkedIn = linkedIn;
            this.email = email;
            this.facebook = facebook;
            // Builds an android.resource URI from the package name and the numeric drawable id, so
            // the image is kept in the same string field a lecturer uses.
            this.image = "android.resource://ru.velbeno.mlectoriy/" + imgRes;
        }

        private void setPostAsDegree(String post) {
            // Only the first part holds the post and the second is absent; the list is wrapped
            // with Optional.of, so degrees is present for every crew member.
            Degree degree = new Degree(Optional.of(post), Optional.<String>absent());
            List<Degree> degrees = new LinkedList<>();
            degrees.add(degree);
            this.degrees = Optional.of(degrees);
        }
    }

    /**
     * Shows one member's contact buttons; the member is found by the crew index passed in through
     * newInstance.
     */
    public static class ContactsDialog extends DialogFragment {

        private static final String ARGS_POS = "pos";

        @InjectView(R.id.contacts_vk)
        View vk;

        @InjectView(R.id.contacts_facebook)
        View facebook;

        @InjectView(R.id.contacts_linkedin)
        View linkedIn;

        @InjectView(R.id.contacts_email)
        View email;

        private CrewMember member;

        /**
         * The index is kept in the arguments bundle, not in a field, so the framework restores it
         * when it recreates the dialog.
         */
        public static ContactsDialog newInstance(int pos) {
            ContactsDialog dialog = new ContactsDialog();
            Bundle args = new Bundle();
            args.putInt(ARGS_POS, pos);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The dialog must be created through newInstance, or getArguments returns null here;
            // pos must be within crew's bounds, or get throws.
            int pos = getArguments().getInt(ARGS_POS);
            member = crew.get(pos);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Runs after onCreate in the DialogFragment lifecycle, so member is already set when
            // setButtons reads it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflated with no parent, because the AlertDialog hosts the view through setView.
            View v = inflater.inflate(R.layout.contacts_dialog_layout, null);
            // Binding must come before setButtons, which reads the bound views.
            ButterKnife.inject(this, v);
            setButtons();

            builder
                    .setView(v)
                    .setTitle(R.string.contacts)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dismiss();
                        }
                    })
            ;

            return builder.create();
        }

        /**
         * A null address leaves the button with whatever visibility and click behaviour the layout
         * gives it; only a non-null address makes it visible and clickable.
         */
        private void tuneButton(View button, String address, View.OnClickListener listener) {
            if (address != null) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(listener);
            }
        }

        private void setButtons() {
            // Each listener reads member's field again on click, which matches the value checked
            // here, because member is set only in onCreate.
            tuneButton(vk, member.vk, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startActionView(getActivity(), member.vk);
                }
            });
            tuneButton(facebook, member.facebook, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startActionView(getActivity(), member.facebook);
                }
            });
            tuneButton(linkedIn, member.linkedIn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startActionView(getActivity(), member.linkedIn);
                }
            });
            tuneButton(email, member.email, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The email contact goes through sendEmail, unlike the three link contacts,
                    // which use startActionView.
                    Utils.sendEmail(getActivity(), member.email);
                }
            });
        }
    }

    /**
     * A non-static inner class, so getView can call the fragment's onCrewMemberClicked and reach
     * the layoutInflater field from the enclosing fragment.
     */
    private class CrewViewAdapter extends BaseAdapter {

        private ObjectsCardRenderer renderer;

        private CrewViewAdapter(ObjectsCardRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public int getCount() {
            // The count comes from the renderer, which holds the copied crew list.
            return renderer.getCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, and positions equal crew indices.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so each view's
            // click listener stays tied to its own position.
            int layoutId = R.layout.catalog_collection_view;
            View objectCardView = layoutInflater.inflate(layoutId, parent, false);
            objectCardView.setOnClickListener(new View.OnClickListener() {

                // Holds this row's position for the click, where it is passed on as a crew index.
                int pos = position;

                @Override
                public void onClick(View v) {
                    onCrewMemberClicked(pos);
                }
            });
            // The cast requires the root of catalog_collection_view to be an ObjectCardView; the
            // renderer fills it with the member at this position.
            renderer.renderView((ObjectCardView) objectCardView, position);
            return objectCardView;
        }
    }
}
