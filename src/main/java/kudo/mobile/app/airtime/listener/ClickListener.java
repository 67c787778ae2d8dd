/*
 * Click listener that passes a fixed integer id to a ClickCallback, so one callback can tell
 * several views apart; PulsaInputSuggestionBinding does this with ids 1 and 2.
 */
package kudo.mobile.app.airtime.listener;

import android.support.annotation.NonNull;
import android.view.View;

public final class ClickListener implements View.OnClickListener {
  @NonNull
  final ClickCallback callback;

  final int position;

  public ClickListener(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is ignored; only the id given at construction reaches the callback.
    callback.onPositionClick(position);
  }

  public interface ClickCallback {
    void onPositionClick(int position);
  }
}
