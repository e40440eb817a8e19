/*
 * Connects the youtube_activity layout to five view models. It finds the layout's views and two
 * included section layouts, keeps the view models passed through setters or setVariable, and
 * pushes their values into the views when bindings run. Each setter or observed change sets a bit
 * in mDirtyFlags and requests a rebind, and executeBindings later takes and clears those bits and
 * updates only the views whose masks match. Observables inside the view models are registered
 * under local ids 0 to 6, and their changes come back through onFieldChange, while the two info
 * buttons get reusable click wrappers that forward to the current view model.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBanner;
import ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;
import ru.velbeno.mlectoriy.ui.lecture.description.DescriptionByLecturerBannerView;
import ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel;
import ru.velbeno.mlectoriy.utils.BindingUtils;

public class YoutubeActivityBinding extends ViewDataBinding {
    /**
     * Maps layout indexes 4 and 1 to the included sections layouts, whose bindings land in slots
     * 10 and 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Extra id-to-slot lookup used by mapBindings; it holds only the action panel, placed in slot
     * 11.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout lectureActionPanel;
    public final DescriptionByLecturerBannerView lectureDescriptionView;
    public final InfoButton lectureFavoriteButton;
    /**
     * Child binding for the portrait sections list, from slot 10; it receives portraitSectionsVM
     * and is flushed at the end of every executeBindings.
     */
    public final SectionsLinearLayoutBinding lectureSectionsPortrait;
    public final InfoButton lectureSysnopsisButton;
    /**
     * Child binding for the landscape sections list, from slot 9; it receives landscapeSectionsVM
     * when bit 512 or 4096 is set.
     */
    public final SectionsListViewBinding sectionsPanelWide;
    public final RelativeLayout sectionsPanelWideLayout;
    /**
     * Created on first need and then reused; each rebind only swaps the view model it forwards to.
     */
    private OnClickListenerImpl mAttachmentButtonListener;
    private InfoButtonViewModel mAttachmentButtonVM;
    private OnClickListenerImpl1 mFavoriteButtonListener;
    private InfoButtonViewModel mFavoriteButtonVM;
    private SectionsListViewModel mLandscapeSectionsVM;
    private InPlayerLectureDescriptionViewModel mLectureDescriptionV;
    private SectionsListViewModel mPortraitSectionsVM;
    /**
     * Pending-change bits: 1 portrait include, 2 landscape empty flag, 4 banner model, 8 wide
     * include, 16 banner close listener, 32 attachment enabled, 64 portrait empty flag, 128
     * portrait model, 256 attachment model, 512 landscape model, 1024 favorite model, 2048
     * description model, 4096 rebind everything. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;
    private final EmptySectionsList mLandscapeEmptySections;
    private final RelativeLayout mPortraitLayout;
    private final EmptySectionsList mPortraitEmptySections;
    private final ImageBanner mPortraitBanner;

    static {
        // Twelve slots, one per exposed view or include, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, new String[]{"sections_linear_layout"}, new int[]{10}, new int[]{R.layout.sections_linear_layout});
        sIncludes.setIncludes(1, new String[]{"sections_list_view"}, new int[]{9}, new int[]{R.layout.sections_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lecture_action_panel, 11);
    }

    public YoutubeActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots, local ids 0 to 6, which onFieldChange dispatches
        // on.
        super(bindingComponent, root, 7);
        // Walks the inflated tree once and returns views and included bindings by slot index;
        // every cast below relies on the layout keeping those slot numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.lectureActionPanel = (LinearLayout) bindings[11];
        this.lectureDescriptionView = (DescriptionByLecturerBannerView) bindings[3];
        // Clears the marker tag used to locate this view, leaving the view's tag empty.
        this.lectureDescriptionView.setTag(null);
        this.lectureFavoriteButton = (InfoButton) bindings[7];
        this.lectureFavoriteButton.setTag(null);
        this.lectureSectionsPortrait = (SectionsLinearLayoutBinding) bindings[10];
        this.lectureSysnopsisButton = (InfoButton) bindings[8];
        this.lectureSysnopsisButton.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLandscapeEmptySections = (EmptySectionsList) bindings[2];
        this.mLandscapeEmptySections.setTag(null);
        this.mPortraitLayout = (RelativeLayout) bindings[4];
        this.mPortraitLayout.setTag(null);
        this.mPortraitEmptySections = (EmptySectionsList) bindings[5];
        this.mPortraitEmptySections.setTag(null);
        this.mPortraitBanner = (ImageBanner) bindings[6];
        this.mPortraitBanner.setTag(null);
        this.sectionsPanelWide = (SectionsListViewBinding) bindings[9];
        this.sectionsPanelWideLayout = (RelativeLayout) bindings[1];
        this.sectionsPanelWideLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        // Marks everything dirty so the first pass fills every view even if no setter is ever
        // called.
        invalidateAll();
    }

    public static YoutubeActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates youtube_activity through DataBindingUtil, which builds this binding for the new
        // tree.
        return (YoutubeActivityBinding) DataBindingUtil.<YoutubeActivityBinding>inflate(inflater, R.layout.youtube_activity, root, attachToRoot, bindingComponent);
    }

    public static YoutubeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, and leaves the tag
        // check to bind.
        return bind(inflater.inflate(R.layout.youtube_activity, null, false), bindingComponent);
    }

    public static YoutubeActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag doesn't name this layout, such as one from another layout,
        // before any slot cast can fail.
        if (!"layout/youtube_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YoutubeActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the 4096 bit is in every mask checked in executeBindings,
            // so the other bits aren't needed for a full pass.
            this.mDirtyFlags = 4096;
        }
        // Included bindings keep their own flags, so they are invalidated separately.
        this.sectionsPanelWide.invalidateAll();
        this.lectureSectionsPortrait.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either included binding has work left; the includes are checked
        // outside this lock because they hold their own flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.sectionsPanelWide.hasPendingBindings()) {
            return true;
        }
        if (this.lectureSectionsPortrait.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by variable id; an unknown id returns false and changes nothing, while a known id
        // with an object of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setAttachmentButtonVM((InfoButtonViewModel) variable);
                break;
            case 7:
                setFavoriteButtonVM((InfoButtonViewModel) variable);
                break;
            case 9:
                setLandscapeSectionsVM((SectionsListViewModel) variable);
                break;
            case 11:
                setLectureDescriptionViewModel((InPlayerLectureDescriptionViewModel) variable);
                break;
            case 14:
                setPortraitSectionsVM((SectionsListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPortraitSectionsVM(SectionsListViewModel portraitSectionsVM) {
        // Bit 128 feeds the banner model, banner close, portrait empty view and portrait include
        // masks, so a new model refreshes all four.
        this.mPortraitSectionsVM = portraitSectionsVM;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // Tells property-change callbacks on this binding that variable 14 changed, then asks for
        // a rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public SectionsListViewModel getPortraitSectionsVM() {
        return this.mPortraitSectionsVM;
    }

    public void setAttachmentButtonVM(InfoButtonViewModel attachmentButtonVM) {
        // Bit 256 covers the synopsis button's listener and view model and, shared with bit 32,
        // its visibility.
        this.mAttachmentButtonVM = attachmentButtonVM;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public InfoButtonViewModel getAttachmentButtonVM() {
        return this.mAttachmentButtonVM;
    }

    public void setLandscapeSectionsVM(SectionsListViewModel landscapeSectionsVM) {
        // Bit 512 drives the landscape empty view and the wide sections include.
        this.mLandscapeSectionsVM = landscapeSectionsVM;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public SectionsListViewModel getLandscapeSectionsVM() {
        return this.mLandscapeSectionsVM;
    }

    public void setFavoriteButtonVM(InfoButtonViewModel favoriteButtonVM) {
        // Bit 1024 only affects the favorite button's listener and view model.
        this.mFavoriteButtonVM = favoriteButtonVM;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public InfoButtonViewModel getFavoriteButtonVM() {
        return this.mFavoriteButtonVM;
    }

    public void setLectureDescriptionViewModel(InPlayerLectureDescriptionViewModel lectureDescriptionViewModel) {
        // Bit 2048 only affects the description view.
        this.mLectureDescriptionV = lectureDescriptionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public InPlayerLectureDescriptionViewModel getLectureDescriptionViewModel() {
        return this.mLectureDescriptionV;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each handler only marks its bit,
        // and returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLectureSectionsPortrait((SectionsLinearLayoutBinding) object, fieldId);
            case 1:
                return onChangeLandscapeEmptyView((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeImageBanner((ObservableField<ImageBannerViewModel>) object, fieldId);
            case 3:
                return onChangeSectionsPanelWide((SectionsListViewBinding) object, fieldId);
            case 4:
                return onChangeOnBannerClose((ObservableField<View.OnClickListener>) object, fieldId);
            case 5:
                return onChangeAttachmentEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangePortraitEmptyView((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLectureSectionsPortrait(SectionsLinearLayoutBinding LectureSectionsPortrait, int fieldId) {
        // Only field id 0, the id for a change of the whole object, is acted on; any other id
        // returns false and causes no rebind. The handlers below follow the same pattern with
        // their own bits.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLandscapeEmptyView(ObservableBoolean LandscapeEmptyView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeImageBanner(ObservableField<ImageBannerViewModel> ImageBanner, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSectionsPanelWide(SectionsListViewBinding SectionsPanelWide, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeOnBannerClose(ObservableField<View.OnClickListener> OnBannerClose, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAttachmentEnabled(ObservableBoolean AttachmentEnabled, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
        }
        return false;
    }

    private boolean onChangePortraitEmptyView(ObservableBoolean PortraitEmptyView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock; a change that arrives while views
            // update sets fresh bits and is handled in a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read once into locals; the null and false defaults stand for a missing view
        // model or observable.
        SectionsListViewModel portraitSectionsVM = this.mPortraitSectionsVM;
        boolean portraitSectionsVMIsEmptyViewVisibleGet = false;
        android.view.View.OnClickListener portraitSectionsVMOnBannerCloseListenerGet = null;
        InfoButtonViewModel attachmentButtonVM = this.mAttachmentButtonVM;
        android.databinding.ObservableBoolean landscapeSectionsVMIsEmptyViewVisible = null;
        android.databinding.ObservableField<ImageBannerViewModel> portraitSectionsVMImageBannerVM = null;
        SectionsListViewModel landscapeSectionsVM = this.mLandscapeSectionsVM;
        boolean portraitSectionsVMIsEmptyViewVisibleIsGone = false;
        boolean landscapeSectionsVMIsEmptyViewVisibleGet = false;
        InfoButtonViewModel favoriteButtonVM = this.mFavoriteButtonVM;
        InPlayerLectureDescriptionViewModel lectureDescriptionV = this.mLectureDescriptionV;
        boolean landscapeSectionsVMIsEmptyViewVisibleIsGone = false;
        android.view.View.OnClickListener attachmentButtonVMAndroidViewViewOnClickListenerAttachmentButton = null;
        ImageBannerViewModel portraitSectionsVMImageBannerViewModelGet = null;
        android.databinding.ObservableField<android.view.View.OnClickListener> portraitSectionsVMOnBannerClose = null;
        boolean attachmentButtonVMIsEnabledIsGone = false;
        boolean attachmentButtonVMIsEnabledGet = false;
        android.view.View.OnClickListener favoriteButtonVMAndroidViewViewOnClickListenerFavoriteButton = null;
        android.databinding.ObservableBoolean attachmentButtonVMIsEnabled = null;
        android.databinding.ObservableBoolean portraitSectionsVMIsEmptyViewVisible = null;
        if ((dirtyFlags & 4308) != 0) {
            // Example: a new portraitSectionsVM gives dirty 128, and 128 & 4228 is nonzero, so the
            // banner model is read again; a banner-close change alone gives 16, which skips this
            // block.
            if ((dirtyFlags & 4228) != 0) {
                if (portraitSectionsVM != null) {
                    portraitSectionsVMImageBannerVM = portraitSectionsVM.imageBannerVM;
                }
                // Called even when the observable is null, so an observable from an earlier model
                // stops reporting into onFieldChange.
                updateRegistration(2, portraitSectionsVMImageBannerVM);
                if (portraitSectionsVMImageBannerVM != null) {
                    portraitSectionsVMImageBannerViewModelGet = portraitSectionsVMImageBannerVM.get();
                }
            }
            if ((dirtyFlags & 4240) != 0) {
                if (portraitSectionsVM != null) {
                    portraitSectionsVMOnBannerClose = portraitSectionsVM.onBannerCloseListener;
                }
                updateRegistration(4, portraitSectionsVMOnBannerClose);
                if (portraitSectionsVMOnBannerClose != null) {
                    portraitSectionsVMOnBannerCloseListenerGet = portraitSectionsVMOnBannerClose.get();
                }
            }
            if ((dirtyFlags & 4288) != 0) {
                if (portraitSectionsVM != null) {
                    portraitSectionsVMIsEmptyViewVisible = portraitSectionsVM.isEmptyViewVisible;
                }
                updateRegistration(6, portraitSectionsVMIsEmptyViewVisible);
                if (portraitSectionsVMIsEmptyViewVisible != null) {
                    portraitSectionsVMIsEmptyViewVisibleGet = portraitSectionsVMIsEmptyViewVisible.get();
                }
                // The view is hidden when the flag is false or missing: a null model leaves the
                // Get value false, so IsGone becomes true.
                if (!portraitSectionsVMIsEmptyViewVisibleGet) {
                    portraitSectionsVMIsEmptyViewVisibleIsGone = true;
                }
            }
        }
        if ((dirtyFlags & 4384) != 0) {
            // The listener is rebuilt only when the attachment model itself changed; an isEnabled
            // change alone (bit 32) leaves the button's listener as it was, since setting it below
            // also needs bit 256.
            if ((dirtyFlags & 4352) != 0 && attachmentButtonVM != null) {
                OnClickListenerImpl attachmentButtonListener;
                if (this.mAttachmentButtonListener == null) {
                    attachmentButtonListener = new OnClickListenerImpl();
                    this.mAttachmentButtonListener = attachmentButtonListener;
                } else {
                    attachmentButtonListener = this.mAttachmentButtonListener;
                }
                attachmentButtonVMAndroidViewViewOnClickListenerAttachmentButton = attachmentButtonListener.setValue(attachmentButtonVM);
            }
            if (attachmentButtonVM != null) {
                attachmentButtonVMIsEnabled = attachmentButtonVM.isEnabled;
            }
            updateRegistration(5, attachmentButtonVMIsEnabled);
            if (attachmentButtonVMIsEnabled != null) {
                attachmentButtonVMIsEnabledGet = attachmentButtonVMIsEnabled.get();
            }
            // Example: isEnabled false gives IsGone true, and BindingUtils.setIsGone hides the
            // synopsis button.
            if (!attachmentButtonVMIsEnabledGet) {
                attachmentButtonVMIsEnabledIsGone = true;
            }
        }
        if ((dirtyFlags & 4610) != 0) {
            if (landscapeSectionsVM != null) {
                landscapeSectionsVMIsEmptyViewVisible = landscapeSectionsVM.isEmptyViewVisible;
            }
            // Slot 1 now follows the landscape model's flag; bit 2 from that flag or bit 512 from
            // a new model both reach this block.
            updateRegistration(1, landscapeSectionsVMIsEmptyViewVisible);
            if (landscapeSectionsVMIsEmptyViewVisible != null) {
                landscapeSectionsVMIsEmptyViewVisibleGet = landscapeSectionsVMIsEmptyViewVisible.get();
            }
            if (!landscapeSectionsVMIsEmptyViewVisibleGet) {
                landscapeSectionsVMIsEmptyViewVisibleIsGone = true;
            }
        }
        // With a null favorite model the listener stays null, so the button is bound with no click
        // listener.
        if ((dirtyFlags & 5120) != 0 && favoriteButtonVM != null) {
            OnClickListenerImpl1 favoriteButtonListener;
            if (this.mFavoriteButtonListener == null) {
                favoriteButtonListener = new OnClickListenerImpl1();
                this.mFavoriteButtonListener = favoriteButtonListener;
            } else {
                favoriteButtonListener = this.mFavoriteButtonListener;
            }
            favoriteButtonVMAndroidViewViewOnClickListenerFavoriteButton = favoriteButtonListener.setValue(favoriteButtonVM);
        }
        if ((dirtyFlags & 6144) != 0) {
            // Runs only for bit 2048 or 4096; a null model is passed through as is.
            this.lectureDescriptionView.setViewModel(lectureDescriptionV);
        }
        if ((dirtyFlags & 5120) != 0) {
            // Listener and view model are set under the same mask so both follow the same favorite
            // model.
            this.lectureFavoriteButton.setOnClickListener(favoriteButtonVMAndroidViewViewOnClickListenerFavoriteButton);
            this.lectureFavoriteButton.setViewModel(favoriteButtonVM);
        }
        if ((dirtyFlags & 4224) != 0) {
            // The portrait include gets the whole model; its own bindings read what they need when
            // flushed below.
            this.lectureSectionsPortrait.setSectionsModel(portraitSectionsVM);
        }
        if ((dirtyFlags & 4352) != 0) {
            this.lectureSysnopsisButton.setOnClickListener(attachmentButtonVMAndroidViewViewOnClickListenerAttachmentButton);
            this.lectureSysnopsisButton.setViewModel(attachmentButtonVM);
        }
        if ((dirtyFlags & 4384) != 0) {
            // Runs for bit 32 too, so toggling isEnabled shows or hides the button without
            // rebuilding its listener.
            BindingUtils.setIsGone(this.lectureSysnopsisButton, attachmentButtonVMIsEnabledIsGone);
        }
        if ((dirtyFlags & 4610) != 0) {
            BindingUtils.setIsGone(this.mLandscapeEmptySections, landscapeSectionsVMIsEmptyViewVisibleIsGone);
        }
        if ((dirtyFlags & 4288) != 0) {
            BindingUtils.setIsGone(this.mPortraitEmptySections, portraitSectionsVMIsEmptyViewVisibleIsGone);
        }
        if ((dirtyFlags & 4228) != 0) {
            // Receives null when the portrait model or its imageBannerVM holds nothing.
            this.mPortraitBanner.setImageBannerViewModel(portraitSectionsVMImageBannerViewModelGet);
        }
        if ((dirtyFlags & 4240) != 0) {
            // Receives null when the portrait model or its onBannerCloseListener holds nothing.
            this.mPortraitBanner.setCloseCallback(portraitSectionsVMOnBannerCloseListenerGet);
        }
        if ((dirtyFlags & 4608) != 0) {
            this.sectionsPanelWide.setSectionsModel(landscapeSectionsVM);
        }
        // Flushes both included bindings on every pass, whatever the bits, so their own pending
        // changes run together with this one.
        this.sectionsPanelWide.executePendingBindings();
        this.lectureSectionsPortrait.executePendingBindings();
    }

    /**
     * Click wrapper for the synopsis button; one instance is kept in mAttachmentButtonListener and
     * pointed at the current model on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private InfoButtonViewModel value;

        public OnClickListenerImpl setValue(InfoButtonViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, leaving the button without a listener.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click to the model set at the last rebind.
            this.value.onClick(arg0);
        }
    }

    /**
     * Same wrapper, kept as a separate instance for the favorite button so the two buttons don't
     * share a forwarding target.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private InfoButtonViewModel value;

        public OnClickListenerImpl1 setValue(InfoButtonViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

}
