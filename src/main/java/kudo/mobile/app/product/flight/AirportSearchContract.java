/*
 * Declares the view callbacks that airport search logic drives: progress and empty indicators, the
 * full or filtered airport list, echoing the query, and hiding the keyboard.
 */
package kudo.mobile.app.product.flight;

import java.util.List;

public interface AirportSearchContract {

  interface AirportSearchView {

    void setProgressVisible(boolean visible);

    void setEmptyVisible(boolean visible);

    void showAirports(List airports);

    void showSearchResults(List airports);

    void showSearchText(String searchText);

    void hideKeyboard();
  }
}
