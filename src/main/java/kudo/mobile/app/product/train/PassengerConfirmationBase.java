/*
 * Fills a non-cancelable train booking confirmation dialog from the TrainTrip stored under the
 * "train_trip" argument. A subclass binds the layout views and then calls populatePassengers. That
 * method sizes the per-passenger view arrays from the trip's adult and infant lists, then inflates
 * one row per passenger through createPassengerView. Each row's views are stored in those arrays
 * at the passenger's index, so the arrays must be sized before any row is built. The buy action is
 * reported through PassengerConfirmListener.
 */
package kudo.mobile.app.product.train;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.train.TrainTrip;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.TicketApi;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;

import org.parceler.Parcels;

public class PassengerConfirmationBase extends BackKeyDialogFragment {

  public interface PassengerConfirmListener {

    void onConfirm();

  }

  LinearLayout adultContainer;

  LinearLayout infantContainer;

  KudoTextView sendMsgText;

  ProgressBar loading;

  KudoButton buyButton;

  KudoButton cancelButton;

  KudoMobileApplication app;

  AppPrefs settingsStore;

  TicketApi apiService;

  KudoTextView[] adultNameViews;

  KudoTextView[] allMobileViews;

  KudoTextView[] idViews;

  KudoTextView[] infantNameViews;

  LinearLayout[] idLayouts;

  LinearLayout[] mobileLayouts;

  TrainTrip trip;

  /**
   * Receives the buy confirmation. It must be assigned before the buy button is tapped, because
   * the click handler calls it directly.
   */
  PassengerConfirmListener confirmListener;

  /**
   * The containers and the message view must already be bound, since rows are added and text is
   * set on them directly.
   */
  protected final void populatePassengers() {
    setCancelable(false);
    apiService = app.getApiWithTimeout(180);

    trip = (TrainTrip) Parcels.unwrap(getArguments().getParcelable("train_trip"));
    // Every adult-indexed array takes the adult count as its length, so createPassengerView can
    // store row views by passenger index. The infant array may have length zero.
    adultNameViews = new KudoTextView[trip.getTrainInputPassangersAdult().length];
    allMobileViews = new KudoTextView[trip.getTrainInputPassangersAdult().length];
    idViews = new KudoTextView[trip.getTrainInputPassangersAdult().length];
    infantNameViews = new KudoTextView[trip.getTrainInputPassangersInfant().length];
    idLayouts = new LinearLayout[trip.getTrainInputPassangersAdult().length];
    mobileLayouts = new LinearLayout[trip.getTrainInputPassangersAdult().length];

    // ticket type 121 is an adult passenger, 120 an infant
    for (int i = 0; i < trip.getTrainInputPassangersAdult().length; i++) {
      adultContainer.addView(createPassengerView(121, i));
    }

    // With no infants, the infant container is hidden rather than left empty.
    if (trip.getTrainInputPassangersInfant().length > 0) {
      infantContainer.setVisibility(View.VISIBLE);
      for (int i = 0; i < trip.getTrainInputPassangersInfant().length; i++) {
        infantContainer.addView(createPassengerView(120, i));
      }
    } else {
      infantContainer.setVisibility(View.GONE);
    }

    // The email is wrapped in bold tags and substituted into the message string, and Html.fromHtml
    // turns that markup into styled text.
    sendMsgText.setText(
        Html.fromHtml(getString(R.string.msg_send_ticket_train, "<b>" + trip.getTrainInputPassenger().getEmail() + "</b>")));
  }

  /**
   * Inflates one row using adultContainer for layout parameters but does not attach it; the caller
   * adds it to the right container. id is the passenger's index in the matching adult or infant
   * list.
   */
  private View createPassengerView(int ticketType, int id) {
    View passengerView =
        LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_ticket_passanger_confirmation, adultContainer, false);
    switch (ticketType) {
      case 121:
        adultNameViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_title_name);
        allMobileViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_mobile);
        idViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_ktp);
        mobileLayouts[id] = (LinearLayout) passengerView.findViewById(R.id.layout_phone);
        idLayouts[id] = (LinearLayout) passengerView.findViewById(R.id.layout_ktp);

        // id + 1 is integer addition done before the string concatenation, so index 0 shows as "1.
        // " followed by the title, a space and the name.
        adultNameViews[id].setText(id + 1 + ". " + trip.getTrainInputPassangersAdult()[id].getTitle() + " " + trip
            .getTrainInputPassangersAdult()[id].getName());
        allMobileViews[id].setText(trip.getTrainInputPassangersAdult()[id].getPhoneNumber());
        idViews[id].setText(trip.getTrainInputPassangersAdult()[id].getIdCardNumber());

        // Only adult rows make the phone and ID rows visible.
        idLayouts[id].setVisibility(View.VISIBLE);
        mobileLayouts[id].setVisibility(View.VISIBLE);
        break;
      case 120:
        infantNameViews[id] = (KudoTextView) passengerView.findViewById(R.id.tv_title_name);
        infantNameViews[id]
            .setText(id + 1 + ". " + trip.getTrainInputPassangersInfant()[id].getTitle() + " " + trip.getTrainInputPassangersInfant()[id]
                .getName());
        break;
      default:
        // no-op
    }
    return passengerView;
  }

}
