/*
 * Carbon button whose label switches between its full text, a shorter condensed text and an empty
 * label, driven by a small state object. The full text is taken from the view once, at
 * construction, and the condensed text comes from the CondensableButton styleable. Each of
 * condense, collapse and expand installs a new state and applies it at once, and isCollapsed and
 * isCondensed answer from whichever state is current.
 */
package ru.velbeno.mlectoriy.ui.base.views.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import carbon.widget.Button;

import ru.velbeno.mlectoriy.R;

public class CondensableButton extends Button implements CondensableView {

  /**
   * Stays null when the layout sets no condensed text; condensing then leaves the label as it is.
   */
  private CharSequence condensedText = null;
  private CharSequence text = null;
  private State state = null;

  public CondensableButton(Context context) {
    super(context);
    init(context, null);
  }

  public CondensableButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CondensableButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Captured once; later setText calls do not change it, so expand restores the label the view
    // was built with.
    text = this.getText();
    // Starts expanded without applying the state, since the label already shows the full text.
    state = new ExpandedState();
    final TypedArray styledAttributes =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.CondensableButton, 0, 0);
    try {
      condensedText = styledAttributes.getString(0);
    } finally {
      // Recycled in finally so the TypedArray is released even if reading the attribute throws.
      styledAttributes.recycle();
    }
  }

  public void setText(CharSequence text, BufferType type) {
    super.setText(text, type);
  }

  /**
   * Only stores the text; a label that is already condensed changes only on the next condense
   * call.
   */
  public void setCondensedText(CharSequence text) {
    this.condensedText = text;
  }

  @Override
  public void condense() {
    state = new CondensedState();
    state.apply();
  }

  @Override
  public void collapse() {
    state = new CollapsedState();
    state.apply();
  }

  @Override
  public void expand() {
    state = new ExpandedState();
    state.apply();
  }

  @Override
  public boolean isCollapsed() {
    return state.isCollapsed();
  }

  @Override
  public boolean isCondensed() {
    return state.isCondensed();
  }

  private abstract class State {

    public abstract void apply();
    public abstract boolean isCollapsed();
    public abstract boolean isCondensed();

  }

  private class CondensedState extends State {

    @Override
    public void apply() {
      if (condensedText != null) {
        setText(condensedText);
      }
    }

    @Override
    public boolean isCondensed() {
      return true;
    }

    @Override
    public boolean isCollapsed() {
      return false;
    }

  }

  private class ExpandedState extends State {

    @Override
    public void apply() {
      if (text != null) {
        setText(text);
      }
    }

    @Override
    public boolean isCondensed() {
      return false;
    }

    @Override
    public boolean isCollapsed() {
      return false;
    }

  }

  private class CollapsedState extends State {

    @Override
    public void apply() {
      setText("");
    }

    @Override
    public boolean isCondensed() {
      return false;
    }

    @Override
    public boolean isCollapsed() {
      return true;
    }

  }

}
