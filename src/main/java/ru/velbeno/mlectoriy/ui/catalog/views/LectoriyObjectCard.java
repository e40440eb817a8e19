/*
 * Catalog card that shows one object with an image, a title, two subtitles, a category badge, an
 * optional header and a favourite icon. Each constructor inflates the object_card layout into the
 * card itself and lets ButterKnife fill the annotated fields. The ObjectCardView setters then
 * write straight into those widgets. The only other state is the stored Context, which setImage
 * hands to Picasso.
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

public class LectoriyObjectCard extends RelativeLayout implements ObjectCardView {
    Context context;

    @InjectView(R.id.object_image)
    ImageView imageIV;
    @InjectView(R.id.object_title)
    TextView titleTV;
    @InjectView(R.id.object_subtitle)
    TextView subtitleTV;
    @InjectView(R.id.object_subtitle2)
    TextView subtitle2TV;
    @InjectView(R.id.object_category)
    TextView categoryTV;
    @InjectView(R.id.object_header)
    TextView headerTV;
    @InjectView(R.id.fav_icon)
    ImageView favIcon;

    public LectoriyObjectCard(Context context) {
        super(context);
        init(context);
    }

    public LectoriyObjectCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LectoriyObjectCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so the injected fields are set before any setter can run.
     * Because attachToRoot is true, the layout's views become children of this card, and
     * ButterKnife finds the ids among them.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.object_card, this, true);
        ButterKnife.inject(this, view);
    }

    @Override
    public void setImage(String imgUri) {
        // Loads asynchronously into imageIV and shows a randomly chosen placeholder until the
        // image arrives. The shared tag lets callers pause, resume or cancel all such requests
        // together through Picasso.
        Picasso.with(context)
                .load(imgUri)
                .tag("picasso_tag")
                .placeholder(UiUtils.getRandomPlaceholder())
                .into(imageIV);
    }

    @Override
    public void setFavourite(boolean isFavourite) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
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
    public void setDuration(int durationInMs) {

    }

    @Override
    public void setCategory(String category, int colorRes) {
        // category must not be null, because it is upper-cased with the default locale. colorRes
        // becomes the badge's background resource, and 0 removes the background.
        categoryTV.setText(category.toUpperCase());
        categoryTV.setBackgroundResource(colorRes);
    }

    @Override
    public void showHeader(String header) {
        // A null header hides the header view; any other string, even an empty one, shows it with
        // that text.
        if (header == null) {
            headerTV.setVisibility(GONE);
        } else {
            headerTV.setVisibility(VISIBLE);
            headerTV.setText(header);
        }
    }
}
