/*
 * View callbacks for a date strip: the day states to render, a newly selected date, and hiding
 * progress.
 */
package kudo.mobile.app.product.flight;

import java.util.Date;
import java.util.List;

interface DateRangeContract {

  interface DateRangeView {

    void showDays(List<ChangeDateState> states);

    void showSelectedDate(Date date);

    void hideProgress();
  }
}
