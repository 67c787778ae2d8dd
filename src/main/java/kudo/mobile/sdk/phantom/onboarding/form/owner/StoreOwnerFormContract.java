/*
 * Declares the callbacks a store-owner form screen must provide so a presenter can drive it. The
 * presenter uses them to fill the option lists, show saved personal and address data, switch or
 * shake form sections, start photo uploads and report status or errors.
 */
package kudo.mobile.sdk.phantom.onboarding.form.owner;

import java.util.ArrayList;

import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

public interface StoreOwnerFormContract {

  /**
   * Every member is a callback into the screen. The implementing fragment acts on each one by
   * updating views or by forwarding photo bytes back to the presenter.
   */
  interface View2 {

    void showStatus(int status);

    void showError(String message);

    void showErrorDialog(String title, String message);

    void setDayOptions(ArrayList<String> days);

    void showPersonalData(RegistrationAgentStep1 regStep1Data);

    /**
     * The flag is named for pending facial data. The fragment's implementation treats it as
     * permission to prefill the address.
     */
    void showAddressData(RegistrationAgentStep2 regStep2Data, boolean isFacialDataPendingApproval);

    void showSection(StoreFormBaseActivity.FormType formType);

    void goToNextStep();

    void showPersonalForm();

    void setGenderOptions(ArrayList<String> genders);

    void onFaceDataLoaded(OnboardingData onboardingData);

    /**
     * Receives the stored URL of an uploaded KTP photo, which the personal step later submits.
     */
    void setPhotoPath(String ktpPhotoUrl);

    void animateSection(StoreFormBaseActivity.FormType formType);

    void uploadFacePhoto(byte[] imageBytes);

    void onPersonalDataSaved(OnboardingData onboardingData);

    void uploadKtpPhoto(byte[] imageBytes);

    void setMonthOptions(ArrayList<String> months);

    void switchSection(StoreFormBaseActivity.FormType formType);

    /**
     * Called after the camera has filled its shared buffer with a new photo.
     */
    void onPhotoCaptured();

    void setYearOptions(ArrayList<String> years);

    void showNetworkError();

    void clearKtpData();

    void showPhotoError();
  }
}
