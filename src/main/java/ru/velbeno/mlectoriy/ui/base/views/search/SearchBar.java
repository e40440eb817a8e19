/*
 * Contract for a search bar widget; the Listener receives typed or spoken queries and presses of
 * the voice and home buttons.
 */
package ru.velbeno.mlectoriy.ui.base.views.search;

import android.content.Intent;
import android.view.View;

public interface SearchBar {

    View getView();
    void setListener(Listener listener);

    /**
     * Returns true when the result belongs to the bar's voice request.
     */
    boolean checkForTTSRequestResult(int requestCode, int resultCode, Intent data);

    void setHomeEnabled(boolean isEnabled);
    void setExpanded(boolean isExpanded);
    void showLoading(boolean isLoading);
    void close();

    public static interface Listener {
        void onQuery(String query);
        void onTTSClicked();
        void onHomeClicked();
    }

}
