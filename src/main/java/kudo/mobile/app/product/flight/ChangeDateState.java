/*
 * Plain holder for one date cell's data, read by ChangeDatePresenter.render.
 */
package kudo.mobile.app.product.flight;

import java.util.Calendar;

final class ChangeDateState {
  Calendar date;
  int status;
  double price;
  boolean isToday;
}
