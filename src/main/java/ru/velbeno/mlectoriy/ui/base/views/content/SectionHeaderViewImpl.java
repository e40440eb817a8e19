/*
 * Renders a section header as a styled TextView. Every constructor applies the same code-defined
 * look, and setSectionHeader only sets the text.
 */
package ru.velbeno.mlectoriy.ui.base.views.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class SectionHeaderViewImpl extends TextView implements SectionHeaderView {
    public SectionHeaderViewImpl(Context context) {
        super(context);
        init();
    }

    public SectionHeaderViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectionHeaderViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setSectionHeader(CharSequence sectionHeader) {
        setText(sectionHeader);
    }

    /**
     * The look is set in code: a 30dp minimum height, vertically centered text at size 18 (scaled
     * pixels, TextView's default unit), the light main color, all caps, and 4dp left plus 12dp top
     * padding.
     */
    private void init() {
        setMinHeight((int) UiUtils.fromDp(30));
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(18);
        setTextColor(getResources().getColor(R.color.mainColorLight));
        setAllCaps(true);
        setPadding((int) UiUtils.fromDp(4), (int) UiUtils.fromDp(12), 0, 0 );
    }
}
