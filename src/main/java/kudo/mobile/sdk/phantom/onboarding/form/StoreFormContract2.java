/*
 * Declares the calls a store registration form screen takes from StoreFormPresenter2. Some calls
 * hand it saved agent or store step objects to fill the matching forms. Others switch the visible
 * step or form, and showConfirmation moves it to the confirmation screen.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;

public interface StoreFormContract2 {
  interface StoreFormView {
    void showAgentPersonalForm(RegistrationAgentStep1 registrationAgentStep1,
        RegistrationAgentStep2 registrationAgentStep2);

    void showAgentIdentityForm(RegistrationAgentStep3 registrationAgentStep3);

    void showStoreForms(RegistrationStoreStep1 registrationStoreStep1,
        RegistrationStoreStep2 registrationStoreStep2,
        RegistrationStoreStep3 registrationStoreStep3,
        RegistrationStoreStep4 registrationStoreStep4);

    /**
     * StoreFormPresenter2.showStep calls this first, then exactly one of the four form methods
     * below for the same step.
     */
    void showStep(StoreFormBaseActivity.Step step);

    void showIdentityForm();

    void showIdentificationForm();

    void showStoreForm();

    void showDefaultForm();

    void showConfirmation();
  }
}
