/*
 * Turns either a server response or step objects the screen already holds into calls on the view.
 * dispatchResponse splits one VerificationResponse into three agent step objects and four store
 * step objects, copying only non-empty strings and non-zero numbers. It then shows just the group
 * that matches the requested step. dispatchSteps picks existing objects out of an array using
 * form-position indices. The view is supplied to the constructor and stored through setValue.
 */
package kudo.mobile.app.onboarding.profile.verification;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

public final class VerificationPresenter
        extends ValueHolder<VerificationContract.VerificationView> {

    public VerificationPresenter(VerificationContract.VerificationView value) {
        setValue(value);
    }

    /**
     * All seven step objects are built on every valid call, even though only one group is passed
     * to the view.
     */
    public final void dispatchResponse(VerificationBaseActivity.VerificationStep verificationStep, VerificationResponse object) {

        // Validate input
        if (object == null || verificationStep == null ||
                verificationStep.getCode() == StoreFormBaseActivity.Step.CONFIRMATION.getValue()) {
            // Reached when the response or the step is null, or when the step's code equals the
            // CONFIRMATION step value; nothing else is shown in that case.
            value.showInvalidResponse();
            return;
        }

        // Agent step 1
        VerificationAgentStep1 agentStep1 = new VerificationAgentStep1();
        // Every agent step uses the response id as its own id.
        agentStep1.setId(object.getId());

        if (!TextUtils.isEmpty(object.getNisReferral())) {
            // Only null or empty strings are skipped here. A non-numeric referral makes
            // Long.parseLong throw NumberFormatException, which escapes dispatchResponse. The NIK
            // number below has the same risk.
            agentStep1.setNisReferral(Long.parseLong(object.getNisReferral()));
        }

        if (!TextUtils.isEmpty(object.getFullName())) {
            agentStep1.setFullName(object.getFullName());
        }

        if (!TextUtils.isEmpty(object.getNikNumber())) {
            agentStep1.setNikNumber(Long.parseLong(object.getNikNumber()));
        }

        if (!TextUtils.isEmpty(object.getGender())) {
            agentStep1.setGender(object.getGender());
        }

        if (!TextUtils.isEmpty(object.getBirthDate())) {
            agentStep1.setBirthDate(object.getBirthDate());
        }

        if (!TextUtils.isEmpty(object.getPhotoKtp())) {
            agentStep1.setPhotoKtp(object.getPhotoKtp());
        }

        agentStep1.setRegistrationStep(object.getRegistrationStep());

        // Agent step 2
        VerificationAgentStep2 agentStep2 = new VerificationAgentStep2();
        agentStep2.setId(object.getId());

        if (!TextUtils.isEmpty(object.getAddress())) {
            agentStep2.setAddress(object.getAddress());
        }

        // Zero is treated as absent. A post code or region id of 0 leaves the step's field at its
        // default; the store fields below follow the same rule.
        if (object.getPostCode() != 0) {
            agentStep2.setPostCode(object.getPostCode());
        }

        if (object.getProvinceId() != 0) {
            agentStep2.setProvinceId(object.getProvinceId());
        }

        if (object.getCityId() != 0) {
            agentStep2.setCityId(object.getCityId());
        }

        if (object.getKecamatanId() != 0) {
            agentStep2.setKecamatanId(object.getKecamatanId());
        }

        if (object.getKelurahanId() != 0) {
            agentStep2.setKelurahanId(object.getKelurahanId());
        }

        // Registration step is copied into every step object without any check, so all seven
        // objects carry the same value.
        agentStep2.setRegistrationStep(object.getRegistrationStep());

        // Agent step 3
        VerificationAgentStep3 agentStep3 = new VerificationAgentStep3();
        agentStep3.setId(object.getId());

        if (!TextUtils.isEmpty(object.getPhotoWithKtp())) {
            agentStep3.setPhotoWithKtp(object.getPhotoWithKtp());
        }

        agentStep3.setRegistrationStep(object.getRegistrationStep());

        // Store step 1
        VerificationStoreStep1 storeStep1 = new VerificationStoreStep1();
        // Store steps take the store id as their id and the response id as the owner id, which
        // ties each store section to its agent.
        storeStep1.setId(object.getStoreId());
        storeStep1.setStoreOwnerId(object.getId());

        if (!TextUtils.isEmpty(object.getStoreName())) {
            storeStep1.setStoreName(object.getStoreName());
        }

        // The two license fields are copied together or not at all. For example, isLicense 1 with
        // license "ABC" sets both, while isLicense 1 with an empty license, or isLicense 0, sets
        // neither.
        if (object.getIsLicense() == 1 && !TextUtils.isEmpty(object.getBusinessLicense())) {
            storeStep1.setIsLicense(object.getIsLicense());
            storeStep1.setBusinessLicense(object.getBusinessLicense());
        }

        storeStep1.setRegistrationStep(object.getRegistrationStep());
        // Occupation, haveStore and storeTypeId are copied without any emptiness or zero check.
        storeStep1.setJobType(object.getOccupation());
        storeStep1.setHaveStore(object.getHaveStore());
        storeStep1.setStoreTypeId(object.getStoreTypeId());

        // Store step 2
        VerificationStoreStep2 storeStep2 = new VerificationStoreStep2();
        storeStep2.setId(object.getStoreId());
        storeStep2.setStoreOwnerId(object.getId());

        if (!TextUtils.isEmpty(object.getStorePhoto())) {
            storeStep2.setStorePhoto(object.getStorePhoto());
        }

        storeStep2.setRegistrationStep(object.getRegistrationStep());

        // Store step 3
        VerificationStoreStep3 storeStep3 = new VerificationStoreStep3();
        storeStep3.setId(object.getStoreId());
        storeStep3.setStoreOwnerId(object.getId());

        // The address comes from the same getter used for agent step 2. Post code, region ids,
        // coordinates and location use the store-specific getters.
        if (!TextUtils.isEmpty(object.getAddress())) {
            storeStep3.setAddress(object.getAddress());
        }

        if (!TextUtils.isEmpty(object.getStoreAddress())) {
            storeStep3.setStoreAddress(object.getStoreAddress());
        }

        if (object.getStorePostCode() != 0) {
            storeStep3.setPostCode(object.getStorePostCode());
        }

        if (object.getStoreProvinceId() != 0) {
            storeStep3.setProvinceId(object.getStoreProvinceId());
        }

        if (object.getStoreCityId() != 0) {
            storeStep3.setCityId(object.getStoreCityId());
        }

        if (object.getStoreKecamatanId() != 0) {
            storeStep3.setKecamatanId(object.getStoreKecamatanId());
        }

        if (object.getStoreKelurahanId() != 0) {
            storeStep3.setKelurahanId(object.getStoreKelurahanId());
        }

        if (!TextUtils.isEmpty(object.getLatitude())) {
            storeStep3.setLatitude(object.getLatitude());
        }

        if (!TextUtils.isEmpty(object.getLongitude())) {
            storeStep3.setLongitude(object.getLongitude());
        }

        if (!TextUtils.isEmpty(object.getAddressLocation())) {
            storeStep3.setAddressLocation(object.getAddressLocation());
        }

        storeStep3.setRegistrationStep(object.getRegistrationStep());

        // Store step 4
        VerificationStoreStep4 storeStep4 = new VerificationStoreStep4(
                object.getStoreId(),
                object.getId(),
                object.getOtherDocument(),
                object.getRegistrationStep(),
                1);

        // Dispatch response
        switch (verificationStep) {
            // Only IDENTITY and IDENTIFICATION have their own branches; every other
            // non-confirmation step falls to showStoreData.
            case IDENTITY:
                value.showAgentData(agentStep1, agentStep2);
                break;
            case IDENTIFICATION:
                value.showAgentIdentity(agentStep3);
                break;
            default:
                value.showStoreData(storeStep1, storeStep2, storeStep3, storeStep4);
                break;
        }
    }

    /**
     * Sends nothing itself; it only tells the view to show the submitted state.
     */
    public final void onConfirm() {
        value.showSubmitted();
    }

    /**
     * The type of the first element chooses the branch. Agent step 1 means agent data, store step
     * 1 means store data, and anything else is treated as agent identity. Elements are then
     * fetched by enum values, so the array must follow that form layout. A wrong element type
     * throws ClassCastException.
     */
    public final void dispatchSteps(Object[] objects) {
        List<Object> data = new ArrayList<>();
        // Copies the array into a list only to read it by index. A null array makes
        // Collections.addAll throw NullPointerException, and an empty array makes data.get(0)
        // throw IndexOutOfBoundsException.
        Collections.addAll(data, objects);
        if (data.get(0) instanceof VerificationAgentStep1) {
            VerificationAgentStep1 agentStep1 = (VerificationAgentStep1)
                    data.get(StoreFormBaseActivity.FormType.PERSONAL.getValue());
            VerificationAgentStep2 agentStep2 = (VerificationAgentStep2)
                    data.get(StoreFormBaseActivity.FormType.ADDRESS.getValue());
            value.showAgentData(agentStep1, agentStep2);
        } else if (data.get(0) instanceof VerificationStoreStep1) {
            VerificationStoreStep1 storeStep1 = (VerificationStoreStep1)
                    data.get(StoreFormBaseActivity.Section2.INFORMATION.getValue());
            VerificationStoreStep2 storeStep2 = (VerificationStoreStep2)
                    data.get(StoreFormBaseActivity.Section2.PHOTO.getValue());
            VerificationStoreStep3 storeStep3 = (VerificationStoreStep3)
                    data.get(StoreFormBaseActivity.Section2.ADDRESS.getValue());
            VerificationStoreStep4 storeStep4 = (VerificationStoreStep4)
                    data.get(StoreFormBaseActivity.Section2.EVIDENCE.getValue());
            value.showStoreData(storeStep1, storeStep2, storeStep3, storeStep4);
        } else {
            VerificationAgentStep3 agentStep3 = (VerificationAgentStep3)
                    data.get(StoreFormBaseActivity.Step.IDENTITY.getValue());
            value.showAgentIdentity(agentStep3);
        }
    }
}
