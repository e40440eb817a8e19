/*
 * Binds an in-player lecture panel (a RelativeLayout with a lecturer photo, name, subtitle view,
 * and a description header and body) to an InPlayerLectureDescriptionViewModel. The model exposes
 * six observables: subtitle, view visibility, description visibility, photo URL, description text
 * and lecturer title. Each has a local listener slot and a dirty bit, while replacing the model
 * sets 0x40 and invalidateAll sets 0x80, and either bit refreshes everything. executeBindings
 * copies and clears the flags under a lock, then re-reads and re-registers only the observables
 * whose masks match. It then applies text, visibility, the photo and click listeners to the
 * matching views, and one reused listener sends taps on the photo, name and subtitle views to the
 * model's onLecturerClicked.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.velbeno.mlectoriy.R;

public class InPlayerLectureDescriptionViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView lectureDescriptionHeader;
    /**
     * The child views are public so callers can reach them directly, while the root RelativeLayout
     * stays private.
     */
    public final android.widget.TextView lectureDescriptionText;
    public final android.widget.TextView lecturerDegree;
    public final android.widget.ImageView lecturerImage;
    public final android.widget.TextView lecturerName;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel mData;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public InPlayerLectureDescriptionViewBinding(DataBindingComponent bindingComponent, View root) {
        // 6 observable slots, which are the local field ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6);
        // Array indices follow the layout tags: 0 is the root, 1 the photo, 2 the name, 3 the
        // subtitle view, 4 the description header and 5 the description body.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.lectureDescriptionHeader = (android.widget.TextView) bindings[4];
        this.lectureDescriptionHeader.setTag(null);
        this.lectureDescriptionText = (android.widget.TextView) bindings[5];
        this.lectureDescriptionText.setTag(null);
        this.lecturerDegree = (android.widget.TextView) bindings[3];
        this.lecturerDegree.setTag(null);
        this.lecturerImage = (android.widget.ImageView) bindings[1];
        this.lecturerImage.setTag(null);
        this.lecturerName = (android.widget.TextView) bindings[2];
        this.lecturerName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Sets only the invalidate-all bit, which triggers the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is contained in every mask executeBindings tests (0xc0 through 0xe0), so this
            // single bit refreshes every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 3 is accepted; other ids return false.
            case 3:
                setData((ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel) variable);
                return true;
        }
        return false;
    }

    public void setData(ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x40 also appears in every mask, so a new model refreshes every view, not just the
            // ones whose observables changed.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property listeners under the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot used in updateRegistration: 0 subtitle, 1 view visibility, 2
        // description visibility, 3 photo URL, 4 description, 5 title.
        switch (localFieldId) {
            case 0:
                return onChangeLecturerSubt((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1:
                return onChangeIsViewVisibl((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsDescriptio((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLecturerPhot((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeDescriptionD((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5:
                return onChangeLecturerTitl((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLecturerSubt(android.databinding.ObservableField<java.lang.CharSequence> LecturerSubtitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets this slot's bit 0x1; other ids return false without touching the
            // flags.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsViewVisibl(android.databinding.ObservableBoolean IsViewVisible, int fieldId) {
        switch (fieldId) {
            // Sets 0x2, which only the 0xc2 mask reacts to, so just the root's visibility is
            // recomputed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsDescriptio(android.databinding.ObservableBoolean IsDescriptionVisible, int fieldId) {
        switch (fieldId) {
            // Sets 0x4, which refreshes the visibility of both the description header and the
            // description body.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLecturerPhot(android.databinding.ObservableField<java.lang.String> LecturerPhotoUrl, int fieldId) {
        switch (fieldId) {
            // Sets 0x8, which makes only the photo reload.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDescriptionD(android.databinding.ObservableField<java.lang.CharSequence> DescriptionDescription, int fieldId) {
        switch (fieldId) {
            // Sets 0x10, which only affects the description body text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLecturerTitl(android.databinding.ObservableField<java.lang.CharSequence> LecturerTitleTitle, int fieldId) {
        switch (fieldId) {
            // Sets 0x20, which only affects the lecturer name text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means changes made during binding set new
        // bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsDescriptionVisibleGet = false;
        java.lang.CharSequence dataDescriptionDescriptionGet = null;
        android.databinding.ObservableField<java.lang.CharSequence> dataLecturerSubtitle = null;
        java.lang.CharSequence dataLecturerSubtitleGet = null;
        android.databinding.ObservableBoolean dataIsViewVisible = null;
        ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel data = mData;
        java.lang.String dataLecturerPhotoUrlGet = null;
        boolean dataIsDescriptionVisibleGetInverse = false;
        android.databinding.ObservableField<java.lang.String> dataLecturerPhotoUrl = null;
        android.databinding.ObservableField<java.lang.CharSequence> dataDescriptionDescription = null;
        android.databinding.ObservableField<java.lang.CharSequence> dataLecturerTitleTitle = null;
        boolean dataLecturerSubtitleGetIsEmpty1 = false;
        java.lang.CharSequence dataLecturerTitleTitleGet = null;
        boolean dataIsViewVisibleGet = false;
        boolean dataIsViewVisibleGetInverse = false;
        android.databinding.ObservableBoolean dataIsDescriptionVisible = null;
        java.lang.String dataLecturerSubtitleGetToString = null;
        android.view.View.OnClickListener dataAndroidViewViewOnCl = null;

        // 0xff is the union of all eight flag bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // read data
            if ((dirtyFlags & 0xc1L) != 0) {
                // This block runs for mask 0xc1, meaning invalidate-all (0x80), a new model (0x40)
                // or a subtitle change (0x1).
                if (data != null) {
                    // read data.lecturerSubtitle
                    dataLecturerSubtitle = data.lecturerSubtitle;
                }
                // Moves the slot-0 listener to the current subtitle observable; with no model,
                // null is registered and nothing stays observed.
                updateRegistration(0, dataLecturerSubtitle);
                if (dataLecturerSubtitle != null) {
                    // read data.lecturerSubtitle.get()
                    dataLecturerSubtitleGet = dataLecturerSubtitle.get();
                }

                // Example: a subtitle of "" gives isEmpty true and the view is marked gone, but a
                // null subtitle leaves isEmpty false, so the view stays shown with empty text.
                if (dataLecturerSubtitleGet != null) {
                    // read data.lecturerSubtitle.get().toString()
                    dataLecturerSubtitleGetToString = dataLecturerSubtitleGet.toString();
                }

                // read data.lecturerSubtitle.get().toString().isEmpty()
                if (dataLecturerSubtitleGetToString != null) {
                    dataLecturerSubtitleGetIsEmpty1 = dataLecturerSubtitleGetToString.isEmpty();
                }
            }
            // Mask 0xc2; with no model or no observable the value stays false, so the inverse
            // passed on below is true.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (data != null) {
                    // read data.isViewVisible
                    dataIsViewVisible = data.isViewVisible;
                }
                updateRegistration(1, dataIsViewVisible);
                if (dataIsViewVisible != null) {
                    // read data.isViewVisible.get()
                    dataIsViewVisibleGet = dataIsViewVisible.get();
                }

                // read !data.isViewVisible.get()
                dataIsViewVisibleGetInverse = !dataIsViewVisibleGet;
            }
            // Mask 0xc4, and the inverse is computed the same way as the view visibility above.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (data != null) {
                    // read data.isDescriptionVisible
                    dataIsDescriptionVisible = data.isDescriptionVisible;
                }
                updateRegistration(2, dataIsDescriptionVisible);
                if (dataIsDescriptionVisible != null) {
                    // read data.isDescriptionVisible.get()
                    dataIsDescriptionVisibleGet = dataIsDescriptionVisible.get();
                }

                // read !data.isDescriptionVisible.get()
                dataIsDescriptionVisibleGetInverse = !dataIsDescriptionVisibleGet;
            }
            // Mask 0xc0: the listener depends only on which model is set, so no observable is
            // registered for it.
            if ((dirtyFlags & 0xc0L) != 0) {
                // One OnClickListenerImpl is created lazily and reused, with its model swapped;
                // with no model the variable stays null.
                if (data != null) {
                    // read (data)::onLecturerClicked
                    dataAndroidViewViewOnCl = ((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(data);
                }
            }
            // Mask 0xc8 covers the photo URL; a missing model or observable leaves the URL null.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (data != null) {
                    // read data.lecturerPhotoUrl
                    dataLecturerPhotoUrl = data.lecturerPhotoUrl;
                }
                updateRegistration(3, dataLecturerPhotoUrl);
                if (dataLecturerPhotoUrl != null) {
                    // read data.lecturerPhotoUrl.get()
                    dataLecturerPhotoUrlGet = dataLecturerPhotoUrl.get();
                }
            }
            // Mask 0xd0 covers the description; a null result is passed on to setText as null.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (data != null) {
                    // read data.description
                    dataDescriptionDescription = data.description;
                }
                updateRegistration(4, dataDescriptionDescription);
                if (dataDescriptionDescription != null) {
                    // read data.description.get()
                    dataDescriptionDescriptionGet = dataDescriptionDescription.get();
                }
            }
            // Mask 0xe0 covers the title shown in the lecturer name view.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (data != null) {
                    // read data.lecturerTitle
                    dataLecturerTitleTitle = data.lecturerTitle;
                }
                updateRegistration(5, dataLecturerTitleTitle);
                if (dataLecturerTitleTitle != null) {
                    // read data.lecturerTitle.get()
                    dataLecturerTitleTitleGet = dataLecturerTitleTitle.get();
                }
            }
        }
        // The header and the body share one flag, so they are always shown or hidden together.
        if ((dirtyFlags & 0xc4L) != 0) {
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.lectureDescriptionHeader, dataIsDescriptionVisibleGetInverse);
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.lectureDescriptionText, dataIsDescriptionVisibleGetInverse);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lectureDescriptionText, dataDescriptionDescriptionGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The same listener goes on all three lecturer views; a null model sets null on each
            // of them.
            this.lecturerDegree.setOnClickListener(dataAndroidViewViewOnCl);
            this.lecturerImage.setOnClickListener(dataAndroidViewViewOnCl);
            this.lecturerName.setOnClickListener(dataAndroidViewViewOnCl);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The subtitle text and its gone flag are applied together because both come from the
            // 0xc1 block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lecturerDegree, dataLecturerSubtitleGet);
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.lecturerDegree, dataLecturerSubtitleGetIsEmpty1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The photo URL string is passed as read, null included.
            ru.velbeno.mlectoriy.utils.BindingUtils.bindImageView(this.lecturerImage, dataLecturerPhotoUrlGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lecturerName, dataLecturerTitleTitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The inverse of isViewVisible controls the whole panel's root view.
            ru.velbeno.mlectoriy.utils.BindingUtils.setIsGone(this.mboundView0, dataIsViewVisibleGetInverse);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel value;

        /**
         * Lets the binding reuse one listener instance across model changes.
         */
        public OnClickListenerImpl setValue(ru.velbeno.mlectoriy.ui.lecture.description.InPlayerLectureDescriptionViewModel value) {
            this.value = value;
            // Returns null for a null model, so the binding ends up with no listener at all rather
            // than one bound to nothing.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through to the model.
            this.value.onLecturerClicked(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.lecturerSubtitle
        flag 1 (0x2L): data.isViewVisible
        flag 2 (0x4L): data.isDescriptionVisible
        flag 3 (0x8L): data.lecturerPhotoUrl
        flag 4 (0x10L): data.description
        flag 5 (0x20L): data.lecturerTitle
        flag 6 (0x40L): data
        flag 7 (0x80L): invalidate all
    flag mapping end*/

    public static InPlayerLectureDescriptionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InPlayerLectureDescriptionViewBinding inflate(LayoutInflater inflater,
                                                                DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.in_player_lecture_description_view, null, false), bindingComponent);
    }

    public static InPlayerLectureDescriptionViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InPlayerLectureDescriptionViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The binding class is resolved from the layout id, and the cast relies on it being this
        // class.
        return (InPlayerLectureDescriptionViewBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.in_player_lecture_description_view,
                root, attachToRoot, bindingComponent);
    }

    public static InPlayerLectureDescriptionViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InPlayerLectureDescriptionViewBinding bind(View view,
                                                             DataBindingComponent bindingComponent) {
        // The tag can be a string or an Object
        final Object modTag = view.getTag();
        // A null tag or any other value fails this check and throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/in_player_lecture_description_view_0".equals(modTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + modTag);
        }
        return new InPlayerLectureDescriptionViewBinding(bindingComponent, view);
    }
}
