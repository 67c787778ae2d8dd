/*
 * Adapts a no-argument Action to View.OnClickListener, so every click runs the action and ignores
 * which view was clicked.
 */
package kudo.mobile.app.finance.click;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
  final Action listener;
  final int position;

  public ActionClickListener(Action listener) {
    this.listener = listener;
    this.position = 1;
  }

  @Override
  public final void onClick(View view) {
    listener.run();
  }

  public interface Action {
    void run();
  }
}
