/*
 * EditText that groups phone digits with single spaces as the user types. Its watcher first
 * deletes double spaces and spaces off positions 4, 9, 14 and so on. It then inserts a space
 * before a digit at groupStart and every fifth index after; by default 123412341234 becomes 1234
 * 1234 1234.
 */
package kudo.mobile.app.billpay.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.appcompat.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import kudo.mobile.app.ui.KudoClearableEditText;
import kudo.mobile.app.ui.UiResources;

public class KudoClearablePhoneNumberEditText extends KudoClearableEditText {

  /**
   * Index at which the grouping spaces start. A negative value uses the default index of 4.
   */
  private int groupStart = -1;

  public KudoClearablePhoneNumberEditText(Context context) {
    this(context, null);
  }

  public KudoClearablePhoneNumberEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public KudoClearablePhoneNumberEditText(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.getTheme()
        .obtainStyledAttributes(attrs,
            UiResources.StyleableAttributes.KudoClearablePhoneNumberEditText, 0, 0);
    if (typedArray != null) {
      groupStart = typedArray.getInteger(
          UiResources.StyleableAttributes.KudoClearablePhoneNumberEditText_groupStart, -1);
    }
    // Field initializers run right after super(), so spacingWatcher is already assigned here.
    addTextChangedListener(spacingWatcher);
  }

  private final TextWatcher spacingWatcher = new TextWatcher() {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      //do nothing
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      //do nothing
    }

    @Override public void afterTextChanged(Editable s) {
      // Remove spacing char
      removeTextChangedListener(this);
      int index = 0;
      while (index < s.length()) {
        if (' ' == s.charAt(index)) {
          // Delete double spaces
          index++;
          // After a trailing space the index equals the length and charAt throws, which the catch
          // ignores.
          try {
            if (' ' == s.charAt(index)) {
              s.delete(index - 1, index + 1);
            }
          } catch (IndexOutOfBoundsException e) {
            // Do nothing
          }
          // Remove spaces that are not needed
          if (index == s.length() || ((index - 1) % 5 + 1) != 5) {
            s.delete(index - 1, index);
            index--;
          }
          continue;
        }
        index++;
      }

      // Insert char where needed
      index = groupStart >= 0 ? groupStart : 4;
      while (index < s.length()) {
        if (0 <= "0123456789".indexOf(s.charAt(index))) {
          s.insert(index, " ");
        }
        index += 5;
      }
      addTextChangedListener(this);
    }
  };
}
