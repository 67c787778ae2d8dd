/*
 * Turns passenger-counter taps into calls on a PassengerCountContract.PassengerCountView and
 * enforces the limits for adults, children and infants. The counts are passed in on every call and
 * are never stored here. The view keeps the real totals: the presenter tells it to increment or
 * decrement, then shows its own adjusted copy of the number. The view must be set in the
 * constructor, because every method dereferences value.
 */
package kudo.mobile.app.product.flight;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;

public final class FlightPassengerCountPresenter
    extends ValueHolder<PassengerCountContract.PassengerCountView> {

  FlightPassengerCountPresenter(PassengerCountContract.PassengerCountView value) {
    setValue(value);
  }

  public void resetPassengers(int adultCount, int childCount, int infantCount) {
    value.setupActionBar();
    value.showAdultCount(adultCount);
    value.showChildCount(childCount);
    value.showInfantCount(infantCount);
    value.updateButtonIcons();
  }

  /**
   * Does nothing while only one adult is left. If adults equal infants, one infant is removed
   * first and the infant-over-adult message is shown, so infants never outnumber adults. For
   * example, 2 adults and 2 infants end as 1 adult and 1 infant.
   */
  public void removeAdult(int adultCount, int infantCount) {
    if (adultCount > 1) {
      // an infant needs an adult, so drop one infant as well
      if (adultCount == infantCount) {
        value.decrementInfant();
        value.showInfantCount(--infantCount);
        value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_infant_more_then_adult_flight_2));
      }
      value.decrementAdult();
      value.showAdultCount(--adultCount);
      value.updateButtonIcons();
    }
  }

  /**
   * Adds an adult only while adults stay under ticketTypMemaxAdultsCount and adults plus children
   * stay under ticketTypeMaxPax. With 3 adults, 4 children and a max of 7, the total hits 7, so
   * the error is shown and 3 is shown again. Hitting only the adult limit shows no message.
   */
  public void addAdult(int adultCount, int childCount, int ticketTypMemaxAdultsCount,
      int ticketTypeMaxPax) {
    if (adultCount < ticketTypMemaxAdultsCount && (adultCount + childCount) < ticketTypeMaxPax) {
      value.incrementAdult();
      ++adultCount;
    } else if ((childCount + adultCount) >= ticketTypeMaxPax) {
      value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_more_7_flight_2));
    }
    value.showAdultCount(adultCount);
    value.updateButtonIcons();
  }

  /**
   * Button icons are refreshed even when the count is already zero and nothing changes.
   */
  public void removeChild(int childCount) {
    if (childCount > 0) {
      value.decrementChild();
      value.showChildCount(--childCount);
    }
    value.updateButtonIcons();
  }

  public void addChild(int adultCount, int childCount, int ticketTypMemaxChildrenCount,
      int ticketTypeMaxPax) {
    if (childCount < ticketTypMemaxChildrenCount && (childCount + adultCount) < ticketTypeMaxPax) {
      value.incrementChild();
      ++childCount;
    } else if ((adultCount + childCount) >= ticketTypeMaxPax) {
      value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_more_7_flight_2));
    }
    value.showChildCount(childCount);
    value.updateButtonIcons();
  }

  public void removeInfant(int infantCount) {
    if (infantCount > 0) {
      value.decrementInfant();
      value.showInfantCount(--infantCount);
      value.updateButtonIcons();
    }
  }

  /**
   * The adult check is tested before the cap. So 2 infants with 2 adults gets the adult message
   * even when the cap is also 2. The maxed message appears only when infants equal the cap
   * exactly.
   */
  public void addInfant(int infantCount, int adultCount, int ticketTypeMaxInfant) {
    if (infantCount < ticketTypeMaxInfant && infantCount < adultCount) {
      value.incrementInfant();
      ++infantCount;
    } else if (infantCount >= adultCount) {
      value.showError(
          KudoMobileApplication_.cancelNotifications().getString(R.string.msg_error_passenger_infant_more_then_adult_flight_2));
    } else if (infantCount == ticketTypeMaxInfant) {
      value.showError(KudoMobileApplication_.cancelNotifications().getString(R.string.message_error_passenger_infant_maxed));
    }
    value.showInfantCount(infantCount);
    value.updateButtonIcons();
  }


}
