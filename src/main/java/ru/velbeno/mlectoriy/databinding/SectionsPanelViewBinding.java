/*
 * Binds the sections_panel_view layout to a SectionsPanelViewModel. The layout has a
 * RelativeLayout root holding back and forward image views and a SectionsListView. The back and
 * forward clicks call the model's moveToPrevious and moveToNext through two cached listener
 * objects. The sections, current section order, section click listener and header click listener
 * are passed to the embedded list view. The dirty bits in mDirtyFlags work as in the list binding:
 * setSectionsModel, the observable callbacks and invalidateAll set bits, and executeBindings
 * snapshots them to decide what to refresh.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel;

/**
 * Dirty bits are 0x1 for the sections field, 0x2 for currentSectionOrder, 0x4 for a newly set
 * model and 0x8 for a full rebind. No visibility bit exists here.
 */
public class SectionsPanelViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final carbon.widget.ImageView back;
    /**
     * The back, forward and sectionsListView fields are public so callers can reach these views
     * directly.
     */
    public final carbon.widget.ImageView forward;
    private final android.widget.RelativeLayout mboundView0;
    public final ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView sectionsListView;
    // variables
    private SectionsPanelViewModel mSectionsModel;
    // listeners
    private OnClickListenerImpl mSectionsModelMoveToPreviousAndroidViewViewOnClickListener;
    /**
     * The click listener objects are created once and reused. Each rebind only re-points them at
     * the current model through setValue.
     */
    private OnClickListenerImpl1 mSectionsModelMoveToNextAndroidViewViewOnClickListener;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SectionsPanelViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots are reserved: 0 for the sections field and 1 for
        // currentSectionOrder.
        super(bindingComponent, root, 2);
        // Four binding slots are mapped: index 0 is the root, 1 the list view, 2 back and 3
        // forward.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.back = (carbon.widget.ImageView) bindings[2];
        this.back.setTag(null);
        this.forward = (carbon.widget.ImageView) bindings[3];
        this.forward.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionsListView = (ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView) bindings[1];
        this.sectionsListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches every mask in executeBindings, so one bit forces a complete refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only this variable id is accepted, and any other id returns false.
            case 16 :
                setSectionsModel((ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel) variable);
                return true;
        }
        return false;
    }

    public void setSectionsModel(SectionsPanelViewModel SectionsModel) {
        this.mSectionsModel = SectionsModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so a new model refreshes listeners, sections and current
            // section together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public SectionsPanelViewModel getSectionsModel() {
        return mSectionsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match updateRegistration: 0 is sections and 1 is currentSectionOrder.
        // Only field id 0 sets a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionsModelSectionsCoreModelSections((android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>>) object, fieldId);
            case 1 :
                return onChangeSectionsModelSectionsCoreModelCurrentSectionOrder((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionsModelSectionsCoreModelSections(android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>> SectionsModelSectionsCoreModelSections, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSectionsModelSectionsCoreModelCurrentSectionOrder(android.databinding.ObservableInt SectionsModelSectionsCoreModelCurrentSectionOrder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps changes that arrive during a
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section> sectionsModelSectionsCoreModelSectionsGet = null;
        android.view.View.OnClickListener sectionsModelMoveToPreviousAndroidViewViewOnClickListener = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel sectionsModel = mSectionsModel;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel.OnSectionClickListener sectionsModelOnSectionClickListener = null;
        android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>> sectionsModelSectionsCoreModelSections = null;
        int sectionsModelSectionsCoreModelCurrentSectionOrderGet = 0;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsCoreModel sectionsModelSectionsCoreModel = null;
        android.databinding.ObservableInt sectionsModelSectionsCoreModelCurrentSectionOrder = null;
        android.view.View.OnClickListener sectionsModelMoveToNextAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener sectionsModelOnHeaderClickListener = null;

        // 0xf is the union of all four bits, so this skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a full rebind or a new model. None of the four listeners is observed, so
            // later changes to them on the same model are not picked up.
            if ((dirtyFlags & 0xcL) != 0) {

                    // Creates OnClickListenerImpl on first use and reuses it afterwards. With a
                    // null model, all four listeners stay null and are cleared from the views.
                    if (sectionsModel != null) {
                        // read sectionsModel::moveToPrevious
                        sectionsModelMoveToPreviousAndroidViewViewOnClickListener = (((mSectionsModelMoveToPreviousAndroidViewViewOnClickListener == null) ? (mSectionsModelMoveToPreviousAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSectionsModelMoveToPreviousAndroidViewViewOnClickListener).setValue(sectionsModel));
                    }
                    if (sectionsModel != null) {
                        // read sectionsModel.OnSectionClickListener
                        sectionsModelOnSectionClickListener = sectionsModel.getOnSectionClickListener();
                    }
                    if (sectionsModel != null) {
                        // read sectionsModel::onHeaderClickListener
                        sectionsModelOnHeaderClickListener = sectionsModel.onHeaderClickListener;
                    }
                    if (sectionsModel != null) {
                        // read sectionsModel::moveToNext
                        sectionsModelMoveToNextAndroidViewViewOnClickListener = (((mSectionsModelMoveToNextAndroidViewViewOnClickListener == null) ? (mSectionsModelMoveToNextAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSectionsModelMoveToNextAndroidViewViewOnClickListener).setValue(sectionsModel));
                    }
            }
                // This read is not masked further, because every bit in 0xf belongs to 0xd or 0xe
                // and therefore needs the core model.
                if (sectionsModel != null) {
                    // read sectionsModel.sectionsCoreModel
                    sectionsModelSectionsCoreModel = sectionsModel.sectionsCoreModel;
                }


                // 0xd combines the sections bit with the model and full-rebind bits.
                if ((dirtyFlags & 0xdL) != 0) {

                            if (sectionsModelSectionsCoreModel != null) {
                                // read sectionsModel.sectionsCoreModel.sections
                                sectionsModelSectionsCoreModelSections = sectionsModelSectionsCoreModel.sections;
                            }
                            // Slot 0 follows the current model's sections field and drops the old
                            // one when it is replaced.
                            updateRegistration(0, sectionsModelSectionsCoreModelSections);


                            if (sectionsModelSectionsCoreModelSections != null) {
                                // read sectionsModel.sectionsCoreModel.sections.get()
                                sectionsModelSectionsCoreModelSectionsGet = sectionsModelSectionsCoreModelSections.get();
                            }
                }
                // 0xe combines the current-section bit with the model and full-rebind bits.
                if ((dirtyFlags & 0xeL) != 0) {

                            if (sectionsModelSectionsCoreModel != null) {
                                // read sectionsModel.sectionsCoreModel.currentSectionOrder
                                sectionsModelSectionsCoreModelCurrentSectionOrder = sectionsModelSectionsCoreModel.currentSectionOrder;
                            }
                            // Slot 1 follows the current model's currentSectionOrder.
                            updateRegistration(1, sectionsModelSectionsCoreModelCurrentSectionOrder);


                            if (sectionsModelSectionsCoreModelCurrentSectionOrder != null) {
                                // read sectionsModel.sectionsCoreModel.currentSectionOrder.get()
                                sectionsModelSectionsCoreModelCurrentSectionOrderGet = sectionsModelSectionsCoreModelCurrentSectionOrder.get();
                            }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

                // Back is wired to moveToPrevious and forward to moveToNext through the cached
                // listener objects.
                this.back.setOnClickListener(sectionsModelMoveToPreviousAndroidViewViewOnClickListener);
                this.forward.setOnClickListener(sectionsModelMoveToNextAndroidViewViewOnClickListener);
                this.sectionsListView.setListener(sectionsModelOnSectionClickListener);
                this.sectionsListView.setOnHeaderClickListener(sectionsModelOnHeaderClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // This receives null when the model, core model or field is null.
                this.sectionsListView.setSections(sectionsModelSectionsCoreModelSectionsGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // This falls back to 0 when the chain is broken.
                this.sectionsListView.setCurrentSection(sectionsModelSectionsCoreModelCurrentSectionOrderGet);
        }
        // Only invalidateAll sets 0x8. The transparent background and the header display of the
        // current section are applied once per full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

                this.sectionsListView.setCheckedSectionsBackgroundResDrawable(R.color.playerBackgroundTransp);
                this.sectionsListView.setCurrentSectionAsHeader(true);
        }
    }

    public static SectionsPanelViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SectionsPanelViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SectionsPanelViewBinding) DataBindingUtil.inflate(inflater, R.layout.sections_panel_view, root, attachToRoot, bindingComponent);
    }
    public static SectionsPanelViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SectionsPanelViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.sections_panel_view, null, false), bindingComponent);
    }
    public static SectionsPanelViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SectionsPanelViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag, or a RuntimeException reports the tag it found.
        if (!"layout/sections_panel_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectionsPanelViewBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel value;
        /**
         * Returns null for a null model, so the view gets no click listener rather than one
         * holding null.
         */
        public OnClickListenerImpl1 setValue(ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's moveToNext.
            this.value.moveToNext(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel value;
        public OnClickListenerImpl setValue(ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's moveToPrevious.
            this.value.moveToPrevious(arg0);
        }
    }
}
