/*
 * Reduces the three TextWatcher callbacks to one: only afterTextChanged is forwarded, as a call to
 * onChanged with no arguments, so a listener learns that the text changed but not what changed.
 */
package kudo.mobile.app.remittance.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

  private Listener listener;

  public TextChangeWatcher(final Listener listener) {
    this.listener = listener;
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                final int after) {

  }

  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before,
                            final int count) {

  }

  @Override
  public void afterTextChanged(final Editable s) {
    listener.onChanged();
  }

  public interface Listener {

    void onChanged();
  }
}
