/*
 * Binds a SectionsListViewModel to a SectionsLinearLayout that is the whole
 * sections_linear_layout. It pushes the section list, click listener, current section index and
 * visibility into that view. Changes to three observables, or a new model, set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads only what those bits cover and calls the
 * matching setters on the layout. Construction, inflation and tag checking follow the same path as
 * the other generated bindings: factory, then bind, then the constructor, which invalidates
 * everything.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel;

public class SectionsLinearLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the only bound view is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ru.velbeno.mlectoriy.ui.lecture.sections.SectionsLinearLayout mboundView0;
    // variables
    private SectionsListViewModel mSectionsModel;

    /**
     * Bits: 0x1 sections list, 0x2 isViewVisible and 0x4 currentSectionOrder observables changed;
     * 0x8 model replaced; 0x10 full invalidation. Starts as all ones and is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SectionsLinearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observable slots: 0 sections, 1 isViewVisible, 2 currentSectionOrder.
        super(bindingComponent, root, 3);
        // The layout holds one view, the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ru.velbeno.mlectoriy.ui.lecture.sections.SectionsLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to call all four setters on the layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 16 is accepted; other ids return false without touching the binding.
        boolean variableSet = true;
        // 16 is the id of the sectionsModel variable
        if (16 == variableId) {
            setSectionsModel((SectionsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSectionsModel(SectionsListViewModel SectionsModel) {
        this.mSectionsModel = SectionsModel;
        synchronized(this) {
            // 0x8 is included in every mask below, so swapping the model re-reads the list,
            // listener, index and visibility.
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
        switch (localFieldId) {
        case 0 :
            return onChangeSectionsSect((ObservableField<List<Lecture.Section>>) object, fieldId);
        case 1 :
            return onChangeIsViewVisibl((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeCurrentSecti((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionsSect(ObservableField<List<Lecture.Section>> SectionsSections, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false so no rebind is requested.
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
    private boolean onChangeIsViewVisibl(ObservableBoolean IsViewVisible, int fieldId) {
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
    private boolean onChangeCurrentSecti(ObservableInt CurrentSectionOrder, int fieldId) {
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
            // Taking and clearing the flags together keeps changes made during this pass for a
            // later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsViewVisibleGet = false;
        int CurrentSectionOrderGet = 0;
        java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section> SectionsSectionsGet = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel.OnSectionClickListener onSectionClickListenerInclude = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel sectionsModel = mSectionsModel;
        android.databinding.ObservableInt currentSectionOrder = null;
        boolean notIsViewVisibleGet = false;
        android.databinding.ObservableField<java.util.List<ru.velbeno.mlectoriy.domain.Lecture.Section>> sectionsSections = null;
        android.databinding.ObservableBoolean isViewVisible = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsCoreModel sectionsCoreModel = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a is the visibility bit plus the model and invalidate bits.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (sectionsModel != null) {
                    // read sectionsModel.isViewVisible
                    isViewVisible = sectionsModel.isViewVisible;
                }
                updateRegistration(1, isViewVisible);
                if (isViewVisible != null) {
                    // read sectionsModel.isViewVisible.get()
                    IsViewVisibleGet = isViewVisible.get();
                }
                // read !sectionsModel.isViewVisible.get()
                notIsViewVisibleGet = !IsViewVisibleGet;
            }
            // The listener is not observable, so only a model swap or invalidateAll (0x18)
            // re-reads it. A listener replaced on the same model is not picked up until then.
            if ((dirtyFlags & 0x18L) != 0) {
                if (sectionsModel != null) {
                    // read sectionsModel.getOnSectionClickListener()
                    onSectionClickListenerInclude = sectionsModel.getOnSectionClickListener();
                }
            }
            // 0x1d covers list change, index change, model swap and invalidate. sectionsCoreModel
            // is read as a plain field and never registered, so replacing it on the model is only
            // seen after setSectionsModel or invalidateAll.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (sectionsModel != null) {
                    // read sectionsModel.sectionsCoreModel
                    sectionsCoreModel = sectionsModel.sectionsCoreModel;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (sectionsCoreModel != null) {
                        // read sectionsModel.sectionsCoreModel.sections
                        sectionsSections = sectionsCoreModel.sections;
                    }
                    // Slot 0 re-points the listener to the current core model's list field. A null
                    // core model unregisters it and passes a null list to the layout.
                    updateRegistration(0, sectionsSections);
                    if (sectionsSections != null) {
                        // read sectionsModel.sectionsCoreModel.sections.get()
                        SectionsSectionsGet = sectionsSections.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (sectionsCoreModel != null) {
                        // read sectionsModel.sectionsCoreModel.currentSectionOrder
                        currentSectionOrder = sectionsCoreModel.currentSectionOrder;
                    }
                    // Slot 2 follows currentSectionOrder. When the field or core model is null,
                    // the index passed on is 0.
                    updateRegistration(2, currentSectionOrder);
                    if (currentSectionOrder != null) {
                        // read sectionsModel.sectionsCoreModel.currentSectionOrder.get()
                        CurrentSectionOrderGet = currentSectionOrder.get();
                    }
                }
            }
        }
        // Within one pass the list is set before the listener and the current index, so on the
        // first bind the index applies to the newly set list.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView0.setSections(SectionsSectionsGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setListener(onSectionClickListenerInclude);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView0.setCurrentSection(CurrentSectionOrderGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setIsGone receives the inverse of isViewVisible. For example, isViewVisible true
            // gives false, so the layout is not gone.
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.mboundView0, notIsViewVisibleGet);
        }
    }

    public static SectionsLinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectionsLinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Resolves the binding class from the layout id through DataBindingUtil, which ends in
        // bind and the constructor.
        return (SectionsLinearLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.sections_linear_layout, root,
                attachToRoot, bindingComponent);
    }

    public static SectionsLinearLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SectionsLinearLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.sections_linear_layout, null, false), bindingComponent);
    }

    public static SectionsLinearLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SectionsLinearLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag that data binding writes; any other view throws
        // instead of producing a binding.
        if (!"layout/sections_linear_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectionsLinearLayoutBinding(bindingComponent, view);
    }
}
