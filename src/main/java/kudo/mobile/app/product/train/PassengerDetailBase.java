/*
 * Shows a read-only, non-cancelable list of a train order's adult and infant passengers, taken
 * from the TrainOrderPassenger under the "detail_passanger" argument. A subclass binds the section
 * and container views and then calls populatePassengers. That method sizes the adult view arrays
 * and adds one row per adult. When infants exist, it also shows the infant section with one row
 * each. createPassengerView fills a row and records its views in the arrays at the passenger's
 * index.
 */
package kudo.mobile.app.product.train;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.train.TrainOrderPassenger;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;

import org.parceler.Parcels;

public class PassengerDetailBase extends BackKeyDialogFragment {

  KudoTextView adultTitle;
  KudoTextView infantTitle;

  LinearLayout infantSection;

  LinearLayout adultContainer;

  LinearLayout infantContainer;

  KudoTextView[] adultNameViews;

  KudoTextView[] idNoViews;

  KudoTextView[] mobileViews;

  KudoTextView[] infantNameViews;

  LinearLayout[] idLayouts;

  LinearLayout[] mobileLayouts;

  TrainOrderPassenger passenger;

  protected final void populatePassengers() {

    setCancelable(false);

    this.passenger = (TrainOrderPassenger) Parcels.unwrap(getArguments().getParcelable("detail_passanger"));

    // A null passenger leaves every container and title untouched.
    if (passenger != null) {

      adultNameViews = new KudoTextView[passenger.getPassengersAdult().length];
      idNoViews = new KudoTextView[passenger.getPassengersAdult().length];
      mobileViews = new KudoTextView[passenger.getPassengersAdult().length];
      idLayouts = new LinearLayout[passenger.getPassengersAdult().length];
      mobileLayouts = new LinearLayout[passenger.getPassengersAdult().length];

      // ticket type 2 is an adult passenger, 1 an infant
      adultTitle.setText(getString(R.string.adult_passanger));
      for (int i = 0; i < passenger.getPassengersAdult().length; i++) {
        adultContainer.addView(createPassengerView(i, 2));
      }

      // The infant array is allocated only here, so type 1 rows are built only when infants exist.
      // A null or empty infant list hides the whole infant section.
      if (passenger.getPassengersInfant() != null && passenger.getPassengersInfant().length > 0) {
        infantNameViews = new KudoTextView[passenger.getPassengersInfant().length];
        infantSection.setVisibility(View.VISIBLE);
        infantTitle.setText(getString(R.string.infant_passanger));
        for (int j = 0; j < passenger.getPassengersInfant().length; j++) {
          infantContainer.addView(createPassengerView(j, 1));
        }
      } else {
        infantSection.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The argument order is index first and type second.
   */
  private View createPassengerView(final int id, final int ticketType) {

    View passengerView =
        LayoutInflater.from(getActivity()).inflate(R.layout.view_train_detail_passanger, adultContainer, false);

    switch (ticketType) {

      case 2:
        idNoViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_id_no);
        mobileViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_mobile_no);
        adultNameViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_name_passanger);
        idLayouts[id] = (LinearLayout) passengerView.findViewById(R.id.layout_id_no);
        mobileLayouts[id] = (LinearLayout) passengerView.findViewById(R.id.layout_mobile_phone);

        // Only adult rows show the mobile and ID rows.
        mobileLayouts[id].setVisibility(View.VISIBLE);
        idLayouts[id].setVisibility(View.VISIBLE);

        idNoViews[id].setText(passenger.getPassengersAdult()[id].getIdCardNumber());
        mobileViews[id].setText(passenger.getPassengersAdult()[id].getPhoneNumber());
        // Row text starts with the one-based position: index 2 becomes "3. " followed by the
        // title, a space and the name.
        adultNameViews[id].setText(id + 1 + ". " + passenger.getPassengersAdult()[id].getTitle() + " " + passenger
            .getPassengersAdult()[id].getName());

        break;
      case 1:
        infantNameViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_name_passanger);

        infantNameViews[id].setText(id + 1 + ". " + passenger.getPassengersInfant()[id].getTitle() + " " + passenger
            .getPassengersInfant()[id].getName());

    }

    return passengerView;
  }

}
