/*
 * Shows one banner image, sized from the available width, that opens the banner's link when tapped
 * and can be closed. setImageBannerViewModel copies the URLs and height ratios from the model and
 * then shows or hides the banner. onMeasure then chooses the portrait-phone or wide URL and ratio
 * and loads the image with Picasso. Closing stores the current time in application preferences
 * under the banner's position, hides the view, and calls the optional close callback. Margins set
 * through the dp setters are subtracted from the width in onMeasure and also applied to the inner
 * view's layout params.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

public class ImageBanner extends LinearLayout {

    private ImageView bannerImage;
    private View bannerView;
    private View closeButton;
    /**
     * Height-to-width ratios used in onMeasure: for a width of 1000 px, imageRate gives a height
     * of 444 and wideImageRate gives 250. Both are replaced by the model's values.
     */
    private double imageRate = 0.4444444444444444;
    private double wideImageRate = 0.25;
    private View.OnClickListener closeCallback;

    private String imageUrl;
    private String wideImageUrl;

    /**
     * Read only in the two attribute constructors; with the one-argument constructor it stays 0, a
     * fully transparent colour.
     */
    private int backgroundColor;
    private int leftMargin;
    private int rightMargin;

    public ImageBanner(Context context) {
        super(context);
        init(context);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads index 0 of the ImageBannerBackground styleable with carbon_white as the default;
        // the finally block recycles the TypedArray even if getColor throws.
        final TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.ImageBannerBackground, 0, 0);
        try {
            backgroundColor = styledAttributes.getColor(
                    0,
                    context.getResources().getColor(R.color.carbon_white));
        } finally {
            styledAttributes.recycle();
        }

        // init runs after the colour is read because init applies backgroundColor to the image.
        init(context);
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.ImageBannerBackground, 0, 0);
        try {
            backgroundColor = styledAttributes.getColor(
                    0,
                    context.getResources().getColor(R.color.carbon_white));
        } finally {
            styledAttributes.recycle();
        }

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = UiUtils.getLayoutInflater();
        // Inflates the layout into this container, after which the three child views can be looked
        // up.
        inflater.inflate(R.layout.banner_image_view, this);
        bannerView = findViewById(R.id.banner_view);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        closeButton = findViewById(R.id.close_banner_button);
        bannerImage.setBackgroundColor(backgroundColor);
    }

    private void hideBanner() {
        bannerView.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        setVisibility(GONE); // Calls setVisibility for the container
    }

    private void showBanner() {
        bannerView.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE); // Calls setVisibility for the container
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec's size as the full width whatever the measure mode is.
        final int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        final ViewGroup.LayoutParams lp = bannerView.getLayoutParams();

        boolean isLandscape = getContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        boolean isTablet = getContext().getResources().getBoolean(R.bool.is_tablet);

        // Only a portrait phone uses imageRate and imageUrl. In landscape or on a tablet, with
        // margins of 16 px each and a width of 1032, the banner is 1000 wide and 250 high.
        if (!isLandscape && !isTablet) {
            lp.width  = screenWidth - (rightMargin + leftMargin);
            lp.height = (int)((screenWidth - (rightMargin + leftMargin)) * imageRate);
            setBannerImage(imageUrl);
        } else {
            lp.width  = screenWidth - (rightMargin + leftMargin);
            lp.height = (int)((screenWidth - (rightMargin + leftMargin)) * wideImageRate);
            setBannerImage(wideImageUrl);
        }
        // The child's size is changed before super.onMeasure, so the child is measured with the
        // new width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setBannerImage(String url) {
        // A null URL loads nothing, and whatever the image view already holds stays.
        if (url != null) {
            Picasso.with(bannerImage.getContext())
                    .load(url)
                    .placeholder(UiUtils.getRandomPlaceholder())
                    .into(bannerImage);
        }
    }

    public void setImageBannerViewModel(final ImageBannerViewModel viewModel) {
        // A null or gone model hides the whole container; URLs and rates from an earlier model
        // stay stored.
        if (viewModel == null || viewModel.isGone()) {
            hideBanner();
        } else {
            imageUrl = viewModel.getBannerObject().getImageUrl();
            wideImageUrl = viewModel.getBannerObject().getWideImageUrl();
            imageRate = viewModel.getImageRate();
            wideImageRate = viewModel.getWideImageRate();

            bannerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the banner's link only when the banner has a non-null URL.
                    if (viewModel.getBannerObject().getUrl() != null) {
                        Utils.startActionView(getContext(), viewModel.getBannerObject().getUrl());
                    }
                }
            });

            showBanner();

            // showBanner has just made the close button visible, so a non-closable banner has to
            // hide it again.
            if (viewModel.isClosable()) {
                setOnClose(viewModel.getBannerObject().getPosition());
            } else {
                closeButton.setVisibility(GONE);
            }
        }
    }

    /**
     * bannerType is the banner's position, which keys the stored close time in preferences.
     */
    private void setOnClose(final String bannerType) {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is stored and the banner hidden before the callback runs, so the
                // callback sees the banner already gone.
                setBannerClosedAt(bannerType, System.currentTimeMillis());
                hideBanner();
                if (closeCallback != null) {
                    closeCallback.onClick(v);
                }
            }
        });
    }

    public void setCloseCallback(View.OnClickListener closeCallback) {
        this.closeCallback = closeCallback;
    }

    private void setBannerClosedAt(String bannerType, long currentTime) {
        ((LectoriyApplication) LectoriyApplication.getContext()).getPreferences().setBannerClosedAt(currentTime, bannerType);
    }

    /**
     * Converts dp to pixels with rounding, so 16 dp at density 2.0 gives 32 px. The cast needs the
     * inner view's params to be LinearLayout params, or it throws ClassCastException.
     */
    public void setLeftMarginInDp(int marginInDp) {
        float density = getResources().getDisplayMetrics().density;
        leftMargin = Math.round(marginInDp * density);
        ((LayoutParams)bannerView.getLayoutParams()).leftMargin = leftMargin;
    }

    /**
     * Same rounding as the left margin; onMeasure subtracts both margins from the width.
     */
    public void setRightMarginInDp(int marginInDp) {
        float density = getResources().getDisplayMetrics().density;
        rightMargin = Math.round(marginInDp * density);
        ((LayoutParams)bannerView.getLayoutParams()).rightMargin = rightMargin;
    }
}
