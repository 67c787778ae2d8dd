/*
 * Click listener that keeps a list position fixed when it is built and, on click, passes only that
 * position (not the clicked view) to its callback.
 */
package kudo.mobile.app.mainmenu.adapter.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
  final PositionCallback listener;
  final int position;

  public PositionClickListener(PositionCallback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    listener.onPositionClick(position);
  }

  public interface PositionCallback {
    void onPositionClick(int position);
  }
}
