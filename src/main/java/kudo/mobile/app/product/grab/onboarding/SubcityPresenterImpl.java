/*
 * Drives the sub-city screen, with the view held as the ValueHolder value and
 * CityDataSourceWrapper supplying the cities. A load passes a non-empty list to showCities and
 * turns the loading state on after a failure; an empty list changes nothing. Changes to the city
 * count and the search text are mapped onto the view's loading, search-text and clear-results
 * calls.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.text.TextUtils;

import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.grab.CityItem;

public final class SubcityPresenterImpl extends ValueHolder<SubcityContract.SubcityView>
    implements SubcityContract.SubcityPresenter {
  private final CityDataSourceWrapper dataSource;

  /**
   * @param view sub-city view
   * @param dataSourceWrapper data source
   */
  SubcityPresenterImpl(SubcityContract.SubcityView view, CityDataSourceWrapper dataSourceWrapper) {
    // setValue stores the view as value, which every callback below uses.
    super.setValue(view);
    this.dataSource = dataSourceWrapper;
  }

  @Override
  public final void onLoadRequested() {
    dataSource.loadCities(new CityDataSource.CityLoadCallback() {
      @Override
      public void onCitiesLoaded(List<CityItem> cityItems) {
        if (!cityItems.isEmpty()) {
          value.showCities(cityItems);
        }
      }

      @Override
      public void onFailure() {
        value.setLoading(true);
      }
    });
  }

  @Override
  public final void onCityCountChanged(int cityItemsCount) {
    // A count of zero or less turns loading on; any positive count turns it off.
    if (cityItemsCount <= 0) {
      value.setLoading(true);
    } else {
      value.setLoading(false);
    }
  }

  @Override
  public final void onSearchChanged(String searchText) {
    // Null or empty text resets the search to "" and turns loading off. Non-empty text clears the
    // current results before the new text is set.
    if (TextUtils.isEmpty(searchText)) {
      value.setSearchText("");
      value.setLoading(false);
    } else {
      value.clearResults();
      value.setSearchText(searchText);
    }
  }

  @Override
  public final void onCitySelected(CityItem cityItem) {
    value.showSelectedCity(cityItem);
  }
}
