/*
 * Modal dialog shown while a ticket order is processed, showing the route codes, a countdown and a
 * progress seek bar. On creation it starts a LoadingCountDownTimer, which updates the
 * package-visible fields and widgets each second and calls onTimeout after three minutes.
 * startProgress stops that timer and fills the bar in steps until it completes, then calls
 * onProgressComplete. The callback must be set, and onCreateDialog must have run, before either
 * path can finish.
 */
package kudo.mobile.app.product.flight;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;

public final class TicketOrderLoadingDialog extends AppCompatDialogFragment {

  private CountDownTimer countDownTimer;
  private int currentProgress;
  private int progressRemaining;
  private Handler handler;

  TextView timerText;
  SeekBar progressBar;
  String estimatedTimeFormat;
  FlightScheduleItem scheduleItem;
  LoadingCallback callback;
  private Runnable progressRunnable;
  int minutes;
  int seconds;
  int fakeProgress;

  /**
   * The schedule item is kept in a field rather than in arguments; onCreateDialog reads its route
   * codes.
   */
  public static TicketOrderLoadingDialog newInstance(FlightScheduleItem scheduleItem) {
    TicketOrderLoadingDialog dialog = new TicketOrderLoadingDialog();
    dialog.scheduleItem = scheduleItem;
    return dialog;
  }

  /**
   * The timer is started only after timerText, progressBar and the format string are assigned,
   * because its first tick writes to them. The dialog cannot be cancelled, and the touch blocker
   * stops the user from moving the bar.
   */
  @NonNull @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.title_please_wait);

    estimatedTimeFormat = getString(R.string.text_estimated_time);

    View content = LayoutInflater.from(getContext())
        .inflate(R.layout.dialog_ticket_order_loading, null, false);
    timerText = (TextView) content.findViewById(R.id.dialogTimer);
    progressBar = (SeekBar) content.findViewById(R.id.seekBarFlightProgressLoading);
    TextView departureView = (TextView) content.findViewById(R.id.departureCityCode);
    TextView arrivalView = (TextView) content.findViewById(R.id.arrivalCityCode);
    departureView.setText(scheduleItem.getFromCode());
    arrivalView.setText(scheduleItem.getToCodeFinal());

    countDownTimer = new LoadingCountDownTimer(this).start();
    progressBar.setMax(100);
    progressBar.setOnTouchListener(new LoadingTouchBlocker(this));
    setCancelable(false);

    builder.setView(content);

    return builder.create();
  }

  public void setCallback(LoadingCallback callback) {
    this.callback = callback;
  }

  /**
   * Each step is 30% of what was left when this was called, fixed at that point. From 40, the step
   * is 18: 58, 76, 94, then 112 (shown at the bar's max of 100), after which the next run sets 100
   * and reports completion. Starting at 95 or more, it completes on the first run. Below 95 at
   * least 6 remain, so the step is at least 1.
   */
  public void startProgress() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    currentProgress = progressBar.getProgress();
    progressRemaining = 100 - currentProgress;
    handler = new Handler();
    progressRunnable = new Runnable() {

      final int step = (int) (progressRemaining * 0.3f);

      @Override
      public void run() {
        if (currentProgress < 95) {
          currentProgress += step;
          progressBar.setProgress(currentProgress);
          handler.postDelayed(this, 1000);
        } else {
          currentProgress = 100;
          progressBar.setProgress(currentProgress);
          handler.removeCallbacks(progressRunnable);
          callback.onProgressComplete();
        }
      }
    };
    handler.postDelayed(progressRunnable, 1000);
  }

  /**
   * Pending progress steps are removed so none run after the fragment is gone.
   */
  @Override public void onDestroy() {
    if (handler != null) {
      handler.removeCallbacks(progressRunnable);
    }
    super.onDestroy();
  }

  @SuppressWarnings("ConstantConditions") @Override public void onResume() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    super.onResume();
  }

  public interface LoadingCallback {

    void onTimeout();

    void onProgressComplete();
  }
}
