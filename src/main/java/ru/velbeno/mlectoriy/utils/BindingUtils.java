/*
 * Data-binding adapters that let layout XML attributes drive views: Picasso image loading,
 * resource ids that may be null, visibility flags, HTML text, margins and the panel state of a
 * SlidingUpPanelLayout. All of them are static. The panel adapter keeps one delayed Runnable per
 * panel in a WeakHashMap, so repeated bindings reuse and reschedule it instead of stacking posts.
 */
package ru.velbeno.mlectoriy.utils;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unused")
public class BindingUtils {

    /**
     * One instance per panel, so a binding only overwrites the view and flag of its own pending run.
     */
    private static final Map<SlidingUpPanelLayout, SlidingUpPanelLayoutRunnable> slidingUpPanelLayoutRunnables =
            new WeakHashMap<SlidingUpPanelLayout, SlidingUpPanelLayoutRunnable>();

    /**
     * fit() waits until the view has been measured and scales the image to its bounds, and
     * centerCrop fills those bounds. The placeholder shows while loading, and the error drawable
     * replaces it if the load fails.
     */
    @BindingAdapter(value = {"app:imageUrl", "app:placeholderResId", "app:errorResId"})
    public static void bindImageView(ImageView iv, String url, @DrawableRes int placeholder,
                                     @DrawableRes int error) {
        Picasso.with(iv.getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .into(iv);
    }

    /**
     * Used when only a URL is bound: a placeholder is chosen by UiUtils.getRandomPlaceholder on
     * every binding, and no error drawable is set.
     */
    @BindingAdapter("app:imageUrl")
    public static void bindImageView(ImageView iv, String url) {
        Picasso.with(iv.getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(UiUtils.getRandomPlaceholder())
                .into(iv);
    }

    @BindingAdapter("imageResource")
    public static void setImageSrc(ImageView view, @DrawableRes Integer res) {
        // The parameter is a boxed Integer so a layout can bind null; null paints the transparent
        // color resource, which clears the image.
        if (res == null) {
            view.setImageResource(android.R.color.transparent);
        } else {
            view.setImageResource(res);
        }
    }

    @BindingAdapter("textResource")
    public static void setTextSrc(TextView view, @StringRes Integer res) {
        // Null clears the text instead of passing a missing resource id to setText.
        if (res == null) {
            view.setText("");
        } else {
            view.setText(res);
        }
    }

    /**
     * GONE also gives up the view's layout space, while the two adapters below use INVISIBLE,
     * which keeps it; isVisible=false and isInvisible=true have the same effect.
     */
    @BindingAdapter("app:isGone")
    public static void setIsGone(View view, boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("app:isVisible")
    public static void setIsVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("app:isInvisible")
    public static void setIsInvisible(View view, boolean hide) {
        view.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("app:htmlText")
    public static void setTextFromHTML(TextView view, String htmlFormattedText) {
        view.setText(Html.fromHtml(htmlFormattedText));
    }

    @BindingAdapter("app:slidingUpPanelIsHidden")
    public static void setIsInvisible(SlidingUpPanelLayout view, boolean hide) {
        // The panel is hidden at once whatever the bound value is; the requested state is applied
        // only when the delayed runnable fires.
        view.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        SlidingUpPanelLayoutRunnable slidingUpPanelLayoutRunnable = slidingUpPanelLayoutRunnables.get(view);
        if (slidingUpPanelLayoutRunnable == null) {
            slidingUpPanelLayoutRunnable = new SlidingUpPanelLayoutRunnable();
            slidingUpPanelLayoutRunnables.put(view, slidingUpPanelLayoutRunnable);
        }
        slidingUpPanelLayoutRunnable.setHide(hide);
        slidingUpPanelLayoutRunnable.setView(view);
        // Removing the pending post before posting again restarts the 700 ms delay, so only the
        // last value wins: hide=false at 0 ms, then hide=true at 300 ms, gives a single run at
        // 1000 ms that sets HIDDEN.
        view.removeCallbacks(slidingUpPanelLayoutRunnable);
        view.postDelayed(slidingUpPanelLayoutRunnable, 700);
    }

    /**
     * Holds the panel and the last requested flag between posting and running; setHide and setView
     * must both be called before each post.
     */
    private static class SlidingUpPanelLayoutRunnable implements Runnable {
        private SlidingUpPanelLayout view;
        private boolean hide;

        public void setView(SlidingUpPanelLayout view) {
            this.view = view;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        @Override
        public void run() {
            view.setPanelState(hide ? SlidingUpPanelLayout.PanelState.HIDDEN : SlidingUpPanelLayout.PanelState.COLLAPSED);
            // Clearing the panel reference matters because the runnable is a WeakHashMap value,
            // and a value that points at its own key would keep that panel strongly reachable.
            view = null;
        }
    }

    /**
     * Each setter replaces one margin and keeps the other three. A null layout params object is
     * skipped. Params that are not MarginLayoutParams make the cast throw ClassCastException.
     * Calling setLayoutParams again is what makes the view lay itself out with the new margin.
     */
    public static class MarginBindingAdapter {
        @BindingAdapter("android:layout_marginTop")
        public static void setLayoutMarginTop(View view, int margin) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.setMargins(lp.leftMargin, margin, lp.rightMargin, lp.bottomMargin);
                view.setLayoutParams(lp);
            }
        }

        @BindingAdapter("android:layout_marginBottom")
        public static void setLayoutMarginBottom(View view, int margin) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, margin);
                view.setLayoutParams(lp);
            }
        }

        @BindingAdapter("android:layout_marginRight")
        public static void setLayoutMarginRight(View view, int margin) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.setMargins(lp.leftMargin, lp.topMargin, margin, lp.bottomMargin);
                view.setLayoutParams(lp);
            }
        }
    }
}
