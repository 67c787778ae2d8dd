/*
 * Submits a train booking to the ticket service and shows a wait dialog that cannot be cancelled,
 * with a three-minute countdown and a looping progress bar until the result arrives. newInstance
 * stores the trip, service and prefs and calls submitOrder at once, so the request is already
 * running while the dialog is being shown. A successful response cancels the countdown and runs a
 * short animation that fills the bar before handing the order to the OrderLoadingListener. Errors,
 * failures and the countdown running out go to the same listener, which must be set before any of
 * these results arrive.
 */
package kudo.mobile.app.product.train;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.ticket.train.TrainTrip;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.TicketApi;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainOrderLoadingDialog extends AppCompatDialogFragment {

  /**
   * Booking input: schedules, passenger counts and contact details read by submitOrder, plus the
   * route codes shown in the dialog.
   */
  TrainTrip trip;

  TicketApi service;

  AppPrefs appState;

  /**
   * Order returned by the service; stays null until a success callback carries a non-null body.
   */
  TrainOrder order;

  RetryableCall<TrainOrder> orderCall;

  /**
   * Remaining seconds within the current minute, recomputed by each onTick together with minutes.
   */
  int seconds;

  int minutes;

  /**
   * Bar position during the completion animation; it can step past 100 before the final run sets
   * it to exactly 100.
   */
  int progress;

  int remainingProgress;

  private CountDownTimer timer;

  private Handler handler;

  String timerFormat;

  private Runnable progressRunnable;

  /**
   * Sent with each order request: 0 on the first submit, 4008 after the service answers with that
   * code.
   */
  private int errorCode;

  TextView timerText;

  SeekBar progressBar;

  OrderLoadingListener listener;

  /**
   * Bar position during the countdown, cycling 1 to 99 and then back to 0.
   */
  int tickCount;

  /**
   * Fields must be assigned before submitOrder, which reads trip, service and appState straight
   * away; the handler made here is replaced by startCompletionProgress.
   */
  public static TrainOrderLoadingDialog newInstance(TrainTrip trip, TicketApi service,
                                                    AppPrefs appState) {
    TrainOrderLoadingDialog trainOrderLoadingDialog = new TrainOrderLoadingDialog();
    trainOrderLoadingDialog.trip = trip;
    trainOrderLoadingDialog.service = service;
    trainOrderLoadingDialog.appState = appState;
    trainOrderLoadingDialog.order = null;
    trainOrderLoadingDialog.handler = new Handler();
    trainOrderLoadingDialog.submitOrder();
    trainOrderLoadingDialog.errorCode = 0;
    return trainOrderLoadingDialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.title_please_wait);
    // Format read by every onTick, so it has to be loaded before the timer starts below.
    timerFormat = getString(R.string.text_estimated_time);
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.dialog_ticket_order_loading, null, false);
    timerText = (TextView) view.findViewById(R.id.dialogTimer);
    progressBar = (SeekBar) view.findViewById(R.id.seekBarFlightProgressLoading);

    TextView tvDepartureCode = (TextView) view.findViewById(R.id.departureCityCode);
    TextView tvArrivalCode = (TextView) view.findViewById(R.id.arrivalCityCode);

    progressBar.setThumb(getResources().getDrawable(R.drawable.ic_train_return_big));

    // Both codes come from the departure schedule, even on a return trip.
    tvDepartureCode.setText(
        trip.getTrainDetailTrip().getTrainScheduleDepature().getTrainCodeFrom());
    tvArrivalCode.setText(trip.getTrainDetailTrip().getTrainScheduleDepature().getTrainCodeTo());

    // The countdown starts only when the dialog is created, while the order request was already
    // sent from newInstance.
    timer = new ProgressCountDownTimer(this).start();
    // Max 100 matches tickCount wrapping before 100 and the completion animation ending at 100.
    progressBar.setMax(100);
    progressBar.setOnTouchListener(new TouchBlocker(this));

    // Back presses and outside taps cannot dismiss the dialog while the order is pending.
    setCancelable(false);
    builder.setView(view);
    return builder.create();
  }

  public final void setListener(OrderLoadingListener listener) {
    this.listener = listener;
  }

  // Counts the estimated time down and loops the progress bar while the order is pending
  private static class ProgressCountDownTimer extends CountDownTimer {

    private final TrainOrderLoadingDialog dialog;

    ProgressCountDownTimer(TrainOrderLoadingDialog dialog) {
      // 180000 ms in total with a tick every 1000 ms: three minutes, about 180 ticks.
      super(180000, 1000);
      this.dialog = dialog;
    }

    @Override public final void onTick(long millisUntilFinished) {
      // Example: millisUntilFinished 125000 gives minutes 2 and seconds 125 - 120 = 5.
      dialog.minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
      dialog.seconds =
          (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
              dialog.minutes));
      dialog.timerText.setText(String.format(dialog.timerFormat, dialog.minutes, dialog.seconds));
      // The bar moves one unit per tick and wraps from 99 to 0, so it loops about every 100
      // seconds and never fills while waiting.
      if (dialog.tickCount < 99) {
        dialog.tickCount++;
      } else {
        dialog.tickCount = 0;
      }
      dialog.progressBar.setProgress(dialog.tickCount);
    }

    @Override public final void onFinish() {
      // Fires only if the countdown has not been cancelled first by a success or by onDestroyView.
      dialog.listener.onTimeout();
    }
  }

  // Keeps the user from dragging the progress bar
  private static final class TouchBlocker implements View.OnTouchListener {

    private final TrainOrderLoadingDialog dialog;

    TouchBlocker(TrainOrderLoadingDialog dialog) {
      this.dialog = dialog;
    }

    @Override public final boolean onTouch(View v, MotionEvent event) {
      // Returning true consumes every touch, so the SeekBar never moves under the finger.
      return true;
    }
  }

  /**
   * Callbacks to the host: onTimeout from the countdown, onSuccess after the completion animation,
   * onError from service errors and failures, and showLoading and hideLoading from the retry
   * callback.
   */
  public interface OrderLoadingListener {
    void onTimeout();

    void onSuccess(TrainOrder order, TrainTrip trip);

    void onError(int errorCode, String errorMessage);

    void showLoading();

    void hideLoading();
  }

  /**
   * Cancelling the countdown stops tickCount moving the bar and keeps onTimeout from firing during
   * the finishing animation.
   */
  public final void startCompletionProgress() {
    if (timer != null) {
      timer.cancel();
    }
    //Prepare Handler for Progress Bar Animations
    progress = progressBar.getProgress();
    remainingProgress = (100 - progress);
    handler = new Handler();
    progressRunnable = new Runnable() {
      // step is fixed once, at 30 percent of what remained and at least 1. Example: progress 40
      // leaves 60, so step is 18 and the bar goes 58, 76, 94 and then 112, which the bar clamps to
      // its max; the next run sees 112, which is not under 99, sets 100 and reports success.
      final int step = Math.max(1, (int) (remainingProgress * 0.3f));

      @Override public final void run() {
        if (progress < 99) {
          progress += step;
          progressBar.setProgress(progress);
          handler.postDelayed(this, 1000);
        } else {
          progress = 100;
          progressBar.setProgress(progress);
          handler.removeCallbacks(progressRunnable);
          // The order can still be null here if the success body was null.
          listener.onSuccess(order, TrainOrderLoadingDialog.this.trip);
        }
      }
    };
    handler.postDelayed(progressRunnable, 1000);
  }

  public final void submitOrder() {
    TrainSchedule trainScheduleDepart = trip.getTrainDetailTrip().getTrainScheduleDepature();
    TrainSchedule trainScheduleReturn = trip.getTrainDetailTrip().getTrainScheduleReturn();

    String ibuProfileOrigin = trainScheduleDepart.getTrainCodeFrom();
    String ibuProfileDestination = trainScheduleDepart.getTrainCodeTo();
    String ibuProfileAdult = trip.getTrainDetailTrip().getAdult() + "";
    String ibuProfileInfant = trip.getTrainDetailTrip().getInfant() + "";
    String ibuProfileClass = "all";
    String ibuProfileDate;
    String ibuProfileRtnDate = "";
    String ibuProfileBookingId;
    String ibuProfileBookingIdRtn = "";
    String ibuProfileSubClass;
    String ibuProfileSubClassRtn = "";
    // Prices are sent as strings; every return field stays an empty string for a one-way trip.
    String ibuProfilePriceOrder = "" + trainScheduleDepart.getPriceTotalClean();
    String ibuProfileRetPriceOrderTemp = "";
    String ibuProfileTitle = trip.getTrainInputPassenger().getTitle();
    String ibuProfileName = trip.getTrainInputPassenger().getName();
    String ibuProfileEmail = trip.getTrainInputPassenger().getEmail();
    String ibuProfilePhoneNumber = trip.getTrainInputPassenger().getPhoneNumber();

    // Schedule dates carry date and time, and only the date part is sent; if parsing fails, the
    // raw value is sent unchanged.
    SimpleDateFormat simpleDateFormatIbuProfile = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    ibuProfileDate = trainScheduleDepart.getDepatureDate();
    ibuProfileBookingId = trainScheduleDepart.getTrainId();
    ibuProfileSubClass = trainScheduleDepart.getSubClass();

    try {
      Date date = simpleDateFormatIbuProfile.parse(ibuProfileDate);
      ibuProfileDate = DateUtil.formatDate(date, "yyyy-MM-dd");
    } catch (ParseException e) {
      e.printStackTrace();
    }

    Gson gson = new GsonBuilder().create();
    JSONObject jsonObject = new JSONObject();
    try {
      // Passengers go as one JSON object holding adult and infant arrays serialised by Gson; a
      // JSONException leaves out any key not yet put.
      jsonObject.put("adult", new JSONArray(gson.toJson(gson.toJsonTree(trip.getTrainInputPassangersAdult()))));
      jsonObject.put("infant",
          new JSONArray(gson.toJson(gson.toJsonTree(trip.getTrainInputPassangersInfant()))));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String ibuProfilePassengers = jsonObject.toString();

    // A null return schedule marks a one-way trip.
    if (trainScheduleReturn != null) {

      ibuProfileRetPriceOrderTemp = "" + trainScheduleReturn.getPriceTotalClean();
      ibuProfileBookingIdRtn = trainScheduleReturn.getTrainId();
      ibuProfileRtnDate = trainScheduleReturn.getDepatureDate();
      ibuProfileSubClassRtn = trainScheduleReturn.getSubClass();

      try {
        Date date = simpleDateFormatIbuProfile.parse(ibuProfileRtnDate);
        ibuProfileRtnDate = DateUtil.formatDate(date, "yyyy-MM-dd");
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    // The token comes from the application's common manager, and errorCode is passed so that a
    // resubmission after 4008 carries that code.
    orderCall = service.addTrainOrder(ibuProfileOrigin, ibuProfileDestination, ibuProfileAdult,
        ibuProfileInfant, ibuProfileClass, ibuProfileDate, ibuProfileRtnDate, ibuProfileBookingId,
        ibuProfileBookingIdRtn, ibuProfileSubClass, ibuProfileSubClassRtn, ibuProfileTitle,
        ibuProfileName, ibuProfileEmail, ibuProfilePhoneNumber, ibuProfilePassengers,
        KudoMobileApplication_.cancelNotifications().getCommonManager().getToken(),
        ibuProfilePriceOrder, ibuProfileRetPriceOrderTemp, errorCode);

    if (orderCall.isExecuted()) {
      orderCall.cancel();
    }

    orderCall.enqueue(new ResultCallback<TrainOrder>() {
      @Override public final void onSuccess(TrainOrder trainOrder) {
        // A success clears the booking-failed flag that both retry paths set.
        appState.getTrainBookingFailed().put(false);
        // A null body keeps the earlier order instead of wiping it.
        if (trainOrder != null) {
          order = trainOrder;
        }
        startCompletionProgress();
      }

      @Override public final void onError(int errorCode, String errorMessage) {
        // 4008: the order is submitted again, passing the error code along
        if (errorCode == 4008) {
          // errorCode is stored before resubmitting so the new request carries it. The countdown
          // keeps running meanwhile.
          TrainOrderLoadingDialog.this.errorCode = errorCode;
          submitOrder();
        } else {
          listener.onError(errorCode, errorMessage);
        }
      }

      @Override public final void onFailure(Throwable throwable) {
        // Transport failures are reported with the fixed code 2093 and a generic server message.
        listener.onError(2093, getString(R.string.server_error_message));
      }
    }, new RetryCallback() {
      @Override public final void onRetry() {
        listener.showLoading();
        // Both retry and cancel mark the booking as failed in prefs until a later success clears
        // the flag.
        appState.getTrainBookingFailed().put(true);
      }

      @Override public final void onCancel() {
        listener.hideLoading();
        appState.getTrainBookingFailed().put(true);
      }
    });
  }

  @Override public void onDestroyView() {
    // Stops the countdown so it neither updates removed views nor calls onTimeout after the view
    // is gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroyView();
  }

  @Override public void onResume() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      // Widens the dialog to full width on every resume; the soft input mode lets it resize when a
      // keyboard shows.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    super.onResume();
  }
}
