/*
 * Binds an InfoButtonViewModel to a button built from an image, a progress bar and a text, with
 * the layout's root given as an array of views. Four observables on the model drive the views:
 * colorFilter and imageRes go to the image, isInProgress to the progress bar's visibility and
 * btnTextRes to the text. setButtonVM and each observable callback mark bits in mDirtyFlags and
 * request a rebind. executeBindings then clears the bits, re-registers the observables in slots 0
 * to 3 and writes only the views whose bits were set.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.ColorFilter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import carbon.widget.ProgressBar;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;

public class InfoButtonCompoundViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private InfoButtonViewModel mButtonVM;
    public final ImageView fakeButtonImage;
    public final ProgressBar fakeButtonLoading;
    public final TextView fakeButtonText;
    /**
     * Bit meanings: 0x1 colorFilter, 0x2 isInProgress, 0x4 imageRes, 0x8 btnTextRes, 0x10 the
     * model, 0x20 full refresh. The value starts at -1 until the constructor's invalidateAll sets
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public InfoButtonCompoundViewBinding(android.databinding.DataBindingComponent bindingComponent, View[] root) {
        // The root arrives as several top-level views. root[0] goes to the base class, and the
        // whole array goes to mapBindings and setRootTag. The 4 is the observable slot count and
        // the 3 below is the view count.
        super(bindingComponent, root[0], 4);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.fakeButtonImage = (ImageView) bindings[0];
        this.fakeButtonImage.setTag(null);

        this.fakeButtonLoading = (ProgressBar) bindings[1];
        this.fakeButtonLoading.setTag(null);

        this.fakeButtonText = (TextView) bindings[2];
        this.fakeButtonText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every view mask, so the first bind writes all three views.
            mDirtyFlags = 0x20L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 2 is the only variable accepted; any other id returns false.
            case 2:
                setButtonVM((InfoButtonViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setButtonVM(InfoButtonViewModel buttonVM) {
        this.mButtonVM = buttonVM;

        synchronized (this) {
            // 0x10 appears in each view mask (0x31, 0x32, 0x34, 0x38), so a new model refreshes
            // all views and re-registers every observable.
            this.mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public InfoButtonViewModel getButtonVM() {
        return this.mButtonVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map as 0 colorFilter, 1 isInProgress, 2 imageRes and 3 btnTextRes, and only
        // fieldId 0 (the whole value changed) marks a bit. An unknown slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0: {
                return onChangeColorFilterB((android.databinding.ObservableField<ColorFilter>) object, fieldId);
            }
            case 1: {
                return onChangeIsInProgress((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeImageResButt((android.databinding.ObservableField<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeBtnTextResBu((android.databinding.ObservableField<Integer>) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeColorFilterB(ObservableField<ColorFilter> colorFilterButtonVM, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            }
        }

        return false;
    }

    private boolean onChangeIsInProgress(ObservableBoolean isInProgressButtonVM, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }

                return true;
            }
        }

        return false;
    }

    private boolean onChangeImageResButt(ObservableField<Integer> imageResButtonVM, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }

                return true;
            }
        }

        return false;
    }

    private boolean onChangeBtnTextResBu(ObservableField<Integer> btnTextResButtonVM, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0x0L;

        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change during the bind sets fresh
            // bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean ButtonVMIsInProgressBooleanValue = false;
        android.graphics.ColorFilter ButtonVMColorFilterColorFilter = null;

        ObservableField<ColorFilter> ButtonVMColorFilterButtonVM = null;

        Integer ButtonVMBtnTextResIntegerValue = null;

        ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel ButtonVM = this.mButtonVM;

        Integer ButtonVMImageResIntegerValue = null;

        ObservableBoolean ButtonVMIsInProgressButtonVM = null;

        ObservableField<Integer> ButtonVMImageResButtonVM = null;

        ObservableField<Integer> ButtonVMBtnTextResButtonVM = null;

        // 0x3f covers every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: a colorFilter change sets 0x1. Since 0x1 & 0x31 is nonzero this block runs,
            // but 0x1 & 0x32 is zero, so the progress block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                if (ButtonVM != null) {
                    ButtonVMColorFilterButtonVM = ButtonVM.colorFilter;
                }

                // Registering even a null observable keeps slot 0 pointed at the current model's
                // field.
                updateRegistration(0, ButtonVMColorFilterButtonVM);


                if (ButtonVMColorFilterButtonVM != null) {
                    ButtonVMColorFilterColorFilter = ButtonVMColorFilterButtonVM.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                if (ButtonVM != null) {
                    ButtonVMIsInProgressButtonVM = ButtonVM.isInProgress;
                }

                updateRegistration(1, ButtonVMIsInProgressButtonVM);


                if (ButtonVMIsInProgressButtonVM != null) {
                    ButtonVMIsInProgressBooleanValue = ButtonVMIsInProgressButtonVM.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                if (ButtonVM != null) {
                    ButtonVMImageResButtonVM = ButtonVM.imageRes;
                }

                updateRegistration(2, ButtonVMImageResButtonVM);


                if (ButtonVMImageResButtonVM != null) {
                    // With no model or observable these Integer values stay null and are passed
                    // unchanged to the BindingUtils helpers.
                    ButtonVMImageResIntegerValue = ButtonVMImageResButtonVM.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                if (ButtonVM != null) {
                    ButtonVMBtnTextResButtonVM = ButtonVM.btnTextRes;
                }

                updateRegistration(3, ButtonVMBtnTextResButtonVM);


                if (ButtonVMBtnTextResButtonVM != null) {
                    ButtonVMBtnTextResIntegerValue = ButtonVMBtnTextResButtonVM.get();
                }
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {

            // The color filter and the image source both target fakeButtonImage. Each is written
            // only when its own bit, the model bit or the full-refresh bit is set.
            this.fakeButtonImage.setColorFilter(ButtonVMColorFilterColorFilter);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ru.velbeno.mlectoriy.utils.BindingUtils.setImageSrc(this.fakeButtonImage, ButtonVMImageResIntegerValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no model or observable, false is passed.
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsVisible(this.fakeButtonLoading, ButtonVMIsInProgressBooleanValue);
        }

        if ((dirtyFlags & 0x38L) != 0) {

            ru.velbeno.mlectoriy.utils.BindingUtils.setTextSrc(this.fakeButtonText, ButtonVMBtnTextResIntegerValue);
        }
    }

    public static InfoButtonCompoundViewBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InfoButtonCompoundViewBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the supplied component; the three-argument
        // overload passes the default component.
        return android.databinding.DataBindingUtil.<InfoButtonCompoundViewBinding>inflate(inflater, R.layout.info_button_compound_view, root, attachToRoot, bindingComponent);
    }


}
