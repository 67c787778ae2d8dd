/*
 * Declares what the confirmation screen must do for ConfirmationPresenter: show the fetched
 * registration with its agent and store steps, show and hide loading, and report success or one of
 * three error outcomes. ConfirmationFragment implements it.
 */
package kudo.mobile.sdk.phantom.onboarding.form.confirmation;

import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;

public interface ConfirmationContract {
  interface ConfirmationView {
    void showConfirmationData(RegistrationResponse response,
        RegistrationAgentStep1 agentStep1,
        RegistrationAgentStep2 agentStep2,
        RegistrationAgentStep3 agentStep3,
        RegistrationStoreStep1 storeStep1,
        RegistrationStoreStep2 storeStep2,
        RegistrationStoreStep3 storeStep3,
        RegistrationStoreStep4 storeStep4);

    void showError(String message);

    void showLoading();

    /**
     * Hides the indicator started by showLoading. Each presenter callback calls it before
     * reporting its result, provided the view is still attached.
     */
    void hideLoading4();

    void showRegisteredWarning();

    void showSuccess();

    void showNetworkError();
  }
}
