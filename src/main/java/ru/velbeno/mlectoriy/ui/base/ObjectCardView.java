package ru.velbeno.mlectoriy.ui.base;

/**
 * View that shows short information about an object.
 * The view can have 2 subtitles.
 */
public interface ObjectCardView {

    void setTitle(CharSequence text);

    void setSubtitle(CharSequence text);

    void showSubtitle(boolean show);

    /**
     * Second subtitle, set separately from the first. showSubtitle takes only a boolean.
     */
    void setSubtitle2(CharSequence text);

    void setImage(String imageUrl);

    /**
     * Duration is given in seconds, as the parameter name says.
     */
    void setDuration(int duration_in_seconds);

    void setFavourite(boolean isFavourite);

    void showHeader(String header);

    void setCategory(String categoryName, int categoryId);
}
