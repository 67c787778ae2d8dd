/*
 * Holds, with no logic of its own, the view references and data for a train order detail screen.
 * These cover the price breakdown views for the departure and return legs, the grand totals, the
 * trip schedule views described below, the order being shown and a database helper. The fields are
 * package-private, so code in this package, such as a subclass, binds and fills them.
 */
package kudo.mobile.app.product.train;

import android.widget.LinearLayout;

import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.KudoTextView;

public class TrainDetailBase extends BaseKudoFragment {

  KudoTextView departurePriceText;

  KudoTextView departureTotalText;

  KudoTextView departureAdultText;

  KudoTextView departureInfantText;

  KudoTextView departureExtraText;

  KudoTextView departureAdultPriceText;

  KudoTextView departureInfantPriceText;

  KudoTextView departureExtraPriceText;

  KudoTextView departureDiscountText;

  KudoTextView departureFeeText;

  KudoTextView departureSubtotalText;

  KudoTextView returnPriceText;

  LinearLayout returnLayout;

  KudoTextView returnAdultText;

  KudoTextView returnInfantText;

  KudoTextView returnExtraText;

  KudoTextView returnAdultPriceText;

  KudoTextView returnInfantPriceText;

  KudoTextView returnExtraPriceText;

  KudoTextView returnDiscountText;

  KudoTextView returnSubtotalText;

  KudoTextView returnFeeText;

  KudoTextView totalText;

  KudoTextView priceTotalText;

  KudoTextView grandTotalText;

  KudoTextView passengerText;

  /* Trip views of TrainDetailFragment: departure leg, then the return leg under returnLayout. */

  KudoTextView trainName;

  KudoTextView departureStation;

  KudoTextView departureCity;

  KudoTextView arrivalStation;

  KudoTextView arrivalCity;

  KudoTextView time;

  KudoTextView departureTime;

  KudoTextView departureDay;

  KudoTextView arrivalTime;

  KudoTextView arrivalDay;

  KudoTextView goDate;

  KudoTextView seats;

  KudoTextView returnDate;

  KudoTextView returnTrainName;

  KudoTextView returnDeparture;

  KudoTextView returnDepartureCity;

  KudoTextView returnArrival;

  KudoTextView returnArrivalCity;

  KudoTextView returnTime;

  KudoTextView returnDepartureTime;

  KudoTextView returnDepartureDay;

  KudoTextView returnArrivalTime;

  KudoTextView returnArrivalDay;

  KudoTextView returnSeats;

  KudoTextView returnDateRef;

  /**
   * Order whose prices and trip the views show; nothing here assigns it, so it stays null until
   * set elsewhere.
   */
  TrainOrder order;

  /**
   * Database helper reference; assigned outside this class, like every other field here.
   */
  KudoDatabaseHelper repository;
}
