/*
 * Turns one ChangeDateState into calls on the row's view. It sets the day label and the date text
 * first, then the day colors and ribbon. Last, it shows either the price area or an info message,
 * chosen by the status code and the two leg flags.
 */
package kudo.mobile.app.product.flight;

import android.view.View;

import java.util.Calendar;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.util.DateUtil;

final class ChangeDatePresenter extends ValueHolder<ChangeDateContract.ChangeDateView> {

  ChangeDatePresenter(ChangeDateContract.ChangeDateView view) {
    setValue(view);
  }

  public void render(ChangeDateState viewModel, boolean isReturning, boolean hasReturnDate) {
    if (viewModel.isToday) {
      value.showToday();
    } else {
      value.setDay(DateUtil.formatDate(viewModel.date.getTime(), "EEEE"));
    }
    String formattedDate = DateUtil.formatDate(viewModel.date.getTime(), DateUtil.fullDatePattern);
    value.setDate(formattedDate);
    int color, dateColor;
    int visibility;
    // Status 4 takes priority over Sunday coloring, so a Sunday with status 4 still gets the
    // positive colors and a visible ribbon.
    if (viewModel.status == 4) {
      color = R.color.positive;
      dateColor = R.color.positive;
      visibility = View.VISIBLE;
    } else {
      if (viewModel.date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
        color = R.color.red_overlay_opacity_70;
        dateColor = R.color.btn_negative_pressed;
      } else {
        color = R.color.dark_grey_overlay;
        dateColor = R.color.black;
      }
      visibility = View.INVISIBLE;
    }

    value.setDayColors(color, dateColor, visibility);

    switch (viewModel.status) {
      case 0:
      case 4:
        value.showPriceVisible();
        // Zero counts as a real price, so 0.0 is formatted and shown; any negative value, such as
        // -1, shows the check-price text instead.
        if (viewModel.price >= 0) {
          value.showPrice(NumberFormatUtils.formatNumber((float) viewModel.price));
        } else {
          value.showCheckPrice();
        }
        break;
      case 1:
        value.showInfoOnly();
        // With status 1, isReturning picks the unavailable message and its absence picks the
        // return-before-departure message.
        if (isReturning) {
          value.showUnavailable();
        } else {
          value.showReturnBeforeDeparture();
        }
        break;
      case 2:
        value.showInfoOnly();
        if (isReturning && !hasReturnDate) {
          value.showDepartureAfterReturn();
        } else {
          value.showNotAvailableYet();
        }
        break;
      // Any other status, such as 3, leaves the price and info views as they were.
      default:
        break;
    }
  }
}
