/*
 * Runs the validation and submission logic behind a four-section store registration form and
 * reports results back through an attached view. The view asks for a section with showStep, and
 * the matching submitStep method checks the user's input. If the input passes, the method sends
 * one registration record through the onboarding service; if not, it asks the view to animate the
 * section. The shared OnboardingData carries the owner id and the store id that step 1's response
 * sets, and steps 2 to 4 read them. Images are picked, converted to JPEG bytes and routed to
 * either the face photo or the evidence upload.
 */
package kudo.mobile.sdk.phantom.onboarding.form.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;
import kudo.mobile.sdk.phantom.util.BitmapUtils;

public final class StoreFormPresenter extends BasePresenter<StoreFormContract.StoreFormContractView> {

    /**
     * Used only to resolve a picked image's content URI into a file path in handlePickedImage.
     */
    private Context context;
    private OnboardingService repository;
    /**
     * Set by showStep and read later by submitStep1, so showStep must run before step 1 is
     * submitted to pick the edit or create form of the request.
     */
    private boolean editMode;
    /**
     * Shared with the view through onOnboardingDataLoaded. Step 1's success overwrites its store
     * id, and steps 2 to 4 send that id, so in a new registration step 1 has to succeed before the
     * others carry a real store id.
     */
    OnboardingData onboardingData;

    StoreFormPresenter(Context context,
                       StoreFormContract.StoreFormContractView view,
                       OnboardingService repository,
                       OnboardingData onboardingData) {
        // attachView runs first, so the view is available as soon as the presenter exists, and the
        // isViewAttached checks in the callbacks pass.
        this.attachView(view);
        this.repository = repository;
        this.context = context;
        this.onboardingData = onboardingData;
    }

    public final void showStep(StoreFormBaseActivity.Section2 step,
                               RegistrationStoreStep1 registrationStoreStep1,
                               RegistrationStoreStep2 registrationStoreStep2,
                               RegistrationStoreStep3 registrationStoreStep3,
                               RegistrationStoreStep4 registrationStoreStep4,
                               boolean isEditMode) {
        editMode = isEditMode;

        // Only PHOTO, ADDRESS and EVIDENCE have their own cases; any other section value falls
        // into default and shows the store information form.
        switch (step) {

            default:
                // Spinner positions map as 0 = placeholder, 1 = no, 2 = yes; submitStep1 relies on
                // this order when it decodes the selected position.
                ArrayList<String> licenseOptions = new ArrayList<String>();
                licenseOptions.add("Pilih");
                licenseOptions.add("Tidak");
                licenseOptions.add("Ya");

                view.showLicenseOptions(licenseOptions);
                view.setupLicenseSpinner();
                view.showInformationForm();


                // Saved data is prefilled only in edit mode with a non-null record; otherwise the
                // form stays blank.
                if (isEditMode && registrationStoreStep1 != null) {
                    view.fillInformation(registrationStoreStep1);
                }

                break;
            case PHOTO:
                view.showPhotoHint();

                if (isEditMode && registrationStoreStep2 != null) {
                    view.fillPhoto(registrationStoreStep2);
                }

                break;
            case ADDRESS:
                // Unlike the other sections, the address record and the edit flag go to the view
                // unchecked, so the view itself must cope with a null record.
                view.fillAddress(registrationStoreStep3, isEditMode);
                break;

            case EVIDENCE:
                // The evidence UI is reset before any saved evidence is filled in, so in edit mode
                // the prefilled values come last.
                view.onEvidenceSaved();

                if (isEditMode && registrationStoreStep4 != null) {
                    view.fillEvidence(registrationStoreStep4);
                }
        }
    }

    public final void uploadPhoto(byte[] photoBytes) {
        // The upload is asynchronous. Both outcomes go back to the view only if it is still
        // attached when the service answers.
        repository.uploadImage(photoBytes, new OnboardingService.UploadImageCallback() {

            @Override
            public final void onSuccess(final String imageUrl) {
                if (!isViewAttached()) {
                    return;
                }

                view.onUploadSuccess(imageUrl);
            }

            @Override
            public final void onAborted() {
                if (!isViewAttached()) {
                    return;
                }

                view.onUploadFailed();
            }
        });
    }

    public final void checkStepAccess(StoreFormBaseActivity.Section2 step, int trackingId) {
        // A section opens only when the tracking id is strictly greater than its value; for
        // example, a section of value 2 opens for tracking id 3 but not for 2.
        if (trackingId > step.getValue()) {
            view.showStep(step);
        }
    }

    public final void submitStep1(StoreFormBaseActivity.Section2 step, List<ChangeTracker> trackers,
                                  String storeName, int licenseOptionPosition, String licenseNumber) {
        // Every tracker must report unsaved changes for the form to count as complete; one
        // unchanged field fails it, and an empty list passes this check.
        boolean isAllFormsChanged = true;
        for (ChangeTracker tracker : trackers) {
            if (!tracker.hasUnsavedChanges()) {
                isAllFormsChanged = false;
            }
        }

        // Position 0 is the placeholder and raises error code 4 without being shifted, so it can
        // never match the "has license" value 1 below.
        if (licenseOptionPosition == 0) {
            view.showErrorCode(4);
            isAllFormsChanged = false;
        } else {
            // skip the "Pilih" placeholder entry
            --licenseOptionPosition;
        }

        // After the shift, 1 means the user chose yes (spinner position 2), and then a license
        // number is required, or error code 5 is shown.
        if (licenseOptionPosition == 1) {
            if (TextUtils.isEmpty(licenseNumber)) {
                view.showErrorCode(5);
                isAllFormsChanged = false;
            }
        }

        // All checks run before this test, so the view can receive several error codes from one
        // submit before the section animates.
        if (isAllFormsChanged) {
            // Called before each request and paired with dismissLoading in both callbacks.
            view.showInvalidInput();

            final boolean hasLicense = licenseOptionPosition == 1;

            // Edit mode sends the stored store id with the update; a new registration leaves it
            // out and takes the id from the response.
            if (editMode) {
                long storeId = onboardingData.getStoreId();

                repository.submitRegistration(
                        new RegistrationStoreStep1(storeId,
                                onboardingData.getStoreOwnerId(),
                                storeName,
                                licenseOptionPosition,
                                hasLicense ? licenseNumber : "",
                                4),
                        new OnboardingService.RegistrationCallback() {

                            @Override
                            public final void onSuccess(RegistrationResponse registrationResponse) {
                                if (!isViewAttached()) {
                                    return;
                                }

                                // The returned id replaces the stored one before the data goes
                                // back to the view, so later steps submit against this store.
                                onboardingData.setStoreId(registrationResponse.getId());
                                view.dismissLoading();
                                view.showStepComplete(step);
                                view.onOnboardingDataLoaded(onboardingData);
                            }

                            @Override
                            public final void onError(int errorCode, String message) {
                                if (!isViewAttached()) {
                                    return;
                                }

                                view.dismissLoading();
                                view.showError(message);
                            }
                        });
            } else {
                repository.submitRegistration(
                    new RegistrationStoreStep1(onboardingData.getStoreOwnerId(),
                            storeName,
                            licenseOptionPosition,
                            hasLicense ? licenseNumber : "",
                            4), new OnboardingService.RegistrationCallback() {

                        @Override
                        public final void onSuccess(RegistrationResponse registrationResponse) {
                            if (!isViewAttached()) {
                                return;
                            }

                            onboardingData.setStoreId(registrationResponse.getId());
                            view.dismissLoading();
                            view.showStepComplete(step);
                            view.onOnboardingDataLoaded(onboardingData);
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showError(message);
                        }
                    });
            }
        } else {
            view.animateStep(step);
        }
    }

    public final void submitStep2(final StoreFormBaseActivity.Section2 step, String url) {
        // An empty URL means no photo was uploaded yet, so the section animates and nothing is
        // sent.
        if (TextUtils.isEmpty(url)) {
            view.animateStep(step);
        } else {
            view.showInvalidInput();

            repository.submitRegistration(
                    new RegistrationStoreStep2(onboardingData.getStoreId(),
                            onboardingData.getStoreOwnerId(),
                            url,
                            5), new OnboardingService.RegistrationCallback() {

                        @Override
                        public final void onSuccess(RegistrationResponse registrationResponse) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showStepComplete(step);
                            // On success the flow moves straight on to the address section.
                            view.showAddressStep();
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showError(message);
                        }
                    });
        }
    }

    public final void submitStep3(final StoreFormBaseActivity.Section2 step, List<ChangeTracker> trackers,
                                  String streetAddress,
                                  String postalCode,
                                  int provinceId,
                                  int cityId,
                                  int districtId,
                                  int villageId,
                                  String latitude,
                                  String longitude,
                                  boolean isAddressVerified,
                                  String note) {
        boolean isAllFormsChanged = true;
        for (ChangeTracker tracker : trackers) {
            if (!tracker.hasUnsavedChanges()) {
                isAllFormsChanged = false;
            }
        }

        // An empty street address blocks the submit silently, with no error code, unlike the other
        // address fields.
        if (TextUtils.isEmpty(streetAddress)) {
            isAllFormsChanged = false;
        }

        if (TextUtils.isEmpty(postalCode)) {
            view.showErrorCode(1);
            isAllFormsChanged = false;
        }

        // Zero counts as "not selected", so all four region levels must be chosen; any missing one
        // gives the single error code 2.
        if (provinceId == 0 || cityId == 0 || districtId == 0 || villageId == 0) {
            view.showErrorCode(2);
            isAllFormsChanged = false;
        }

        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            view.showErrorCode(3);
            isAllFormsChanged = false;
        }

        // Missing coordinates and an unverified address both raise code 3, so the view can receive
        // that code twice from one submit.
        if (isAddressVerified == false) {
            view.showErrorCode(3);
            isAllFormsChanged = false;
        }

        if (isAllFormsChanged) {
            view.showInvalidInput();

            repository.submitRegistration(
                    new RegistrationStoreStep3(onboardingData.getStoreId(),
                            onboardingData.getStoreOwnerId(),
                            streetAddress,
                            Integer.parseInt(postalCode),
                            provinceId,
                            cityId,
                            districtId,
                            villageId,
                            latitude,
                            longitude,
                            6,
                            note), new OnboardingService.RegistrationCallback() {

                        @Override
                        public final void onSuccess(RegistrationResponse registrationResponse) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showStepComplete(step);
                            // A successful address submit opens the evidence section next.
                            view.showEvidenceStep();
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showError(message);
                        }
                    });
        } else {
            view.animateStep(step);
        }

    }

    public final void submitStep4(final StoreFormBaseActivity.Section2 step, String url) {
        // As with the photo step, an empty URL means no evidence was uploaded, and the section
        // animates instead of submitting.
        if (TextUtils.isEmpty(url)) {
            view.animateStep(step);
        } else {
            view.showInvalidInput();

            repository.submitRegistration(
                    new RegistrationStoreStep4(onboardingData.getStoreId(),
                            onboardingData.getStoreOwnerId(),
                            url,
                            7),
                    new OnboardingService.RegistrationCallback() {

                        @Override
                        public final void onSuccess(RegistrationResponse registrationResponse) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showStepComplete(step);
                            // The last section ends by handing control to the view to leave the
                            // form.
                            view.navigateToNextStep();
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                            if (!isViewAttached()) {
                                return;
                            }

                            view.dismissLoading();
                            view.showError(message);
                        }
                    });
        }
    }

    public final void handlePickedImage(int requestCode, Intent data) {
        // A cancelled picker, or one that returns no URI, is ignored without telling the view.
        if (data == null || data.getData() == null) {
            return;
        }

        String filePath = BitmapUtils.getRealPathFromUri(context, data.getData());

        if (!TextUtils.isEmpty(filePath)) {
            Bitmap bitmap = BitmapUtils.decodeFile(filePath);
            // The image is re-encoded as JPEG at quality 100. Null bytes make the method stop
            // without a callback, so the view gets no failure in that case.
            byte[] image = BitmapUtils.toJpegBytes(bitmap, 100);

            if (image != null) {
                handleImage(requestCode, image);
            }

        // no file path could be resolved for the picked image
        } else {
            // An empty path means no file could be found, so the view gets the same failure call
            // that a failed upload uses.
            view.onUploadFailed();
        }
    }

    public final void handleImage(int requestCode, byte[] image) {
        // Request codes 11 and 22 both go to the face photo upload; every other code, including an
        // unknown one, is treated as evidence.
        switch (requestCode) {
            case 11:
            case 22:
                view.uploadFacePhoto(image);
                break;
            default:
                view.onEvidenceCaptured(image);
        }
    }
}
