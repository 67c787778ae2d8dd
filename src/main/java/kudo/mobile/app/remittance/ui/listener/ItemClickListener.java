package kudo.mobile.app.remittance.ui.listener;

import android.view.View;

/**
 * Position click listener
 */

public final class ItemClickListener implements View.OnClickListener {

  /**
   * Callback to get the item position.
   */
  public interface PositionCallback {

    /**
     * Called when an item is clicked.
     */
    void onPositionSelected(int position);
  }

  /**
   * Create an instance which will callback the specified listener with the given position of the
   * item.
   *
   * @param listener the callback to call
   * @param position the position to pass to the callback
   */
  public ItemClickListener(PositionCallback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    // The listener is called without a null check and must be non-null.
    listener.onPositionSelected(position);
  }

  /**
   * Fixed at construction. A reused view needs a new instance, or it reports the old position.
   */
  final PositionCallback listener;
  final int position;
}
