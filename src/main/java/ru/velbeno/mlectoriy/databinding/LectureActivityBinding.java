/*
 * Binds the lecture screen layout to nine view models. It maps the inflated view tree into typed
 * fields, including two nested bindings for the wide and portrait section panels, and pushes
 * view-model values into those views. Setters and observable change callbacks only record which
 * inputs changed, as bits in mDirtyFlags, and then schedule a rebind. executeBindings later takes
 * and clears those bits under the object's lock, recomputes only the affected values, applies them
 * to views and flushes the nested bindings. Observables read during a pass are registered under
 * local ids 0–6, so their later changes come back through onFieldChange.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

import ru.velbeno.mlectoriy.R;

public class LectureActivityBinding extends ViewDataBinding {

    /**
     * Sixteen binding slots, indexed 0–15; the static block below says which slots host included
     * layouts.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The sections_list_view layout is included inside the view at slot 1 and its binding
        // lands in slot 10; likewise sections_linear_layout inside slot 4 goes to slot 11. That is
        // why the constructor casts slots 10 and 11 to binding types rather than to views.
        sIncludes.setIncludes(1, 
            new String[] {"sections_list_view"},
            new int[] {10},
            new int[] {R.layout.sections_list_view});
        sIncludes.setIncludes(4, 
            new String[] {"sections_linear_layout"},
            new int[] {11},
            new int[] {R.layout.sections_linear_layout});
        // Views that carry an id but no binding expression get slots 12 to 15, so mapBindings
        // still fills them and the constructor can expose them as public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 12);
        sViewsWithIds.put(R.id.lecture_action_panel, 13);
        sViewsWithIds.put(R.id.loading_curtain, 14);
        sViewsWithIds.put(R.id.loading_bar, 15);
    }
    // views
    public final android.widget.LinearLayout lectureActionPanel;
    public final ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton lectureDownloadButton;
    public final ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton lectureFavoriteButton;
    public final ru.velbeno.mlectoriy.databinding.SectionsLinearLayoutBinding lectureSectionsPortrait;
    public final ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton lectureSysnopsisButton;
    public final carbon.widget.ProgressBar loadingBar;
    public final android.view.View loadingCurtain;
    /**
     * Views that have binding expressions but no id are kept private and are reached only through
     * their slot numbers in the constructor.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList mboundView2;
    private final android.widget.RelativeLayout mboundView4;
    private final ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList mboundView5;
    private final ru.velbeno.mlectoriy.ui.catalog.views.ImageBanner mboundView6;
    public final ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView player;
    public final android.widget.FrameLayout playerContainer;
    public final ru.velbeno.mlectoriy.databinding.SectionsListViewBinding sectionsPanelWide;
    public final android.widget.RelativeLayout sectionsPanelWideLayout;
    // variables
    private ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel mDonwloadButtonVM;
    private ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel mPortraitSectionsVM;
    private ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel mLectureDescriptionVM;
    private ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel mAttachmentButtonVM;
    private ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel mNextLectureViewModel;
    private ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel mLandscapeSectionsVM;
    private ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel mFavoriteButtonVM;
    private ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel mHudViewModel;
    private ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel mSectionsPanelVM;
    // listeners
    private LectureActivityBinding.OnClickListenerImpl mDownloadButtonListener;
    /**
     * Each listener object is created on the first pass that sees a non-null model for its button
     * and is then reused; later passes only re-point it at the current model.
     */
    private LectureActivityBinding.OnClickListenerImpl1 mSynopsisButtonListener;
    private LectureActivityBinding.OnClickListenerImpl2 mFavoriteButtonListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LectureActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable local ids, matching cases 0–6 in onFieldChange.
        super(bindingComponent, root, 7);
        // mapBindings walks the tree once and returns an array indexed by slot; slot 0 is the root
        // RelativeLayout, and slots without a view stay null.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.lectureActionPanel = (android.widget.LinearLayout) bindings[13];
        this.lectureDownloadButton = (ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton) bindings[8];
        // Once a view is mapped, the tag that mapBindings used to find it is cleared, leaving the
        // view's tag free.
        this.lectureDownloadButton.setTag(null);
        this.lectureFavoriteButton = (ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton) bindings[7];
        this.lectureFavoriteButton.setTag(null);
        this.lectureSectionsPortrait = (ru.velbeno.mlectoriy.databinding.SectionsLinearLayoutBinding) bindings[11];
        this.lectureSysnopsisButton = (ru.velbeno.mlectoriy.ui.lecture.actions.InfoButton) bindings[9];
        this.lectureSysnopsisButton.setTag(null);
        this.loadingBar = (carbon.widget.ProgressBar) bindings[15];
        this.loadingCurtain = (android.view.View) bindings[14];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ru.velbeno.mlectoriy.ui.lecture.sections.EmptySectionsList) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ru.velbeno.mlectoriy.ui.catalog.views.ImageBanner) bindings[6];
        this.mboundView6.setTag(null);
        this.player = (ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView) bindings[3];
        this.player.setTag(null);
        this.playerContainer = (android.widget.FrameLayout) bindings[12];
        this.sectionsPanelWide = (ru.velbeno.mlectoriy.databinding.SectionsListViewBinding) bindings[10];
        this.sectionsPanelWideLayout = (android.widget.RelativeLayout) bindings[1];
        this.sectionsPanelWideLayout.setTag(null);
        // Associates this binding with the root view, so later lookups through the root return
        // this object.
        setRootTag(root);
        // The first full bind is only scheduled here, not run, so variables set right after
        // construction fold into that same first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit layout is as follows. Bits 0x1–0x40 are local ids 0–6 (id n sets 1<<n).
                // Bits 0x80–0x8000 are the nine variables in setter order. 0x10000 means
                // everything. Every mask tested in executeBindings contains 0x10000, so this one
                // bit makes each branch run. Plain assignment rather than OR is enough for that
                // reason.
                mDirtyFlags = 0x10000L;
        }
        // Nested bindings keep their own flags, so they must be invalidated separately or their
        // views would keep stale values.
        sectionsPanelWide.invalidateAll();
        lectureSectionsPortrait.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked first under the lock; the nested bindings are asked only
            // if this binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sectionsPanelWide.hasPendingBindings()) {
            return true;
        }
        if (lectureSectionsPortrait.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id leaves every field untouched and returns false, telling the caller this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        switch(variableId) {
            // Ids 6, 1 and 7 all take an InfoButtonViewModel, and ids 14 and 9 both take a
            // SectionsListViewModel, so the id, not the type, decides which button or panel gets
            // the model.
            case 6 :
                setDonwloadButtonVM((ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel) variable);
                break;
            case 14 :
                setPortraitSectionsVM((ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel) variable);
                break;
            case 10 :
                setLectureDescriptionVM((ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel) variable);
                break;
            case 1 :
                setAttachmentButtonVM((ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel) variable);
                break;
            case 13 :
                setNextLectureViewModel((ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel) variable);
                break;
            case 9 :
                setLandscapeSectionsVM((ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel) variable);
                break;
            case 7 :
                setFavoriteButtonVM((ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel) variable);
                break;
            case 8 :
                setHudViewModel((ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel) variable);
                break;
            case 18 :
                setSectionsPanelVM((ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDonwloadButtonVM(ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel DonwloadButtonVM) {
        // The field is written before the flag is set under the lock. A pass that sees bit 0x80
        // takes the same lock first, so it also sees the new model.
        this.mDonwloadButtonVM = DonwloadButtonVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Reports the change using the same id that setVariable maps to this setter, then requests
        // a rebind. Several setter calls in a row therefore collapse into one executeBindings
        // pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel getDonwloadButtonVM() {
        return mDonwloadButtonVM;
    }
    public void setPortraitSectionsVM(ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel PortraitSectionsVM) {
        // Bit 0x100; executeBindings reads three observables from this model, and each of their
        // masks contains 0x100, so replacing the model re-reads and re-registers all three.
        this.mPortraitSectionsVM = PortraitSectionsVM;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel getPortraitSectionsVM() {
        return mPortraitSectionsVM;
    }
    public void setLectureDescriptionVM(ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel LectureDescriptionVM) {
        // Bit 0x200 is used only to hand the model to the player view.
        this.mLectureDescriptionVM = LectureDescriptionVM;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel getLectureDescriptionVM() {
        return mLectureDescriptionVM;
    }
    public void setAttachmentButtonVM(ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel AttachmentButtonVM) {
        // Bit 0x400 drives the synopsis button's listener and model. Its mask 0x10420 shares the
        // block with the isEnabled observable (0x20).
        this.mAttachmentButtonVM = AttachmentButtonVM;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel getAttachmentButtonVM() {
        return mAttachmentButtonVM;
    }
    public void setNextLectureViewModel(ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel NextLectureViewModel) {
        // Bit 0x800 is used only to hand the model to the player view.
        this.mNextLectureViewModel = NextLectureViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel getNextLectureViewModel() {
        return mNextLectureViewModel;
    }
    public void setLandscapeSectionsVM(ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel LandscapeSectionsVM) {
        // Bit 0x1000 feeds both the wide sections binding and the landscape empty-view visibility.
        this.mLandscapeSectionsVM = LandscapeSectionsVM;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel getLandscapeSectionsVM() {
        return mLandscapeSectionsVM;
    }
    public void setFavoriteButtonVM(ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel FavoriteButtonVM) {
        // Bit 0x2000 drives the favorite button's listener and model.
        this.mFavoriteButtonVM = FavoriteButtonVM;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel getFavoriteButtonVM() {
        return mFavoriteButtonVM;
    }
    public void setHudViewModel(ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel HudViewModel) {
        // Bit 0x4000 is used only to hand the model to the player view.
        this.mHudViewModel = HudViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel getHudViewModel() {
        return mHudViewModel;
    }
    public void setSectionsPanelVM(ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel SectionsPanelVM) {
        // Bit 0x8000 is used only to hand the model to the player view.
        this.mSectionsPanelVM = SectionsPanelVM;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel getSectionsPanelVM() {
        return mSectionsPanelVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration. Each handler sets bit
        // 1<<id and returns true, so the base class requests a rebind. Ids outside 0–6 return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLectureSectionsPortrait((ru.velbeno.mlectoriy.databinding.SectionsLinearLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLandscapeEmptyView((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeImageBannerVM((ObservableField<ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel>) object, fieldId);
            case 3 :
                return onChangeSectionsPanelWide((ru.velbeno.mlectoriy.databinding.SectionsListViewBinding) object, fieldId);
            case 4 :
                return onChangeOnBannerClose((ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 5 :
                return onChangeIsAttachmentEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePortraitEmptyView((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLectureSectionsPortrait(ru.velbeno.mlectoriy.databinding.SectionsLinearLayoutBinding LectureSectionsPortrait, int fieldId) {
        // Only field id 0 is handled, which is the whole-object change that notifyChange reports;
        // a notification for any other property id returns false and is ignored.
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
    private boolean onChangeLandscapeEmptyView(ObservableBoolean LandscapeEmptyView, int fieldId) {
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
    private boolean onChangeImageBannerVM(ObservableField<ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel> ImageBannerVM, int fieldId) {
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
    private boolean onChangeSectionsPanelWide(ru.velbeno.mlectoriy.databinding.SectionsListViewBinding SectionsPanelWide, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOnBannerClose(ObservableField<android.view.View.OnClickListener> OnBannerClose, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsAttachmentEnabled(ObservableBoolean IsAttachmentEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePortraitEmptyView(ObservableBoolean PortraitEmptyView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared in one locked step. A change arriving during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model field is read once into a local, so the whole pass works against one
        // consistent set of models.
        ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel donwloadButtonVM = mDonwloadButtonVM;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel portraitSectionsVM = mPortraitSectionsVM;
        ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel lectureDescriptionVM = mLectureDescriptionVM;
        // These defaults (null and false) are what the views receive when the corresponding model
        // or observable is null.
        ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel imageBannerVMGet = null;
        android.databinding.ObservableField<ru.velbeno.mlectoriy.ui.catalog.views.ImageBannerViewModel> imageBannerVM = null;
        android.view.View.OnClickListener donwloadButtonVMOnClickListener = null;
        android.view.View.OnClickListener androidDatabindingViewDataBindingSafeUnboxOnBannerCloseGet = null;
        ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel attachmentButtonVM = mAttachmentButtonVM;
        android.view.View.OnClickListener attachmentButtonVMOnClickInvoke = null;
        ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel nextLectureViewModel = mNextLectureViewModel;
        android.databinding.ObservableBoolean attachmentButtonVMIsEnabled = null;
        android.databinding.ObservableBoolean landscapeEmptyViewIsEmptyViewVisible = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListViewModel landscapeSectionsVM = mLandscapeSectionsVM;
        android.view.View.OnClickListener favoriteButtonVMOnClickInvoke = null;
        android.databinding.ObservableField<android.view.View.OnClickListener> onBannerClose = null;
        ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel favoriteButtonVM = mFavoriteButtonVM;
        boolean attachmentButtonVMIsEnabledGetGoneBoolean = false;
        ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel hudViewModel = mHudViewModel;
        boolean attachmentButtonVMIsEnabledJavaLangBooleanFalse = false;
        android.databinding.ObservableBoolean portraitEmptyViewIsEmptyViewVisible = null;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel sectionsPanelVM = mSectionsPanelVM;
        boolean landscapeEmptyViewIsEmptyViewVisibleGoneBoolean = false;
        boolean portraitEmptyViewIsEmptyViewVisibleGoneBoolean = false;

        // Runs when the download model changed (0x80) or on a full invalidate.
        if ((dirtyFlags & 0x10080L) != 0) {
            // listener delegating to donwloadButtonVM.onClick
            if (donwloadButtonVM != null) {
                // This runs only when the model is non-null, so setValue returns the listener
                // itself. When the model is null the local stays null, and the apply step clears
                // the button's click handler.
                donwloadButtonVMOnClickListener = (((mDownloadButtonListener == null) ? (mDownloadButtonListener = new LectureActivityBinding.OnClickListenerImpl()) : mDownloadButtonListener).setValue(donwloadButtonVM));
            }
        }
        // The outer mask 0x10154 is the union of the three inner masks, so the whole portrait
        // block is skipped unless the portrait model or one of its three observables changed.
        if ((dirtyFlags & 0x10154L) != 0) {


            if ((dirtyFlags & 0x10104L) != 0) {
                    // read portraitSectionsVM.imageBannerVM
                    if (portraitSectionsVM != null) {
                        imageBannerVM = portraitSectionsVM.imageBannerVM;
                    }
                // Registers the field under local id 2, replacing whatever was registered there
                // before. With a null model this passes null, so an old model's banner field stops
                // triggering rebinds.
                updateRegistration(2, imageBannerVM);


                    // read portraitSectionsVM.imageBannerVM.get()
                    if (imageBannerVM != null) {
                        imageBannerVMGet = imageBannerVM.get();
                    }
            }
            // Mask 0x10110 covers a new portrait model or a change of its close-listener field
            // (local id 4).
            if ((dirtyFlags & 0x10110L) != 0) {

                    // read portraitSectionsVM.onBannerCloseListener
                    if (portraitSectionsVM != null) {
                        onBannerClose = portraitSectionsVM.onBannerCloseListener;
                    }
                updateRegistration(4, onBannerClose);


                    // read portraitSectionsVM.onBannerCloseListener.get()
                    if (onBannerClose != null) {
                        androidDatabindingViewDataBindingSafeUnboxOnBannerCloseGet = onBannerClose.get();
                    }
            }
            // Mask 0x10140 covers a new portrait model or a flip of its empty-view flag (local id
            // 6).
            if ((dirtyFlags & 0x10140L) != 0) {

                    // read portraitSectionsVM.isEmptyViewVisible
                    if (portraitSectionsVM != null) {
                        portraitEmptyViewIsEmptyViewVisible = portraitSectionsVM.isEmptyViewVisible;
                    }
                updateRegistration(6, portraitEmptyViewIsEmptyViewVisible);


                    // read portraitSectionsVM.isEmptyViewVisible.get()
                    if (portraitEmptyViewIsEmptyViewVisible != null) {
                        portraitEmptyViewIsEmptyViewVisibleGoneBoolean = portraitEmptyViewIsEmptyViewVisible.get();
                    }

                    // read !portraitSectionsVM.isEmptyViewVisible.get()
                    portraitEmptyViewIsEmptyViewVisibleGoneBoolean = !portraitEmptyViewIsEmptyViewVisibleGoneBoolean;
            }
        }
        // Mask 0x10420 covers the attachment model (0x400) or its isEnabled flag (0x20). When only
        // the flag flips, the listener is not rebuilt, because the inner mask 0x10400 excludes
        // 0x20.
        if ((dirtyFlags & 0x10420L) != 0) {


            if ((dirtyFlags & 0x10400L) != 0) {
                    // listener delegating to attachmentButtonVM.onClick
                    if (attachmentButtonVM != null) {
                        // The attachment model's listener is cached in mSynopsisButtonListener
                        // and, in the apply step, goes to lectureSysnopsisButton.
                        attachmentButtonVMOnClickInvoke = (((mSynopsisButtonListener == null) ? (mSynopsisButtonListener = new LectureActivityBinding.OnClickListenerImpl1()) : mSynopsisButtonListener).setValue(attachmentButtonVM));
                    }
            }
                // read attachmentButtonVM.isEnabled
                if (attachmentButtonVM != null) {
                    attachmentButtonVMIsEnabled = attachmentButtonVM.isEnabled;
                }
                updateRegistration(5, attachmentButtonVMIsEnabled);


                // read attachmentButtonVM.isEnabled.get()
                if (attachmentButtonVMIsEnabled != null) {
                    attachmentButtonVMIsEnabledJavaLangBooleanFalse = attachmentButtonVMIsEnabled.get();
                }


                // read (attachmentButtonVM.isEnabled.get()) ? (false) : (true)
                attachmentButtonVMIsEnabledGetGoneBoolean = ((attachmentButtonVMIsEnabledJavaLangBooleanFalse) ? (false) : (true));
        }
        // Mask 0x11002 covers a new landscape model or a flip of its empty-view flag (local id 1).
        // The inversion works the same way as in the portrait case.
        if ((dirtyFlags & 0x11002L) != 0) {


                // read landscapeSectionsVM.isEmptyViewVisible
                if (landscapeSectionsVM != null) {
                    landscapeEmptyViewIsEmptyViewVisible = landscapeSectionsVM.isEmptyViewVisible;
                }
                updateRegistration(1, landscapeEmptyViewIsEmptyViewVisible);


                // read landscapeSectionsVM.isEmptyViewVisible.get()
                if (landscapeEmptyViewIsEmptyViewVisible != null) {
                    landscapeEmptyViewIsEmptyViewVisibleGoneBoolean = landscapeEmptyViewIsEmptyViewVisible.get();
                }


                // read !landscapeSectionsVM.isEmptyViewVisible.get()
                landscapeEmptyViewIsEmptyViewVisibleGoneBoolean = !landscapeEmptyViewIsEmptyViewVisibleGoneBoolean;
        }
        // The favorite listener follows the same lazy-cache pattern as the download listener.
        if ((dirtyFlags & 0x12000L) != 0) {


                // listener delegating to favoriteButtonVM.onClick
                if (favoriteButtonVM != null) {
                    favoriteButtonVMOnClickInvoke = (((mFavoriteButtonListener == null) ? (mFavoriteButtonListener = new LectureActivityBinding.OnClickListenerImpl2()) : mFavoriteButtonListener).setValue(favoriteButtonVM));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10080L) != 0) {
            // The apply phase tests the same masks as the compute phase, so a view is touched only
            // when its inputs changed. A null listener removes any earlier click handler.
            this.lectureDownloadButton.setOnClickListener(donwloadButtonVMOnClickListener);
            this.lectureDownloadButton.setViewModel(donwloadButtonVM);
        }
        if ((dirtyFlags & 0x12000L) != 0) {
            this.lectureFavoriteButton.setOnClickListener(favoriteButtonVMOnClickInvoke);
            this.lectureFavoriteButton.setViewModel(favoriteButtonVM);
        }
        if ((dirtyFlags & 0x10100L) != 0) {
            // Hands the model to the nested binding, which applies it when it is flushed at the
            // end of this pass.
            this.lectureSectionsPortrait.setSectionsModel(portraitSectionsVM);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.lectureSysnopsisButton.setOnClickListener(attachmentButtonVMOnClickInvoke);
            this.lectureSysnopsisButton.setViewModel(attachmentButtonVM);
        }
        if ((dirtyFlags & 0x10420L) != 0) {
            // Visibility is recomputed on either 0x400 or 0x20, but the listener and model above
            // are set only on 0x400.
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.lectureSysnopsisButton, attachmentButtonVMIsEnabledGetGoneBoolean);
        }
        if ((dirtyFlags & 0x11002L) != 0) {
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.mboundView2, landscapeEmptyViewIsEmptyViewVisibleGoneBoolean);
        }
        if ((dirtyFlags & 0x10140L) != 0) {
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.mboundView5, portraitEmptyViewIsEmptyViewVisibleGoneBoolean);
        }
        if ((dirtyFlags & 0x10104L) != 0) {
            // The banner image and its close callback are updated separately, on bits 0x4 and
            // 0x10, so one can change without resetting the other.
            this.mboundView6.setImageBannerViewModel(imageBannerVMGet);
        }
        if ((dirtyFlags & 0x10110L) != 0) {
            this.mboundView6.setCloseCallback(androidDatabindingViewDataBindingSafeUnboxOnBannerCloseGet);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            // Each of the player's four models has its own bit, so replacing one does not re-push
            // the others.
            this.player.setLectureDescriptionViewModel(lectureDescriptionVM);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.player.setSectionsPanelViewModel(sectionsPanelVM);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            this.player.setNextLectureViewModel(nextLectureViewModel);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            this.player.setHudViewModel(hudViewModel);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            this.sectionsPanelWide.setSectionsModel(landscapeSectionsVM);
        }
        // The nested bindings are flushed after their models were set, so they update within this
        // same pass. They run on every pass and do work only when their own flags are pending.
        sectionsPanelWide.executePendingBindings();
        lectureSectionsPortrait.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The three listener classes are identical; each button has its own instance, so each can
         * point at a different model.
         */
        private ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel value;
        public OnClickListenerImpl setValue(ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel value) {
            this.value = value;
            // Returns itself only for a non-null model, so a listener is never handed out pointing
            // at null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the model that was current when the
            // last pass ran.
            this.value.onClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel value;
        public OnClickListenerImpl1 setValue(ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel value;
        public OnClickListenerImpl2 setValue(ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    public static LectureActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LectureActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the matching
        // binding.
        return android.databinding.DataBindingUtil.<LectureActivityBinding>inflate(inflater, ru.velbeno.mlectoriy.R.layout.lecture_activity, root, attachToRoot, bindingComponent);
    }
    public static LectureActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LectureActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root, which goes
        // through the tag check in bind.
        return bind(inflater.inflate(ru.velbeno.mlectoriy.R.layout.lecture_activity, null, false), bindingComponent);
    }
    public static LectureActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LectureActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/lecture_activity_0". A view inflated from any other
        // layout fails immediately with a RuntimeException that shows the tag it actually found.
        if (!"layout/lecture_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LectureActivityBinding(bindingComponent, view);
    }
}
