/*
 * Pairs the data for one content page with a strategy that turns it into a LectoriyContentAdapter.
 * Each page model exposes a header object and four lists (lectures, lecturers, collections,
 * courses), and returns null for any part it lacks. getAdapter hands the concrete model, obtained
 * through getThis, to its strategy's bakeAdapter. That method reads the getters, skips null parts
 * and feeds the rest to a new adapter along with listeners and a section header generator. The
 * self-referencing type parameter lets each strategy receive its exact model type, so
 * model-specific getters such as the banner accessors are reachable without casts.
 */
package ru.velbeno.mlectoriy.ui.base.views.content;

import android.support.annotation.Nullable;

import java.util.List;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;
import ru.velbeno.mlectoriy.utils.UiUtils;

/**
 * T is the concrete subclass itself, so ContentStrategy<T> can declare bakeAdapter over that
 * subclass and getAdapter can pass getThis() to it with no unchecked cast.
 */
public abstract class ContentViewModel<T extends ContentViewModel<T>> {
    /**
     * Set once by the constructor and used only by getAdapter; the model holds the data and this
     * object decides how it is laid out.
     */
    private ContentStrategy<T> adapterBakingStrategy;

    public ContentViewModel(ContentStrategy<T> adapterBakingStrategy) {
        this.adapterBakingStrategy = adapterBakingStrategy;
    }

    /**
     * Each subclass returns plain this; that is what gives getAdapter a value already typed as T.
     */
    protected abstract T getThis();


    //getters
    public abstract LectoriyObject getHeaderObject();

    /**
     * These list getters may return null to mean the page has no such section, and every strategy
     * shown checks for null before adding a list.
     */
    public abstract List<? extends Lecture> getLectures();

    public abstract List<? extends Lecturer> getLecturers();

    public abstract List<? extends LectoriyCollection> getCollections();

    public abstract List<? extends Course> getCourses();

    /**
     * Delegates entirely to the strategy. The strategies shown create a new adapter on every call,
     * so calling this twice gives two independent adapters over the same lists.
     */
    public LectoriyContentAdapter getAdapter() {
        return adapterBakingStrategy.bakeAdapter(getThis());
    }

    /**
     * The bound is the raw ContentViewModel, while the subclasses always pair a model with a
     * strategy typed to that same model.
     */
    public interface ContentStrategy<T extends ContentViewModel> {
        LectoriyContentAdapter bakeAdapter(T viewModel);
    }

    /**
     * Page for one collection: the collection is the header and only lectures and lecturers are
     * held; the other two lists are reported as absent.
     */
    public static class CollectionPageModel extends ContentViewModel<CollectionPageModel> {
        private LectoriyCollection collection;
        private List<? extends Lecture> lectures;
        private List<? extends Lecturer> lecturers;

        public CollectionPageModel(ContentStrategy<CollectionPageModel> adapterBakingStrategy,
                                   LectoriyCollection collection, List<? extends Lecture> lectures, List<? extends Lecturer> lecturers) {
            super(adapterBakingStrategy);
            this.collection = collection;
            this.lectures = lectures;
            this.lecturers = lecturers;
        }

        @Override
        protected CollectionPageModel getThis() {
            return this;
        }

        @Override
        public LectoriyObject getHeaderObject() {
            return collection;
        }

        @Override
        public List<? extends Lecture> getLectures() {
            return lectures;
        }

        @Override
        public List<? extends Lecturer> getLecturers() {
            return lecturers;
        }

        @Override
        public List<? extends LectoriyCollection> getCollections() {
            // Null rather than an empty list, matching the null-means-absent rule the strategies
            // test for.
            return null;
        }

        @Override
        public List<? extends Course> getCourses() {
            return null;
        }
    }

    /**
     * Page for one course, with the same shape as the collection page but a Course as header.
     */
    public static class CoursePageModel extends ContentViewModel<CoursePageModel> {
        private Course course;
        private List<? extends Lecture> lectures;
        private List<? extends Lecturer> lecturers;

        public CoursePageModel(ContentStrategy<CoursePageModel> adapterBakingStrategy,
                               Course course, List<? extends Lecture> lectures, List<? extends Lecturer> lecturers) {
            super(adapterBakingStrategy);
            this.course = course;
            this.lectures = lectures;
            this.lecturers = lecturers;
        }

        @Override
        protected CoursePageModel getThis() {
            return this;
        }

        @Override
        public LectoriyObject getHeaderObject() {
            return course;
        }

        @Override
        public List<? extends Lecture> getLectures() {
            return lectures;
        }

        @Override
        public List<? extends Lecturer> getLecturers() {
            return lecturers;
        }

        @Override
        public List<? extends LectoriyCollection> getCollections() {
            return null;
        }

        @Override
        public List<? extends Course> getCourses() {
            return null;
        }
    }

    /**
     * Category page backed by a CategoryTuple whose parts are optional; each getter unwraps one
     * part and turns an empty one into null, so strategies only ever see null or a list.
     */
    public static class CategoryPageModel extends ContentViewModel<CategoryPageModel> {
        private CategoryTuple categoryTuple;

        public CategoryPageModel(ContentStrategy<CategoryPageModel> adapterBakingStrategy, CategoryTuple categoryTuple) {
            super(adapterBakingStrategy);
            this.categoryTuple = categoryTuple;
        }

        @Override
        protected CategoryPageModel getThis() {
            return this;
        }

        @Override
        public LectoriyObject getHeaderObject() {
            // A category page has no main header object.
            return null;
        }

        @Override
        public List<? extends Lecture> getLectures() {
            // The tuple is read on each call, so later changes to the tuple's fields show up in
            // the next call.
            return categoryTuple.lectures.isPresent() ? categoryTuple.lectures.get() : null;
        }

        @Override
        public List<? extends Lecturer> getLecturers() {
            return categoryTuple.lecturers.isPresent() ? categoryTuple.lecturers.get() : null;
        }

        @Override
        public List<? extends LectoriyCollection> getCollections() {
            return categoryTuple.collections.isPresent() ? categoryTuple.collections.get() : null;
        }

        @Override
        public List<? extends Course> getCourses() {
            return categoryTuple.courses.isPresent() ? categoryTuple.courses.get() : null;
        }

        /**
         * Exists only on this subtype, which CategoryPageStrategy can call because it receives a
         * CategoryPageModel and not the base type.
         */
        public BannerObject getBannerObject() {
            return categoryTuple.bannerObject.isPresent() ? categoryTuple.bannerObject.get() : null;
        }
    }

    /**
     * Catalog page built from an ObjectsTuple; like the category page it has no header and unwraps
     * optional parts into null or a list.
     */
    public static class CatalogPageModel extends ContentViewModel<CatalogPageModel> {
        private ObjectsTuple topTuple;

        public CatalogPageModel(ContentStrategy<CatalogPageModel> strategy, ObjectsTuple topTuple) {
            super(strategy);
            this.topTuple = topTuple;
        }


        @Override
        protected CatalogPageModel getThis() {
            return this;
        }

        @Override
        public LectoriyObject getHeaderObject() {
            return null;
        }

        @Override
        public List<? extends Lecture> getLectures() {
            return this.topTuple.lectures.isPresent() ? this.topTuple.lectures.get() : null;
        }

        @Override
        public List<? extends Lecturer> getLecturers() {
            return this.topTuple.lecturers.isPresent() ? this.topTuple.lecturers.get() : null;
        }

        @Override
        public List<? extends LectoriyCollection> getCollections() {
            return this.topTuple.collections.isPresent() ? this.topTuple.collections.get() : null;
        }

        @Override
        public List<? extends Course> getCourses() {
            return this.topTuple.courses.isPresent() ? this.topTuple.courses.get() : null;
        }

        /**
         * Named differently from CategoryPageModel.getBannerObject and reads the tuple's banner
         * field; CatalogPageStrategy relies on this name.
         */
        public BannerObject getBanner() {
            return this.topTuple.banner.isPresent() ? this.topTuple.banner.get() : null;
        }
    }

    /**
     * The only mutable model: its fields can be filled through setters after construction, and any
     * field left unset stays null and is treated as an absent section.
     */
    public static class ObjectPageModel extends ContentViewModel<ObjectPageModel> {
        private LectoriyObject object;
        private List<? extends Lecture> lectures;
        private List<? extends LectoriyCollection> collections;
        private List<? extends Course> courses;
        private List<? extends Lecturer> lecturers;

        /**
         * Leaves every field null, so at least setObject must be called before getAdapter, because
         * ObjectPageStrategy needs a header object.
         */
        public ObjectPageModel(ContentStrategy<ObjectPageModel> adapterBakingStrategy) {
            super(adapterBakingStrategy);
        }

        public ObjectPageModel(ContentStrategy<ObjectPageModel> adapterBakingStrategy, LectoriyObject object,
                               List<? extends Lecture> lectures, List<? extends LectoriyCollection> collections,
                               List<? extends Course> courses, List<? extends Lecturer> lecturers) {
            super(adapterBakingStrategy);
            this.object = object;
            this.lectures = lectures;
            this.collections = collections;
            this.courses = courses;
            this.lecturers = lecturers;
        }

        /**
         * Setters replace the stored reference without copying; the strategy reads them only when
         * getAdapter runs, so they must be called before that.
         */
        public void setObject(LectoriyObject object) {
            this.object = object;
        }

        public void setLectures(List<? extends Lecture> lectures) {
            this.lectures = lectures;
        }

        public void setCollections(List<? extends LectoriyCollection> collections) {
            this.collections = collections;
        }

        public void setCourses(List<? extends Course> courses) {
            this.courses = courses;
        }

        public void setLecturers(List<? extends Lecturer> lecturers) {
            this.lecturers = lecturers;
        }

        @Override
        protected ObjectPageModel getThis() {
            return this;
        }

        @Override
        public LectoriyObject getHeaderObject() {
            return object;
        }

        @Override
        public List<? extends Lecture> getLectures() {
            return lectures;
        }

        @Override
        public List<? extends Lecturer> getLecturers() {
            return lecturers;
        }

        @Override
        public List<? extends LectoriyCollection> getCollections() {
            return collections;
        }

        @Override
        public List<? extends Course> getCourses() {
            return courses;
        }
    }

    /**
     * Builds the catalog overview: each section is cut to a configured length and every section
     * header reads as a 'popular' heading for its object type.
     */
    public static class CatalogPageStrategy implements ContentStrategy<CatalogPageModel> {
        /**
         * Upper bound on items taken from courses, lectures and collections; it must not be
         * negative, since it becomes the end index of subList.
         */
        private int objectsToShow;
        /**
         * Separate bound for the lecturers section only.
         */
        private int lecturersToShow;
        private LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener;
        private LectoriyContentAdapter.OnLectoriyObjectClickListener sectionHeaderClickListener;

        /**
         * Both listeners may be null, in which case the adapter simply gets no listener of that
         * kind.
         */
        public CatalogPageStrategy(int objectsToShow, int lecturersToShow, @Nullable LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener, @Nullable LectoriyContentAdapter.OnLectoriyObjectClickListener sectionHeaderClickListener) {
            this.objectsToShow = objectsToShow;
            this.lecturersToShow = lecturersToShow;
            this.objectClickListener = objectClickListener;
            this.sectionHeaderClickListener = sectionHeaderClickListener;
        }

        @Override
        public LectoriyContentAdapter bakeAdapter(CatalogPageModel viewModel) {
            LectoriyContentAdapter adapter = new LectoriyContentAdapter();

            // The adapter calls this with an object from a section; the visitor picks the
            // localized plural for the object's type, and that word fills the populars_tepmplate
            // format string.
            adapter.setSectionHeaderGenerator(new LectoriyContentAdapter.SectionHeaderGenerator() {
                @Override
                public CharSequence generateHeaderForObject(LectoriyObject object) {
                    return UiUtils.getStringById(R.string.populars_tepmplate, object.accept(new LectoriyObjectTypeVisitor<String>() {
                        @Override
                        public String onLecture() {
                            return UiUtils.getStringById(R.string.lectures);
                        }

                        @Override
                        public String onLecturer() {
                            return UiUtils.getStringById(R.string.lecturers);
                        }

                        @Override
                        public String onCollection() {
                            return UiUtils.getStringById(R.string.collections);
                        }

                        @Override
                        public String onCourse() {
                            return UiUtils.getStringById(R.string.courses);
                        }

                        @Override
                        public String onMaterial() {
                            return UiUtils.getStringById(R.string.material);
                        }
                    }));
                }
            });
            // Listeners are attached only when given, so a null argument leaves the adapter's own
            // default in place instead of passing null into it.
            if (sectionHeaderClickListener != null)
                adapter.setOnSectionHeaderClickListener(sectionHeaderClickListener);
            if (objectClickListener != null)
                adapter.setOnLectoriyObjectClickListener(objectClickListener);
            // show at most the configured number of items per section
            if (viewModel.getCourses() != null) {
                // subList(0, min(limit, size)) keeps the first items up to the limit: with
                // objectsToShow 5, a list of 3 courses yields all 3 and a list of 12 yields the
                // first 5. The result is a view backed by the model's list, not a copy.
                adapter.addObjects(viewModel.getCourses().subList(0, Math.min(objectsToShow, viewModel.getCourses().size())));
            }
            if (viewModel.getLectures() != null) {
                adapter.addObjects(viewModel.getLectures().subList(0, Math.min(objectsToShow, viewModel.getLectures().size())));
            }
            // The banner is added after courses and lectures and before collections and lecturers;
            // each getter call unwraps the tuple again, so the check and the add read the same
            // field twice.
            if (viewModel.getBanner() != null)
                adapter.addImageBanner(viewModel.getBanner());
            if (viewModel.getCollections() != null) {
                adapter.addObjects(viewModel.getCollections().subList(0, Math.min(objectsToShow, viewModel.getCollections().size())));
            }
            if (viewModel.getLecturers() != null) {
                // Same trimming as above but bounded by lecturersToShow: with lecturersToShow 4
                // and 10 lecturers, the first 4 are added.
                adapter.addObjects(viewModel.getLecturers().subList(0, Math.min(lecturersToShow, viewModel.getLecturers().size())));
            }

            return adapter;
        }
    }

    /**
     * Builds the page for a single object: its header comes first and the sections that follow
     * depend on the header's type, each added in full.
     */
    public static class ObjectPageStrategy implements ContentStrategy<ObjectPageModel> {
        private LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener;
        private LectoriyContentAdapter.OnLectoriyObjectClickListener sectionHeaderClickListener;

        public ObjectPageStrategy(LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener, LectoriyContentAdapter.OnLectoriyObjectClickListener sectionHeaderClickListener) {
            this.objectClickListener = objectClickListener;
            this.sectionHeaderClickListener = sectionHeaderClickListener;
        }

        @Override
        public LectoriyContentAdapter bakeAdapter(ObjectPageModel viewModel) {
            LectoriyContentAdapter adapter = new LectoriyContentAdapter();

            // Unlike the catalog, section headers here are the bare localized type names with no
            // template around them.
            adapter.setSectionHeaderGenerator(new LectoriyContentAdapter.SectionHeaderGenerator() {
                @Override
                public CharSequence generateHeaderForObject(LectoriyObject object) {
                    return object.accept(new LectoriyObjectTypeVisitor<String>() {
                        @Override
                        public String onLecture() {
                            return UiUtils.getStringById(R.string.lectures);
                        }

                        @Override
                        public String onLecturer() {
                            return UiUtils.getStringById(R.string.lecturers);
                        }

                        @Override
                        public String onCollection() {
                            return UiUtils.getStringById(R.string.collections);
                        }

                        @Override
                        public String onCourse() {
                            return UiUtils.getStringById(R.string.courses);
                        }

                        @Override
                        public String onMaterial() {
                            return UiUtils.getStringById(R.string.material);
                        }
                    });
                }
            });
            // This null check guards only the header call; the visitor below dereferences the
            // header unconditionally, so a header object is a precondition for this strategy.
            if (viewModel.getHeaderObject() != null)
                adapter.setMainHeaderObject(viewModel.getHeaderObject());
            if (sectionHeaderClickListener != null)
                adapter.setOnSectionHeaderClickListener(sectionHeaderClickListener);
            if (objectClickListener != null)
                adapter.setOnLectoriyObjectClickListener(objectClickListener);

            assert viewModel.getHeaderObject() != null;
            // Double dispatch on the header's type chooses the sections: a lecturer page adds
            // courses, collections, then lectures; collection and course pages add lectures, then
            // lecturers; lecture and material pages add none.
            viewModel.getHeaderObject().accept(new LectoriyObjectTypeVisitor<Void>() {
                @Override
                public Void onLecture() {
                    // No lists are added for a lecture header, even if the model holds some; only
                    // the main header reaches the adapter.
                    return null;
                }

                @Override
                public Void onLecturer() {
                    // On a lecturer page the lecturers list is never read, even when it is set.
                    if (viewModel.getCourses() != null) {
                        adapter.addObjects(viewModel.getCourses());
                    }
                    if (viewModel.getCollections() != null) {
                        adapter.addObjects(viewModel.getCollections());
                    }
                    if (viewModel.getLectures() != null) {
                        adapter.addObjects(viewModel.getLectures());
                    }
                    return null;
                }

                @Override
                public Void onCollection() {
                    if (viewModel.getLectures() != null) {
                        adapter.addObjects(viewModel.getLectures());
                    }
                    if (viewModel.getLecturers() != null) {
                        adapter.addObjects(viewModel.getLecturers());
                    }
                    return null;
                }

                @Override
                public Void onCourse() {
                    if (viewModel.getLectures() != null) {
                        adapter.addObjects(viewModel.getLectures());
                    }
                    if (viewModel.getLecturers() != null) {
                        adapter.addObjects(viewModel.getLecturers());
                    }
                    return null;
                }

                @Override
                public Void onMaterial() {
                    // Materials, like lectures, produce a header-only adapter.
                    return null;
                }
            });

            return adapter;
        }
    }

    /**
     * Builds a category page: every list is added untrimmed and each section header is the type
     * name followed by the category title.
     */
    public static class CategoryPageStrategy implements ContentStrategy<CategoryPageModel> {
        private LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener;
        private LectoriyContentAdapter.OnLectoriyObjectClickListener sectionHeaderClickListener;
        /**
         * Read only inside the header generator, so its title is fetched each time the adapter
         * asks for a header rather than once when the strategy is built.
         */
        private Category category;

        public CategoryPageStrategy(LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener, LectoriyContentAdapter.OnLectoriyObjectClickListener sectionHeaderClickListener, Category category) {
            this.objectClickListener = objectClickListener;
            this.sectionHeaderClickListener = sectionHeaderClickListener;
            this.category = category;
        }

        @Override
        public LectoriyContentAdapter bakeAdapter(CategoryPageModel viewModel) {
            LectoriyContentAdapter adapter = new LectoriyContentAdapter();

            adapter.setSectionHeaderGenerator(new LectoriyContentAdapter.SectionHeaderGenerator() {
                @Override
                public CharSequence generateHeaderForObject(LectoriyObject object) {
                    // The type name from the visitor is joined with ": " and the title; for
                    // example, if R.string.courses resolves to "Courses" and category.title is
                    // "Physics", the header reads "Courses: Physics".
                    return new StringBuilder(object.accept(new LectoriyObjectTypeVisitor<String>() {
                        @Override
                        public String onLecture() {
                            return UiUtils.getStringById(R.string.lectures);
                        }

                        @Override
                        public String onLecturer() {
                            return UiUtils.getStringById(R.string.lecturers);
                        }

                        @Override
                        public String onCollection() {
                            return UiUtils.getStringById(R.string.collections);
                        }

                        @Override
                        public String onCourse() {
                            return UiUtils.getStringById(R.string.courses);
                        }

                        @Override
                        public String onMaterial() {
                            return UiUtils.getStringById(R.string.material);
                        }
                    })).append(": ").append(category.title).toString();
                }
            });
            // As in the other strategies, a null listener is skipped rather than forwarded.
            if (sectionHeaderClickListener != null)
                adapter.setOnSectionHeaderClickListener(sectionHeaderClickListener);
            if (objectClickListener != null)
                adapter.setOnLectoriyObjectClickListener(objectClickListener);
            // Sections are added in the order courses, collections, banner, lecturers, lectures,
            // and each list is passed whole, with no count limit as in the catalog.
            if (viewModel.getCourses() != null) {
                adapter.addObjects(viewModel.getCourses());
            }
            if (viewModel.getCollections() != null) {
                adapter.addObjects(viewModel.getCollections());
            }
            // The banner comes from the category tuple via getBannerObject and is placed between
            // collections and lecturers.
            if (viewModel.getBannerObject() != null)
                adapter.addImageBanner(viewModel.getBannerObject());
            if (viewModel.getLecturers() != null) {
                adapter.addObjects(viewModel.getLecturers());
            }
            if (viewModel.getLectures() != null) {
                adapter.addObjects(viewModel.getLectures());
            }

            return adapter;
        }
    }
}
