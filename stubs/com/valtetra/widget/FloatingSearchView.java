// Stand-in for com.valtetra.widget.FloatingSearchView (library not served): a search bar of icon, logo, text field and menu.
package com.valtetra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.widget.ActionMenuView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FloatingSearchView extends RelativeLayout {

    public interface OnIconClickListener {
        void onNavigationClick();
    }

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    private final ImageView icon;
    private final ImageView logo;
    private final EditText editText;
    private final ActionMenuView menuView;
    private OnIconClickListener iconClickListener;
    private OnSearchFocusChangedListener focusListener;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Holds the focus itself when the search is closed, so the text field does not take it back.
        setFocusableInTouchMode(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        icon = new ImageView(context);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        icon.setPadding(padding, padding, padding, padding);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null) {
                    iconClickListener.onNavigationClick();
                }
            }
        });
        bar.addView(icon);
        logo = new ImageView(context);
        bar.addView(logo);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus != isActivated()) {
                    setActivated(hasFocus);
                }
            }
        });
        bar.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menuView = new ActionMenuView(context);
        bar.addView(menuView);
    }

    public void inflateMenu(int menuRes) {
        new SupportMenuInflater(getContext()).inflate(menuRes, menuView.getMenu());
    }

    public Menu getMenu() {
        return menuView.getMenu();
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        menuView.setOnMenuItemClickListener(listener);
    }

    public void showLogo(boolean show) {
        logo.setVisibility(show ? VISIBLE : GONE);
    }

    public void showIcon(boolean show) {
        icon.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        showIcon(drawable != null);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        iconClickListener = listener;
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        focusListener = listener;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    /**
     * Activation focuses the text field and shows the keyboard; deactivation takes the focus back
     * and hides it. The focus listener hears each change.
     */
    @Override
    public void setActivated(boolean activated) {
        if (activated == isActivated()) {
            return;
        }
        super.setActivated(activated);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activated) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            requestFocus();
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (focusListener != null) {
            focusListener.onFocusChanged(activated);
        }
    }

    public void setTopPaddingByActionBarSize(int px) {
        setPadding(getPaddingLeft(), px, getPaddingRight(), getPaddingBottom());
    }

    public void setSuggestionsReady(boolean ready) {
        // This bar has no suggestion list to show.
    }
}
