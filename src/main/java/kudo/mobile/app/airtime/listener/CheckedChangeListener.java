/*
 * Checkbox listener that passes only the new checked state to a CheckedCallback and drops the
 * button that changed.
 */
package kudo.mobile.app.airtime.listener;

import android.support.annotation.NonNull;
import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  @NonNull
  final CheckedCallback callback;

  final int value;

  public CheckedChangeListener(CheckedCallback callback) {
    this.callback = callback;
    // value is fixed at 1 for every instance; onCheckedChanged passes only the boolean to the
    // callback.
    value = 1;
  }

  @Override
  public final void onCheckedChanged(CompoundButton view, boolean checkedValue) {
    callback.onCheckedValue(checkedValue);
  }

  public interface CheckedCallback {
    void onCheckedValue(boolean value);
  }
}
