/*
 * View model for the city step, adding no members to its base.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import kudo.mobile.base.BaseViewModel;

public class CitySelectionViewModel extends BaseViewModel {
}
