/*
 * Runs the two network steps of the confirmation screen. registerAgent fetches the agent's saved
 * registration and splits it into three agent and four store step objects for the view, and
 * registerStore submits the final confirmation. Both show loading first and may overwrite
 * storeOwnerId with the agent ID on the caller's OnboardingData. Both ignore callbacks that arrive
 * once the view is detached, and both map error codes to the same three view outcomes.
 */
package kudo.mobile.sdk.phantom.onboarding.form.confirmation;

import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;

public final class ConfirmationPresenter extends BasePresenter<ConfirmationContract.ConfirmationView> {
  private OnboardingService onboardingInteractor;

  /**
   * These fields hold the step objects of the last successful fetch. Each onSuccess replaces all
   * seven before passing them to the view.
   */
  private RegistrationAgentStep1 agentStep1;
  private RegistrationAgentStep2 agentStep2;
  private RegistrationAgentStep3 agentStep3;

  private RegistrationStoreStep1 storeStep1;
  private RegistrationStoreStep2 storeStep2;
  private RegistrationStoreStep3 storeStep3;
  private RegistrationStoreStep4 storeStep4;

  /**
   * Package-private. The view is attached here, and each callback checks isViewAttached before
   * using it.
   */
  ConfirmationPresenter(ConfirmationContract.ConfirmationView view,
      OnboardingService onboardingInteractor) {
    attachView(view);
    this.onboardingInteractor = onboardingInteractor;
  }

  public final void registerAgent(OnboardingData onboardingData, boolean isFromLogin) {
    // An attached callback always hides the loading indicator. One that arrives after detachment
    // returns early and leaves the view untouched.
    view.showLoading();
    // The write goes into the caller's object, so later reads of onboardingData, including
    // registerStore, see the agent ID.
    if (isFromLogin) {
      onboardingData.setStoreOwnerId(onboardingData.getAgentId());
    }
    onboardingInteractor.fetchAgentDetail(onboardingData.getStoreOwnerId(), onboardingData.getPhoneNumberAgent(),
        new OnboardingService.AgentDetailCallback() {
          @Override
          public void onSuccess(RegistrationResponse registrationResponse) {
            if (!isViewAttached()) {
              return;
            }
            view.hideLoading4();
            // Copies the personal fields from the response and adds the literal "phantom" and this
            // device's ID from PhantomSdk.
            agentStep1 =
                new RegistrationAgentStep1(
                    registrationResponse.getId(),
                    registrationResponse.getNisReferral(),
                    registrationResponse.getFoIdReferral(),
                    registrationResponse.getDistributorIdReferral(),
                    registrationResponse.getFullName(),
                    registrationResponse.getGender(),
                    registrationResponse.getNikNumber(),
                    registrationResponse.getBirthDate(),
                    registrationResponse.getPhotoKtp(),
                    registrationResponse.getPhoneNumber(),
                    registrationResponse.getRegistrationStep(),
                    registrationResponse.getStoreTypeId(), "phantom",
                    PhantomSdk.getDeviceId());
            agentStep2 = new RegistrationAgentStep2(
                registrationResponse.getId(),
                registrationResponse.getAddress(),
                registrationResponse.getPostCode(),
                registrationResponse.getProvinceId(),
                registrationResponse.getCityId(),
                registrationResponse.getKecamatanId(),
                registrationResponse.getKelurahanId(),
                registrationResponse.getRegistrationStep()
            );
            // Carries only the record id, the photo with KTP and the registration step.
            agentStep3 = new RegistrationAgentStep3(
                registrationResponse.getId(),
                registrationResponse.getPhotoWithKtp(),
            registrationResponse.getRegistrationStep()
            );
            // Store steps take storeId first, then the agent record's id.
            storeStep1 = new RegistrationStoreStep1(
                registrationResponse.getStoreId(),
                registrationResponse.getId(),
                registrationResponse.getStoreName(),
                registrationResponse.getIsLicense(),
                registrationResponse.getBusinessLicense(),
                registrationResponse.getRegistrationStep()
            );
            storeStep2 = new RegistrationStoreStep2(
                registrationResponse.getStoreId(),
                registrationResponse.getId(),
                registrationResponse.getStorePhoto(),
                registrationResponse.getRegistrationStep()
            );
            // Address and postCode come from the same getters agent step 2 uses, while the
            // province, city, kecamatan and kelurahan IDs come from the store-specific getters.
            storeStep3 = new RegistrationStoreStep3(
                registrationResponse.getStoreId(),
                registrationResponse.getId(),
                registrationResponse.getAddress(),
                registrationResponse.getPostCode(),
                registrationResponse.getStoreProvinceId(),
                registrationResponse.getStoreCityId(),
                registrationResponse.getStoreKecamatanId(),
                registrationResponse.getStoreKelurahanId(),
                registrationResponse.getLatitude(),
                registrationResponse.getLongitude(),
                registrationResponse.getRegistrationStep(),
                registrationResponse.getAddressLocation()
            );
            storeStep4 = new RegistrationStoreStep4(
                registrationResponse.getStoreId(),
                registrationResponse.getId(),
                registrationResponse.getOtherDocument(),
                registrationResponse.getRegistrationStep()
            );
            // The raw response and all seven steps go to the view in one call, and the view wires
            // its edit buttons to them.
            view.showConfirmationData(registrationResponse, agentStep1, agentStep2, agentStep3,
                storeStep1, storeStep2, storeStep3, storeStep4);
          }

          @Override
          public void onError(int errorCode, String message) {
            if (!isViewAttached()) {
              return;
            }
            view.hideLoading4();
            // Example: errorCode 1 gives showNetworkError, 7 gives showRegisteredWarning, and any
            // other code, such as 0, passes the message to showError.
            switch (errorCode) {
              case 1:
                view.showNetworkError();
                break;
              case 7:
                view.showRegisteredWarning();
                break;
              default:
                view.showError(message);
            }
          }
        });
  }

  public final void registerStore(OnboardingData onboardingData, boolean isFromLogin) {
    view.showLoading();
    // From login, procCode becomes 2 and storeOwnerId becomes the agent ID. Otherwise both keep
    // the values already in onboardingData.
    if (isFromLogin) {
      onboardingData.setProcCode(2);
      onboardingData.setStoreOwnerId(onboardingData.getAgentId());
    }
    // fullName is read at call time, so it holds the name ConfirmationFragment copied from the
    // fetched response if showConfirmationData has run.
    onboardingInteractor.submitConfirmation(
        onboardingData.getStoreOwnerId(),
        onboardingData.getPhoneNumberAgent(),
        onboardingData.getProcCode(),
        onboardingData.getFullName(),
        onboardingData.getNis(),
        onboardingData.getFoId(),
        onboardingData.getDistributorId(),
        onboardingData.getAgentId(), new OnboardingService.ConfirmationCallback() {

          // This is the only callback here that leads to showSuccess, after loading is hidden.
          @Override
          public void onAborted() {
            if (!isViewAttached()) {
              return;
            }
            view.hideLoading4();
            view.showSuccess();
          }

          @Override
          public void onError(int errorCode, String message) {
            if (!isViewAttached()) {
              return;
            }
            view.hideLoading4();
            // Uses the same mapping as registerAgent: 1 gives a network error, 7 a registered
            // warning, and any other code passes the message to showError.
            switch (errorCode) {
              case 1:
                view.showNetworkError();
                break;
              case 7:
                view.showRegisteredWarning();
                break;
              default:
                view.showError(message);
            }
          }
        });
  }
}
