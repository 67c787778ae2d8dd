package kudo.mobile.sdk.phantom.onboarding.form;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import org.parceler.Parcels;

import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.confirmation.ConfirmationFragmentBinding;
import kudo.mobile.sdk.phantom.onboarding.form.ktp.KtpPhotoFragment;
import kudo.mobile.sdk.phantom.onboarding.form.owner.StoreFormFragment;
import kudo.mobile.sdk.phantom.onboarding.form.store.StoreFormFragment2;

/**
 * Host of the store registration form. It shows one page per step: the owner's personal data and
 * address (IDENTITY), the photo with the KTP (IDENTIFICATION), the four store sections (STORE) and
 * the review (CONFIRMATION). StoreFormPresenter2 picks the page; the instruction screen the pages
 * open between the steps answers with the step to show next ("parent", "store").
 */
public class StorePhantomActivity extends StoreFormBaseActivity
    implements StoreFormContract2.StoreFormView, StoreFormBaseFragment.FormListener,
    StoreFormBaseFragment.Navigator, StoreFormBaseFragment.OwnerStore,
    StoreFormBaseFragment.PresenterHolder {

    private static final String PAGE_TAG = "store_form_page";

    /**
     * Extras: "step" (Step value), "formType" (FormType value), "store" (Section2 value),
     * "isUpdate", "onboardingData" (OnboardingData wrapped with Parcels), "accessToken" (the
     * agent's token when the host app opens the form). A missing code gives the first constant.
     */
    int stepCode;
    int formTypeCode;
    int storeCode;
    boolean isUpdate;
    Parcelable wrapOnboardingData;
    String accessToken;

    private StoreFormPresenter2 formPresenter;

    /**
     * Runs once the content view is set. The token is handed to the SDK before any request; a
     * page already restored by the fragment manager is kept.
     */
    final void initForm() {
        PhantomSdk.setToken(accessToken);
        if (wrapOnboardingData != null) {
            setOnboardingData(Parcels.unwrap(wrapOnboardingData));
        }
        if (onboardingData == null) {
            setOnboardingData(new OnboardingData());
        }
        setFormType(FormType.fromValue(formTypeCode));
        section = Section2.fromValue(storeCode);
        formPresenter = new StoreFormPresenter2(this,
            OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()));
        if (getSupportFragmentManager().findFragmentByTag(PAGE_TAG) == null) {
            formPresenter.showStep(Step.fromValue(stepCode));
        }
    }

    @Override
    public final StoreFormPresenter2 getFormPresenter() {
        return formPresenter;
    }

    private Parcelable wrappedData() {
        return Parcels.wrap(onboardingData);
    }

    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.psdk_form_container, page, PAGE_TAG)
            .commitAllowingStateLoss();
    }

    @Override
    public final void showStep(Step step) {
        setStep(step);
    }

    @Override
    public final void showIdentityForm() {
        showPage(StoreFormFragment.builder()
            .setIdentity(formType != null ? formType : FormType.PERSONAL)
            .setUpdate(isUpdate)
            .setWrapOnboardingData(wrappedData())
            .build());
    }

    @Override
    public final void showIdentificationForm() {
        showPage(KtpPhotoFragment.builder()
            .setUpdate(isUpdate)
            .setWrapOnboardingData(wrappedData())
            .build());
    }

    @Override
    public final void showStoreForm() {
        showPage(StoreFormFragment2.builder()
            .setStore(section != null ? section : Section2.INFORMATION)
            .setUpdate(isUpdate)
            .setWrapOnboardingData(wrappedData())
            .build());
    }

    /**
     * The review page. Opened by the host app with the agent's token, the agent registers their
     * own store (isFromLogin).
     */
    @Override
    public final void showDefaultForm() {
        showPage(ConfirmationFragmentBinding.builder()
            .withWrapOnboardingData(wrappedData())
            .withIsFromLogin(!TextUtils.isEmpty(accessToken))
            .build());
    }

    @Override
    public final void showConfirmation() {
        setStep(Step.CONFIRMATION);
        showDefaultForm();
    }

    // The review page's edit buttons: the page opens with the saved data and hands the changes
    // back through onDataUpdated.

    @Override
    public final void showAgentPersonalForm(RegistrationAgentStep1 registrationAgentStep1,
        RegistrationAgentStep2 registrationAgentStep2) {
        setStep(Step.IDENTITY);
        showPage(StoreFormFragment.builder()
            .setIdentity(FormType.PERSONAL)
            .setUpdate(true)
            .setFromConfirmation()
            .setWrapOnboardingData(wrappedData())
            .setAgentStep1(registrationAgentStep1)
            .setAgentStep2(registrationAgentStep2)
            .build());
    }

    @Override
    public final void showAgentIdentityForm(RegistrationAgentStep3 registrationAgentStep3) {
        setStep(Step.IDENTIFICATION);
        showPage(KtpPhotoFragment.builder()
            .setUpdate(true)
            .setFromConfirmation()
            .setWrapOnboardingData(wrappedData())
            .setAgentStep3(registrationAgentStep3)
            .build());
    }

    @Override
    public final void showStoreForms(RegistrationStoreStep1 registrationStoreStep1,
        RegistrationStoreStep2 registrationStoreStep2,
        RegistrationStoreStep3 registrationStoreStep3,
        RegistrationStoreStep4 registrationStoreStep4) {
        setStep(Step.STORE);
        showPage(StoreFormFragment2.builder()
            .setStore(Section2.INFORMATION)
            .setUpdate(true)
            .setFromConfirmation()
            .setWrapOnboardingData(wrappedData())
            .setStoreStep1(registrationStoreStep1)
            .setStoreStep2(registrationStoreStep2)
            .setStoreStep3(registrationStoreStep3)
            .setStoreStep4(registrationStoreStep4)
            .build());
    }

    @Override
    public final void onDataUpdated(OnboardingData onboardingData) {
        setOnboardingData(onboardingData);
        formPresenter.confirm();
    }

    /**
     * The store is the last step to fill: the review comes next.
     */
    @Override
    public final void navigateNext(OnboardingData onboardingData) {
        setOnboardingData(onboardingData);
        formPresenter.confirm();
    }

    @Override
    public final void saveStoreOwnerId(long storeOwnerId) {
        onboardingData.setStoreOwnerId(storeOwnerId);
    }

    /**
     * The instruction screen answers with the step ("parent") and store section ("store") to
     * show; going back from it leaves the current page.
     */
    final void onInstructionResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        section = Section2.fromValue(data.getIntExtra("store", Section2.INFORMATION.getValue()));
        formPresenter.showStep(Step.fromValue(data.getIntExtra("parent", step.getValue())));
    }
}
