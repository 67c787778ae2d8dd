/*
 * Holds the train order being booked and turns it into view updates and requests, talking to the
 * view only through the value kept by ValueHolder. setOrder stores the order and contact passenger
 * and must run before showPassenger, placeOrder or cancelBooking, which all read those fields.
 * placeOrder builds a PlaceOrderBody from the stored data and hands it to the view, and
 * cancelBooking sends a cancel request whose outcome comes back through the two callback fields.
 * Both callbacks check hasValue() before touching the view and call refreshView before reporting
 * anything.
 */
package kudo.mobile.app.product.train;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.ticket.train.TrainInputPassenger;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.ticket.train.TrainOrderPassenger;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

class TrainOrderPresenter extends ValueHolder<TrainOrderContract.View2> {
  public static final String TAG = "d";

  private TrainOrder order;
  private TrainInputPassenger passenger;
  private AnalyticsTracker analyticsTracker;
  private AppPrefs cartManager;
  private KudoApi restService;

  /**
   * Handles the cancel-booking reply. A server error and a transport failure show different
   * strings, and success tells the view the passenger was deleted.
   */
  private final ResultCallback<String> deleteCallback = new ResultCallback<String>() {
    @Override
    public final void onError(int status, String message) {
      if (hasValue()) {
        value.refreshView();
        value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.server_error_message));
      }
    }

    @Override
    public final void onFailure(Throwable throwable) {
      if (hasValue()) {
        value.refreshView();
        value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.error_delete_data_passanger));
      }
    }

    @Override
    public final void onSuccess(String message) {
      if (hasValue()) {
        value.refreshView();
        value.onPassengerDeleted();
      }
    }
  };

  /**
   * Network-level outcomes of the cancel request: onRetry shows the no-internet state, and
   * onCancel shows the connection-timeout message.
   */
  private final RetryCallback networkCallback = new RetryCallback() {
    @Override
    public final void onRetry() {
      if (hasValue()) {
        value.refreshView();
        TrainOrderContract.View2 view = value;
        KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access);
        view.showNoInternet();
      }
    }

    @Override
    public final void onCancel() {
      if (hasValue()) {
        value.refreshView();
        value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
      }
    }
  };

  TrainOrderPresenter(TrainOrderContract.View2 value, AnalyticsTracker analyticsTracker, AppPrefs cartManager, KudoApi restService) {
    setValue(value);
    this.analyticsTracker = analyticsTracker;
    this.cartManager = cartManager;
    this.restService = restService;
  }

  public final void setOrder(TrainOrder order, TrainInputPassenger passenger) {
    this.order = order;
    this.passenger = passenger;
    // Unlike the callbacks, this does not check hasValue(), so a view must already be set.
    value.showOrder(this.order);
  }

  public final void showPassenger() {
    // Reads only the first entry of the trip data array, so an empty array throws here.
    TrainOrderPassenger passenger = order.getTrainOrderTrip().getData()[0].getDetail().getPassanger();
    value.showPassenger(passenger);
  }

  public final void placeOrder() {
    PlaceOrderBody placeOrderBody = new PlaceOrderBody();
    // The cart id is IdEncoder's encoding of the cart-modified timestamp kept in AppPrefs.
    placeOrderBody.setCartId(IdEncoder.encode(cartManager.getCartModifiedTimestamp().get()));
    placeOrderBody.setEmail(passenger.getEmail());
    placeOrderBody.setPhone(passenger.getPhoneNumber());
    order.getTrainOrderTrip().setContact(passenger);
    order.setToken(KudoMobileApplication_.cancelNotifications().getCommonManager().getUserName());
    CartItem item = order.getTrainStoreOrder();
    item.setAttributes(new Gson().toJson(order));
    // The total is parsed from its string form, so "150000" gives 150000.0f; a non-numeric value
    // throws NumberFormatException and no body reaches the view.
    item.setItemPrice(Float.parseFloat(order.getDetailPrice().getTotalHarga()));
    List<CartItem> items = new ArrayList<>();
    items.add(item);
    placeOrderBody.setItems(items);
    placeOrderBody.setOrderExpired(order.getTrainOrderTrip().getExpired());
    value.showPlaceOrder(placeOrderBody);
  }

  public final void cancelBooking() {
    String deleteUrl = order.getTrainOrderDelete().getUrlDelete();
    int logId = order.getTrainOrderDelete().getLogTempKaiId();
    // Both callbacks are passed, so the result or the network problem reaches the view through
    // them.
    restService.cancelTrainBooking(deleteUrl, logId)
        .enqueue(deleteCallback, networkCallback);
  }
}
