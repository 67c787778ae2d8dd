/*
 * Adapts Android's TextWatcher to a two-method listener. onTextChanged forwards the current text,
 * afterTextChanged forwards the editable, and beforeTextChanged does nothing. The listener is
 * fixed at construction and gets both calls for each change.
 */
package kudo.mobile.app.ovotuva.text;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

  private TextChangeListener listener;

  public TextChangeWatcher(TextChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public final void beforeTextChanged(
      CharSequence s,
      int start,
      int count,
      int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    listener.onSequenceChanged(s);
  }

  @Override
  public final void afterTextChanged(Editable s) {
    listener.onEditableChanged(s);
  }

  public static interface TextChangeListener {

    void onSequenceChanged(CharSequence s);

    void onEditableChanged(Editable s);
  }
}
