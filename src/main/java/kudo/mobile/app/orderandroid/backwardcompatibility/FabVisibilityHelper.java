/*
 * Uses static state to tell one shared FabListener to show the button on scroll and hide it once
 * scrolling stops. Every non-zero scroll restarts a 500 ms countdown, and when the countdown runs
 * out onHide fires.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

public final class FabVisibilityHelper {

  public interface FabListener {
    void onShow();

    void onHide();
  }

  private static FabListener listener;

  /**
   * Ticks every 250 ms are ignored; only the finish matters.
   */
  private static final CountDownTimer hideTimer = new CountDownTimer(500, 250) {
    @Override public void onTick(long l) {
    }

    @Override public void onFinish() {
      if (listener != null) {
        listener.onHide();
      }
    }
  };

  public static void setListener(FabListener fabListener) {
    listener = fabListener;
  }

  public static void resetTimer(int dy) {
    // Restart the timer on any scroll
    if (dy != 0) {
      hideTimer.cancel();
      hideTimer.start();

      if (listener != null) {
        listener.onShow();
      }
    }
  }

  /**
   * The visibility checks keep show and hide from running on a button already in that state.
   */
  public static void showFab(FloatingActionButton fab) {
    if (fab.getVisibility() != View.VISIBLE) {
      fab.show();
    }
  }

  public static void hideFab(FloatingActionButton fab) {
    if (fab.getVisibility() == View.VISIBLE) {
      fab.hide();
    }
  }
}
