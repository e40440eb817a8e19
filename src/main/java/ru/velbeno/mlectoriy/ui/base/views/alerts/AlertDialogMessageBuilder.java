/*
 * Builds an AlertDialog whose content view is inflated from the AlertMessage data-binding layout
 * and bound to a MessageModel. Instances come only from withContextAndMessageModel, which creates
 * the builder and installs that view before returning it.
 */
package ru.velbeno.mlectoriy.ui.base.views.alerts;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import ru.velbeno.mlectoriy.databinding.AlertMessageBinding;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class AlertDialogMessageBuilder extends AlertDialog.Builder {

    protected AlertDialogMessageBuilder(Context context) {
        super(context);
    }

    public static AlertDialogMessageBuilder withContextAndMessageModel(Context context, MessageModel messageModel) {
        return new AlertDialogMessageBuilder(context)
                .setMessageModel(messageModel);
    }

    @Override
    public AlertDialog.Builder setView(int layoutResId) {
        // Only the resource-id overload is blocked; setMessageModel installs its view through the
        // View overload.
        throw new IllegalStateException("This class is made specially to hide the view creation in Model object");
    }

    private AlertDialogMessageBuilder setMessageModel(MessageModel messageModel) {
        View messageView = bakeViewByModel(messageModel);
        super.setView(messageView);
        return this;
    }

    /**
     * Inflates without a parent, using the inflater from UiUtils rather than one built from the
     * given context. The model is bound so that the view follows later changes to its observable
     * fields.
     */
    private View bakeViewByModel(MessageModel messageModel) {
        LayoutInflater inflater = UiUtils.getLayoutInflater();
        AlertMessageBinding binding = AlertMessageBinding.inflate(inflater);
        binding.setMessage(messageModel);
        return binding.getRoot();
    }
}
