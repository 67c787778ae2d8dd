package kudo.mobile.sdk.dss.click;

import android.view.View;

/**
 * Description : A click listener that passes its position to a callback.
 *
 * @see IndexClickCallback
 *
 */
public final class IndexClickListener implements View.OnClickListener {

  /**
   * Fixed at construction, so a click reports the position given then, even if the item has moved
   * since.
   */
  final int position;
  final IndexClickCallback callback;

  /**
   * Constructor to assign the callback and the position.
   *
   * @param callback {@link IndexClickCallback}.
   * @param position {@link #position}.
   */
  public IndexClickListener(IndexClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // A null callback fails here on the click, not when the listener is built.
    callback.onItemSelected(position);
  }

  /**
   * Description : Callback notified with the position of the clicked item.
   */
  public interface IndexClickCallback {
    /**
     * On an object been selected/clicked.
     *
     * @param position The clicked position.
     */
    void onItemSelected(int position);
  }

}
