/*
 * Declares the display calls for one change-date row; ChangeDatePresenter decides which of them to
 * make and ChangeDateViewHolder carries them out on Android views.
 */
package kudo.mobile.app.product.flight;

interface ChangeDateContract {
  interface ChangeDateView {
    void setDay(String day);

    void setDate(String date);

    void showToday();

    void showCheckPrice();

    void showReturnBeforeDeparture();

    void showUnavailable();

    void showNotAvailableYet();

    void showPriceVisible();

    void showInfoOnly();

    void showDepartureAfterReturn();

    /**
     * textColor and dateColor are color resource ids, and ribbonVisibility is a View visibility
     * constant.
     */
    void setDayColors(int textColor, int dateColor, int ribbonVisibility);

    void showPrice(String formatNumber);
  }
}
