/*
 * Binds the player HUD layout to five view-model variables. The constructor looks up the layout's
 * views once into final fields. After that, variable setters and observable callbacks only set
 * bits in a shared dirty-flag word and request a rebind. executeBindings later takes and clears
 * those bits under the object's lock and pushes only the affected values into views: three top
 * margins, bottom and right padding, the visibility of the sections panel and the rate controls,
 * and the models of three child views. Five observable fields are watched through registration
 * slots 0–4, which each pass that reads them registers again.
 */
package ru.velbeno.mlectoriy.databinding;

import ru.velbeno.mlectoriy.R;

public class PlayerHudBinding extends android.databinding.ViewDataBinding {
    /**
     * Stays null, so no included sub-layouts are resolved by mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 7–31 are found by id, while slots
        // 0–6 are left for the views that the mapping step finds by their binding tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surface_container, 7);
        sViewsWithIds.put(R.id.surface, 8);
        sViewsWithIds.put(R.id.hud_lecture_frame, 9);
        sViewsWithIds.put(R.id.slidingViewStub, 10);
        sViewsWithIds.put(R.id.drag_view, 11);
        sViewsWithIds.put(R.id.hud_sections_container, 12);
        sViewsWithIds.put(R.id.hud_sections_list, 13);
        sViewsWithIds.put(R.id.hud_sections_empty_view, 14);
        sViewsWithIds.put(R.id.relative_seek_timer, 15);
        sViewsWithIds.put(R.id.hud_info, 16);
        sViewsWithIds.put(R.id.hud_timer_bar, 17);
        sViewsWithIds.put(R.id.hud_play_time, 18);
        sViewsWithIds.put(R.id.hud_total_time, 19);
        sViewsWithIds.put(R.id.hud_control_bar, 20);
        sViewsWithIds.put(R.id.hud_slower, 21);
        sViewsWithIds.put(R.id.hud_speed_info, 22);
        sViewsWithIds.put(R.id.hud_faster, 23);
        sViewsWithIds.put(R.id.hud_back30, 24);
        sViewsWithIds.put(R.id.hud_fullscreen, 25);
        sViewsWithIds.put(R.id.hud_sections_check, 26);
        sViewsWithIds.put(R.id.hud_seek, 27);
        sViewsWithIds.put(R.id.hud_loading, 28);
        sViewsWithIds.put(R.id.hud_speed_hint, 29);
        sViewsWithIds.put(R.id.hud_above_screen_container, 30);
        sViewsWithIds.put(R.id.hud_play_pause, 31);
    }

    // views
    public final android.widget.FrameLayout dragView;
    public final android.widget.RelativeLayout hudAboveScreenContainer;
    public final android.widget.RelativeLayout hudAboveSurfaceContainer;
    public final carbon.widget.ImageView hudBack30;
    public final android.widget.RelativeLayout hudControlBar;
    public final carbon.widget.ImageView hudFaster;
    public final carbon.widget.ImageView hudFullscreen;
    public final android.widget.TextView hudInfo;
    public final android.widget.ImageView hudLectureFrame;
    public final carbon.widget.ProgressBar hudLoading;
    public final android.widget.ImageView hudPlayPause;
    public final android.widget.TextView hudPlayTime;
    public final android.widget.CheckBox hudSectionsCheck;
    public final android.widget.LinearLayout hudSectionsContainer;
    public final android.widget.TextView hudSectionsEmptyView;
    public final ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView hudSectionsList;
    public final ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelView hudSectionsPanelView;
    public final com.rey.material.widget.Slider hudSeek;
    public final com.sothree.slidinguppanel.SlidingUpPanelLayout hudSlidingLayout;
    public final carbon.widget.ImageView hudSlower;
    public final android.widget.TextView hudSpeedHint;
    public final carbon.widget.ImageView hudSpeedInfo;
    public final android.view.View hudTimerBar;
    public final android.widget.TextView hudTotalTime;
    public final ru.velbeno.mlectoriy.ui.lecture.description.DescriptionByLecturerBannerView lectureDescriptionView;
    /**
     * These three views are used only inside this binding, to apply margins and visibility, so
     * they are not exposed to callers.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureView nextLectureView;
    private final android.widget.LinearLayout rateControlsContainer;
    public final android.widget.TextView relativeSeekTimer;
    public final android.view.View slidingViewStub;
    public final android.view.SurfaceView surface;
    public final android.widget.RelativeLayout surfaceContainer;
    // variables
    private ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel mSectionsPanelModel;
    /**
     * Holds the three observable paddings (top, right, bottom) that executeBindings copies into
     * margins and padding of the HUD containers.
     */
    private ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView.PlayerDecorationPaddingModel mDecorationPaddingModel;
    private ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel mNextLectureViewModel;
    private ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel mLectureDescriptionViewModel;
    private ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel mHudViewModel;

    public PlayerHudBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 5 is the number of observable registration slots, and matches localFieldId 0–4
        // in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 5);
        // Yields a 32-slot array indexed as in sViewsWithIds. The casts below assume the layout
        // puts views of exactly these types in these slots, or a ClassCastException is thrown
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.dragView = (android.widget.FrameLayout) bindings[11];
        this.hudAboveScreenContainer = (android.widget.RelativeLayout) bindings[30];
        this.hudAboveSurfaceContainer = (android.widget.RelativeLayout) bindings[1];
        // Clears the binding tag on each view found by tag, so that only the root keeps an
        // identifying tag.
        this.hudAboveSurfaceContainer.setTag(null);
        this.hudBack30 = (carbon.widget.ImageView) bindings[24];
        this.hudControlBar = (android.widget.RelativeLayout) bindings[20];
        this.hudFaster = (carbon.widget.ImageView) bindings[23];
        this.hudFullscreen = (carbon.widget.ImageView) bindings[25];
        this.hudInfo = (android.widget.TextView) bindings[16];
        this.hudLectureFrame = (android.widget.ImageView) bindings[9];
        this.hudLoading = (carbon.widget.ProgressBar) bindings[28];
        this.hudPlayPause = (android.widget.ImageView) bindings[31];
        this.hudPlayTime = (android.widget.TextView) bindings[18];
        this.hudSectionsCheck = (android.widget.CheckBox) bindings[26];
        this.hudSectionsContainer = (android.widget.LinearLayout) bindings[12];
        this.hudSectionsEmptyView = (android.widget.TextView) bindings[14];
        this.hudSectionsList = (ru.velbeno.mlectoriy.ui.lecture.sections.SectionsListView) bindings[13];
        this.hudSectionsPanelView = (ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelView) bindings[3];
        this.hudSectionsPanelView.setTag(null);
        this.hudSeek = (com.rey.material.widget.Slider) bindings[27];
        this.hudSlidingLayout = (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[2];
        this.hudSlidingLayout.setTag(null);
        this.hudSlower = (carbon.widget.ImageView) bindings[21];
        this.hudSpeedHint = (android.widget.TextView) bindings[29];
        this.hudSpeedInfo = (carbon.widget.ImageView) bindings[22];
        this.hudTimerBar = (android.view.View) bindings[17];
        this.hudTotalTime = (android.widget.TextView) bindings[19];
        this.lectureDescriptionView = (ru.velbeno.mlectoriy.ui.lecture.description.DescriptionByLecturerBannerView) bindings[4];
        this.lectureDescriptionView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextLectureView = (ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureView) bindings[5];
        this.nextLectureView.setTag(null);
        this.rateControlsContainer = (android.widget.LinearLayout) bindings[6];
        this.rateControlsContainer.setTag(null);
        this.relativeSeekTimer = (android.widget.TextView) bindings[15];
        this.slidingViewStub = (android.view.View) bindings[10];
        this.surface = (android.view.SurfaceView) bindings[8];
        this.surfaceContainer = (android.widget.RelativeLayout) bindings[7];
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets only the full-invalidate bit, overwriting the all-ones initial value, so the first
        // executeBindings runs every block once with whatever variables are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every mask tested in executeBindings, so one bit forces
                // every view update; any bits already pending are replaced, not merged.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether from a setter, an observable change or
            // invalidateAll, until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each numeric id matches the id passed to notifyPropertyChanged by the setter it routes
        // to. A value of the wrong type fails the cast with ClassCastException rather than
        // returning false.
        boolean variableSet = true;
        switch(variableId) {
            case 17 :
                setSectionsPanelModel((ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel) variable);
                break;
            case 4 :
                setDecorationPaddingModel((ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView.PlayerDecorationPaddingModel) variable);
                break;
            case 13 :
                setNextLectureViewModel((ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel) variable);
                break;
            case 11 :
                setLectureDescriptionViewModel((ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel) variable);
                break;
            case 8 :
                setHudViewModel((ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel) variable);
                break;
            default:
                // Unknown ids leave all state unchanged and report false, so a caller can tell the
                // variable is not part of this layout.
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like every setter here, this stores the reference first, then marks its own bit, then
     * notifies and schedules a rebind; a null model is accepted and later read as "hidden" with no
     * registration.
     */
    public void setSectionsPanelModel(ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel SectionsPanelModel) {
        this.mSectionsPanelModel = SectionsPanelModel;
        synchronized(this) {
            // Bit 0x20 drives two updates: the sections visibility block (mask 0x428) and handing
            // the model to hudSectionsPanelView (mask 0x420).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel getSectionsPanelModel() {
        return mSectionsPanelModel;
    }
    /**
     * Bit 0x40 makes all three padding reads run again, because each of their masks includes it.
     */
    public void setDecorationPaddingModel(ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView.PlayerDecorationPaddingModel DecorationPaddingModel) {
        this.mDecorationPaddingModel = DecorationPaddingModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView.PlayerDecorationPaddingModel getDecorationPaddingModel() {
        return mDecorationPaddingModel;
    }
    /**
     * Bit 0x80 affects only nextLectureView.setViewModel (mask 0x480).
     */
    public void setNextLectureViewModel(ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel NextLectureViewModel) {
        this.mNextLectureViewModel = NextLectureViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel getNextLectureViewModel() {
        return mNextLectureViewModel;
    }
    /**
     * Bit 0x100 affects only lectureDescriptionView.setViewModel (mask 0x500).
     */
    public void setLectureDescriptionViewModel(ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel LectureDescriptionViewModel) {
        this.mLectureDescriptionViewModel = LectureDescriptionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel getLectureDescriptionViewModel() {
        return mLectureDescriptionViewModel;
    }
    /**
     * Bit 0x200 re-reads isRateControlsVisible and re-registers slot 0 (mask 0x601).
     */
    public void setHudViewModel(ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel HudViewModel) {
        this.mHudViewModel = HudViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel getHudViewModel() {
        return mHudViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateRegistration for that observable,
        // so slot 0 is the rate-controls flag, 1 bottom, 2 right, 3 sections visibility and 4 top
        // padding. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onRateControlsVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTotalBottomPaddingChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onTotalRightPaddingChanged((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onSectionsPanelVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onTotalTopPaddingChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onRateControlsVisibleChanged(android.databinding.ObservableBoolean RateControlsVisible, int fieldId) {
        // Only fieldId 0 is treated as a change to the value. Any other id is ignored and returns
        // false, so no rebind bit is set.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onTotalBottomPaddingChanged(android.databinding.ObservableInt TotalBottomPadding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onTotalRightPaddingChanged(android.databinding.ObservableInt TotalRightPadding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onSectionsPanelVisibleChanged(android.databinding.ObservableBoolean SectionsPanelVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onTotalTopPaddingChanged(android.databinding.ObservableInt TotalTopPadding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bit map: 0x1 rate-controls flag, 0x2 bottom padding, 0x4 right padding, 0x8 sections
        // visibility, 0x10 top padding, 0x20 sections model, 0x40 padding model, 0x80 next-lecture
        // model, 0x100 description model, 0x200 HUD model, 0x400 full invalidate. Each mask below
        // ORs 0x400 with the bits its value depends on.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the word together under the lock means a change that arrives
            // during this pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // These defaults stand when a model or observable is null. Visibility flags end as false,
        // so the derived "hidden" values become true, and paddings end as 0.
        android.databinding.ObservableBoolean hudViewModelIsRateControlsVisible = null;
        int decorationPaddingModelTotalTopPaddingGet = 0;
        ru.velbeno.mlectoriy.ui.lecture.sections.SectionsPanelViewModel sectionsPanelModel = mSectionsPanelModel;
        android.databinding.ObservableInt decorationPaddingModelTotalBottomPadding = null;
        ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHUDView.PlayerDecorationPaddingModel decorationPaddingModel = mDecorationPaddingModel;
        boolean hudViewModelIsRateControlsVisibleGet = false;
        boolean sectionsPanelModelIsViewHidden = false;
        boolean hudViewModelIsRateControlsHidden = false;
        ru.velbeno.mlectoriy.ui.lecture.description.InPlayerNextLectureViewModel nextLectureViewModel = mNextLectureViewModel;
        android.databinding.ObservableInt decorationPaddingModelTotalRightPadding = null;
        int decorationPaddingModelTotalBottomPaddingGet = 0;
        int decorationPaddingModelTotalRightPaddingGet = 0;
        android.databinding.ObservableBoolean sectionsPanelModelIsViewVisible = null;
        boolean sectionsPanelModelIsViewVisibleGet = false;
        ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel lectureDescriptionViewModel = mLectureDescriptionViewModel;
        ru.velbeno.mlectoriy.ui.lecture.player.hud.PlayerHudViewModel hudViewModel = mHudViewModel;
        android.databinding.ObservableInt decorationPaddingModelTotalTopPadding = null;

        if ((dirtyFlags & 0x428L) != 0) {
            if (sectionsPanelModel != null) {
                // read sectionsPanelModel.isViewVisible
                sectionsPanelModelIsViewVisible = sectionsPanelModel.isViewVisible;
            }
            // Registering a null observable drops any listener left on slot 3 from a previous
            // model, so an old model can no longer mark this binding dirty.
            updateRegistration(3, sectionsPanelModelIsViewVisible);
            if (sectionsPanelModelIsViewVisible != null) {
                // read sectionsPanelModel.isViewVisible.get()
                sectionsPanelModelIsViewVisibleGet = sectionsPanelModelIsViewVisible.get();
            }
            // read !sectionsPanelModel.isViewVisible.get()
            sectionsPanelModelIsViewHidden = !sectionsPanelModelIsViewVisibleGet;
        }
        // This outer mask is the union of the three inner ones (0x442 | 0x444 | 0x450 = 0x456), so
        // the block is skipped entirely when no padding-related bit is set.
        if ((dirtyFlags & 0x456L) != 0) {
            // Example: a change to totalRightPadding alone sets 0x4; here 0x4 & 0x442 is zero, so
            // bottom padding is neither re-read nor reapplied.
            if ((dirtyFlags & 0x442L) != 0) {
                if (decorationPaddingModel != null) {
                    // read decorationPaddingModel.totalBottomPadding
                    decorationPaddingModelTotalBottomPadding = decorationPaddingModel.totalBottomPadding;
                }
                // Slot 1 is registered again on each pass, so swapping the padding model moves the
                // listener to the new model's observable.
                updateRegistration(1, decorationPaddingModelTotalBottomPadding);
                if (decorationPaddingModelTotalBottomPadding != null) {
                    // read decorationPaddingModel.totalBottomPadding.get()
                    decorationPaddingModelTotalBottomPaddingGet = decorationPaddingModelTotalBottomPadding.get();
                }
            }
            if ((dirtyFlags & 0x444L) != 0) {
                if (decorationPaddingModel != null) {
                    // read decorationPaddingModel.totalRightPadding
                    decorationPaddingModelTotalRightPadding = decorationPaddingModel.totalRightPadding;
                }
                updateRegistration(2, decorationPaddingModelTotalRightPadding);
                if (decorationPaddingModelTotalRightPadding != null) {
                    // read decorationPaddingModel.totalRightPadding.get()
                    decorationPaddingModelTotalRightPaddingGet = decorationPaddingModelTotalRightPadding.get();
                }
            }
            if ((dirtyFlags & 0x450L) != 0) {
                if (decorationPaddingModel != null) {
                    // read decorationPaddingModel.totalTopPadding
                    decorationPaddingModelTotalTopPadding = decorationPaddingModel.totalTopPadding;
                }
                updateRegistration(4, decorationPaddingModelTotalTopPadding);
                if (decorationPaddingModelTotalTopPadding != null) {
                    // read decorationPaddingModel.totalTopPadding.get()
                    decorationPaddingModelTotalTopPaddingGet = decorationPaddingModelTotalTopPadding.get();
                }
            }
        }
        // The rate-controls visibility depends both on the HUD model reference (0x200) and on its
        // observable's value (0x1).
        if ((dirtyFlags & 0x601L) != 0) {
            if (hudViewModel != null) {
                // read hudViewModel.isRateControlsVisible
                hudViewModelIsRateControlsVisible = hudViewModel.isRateControlsVisible;
            }
            updateRegistration(0, hudViewModelIsRateControlsVisible);
            if (hudViewModelIsRateControlsVisible != null) {
                // read hudViewModel.isRateControlsVisible.get()
                hudViewModelIsRateControlsVisibleGet = hudViewModelIsRateControlsVisible.get();
            }
            // read !hudViewModel.isRateControlsVisible.get()
            hudViewModelIsRateControlsHidden = !hudViewModelIsRateControlsVisibleGet;
        }

        // The same top margin is applied to the sliding layout, the description banner and the
        // next-lecture view, keeping them offset together below the top decoration.
        if ((dirtyFlags & 0x450L) != 0) {
            ru.velbeno.mlectoriy.utils.BindingUtils.MarginBindingAdapter.setLayoutMarginTop(this.hudSlidingLayout, decorationPaddingModelTotalTopPaddingGet);
            ru.velbeno.mlectoriy.utils.BindingUtils.MarginBindingAdapter.setLayoutMarginTop(this.lectureDescriptionView, decorationPaddingModelTotalTopPaddingGet);
            ru.velbeno.mlectoriy.utils.BindingUtils.MarginBindingAdapter.setLayoutMarginTop(this.nextLectureView, decorationPaddingModelTotalTopPaddingGet);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            // Uses the inverted value, so the sliding layout is made invisible when the panel
            // model is absent or its isViewVisible is false.
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsInvisible(this.hudSlidingLayout, sectionsPanelModelIsViewHidden);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // Passes the model reference itself, possibly null, which is why only a change of
            // reference (0x20) or a full invalidate triggers this call.
            this.hudSectionsPanelView.setSectionsModel(sectionsPanelModel);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            // Bottom and right padding go only onto hudAboveSurfaceContainer, and each side is
            // updated on its own bit so that one padding change does not reapply the other.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.hudAboveSurfaceContainer, decorationPaddingModelTotalBottomPaddingGet);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.hudAboveSurfaceContainer, decorationPaddingModelTotalRightPaddingGet);
        }
        // These child views get their whole view model and handle its contents themselves. This
        // binding watches no field inside these two models.
        if ((dirtyFlags & 0x500L) != 0) {
            this.lectureDescriptionView.setViewModel(lectureDescriptionViewModel);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.nextLectureView.setViewModel(nextLectureViewModel);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Uses "gone" rather than "invisible", so the rate controls take no layout space when
            // hidden, unlike the sliding layout above.
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.rateControlsContainer, hudViewModelIsRateControlsHidden);
        }
    }

    public static PlayerHudBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlayerHudBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, which is cast
        // to this class.
        return (PlayerHudBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.player_hud, root, attachToRoot, bindingComponent);
    }
    public static PlayerHudBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, so this overload suits callers that attach the view themselves
        // later.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlayerHudBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the inflater ignores the root's XML layout parameters, and the result
        // is then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.player_hud, null, false), bindingComponent);
    }
    public static PlayerHudBinding bind(android.view.View view) {
        // Rebinds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PlayerHudBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without the expected root tag, including one whose tag is null, is rejected
        // before any casts, so a view from another layout fails here with a clear message instead
        // of a ClassCastException in the constructor.
        if (!"layout/player_hud_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, which runs invalidateAll and so schedules a complete
        // first pass.
        return new PlayerHudBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
