/*
 * Contract for a view that shows and sets a favorite flag and exposes its Android View.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions;

import android.view.View;

public interface FavoriteView {
    boolean isFavorite();

    void setFavorite(boolean favorite);

    View getView();
}
