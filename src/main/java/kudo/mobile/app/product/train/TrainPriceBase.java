/*
 * Holds, with no logic of its own, the views of a train price breakdown: departure rows, an
 * optional return block under returnPriceLayout and the totals, plus the order and database
 * helper. TrainPriceFragment binds and fills every field in its onViewChanged.
 */
package kudo.mobile.app.product.train;

import android.widget.LinearLayout;

import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.KudoTextView;

public class TrainPriceBase extends BaseKudoFragment {

  KudoTextView priceText;

  KudoTextView totalPriceText;

  KudoTextView adultGoText;

  KudoTextView infantGoText;

  KudoTextView chargeExtraGoText;

  KudoTextView adultPriceGoText;

  KudoTextView infantPriceGoText;

  KudoTextView chargeExtraPriceGoText;

  KudoTextView discountChannelGoText;

  KudoTextView convenienceFeeText;

  KudoTextView subtotalGoText;

  LinearLayout returnPriceLayout;

  KudoTextView adultReturnText;

  KudoTextView infantReturnText;

  KudoTextView chargeExtraReturnText;

  KudoTextView adultPriceReturnText;

  KudoTextView infantPriceReturnText;

  KudoTextView chargeExtraPriceReturnText;

  KudoTextView discountChannelReturnText;

  KudoTextView subtotalReturnText;

  /**
   * Set in TrainPriceFragment from the pricetrain argument when the views bind.
   */
  TrainOrder order;

  KudoDatabaseHelper repository;
}
