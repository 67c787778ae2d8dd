/*
 * Forwards a view click to PositionClickCallback with the position fixed when the listener was
 * created. The clicked View is ignored, and a null callback fails only at click time, with a
 * NullPointerException.
 */
package kudo.mobile.app.driveronboarding.ui.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

  final PositionClickCallback callback;

  final int position;

  public ItemClickListener(PositionClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position);
  }

  public interface PositionClickCallback {

    void onItemClick(int position);
  }
}
