/*
 * Shows the detail of a chosen train trip, with an outgoing leg and, unless one-way, a return leg,
 * and leads the user on to passenger input. Its view fields are assigned by
 * TrainTripDetailActivity_.onViewChanged, which then calls setupPage. setupPage creates
 * TrainDetailPresenter, reads the trip and menu item from the intent and asks the presenter to
 * bind them. The presenter answers through the View2 methods here, which fill text views, toggle
 * the return section, or open passenger input. The buy button leads to checkLoginAndBook, and the
 * cancel button leads to confirmCancelTrip.
 */
package kudo.mobile.app.product.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.service.TrainTripAnalytics;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Acts as TrainDetailContract.View2 for the presenter.
 */
public class TrainTripDetailActivity extends KudoActivity implements TrainDetailContract.View2 {
  /**
   * The view fields below stay null until TrainTripDetailActivity_ finds them in the layout.
   */
  KudoTextView trainName;
  TextView dateGo;
  TextView goDeparture;
  TextView goDepartureCity;
  TextView goArrival;
  TextView goArrivalCity;
  TextView goDepartureTime;
  TextView goDepartureDay;
  TextView goArrivalTime;
  TextView goArrivalDay;
  TextView goTicketPrice;
  KudoTextView time;
  TextView returnArrivalDay;
  TextView returnArrivalTime;
  TextView returnDepartureDay;
  TextView returnDepartureTime;
  TextView returnArrivalCity;
  TextView returnArrival;
  TextView returnDepartureCity;
  TextView returnDeparture;
  TextView dateReturn;
  TextView returnTicketPrice;
  TextView returnTicket;
  LinearLayout returnLayout;
  KudoTextView returnTrainName;
  KudoTextView returnTime;
  TextView totalPrice;
  /**
   * Filled from the "isOneWay" extra and false when it is absent; it is passed to the presenter to
   * decide how the return leg is bound.
   */
  boolean oneWay;
  private TrainDetailPresenter presenter;

  /**
   * Needs an intent extras bundle holding "trip" and "tiket_menu_item"; without a bundle
   * getExtras() returns null and the call throws. Runs each time the views are rebound, and each
   * run creates a new presenter.
   */
  public final void setupPage() {
    presenter = new TrainDetailPresenter(this, KudoMobileApplication_.cancelNotifications());
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.detail_trip));
    TrainDetailTrip trainDetailTrip =
        Parcels.unwrap(getIntent().getExtras().getParcelable("trip"));
    MenuTicketItem menuTicketItem =
        Parcels.unwrap(getIntent().getExtras().getParcelable("tiket_menu_item"));
    // The departure leg is bound with the trip and menu item first, then the return leg is bound
    // from the oneWay flag alone.
    presenter.bindDepartureTrip(trainDetailTrip, menuTicketItem);
    presenter.bindReturnTrip(oneWay);
    // Sends the trip-detail screen event, with parameters built from the same trip.
    application.getAnalyticsTracker()
            .advanceToWithParams("TRAIN_TRIP_DETAIL", TrainTripAnalytics.buildAnalyticsParams(trainDetailTrip));
  }

  /**
   * The parameters share the field names, so "this." picks the fields; this fills the arrival side
   * of the outgoing leg.
   */
  @SuppressWarnings("checkstyle:HiddenField")
  @Override public final void openDepartureSearch(String goArrival, String goArrivalCity, String goArrivalTime, String goArrivalDay) {
    this.goArrival.setText(goArrival);
    this.goArrivalCity.setText(goArrivalCity);
    this.goArrivalTime.setText(goArrivalTime);
    this.goArrivalDay.setText(goArrivalDay);
  }

  @SuppressWarnings("checkstyle:HiddenField")
  @Override
  public final void openSelectedDeparture(String goDeparture, String goDepartureCity, String goDepartureTime, String goDepartureDay) {
    this.goDeparture.setText(goDeparture);
    this.goDepartureCity.setText(goDepartureCity);
    this.goDepartureTime.setText(goDepartureTime);
    this.goDepartureDay.setText(goDepartureDay);
  }

  /**
   * totalPrice is also written by openSelectedRoundTrip, so whichever runs last sets the shown
   * total. The train name goes through HtmlHelper.fromHtml so markup in it is rendered.
   */
  @SuppressWarnings("checkstyle:HiddenField")
  @Override public final void openRoundTripSearch(String dateGo, String priceTicketGo, String totalPrice, String timeGo, String trainName) {
    this.dateGo.setText(dateGo);
    this.goTicketPrice.setText(priceTicketGo);
    this.totalPrice.setText(totalPrice);
    this.time.setText(timeGo);
    this.trainName.setText(HtmlHelper.fromHtml(trainName));
  }

  /**
   * "Loading" here hides the whole return section, layout, price and label, and hideLoading shows
   * all three again.
   */
  @Override public final void showLoading() {
    returnLayout.setVisibility(View.GONE);
    returnTicketPrice.setVisibility(View.GONE);
    returnTicket.setVisibility(View.GONE);
  }

  @Override public final void hideLoading() {
    returnTicketPrice.setVisibility(View.VISIBLE);
    returnLayout.setVisibility(View.VISIBLE);
    returnTicket.setVisibility(View.VISIBLE);
  }

  /**
   * Fills the arrival side of the return leg, and showReturnSelection fills its departure side.
   */
  @SuppressWarnings("checkstyle:HiddenField")
  @Override
  public final void showTrainSelection(String returnArrival, String returnArrivalCity, String returnArrivalTime, String returnArrivalDay) {
    this.returnArrival.setText(returnArrival);
    this.returnArrivalCity.setText(returnArrivalCity);
    this.returnArrivalTime.setText(returnArrivalTime);
    this.returnArrivalDay.setText(returnArrivalDay);
  }

  @SuppressWarnings("checkstyle:HiddenField")
  @Override
  public final void showReturnSelection(String returnDeparture, String returnDepartureCity, String returnDepartureTime, String returnDepartureDay) {
    this.returnDeparture.setText(returnDeparture);
    this.returnDepartureCity.setText(returnDepartureCity);
    this.returnDepartureTime.setText(returnDepartureTime);
    this.returnDepartureDay.setText(returnDepartureDay);
  }

  @SuppressWarnings("checkstyle:HiddenField")
  @Override public final void openSelectedRoundTrip(String dateReturn, String priceTicketReturn, String totalPrice, String timeReturn, String trainName) {
    this.dateReturn.setText(dateReturn);
    this.returnTicketPrice.setText(priceTicketReturn);
    this.totalPrice.setText(totalPrice);
    this.returnTime.setText(timeReturn);
    this.returnTrainName.setText(HtmlHelper.fromHtml(trainName));
  }

  /**
   * Shows a choice dialog when a previous passenger is known. The positive button opens passenger
   * input with withLastPassenger(); the neutral button goes through openBookingDetail, which
   * tracks the event and opens input without it. The variables are captured by the anonymous
   * listeners, so they must stay effectively final.
   */
  @Override
  public final void openTripDetail(TrainDetailTrip trainDetailTrip, MenuTicketItem menuTicketItem) {
    showChoiceDialog(getString(R.string.title_have_last_passanger), getString(R.string.message_have_last_passanger), getString(R.string.ok), getString(R.string.change_passanger),
        TrainTripDetailActivity.class.getSimpleName(),
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface onClick, int checkbox) {
            TrainInputPassengerActivity_.intentBuilder(TrainTripDetailActivity.this).extra("trip", Parcels.wrap(trainDetailTrip))
                    .extra("tiket_menu_item", Parcels.wrap(menuTicketItem))
                    .withLastPassenger().start();
          }
        },
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface onClick, int cancel) {
            openBookingDetail(trainDetailTrip, menuTicketItem);
          }
        });
  }

  /**
   * A pending first-login flag sends the user to FirstLoginActivity with request code 77, which
   * TrainTripDetailActivity_.onActivityResult routes to onLoginSuccess; otherwise the saved trip
   * is loaded at once.
   */
  final void checkLoginAndBook() {
    if (storage.getFirstLogin().get()) {
      FirstLoginActivity_.intentBuilder(this).startForResult(77);
    } else {
      presenter.loadSavedTrip();
    }
  }

  protected final void onLoginSuccess() {
    presenter.loadSavedTrip();
  }

  /**
   * Records the move from trip detail to trip confirmation before starting passenger input with
   * the same two extras.
   */
  @Override
  public final void openBookingDetail(TrainDetailTrip trainDetailTrip, MenuTicketItem menuTicketItem) {
    application.getAnalyticsTracker().trackStateMap("TRAIN_CONFIRM_TRIP_DETAIL", "TRAIN_TRIP_DETAIL",
            TrainTripAnalytics.buildAnalyticsParams(trainDetailTrip));
    TrainInputPassengerActivity_.intentBuilder(this).extra("trip", Parcels.wrap(trainDetailTrip))
            .extra("tiket_menu_item", Parcels.wrap(menuTicketItem))
            .start();
  }

  /**
   * The up arrow is treated as back, but the item is still passed to super, whose result is
   * returned.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    // Clears the presenter before the activity is torn down, so later presenter work no longer
    // reaches this view.
    presenter.clear();
    super.onDestroy();
  }

  void confirmCancelTrip() {
    // Only one confirmation dialog at a time
    if (getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.class.getSimpleName()) == null) {
      ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.train_title_cancel_trip),
              getString(R.string.train_msg_cancel_trip),
              getString(R.string.no),
              getString(R.string.yakin));
      confirmDialog.setClickListener(new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
          // The dialog is dismissed for every button, but only BUTTON_NEGATIVE leaves the screen.
          dialog.dismiss();
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to a TrainActivity already in the task by closing
            // the activities above it, including this one.
            TrainActivity_.intentBuilder(TrainTripDetailActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
          }
        }
      });
      confirmDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.class.getSimpleName());
    }
  }
}
