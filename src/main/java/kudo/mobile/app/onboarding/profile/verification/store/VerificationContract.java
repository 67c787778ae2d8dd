/*
 * Declares the view callbacks that a store verification presenter drives: per-step display with
 * saved data, moves to the next step, waits and errors, type and license spinner setup and
 * contents, and image preview and upload results. The presenter calls these methods, and the
 * methods may change or route steps.
 */
package kudo.mobile.app.onboarding.profile.verification.store;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;

public interface VerificationContract
{
  /**
   * One method for each screen action the presenter can request.
   */
  interface View2
  {
    void showInformation(VerificationStoreStep1 step1);

    void showPhoto(VerificationStoreStep2 step2);

    /**
     * The second value goes to the address form as its status.
     */
    void showAddress(VerificationStoreStep3 step3, int level);

    void showEvidence(VerificationStoreStep4 step4);

    void showGenericError();

    void showErrorMessage(String errorMessage);

    void showStepCompleted(VerificationBaseActivity.VerificationSection section);

    void goToPhotoStep();

    void goToAddressStep();

    void goToEvidenceStep();

    void showWaitDialog();

    void dismissWaitDialog();

    void dismissDialog();

    void hideLoading();

    void showStepError(VerificationBaseActivity.VerificationSection section);

    /**
     * Reports an API failure together with its numeric code.
     */
    void showApiErrorDialog(String errorMessage, int errorCode);

    void setCurrentStep(VerificationBaseActivity.VerificationSection section);

    void clearPictures();

    void onPhotoError();

    /**
     * Location of the latest upload, meant for the step that is currently open.
     */
    void setPhotoUrl(String photoUrl);

    void showLicenseOptions(ArrayList<String> licenseOptions);

    void initJobTypeAdapter();

    void initStoreTypeAdapter();

    void initLicenseSpinner();

    void initHaveStoreSpinner();

    void showJobTypes(List<JobType> jobTypes);

    void showJobTypeProgress();

    void hideJobTypeProgress();

    /**
     * Index into the job type list shown by showJobTypes.
     */
    void setJobTypeSelection(int position);

    void showStoreTypes(List<StoreType> storeTypes);

    void showStoreTypeProgress();

    void hideStoreTypeProgress();

    void setStoreTypeSelection(int position);

    /**
     * Turns the form inputs on or off together.
     */
    void setInputsEnabled(boolean isEnabled);

    /**
     * Raw image bytes, which may be null; implementations ignore null.
     */
    void showEvidencePreview(final byte[] bytes);

    void showInformationPreview(final byte[] bytes);
  }
}
