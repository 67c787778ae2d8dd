/*
 * Drives a three-minute loading countdown (180000 ms, one tick per second) for
 * TicketOrderLoadingDialog. It writes minutes, seconds and a looping progress value into the
 * dialog's fields and widgets. On finish it reports a timeout through the dialog's callback, so
 * that callback must be set before the three minutes run out.
 */
package kudo.mobile.app.product.flight;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

final class LoadingCountDownTimer extends CountDownTimer {

  final TicketOrderLoadingDialog dialog;

  LoadingCountDownTimer(TicketOrderLoadingDialog dialog) {
    super(180000, 1000);
    this.dialog = dialog;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // The minutes are split off and the remainder becomes seconds. For example, 125000 ms gives 2
    // minutes and 125 − 120 = 5 seconds.
    dialog.minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
    dialog.seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(dialog.minutes));

    dialog.timerText.setText(
        String.format(dialog.estimatedTimeFormat, dialog.minutes, dialog.seconds));

    // Moves 5 per tick and wraps from 95 back to 0, cycling every 20 seconds.
    if (dialog.fakeProgress < 95) {
      dialog.fakeProgress += 5;
    } else {
      dialog.fakeProgress = 0;
    }
    dialog.progressBar.setProgress(dialog.fakeProgress);
  }

  @Override public void onFinish() {
    dialog.callback.onTimeout();
  }
}
