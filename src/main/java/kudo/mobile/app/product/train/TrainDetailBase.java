package kudo.mobile.app.product.train;

import android.widget.LinearLayout;

import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Declares fields only; nothing here assigns them. Departure and return fields split the breakdown
 * per leg, returnLayout groups the return leg, and the total fields cover the whole order.
 */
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

  TrainOrder order;

  KudoDatabaseHelper repository;
}
