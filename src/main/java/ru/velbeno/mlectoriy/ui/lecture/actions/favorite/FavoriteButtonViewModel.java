/*
 * Button view model whose favorite flag also picks the label and icon resources: the remove text
 * and checked icon when true, the add text and plain icon when false.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.favorite;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;

public class FavoriteButtonViewModel extends InfoButtonViewModel {

  private boolean isFavorite;

  public void setFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
    setText(isFavorite ? R.string.remove_from_fav : R.string.add_to_fav);
    setImage(isFavorite ? R.drawable.ic_favorite_checked : R.drawable.ic_favorite);
  }

  public boolean isFavorite() {
    return isFavorite;
  }
}
