/*
 * Declares the callback through which a city lookup reports either the loaded list of cities or a
 * failure.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.CityItem;

/**
 * Subcity Data Source
 */
interface CityDataSource {

  interface CityLoadCallback {
    void onCitiesLoaded(List<CityItem> cityItems);

    void onFailure();
  }
}
