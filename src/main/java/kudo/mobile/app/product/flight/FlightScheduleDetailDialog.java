/*
 * Shows the chosen outbound flight, plus the return flight unless oneWay is set, in a dialog with
 * cancel and order buttons. The Binder subclass sets dateDepart, dateArrival, oneWay and app
 * during onCreate and finds the views and buttons once the view exists. It then calls bindViews,
 * which reads the schedules from the arguments and fills each section through bindSchedule.
 * Airline and airport details come from lookups in the store that app.getAccountStore returns, and
 * a tap on the pick button reaches the caller through FlightScheduleListener.onPick.
 */
package kudo.mobile.app.product.flight;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public class FlightScheduleDetailDialog extends BackKeyDialogFragment {

  KudoButton resetButton;

  KudoButton pickButton;

  View departView;

  View arrivalView;

  /**
   * The date strings are shown exactly as passed in; this class does no date formatting of its
   * own.
   */
  String dateDepart, dateArrival;

  boolean oneWay;

  KudoDatabaseHelper dataHelper;
  FlightScheduleItem arrivalSchedule, departSchedule;

  /**
   * Called by the pick button if it is set; a null value makes the tap do nothing.
   */
  FlightScheduleListener listener;
  KudoMobileApplication app;

  /**
   * Shows the same placeholder while loading, on failure and for an empty source, caches nothing
   * in memory or on disk, and resets the view before each load.
   */
  DisplayOptions imageOptions = new DisplayOptions.Builder()
      .setCacheInMemory(false)
      .setLoadingResId(R.drawable.ic_placeholder_grey)
      .setFailResId(R.drawable.ic_placeholder_grey)
      .setEmptyResId(R.drawable.ic_placeholder_grey)
      .setCacheOnDisk(false)
      .setResetViewBeforeLoading()
      .setScaleType(ImageScaleType.DEFAULT)
      .build();

  /**
   * Needs app, oneWay, both date strings and the four view fields set beforehand, which the Binder
   * does before calling this.
   */
  protected void bindViews() {
    dataHelper = app.getAccountStore();
    // The arrival section starts hidden and is shown and filled only when oneWay is false.
    arrivalView.setVisibility(View.GONE);

    // Read from the arguments under "depart", so a recreated fragment gets the schedule back from
    // there.
    departSchedule = Parcels.unwrap(getArguments().getParcelable("depart"));
    bindSchedule(departSchedule, departView, dateDepart);

    resetButton.setText(getString(R.string.cancel));
    pickButton.setText(getString(R.string.order));

    if (!oneWay) {
      arrivalView.setVisibility(View.VISIBLE);
      arrivalSchedule = Parcels.unwrap(getArguments().getParcelable("arrival"));
      bindSchedule(arrivalSchedule, arrivalView, dateArrival);
    }
  }

  /**
   * departRoot is whichever section is being filled, outbound or return; both use the same child
   * ids, so one method binds either.
   */
  private void bindSchedule(FlightScheduleItem flightScheduleItem, View departRoot, String date) {

    // The airline is matched by name and the airports by code; the final destination code is used,
    // so the arrival side shows the last airport.
    FlightAirlineItem airline = dataHelper.findAirlineByName(flightScheduleItem.getAirlineName());
    FlightAirportItem departAirport = dataHelper.findAirportByCode(flightScheduleItem.getFromCode());
    FlightAirportItem arrivalAirport = dataHelper.findAirportByCode(flightScheduleItem.getToCodeFinal());

    KudoTextView confirm_tv_date_ticket_flight = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_date_ticket_flight);
    KudoTextView confirm_tv_depart = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_time_depart);
    KudoTextView confirm_tv_code_depart = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_code_depart);
    KudoTextView confirm_tv_city_depart = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_city_depart);
    KudoTextView confirm_tv_arrival = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_time_arrival);
    KudoTextView confirm_tv_code_arrival = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_code_arrival);
    KudoTextView confirm_tv_city_arrival = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_city_arrival);
    KudoTextView confirm_tv_differences = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_date_difference);
    KudoTextView confirm_tv_price = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_pay_person);
    KudoTextView confirm_tv_arrival_over_day = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_time_arrival_over_day);
    ImageView confirm_iv_icon_airline = (ImageView) departRoot.findViewById(R.id.confirm_iv_icon_airline);
    KudoTextView confirm_tv_name_airline = (KudoTextView) departRoot.findViewById(R.id.confirm_tv_name_airline);

    confirm_tv_date_ticket_flight.setText(date);
    // The time zone string is joined straight onto the departure time, with no separator.
    confirm_tv_depart.setText(flightScheduleItem.getEtd() + departAirport.getTimeZone());
    confirm_tv_code_depart.setText(departAirport.getAirportCode());
    confirm_tv_city_depart.setText(departAirport.getAirportCity());

    confirm_tv_arrival.setText(flightScheduleItem.getEtaFinal() + arrivalAirport.getTimeZone());
    confirm_tv_code_arrival.setText(arrivalAirport.getAirportCode());
    confirm_tv_city_arrival.setText(arrivalAirport.getAirportCity());
    // Shortens the duration text, so "2 jam 30 menit" becomes "2j 30m", then adds the flight type
    // after " | ".
    String total = flightScheduleItem.getTotalDurasi().replace(" jam", "j").replace(" menit", "m");
    String differences = total + " | " + flightScheduleItem.getType();
    confirm_tv_differences.setText(differences);
    confirm_tv_price.setText(NumberFormatUtils.formatCurrency(flightScheduleItem.getPrice()));

    // The over-day marker is visible only when getDateArrivalFinal is after getDate, and is hidden
    // otherwise so a reused view never keeps a stale marker.
    if (flightScheduleItem.getDateArrivalFinal().after(flightScheduleItem.getDate())) {
      confirm_tv_arrival_over_day.setVisibility(View.VISIBLE);
    } else {
      confirm_tv_arrival_over_day.setVisibility(View.GONE);
    }

    // Uses the airline found by name for the icon, while the label below shows the schedule's own
    // airline name.
    ImageLoader.loadImage(airline.getIconUrl(), confirm_iv_icon_airline, imageOptions);
    confirm_tv_name_airline.setText(flightScheduleItem.getAirlineName());
  }

  @Override
  public void onResume() {
    // On each resume, sets a full-width, content-height layout and resizing when the keyboard
    // opens, all before super.onResume; a null window skips both settings.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    super.onResume();
  }

  public interface FlightScheduleListener {
    void onPick();
  }
}
