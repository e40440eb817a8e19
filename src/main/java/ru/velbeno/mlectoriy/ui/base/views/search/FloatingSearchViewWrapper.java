/*
 * Adapts FloatingSearchView to the SearchBar interface. Each constructor calls init, which
 * inflates and tints the menu and installs the icon, menu, text and focus callbacks. Those
 * callbacks share isHomeMode and the optional listener. Queries reach the listener two ways:
 * trimmed on every text change, and untrimmed when the bar is activated. Voice input runs in a
 * round trip: the menu item calls onTTSClicked, the host launches recognition under
 * SEARCH_VIEW_TTS_REQUEST_CODE, and passes the result back through checkForTTSRequestResult, which
 * opens the bar and fills in the first recognized phrase.
 */
package ru.velbeno.mlectoriy.ui.base.views.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.support.annotation.AttrRes;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.ActionMenuView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valtetra.drawable.SearchArrowDrawable;
import com.valtetra.widget.FloatingSearchView;

import java.util.ArrayList;

import ru.velbeno.mlectoriy.R;

public class FloatingSearchViewWrapper extends FloatingSearchView implements SearchBar {

    /**
     * Hash of a fixed string masked to its low four bits, so the code lies between 0 and 15.
     */
    public static final int SEARCH_VIEW_TTS_REQUEST_CODE = String.valueOf("SEARCH_VIEW_TTS_REQUEST_CODE").hashCode() & 0xf;

    /**
     * When true the navigation icon is a hamburger, and a click while the bar is inactive goes to
     * onHomeClicked instead of opening the search.
     */
    private boolean isHomeMode = false;
    /**
     * May be null until setListener is called; every callback checks for that first.
     */
    private SearchBar.Listener listener;

    public FloatingSearchViewWrapper(Context context) {
        super(context);
        init();
    }

    public FloatingSearchViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingSearchViewWrapper(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The menu is inflated first because the text and focus callbacks look up its items by id.
        setMenu();
        showLogo(true);
        showIcon(true);
        setIconClickListener();
        setMenuListener();
        setTextChangeListener();
        setFocusChangeListener();
        setText(null);
    }

    @Override
    public View getView() {
        return (View) this;
    }

    @Override
    public void setListener(SearchBar.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean checkForTTSRequestResult(int requestCode, int resultCode, Intent data) {
        // Returns true for its own request code even when recognition was cancelled, so the caller
        // knows the result was handled; other codes return false.
        if (requestCode == FloatingSearchViewWrapper.SEARCH_VIEW_TTS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Activates first so the bar is open, then puts the first recognized phrase in as
                // the query text.
                setActivated(true);
                setText(result.get(0));
            }
            return true;
        }
        return false;
    }

    public void setToolbarSize(int toolbarSizePx) {
        setTopPaddingByActionBarSize(toolbarSizePx);
    }

    @Override
    public void close() {
        setActivated(false);
    }

    /**
     * Activating also reports the current, untrimmed text as a query; deactivating reports
     * nothing.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (activated && listener != null) {
            listener.onQuery(getText().toString());
        }
    }

    @Override
    public void setHomeEnabled(boolean isEnabled) {
        // Stores the mode the navigation click handler reads, and swaps the icon to match.
        isHomeMode = isEnabled;
        setHomeHamburgerButton(isHomeMode);
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        setSuggestionsReady(isExpanded);
    }

    @Override
    public void showLoading(boolean isLoading) {
        showProgressBar(isLoading);
    }

    private void setMenu() {
        inflateMenu(R.menu.floating_search_menu);
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            setProperTintColorForMenuItem(menu.getItem(i));
        }
    }

    private void setProperTintColorForMenuItem(MenuItem menuItem) {
        Drawable drawable = menuItem.getIcon();
        if (drawable != null) {
            // Mutating first keeps the colour filter on this item's icon from spreading to other
            // users of the same drawable.
            drawable.mutate();
            drawable.setColorFilter(getResources().getColor(R.color.navigationControlColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setIconClickListener() {
        setOnIconClickListener(new OnIconClickListener() {
            @Override
            public void onNavigationClick() {
                // Outside home mode the click toggles activation; in home mode it closes an active
                // bar, and only on an inactive one does it call onHomeClicked.
                if (!isHomeMode || isActivated()) {
                    setActivated(!isActivated());
                } else {
                    if (listener != null) {
                        listener.onHomeClicked();
                    }
                }
            }
        });
    }

    private void setHomeHamburgerButton(boolean isHamburger) {
        Context context = getContext();
        Drawable drawable;
        if (isHamburger) {
            drawable = new DrawerArrowDrawable(context);
        } else {
            drawable = new SearchArrowDrawable(context);
        }
        // Tinted with the same colour as the menu icons.
        drawable.setColorFilter(getResources().getColor(R.color.navigationControlColor), PorterDuff.Mode.SRC_ATOP);
        setIcon(drawable);
    }

    private void setMenuListener() {
        setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_clear:
                        // Clearing gives a keyboard-tap haptic and then empties the text.
                        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                        makeClear();
                        break;
                    case R.id.menu_tts:
                        if (listener != null) {
                            listener.onTTSClicked();
                        }
                        break;
                }
                // Every item click counts as consumed, including ids not matched above.
                return true;
            }
        });
    }

    private void makeClear() {
        setText(null);
    }

    private void setTextChangeListener() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ;
            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // The clear button shows only for non-empty text in an activated bar, so typing
                // "a" into an inactive bar keeps it hidden.
                showClearButton(query.length() > 0 && isActivated());
                if (listener != null) {
                    // The listener gets the text trimmed, so " abc " arrives as "abc".
                    listener.onQuery(query.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ;
            }

        });
    }

    private void showProgressBar(boolean show) {
        // The progress indicator is a menu item, shown or hidden by its visibility.
        getMenu().findItem(R.id.menu_progress).setVisible(show);
    }

    private void showClearButton(boolean show) {
        getMenu().findItem(R.id.menu_clear).setVisible(show);
    }

    private void setFocusChangeListener() {
        setOnSearchFocusChangedListener(new OnSearchFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean focused) {
                // With focus and text the clear button shows; the logo is hidden for as long as
                // the field has focus.
                boolean isEmpty = getText().length() == 0 ? true : false;
                showClearButton(focused && !isEmpty);
                showLogo(!focused);
            }
        });
    }

}
