/*
 * Drives the two-step owner registration form. populateForm fills the view's choices or existing
 * data for the chosen section, and the two submit methods validate input and send step 1 and step
 * 2 to the onboarding service. The view is attached in the constructor, and each service callback
 * that uses the view first checks isViewAttached. Step 1's success stores the returned owner id
 * and name in the shared OnboardingData, so step 2 sends whatever id step 1 last stored, or the id
 * the data arrived with. The image methods chain a toggle check, a verification and an upload, and
 * each reports back through view calls.
 */
package kudo.mobile.sdk.phantom.onboarding.form.owner;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.AutoRejectKtpToggle;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.onboarding.ErrorMessage;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

public final class StoreFormPresenter extends BasePresenter<StoreOwnerFormContract.View2> {

    /**
     * Chooses between the update and create forms of step 1; in populateForm it also decides
     * whether existing step 1 data is shown.
     */
    private boolean isUpdate;
    /**
     * Shared with the caller. Step 1 writes the owner id and full name into it, and step 2 reads
     * the owner id back.
     */
    OnboardingData onboardingData;
    private OnboardingService interactor;

    StoreFormPresenter(StoreOwnerFormContract.View2 formView,
            OnboardingService interactor, OnboardingData onboardingData, boolean isUpdate) {
        // Attached at construction, so isViewAttached holds until the view is detached.
        this.attachView(formView);
        this.interactor = interactor;
        this.onboardingData = onboardingData;
        this.isUpdate = isUpdate;
    }

    public final void populateForm(StoreFormBaseActivity.FormType formType,
            RegistrationAgentStep1 step1Data, RegistrationAgentStep2 step2Data) {
        // A null formType throws NullPointerException at the switch. PERSONAL returns from inside
        // its case. ADDRESS leaves the switch and reaches showAddressData. Any other type returns
        // without calling the view.
        switch (formType) {
            default:
                return;
            case PERSONAL:

                // Index 0 is a placeholder. submitAgentStep1 treats gender 0 as no choice, and
                // getGenderCode maps 1 to "L" and 2 to "P".
                ArrayList<String> genderOptions = new ArrayList<>();
                genderOptions.add("Pilih");
                genderOptions.add("Pria");
                genderOptions.add("Wanita");

                ArrayList<String> dayOptions = createDayList();

                ArrayList<String> monthOptions = new ArrayList<>();
                monthOptions.addAll(Arrays.asList(new String[]{"Jan", "Feb", "Mar",
                        "Apr", "Mei", "Jun",
                        "Jul", "Agu", "Sep",
                        "Okt", "Nov", "Des"}));

                ArrayList<String> yearOptions = createYearList();

                view.showPersonalForm();
                this.view.setGenderOptions(genderOptions);
                this.view.setDayOptions(dayOptions);
                this.view.setMonthOptions(monthOptions);
                this.view.setYearOptions(yearOptions);

                // Saved personal data is shown only when updating with step1Data present;
                // otherwise onPhotoCaptured is called instead.
                if (isUpdate && step1Data != null) {
                    this.view.showPersonalData(step1Data);
                    return;
                }
                this.view.onPhotoCaptured();
                return;
            case ADDRESS:
        }
        // Called with step2Data even when it is null; isUpdate is passed along so the view can
        // decide what to show.
        view.showAddressData(step2Data, isUpdate);
    }

    /**
     * Always 31 entries, "01" to "31", zero-padded below 10, whatever the month.
     */
    private static ArrayList<String> createDayList() {
        ArrayList<String> daysList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                daysList.add("0" + Integer.toString(i));
            } else {
                daysList.add(Integer.toString(i));
            }
        }
        return daysList;
    }

    /**
     * Years run from 1900 up to 17 years before the current year, both ends included. The list
     * therefore has currentYear minus 1916 entries, with the newest year last.
     */
    private static ArrayList<String> createYearList() {
        ArrayList<String> yearsList = new ArrayList<>();

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int minimumYear = currentYear - 17;

        for (int i = 1900; i <= minimumYear; i++) {
            yearsList.add(Integer.toString(i));
        }
        return yearsList;
    }

    public final void submitAgentStep1(final StoreFormBaseActivity.FormType formType,
            long province, long city, long district, String agentStoreName,
            List<ChangeTracker> trackers, String address, String idCardNumber, int gender,
            String birthPlace, Integer jobCode, String partnerId) {
        // With no view attached nothing happens, not even validation.
        if (!this.isViewAttached()) {
            return;
        }
        // Every tracker must report hasUnsavedChanges as true, and a single false fails
        // validation. The loop doesn't stop early and makes no view call itself.
        boolean allValidate = true;
        for (ChangeTracker changeTracker : trackers) {
            if (!changeTracker.hasUnsavedChanges()) {
                allValidate = false;
            }
        }
        // Gender 0 is the placeholder entry; it triggers showPhotoError and also blocks
        // submission. Because the checks don't short-circuit, every failing check reports in one
        // call.
        if (gender == 0) {
            this.view.showPhotoError();
            allValidate = false;
        }
        if (allValidate) {
            // Called before the request is sent, on both the update and create paths.
            this.view.showNetworkError();
            if (isUpdate) {
                // The update form adds the stored owner id, and both forms send the agent phone
                // from onboardingData. Long.parseLong throws NumberFormatException on an empty or
                // non-numeric idCardNumber before any request is made.
                this.interactor.submitRegistration(
                        new RegistrationAgentStep1(this.onboardingData.getStoreOwnerId(), province,
                                city, district, address, getGenderCode(gender),
                                Long.parseLong(idCardNumber), birthPlace, agentStoreName,
                                this.onboardingData.getPhoneNumberAgent(), 1, jobCode, "phantom",
                                partnerId), new OnboardingService.RegistrationCallback() {

                            // The response id and full name overwrite onboardingData, which step 2
                            // reads next. The view then advances, shows the section and receives
                            // the updated data.
                            @Override
                            public final void onSuccess(RegistrationResponse registrationResponse) {
                                if (!StoreFormPresenter.this.isViewAttached()) {
                                    return;
                                }
                                onboardingData.setStoreOwnerId(registrationResponse.getId());
                                onboardingData.setFullName(registrationResponse.getFullName());
                                view.goToNextStep();
                                view.showSection(formType);
                                view.onPersonalDataSaved(
                                        onboardingData);
                            }

                            @Override
                            public final void onError(int errorCode, String message) {
                                if (!StoreFormPresenter.this.isViewAttached()) {
                                    return;
                                }
                                // Errors still call goToNextStep before showError; errorCode is
                                // not used.
                                view.goToNextStep();
                                view.showError(message);
                            }
                        });
                return;
            }
            // Create path: the same fields without an owner id, and the success callback records
            // the id the service returns.
            this.interactor.submitRegistration(
                    new RegistrationAgentStep1(province, city, district, address,
                            getGenderCode(gender), Long.parseLong(idCardNumber), birthPlace,
                            agentStoreName, this.onboardingData.getPhoneNumberAgent(), 1,
                            jobCode, "phantom", partnerId), new OnboardingService.RegistrationCallback() {
                        @Override
                        public final void onSuccess(RegistrationResponse registrationResponse) {
                            if (!StoreFormPresenter.this.isViewAttached()) {
                                return;
                            }
                            onboardingData.setStoreOwnerId(registrationResponse.getId());
                            onboardingData.setFullName(registrationResponse.getFullName());
                            view.goToNextStep();
                            view.showSection(formType);
                            view.onPersonalDataSaved(onboardingData);
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                            if (!isViewAttached()) {
                                return;
                            }
                            view.goToNextStep();
                            view.showError(message);
                        }
                    });
            return;
        }
        // Invalid input sends nothing and asks the view to animate the section instead.
        this.view.animateSection(formType);
    }

    public final void submitAgentStep2(final StoreFormBaseActivity.FormType formType,
            List<ChangeTracker> trackers, String address, String postalCode, int provinceCode,
            int cityCode, int districtCode, int subDistrict) {
        // The same tracker rule as step 1: any tracker reporting false fails validation.
        boolean allValidate = true;
        for (ChangeTracker changeTracker : trackers) {
            if (!changeTracker.hasUnsavedChanges()) {
                allValidate = false;
            }
        }
        // A missing postal code gives status 1 and any zero region code gives status 2, and both
        // can fire on one submit. For example, postalCode "" with cityCode 0 calls showStatus(1),
        // then showStatus(2), then animateSection.
        if (TextUtils.isEmpty(postalCode)) {
            this.view.showStatus(1);
            allValidate = false;
        }
        if (provinceCode == 0 || cityCode == 0 || districtCode == 0 || subDistrict == 0) {
            this.view.showStatus(2);
            allValidate = false;
        }
        if (allValidate) {
            this.view.showNetworkError();
            // Sends the owner id last stored in onboardingData. Integer.parseInt throws
            // NumberFormatException on a non-numeric postalCode, since only emptiness is checked
            // above.
            this.interactor.submitRegistration(
                    new RegistrationAgentStep2(this.onboardingData.getStoreOwnerId(), address,
                            Integer.parseInt(postalCode), provinceCode, cityCode, districtCode,
                            subDistrict, 2), new OnboardingService.RegistrationCallback() {
                        @Override
                        public final void onSuccess(RegistrationResponse registrationResponse) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The response body is not read; the view gets the same onboardingData
                            // that step 1 filled.
                            view.goToNextStep();
                            view.showSection(formType);
                            view.onFaceDataLoaded(onboardingData);
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                            if (!isViewAttached()) {
                                return;
                            }
                            view.goToNextStep();
                            view.showError(message);
                        }
                    });
            return;
        }
        this.view.animateSection(formType);
    }

    public final void validateStep(StoreFormBaseActivity.FormType sectionType, int parentStep) {
        // Switches only to a section whose value is below parentStep. For example, parentStep 2
        // with a section value of 1 switches, while equal values do nothing.
        if (parentStep > sectionType.getValue()) {
            this.view.switchSection(sectionType);
        }
    }

    /**
     * On success the view receives the stored image path; an abort clears the KTP data.
     */
    public final void uploadImage(final byte[] image) {
        this.interactor.uploadImage(image, new OnboardingService.UploadImageCallback() {
            @Override
            public final void onSuccess(String imagePath) {
                if (!isViewAttached()) {
                    return;
                }
                view.setPhotoPath(imagePath);
            }

            @Override
            public final void onAborted() {
                if (!isViewAttached()) {
                    return;
                }
                view.clearKtpData();
            }
        });
    }

    public final void uploadImageSafely(final byte[] image) {
        this.interactor.verifyImage(image, new OnboardingService.VerifyImageCallback() {
            // verifyImage reports a passed check as onAborted.
            @Override
            public final void onAborted() {
                // Passes the same bytes straight to uploadImage. No attach check is needed here,
                // because uploadImage's callbacks check before using the view.
                uploadImage(image);
            }

            @Override
            public final void onError(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // For these three codes the message is parsed with Gson as JSON into an
                // ErrorMessage and shown as a dialog; any other error clears the KTP data.
                if (errorCode == 9001 || errorCode == 9002 || errorCode == 9003) {
                    ErrorMessage errorMessage = new Gson().fromJson(message,
                            ErrorMessage.class);
                    view.showErrorDialog(
                            errorMessage.getTitle(), errorMessage.getMessage());
                    return;
                }
                view.clearKtpData();
            }
        });
    }

    public final void checkKtpAutoReject(final byte[] imageData) {
        this.interactor.checkAutoRejectKtpToggle(new OnboardingService.AutoRejectKtpCallback() {
            @Override
            public final void onSuccess(AutoRejectKtpToggle autoRejectKtpToggle) {
                if (!isViewAttached()) {
                    return;
                }
                // A true toggle status sends the bytes to uploadFacePhoto; a false status or an
                // aborted check falls back to uploadKtpPhoto.
                if (autoRejectKtpToggle.isStatus()) {
                    view.uploadFacePhoto(imageData);
                    return;
                }
                view.uploadKtpPhoto(imageData);
            }

            @Override
            public final void onAborted() {
                if (!isViewAttached()) {
                    return;
                }
                view.uploadKtpPhoto(imageData);
            }
        });
    }

    /**
     * Only 1 maps to "L"; every other value maps to "P", including 0 if it ever reached here.
     */
    private static String getGenderCode(int selectedGender) {
        if (selectedGender == 1) {
            return "L";
        }
        return "P";
    }
}
