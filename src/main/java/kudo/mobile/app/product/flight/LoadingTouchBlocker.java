/*
 * Touch listener that returns true for every event, so the seek bar it is attached to never reacts
 * to the user.
 */
package kudo.mobile.app.product.flight;

import android.view.MotionEvent;
import android.view.View;

final class LoadingTouchBlocker implements View.OnTouchListener {

  final TicketOrderLoadingDialog dialog;

  LoadingTouchBlocker(TicketOrderLoadingDialog dialog) {
    this.dialog = dialog;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
