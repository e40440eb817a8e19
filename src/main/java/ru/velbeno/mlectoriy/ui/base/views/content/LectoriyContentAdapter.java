/*
 * Flattens a main header, sections of lectoriy objects and image banners into one list of
 * ItemViewModel rows that a RecyclerView with the SuperSLiM layout manager renders. Callers fill
 * the list through setMainHeaderObject, addObjects and addImageBanner, and each row records a
 * ContentType and the position its section starts at. getItemViewType exposes the type's number,
 * onCreateViewHolder turns that number back into a ContentType and builds a holder through a
 * Visitor, and onBindViewHolder binds the data and sets grid or linear layout params keyed by the
 * section start. Click listeners map a holder's current adapter position back to its row's object.
 */
package ru.velbeno.mlectoriy.ui.base.views.content;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.databinding.LectoriyObjectDescriptionViewBinding;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.catalog.presenter.LecturerCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBanner;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

public class LectoriyContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {

    /**
     * Receives the data object of a clicked row; card clicks pass the card's object and section
     * header clicks pass the first object of that section.
     */
    public interface OnLectoriyObjectClickListener {
        void onClick(LectoriyObject lectoriyObject);
    }

    /**
     * Passed to every section header holder; the header row carries the first object of its
     * section as its data object.
     */
    public interface SectionHeaderGenerator {
        CharSequence generateHeaderForObject(LectoriyObject lectoriyObject);
    }

    /**
     * One list row. sectionFirstPosition is the index handed to SuperSLiM's setFirstPosition for
     * this row; banner rows have a null dataObject and carry bannerObject instead.
     */
    public static class ItemViewModel {
        public ContentType contentType;
        public int sectionFirstPosition;

        LectoriyObject dataObject;
        BannerObject bannerObject;

        public ItemViewModel(ContentType contentType, int sectionFirstPosition, LectoriyObject lectoriyObject) {
            this.contentType = contentType;
            this.sectionFirstPosition = sectionFirstPosition;
            this.dataObject = lectoriyObject;
        }

        public ItemViewModel(ContentType contentType, int sectionFirstPosition,
                             LectoriyObject lectoriyObject, BannerObject bannerObject) {
            this.contentType = contentType;
            this.sectionFirstPosition = sectionFirstPosition;
            this.dataObject = lectoriyObject;
            this.bannerObject = bannerObject;
        }
    }


    /**
     * Row kinds with the view-type numbers RecyclerView sees. The numbers run from 0 to 6 in
     * declaration order, which the range check in byViewType relies on.
     */
    enum ContentType {
        MAIN_HEADER(0) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onMainHeader();
            }
        },
        SECTION_HEADER(1) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onSectionHeader();
            }
        },
        LECTURE_ITEM(2) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onLectureItem();
            }
        },
        LECTURER_ITEM(3) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onLecturerItem();
            }
        },
        COURSE_ITEM(4) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onCourseItem();
            }
        },
        COLLECTION_ITEM(5) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onCollectionItem();
            }
        },
        IMAGE_BANNER_ITEM(6) {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onImageBannerItem();
            }
        };

        private int viewType;

        ContentType(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Linear search over the values. A number that matches nothing falls back to MAIN_HEADER
         * after the assertion, so 9 yields MAIN_HEADER.
         */
        public static ContentType byViewType(int viewType) {
            Utils.debugAssert(viewType >= 0 && viewType < ContentType.values().length);
            for (ContentType type : ContentType.values()) {
                if (type.getViewType() == viewType) {
                    return type;
                }
            }
            return ContentType.MAIN_HEADER;
        }

        public int getViewType() {
            return viewType;
        }

        /**
         * Each constant calls its matching Visitor method, so every visitor in this adapter
         * handles all seven row kinds.
         */
        public abstract <T> T accept(Visitor<T> visitor);

        interface Visitor<T> {

            T onMainHeader();

            T onSectionHeader();

            T onLectureItem();

            T onLecturerItem();

            T onCourseItem();

            T onCollectionItem();

            T onImageBannerItem();
        }
    }

    /**
     * Backing list for every row in display order. getItemCount, getItemViewType and the click
     * handlers index into it directly.
     */
    private List<ItemViewModel> viewModels = new ArrayList<>();

    /**
     * Non-null only while a MAIN_HEADER row is in viewModels. setMainHeaderObject checks it to
     * decide whether a row must be removed.
     */
    private LectoriyObject mainHeaderObject;

    private SectionHeaderGenerator sectionHeaderGenerator;
    private OnLectoriyObjectClickListener itemClickListener;
    private OnLectoriyObjectClickListener sectionHeaderClickListener;

    /**
     * Pixel width of the hosting view, used to derive column counts. It stays 0 until
     * setContainerWidth is called.
     */
    private float containerWidth = 0;

    /**
     * Maps a domain object to its card row kind. Materials map to null, and addObjects asserts
     * that the type is non-null.
     */
    private LectoriyObjectTypeVisitor<ContentType> determineContentTypeOfObject = new LectoriyObjectTypeVisitor<ContentType>() {
        @Override
        public ContentType onLecture() {
            return ContentType.LECTURE_ITEM;
        }

        @Override
        public ContentType onMaterial() {
            return null;
        }

        @Override
        public ContentType onLecturer() {
            return ContentType.LECTURER_ITEM;
        }

        @Override
        public ContentType onCollection() {
            return ContentType.COLLECTION_ITEM;
        }

        @Override
        public ContentType onCourse() {
            return ContentType.COURSE_ITEM;
        }
    };

    /**
     * LecturerCardRenderer keeps the longest lecturer name as shared static state. A new adapter
     * resets it before addObjects feeds it lecturer lists.
     */
    public LectoriyContentAdapter() {
        LecturerCardRenderer.resetLongestName();
    }

    /**
     * Replaces the main header row. The assertion expects that row at index 0, but the new row is
     * appended. It therefore lands at index 0 only when the list is otherwise empty, that is, when
     * this is called before any other rows are added.
     */
    public void setMainHeaderObject(LectoriyObject mainHeaderObject) {
        if (this.mainHeaderObject != null) {
            Utils.debugAssert(viewModels.size() > 0 && viewModels.get(0).contentType == ContentType.MAIN_HEADER );
            viewModels.remove(0);
        }
        this.mainHeaderObject = mainHeaderObject;
        if (this.mainHeaderObject != null) {
            viewModels.add(new ItemViewModel(ContentType.MAIN_HEADER, 0, mainHeaderObject));
        }
    }

    /**
     * Drops every row and the header object, so the next setMainHeaderObject call does not try to
     * remove a row.
     */
    public void clear() {
        viewModels.clear();
        mainHeaderObject = null;
    }

    /**
     * Appends one section: an optional header row, then one card row per object. With one main
     * header row already present, the header goes to index 1 with first position 1, and the cards
     * at 2, 3, and so on all get first position 2. Lists rejected by Utils.hasNonEmptyList add
     * nothing.
     */
    public void addObjects(List<? extends LectoriyObject> objects) {
        if(Utils.hasNonEmptyList(objects)) {
            if (sectionHeaderGenerator != null) {
                viewModels.add(new ItemViewModel(ContentType.SECTION_HEADER, viewModels.size(), objects.get(0)));
            }
            int sectionFirstPosition = viewModels.size();
            for (int i = 0; i < objects.size(); i++) {
                LectoriyObject object = objects.get(i);
                ContentType type = object.accept(determineContentTypeOfObject);
                Utils.debugAssert(type != null);
                viewModels.add(new ItemViewModel(type, sectionFirstPosition, object));
            }

            // Only the first object is checked, so a whole list is treated as lecturers when it
            // starts with a Lecturer.
            if(objects.get(0) instanceof Lecturer) {
                LecturerCardRenderer.updateLongestName(objects);
            }
        }
    }

    /**
     * A banner forms a one-row section: its first position is its own index and it has no data
     * object.
     */
    public void addImageBanner(BannerObject bannerObject) {
        viewModels.add(new ItemViewModel(ContentType.IMAGE_BANNER_ITEM, viewModels.size(), null ,bannerObject));
    }

    public void setSectionHeaderGenerator(SectionHeaderGenerator sectionHeaderGenerator) {
        this.sectionHeaderGenerator = sectionHeaderGenerator;
    }

    public void setOnLectoriyObjectClickListener(OnLectoriyObjectClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSectionHeaderClickListener(OnLectoriyObjectClickListener sectionHeaderClickListener) {
        this.sectionHeaderClickListener = sectionHeaderClickListener;
    }

    public void setContainerWidth(float containerWidth) {
        this.containerWidth = containerWidth;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ContentType contentType = ContentType.byViewType(viewType);
        return contentType.accept(new ContentType.Visitor<ContentViewHolder>() {
            @Override
            public ContentViewHolder onMainHeader() {
                ContentViewHolder.MainHeaderView view = null;
                // A header holder is made only while mainHeaderObject is set; otherwise null is
                // returned.
                if(mainHeaderObject != null) {
                    LectoriyObjectDescriptionViewBinding binding = LectoriyObjectDescriptionViewBinding
                            .inflate(UiUtils.getLayoutInflater());
                    view = new ContentViewHolder.MainHeaderView(binding);
                }
                return view;
            }

            @Override
            public ContentViewHolder onSectionHeader() {
                ContentViewHolder.SectionHeaderViewHolder holder = null;
                if (sectionHeaderGenerator != null) {
                    holder = new ContentViewHolder.SectionHeaderViewHolder(
                            new SectionHeaderViewImpl(parent.getContext()), sectionHeaderGenerator);
                    final ContentViewHolder.SectionHeaderViewHolder headerView = holder;
                    // The listener reads the adapter position at click time, so the lookup stays
                    // correct after rows shift. The holder is captured through a final local for
                    // the anonymous class.
                    holder.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSectionClicked(headerView.getAdapterPosition());
                        }
                    });
                }
                return holder;
            }

            private ContentViewHolder makeLectoriyObjectVH(int layoutId) {
                // Every card layout must have an ObjectCardView as its root, as the cast requires.
                // attachToRoot is false so that RecyclerView adds the view itself.
                ObjectCardView objectCardView = (ObjectCardView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                final ContentViewHolder.LectoriyObjectViewHolder viewHolder = new ContentViewHolder.LectoriyObjectViewHolder(objectCardView);
                viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLectoriyItemClicked(viewHolder.getAdapterPosition());
                    }
                });
                return viewHolder;
            }

            @Override
            public ContentViewHolder onLectureItem() {
                return makeLectoriyObjectVH(UiUtils.getLayoutIdVisitor.onLecture());
            }

            @Override
            public ContentViewHolder onLecturerItem() {
                return makeLectoriyObjectVH(UiUtils.getLayoutIdVisitor.onLecturer());
            }

            @Override
            public ContentViewHolder onCourseItem() {
                return makeLectoriyObjectVH(UiUtils.getLayoutIdVisitor.onCourse());
            }

            @Override
            public ContentViewHolder onCollectionItem() {
                return makeLectoriyObjectVH(UiUtils.getLayoutIdVisitor.onCollection());
            }

            @Override
            public ContentViewHolder onImageBannerItem() {
                // Banners are built in code with 6dp side margins instead of being inflated.
                ImageBanner imageBannerView = new ImageBanner(parent.getContext());
                imageBannerView.setLeftMarginInDp(6);
                imageBannerView.setRightMarginInDp(6);
                return new ContentViewHolder.ImageBannerViewHolder(imageBannerView);
            }
        });
    }

    /**
     * getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is pending,
     * which is what the range assertion guards. A header row's dataObject is the first object of
     * its section.
     */
    private void onSectionClicked(int adapterPosition) {
        Utils.debugAssert(adapterPosition >= 0 && adapterPosition < viewModels.size());
        if (sectionHeaderClickListener != null) {
            sectionHeaderClickListener.onClick(viewModels.get(adapterPosition).dataObject);
        }
    }

    /**
     * Same lookup for cards: the object at the holder's current position goes to
     * itemClickListener, if one is set.
     */
    private void onLectoriyItemClicked(int adapterPosition) {
        Utils.debugAssert(adapterPosition >= 0 && adapterPosition < viewModels.size());
        if (itemClickListener != null) {
            itemClickListener.onClick(viewModels.get(adapterPosition).dataObject);
        }
    }

    /**
     * Binds the data object, then picks layout params by row kind. The kind comes from the
     * holder's view type, which matches the row's own type at this position.
     */
    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        final ItemViewModel item = viewModels.get(position);
        View itemView = holder.getView();
        // This runs for every kind, so a banner holder first receives null here and its banner
        // object further down.
        holder.bindObject(item.dataObject);

        GridSLM.LayoutParams.from(itemView.getLayoutParams());
        ContentType itemContentType = ContentType.byViewType(holder.getItemViewType());

        itemContentType.accept(new ContentType.Visitor<Void>() {
            @Override
            public Void onMainHeader() {
                setLinearLP(holder.getView(), viewModels.get(position).sectionFirstPosition);
                return null;
            }

            @Override
            public Void onSectionHeader() {
                setLinearLP(holder.getView(), viewModels.get(position).sectionFirstPosition);
                return null;
            }

            @Override
            public Void onLectureItem() {
                // Lecture, course and collection rows use the object-card column count, while
                // lecturer rows use the small-card count. Both are derived from containerWidth.
                int numberOfColumns = UiUtils.getNumberOfColumnsForObjectCard(containerWidth);
                setGridLP(holder.getView(), viewModels.get(position).sectionFirstPosition, numberOfColumns);
                return null;
            }

            @Override
            public Void onLecturerItem() {
                int numberOfColumns = UiUtils.getNumberOfColumnsForSmallCard(containerWidth);
                setGridLP(holder.getView(), viewModels.get(position).sectionFirstPosition, numberOfColumns);
                return null;
            }

            @Override
            public Void onCourseItem() {
                int numberOfColumns = UiUtils.getNumberOfColumnsForObjectCard(containerWidth);
                setGridLP(holder.getView(), viewModels.get(position).sectionFirstPosition, numberOfColumns);
                return null;
            }

            @Override
            public Void onCollectionItem() {
                int numberOfColumns = UiUtils.getNumberOfColumnsForObjectCard(containerWidth);
                setGridLP(holder.getView(), viewModels.get(position).sectionFirstPosition, numberOfColumns);
                return null;
            }

            @Override
            public Void onImageBannerItem() {
                holder.bindObject(item.bannerObject);
                setLinearForBanner(holder.getView(), viewModels.get(position).sectionFirstPosition);
                return null;
            }
        });

    }


    /**
     * Rebuilds the row's params through GridSLM.LayoutParams.from and marks the row as part of a
     * grid section with numberOfColumns columns starting at sectionFirstPosition. The params are
     * then set back on the view so the layout manager picks them up.
     */
    private void setGridLP(View view, int sectionFirstPosition, int numberOfColumns) {
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        lp.headerDisplay = 1;
        lp.width = GridSLM.LayoutParams.MATCH_PARENT;
        lp.headerEndMarginIsAuto = true;
        lp.headerStartMarginIsAuto = true;
        lp.setSlm(GridSLM.ID);
        lp.setNumColumns(numberOfColumns);
        lp.setFirstPosition(sectionFirstPosition);
        view.setLayoutParams(lp);
    }

    /**
     * Same as setGridLP, but for a linear section without a column count; used for main and
     * section headers.
     */
    private void setLinearLP(View view, int sectionFirstPosition) {
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        lp.headerDisplay = 1;
        lp.width = GridSLM.LayoutParams.MATCH_PARENT;
        lp.headerEndMarginIsAuto = true;
        lp.headerStartMarginIsAuto = true;
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(sectionFirstPosition);
        view.setLayoutParams(lp);
    }

    /**
     * Linear params for banners, which additionally force wrap-content height so the banner takes
     * the height of its content.
     */
    private void setLinearForBanner(View view, int sectionFirstPosition) {
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        lp.headerDisplay = 1;
        lp.width = GridSLM.LayoutParams.MATCH_PARENT;
        lp.height = GridSLM.LayoutParams.WRAP_CONTENT;
        lp.headerEndMarginIsAuto = true;
        lp.headerStartMarginIsAuto = true;
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(sectionFirstPosition);
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    /**
     * Returns the ContentType number, which onCreateViewHolder and onBindViewHolder map back
     * through byViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return viewModels.get(position).contentType.getViewType();
    }
}
