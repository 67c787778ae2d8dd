/*
 * Lists the screen actions the presenter calls: show a step or section, fill the address pickers
 * one level at a time, toggle loading, report per-section errors, load image previews, and close
 * the form in several ways. The view only draws what it is told; it makes no decisions here.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity.FieldGroup;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity.FormSection;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity.FormStep;

/**
 * Contract between the deprecated StoreFormActivity and its StoreFormPresenter: what the presenter
 * asks the screen to do.
 */
public interface StoreFormContract {

    interface View {

        void showStepTitle(FormStep step);

        void showAddressGroup();

        void showIdentityContent();

        /**
         * Each address setter replaces the whole option list for its level. The lists hold only
         * display strings, so a picked row carries a name, not an id.
         */
        void setProvinces(ArrayList<String> provinces);

        void setCities(ArrayList<String> cities);

        void setDistricts(ArrayList<String> districts);

        void setSubDistricts(ArrayList<String> subDistricts);

        /**
         * setVisible true shows the group and false hides it.
         */
        void setGroupVisible(FieldGroup group, boolean setVisible);

        void showShippingAddressForm();

        void showFieldGroup(FieldGroup group);

        void showExitConfirmation();

        void setLoading(boolean isLoading);

        void animateFormPage(FieldGroup group);

        void showValidationMessage();

        void showSubmissionMessage();

        void openFaceInstruction();

        void showIdentity(PersonalIdentity storeIdentity);

        /**
         * closeWithMessage, closeForm, exitForm and closeWithStoreName are separate exits; only
         * closeWithMessage and closeWithStoreName pass text back to the screen.
         */
        void closeWithMessage(String status);

        void closeForm();

        void openStoreInformation();

        /**
         * Each show…Error method takes the message text to display for its own section:
         * information, address, photo, evidence, exit or image.
         */
        void showInformationError(String error);

        void openStoreAddress();

        void showAddressError(String error);

        /**
         * Supplies the store-type choices together with an int position for the screen to use with
         * them.
         */
        void setStoreTypeOptions(int position, final List<StoreType> options);

        void closeWithStoreName(String storeName);

        void showPhotoError(String error);

        void showPhotoSection();

        void showEvidenceError(String error);

        void showEvidenceSection();

        void showExitError(String error);

        void exitForm();

        void showImageError(String error);

        void clearImages();

        /**
         * The three image setters take a URL string for the screen to load into the matching
         * preview.
         */
        void showBusinessLicense(String url);

        void showStoreImage(String url);

        void showAddressImage(String url);

        void startNameAnimation();

        void startTypeAnimation();

        void startStreetAnimation();

        void showSearchTooShort();

        void showStepViews();

        void showSectionViews(FormSection section);

        void showStoreData(KuffidoStoreData data);

    }
}
