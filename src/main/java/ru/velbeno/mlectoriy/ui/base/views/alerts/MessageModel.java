/*
 * Holds the text and the image resource that an alert message view binds to. Both are observable,
 * so setting them after binding updates the view. The two factory methods return presets for a
 * server failure and for a missing connection, and each pairs a drawable with a string read
 * through UiUtils.
 */
package ru.velbeno.mlectoriy.ui.base.views.alerts;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.DrawableRes;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class MessageModel {
    public ObservableField<String> text = new ObservableField<>();
    /**
     * Holds 0 until setImage is called, and 0 is never a valid Android resource id.
     */
    public ObservableInt image = new ObservableInt();

    public MessageModel() {
    }

    public void setText(String message) {
        this.text.set(message);
    }

    public void setImage(@DrawableRes int imageRes) {
        this.image.set(imageRes);
    }

    public static MessageModel onServerCatastrophe() {
        MessageModel messageModel = new MessageModel();
        messageModel.setImage(R.drawable.cat_box);
        messageModel.setText(UiUtils.getStringById(R.string.error_internet_server_fail));
        return messageModel;
    }

    public static MessageModel onConnectionUnavailable() {
        MessageModel messageModel = new MessageModel();
        messageModel.setImage(R.drawable.cat_grumpy);
        messageModel.setText(UiUtils.getStringById(R.string.error_internet_unavailable));
        return messageModel;
    }
}
