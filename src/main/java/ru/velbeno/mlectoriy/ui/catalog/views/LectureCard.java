/*
 * Catalog card for a single lecture, showing an image, a title, two subtitles, a formatted
 * duration, an optional header and a favourite icon. Both constructors inflate the lecture_card
 * layout into the card and let ButterKnife fill the annotated fields before any setter can run.
 * The setters then write directly to those widgets, and setImage uses the stored Context to reach
 * Picasso.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class LectureCard extends RelativeLayout implements ObjectCardView {
    Context context;

    @InjectView(R.id.object_image)
    ImageView imageIV;
    @InjectView(R.id.object_title)
    TextView titleTV;
    @InjectView(R.id.object_subtitle)
    TextView subtitleTV;
    @InjectView(R.id.object_subtitle2)
    TextView subtitle2TV;
    @InjectView(R.id.lecture_duration)
    TextView durationTV;
    @InjectView(R.id.object_header)
    TextView headerTV;
    @InjectView(R.id.fav_icon)
    ImageView favIcon;

    public LectureCard(Context context) {
        super(context);
        init(context);
    }

    public LectureCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this card, and ButterKnife
        // injects from them.
        View view = inflater.inflate(R.layout.lecture_card, this, true);
        ButterKnife.inject(this, view);
    }

    @Override
    public void setImage(String imgUri) {
        // The image is scaled to fit inside the lecture_img_width by lecture_img_height box,
        // keeping its aspect ratio. Unlike the other cards, no placeholder is shown while it
        // loads.
        Picasso.with(context)
                .load(imgUri)
                .tag("picasso_tag")
                .resize(getResources().getDimensionPixelSize(R.dimen.lecture_img_width), getResources().getDimensionPixelSize(R.dimen.lecture_img_height))
                .centerInside()
                .into(imageIV);
    }

    @Override
    public void setFavourite(boolean isFavourite) {
        if (isFavourite)
            favIcon.setVisibility(VISIBLE);
        else
            favIcon.setVisibility(GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTV.setText(title);
    }

    @Override
    public void setDuration(int duration) {
        // The text is whatever UiUtils.formatDuration makes of the raw value, so callers must pass
        // the unit that helper expects.
        durationTV.setText(UiUtils.formatDuration(duration));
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
        subtitle2TV.setText(subtitle);
    }

    @Override
    public void setCategory(String category, int colorRes) {

    }

    @Override
    public void showHeader(String header) {
        // null hides the header; any other string, including an empty one, shows it.
        if (header == null) {
            headerTV.setVisibility(GONE);
        } else {
            headerTV.setVisibility(VISIBLE);
            headerTV.setText(header);
        }
    }
}
