/*
 * Shows a passenger-data confirmation alert with adult, child and infant sections, and reads its
 * data from the fragment arguments rather than from fields set directly. newInstance wraps each
 * list with Parceler into the argument bundle. onCreateDialog unwraps the lists, fills the HTML
 * information line and hands each section to addPassengerRows. The positive button calls onConfirm
 * on listener if one is set.
 */
package kudo.mobile.app.product.flight;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightPassenger2;
import kudo.mobile.app.ui.KudoTextView;

public final class FlightPassengerConfirmDialog extends AppCompatDialogFragment {

  /**
   * Only data lives in the arguments, so a dialog rebuilt by the system has no listener until the
   * caller assigns one again.
   */
  PassengerConfirmListener listener;

  List<FlightPassenger2> adultPassengers, infantPassengers, childPassengers;

  String info;

  public static FlightPassengerConfirmDialog newInstance(String info,
                                                         List<FlightPassenger2> adultPassengers, List<FlightPassenger2> childPassengers,
                                                         List<FlightPassenger2> infantPassengers) {
    FlightPassengerConfirmDialog confirmTicketDialog = new FlightPassengerConfirmDialog();
    // Kept in the arguments, which a dialog recreated after a rotation gets back.
    Bundle args = new Bundle();
    args.putParcelable("adult_passengers", Parcels.wrap(adultPassengers));
    args.putParcelable("child_passengers", Parcels.wrap(childPassengers));
    args.putParcelable("infant_passengers", Parcels.wrap(infantPassengers));
    args.putString("info", info);
    confirmTicketDialog.setArguments(args);
    return confirmTicketDialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The lists are unwrapped on each dialog creation, so the fields always match the arguments
    // rather than any earlier instance's state.
    adultPassengers = Parcels.unwrap(getArguments().getParcelable("adult_passengers"));
    childPassengers = Parcels.unwrap(getArguments().getParcelable("child_passengers"));
    infantPassengers = Parcels.unwrap(getArguments().getParcelable("infant_passengers"));
    info = getArguments().getString("info");
    AlertDialog.Builder stellarDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Kudo_Dialog_Alert_Confirmation);
    stellarDialogBuilder.setTitle(getString(R.string.title_confirmation_passenger_data));

    View dialogView = LayoutInflater.from(getContext()).
        inflate(R.layout.dialog_confirm_order_ticket_flight_2, null, false);

    KudoTextView confirm_tv_information = (KudoTextView) dialogView.findViewById(R.id.confirm_tv_information_order);
    LinearLayout confirm_ll_adult = (LinearLayout) dialogView.findViewById(R.id.confirm_ll_passenger_adult);
    LinearLayout confirm_ll_child = (LinearLayout) dialogView.findViewById(R.id.confirm_ll_passenger_child);
    LinearLayout confirm_ll_infant = (LinearLayout) dialogView.findViewById(R.id.confirm_ll_passenger_infant);

    // info fills the resource's format placeholder before the text is parsed as HTML.
    confirm_tv_information.setText(Html.fromHtml(String.format(getString(R.string.message_confirm_passenger_data_flight), info)));

    addPassengerRows(adultPassengers, confirm_ll_adult);
    addPassengerRows(childPassengers, confirm_ll_child);
    addPassengerRows(infantPassengers, confirm_ll_infant);

    stellarDialogBuilder.setView(dialogView);

    stellarDialogBuilder.setNegativeButton(getString(R.string.change).toUpperCase(), (dialog, which) -> {
      //do nothing
    });

    stellarDialogBuilder.setPositiveButton(getString(R.string.text_button_yes_already_correct).toUpperCase(),
        (dialog, which) -> {
          if (listener != null) {
            listener.onConfirm();
          }
        });

    return stellarDialogBuilder.create();
  }

  /**
   * Adds one numbered row per passenger and makes container visible; a null or empty list adds
   * nothing and leaves container's visibility as the layout sets it.
   */
  private void addPassengerRows(List<FlightPassenger2> passengers, LinearLayout container) {
    if (passengers != null && !passengers.isEmpty()) {
      container.setVisibility(View.VISIBLE);
      for (int i = 0; i < passengers.size(); i++) {
        FlightPassenger2 passenger = passengers.get(i);
        View itemDivResult = LayoutInflater.from(getContext())
            .inflate(R.layout.item_confirm_order_flight, container, false);
        KudoTextView itemTvOrderNumber = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_number);
        // The row number comes from the index, so each section starts at "1."; for example, the
        // third child shows "3.".
        itemTvOrderNumber.setText((i + 1) + ".");
        KudoTextView itemTvOrderName = (KudoTextView) itemDivResult.findViewById(R.id.item_tv_order_name);
        // Every section, children and infants included, puts the value getShortTitle returns for
        // the title before the name, separated by a space.
        itemTvOrderName.setText(FlightPassenger2.getShortTitle(passenger.getTitle()) + " " + passenger.getName());
        container.addView(itemDivResult);
      }
    }
  }

  public interface PassengerConfirmListener {
    void onConfirm();
  }
}
