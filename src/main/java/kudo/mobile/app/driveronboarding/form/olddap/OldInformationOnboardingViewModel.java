package kudo.mobile.app.driveronboarding.form.olddap;

import kudo.mobile.base.BaseViewModel;

/**
 * Information view model for old drivers
 *
 * @see BaseViewModel
 * @see OldInformationOnboardingActivity
 */
public class OldInformationOnboardingViewModel extends BaseViewModel {
}
