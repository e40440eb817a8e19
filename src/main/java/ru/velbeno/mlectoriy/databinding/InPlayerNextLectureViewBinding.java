/*
 * Binds an InPlayerNextLectureViewModel to the next-lecture layout. The root LinearLayout's
 * visibility follows the model's isViewVisible flag, an image is loaded from lectureImageUrl, a
 * TextView shows lectureTitle, and a second image forwards clicks to onNextButtonClick. setData
 * and the observable callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later reads and clears those bits under the object lock, re-registers the observables and writes
 * only the views whose bits are set. Instances come from the static inflate and bind methods, and
 * bind requires the layout's root tag.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel;

public class InPlayerNextLectureViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Click listener kept across rebinds: created on the first bind that has a non-null model,
     * then only re-pointed through setValue.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private InPlayerNextLectureViewModel mData;
    /**
     * Bit meanings: 0x1 isViewVisible, 0x2 lectureImageUrl, 0x4 lectureTitle, 0x8 the model
     * itself, 0x10 full refresh. The value starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    public final ImageView imageView;
    public final ImageView nextLectureImage;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;

    public InPlayerNextLectureViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange; the 4 below is the number of views mapped from the
        // layout.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.nextLectureImage = (ImageView) bindings[1];
        this.nextLectureImage.setTag(null);

        setRootTag(root);

        // Sets only 0x10, which is part of every mask in executeBindings, so the first bind writes
        // all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Counts as pending while any bit remains; executeBindings resets the flags to zero.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable this layout accepts; any other id returns false.
            case 3:
                setData((InPlayerNextLectureViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(InPlayerNextLectureViewModel Data) {
        this.mData = Data;

        synchronized (this) {
            // Every view mask also contains 0x8, so a new model refreshes every view and
            // re-registers its observables.
            this.mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public InPlayerNextLectureViewModel getData() {
        return this.mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIsViewVisibl((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeLectureImage((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeLectureTitle((ObservableField<String>) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeIsViewVisibl(ObservableBoolean IsViewVisibleData, int fieldId) {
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

    private boolean onChangeLectureImage(ObservableField<String> LectureImageUrlData, int fieldId) {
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

    private boolean onChangeLectureTitle(ObservableField<String> lectureTitleData, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0x0L;

        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change that arrives during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ObservableBoolean IsViewVisibleData = null;
        android.view.View.OnClickListener AndroidViewViewOnCl = null;
        boolean BooleanVisibilityFromDataIsViewVisible = false;
        java.lang.String NextLectureImageLectureImageurlPermanentlyNonnull = null;
        ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel Data = this.mData;
        ObservableField<String> LectureImageUrlData = null;
        ObservableField<String> LectureTitleData = null;
        java.lang.String NextButtonClickOnLectureTitleDataGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (Data != null) {
                    IsViewVisibleData = Data.isViewVisible;
                }

                // Registration runs even with null, so slot 0 follows the current model's
                // observable rather than a replaced one.
                updateRegistration(0, IsViewVisibleData);


                if (IsViewVisibleData != null) {
                    BooleanVisibilityFromDataIsViewVisible = IsViewVisibleData.get();
                }

                // The value is inverted for setIsGone: isViewVisible true gives false. With no
                // model or observable the value stays false and becomes true.
                BooleanVisibilityFromDataIsViewVisible = !BooleanVisibilityFromDataIsViewVisible;
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (Data != null) {
                    LectureImageUrlData = Data.lectureImageUrl;
                }

                updateRegistration(1, LectureImageUrlData);


                if (LectureImageUrlData != null) {
                    NextLectureImageLectureImageurlPermanentlyNonnull = LectureImageUrlData.get();
                }
            }


            if ((dirtyFlags & 0x1cL) != 0) {

                if (Data != null) {
                    LectureTitleData = Data.lectureTitle;
                }

                updateRegistration(2, LectureTitleData);


                if (LectureTitleData != null) {
                    NextButtonClickOnLectureTitleDataGet = LectureTitleData.get();
                }
            }


            // The listener is rebuilt only on a model change or a full refresh. With a null model,
            // AndroidViewViewOnCl stays null and the image below gets a null click listener.
            if (((dirtyFlags & 0x18L) != 0)
                    && (Data != null)) {


                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }

                AndroidViewViewOnCl = mAndroidViewViewOnCl.setValue(Data);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.imageView.setOnClickListener(AndroidViewViewOnCl);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.mboundView0, BooleanVisibilityFromDataIsViewVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, NextButtonClickOnLectureTitleDataGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ru.velbeno.mlectoriy.utils.BindingUtils.bindImageView(this.nextLectureImage, NextLectureImageLectureImageurlPermanentlyNonnull);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private InPlayerNextLectureViewModel value;

        public OnClickListenerImpl setValue(InPlayerNextLectureViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener is set; otherwise it returns this same
            // instance.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls the model stored by the last setValue; value is not checked for null here.
            this.value.onNextButtonClick(arg0);
        }
    }

    public static InPlayerNextLectureViewBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and leaves inflation to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InPlayerNextLectureViewBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<InPlayerNextLectureViewBinding>inflate(inflater, R.layout.in_player_next_lecture_view, root, attachToRoot, bindingComponent);
    }

    public static InPlayerNextLectureViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InPlayerNextLectureViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.in_player_next_lecture_view, null, false), bindingComponent);
    }

    public static InPlayerNextLectureViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InPlayerNextLectureViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check view tag
        if (!"layout/in_player_next_lecture_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InPlayerNextLectureViewBinding(bindingComponent, view);
    }


}
