package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.velbeno.mlectoriy.utils.UiUtils;

/**
 * Section row: start time, then title. It builds both text views itself, so it works from code
 * and as the root of section_view_parametrized.
 */
public class SectionView extends LinearLayout {

    TextView timeTV;
    TextView titleTV;

    public SectionView(Context context) {
        super(context);
        init(context);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        timeTV = new TextView(context);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        timeTV.setPadding(0, 0, gap, 0);
        addView(timeTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleTV = new TextView(context);
        addView(titleTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * @param beginMs section start in milliseconds
     */
    public void setTime(int beginMs) {
        timeTV.setText(UiUtils.formatDuration(beginMs));
    }

    public void setTitle(CharSequence title) {
        titleTV.setText(title);
    }

    public void setTitleFromHTML(String html) {
        titleTV.setText(Html.fromHtml(html));
    }
}
