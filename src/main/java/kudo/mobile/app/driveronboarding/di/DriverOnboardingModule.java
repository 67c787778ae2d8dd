/*
 * Groups the five per-activity subcomponents of this feature, so installing this single module in
 * a parent component makes all of them available to dagger.android for injection.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.Module;

@Module(subcomponents = {
    CompletedSubmissionDetailActivityModule.CompletedSubmissionDetailActivitySubcomponent.class,
    CompletedSubmissionListActivityModule.CompletedSubmissionListActivitySubcomponent.class,
    DriverSuccessRegistrationActivityModule.DriverSuccessRegistrationActivitySubcomponent.class,
    OldDriverMenuOnboardingActivityModule.OldDriverMenuOnboardingActivitySubcomponent.class,
    OldInformationOnboardingActivityModule.OldInformationOnboardingActivitySubcomponent.class
})
public final class DriverOnboardingModule {
}
