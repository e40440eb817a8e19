/*
 * Binds the single SectionsListView root of the sections_list_view layout to a
 * SectionsListViewModel. It pushes the model's sections list, current section order, visibility
 * flag and section click listener into that view. Observable callbacks and setSectionsModel record
 * what changed as bits in mDirtyFlags and schedule executeBindings. executeBindings takes a
 * snapshot of the flags, clears them and updates only the view properties whose bits are set. The
 * updateRegistration calls inside executeBindings attach listeners to the three observables under
 * local ids 0 to 2, and that is how onFieldChange later hears about their changes.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel;

/**
 * Dirty bits are 0x1 for a sections list change, 0x2 for isViewVisible, 0x4 for
 * currentSectionOrder, 0x8 for a newly set model and 0x10 for a full rebind. Each view property
 * has a mask that always includes 0x8 and 0x10.
 */
public class SectionsListViewBinding extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings finds no included layouts or id-mapped views. Only the
     * tagged root is bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView mboundView0;
    // variables
    private SectionsListViewModel mSectionsModel;
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SectionsListViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves three observable-listener slots, matching local field ids 0, 1 and 2 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // One binding slot is mapped, and index 0 is the root SectionsListView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x10 and schedules the first pass, so every
        // property, including the constant highlight colour, is set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the all-ones value held
            // before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only this variable id is accepted. Any other id returns false, telling the caller
            // this layout has no such variable.
            case 16 :
                setSectionsModel((ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * No null check is made. With a null model the next pass sets sections to null, the listener
     * to null and the current section to 0, and calls setIsGone with true, because the visibility
     * read falls back to false and is negated.
     */
    public void setSectionsModel(SectionsListViewModel SectionsModel) {
        this.mSectionsModel = SectionsModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so the scheduled rebind refreshes all four model-derived
            // properties.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public SectionsListViewModel getSectionsModel() {
        return mSectionsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots: 0 is the sections field, 1 is
        // isViewVisible and 2 is currentSectionOrder. Returning true tells the base class a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionsModelSectionsCoreModelSections((android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>>) object, fieldId);
            case 1 :
                return onChangeSectionsModelIsViewVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSectionsModelSectionsCoreModelCurrentSectionOrder((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionsModelSectionsCoreModelSections(android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>> SectionsModelSectionsCoreModelSections, int fieldId) {
        switch (fieldId) {
            // Only a change reported with field id 0 sets bit 0x1. Any other id leaves the flags
            // alone and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The same pattern applies here: field id 0 sets bit 0x2, the visibility bit.
     */
    private boolean onChangeSectionsModelIsViewVisible(android.databinding.ObservableBoolean SectionsModelIsViewVisible, int fieldId) {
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
    /**
     * The same pattern applies here: field id 0 sets bit 0x4, the current-section bit.
     */
    private boolean onChangeSectionsModelSectionsCoreModelCurrentSectionOrder(android.databinding.ObservableInt SectionsModelSectionsCoreModelCurrentSectionOrder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // The flags are copied and cleared under the lock. A change that arrives while
            // bindings run then sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionsModelIsViewVisibleGet = false;
        java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section> sectionsModelSectionsCoreModelSectionsGet = null;
        android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>> sectionsModelSectionsCoreModelSections = null;
        android.databinding.ObservableBoolean sectionsModelIsViewVisible = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel SectionsModel = mSectionsModel;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel.OnSectionClickListener sectionsModelOnSectionClickListener = null;
        boolean sectionsModelIsViewVisibleGetLogicalNot = false;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsCoreModel sectionsModelSectionsCoreModel = null;
        int sectionsModelSectionsCoreModelCurrentSectionOrderGet = 0;
        android.databinding.ObservableInt sectionsModelSectionsCoreModelCurrentSectionOrder = null;

        // 0x1f is the union of all five bits. The guard only skips the reads when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a is 0x10, 0x8 and 0x2 combined. For example, flags of 0x1 (only the sections
            // changed) skip this block and the later setIsGone call.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (SectionsModel != null) {
                        // read SectionsModel.isViewVisible
                        sectionsModelIsViewVisible = SectionsModel.isViewVisible;
                    }
                    // Points slot 1 at the current observable, or at nothing when it is null, so a
                    // replaced model's field no longer triggers rebinds.
                    updateRegistration(1, sectionsModelIsViewVisible);


                    if (sectionsModelIsViewVisible != null) {
                        // read SectionsModel.isViewVisible.get()
                        sectionsModelIsViewVisibleGet = sectionsModelIsViewVisible.get();
                    }


                    // read !SectionsModel.isViewVisible.get()
                    sectionsModelIsViewVisibleGetLogicalNot = !sectionsModelIsViewVisibleGet;
            }
            // The listener has no observable slot, so mask 0x18 refreshes it only on a full rebind
            // or a new model.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (SectionsModel != null) {
                        // read SectionsModel.OnSectionClickListener
                        sectionsModelOnSectionClickListener = SectionsModel.getOnSectionClickListener();
                    }
            }
            // 0x1d covers both properties read through sectionsCoreModel, so the core model is
            // fetched once for both.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (SectionsModel != null) {
                        // read SectionsModel.sectionsCoreModel
                        sectionsModelSectionsCoreModel = SectionsModel.sectionsCoreModel;
                    }


                    // 0x19 adds the sections bit 0x1 to the model and full-rebind bits.
                    if ((dirtyFlags & 0x19L) != 0) {

                                if (sectionsModelSectionsCoreModel != null) {
                                    // read SectionsModel.sectionsCoreModel.sections
                                    sectionsModelSectionsCoreModelSections = sectionsModelSectionsCoreModel.sections;
                                }
                                // Slot 0 follows the sections field of whichever core model is
                                // current.
                                updateRegistration(0, sectionsModelSectionsCoreModelSections);


                                if (sectionsModelSectionsCoreModelSections != null) {
                                    // read SectionsModel.sectionsCoreModel.sections.get()
                                    sectionsModelSectionsCoreModelSectionsGet = sectionsModelSectionsCoreModelSections.get();
                                }
                    }
                    // 0x1c adds the current-section bit 0x4 to the model and full-rebind bits.
                    if ((dirtyFlags & 0x1cL) != 0) {

                                if (sectionsModelSectionsCoreModel != null) {
                                    // read SectionsModel.sectionsCoreModel.currentSectionOrder
                                    sectionsModelSectionsCoreModelCurrentSectionOrder = sectionsModelSectionsCoreModel.currentSectionOrder;
                                }
                                // Slot 2 follows the currentSectionOrder of whichever core model
                                // is current.
                                updateRegistration(2, sectionsModelSectionsCoreModelCurrentSectionOrder);


                                if (sectionsModelSectionsCoreModelCurrentSectionOrder != null) {
                                    // read SectionsModel.sectionsCoreModel.currentSectionOrder.get()
                                    sectionsModelSectionsCoreModelCurrentSectionOrderGet = sectionsModelSectionsCoreModelCurrentSectionOrder.get();
                                }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                // This receives null when the model, its core model or the field is null.
                this.mboundView0.setSections(sectionsModelSectionsCoreModelSectionsGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.mboundView0.setListener(sectionsModelOnSectionClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // This falls back to 0 when any link in the chain is null.
                this.mboundView0.setCurrentSection(sectionsModelSectionsCoreModelCurrentSectionOrderGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Passes the negated flag, so isViewVisible true gives isGone false.
                ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.mboundView0, sectionsModelIsViewVisibleGetLogicalNot);
        }
        // Only invalidateAll sets 0x10, so this constant colour is applied once per full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

                this.mboundView0.setCheckedSectionsBackgroundResDrawable(R.color.playerHighlightColor);
        }
    }

    public static SectionsListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SectionsListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id is passed so DataBindingUtil can create this binding class for the
        // inflated view.
        return (SectionsListViewBinding) DataBindingUtil.inflate(inflater, R.layout.sections_list_view, root, attachToRoot, bindingComponent);
    }
    public static SectionsListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SectionsListViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.sections_list_view, null, false), bindingComponent);
    }
    public static SectionsListViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SectionsListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Otherwise a RuntimeException reports the tag
        // that was found.
        if (!"layout/sections_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectionsListViewBinding(bindingComponent, view);
    }
}
