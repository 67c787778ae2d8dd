/*
 * EditText that puts a clear icon in its left or right compound drawable slot while it has focus
 * and holds text; tapping the icon empties the field. The view installs itself as its own touch,
 * focus and text listener, keeps any listener a caller sets, and forwards to it. Whether the icon
 * shows is read from the slot itself: a drawable there counts as visible, so the icon is added and
 * removed with super.setCompoundDrawables, leaving clearDrawable untouched.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

/**
 * An EditText giving the user ability to clear text in one click.
 *
 * The clear icon is shown on the left or right side and defaults to a drawable from the resources.
 * The minimum height is raised to padding + icon height + padding so the icon does not overlap text.
 */
public class KudoClearableEditText extends KudoEditText implements View.OnFocusChangeListener, View.OnTouchListener,
    TextChangeWatcher.TextChangeListener {

  public enum IconPosition {
    /**
     * drawableIndex is the slot in getCompoundDrawables order: 0 for left, 2 for right.
     */
    LEFT(0), RIGHT(2);

    final int drawableIndex;

    IconPosition(final int drawableIndex) {
      this.drawableIndex = drawableIndex;
    }
  }

  private IconPosition iconPosition = IconPosition.RIGHT;
  private boolean clearOnFocus = true;
  private Drawable clearDrawable;
  private View.OnTouchListener userTouchListener;
  private View.OnFocusChangeListener userFocusListener;

  public KudoClearableEditText(final Context context) {
    this(context, null);
  }

  public KudoClearableEditText(final Context context, final AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public KudoClearableEditText(final Context context, final AttributeSet attrs,
      final int defStyle) {
    // The wrapper applies clearableEditTextTheme on top of the caller's context for this view's
    // styling.
    super(new ContextThemeWrapper(context, StringProvider.style.clearableEditTextTheme), attrs, defStyle);

    TypefaceLoader.applyTypeface(this, context, attrs);

    // super is called because the overrides below only store the caller's listener.
    super.setOnTouchListener(this);
    super.setOnFocusChangeListener(this);
    addTextChangedListener(new TextChangeWatcher(this, this));
    // A drawable already in the icon slot, such as one set from attributes, becomes the clear
    // icon; it is then taken out so the field starts without it.
    updateClearDrawable();
    setClearIconVisible(false);
  }

  @Override
  public void setOnTouchListener(View.OnTouchListener userTouchListener) {
    this.userTouchListener = userTouchListener;
  }

  @Override
  public void setOnFocusChangeListener(View.OnFocusChangeListener userFocusListener) {
    this.userFocusListener = userFocusListener;
  }

  @Override
  public View.OnFocusChangeListener getOnFocusChangeListener() {
    return userFocusListener;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    final Drawable drawable = getIconDrawable();
    if (drawable != null) {

      final int x = (int) motionEvent.getX();
      final int y = (int) motionEvent.getY();

      // The hit area spans the full height and, on the right, runs from width - paddingRight -
      // icon width to the edge: width 300, padding 16 and icon 24 give x from 260 to 300.
      final boolean tappedIcon = x >= (iconPosition == IconPosition.LEFT ? 0 : (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()))
          && x <= (iconPosition == IconPosition.LEFT ? (getPaddingLeft() + clearDrawable.getIntrinsicWidth()) : getWidth()) && y >= 0
          && y <= (getBottom() - getTop());

      // Touches on the icon are consumed; the text is cleared when the touch ends
      if (tappedIcon) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          setText("");
        }
        return true;
      }
    }

    // Touches elsewhere go to the caller's listener; without one, returning false lets the
    // EditText handle them.
    return userTouchListener != null && userTouchListener.onTouch(view, motionEvent);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (clearOnFocus) {
      if (hasFocus) {
        setClearIconVisible(!TextUtils.isEmpty(getText()));
      } else {
        setClearIconVisible(false);
      }
    }

    if (userFocusListener != null) {
      userFocusListener.onFocusChange(v, hasFocus);
    }
  }

  @Override
  public final void onTextChange(String text) {
    if (isFocused()) {
      setClearIconVisible(!TextUtils.isEmpty(text));
    }
  }

  @Override
  public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
    super.setCompoundDrawables(left, top, right, bottom);

    updateClearDrawable();
  }

  private void updateClearDrawable() {
    clearDrawable = null;

    // If this runs from the superclass constructor, before field initializers have run,
    // iconPosition is still null.
    if (iconPosition != null) {
      clearDrawable = getCompoundDrawables()[iconPosition.drawableIndex];
    }

    if (clearDrawable == null) {
      clearDrawable = getResources().getDrawable(StringProvider.drawable.clearIcon);
    }

    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

    // Keeps the field tall enough for the icon: paddings of 8 and an icon 24 high give a minimum
    // of 40.
    final int minHeight = getPaddingTop() + clearDrawable.getIntrinsicHeight() + getPaddingBottom();
    if (getSuggestedMinimumHeight() < minHeight) {
      setMinimumHeight(minHeight);
    }
  }

  private Drawable getIconDrawable() {
    if (iconPosition != null) {
      return getCompoundDrawables()[iconPosition.drawableIndex];
    }
    return null;
  }

  private void setClearIconVisible(final boolean visible) {
    final Drawable[] compoundDrawables = getCompoundDrawables();
    final boolean wasVisible = getIconDrawable() != null;
    // Changes the slots only when visibility flips, keeping the other three drawables.
    if (visible != wasVisible) {
      final Drawable icon = visible ? clearDrawable : null;
      super.setCompoundDrawables(iconPosition == IconPosition.LEFT ? icon : compoundDrawables[0],
          compoundDrawables[1], iconPosition == IconPosition.RIGHT ? icon : compoundDrawables[2], compoundDrawables[3]);
    }
  }
}
