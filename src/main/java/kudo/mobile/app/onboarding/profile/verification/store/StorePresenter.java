/*
 * Drives the four-section store verification form. routeStep fills the view for the chosen
 * section; each submitStepN checks its inputs and sends one step object to the
 * VerificationRepository; and the photo methods turn a picked image into JPEG bytes for a preview.
 * The view is held through ValueHolder, and every repository callback checks hasValue before
 * touching it, so replies that arrive after the view is gone are dropped. A successful submit
 * marks the section complete and moves on: information to photo (store owners only), photo to
 * address, address to evidence. Failed checks call showStepError instead of sending anything.
 */
package kudo.mobile.app.onboarding.profile.verification.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.VerificationRepository;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.sdk.phantom.util.BitmapUtils;

public final class StorePresenter extends ValueHolder<VerificationContract.View2> {
    /**
     * Used only by onPhotoResult to turn a picked image's Uri into a file path.
     */
    private Context context;
    /**
     * Loads the job and store types, submits each step and uploads images; every call reports back
     * through a Callback.
     */
    private VerificationRepository storeService;

    StorePresenter(
            Context context,
            VerificationContract.View2 view,
            VerificationRepository storeService) {
        // Storing the view through setValue is what makes value and hasValue refer to it in every
        // callback below.
        setValue(view);
        this.context = context;
        this.storeService = storeService;
    }

    /**
     * Sets up the view for section, then enables the inputs only when verificationStatus is 1, 2
     * or 5; that last call runs for every section.
     */
    public final void routeStep(
            VerificationBaseActivity.VerificationSection section, VerificationStoreStep1 informationStep, VerificationStoreStep2 photoStep, VerificationStoreStep3 addressStep, VerificationStoreStep4 evidenceStep, int verificationStatus) {
        switch (section) {
            // Listed first but still the fallback: any section other than PHOTO, ADDRESS and
            // EVIDENCE gets the information form, with its spinners and two type lists.
            default:
                ArrayList<String> licenseOptions = new ArrayList<>();
                // Index 0 holds the placeholder, which submitStep1 rejects before shifting the
                // other choices down by one.
                licenseOptions.add("Pilih");
                licenseOptions.add("Tidak");
                licenseOptions.add("Ya");
                value.initHaveStoreSpinner();
                value.showLicenseOptions(licenseOptions);
                value.initLicenseSpinner();
                value.initJobTypeAdapter();
                value.initStoreTypeAdapter();
                // The saved ids are read before the requests start, so each reply can preselect
                // the stored choice.
                final int jobTypeId = informationStep.getJobType();
                value.showJobTypeProgress();
                storeService.getJobTypes(new Callback()
                {
                    @Override
                    public final void onSuccess(Object data)
                    {
                        List jobTypes = (List) data;
                        if (StorePresenter.this.hasValue()) {
                            StorePresenter.this.value.hideJobTypeProgress();
                            StorePresenter.this.value.showJobTypes(jobTypes);
                            // Looks for the job type whose id, parsed as an int, equals the saved
                            // one; a saved id of 7 at list index 2 selects spinner position 3.
                            // With no match nothing is selected, and an id that isn't numeric
                            // makes parseInt throw NumberFormatException.
                            for (int i = 0;; i++) {
                                if (i >= jobTypes.size()) {
                                    return;
                                }
                                if (Integer.parseInt(((JobType) jobTypes.get(i)).getId()) == jobTypeId) {
                                    // selection positions are one-based in the spinner
                                    StorePresenter.this.value.setJobTypeSelection(i + 1);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public final void onError(int status, String message) {
                        if (!StorePresenter.this.hasValue()) {
                            return;
                        }
                        StorePresenter.this.value.hideJobTypeProgress();
                        // Status 5 shows the generic error and 1 only dismisses the wait dialog; 7
                        // leaves the switch and reaches dismissDialog, and any other status shows
                        // the API error dialog with the message.
                        switch (status) {
                            default:
                                StorePresenter.this.value.showApiErrorDialog(message, status);
                                return;
                            case 5:
                                StorePresenter.this.value.showGenericError();
                                return;
                            case 1:
                                StorePresenter.this.value.dismissWaitDialog();
                                return;
                            case 7:
                        }
                        StorePresenter.this.value.dismissDialog();
                    }
                });
                final int storeTypeId = informationStep.getStoreTypeId();
                value.showStoreTypeProgress();
                storeService.getStoreTypes(new Callback()
                {
                    @Override
                    public final void onSuccess(Object data)
                    {
                        List storeTypes = (List) data;
                        if (StorePresenter.this.hasValue()) {
                            StorePresenter.this.value.hideStoreTypeProgress();
                            StorePresenter.this.value.showStoreTypes(storeTypes);
                            // Same matching as for job types, here against the saved store type
                            // id.
                            for (int i = 0;; i++) {
                                if (i >= storeTypes.size()) {
                                    return;
                                }
                                if (Integer.parseInt(((StoreType) storeTypes.get(i)).getId()) == storeTypeId) {
                                    // selection positions are one-based in the spinner
                                    StorePresenter.this.value.setStoreTypeSelection(i + 1);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public final void onError(int status, String message) {
                        if (!StorePresenter.this.hasValue()) {
                            return;
                        }
                        StorePresenter.this.value.hideStoreTypeProgress();
                        // Same status handling as the job type request.
                        switch (status) {
                            default:
                                StorePresenter.this.value.showApiErrorDialog(message, status);
                                return;
                            case 5:
                                StorePresenter.this.value.showGenericError();
                                return;
                            case 1:
                                StorePresenter.this.value.dismissWaitDialog();
                                return;
                            case 7:
                        }
                        StorePresenter.this.value.dismissDialog();
                    }
                });
                // Runs right after both requests start, so the form appears before the lists
                // arrive; the callbacks apply the selections later.
                value.showInformation(informationStep);
                break;
            case PHOTO:
                value.showPhoto(photoStep);
                break;
            case ADDRESS:
                value.showAddress(addressStep, verificationStatus);
                break;
            case EVIDENCE:
                value.showEvidence(evidenceStep);
                break;
        }
        // Applies to every section; for example, status 3 passes false, whichever section was
        // shown.
        value.setInputsEnabled(verificationStatus == 1 || verificationStatus == 2 || verificationStatus == 5);
    }

    public final void submitStep1(long ownerId, VerificationBaseActivity.VerificationSection section, String storeName, int licenseChoice, String businessLicense, VerificationFragment.StoreType2 storeType, int storeTypeId, int jobTypeId) {
        boolean canSubmit = false;
        // A store-owning submission needs a non-placeholder license choice, non-empty storeName
        // and non-zero storeTypeId. When the shifted choice is 1, businessLicense must be non-empty
        // too. Other store types need only a non-zero jobTypeId.
        if (storeType == VerificationFragment.StoreType2.HAVE_STORE) {
            boolean valid = true;
            // index 0 is not a valid choice; the submitted value is shifted down by one
            if (licenseChoice == 0) {
                valid = false;
            } else {
                // With "Tidak" at position 1 the value becomes 0, so businessLicense may stay
                // empty.
                licenseChoice--;
            }
            // Checked after the shift, so picking "Ya" at position 2 becomes 1 here and requires
            // businessLicense.
            if (licenseChoice == 1 && TextUtils.isEmpty(businessLicense)) {
                valid = false;
            }
            if (TextUtils.isEmpty(storeName)) {
                valid = false;
            }
            // With storeTypeId at 0 the result stays false even when every other check passed.
            if (storeTypeId != 0) {
                canSubmit = valid;
            }
        } else if (jobTypeId != 0) {
            canSubmit = true;
        }
        // Outside HAVE_STORE, licenseChoice is submitted without the shift.
        if (canSubmit) {
            value.showWaitDialog();
            // The step object holds -1L, the owner and the form values, plus the fixed numbers 4
            // and 1; the other submits use -1L, 1 and their own number (5, 6, 7) in the same way.
            storeService.submitRevampStep(new VerificationStoreStep1(-1L, ownerId, storeName, licenseChoice, businessLicense, 4, jobTypeId, storeType.getCode(), 1, storeTypeId), new Callback() {
                @Override
                public final void onError(int status, String message) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(message);
                }

                @Override
                public final void onSuccess(Object data) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(section);
                    // Only store owners go on to the photo section; other store types stop here
                    // and just have their pictures cleared.
                    if (storeType == VerificationFragment.StoreType2.HAVE_STORE) {
                        StorePresenter.this.value.goToPhotoStep();
                        return;
                    }
                    StorePresenter.this.value.clearPictures();
                }
            });
            return;
        }
        value.showStepError(section);
    }

    /**
     * Submits the photo step. An empty or null storePhoto blocks submission with a step error.
     */
    public final void submitStep2(long ownerId, VerificationBaseActivity.VerificationSection section, String storePhoto) {
        if (!TextUtils.isEmpty(storePhoto)) {
            value.showWaitDialog();
            storeService.submitRevampStep(new VerificationStoreStep2(-1L, ownerId, storePhoto, 5, 1), new Callback() {
                @Override
                public final void onError(int status, String message) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(message);
                }

                @Override
                public final void onSuccess(Object data) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(section);
                    // On success the flow moves straight to the address section.
                    StorePresenter.this.value.goToAddressStep();
                }
            });
            return;
        }
        value.showStepError(section);
    }

    /**
     * Every tracker must report unsaved changes, and every text, id and flag checked below must be
     * set. addressLocation is sent without any check.
     */
    public final void submitStep3(long ownerId, VerificationBaseActivity.VerificationSection section, List<ChangeTracker> trackers, String address, String postCode, int provinceId, int cityId, int kecamatanId, int kelurahanId, String latitude, String longitude, boolean hasLocation, String addressLocation) {
        // The loop never stops early, so every tracker is asked, and an empty list passes this
        // check.
        Iterator iterator = trackers.iterator();
        boolean canSubmit = true;
        while (iterator.hasNext()) {
            if (!((ChangeTracker) iterator.next()).hasUnsavedChanges()) {
                canSubmit = false;
            }
        }
        if (TextUtils.isEmpty(address)) {
            canSubmit = false;
        }
        if (TextUtils.isEmpty(postCode)) {
            canSubmit = false;
        }
        // Any missing region id blocks the submit: provinceId 3 with cityId 0 ends at
        // showStepError.
        if ((provinceId == 0) || (cityId == 0) || (kecamatanId == 0) || (kelurahanId == 0)) {
            canSubmit = false;
        }
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            canSubmit = false;
        }
        if (!hasLocation) {
            canSubmit = false;
        }
        if (canSubmit) {
            value.showWaitDialog();
            // postCode is checked only for emptiness, so it must also be numeric or parseInt
            // throws NumberFormatException.
            storeService.submitRevampStep(new VerificationStoreStep3(-1L, ownerId, address, Integer.parseInt(postCode), provinceId, cityId, kecamatanId, kelurahanId, latitude, longitude, 6, 1, addressLocation), new Callback() {
                @Override
                public final void onError(int status, String message) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(message);
                }

                @Override
                public final void onSuccess(Object data) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(section);
                    // The evidence section follows the address section only after the server
                    // accepted this step.
                    StorePresenter.this.value.goToEvidenceStep();
                }
            });
            return;
        }
        value.showStepError(section);
    }

    /**
     * Sends the other-document value; an empty or null otherDocument gives a step error. On
     * success the pictures are cleared and no next-section method is called.
     */
    public final void submitStep4(long ownerId, VerificationBaseActivity.VerificationSection section, String otherDocument) {
        if (!TextUtils.isEmpty(otherDocument)) {
            value.showWaitDialog();
            storeService.submitRevampStep(new VerificationStoreStep4(-1L, ownerId, otherDocument, 7, 1), new Callback() {
                @Override
                public final void onError(int status, String message) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showErrorMessage(message);
                }

                @Override
                public final void onSuccess(Object data) {
                    if (!StorePresenter.this.hasValue()) {
                        return;
                    }
                    StorePresenter.this.value.hideLoading();
                    StorePresenter.this.value.showStepCompleted(section);
                    StorePresenter.this.value.clearPictures();
                }
            });
            return;
        }
        value.showStepError(section);
    }

    /**
     * Sends the bytes unchanged. The success data is cast to String for setPhotoUrl, and any
     * failure calls onPhotoError without passing on the status or message.
     */
    public final void uploadPhoto(byte[] imageBytes) {
        storeService.uploadImage(imageBytes, new Callback() {
            @Override
            public final void onError(int status, String message) {
                if (!StorePresenter.this.hasValue()) {
                    return;
                }
                StorePresenter.this.value.onPhotoError();
            }

            @Override
            public final void onSuccess(Object data) {
                String photoUrl = (String) data;
                if (!StorePresenter.this.hasValue()) {
                    return;
                }
                StorePresenter.this.value.setPhotoUrl(photoUrl);
            }
        });
    }

    /**
     * Opens the section only when currentStep is greater than the section's value. With a section
     * value of 2, currentStep 3 opens it, while 2 or less does nothing.
     */
    public final void openStepIfIncomplete(VerificationBaseActivity.VerificationSection section, int currentStep) {
        if (currentStep <= section.getCode()) {
            return;
        }
        value.setCurrentStep(section);
    }

    public final void onPhotoResult(int requestMode, Intent data) {
        // A missing Intent or Uri returns without calling onPhotoError, so the view hears nothing.
        if ((data == null) || (data.getData() == null)) {
            return;
        }
        // An empty path is the only case in this method that reports onPhotoError.
        String filePath = BitmapUtils.getRealPathFromUri(this.context, data.getData());
        if (!TextUtils.isEmpty(filePath)) {
            // Decodes the file and encodes it again as JPEG at quality 100; if that yields null,
            // nothing is reported to the view.
            byte[] bytes = BitmapUtils.toJpegBytes(BitmapUtils.decodeFile(filePath), 100);
            if (bytes != null) {
                handleImageBytes(requestMode, bytes);
            }
            return;
        }
        value.onPhotoError();
    }

    public final void handleImageBytes(int requestMode, byte[] byteArray) {
        // Modes 11 and 22 go to the information preview; every other mode, unknown ones included,
        // goes to the evidence preview.
        if (requestMode != 11 && requestMode != 22) {
            value.showEvidencePreview(byteArray);
            return;
        }
        value.showInformationPreview(byteArray);
    }
}
