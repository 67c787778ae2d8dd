/*
 * Binds one change-date row. The constructor finds the row's six child views and creates a
 * presenter that holds this object, so render passes the state on and the presenter calls back
 * into the setters below. Strings and colors are resolved through the object returned by
 * KudoMobileApplication_.cancelNotifications(), not through itemView's own context. Which of the
 * price, start-from and info views end up visible depends on call order: a layout call
 * (showPriceVisible or showInfoOnly) comes first, then a text call.
 */
package kudo.mobile.app.product.flight;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

final class ChangeDateViewHolder implements ChangeDateContract.ChangeDateView {

  private TextView dayView;
  private TextView dateView;
  private TextView infoView;
  private TextView priceView;
  private View ribbonView;
  private View startFromView;

  /**
   * Holds this object as its view, so the two live and go together.
   */
  private ChangeDatePresenter presenter;

  ChangeDateViewHolder(final View itemView) {
    dayView = ((TextView) itemView.findViewById(R.id.change_date_day));
    dateView = ((TextView) itemView.findViewById(R.id.change_date_date));
    infoView = ((TextView) itemView.findViewById(R.id.change_date_info));
    ribbonView = itemView.findViewById(R.id.change_date_ribbon);
    startFromView = itemView.findViewById(R.id.change_date_tv_start_from);
    priceView = ((TextView) itemView.findViewById(R.id.change_date_tv_price));

    presenter = new ChangeDatePresenter(this);
  }

  void render(ChangeDateState state, boolean isReturnLeg, boolean hasReturnDate) {
    presenter.render(state, isReturnLeg, hasReturnDate);
  }

  @Override
  public void setDate(String formattedDate) {
    dateView.setText(formattedDate);
  }

  @Override
  public void setDay(String formattedDay) {
    dayView.setText(formattedDay);
  }

  @Override
  public void setDayColors(int dayColor, int dateColor, int ribbonVisibility) {
    // The incoming values are color resource ids, which ContextCompat.getColor turns into actual
    // colors here; the ribbon visibility constant is applied unchanged.
    dayView.setTextColor(ContextCompat.getColor(KudoMobileApplication_.cancelNotifications(),
                                         dayColor));
    dateView.setTextColor(ContextCompat.getColor(KudoMobileApplication_.cancelNotifications(),
                                          dateColor));
    ribbonView.setVisibility(ribbonVisibility);
  }

  @Override
  public void showToday() {
    String today = KudoMobileApplication_.cancelNotifications().getString(R.string.today);
    dayView.setText(today);
  }

  @Override
  public void showCheckPrice() {
    // The start-from label is hidden here and shown only by showPrice, so it appears only next to
    // a real price.
    startFromView.setVisibility(View.GONE);
    String checkPrice = KudoMobileApplication_.cancelNotifications().getString(R.string.check_price);
    priceView.setText(checkPrice);
  }

  @Override
  public void showReturnBeforeDeparture() {
    String returnBeforeDeparture = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.change_date_return_cannot_be_before_departure);
    infoView.setText(returnBeforeDeparture);
  }

  @Override
  public void showUnavailable() {
    String notAvailable = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.change_date_unavailable);
    infoView.setText(notAvailable);
  }

  @Override
  public void showNotAvailableYet() {
    String notAvailableYet = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.change_date_not_available_yet);
    infoView.setText(notAvailableYet);
  }

  @Override
  public void showPriceVisible() {
    // Leaves startFromView alone; the presenter always follows this call with showPrice or
    // showCheckPrice, and both of those set it.
    priceView.setVisibility(View.VISIBLE);
    infoView.setVisibility(View.GONE);
  }

  @Override
  public void showInfoOnly() {
    // Hides both price views so that only the message the presenter sets next is shown.
    priceView.setVisibility(View.GONE);
    startFromView.setVisibility(View.GONE);
    infoView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showDepartureAfterReturn() {
    String error = KudoMobileApplication_.cancelNotifications()
        .getString(R.string.change_date_departure_cannot_be_after_return);
    infoView.setText(error);
  }

  @Override
  public void showPrice(String formattedPrice) {
    // Makes the start-from label visible again in case an earlier showCheckPrice or showInfoOnly
    // on this row hid it.
    startFromView.setVisibility(View.VISIBLE);
    priceView.setText(formattedPrice);
  }
}
