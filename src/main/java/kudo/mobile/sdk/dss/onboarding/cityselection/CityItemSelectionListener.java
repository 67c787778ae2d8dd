/*
 * Callback through which the city list reports the city a user tapped.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import kudo.mobile.sdk.dss.entity.CityItem;

public interface CityItemSelectionListener {

  void onCitySelected(CityItem cityItem);
}
