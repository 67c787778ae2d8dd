package kudo.mobile.app.product.flight;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;

/**
 * Checks passenger-count changes against the ticket limits and pushes the new counts to the view.
 */
public final class FlightPassengerCountPresenter
    extends ValueHolder<PassengerCountContract.PassengerCountView> {

  FlightPassengerCountPresenter(PassengerCountContract.PassengerCountView value) {
    setValue(value);
  }

  public void resetPassengers(int adultCount, int childCount, int infantCount) {
    value.clearPassengers();
    value.setAdultCount(adultCount);
    value.setChildCount(childCount);
    value.setInfantCount(infantCount);
    value.updatePassengerViews();
  }

  public void removeAdult(int adultCount, int infantCount) {
    // At least one adult always remains.
    if (adultCount > 1) {
      // an infant needs an adult, so drop one infant as well
      if (adultCount == infantCount) {
        value.onInfantRemoved();
        value.setInfantCount(--infantCount);
        value.showErrorMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_infant_more_then_adult_flight_2));
      }
      value.onAdultRemoved();
      value.setAdultCount(--adultCount);
      value.updatePassengerViews();
    }
  }

  public void addAdult(int adultCount, int childCount, int ticketTypMemaxAdultsCount,
      int ticketTypeMaxPax) {
    // The adult+child cap doesn't count infants. Hitting only the adult limit stays silent.
    if (adultCount < ticketTypMemaxAdultsCount && (adultCount + childCount) < ticketTypeMaxPax) {
      value.onAdultAdded();
      ++adultCount;
    } else if ((childCount + adultCount) >= ticketTypeMaxPax) {
      value.showErrorMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_more_7_flight_2));
    }
    // The count is written back even when nothing changed, so the view stays in sync.
    value.setAdultCount(adultCount);
    value.updatePassengerViews();
  }

  public void removeChild(int childCount) {
    if (childCount > 0) {
      value.onChildRemoved();
      value.setChildCount(--childCount);
    }
    // The view is refreshed even when there was no child to remove.
    value.updatePassengerViews();
  }

  public void addChild(int adultCount, int childCount, int ticketTypMemaxChildrenCount,
      int ticketTypeMaxPax) {
    // Same rules as addAdult: a per-type limit plus the shared adult+child cap.
    if (childCount < ticketTypMemaxChildrenCount && (childCount + adultCount) < ticketTypeMaxPax) {
      value.onChildAdded();
      ++childCount;
    } else if ((adultCount + childCount) >= ticketTypeMaxPax) {
      value.showErrorMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_more_7_flight_2));
    }
    value.setChildCount(childCount);
    value.updatePassengerViews();
  }

  public void removeInfant(int infantCount) {
    if (infantCount > 0) {
      value.onInfantRemoved();
      value.setInfantCount(--infantCount);
      // Nothing is refreshed when the count is already zero.
      value.updatePassengerViews();
    }
  }

  public void addInfant(int infantCount, int adultCount, int ticketTypeMaxInfant) {
    // Infants can never outnumber adults.
    if (infantCount < ticketTypeMaxInfant && infantCount < adultCount) {
      value.onInfantAdded();
      ++infantCount;
    } else if (infantCount >= adultCount) {
      value.showErrorMessage(
          KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_infant_more_then_adult_flight_2));
    } else if (infantCount == ticketTypeMaxInfant) {
      value.showErrorMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.message_error_passenger_infant_maxed));
    }
    value.setInfantCount(infantCount);
    value.updatePassengerViews();
  }


}
