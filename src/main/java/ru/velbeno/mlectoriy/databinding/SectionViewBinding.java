/*
 * Binds a SectionViewModel to the section_view layout: the root RelativeLayout's background
 * follows isCurrent, and two TextViews show the model's time and title. Replacing the model or
 * changing any of its three observables sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags under the lock, re-reads and re-registers only the affected
 * observables, and writes only the affected views. The static inflate and bind factories all end
 * in the constructor, which maps the views and schedules a full first bind.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionViewModel;

public class SectionViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The divider has no binding expression, so mapBindings finds it by resource id and stores it
     * at index 3 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    public final android.view.View divider;
    private final carbon.widget.RelativeLayout mboundView0;
    public final android.widget.TextView sectionViewTimeStart;
    public final android.widget.TextView sectionViewTitle;
    // variables
    private SectionViewModel mSectionModel;

    /**
     * Bits: 0x1 isCurrent, 0x2 time and 0x4 title observables changed; 0x8 model replaced; 0x10
     * full invalidation. Starts as all ones until the constructor's invalidateAll runs, and is
     * read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SectionViewBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots (local field ids 0 to 2) that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3);
        // 4 is the view count in the layout: indices 0 to 2 are found by their binding tags and 3
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[3];
        this.mboundView0 = (carbon.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionViewTimeStart = (android.widget.TextView) bindings[1];
        this.sectionViewTimeStart.setTag(null);
        this.sectionViewTitle = (android.widget.TextView) bindings[2];
        this.sectionViewTitle.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it from that view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings, which writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone is matched by every mask in
            // executeBindings and so refreshes all views.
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
        // Only variable id 15 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        // 15 is the id of the sectionModel variable
        if (15 == variableId) {
            setSectionModel((SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSectionModel(SectionViewModel SectionModel) {
        this.mSectionModel = SectionModel;
        synchronized(this) {
            // 0x8 is part of all three view masks, so a new model, or null, refreshes the
            // background and both texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public SectionViewModel getSectionModel() {
        return mSectionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is isCurrent, 1 is time, 2 is
        // title.
        switch (localFieldId) {
        case 0 :
            return onChangeIsCurrentSec((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeTimeSectionM((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeTitleSection((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsCurrentSec(ObservableBoolean IsCurrentSectionModel, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the view dirty. Returning
        // false for other ids tells the base class no rebind is needed.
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
    private boolean onChangeTimeSectionM(ObservableField<String> TimeSectionModel, int fieldId) {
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
    private boolean onChangeTitleSection(ObservableField<CharSequence> TitleSectionModel, int fieldId) {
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
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets fresh bits for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsCurrentSectionModelGet = false;
        java.lang.CharSequence TitleSectionModelGet = null;
        java.lang.String TimeSectionModelGet = null;
        int colorFromResourceR_colorPlayerHighlightColorIsCurrentSectionModelViewAndroidRColorTransparent = 0;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionViewModel sectionModel = mSectionModel;
        android.databinding.ObservableBoolean isCurrent = null;
        android.databinding.ObservableField<java.lang.String> timeSection = null;
        android.databinding.ObservableField<java.lang.CharSequence> title = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is isCurrent, model or invalidate. For example, if only isCurrent toggled,
            // dirtyFlags is 0x1, which matches 0x19 but not 0x1a or 0x1c, so only the background
            // is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {
                if (sectionModel != null) {
                    // read sectionModel.isCurrent
                    isCurrent = sectionModel.isCurrent;
                }
                // Moves slot 0's listener from the previously watched observable to this one, or
                // drops it when null, so an old model's isCurrent no longer triggers rebinds.
                updateRegistration(0, isCurrent);
                // With a null model or field, the value stays false and the background becomes
                // transparent.
                if (isCurrent != null) {
                    // read sectionModel.isCurrent.get()
                    IsCurrentSectionModelGet = isCurrent.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(IsCurrentSectionModelGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read sectionModel.isCurrent.get() ? @color/playerHighlightColor : @android:color/transparent
                colorFromResourceR_colorPlayerHighlightColorIsCurrentSectionModelViewAndroidRColorTransparent = IsCurrentSectionModelGet ? DynamicUtil.getColorFromResource(mboundView0, R.color.playerHighlightColor) : DynamicUtil.getColorFromResource(mboundView0, android.R.color.transparent);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (sectionModel != null) {
                    // read sectionModel.time
                    timeSection = sectionModel.time;
                }
                // Slot 1 tracks the time observable. A null model or field leaves the start-time
                // text null.
                updateRegistration(1, timeSection);
                if (timeSection != null) {
                    // read sectionModel.time.get()
                    TimeSectionModelGet = timeSection.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (sectionModel != null) {
                    // read sectionModel.title
                    title = sectionModel.title;
                }
                // Slot 2 tracks the title observable. A null model or field leaves the title text
                // null.
                updateRegistration(2, title);
                if (title != null) {
                    // read sectionModel.title.get()
                    TitleSectionModelGet = title.get();
                }
            }
        }
        // The view writes are guarded by the same masks as the reads above, so a view is written
        // only when its value was just recomputed.
        if ((dirtyFlags & 0x19L) != 0) {
            // The resolved color int is wrapped in a drawable, because setBackground takes a
            // Drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(colorFromResourceR_colorPlayerHighlightColorIsCurrentSectionModelViewAndroidRColorTransparent));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sectionViewTimeStart, TimeSectionModelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sectionViewTitle, TitleSectionModelGet);
        }
    }

    public static SectionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil selects this class from the layout id and calls the constructor through
        // bind.
        return (SectionViewBinding) DataBindingUtil.inflate(inflater, R.layout.section_view, root, attachToRoot,
                bindingComponent);
    }

    public static SectionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SectionViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.section_view, null, false), bindingComponent);
    }

    public static SectionViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SectionViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding tags the layout's root with this string. Any other view, such as one from a
        // different layout, throws instead of being cast.
        if (!"layout/section_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectionViewBinding(bindingComponent, view);
    }
}
