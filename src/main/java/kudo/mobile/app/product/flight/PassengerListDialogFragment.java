/*
 * Lists the passengers of a flight order in a dialog, grouped into adult, child and infant
 * sections. populatePassengers unwraps the order from the "tag_rincian" argument and numbers each
 * group from 1. addPassengerView inflates one row per passenger and reveals that group's section.
 * A subclass must assign the six layout fields before populatePassengers runs. onResume sizes the
 * dialog window.
 */
package kudo.mobile.app.product.flight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.parceler.Parcels;

import java.text.ParseException;

import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;

public class PassengerListDialogFragment extends BackKeyDialogFragment {

  FlightOrderRincianTicket rincianTicket;

  // ==========================================================
  // UI
  // ==========================================================
  RelativeLayout adultLayout;
  LinearLayout adultContainer;
  RelativeLayout childLayout;
  LinearLayout childContainer;
  RelativeLayout infantLayout;
  LinearLayout infantContainer;

  int adultCount;
  int childCount;
  int infantCount;

  /**
   * Passenger types are matched case-insensitively, and any other type is left out. The counts are
   * reset first, so each group is numbered from 1: two adults and a child show as "1.", "2." and
   * "1.". Adult names get a fixed prefix chosen by title. "mr" and "mrs" have their own prefix,
   * and any other title, including null, gets the third.
   */
  public final void populatePassengers() {
    rincianTicket = Parcels.unwrap(getArguments().getParcelable("tag_rincian"));
    adultCount = childCount = infantCount = 0;
    for (FlightOrderPassenger passenger : rincianTicket.getListPassenger()) {
      if ("adult"
          .equalsIgnoreCase(passenger.getType())) {
        addPassengerView(adultLayout, adultContainer, ++adultCount, passenger,
                ("mr".equalsIgnoreCase(passenger.getTitle()) ? "Tuan"
                        : "mrs".equalsIgnoreCase(passenger.getTitle()) ? "Nyonya" : "Nona") + " ");
      } else if ("child"
          .equalsIgnoreCase(passenger.getType())) {
        addPassengerView(childLayout, childContainer, ++childCount, passenger, "");
      } else if ("infant"
          .equalsIgnoreCase(passenger.getType())) {
        addPassengerView(infantLayout, infantContainer, ++infantCount, passenger, "");
      }
    }
  }

  /**
   * The row is inflated against the container only for its layout parameters and then added by
   * hand. The section header is made visible only once a passenger of that group exists.
   */
  private void addPassengerView(RelativeLayout layout, LinearLayout container,
                                int count, FlightOrderPassenger passenger, String prefix) {
    layout.setVisibility(View.VISIBLE);
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.view_information_passenger_flight,
            container, false);
    KudoTextView tvNumber =
        (KudoTextView) view.findViewById(R.id.information_passenger_tv_number);
    tvNumber.setText(count + ".");
    KudoTextView tvName = (KudoTextView) view.findViewById(R.id.information_passenger_tv_name);
    tvName.setText(prefix + passenger.getName());

    KudoTextView tvBirthday =
        (KudoTextView) view.findViewById(R.id.information_passenger_tv_birthday);
    // If the server-format date cannot be parsed, the raw string from the passenger is shown.
    String birthdate = passenger.getBirthdate();
    try {
      birthdate =
          DateUtil.reformatDate(passenger.getBirthdate(), DateUtil.serverDatePattern,
              DateUtil.fullDatePattern);
    } catch (ParseException e) {
      // keep the unformatted date
    }
    tvBirthday.setText(": " + birthdate);
    container.addView(view);
  }

  /**
   * The window is sized to full width and content height before super.onResume. The null check
   * covers a dialog that has no window.
   */
  @Override
  public void onResume() {
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    super.onResume();
  }
}
