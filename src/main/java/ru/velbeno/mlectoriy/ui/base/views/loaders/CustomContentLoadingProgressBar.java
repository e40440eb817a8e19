package ru.velbeno.mlectoriy.ui.base.views.loaders;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;

/**
 * Progress bar shown only for loads longer than a short delay; show() and hide() come from
 * ContentLoadingProgressBar.
 */
public class CustomContentLoadingProgressBar extends ContentLoadingProgressBar {

    public CustomContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
