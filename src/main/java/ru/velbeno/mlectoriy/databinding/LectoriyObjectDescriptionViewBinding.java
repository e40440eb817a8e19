/*
 * Binds a LectoriyObjectDescriptionViewModel's three observable strings (title, subtitle, image
 * URL) onto the views of the lectoriy_object_description_view layout. Setting the model, or a
 * change notice from one of its fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes the flags and clears them under the lock, then pushes only the
 * values whose bits were set into the views. The static inflate and bind factories create
 * instances, and bind first checks the root view's tag.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.views.content.SectionHeaderViewImpl;
import ru.velbeno.mlectoriy.ui.base.views.content.description.LectoriyObjectDescriptionViewModel;
import ru.velbeno.mlectoriy.utils.BindingUtils;

public class LectoriyObjectDescriptionViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the header is looked up by its id, into slot 4. The other slots are filled from views
     * tagged in the layout, and the constructor then clears those tags with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 4);
    }
    // views
    public final RelativeLayout header;
    public final ImageView image;
    private final RelativeLayout rootLayout;
    public final TextView subtitle;
    public final SectionHeaderViewImpl title;
    // variables
    private LectoriyObjectDescriptionViewModel mDescriptionModel;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first binding
     * pass. The constructor's invalidateAll then narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public LectoriyObjectDescriptionViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots watched through updateRegistration: local ids 0
        // for title, 1 for subtitle and 2 for imgUrl.
        super(bindingComponent, root, 3);
        // Five slots: 0 is the root, 1 the image, 2 the title, 3 the subtitle and 4 the header.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.header = ((RelativeLayout) bindings[4]);
        this.image = ((ImageView) bindings[1]);
        this.image.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.subtitle = ((TextView) bindings[3]);
        this.subtitle.setTag(null);
        this.title = ((SectionHeaderViewImpl) bindings[2]);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes every view, even while no model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 0x10 is in each mask tested in executeBindings
            // (0x19, 0x1a and 0x1c), so all three views refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        // Id 5 is the descriptionModel variable and is the same id passed to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
        case 5 :
            setDescriptionModel((ru.velbeno.mlectoriy.ui.base.views.content.description.LectoriyObjectDescriptionViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }
    public void setDescriptionModel(LectoriyObjectDescriptionViewModel descriptionModel) {
        this.mDescriptionModel = descriptionModel;
        synchronized(this) {
            // 0x8 is in all three masks, so a new model makes the next pass re-read all three
            // fields and move the listener registrations to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public LectoriyObjectDescriptionViewModel getDescriptionModel() {
        return mDescriptionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration. Returning true reports
        // that the change marked this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleDescrip((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitleDesc((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeImgUrlDescri((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleDescrip(ObservableField<String> titleDescriptionModel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the notice that the field's whole value changed. Any other id leaves
            // the flags alone and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitleDesc(ObservableField<String> subtitleDescriptionModel, int fieldId) {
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
    private boolean onChangeImgUrlDescri(ObservableField<String> imgUrlDescriptionModel, int fieldId) {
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

    /* flag mapping
        flag 0 (0x1L): descriptionModel.title
        flag 1 (0x2L): descriptionModel.subtitle
        flag 2 (0x4L): descriptionModel.imgUrl
        flag 3 (0x8L): descriptionModel
        flag 4 (0x10L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean descriptionModelSubtitleIsEmpty = false;
        java.lang.String descriptionModelSubtitleGet = null;
        java.lang.String descriptionModelImgUrlGet = null;
        ru.velbeno.mlectoriy.ui.base.views.content.description.LectoriyObjectDescriptionViewModel descriptionModel = mDescriptionModel;
        java.lang.String descriptionModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> descriptionModelImgUrl = null;
        android.databinding.ObservableField<java.lang.String> descriptionModelTitle = null;
        android.databinding.ObservableField<java.lang.String> descriptionModelSubtitle = null;

        // 0x1f covers all five flags. With no bit set, nothing is read and nothing is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is title (0x1), model (0x8) and full refresh (0x10). For example, a subtitle
            // change sets only 0x2, and 0x2 & 0x19 is 0, so the title is neither re-read nor
            // rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (descriptionModel != null) {
                        // read descriptionModel.title
                        descriptionModelTitle = descriptionModel.title;
                    }
                    // Registers the current title field under local id 0, replacing any earlier
                    // registration. With a null model or field, no listener remains.
                    updateRegistration(0, descriptionModelTitle);


                    if (descriptionModelTitle != null) {
                        // read descriptionModel.title.get()
                        descriptionModelTitleGet = descriptionModelTitle.get();
                    }
            }
            // 0x1a is subtitle (0x2), model (0x8) and full refresh (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (descriptionModel != null) {
                        // read descriptionModel.subtitle
                        descriptionModelSubtitle = descriptionModel.subtitle;
                    }
                    updateRegistration(1, descriptionModelSubtitle);


                    if (descriptionModelSubtitle != null) {
                        // read descriptionModel.subtitle.get()
                        descriptionModelSubtitleGet = descriptionModelSubtitle.get();
                    }


                    // A null subtitle leaves the flag false, so only a non-null empty string
                    // passes true to setIsGone.
                    if (descriptionModelSubtitleGet != null) {
                        // read descriptionModel.subtitle.get().isEmpty()
                        descriptionModelSubtitleIsEmpty = descriptionModelSubtitleGet.isEmpty();
                    }
            }
            // 0x1c is imgUrl (0x4), model (0x8) and full refresh (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (descriptionModel != null) {
                        // read descriptionModel.imgUrl
                        descriptionModelImgUrl = descriptionModel.imgUrl;
                    }
                    updateRegistration(2, descriptionModelImgUrl);


                    if (descriptionModelImgUrl != null) {
                        // read descriptionModel.imgUrl.get()
                        descriptionModelImgUrlGet = descriptionModelImgUrl.get();
                    }
            }
        }
        // The view writes use the same masks as the reads, so each view is touched only when its
        // own field, the model or everything changed. A null model passes null values through.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingUtils.bindImageView(this.image, descriptionModelImgUrlGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, descriptionModelSubtitleGet);
            BindingUtils.setIsGone(this.subtitle, descriptionModelSubtitleIsEmpty);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // title is handed to the TextView setter, so SectionHeaderViewImpl is used here as a
            // TextView.
            TextViewBindingAdapter.setText(this.title, descriptionModelTitleGet);
        }
    }
    public static LectoriyObjectDescriptionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LectoriyObjectDescriptionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root and attachToRoot are passed to the layout inflation together with the chosen
        // binding component.
        return DataBindingUtil.<LectoriyObjectDescriptionViewBinding>inflate(inflater, R.layout.lectoriy_object_description_view, root, attachToRoot, bindingComponent);
    }
    public static LectoriyObjectDescriptionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LectoriyObjectDescriptionViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This inflates with no parent, so no parent layout params apply. It then goes through
        // bind, which checks the tag.
        return bind(inflater.inflate(R.layout.lectoriy_object_description_view, null, false), bindingComponent);
    }
    public static LectoriyObjectDescriptionViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LectoriyObjectDescriptionViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/lectoriy_object_description_view_0". Any
        // other view fails here, before the constructor casts its slots.
        if (!"layout/lectoriy_object_description_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LectoriyObjectDescriptionViewBinding(bindingComponent, view);
    }
}
