/*
 * Empty class passed to the adapter factory's create method.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

public final class CitySelectionModule {
}
