/*
 * Defines the view holders that a RecyclerView adapter uses to display Lectoriy content:
 * description headers, section headers, banners and object cards. The base class offers two empty
 * bindObject overloads, one for LectoriyObject and one for BannerObject. Each subclass overrides
 * only the overload for the content it shows, and the other stays a no-op. The static type of the
 * argument the adapter passes fixes at compile time which overload runs. Card holders choose a
 * renderer for each object type through LectoriyObjectVisitor, using renderer instances shared by
 * all holders.
 */
package ru.velbeno.mlectoriy.ui.base.views.content;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import ru.velbeno.mlectoriy.databinding.LectoriyObjectDescriptionViewBinding;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.views.content.description.LectoriyObjectDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CollectionCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.presenter.CourseCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.presenter.LectureCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.presenter.LecturerCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBanner;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel;

/**
 * Support class for {@link LectoriyContentAdapter}.
 * Provides wrappers for views that are needed during RecyclerView content generation.
 */
abstract public class ContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same object as the inherited itemView, kept for getView.
     */
    private View view;

    public ContentViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public View getView() {
        return view;
    }

    /**
     * Default no-op. A bare null argument would be ambiguous between the two overloads, so callers
     * must pass a typed reference.
     */
    public void bindObject(@Nullable LectoriyObject object) {
    }

    public void bindObject(@Nullable BannerObject BannerObject) {
    }

    public static class MainHeaderView extends ContentViewHolder {
        LectoriyObjectDescriptionViewBinding binding;

        public MainHeaderView(LectoriyObjectDescriptionViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindObject(@Nullable LectoriyObject object) {
            // A new description model is built on every bind and replaces the previous one.
            binding.setDescriptionModel(new LectoriyObjectDescriptionViewModel(object));
            // Applies the binding immediately instead of on the next frame, so a recycled holder
            // is not measured or drawn with the previous object's data.
            binding.executePendingBindings();
        }
    }

    public static class SectionHeaderViewHolder extends ContentViewHolder {
        SectionHeaderView sectionHeaderView;
        LectoriyContentAdapter.SectionHeaderGenerator sectionHeaderGenerator;

        public SectionHeaderViewHolder(SectionHeaderView itemView, LectoriyContentAdapter.SectionHeaderGenerator sectionHeaderGenerator) {
            // The cast requires the SectionHeaderView passed in to be a View; otherwise
            // construction throws ClassCastException.
            super((View) itemView);
            this.sectionHeaderView = itemView;
            this.sectionHeaderGenerator = sectionHeaderGenerator;
        }

        @Override
        public void bindObject(LectoriyObject object) {
            super.bindObject(object);
            // The adapter's generator supplies the header content for this object, and the holder
            // only displays it.
            sectionHeaderView.setSectionHeader(sectionHeaderGenerator.generateHeaderForObject(object));
        }
    }

    public static class ImageBannerViewHolder extends ContentViewHolder {
        ImageBanner imageBanner;

        public ImageBannerViewHolder(ImageBanner imageBanner) {
            super(imageBanner);
            this.imageBanner = imageBanner;
        }

        @Override
        public void bindObject(@Nullable BannerObject object) {
            super.bindObject(object);
            // Wraps the banner object in a new ImageBannerViewModel on every bind.
            imageBanner.setImageBannerViewModel(new ImageBannerViewModel(object));
        }
    }

    /**
     * Adds no binding of its own, so both bindObject calls leave the layout as it is, and the
     * holder shows whatever the LinearLayout already contains.
     */
    public static class BannerViewHolder extends ContentViewHolder {
        LinearLayout bannerView;

        public BannerViewHolder(LinearLayout bannerView) {
            super(bannerView);
            this.bannerView = bannerView;
        }
    }

    public static class LectoriyObjectViewHolder extends ContentViewHolder {
        private ObjectCardView objectCardView;

        public LectoriyObjectViewHolder(ObjectCardView itemView) {
            // As with section headers, the card passed in must be a View or the cast throws.
            super((View) itemView);
            this.objectCardView = itemView;
        }

        @Override
        public void bindObject(LectoriyObject object) {
            super.bindObject(object);
            // Double dispatch: accept calls the visitor method that matches the object's concrete
            // type, and each branch hands this holder's card view to that type's renderer. object
            // must not be null here, because accept is called on it directly.
            object.accept(new LectoriyObjectVisitor<Void>() {
                @Override
                public Void onLecture(Lecture lecture) {
                    lectureCardRenderer.renderView(objectCardView, lecture);
                    return null;
                }

                @Override
                public Void onMaterial(Material material) {
                    return null;
                }

                @Override
                public Void onLecturer(Lecturer lecturer) {
                    lecturerCardRenderer.renderView(objectCardView, lecturer);
                    return null;
                }

                @Override
                public Void onCourse(Course course) {
                    courseCardRenderer.renderView(objectCardView, course);
                    return null;
                }

                @Override
                public Void onCollection(LectoriyCollection lectoriyCollection) {
                    collectionCardRenderer.renderView(objectCardView, lectoriyCollection);
                    return null;
                }
            });
        }

        /**
         * Static, so one renderer of each kind is created when this class loads and is then reused
         * by every card holder on every bind.
         */
        private static CourseCardRenderer courseCardRenderer = new CourseCardRenderer();
        private static LectureCardRenderer lectureCardRenderer = new LectureCardRenderer();
        private static LecturerCardRenderer lecturerCardRenderer = new LecturerCardRenderer();
        private static CollectionCardRenderer collectionCardRenderer = new CollectionCardRenderer();
    }
}
