/*
 * Shows the price breakdown of a train order. Once its view exists, the fragment binds views by id
 * through an OnViewChangedNotifier. It then reads the order from the pricetrain argument and fills
 * the departure rows, plus the return rows when the order has a second trip entry. Amounts arrive
 * as strings and are parsed before currency formatting. FragmentBuilder_ creates the fragment with
 * its arguments, and this class always shows API error dialogs on the main thread.
 */
package kudo.mobile.app.product.train;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.train.TrainOrderDetail;
import kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class TrainPriceFragment extends TrainPriceBase
    implements HasViews, OnViewChangedListener {

  private View contentView;

  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  /**
   * The fragment's own notifier is swapped in so registerOnViewChangedListener attaches this
   * fragment to it, and the previous notifier is restored after super.onCreate. app is set before
   * super.onCreate runs.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Returns null before onCreateView and after onDestroyView, since every lookup goes through
   * contentView.
   */
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
    // The parent's view is kept if it makes one; otherwise the price layout is inflated without
    // attaching, leaving that to the fragment host.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.view_train_detail_price, container, false);
    }
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing it makes later lookups return null instead of views from a destroyed hierarchy.
    contentView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This triggers onViewChanged, which binds and fills the views.
    onViewChangedNotifier.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each id must exist in the inflated layout; one that is missing leaves its field null.
    priceText = hasViews.internalFindViewById(R.id.tv_price);
    totalPriceText = hasViews.internalFindViewById(R.id.tv_total_price);
    adultGoText = hasViews.internalFindViewById(R.id.tv_dewasa_go);
    infantGoText = hasViews.internalFindViewById(R.id.tv_infant_go);
    chargeExtraGoText = hasViews.internalFindViewById(R.id.tv_charge_extra_go);
    adultPriceGoText = hasViews.internalFindViewById(R.id.tv_dewasa_price_go);
    infantPriceGoText = hasViews.internalFindViewById(R.id.tv_infant_price_go);
    chargeExtraPriceGoText = hasViews.internalFindViewById(R.id.tv_charge_extra_price_go);
    discountChannelGoText = hasViews.internalFindViewById(R.id.tv_discount_channel_go);
    convenienceFeeText = hasViews.internalFindViewById(R.id.tv_convenience_fee_go);
    subtotalGoText = hasViews.internalFindViewById(R.id.tv_subtotal_go);
    returnPriceLayout = hasViews.internalFindViewById(R.id.layout_price_return);
    adultReturnText = hasViews.internalFindViewById(R.id.tv_dewasa_return);
    infantReturnText = hasViews.internalFindViewById(R.id.tv_infant_return);
    chargeExtraReturnText = hasViews.internalFindViewById(R.id.tv_charge_extra_return);
    adultPriceReturnText = hasViews.internalFindViewById(R.id.tv_dewasa_price_return);
    infantPriceReturnText = hasViews.internalFindViewById(R.id.tv_infant_price_return);
    chargeExtraPriceReturnText = hasViews.internalFindViewById(R.id.tv_charge_extra_price_return);
    discountChannelReturnText = hasViews.internalFindViewById(R.id.tv_discount_channel_return);
    subtotalReturnText = hasViews.internalFindViewById(R.id.tv_subtotal_return);

    repository = app.getAccountStore();
    // The arguments must hold the order parcel under pricetrain, since everything below reads from
    // order.
    order = Parcels.unwrap(getArguments().getParcelable("pricetrain"));
    // The return block starts hidden and is shown only when the order has a second trip entry.
    returnPriceLayout.setVisibility(View.GONE);
    TrainOrderDetail trainOrderDetailGo;
    TrainOrderDetail trainOrderDetailReturn;
    TrainOrderDetailPrice trainOrderDetailPrice;
    if (order.getTrainOrderTrip() != null) {
      // data[0] is the departure leg; passenger counts come from it, while amounts come from the
      // order's single detail price.
      trainOrderDetailGo = order.getTrainOrderTrip().getData()[0].getDetail();
      trainOrderDetailPrice = order.getDetailPrice();
      // Amounts are strings, and Double.parseDouble throws NumberFormatException on any value that
      // is not numeric.
      convenienceFeeText.setText(NumberFormatUtils.formatCurrency(Double.parseDouble(trainOrderDetailPrice.getBiayaPelayanan())));
      // Negated so the discount reads as a deduction; for example, 5000 is shown as -5000.
      discountChannelGoText.setText(NumberFormatUtils.formatCurrency(-Double.parseDouble(trainOrderDetailPrice.getDiscountPriceDepartures())));
      totalPriceText.setText(NumberFormatUtils.formatCurrency(Double.parseDouble(trainOrderDetailPrice.getTotalHarga())));
      int qtyInfant = Integer.parseInt(trainOrderDetailGo.getCountInfant());
      int qtyAdult = Integer.parseInt(trainOrderDetailGo.getCountAdult());
      // valInfant holds the departures' total price and fills the adult price row; valAdult
      // divides it by the adult count for the per-adult figure. For example, 300000 over 2 adults
      // shows (2 x 150000), formatted as currency.
      double valInfant = Double.parseDouble(trainOrderDetailPrice.getPriceTotalDepatures());
      double valAdult = valInfant / qtyAdult;
      adultPriceGoText.setText(NumberFormatUtils.formatCurrency(valInfant));
      adultGoText.setText(getString(R.string.adult) + " (" + qtyAdult + " x "
          + NumberFormatUtils.formatCurrency(valAdult) + ")");
      subtotalGoText.setText(NumberFormatUtils.formatCurrency(Double.parseDouble(trainOrderDetailPrice.getPriceDepature())));
      // infants travel free
      if (qtyInfant > 0) {
        infantGoText.setText(getString(R.string.infant) + " (" + qtyInfant + " x Rp 0)");
        infantPriceGoText.setText("Rp 0");
        infantGoText.setVisibility(View.VISIBLE);
        infantPriceGoText.setVisibility(View.VISIBLE);
      } else {
        infantGoText.setVisibility(View.GONE);
        infantPriceGoText.setVisibility(View.GONE);
      }
    }

    // Example: a one-way order has one data entry, so this block is skipped and returnPriceLayout
    // stays gone.
    if (order.getTrainOrderTrip() != null && order.getTrainOrderTrip().getData().length > 1) {
      returnPriceLayout.setVisibility(View.VISIBLE);

      if (order.getTrainOrderTrip() != null) {
        trainOrderDetailReturn = order.getTrainOrderTrip().getData()[1].getDetail();
        // This is the same detail price object as in the departure block, so totalPriceText is set
        // again to the same total.
        TrainOrderDetailPrice trainOrderDetailPriceReturn = order.getDetailPrice();
        discountChannelReturnText.setText(NumberFormatUtils.formatCurrency(-Double.parseDouble(trainOrderDetailPriceReturn.getDiscountPriceReturns())));
        totalPriceText.setText(NumberFormatUtils.formatCurrency(Double.parseDouble(trainOrderDetailPriceReturn.getTotalHarga())));
        int qtyInfant = Integer.parseInt(trainOrderDetailReturn.getCountInfant());
        int qtyAdult = Integer.parseInt(trainOrderDetailReturn.getCountAdult());
        // Same per-adult split as on departure, using the returns' total.
        double valInfant = Double.parseDouble(trainOrderDetailPriceReturn.getPriceTotalReturns());
        double valAdult = valInfant / qtyAdult;
        adultPriceReturnText.setText(NumberFormatUtils.formatCurrency(valInfant));
        adultReturnText.setText(getString(R.string.adult) + " (" + qtyAdult + " x "
            + NumberFormatUtils.formatCurrency(valAdult) + ")");
        subtotalReturnText.setText(NumberFormatUtils.formatCurrency(Double.parseDouble(trainOrderDetailPriceReturn.getPriceReturns())));
        // infants travel free
        if (qtyInfant > 0) {
          infantReturnText.setText(getString(R.string.infant) + " (" + qtyInfant + " x Rp 0)");
          infantPriceReturnText.setText("Rp 0");
          infantReturnText.setVisibility((View.VISIBLE));
          infantPriceReturnText.setVisibility((View.VISIBLE));
        } else {
          infantReturnText.setVisibility(View.GONE);
          infantPriceReturnText.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public final void showApiErrorDialog(final String message, final int code) {
    // On the main thread the dialog is shown directly; from any other thread it is posted to the
    // UI thread with no delay, because views may only be touched there.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          TrainPriceFragment.super.showApiErrorDialog(message, code);
        }
      }, 0l);
    }
  }

  /**
   * build sets the collected args on a new fragment; the args must carry the pricetrain parcel,
   * because onViewChanged reads the order from it.
   */
  public static final class FragmentBuilder_ extends FragmentBuilder<TrainPriceFragment.FragmentBuilder_, TrainPriceBase> {

    @Override
    public final TrainPriceBase build() {
      TrainPriceFragment fragment = new TrainPriceFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
