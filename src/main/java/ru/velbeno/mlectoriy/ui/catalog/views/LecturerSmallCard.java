/*
 * Compact catalog card for a lecturer, with a photo, a name, a subtitle and a favourite icon,
 * whose text is shrunk so the longest word fits the card. updateTextSizeByTheLongestWord measures
 * that word, stores the size in a static field shared by every card in the process, and applies it
 * to this card. Cards created afterwards pick up the stored size in init, while cards already
 * built keep their size until they are updated themselves. Only the title and subtitle are
 * resized.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class LecturerSmallCard extends LinearLayout implements ObjectCardView {
    /**
     * Share of lecturer_small_card_width that the longest word may take up.
     */
    private static final double TEXT_WIDTH_COEFF = 0.85;
    Context context;

    @InjectView(R.id.lecturer_image)
    ImageView photoIV;
    @InjectView(R.id.lecturer_title)
    TextView titleTV;
    @InjectView(R.id.lecturer_subtitle)
    TextView subtitleTV;
    @InjectView(R.id.fav_icon)
    ImageView favIcon;

    private static int rendererHash = 0;
    /**
     * Pixel size shared by all instances. 0 means no size has been computed yet, and init then
     * leaves the layout's size untouched.
     */
    private static float nameTextSize = 0;

    public LecturerSmallCard(Context context) {
        super(context);
        init(context);
    }

    public LecturerSmallCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lecturer_small_card, this, true);
        ButterKnife.inject(this, view);

        // Applies the shared size at creation, once it has been computed, so new cards match the
        // ones already on screen.
        if (nameTextSize > 0)
            updateTextSize();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTV.setText(title);
    }

    @Override
    public void setImage(String imgUrl) {
        Picasso.with(context)
                .load(imgUrl)
                .placeholder(UiUtils.getRandomPlaceholder())
                .into(photoIV);
    }

    @Override
    public void setFavourite(boolean isFavourite) {
        if (isFavourite)
            favIcon.setVisibility(VISIBLE);
        else
            favIcon.setVisibility(GONE);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        subtitleTV.setText(subtitle);
    }

    @Override
    public void showSubtitle(boolean show) {
        if (show)
            subtitleTV.setVisibility(VISIBLE);
        else
            subtitleTV.setVisibility(GONE);
    }

    @Override
    public void setSubtitle2(CharSequence subtitle) {
        // not implemented
    }

    @Override
    public void setDuration(int durationInMs) {
        // not implemented
    }

    @Override
    public void setCategory(String category, int colorRes) {
        // not implemented
    }

    public void updateTextSizeByTheLongestWord(String word) {
        nameTextSize = determineLecturerNameTextSize(word);
        updateTextSize();
    }

    private void updateTextSize() {
        // nameTextSize is in pixels, but setTextSize(float) takes sp, hence the conversion. Both
        // views get the same size.
        titleTV.setTextSize(UiUtils.pxToSp(nameTextSize));
        subtitleTV.setTextSize(UiUtils.pxToSp(nameTextSize));
    }

    /**
     * Starts at catalog_lecturers_name_text_size and lowers it one pixel at a time, measuring with
     * the default bold typeface, until the word fits. For example, with a 200 px card the limit is
     * (int)(0.85 × 200) = 170 px. A word wider than that at 16 px is measured again at 15 px, then
     * 14 px, and the loop stops at the first size where it measures 170 px or less.
     */
    private float determineLecturerNameTextSize(String longestWord) {
        float originalTextSize = getResources().getDimension(R.dimen.catalog_lecturers_name_text_size);

        int textViewWidth = (int) (TEXT_WIDTH_COEFF * getResources().getDimension(R.dimen.lecturer_small_card_width));
        float newTextSize = originalTextSize;
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(newTextSize);
        // shrink the text until the longest word fits into the card
        while (textViewWidth < UiUtils.getTextWidth(longestWord, paint)) {
            newTextSize--;
            paint.setTextSize(newTextSize);
        }

        return newTextSize;
    }

    @Override
    public void showHeader(String header) {
        // not implemented
    }
}
