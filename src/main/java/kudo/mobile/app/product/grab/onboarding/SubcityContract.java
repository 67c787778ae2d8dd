package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.CityItem;

/**
 * Choose sub-city
 */
interface SubcityContract {
  /**
   * view of the sub-city screen
   */
  interface SubcityView {
    /**
     * initiate the view from the collection source
     *
     * @param cityItems list of sub city from source
     */
    void showCities(List<CityItem> cityItems);

    /**
     * show the selected city
     *
     * @param cityItem sub city that was searched
     */
    void showSelectedCity(CityItem cityItem);

    /**
     * update the text from user input
     *
     * @param searchText the searched text
     */
    void setSearchText(String searchText);

    /**
     * True puts the view in its loading state. The presenter passes true when a load fails or no
     * rows are listed.
     */
    void setLoading(boolean isEnable);

    void clearResults();
  }

  /**
   * presenter of the sub-city screen
   */
  interface SubcityPresenter {

    void onLoadRequested();

    /**
     * Receives the number of rows currently listed. Zero or less switches the view to loading.
     */
    void onCityCountChanged(int cityItemsCount);

    void onSearchChanged(String searchText);

    void onCitySelected(CityItem cityItem);
  }
}
