/*
 * Empty view model supplied as PinReadyFragment's second type argument.
 */
package kudo.mobile.app.onboarding.createpin;

import kudo.mobile.base.BaseViewModel;

public class PinReadyViewModel extends BaseViewModel {
}
