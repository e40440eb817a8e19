/*
 * Keeps an alert layout made of a LinearLayout, an ImageView and a TextView in step with a
 * MessageModel, pushing the model's observable integer image value and observable text into the
 * two child views. Setting the message, or a change reported by either observable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under a
 * lock and updates only the views whose bits are set. The static factories inflate
 * R.layout.alert_message or wrap an existing view, and the constructor runs only after the root
 * view's tag has been checked.
 */
package ru.velbeno.mlectoriy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.views.alerts.MessageModel;

public class AlertMessageBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings locates views only through the tags in the layout, with no
     * included layouts and no extra id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private MessageModel mMessage;

    public AlertMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots the base class can track; executeBindings
        // registers the image in slot 0 and the text in slot 1.
        super(bindingComponent, root, 2);
        // Scans the 3 tagged views of the layout, and each index in the returned array matches the
        // tag on that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the view, so the tag no longer marks it once
        // mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones mask with just 0x8, which still makes the first
        // executeBindings refresh both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x8 is part of both the 0xd and 0xe masks, so no
            // other bit is needed to force a full refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 12 is accepted; any other id returns false so the caller knows this
            // layout has no such variable.
            case 12:
                setMessage((MessageModel) variable);
                return true;
        }
        return false;
    }

    public void setMessage(MessageModel Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MessageModel getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageMessage((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeTextMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageMessage(android.databinding.ObservableInt ImageMessage, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the image dirty; any other id returns false and leaves the
            // flags unchanged.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextMessage(android.databinding.ObservableField<java.lang.String> TextMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageImageGet = 0;
        android.databinding.ObservableField<java.lang.String> messageText = null;
        android.databinding.ObservableInt messageImage = null;
        ru.velbeno.mlectoriy.ui.base.views.alerts.MessageModel message = mMessage;
        java.lang.String messageTextGet = null;

        // 0xf is the union of all four flag bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // read message
            if ((dirtyFlags & 0xdL) != 0) {
                if (message != null) {
                    // read message.image
                    messageImage = message.image;
                }
                // Moves the slot-0 listener to the current image observable; a null message passes
                // null here, so nothing stays registered.
                updateRegistration(0, messageImage);
                if (messageImage != null) {
                    // read message.image.get()
                    messageImageGet = messageImage.get();
                }
            }
            // 0xe combines invalidate-all (0x8), the message (0x4) and the text (0x2).
            if ((dirtyFlags & 0xeL) != 0) {
                if (message != null) {
                    // read message.text
                    messageText = message.text;
                }
                updateRegistration(1, messageText);
                if (messageText != null) {
                    // read message.text.get()
                    messageTextGet = messageText.get();
                }
            }
        }
        // Example: if only the text changed, dirtyFlags is 0x2, 0x2 & 0xd is 0, and the image is
        // left alone; with no message the image value stays 0.
        if ((dirtyFlags & 0xdL) != 0) {
            ru.velbeno.mlectoriy.utils.BindingUtils.setImageSrc(this.mboundView1, messageImageGet);
        }
        // With a null message or text, null is passed to setText.
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageTextGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message.image
        flag 1 (0x2L): message.text
        flag 2 (0x4L): message
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    public static AlertMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AlertMessageBinding inflate(LayoutInflater inflater,
                                              DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.alert_message, null, false), bindingComponent);
    }

    public static AlertMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AlertMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The binding class is resolved from the layout id, so the cast relies on
        // R.layout.alert_message mapping to this class.
        return (AlertMessageBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.alert_message,
                root, attachToRoot, bindingComponent);
    }

    public static AlertMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AlertMessageBinding bind(View view,
                                           DataBindingComponent bindingComponent) {
        // The tag can be a string or an Object
        final Object modTag = view.getTag();
        // A null tag or any other value fails this equals check and throws, and the message
        // includes the tag it found.
        if (!"layout/alert_message_0".equals(modTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + modTag);
        }
        return new AlertMessageBinding(bindingComponent, view);
    }
}
